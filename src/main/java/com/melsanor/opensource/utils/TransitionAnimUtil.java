/*
 * Provides animated layout changes: the getters build fresh transition sets that fade views in and
 * out and animate their bounds and transforms, some adding a slide through one edge, and
 * beginDelayedTransitionCompat starts such a set on a view group. Call it before changing the
 * views under sceneRoot so the next layout is animated.
 */
package com.melsanor.opensource.utils;

import android.os.Build;
import android.view.Gravity;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.transition.ChangeBounds;
import androidx.transition.ChangeTransform;
import androidx.transition.Fade;
import androidx.transition.Slide;
import androidx.transition.Transition;
import androidx.transition.TransitionManager;
import androidx.transition.TransitionSet;

public class TransitionAnimUtil {

    /**
     * 过渡动画
     *
     * @param sceneRoot 根布局
     * @param transitions 过渡
     */
    public static void beginDelayedTransitionCompat(@NonNull ViewGroup sceneRoot, @Nullable Transition transitions) {
        // Below API 21 nothing is started, so later view changes appear instantly without
        // animation.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            TransitionManager.beginDelayedTransition(sceneRoot, transitions);
        }
    }

    /**
     * 获取渐变透明过渡
     */
    public static Transition getTransitions() {
        // A new set is built on each call, so callers can change it without affecting other users.
        TransitionSet set = new TransitionSet()
                .addTransition(new Fade(Fade.IN))
                .addTransition(new Fade(Fade.OUT))
                .addTransition(new ChangeTransform())
                .addTransition(new ChangeBounds());
        return set;
    }

    /**
     * 获取向上侧滑过渡
     */
    public static Transition getSlideUpTransitions() {
        // Same as getTransitions plus a Slide using the top edge, so appearing and disappearing
        // views move through that edge.
        TransitionSet set = new TransitionSet()
                .addTransition(new Fade(Fade.IN))
                .addTransition(new Fade(Fade.OUT))
                .addTransition(new Slide(Gravity.TOP))
                .addTransition(new ChangeTransform())
                .addTransition(new ChangeBounds());
        return set;
    }

    /**
     * 获取向下侧滑过渡
     */
    public static Transition getSlideDownTransitions() {
        // As above, with the slide using the bottom edge.
        TransitionSet set = new TransitionSet()
                .addTransition(new Fade(Fade.IN))
                .addTransition(new Fade(Fade.OUT))
                .addTransition(new Slide(Gravity.BOTTOM))
                .addTransition(new ChangeTransform())
                .addTransition(new ChangeBounds());
        return set;
    }

    /**
     * 获取向右侧滑过渡
     */
    public static Transition getSlideRightTransitions() {
        // As above, with the slide using the right edge.
        TransitionSet set = new TransitionSet()
                .addTransition(new Fade(Fade.IN))
                .addTransition(new Fade(Fade.OUT))
                .addTransition(new Slide(Gravity.RIGHT))
                .addTransition(new ChangeTransform())
                .addTransition(new ChangeBounds());
        return set;
    }

    /**
     * 获取向左侧滑过渡
     */
    public static Transition getSlideLeftTransitions() {
        // As above, with the slide using the left edge.
        TransitionSet set = new TransitionSet()
                .addTransition(new Fade(Fade.IN))
                .addTransition(new Fade(Fade.OUT))
                .addTransition(new Slide(Gravity.LEFT))
                .addTransition(new ChangeTransform())
                .addTransition(new ChangeBounds());
        return set;
    }
}
