/*
 * Tracks one touched child per gesture in shared fields. On down, onInterceptTouchEvent picks the
 * child, and once the finger passes the touch slop it switches to dragging. From then on
 * onTouchEvent moves and fades the child on each move and decides on release. The callback is
 * asked for the child and for permission, then told of the drag start, of each move, and of either
 * a fling with a dismissal once the slide-out ends, or a cancel with a snap-back. The host view
 * group has to forward both touch methods for this to work.
 */
package com.melsanor.webbrowser.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;

/**
 * Swipe-to-dismiss for the children of a view group: a drag along the swipe direction moves the
 * touched child; released past 40% of its size, or flung that way, it slides out and is reported
 * dismissed, otherwise it snaps back.
 */
public class SwipeHelper {

    /**
     * A swipe direction equal to X works on the horizontal axis; every other value selects the
     * vertical axis.
     */
    private static final int X = 0;
    private static final int SNAP_ANIM_DURATION = 150;
    private static final int DISMISS_ANIM_DURATION = 200;
    /**
     * Multiplied by densityScale to get pixels per second; with densityScale 3, a release faster
     * than 300 px/s counts as a fling.
     */
    private static final float SWIPE_ESCAPE_VELOCITY = 100f; // dp/s
    /**
     * Share of the child's measured size; for a child 1000 px wide, the release must be past 400
     * px.
     */
    private static final float DISMISS_IF_SWIPED_FAR_ENOUGH = 0.4f;

    private final int swipeDirection;
    private final Callback callback;
    private final float densityScale;
    private final int touchSlop;
    /**
     * Lowest alpha the child fades to while it is dragged.
     */
    private float minAlpha = 0.5f;
    private VelocityTracker velocityTracker;
    private float initialTouchPos;
    private boolean dragging;
    private View currView;

    public SwipeHelper(Context context, int swipeDirection, Callback callback, float densityScale, int touchSlop) {
        this.swipeDirection = swipeDirection;
        this.callback = callback;
        this.densityScale = densityScale;
        this.touchSlop = touchSlop;
    }

    public void setMinAlpha(float minAlpha) {
        this.minAlpha = minAlpha;
    }

    private float getPos(MotionEvent ev) {
        return swipeDirection == X ? ev.getX() : ev.getY();
    }

    private float getTranslation(View v) {
        return swipeDirection == X ? v.getTranslationX() : v.getTranslationY();
    }

    private float getSize(View v) {
        return swipeDirection == X ? v.getMeasuredWidth() : v.getMeasuredHeight();
    }

    private void setTranslation(View v, float translate) {
        if (swipeDirection == X) {
            v.setTranslationX(translate);
        } else {
            v.setTranslationY(translate);
        }
    }

    private ObjectAnimator createTranslationAnimation(View v, float newPos) {
        return ObjectAnimator.ofFloat(v, swipeDirection == X ? "translationX" : "translationY", newPos);
    }

    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                dragging = false;
                currView = callback.getChildAtPosition(ev);
                if (velocityTracker == null) {
                    velocityTracker = VelocityTracker.obtain();
                } else {
                    velocityTracker.clear();
                }
                // The down event goes into the tracker so the release velocity covers the whole
                // gesture.
                velocityTracker.addMovement(ev);
                initialTouchPos = getPos(ev);
                break;
            case MotionEvent.ACTION_MOVE:
                // Once dragging has started, moves go to onTouchEvent; here only the start of a
                // drag is detected.
                if (currView != null && !dragging) {
                    velocityTracker.addMovement(ev);
                    float delta = getPos(ev) - initialTouchPos;
                    if (Math.abs(delta) > touchSlop && callback.canChildBeDismissed(currView)) {
                        callback.onBeginDrag(currView);
                        dragging = true;
                        // Rebases the start so the child moves on from its current translation
                        // without jumping by the slop distance: at translation 30 with the finger
                        // at 150, the start becomes 120, so a move to 160 gives translation 40.
                        initialTouchPos = getPos(ev) - getTranslation(currView);
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                currView = null;
                break;
        }
        // Returning true makes the parent take over the rest of the gesture.
        return dragging;
    }

    public boolean onTouchEvent(MotionEvent ev) {
        if (!dragging) {
            return false;
        }
        velocityTracker.addMovement(ev);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                float delta = getPos(ev) - initialTouchPos;
                setTranslation(currView, delta);
                float size = getSize(currView);
                // Alpha fades linearly: with size 1000, a delta of 300 gives 0.7, and a delta of
                // 600 would give 0.4, which is raised to the default minAlpha 0.5. The size check
                // avoids dividing by zero before the child is measured.
                if (size > 0) {
                    currView.setAlpha(Math.max(minAlpha, 1 - Math.abs(delta) / size));
                }
                callback.onSwipeChanged(currView, delta);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // 1000 gives the velocity in pixels per second, the same unit as the scaled
                // threshold.
                velocityTracker.computeCurrentVelocity(1000);
                float velocity = swipeDirection == X ? velocityTracker.getXVelocity() : velocityTracker.getYVelocity();
                float translation = getTranslation(currView);
                boolean farEnough = Math.abs(translation) > DISMISS_IF_SWIPED_FAR_ENOUGH * getSize(currView);
                // A fling counts only when it goes the way the child was already moved.
                boolean flung = Math.abs(velocity) > SWIPE_ESCAPE_VELOCITY * densityScale
                        && (velocity > 0) == (translation > 0);
                // A cancel always snaps back, even when the child was moved past the distance
                // threshold.
                if (ev.getActionMasked() == MotionEvent.ACTION_UP && (farEnough || flung)) {
                    callback.onChildFling(currView);
                    // The sign of the fling velocity picks the exit side; without a fling, the
                    // sign of the translation does.
                    dismissChild(currView, flung ? velocity : translation);
                } else {
                    callback.onDragCancelled(currView);
                    snapChild(currView);
                }
                dragging = false;
                currView = null;
                break;
        }
        return true;
    }

    /**
     * Slides the child out towards positive positions, as a close button does, and reports it
     * dismissed.
     */
    public void dismissChildByClick(View view) {
        // Unlike a drag, this calls neither onChildFling nor onDragCancelled; only
        // onChildDismissed follows, once the animation ends.
        dismissChild(view, 0);
    }

    private void dismissChild(final View view, float direction) {
        float size = getSize(view);
        // Any direction that is not negative, zero included, exits towards +size.
        ObjectAnimator anim = createTranslationAnimation(view, direction < 0 ? -size : size);
        anim.setDuration(DISMISS_ANIM_DURATION);
        anim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // The child is left translated by its full size, and what happens to it next is up
                // to the callback.
                callback.onChildDismissed(view);
            }
        });
        anim.start();
    }

    private void snapChild(final View view) {
        ObjectAnimator anim = createTranslationAnimation(view, 0);
        anim.setDuration(SNAP_ANIM_DURATION);
        anim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Alpha goes back to 1 only when the snap animation ends, so the child stays faded
                // while it slides back.
                view.setAlpha(1f);
                callback.onSnapBackCompleted(view);
            }
        });
        anim.start();
    }

    /**
     * Calls come in gesture order: getChildAtPosition on down, then canChildBeDismissed and
     * onBeginDrag once the slop is passed, then onSwipeChanged on each move. The gesture ends with
     * either onChildFling and later onChildDismissed, or onDragCancelled and later
     * onSnapBackCompleted.
     */
    public interface Callback {
        View getChildAtPosition(MotionEvent ev);

        boolean canChildBeDismissed(View v);

        void onBeginDrag(View v);

        void onSwipeChanged(View v, float delta);

        void onChildDismissed(View v);

        void onSnapBackCompleted(View v);

        void onDragCancelled(View v);

        void onChildFling(View v);
    }
}
