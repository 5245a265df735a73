/*
 * A singleton, created on the first getInstance through its holder class, that publishes an int
 * topic with arguments by visiting EventRegistry instances. Each registry is scanned for
 * subscribers before it first handles a topic.
 */
package com.galsavan.android.event;

public class EventPublisher {
    private EventRegistry.EventVisitor<EventRegistry> visitor = new EventRegistry.EventVisitor<EventRegistry>() {
        @Override
        public void visit(EventRegistry registry, int topic, Object... msg) {
            if (!registry.hasScanned()) {
                registry.scanSubscriber(registry);
            }
            registry.handle(topic, msg);
        }
    };

    public static EventPublisher getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public void publish(int topic, Object... msg) {
        EventRegistry.visit(visitor, topic, msg);
    }

    private static class InstanceHolder {
        private static EventPublisher INSTANCE = new EventPublisher();
    }
}
