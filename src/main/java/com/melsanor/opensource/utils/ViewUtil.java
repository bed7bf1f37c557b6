package com.melsanor.opensource.utils;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.ColorInt;
import androidx.core.graphics.drawable.DrawableCompat;

public class ViewUtil {

    public static void removeSelfFromParent(View view) {
        // No parent, or a parent that is not a ViewGroup, leaves the view as is.
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }

    /**
     * Tints a mutated copy, so other users of the same drawable keep their colour.
     */
    public static Drawable tintDrawable(Drawable drawable, @ColorInt int color) {
        Drawable wrapped = DrawableCompat.wrap(drawable.mutate());
        DrawableCompat.setTint(wrapped, color);
        // Use the returned drawable; wrap may return a different object.
        return wrapped;
    }
}
