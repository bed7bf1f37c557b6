package com.tallebex.apk.view.divider;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Leaves the given space in pixels around every item of a list or grid.
 */
public class RecyclerViewDivider extends RecyclerView.ItemDecoration {
    private int space;

    public RecyclerViewDivider(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        outRect.set(space, space, space, space);
    }
}
