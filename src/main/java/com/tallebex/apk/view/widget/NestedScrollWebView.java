/*
 * A WebView that acts as a child in AndroidX nested scrolling. onTouchEvent splits each vertical
 * move three ways: first an offer to the parent, then a share the web view may absorb, limited at
 * its top edge, and then the leftover, passed on with dispatchNestedScroll. While the parent is
 * moving the view, the web content's own gesture is cancelled once. It is restarted later with a
 * synthetic down event. Each overridden nested-scrolling method logs its arguments and forwards to
 * one NestedScrollingChildHelper.
 */
package com.tallebex.apk.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.Nullable;
import androidx.core.view.MotionEventCompat;
import androidx.core.view.NestedScrollingChild2;
import androidx.core.view.NestedScrollingChildHelper;
import androidx.core.view.ViewCompat;

import com.melsanor.opensource.utils.LogUtil;

public class NestedScrollWebView extends ProgressWebView implements NestedScrollingChild2 {

    private NestedScrollingChildHelper childHelper;

    /**
     * Down coordinates and a private copy of the down event, captured at each ACTION_DOWN; the
     * older copy is recycled before it is replaced.
     */
    private float downx;
    private float downy;
    private MotionEvent downEvent;
    /**
     * True once a cancel has been sent to the web view because the parent was scrolling; cleared
     * when a down event is replayed or a new gesture starts.
     */
    private boolean change;
    /**
     * Finger Y from the previous event, corrected for how far the view itself moved in the window,
     * so the next delta measures only finger travel.
     */
    private int lastMotionY;
    /**
     * Sum of the window shifts reported during the current gesture; added to every tracked event
     * so its coordinates stay in the frame where the gesture began.
     */
    private int nestedYOffset;//最近的一次滑动偏移量

    public NestedScrollWebView(Context context) {
        super(context);
        init();
    }

    public NestedScrollWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public NestedScrollWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        // The helper must exist before setNestedScrollingEnabled runs, because that override
        // dereferences it.
        childHelper = new NestedScrollingChildHelper(this);
        setNestedScrollingEnabled(true);
    }

    /**
     * Out-arrays reused by every move event; index 1 receives the Y the parent consumed and the Y
     * shift of this view in the window.
     */
    private final int[] scrollOffset = new int[2];
    private final int[] scrollConsumed = new int[2];

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The copy is offset and re-actioned below, so the caller's event is left untouched; the
        // copy is recycled before returning.
        final MotionEvent trackedEvent = MotionEvent.obtain(event);
        // 获取触摸动作
        final int action = MotionEventCompat.getActionMasked(event);

        boolean result = false;

        // Reset the nested scroll if we detect a new gesture.
        if (action == MotionEvent.ACTION_DOWN) {
            //设置偏移量为0
            nestedYOffset = 0;
        }

        int y = (int) event.getY();
        // On a down event the offset was just reset to 0, so the tracked and original events match
        // there.
        trackedEvent.offsetLocation(0, nestedYOffset);

        switch (action) {
            case MotionEvent.ACTION_DOWN:
                lastMotionY = y;
                startNestedScroll(ViewCompat.SCROLL_AXIS_VERTICAL);
                result = super.onTouchEvent(event);
                change = false;
                downx = event.getX();
                downy = event.getY();
                if (downEvent != null) downEvent.recycle();
                downEvent = MotionEvent.obtain(event);
                break;
            case MotionEvent.ACTION_MOVE:
                // Positive when the finger moves up. Example: lastMotionY 500 and y 480 give
                // deltaY 20; if the parent pre-consumes 15, 5 is left for this view.
                int deltaY = lastMotionY - y;
                if (dispatchNestedPreScroll(0, deltaY, scrollConsumed, scrollOffset)) {
                    deltaY -= scrollConsumed[1];
                    trackedEvent.offsetLocation(0, scrollOffset[1]);
                    nestedYOffset += scrollOffset[1];
                }

                int oldY = getScrollY();

                // Subtracting the view's own shift keeps a parent-driven move from counting as
                // finger travel on the next event.
                lastMotionY = y - scrollOffset[1];

                // Internal handling:
                final int newScrollY = Math.max(0, oldY + deltaY);
                // Only the top edge limits the local share. With oldY 0 and deltaY -30, newScrollY
                // is 0 and dyConsumed is 0, so all -30 goes to the parent as unconsumed.
                final int dyConsumed = newScrollY - oldY;
                final int dyUnconsumed = deltaY - dyConsumed;

                if (dispatchNestedScroll(0, dyConsumed, 0, dyUnconsumed, scrollOffset)) {
                    lastMotionY -= scrollOffset[1];
                    trackedEvent.offsetLocation(0, scrollOffset[1]);
                    nestedYOffset += scrollOffset[1];
                }

                // Either a consumed Y or a window shift counts as the parent scrolling for this
                // move.
                if (scrollConsumed[1] != 0 || scrollOffset[1] != 0) {
                    // The parent is scrolling: cancel the web view's own gesture once
                    if (!change) {
                        change = true;

                        // Built with zero times and coordinates, and recycled right after super
                        // has handled it.
                        MotionEvent cancelEvent = MotionEvent.obtain(0, 0, MotionEvent.ACTION_CANCEL, 0, 0, 0);
                        super.onTouchEvent(cancelEvent);
                        cancelEvent.recycle();
                    }
                } else if (change) {
                    // Hand the gesture back to the web view as a fresh down event
                    change = false;
                    // The tracked event already carries nestedYOffset, so the replayed down starts
                    // at the finger's current point in the gesture's frame.
                    trackedEvent.setAction(MotionEvent.ACTION_DOWN);

                    super.onTouchEvent(trackedEvent);
                } else {
                    // Only this branch passes the web view's own result to the caller; the cancel
                    // and replay branches return false.
                    result = super.onTouchEvent(trackedEvent);
                }
                break;
            //这里为了处理滑动模式转换的条件
            case MotionEvent.ACTION_POINTER_DOWN:
            // A second finger, a lift or a cancel ends the nested scroll before the event reaches
            // the web view.
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                stopNestedScroll();
                result = super.onTouchEvent(trackedEvent);
                break;
        }
        trackedEvent.recycle();
        return result;
    }

    @Override
    public void setNestedScrollingEnabled(boolean enabled) {
        // Also called from init, after childHelper has been created.
        LogUtil.e("-----setNestedScrollingEnabled-----:" + enabled);
        childHelper.setNestedScrollingEnabled(enabled);
    }

    @Override
    public boolean isNestedScrollingEnabled() {
        LogUtil.i("-----isNestedScrollingEnabled-----");
        return childHelper.isNestedScrollingEnabled();
    }

    @Override
    public boolean dispatchNestedFling(float velocityX, float velocityY, boolean consumed) {
        LogUtil.i("-----dispatchNestedFling-----:");
        LogUtil.i("" + velocityX);
        LogUtil.i("" + velocityY);
        LogUtil.i("" + consumed);
        return childHelper.dispatchNestedFling(velocityX, velocityY, consumed);
    }

    @Override
    public boolean dispatchNestedPreFling(float velocityX, float velocityY) {
        LogUtil.i("-----dispatchNestedPreFling-----");
        LogUtil.i("" + velocityX);
        LogUtil.i("" + velocityY);
        return childHelper.dispatchNestedPreFling(velocityX, velocityY);
    }

    /**
     * The type argument is only logged. The helper's untyped overload is called, so touch and
     * non-touch scrolls share one nested-scroll state; the same holds for the typed methods below.
     */
    @Override
    public boolean startNestedScroll(int axes, int type) {
        LogUtil.i("-----startNestedScroll-----");
        LogUtil.i("" + axes);
        LogUtil.i("" + type);
        return childHelper.startNestedScroll(axes);
    }

    @Override
    public void stopNestedScroll(int type) {
        LogUtil.i("-----stopNestedScroll-----");
        LogUtil.i("" + type);
        childHelper.stopNestedScroll();

    }

    @Override
    public boolean hasNestedScrollingParent(int type) {
        LogUtil.i("-----hasNestedScrollingParent-----");
        LogUtil.i("" + type);
        return childHelper.hasNestedScrollingParent();

    }

    /**
     * The logging loop reads offsetInWindow before the helper fills it, so the logged values are
     * those left from the previous call.
     */
    @Override
    public boolean dispatchNestedScroll(int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, @Nullable int[] offsetInWindow, int type) {
        LogUtil.i("-----dispatchNestedScroll-----");
        LogUtil.i("" + dxConsumed);
        LogUtil.i("" + dyConsumed);
        LogUtil.i("" + dxUnconsumed);
        LogUtil.i("" + dyUnconsumed);
        LogUtil.i("" + type);
        for (int i : offsetInWindow) LogUtil.i("" + i);
        return childHelper.dispatchNestedScroll(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, offsetInWindow);

    }

    @Override
    public boolean dispatchNestedPreScroll(int dx, int dy, @Nullable int[] consumed, @Nullable int[] offsetInWindow, int type) {
        LogUtil.i("-----dispatchNestedPreScroll-----");
        LogUtil.i("" + dx);
        LogUtil.i("" + dy);
        LogUtil.i("" + type);
        for (int i : consumed) LogUtil.i("" + i);
        for (int i : offsetInWindow) LogUtil.i("" + i);
        return childHelper.dispatchNestedPreScroll(dx, dy, consumed, offsetInWindow);

    }

}
