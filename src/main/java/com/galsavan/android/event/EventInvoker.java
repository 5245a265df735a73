/*
 * Something that can be called with an event's message arguments and reports whether it ran.
 */
package com.galsavan.android.event;

public interface EventInvoker {
    boolean invoke(Object... msg);
}
