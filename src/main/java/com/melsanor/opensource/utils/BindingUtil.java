/*
 * Data-binding adapters: a layout's compat_background attribute sets any view's background and
 * menu_icon sets an ImageView's drawable, each passing the bound Drawable straight through.
 */
package com.melsanor.opensource.utils;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import androidx.databinding.BindingAdapter;

public class BindingUtil {

    @BindingAdapter("compat_background")
    public static void setBackground(View view, Drawable drawable) {
        view.setBackground(drawable);
    }

    @BindingAdapter("menu_icon")
    public static void setMenuIcon(ImageView imageView, Drawable drawable) {
        imageView.setImageDrawable(drawable);
    }
}
