// Stand-in for com.billy.android.swipe.SmartSwipe (SmartSwipe, not served by any registry here): a pass-through that adds no swipe effect.
package com.billy.android.swipe;

import android.view.View;

public class SmartSwipe {
    public static SmartSwipeWrapper wrap(View view) {
        // The view is ignored here; SmartSwipe wraps it.
        return new SmartSwipeWrapper();
    }
}
