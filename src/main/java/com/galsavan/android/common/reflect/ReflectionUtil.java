/*
 * Static reflection helpers that look up public methods and fields by name. They can check that a
 * method exists, invoke it, or read a static field; lookup and invocation failures are logged and
 * returned as null or false instead of being thrown.
 */
package com.galsavan.android.common.reflect;

import android.util.Log;

import com.galsavan.android.common.annotation.KeepIt;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

@KeepIt
public class ReflectionUtil {
    private static final String TAG = ReflectionUtil.class.getSimpleName();

    private ReflectionUtil() {
    }

    @KeepIt
    public static boolean existsInstanceMethod(Object obj, String methodName, Class[] paramTypes) {
        try {
            // getMethod searches only public methods, inherited ones included, so a private or
            // protected method counts as absent.
            obj.getClass().getMethod(methodName, paramTypes);
            return true;
        } catch (NoSuchMethodException e) {
            return false;
        }
    }

    @KeepIt
    public static <T> T invokeInstanceMethod(Object obj, String methodName, Class[] paramTypes, Object[] paramVals) {
        try {
            Method method = obj.getClass().getMethod(methodName, paramTypes);
            // The unchecked cast takes effect only at the caller's assignment. A void method gives
            // null, and any failure, including an exception thrown inside the invoked method, is
            // logged and also gives null.
            return (T) method.invoke(obj, paramVals);
        } catch (Exception e) {
            Log.e(TAG, "invoke " + methodName + " failed: " + e);
        }
        return null;
    }

    @KeepIt
    public static Object getConstantValue(Class<?> clazz, String name) {
        try {
            Field field = clazz.getField(name);
            // Passing null as the instance reads a static field; for an instance field this
            // throws, which the catch below turns into a logged null.
            return field.get(null);
        } catch (Exception e) {
            Log.e(TAG, "can not read " + name + " of " + clazz.getName());
        }
        return null;
    }
}
