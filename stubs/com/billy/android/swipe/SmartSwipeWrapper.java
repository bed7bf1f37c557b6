// Stand-in for com.billy.android.swipe.SmartSwipeWrapper (SmartSwipe, not served by any registry here): the view stays where it is.
package com.billy.android.swipe;

public class SmartSwipeWrapper {
    public <T extends SwipeConsumer> T addConsumer(T consumer) {
        // Attaches nothing; SmartSwipe attaches the consumer.
        return consumer;
    }
}
