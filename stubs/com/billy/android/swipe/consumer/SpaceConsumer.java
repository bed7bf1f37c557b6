// Stand-in for com.billy.android.swipe.consumer.SpaceConsumer (SmartSwipe, not served by any registry here).
package com.billy.android.swipe.consumer;

import com.billy.android.swipe.SwipeConsumer;

public class SpaceConsumer extends SwipeConsumer {
}
