package com.melsanor.webbrowser.toolbar;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the selected items of a list; selection mode is on while any item is selected, and every
 * change is reported to the observers.
 */
public class SelectionDelegate<E> {

    private final List<E> selectedItems = new ArrayList<>();
    private final List<SelectionObserver<E>> observers = new ArrayList<>();

    public void addObserver(SelectionObserver<E> observer) {
        observers.add(observer);
    }

    public boolean isSelectionEnabled() {
        return !selectedItems.isEmpty();
    }

    /**
     * Selects the item, or unselects it when it is selected already.
     */
    public void toggleSelectionForItem(E item) {
        if (!selectedItems.remove(item)) {
            selectedItems.add(item);
        }
        for (SelectionObserver<E> observer : observers) {
            observer.onSelectionStateChange(new ArrayList<>(selectedItems));
        }
    }

    public interface SelectionObserver<E> {
        void onSelectionStateChange(List<E> selectedItems);
    }
}
