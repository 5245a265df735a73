/*
 * Sends integer-topic events to annotated methods of subscriber objects. A process-wide list holds
 * the registered registries, and visit passes each one in turn to a visitor with a topic and
 * payload. Each registry scans one target once, up its superclass chain, and maps every topic
 * named in an EventSubscribe annotation to an invoker for that method. handle then calls every
 * invoker for a topic and reports whether any of them handled it.
 */
package com.galsavan.android.event;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public abstract class EventRegistry {

    public interface EventVisitor<T> {
        void visit(T registry, int topic, Object... msg);
    }

    /**
     * Copy-on-write, so visit can iterate while other threads register or unregister without a
     * ConcurrentModificationException.
     */
    private static final List<EventRegistry> registries = new CopyOnWriteArrayList<>();

    private final HashMap<Integer, List<EventInvoker>> invokers = new HashMap<>();
    /**
     * Volatile, so hasScanned can read it without taking the lock that scanSubscriber holds.
     */
    private volatile boolean scanned = false;

    static void register(EventRegistry registry) {
        // The contains check stops the same registry from being listed twice, which would deliver
        // each visit to it twice.
        if (!registries.contains(registry)) {
            registries.add(registry);
        }
    }

    static void unregister(EventRegistry registry) {
        registries.remove(registry);
    }

    public static void visit(EventVisitor<EventRegistry> visitor, int topic, Object... msg) {
        for (EventRegistry registry : registries) {
            visitor.visit(registry, topic, msg);
        }
    }

    public boolean hasScanned() {
        return scanned;
    }

    public synchronized void scanSubscriber(Object target) {
        // Only the first target scanned is bound; later calls return at once, even when given a
        // different target.
        if (scanned) {
            return;
        }
        // Walks up the superclasses because getDeclaredMethods sees only one class's own methods,
        // and stops before Object.
        for (Class<?> clazz = target.getClass(); clazz != null && clazz != Object.class; clazz = clazz.getSuperclass()) {
            for (Method method : clazz.getDeclaredMethods()) {
                EventSubscribe subscribe = method.getAnnotation(EventSubscribe.class);
                if (subscribe == null) {
                    continue;
                }
                for (int topic : subscribe.event()) {
                    List<EventInvoker> list = invokers.get(topic);
                    if (list == null) {
                        list = new ArrayList<>(1);
                        invokers.put(topic, list);
                    }
                    // A method that lists the same topic twice gets two invokers and so runs twice
                    // for each event.
                    list.add(new EventMethodInvoker(target, method));
                }
            }
        }
        scanned = true;
    }

    protected boolean handle(int topic, Object... msg) {
        List<EventInvoker> list;
        // The lock guards only the map lookup against a scan running at the same time.
        synchronized (this) {
            list = invokers.get(topic);
        }
        boolean handled = false;
        if (list != null) {
            for (EventInvoker invoker : list) {
                // Uses |= instead of || so every invoker runs even after one has reported the
                // event handled.
                handled |= invoker.invoke(msg);
            }
        }
        return handled;
    }
}
