package com.melsanor.webbrowser.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.DrawableRes;
import androidx.core.content.ContextCompat;

/**
 * Thin bar over the top of a page: the drawable fills the loaded share of the width. It is hidden
 * before loading starts and once the page is loaded.
 */
public class CustomProgressBar extends View {

    private final Drawable progressDrawable;
    private int progress;

    public CustomProgressBar(Context context, @DrawableRes int progressDrawable) {
        super(context);
        this.progressDrawable = ContextCompat.getDrawable(context, progressDrawable);
        setVisibility(GONE);
    }

    public void updateProgress(int progress) {
        this.progress = progress;
        // Both 0 and 100 hide the bar, so it shows only while a load is under way.
        setVisibility(progress > 0 && progress < 100 ? VISIBLE : GONE);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The multiplication comes before the integer division, so no share is lost. For example,
        // width 400 and progress 25 fill 100 px.
        progressDrawable.setBounds(0, 0, getWidth() * progress / 100, getHeight());
        progressDrawable.draw(canvas);
    }
}
