/*
 * Calls one subscriber method by reflection and holds the target weakly, so subscribing does not
 * keep the target alive.
 */
package com.galsavan.android.event;

import java.lang.ref.WeakReference;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

public class EventMethodInvoker implements EventInvoker {
    private WeakReference<Object> target;
    private Method method;
    private boolean hasArgs;
    private boolean isStatic;

    EventMethodInvoker(Object target, Method method) {
        this.target = new WeakReference<>(target);
        this.method = method;
        this.method.setAccessible(true);

        // The parameter count and static-ness are worked out once, so invoke need not inspect the
        // method on every call.
        Class<?>[] paramTypes = this.method.getParameterTypes();
        this.hasArgs = paramTypes != null && paramTypes.length != 0;
        this.isStatic = Modifier.isStatic(this.method.getModifiers());
    }

    /**
     * Returns false when an instance target has been collected or the call fails. A method with
     * parameters gets msg spread as its arguments, so their count and types must match; a mismatch
     * throws IllegalArgumentException, which is caught, and false is returned. A method with no
     * parameters ignores msg.
     */
    @Override
    public boolean invoke(Object... msg) {
        try {
            if (isStatic) {
                if (hasArgs) {
                    method.invoke(null, msg);
                } else {
                    method.invoke(null);
                }
                return true;
            } else if (target.get() != null) {
                if (hasArgs) {
                    method.invoke(target.get(), msg);
                } else {
                    method.invoke(target.get());
                }
                return true;
            }
        } catch (IllegalAccessException | IllegalArgumentException | InvocationTargetException e) {
            e.printStackTrace();
        }
        return false;
    }
}
