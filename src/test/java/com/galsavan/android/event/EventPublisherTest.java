/*
 * Checks that a receiver gets published events only for the event ids named in its EventSubscribe
 * annotations, that one method can take several ids, and that after detach it gets none. The
 * receiver is reached without any explicit subscribe call, going by what the assertion expects.
 */
package com.galsavan.android.event;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class EventPublisherTest {

    @Test
    public void publishReachesTheSubscribersOfTheTopicUntilDetached() {
        final List<String> got = new ArrayList<>();
        // The receiver is never registered in this test, yet publish reaches it.
        BaseEventReceiver receiver = new BaseEventReceiver() {
            @EventSubscribe(event = {7001, 7002})
            void onReady(String value) {
                got.add("ready " + value);
            }

            @EventSubscribe(event = 7003)
            void onOther(String value) {
                got.add("other " + value);
            }
        };
        EventPublisher.getInstance().publish(7001, "a");
        EventPublisher.getInstance().publish(7002, "b");
        // No method subscribes to 7004, so nothing is added.
        EventPublisher.getInstance().publish(7004, "c");
        receiver.detach();
        // After detach, 7003 is not delivered, although onOther subscribes to it.
        EventPublisher.getInstance().publish(7003, "d");
        assertEquals(Arrays.asList("ready a", "ready b"), got);
    }
}
