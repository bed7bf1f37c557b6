/*
 * Loads a URL into an ImageView through Glide, showing a loading drawable meanwhile, a failure
 * drawable on error, and cross-fading the result in over 300 ms.
 */
package com.melsanor.opensource.utils;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory;
import com.melsanor.opensource.R;

public class GlideUtil {

    public static void loadImage(ImageView imageView, String imageUrl) {
        // Cross-fade is enabled so the placeholder fades out while the loaded image fades in,
        // rather than the image drawing over it.
        DrawableCrossFadeFactory factory = new DrawableCrossFadeFactory
                .Builder(300)
                .setCrossFadeEnabled(true)
                .build();

        RequestOptions options = new RequestOptions();
        options.placeholder(R.drawable.ic_loading);
        options.error(R.drawable.ic_download_fail);
        options.fitCenter();
        Glide.with(imageView)
                .load(imageUrl)
                .apply(options)
                .transition(DrawableTransitionOptions.with(factory))
                .into(imageView);
    }


}
