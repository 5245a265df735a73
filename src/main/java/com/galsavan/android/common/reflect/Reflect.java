/*
 * Static helpers that call methods by reflection, logging failures and returning null instead of
 * throwing.
 */
package com.galsavan.android.common.reflect;

import android.util.Log;

import com.galsavan.android.common.annotation.KeepIt;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

@KeepIt
public class Reflect {
    private static final String TAG = Reflect.class.getSimpleName();

    @KeepIt
    private Reflect() {
    }

    @KeepIt
    public static <T> T invokeInstanceMethod(Object obj, String methodName, Class[] paramTypes, Object[] paramVals) {
        return ReflectionUtil.invokeInstanceMethod(obj, methodName, paramTypes, paramVals);
    }

    /**
     * getDeclaredMethod finds only methods declared on clazz itself, not inherited ones, and
     * setAccessible lets private ones be called. A null result can mean a void or null-returning
     * method, or one of the logged failures. Because the cast to T is unchecked, a wrong T shows
     * up as a ClassCastException at the caller.
     */
    @KeepIt
    public static <T> T invokeStaticDeclaredMethod(Class<?> clazz, String methodName, Class[] paramTypes, Object[] paramVals) {
        try {
            Method declaredMethod = clazz.getDeclaredMethod(methodName, paramTypes);
            declaredMethod.setAccessible(true);
            return (T) declaredMethod.invoke(null, paramVals);
        } catch (NoSuchMethodException e) {
            Log.e(TAG, "can not find " + methodName + " in " + clazz.getName());
        } catch (IllegalAccessException e) {
            Log.e(TAG, methodName + " is not accessible");
        } catch (IllegalArgumentException e) {
            Log.e(TAG, "arguments are error when invoking " + methodName);
        } catch (InvocationTargetException e) {
            Log.e(TAG, "an exception was thrown by the invoked method when invoking " + methodName);
        }
        return null;
    }
}
