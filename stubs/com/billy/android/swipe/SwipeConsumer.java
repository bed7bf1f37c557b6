// Stand-in for com.billy.android.swipe.SwipeConsumer (SmartSwipe, not served by any registry here): records its settings only.
package com.billy.android.swipe;

public abstract class SwipeConsumer {
    protected int mOpenDistance;
    protected boolean mVerticalEnabled;

    public SwipeConsumer setOpenDistance(int openDistance) {
        mOpenDistance = openDistance;
        return this;
    }

    public SwipeConsumer enableVertical() {
        mVerticalEnabled = true;
        return this;
    }
}
