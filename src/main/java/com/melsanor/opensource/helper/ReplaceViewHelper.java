/*
 * Swaps a view in its parent for a replacement view and can undo the swap. The replacement goes in
 * at the target's index with the target's layout params, and the target is hidden. One helper
 * holds at most one replacement, so a second toReplaceView call first detaches the earlier
 * replacement and makes the earlier target visible again. removeView shows the target again and
 * forgets the replacement. Inflating from a resource id uses the context passed to the public
 * constructor.
 */
package com.melsanor.opensource.helper;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

/**
 * 替换View
 */

public class ReplaceViewHelper {
    private View replaceView = null;
    private View targetView;
    private Context context;

    /**
     * This constructor leaves context null, so toReplaceView(View, int) would have no context to
     * inflate with.
     */
    private ReplaceViewHelper() {
    }

    /*** 必须调用此构造器 */
    public ReplaceViewHelper(Context context) {
        this.context = context;
    }

    public ReplaceViewHelper toReplaceView(View targetView, int replaceViewResId) {
        // Inflates with a null root, so the layout root's own params are dropped; the replacement
        // takes the target's params instead.
        toReplaceView(targetView, View.inflate(context, replaceViewResId, null));
        return this;
    }

    /**
     * 用replaceView替换targetView
     *
     * @param targetView  被替换掉的view
     * @param replaceView 替换上去的view
     */
    public ReplaceViewHelper toReplaceView(View targetView, View replaceView) {
        // Kept before the field is overwritten so that an earlier target can be made visible again
        // when its replacement is torn down.
        View lastTargetView = this.targetView;
        this.targetView = targetView;
        // The field is updated before these checks, so after an early return removeView works
        // against the new target.
        if (this.targetView == null) {
            return this;
        }
        if (!(targetView.getParent() instanceof ViewGroup)) {
            return this;
        }
        ViewGroup parentViewGroup = (ViewGroup) targetView.getParent();
        int index = parentViewGroup.indexOfChild(targetView);
        if (this.replaceView != null) {
            //避免重复添加
            // The previous replacement may sit in another parent; its target is shown again.
            if (this.replaceView.getParent() instanceof ViewGroup) {
                ((ViewGroup) this.replaceView.getParent()).removeView(this.replaceView);
            }
            if (lastTargetView != null) {
                lastTargetView.setVisibility(View.VISIBLE);
            }
        }
        this.replaceView = replaceView;
        // Uses the same LayoutParams object as the target, so margins, weights or RelativeLayout
        // rules carry over.
        this.replaceView.setLayoutParams(targetView.getLayoutParams());//保留替换View的margin等排版参数
        // The target moves one position later in its parent.
        parentViewGroup.addView(this.replaceView, index);//在指定位置，添加replaceView
        //隐藏targetView
        if (parentViewGroup instanceof RelativeLayout) {
            // INVISIBLE keeps the target's bounds in the layout, so views placed relative to it
            // keep their place; GONE elsewhere frees its space.
            targetView.setVisibility(View.INVISIBLE);
        } else {
            targetView.setVisibility(View.GONE);
        }
        return this;
    }

    /**
     * 删除替换View，并且还原被替换View
     */
    public final ReplaceViewHelper removeView() {
        // Does nothing unless a replacement exists and the current target is still attached to a
        // ViewGroup.
        if (replaceView != null && this.targetView != null && this.targetView.getParent() instanceof ViewGroup) {
            ViewGroup parentViewGroup = (ViewGroup) this.targetView.getParent();
            parentViewGroup.removeView(replaceView);
            replaceView = null;
            //恢复原来的View
            this.targetView.setVisibility(View.VISIBLE);
        }
        return this;
    }


    /**
     * 获取替换View
     */
    public final View getView() {
        // Null before any replacement and after removeView.
        return replaceView;
    }

}
