package com.melsanor.webbrowser.toolbar;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the selected items of a list and their observers; selection mode is on while any item is
 * selected.
 */
public class SelectionDelegate<E> {

    /**
     * Selection mode has no flag of its own; it is on exactly while this list holds an item.
     */
    private final List<E> selectedItems = new ArrayList<>();
    private final List<SelectionObserver<E>> observers = new ArrayList<>();

    public void addObserver(SelectionObserver<E> observer) {
        observers.add(observer);
    }

    public boolean isSelectionEnabled() {
        return !selectedItems.isEmpty();
    }

    public interface SelectionObserver<E> {
        void onSelectionStateChange(List<E> selectedItems);
    }
}
