/*
 * A Toolbar that observes a SelectionDelegate and, on every selection change, shows one of two
 * menu groups depending on whether selection mode is enabled. initSelectionToolbar supplies the
 * group ids and registers the toolbar as an observer, and must run before the delegate reports a
 * change.
 */
package com.melsanor.webbrowser.toolbar;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.appcompat.widget.Toolbar;

import java.util.List;

public class SelectionToolbar<E> extends Toolbar implements SelectionDelegate.SelectionObserver<E> {
    protected SelectionDelegate<E> selectionDelegate;
    protected boolean isSelectedModel;
    protected int normalGroupResId;
    protected int selectedGroupResId;

    public SelectionToolbar(Context context) {
        this(context, null);
    }

    public SelectionToolbar(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SelectionToolbar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * With a null delegate no observer is registered, so the menu groups are never toggled; a
     * title of 0 leaves the current title as it is.
     */
    public void initSelectionToolbar(@Nullable SelectionDelegate<E> selectionDelegate, @StringRes int title, int normalGroupResId, int selectedGroupResId) {
        this.selectionDelegate = selectionDelegate;
        this.normalGroupResId = normalGroupResId;
        this.selectedGroupResId = selectedGroupResId;
        if (selectionDelegate != null) {
            selectionDelegate.addObserver(this);
        }
        if (title != 0) {
            setTitle(title);
        }
    }

    @Override
    public void onSelectionStateChange(List<E> selectedItems) {
        // The selectedItems list is ignored: only whether selection is enabled counts, and after
        // each call exactly one of the two groups is visible.
        isSelectedModel = selectionDelegate.isSelectionEnabled();
        if (isSelectedModel) {
            getMenu().setGroupVisible(normalGroupResId, false);
            getMenu().setGroupVisible(selectedGroupResId, true);
        } else {
            getMenu().setGroupVisible(normalGroupResId, true);
            getMenu().setGroupVisible(selectedGroupResId, false);
        }
    }
}
