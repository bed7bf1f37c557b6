/*
 * Base adapter for a tab stack: it extends ListAdapter with an observable that StackView observers
 * register on, and fires that observable whenever the item list changes. Subclasses supply view
 * holders, and a tab-selection callback can be set for them to use.
 */
package com.melsanor.webbrowser.adapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.melsanor.opensource.base.ListAdapter;
import com.melsanor.webbrowser.bean.Tab;
import com.melsanor.webbrowser.view.StackView;

import java.util.List;

public abstract class StackAdapter extends ListAdapter {

    /**
     * Set through setOnAdapterSelectTab and may be null until then.
     */
    protected OnAdapterSelectTab onAdapterSelectTab;
    protected final StackView.AdapterDataObservable observable = new StackView.AdapterDataObservable();

    public StackAdapter(Context context, List items) {
        super(context, items);
    }

    public void setOnAdapterSelectTab(OnAdapterSelectTab onAdapterSelectTab) {
        this.onAdapterSelectTab = onAdapterSelectTab;
    }

    /**
     * Returns false for every pair, so no old item is ever matched with a new one when lists are
     * compared.
     */
    @Override
    public boolean getAreItemsTheSame(ListAdapter.ListItem oldItem, ListAdapter.ListItem newItem, int oldItemPosition, int newItemPosition) {
        return false;
    }

    @Override
    public boolean getAreContentsTheSame(ListAdapter.ListItem oldItem, ListAdapter.ListItem newItem, int oldItemPosition,
                                         int newItemPosition) {
        return false;
    }

    @Override
    public Object getChangePayload(ListAdapter.ListItem oldItem, ListAdapter.ListItem newItem, int oldItemPosition, int newItemPosition) {
        return null;
    }

    @Override
    public void onItemListChanged(List newItems) {
        super.onItemListChanged(newItems);
        // Notifies registered observers after the base class has processed newItems.
        if (observable != null) {
            observable.notifyDataChanged();
        }
    }

    /**
     * Observers are held by the StackView observable, which onItemListChanged notifies.
     */
    public void registerObserver(@NonNull RecyclerView.AdapterDataObserver observer) {
        observable.registerObserver(observer);
    }

    public void unregisterObserver(@NonNull RecyclerView.AdapterDataObserver observer) {
        observable.unregisterObserver(observer);
    }

    @Override
    public abstract ListAdapter.BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType);

    @Override
    public abstract void onBindViewHolder(@NonNull ListAdapter.BaseViewHolder holder, int position);

    public interface OnAdapterSelectTab {
        void selectTab(Tab tab, int position, Runnable runnable);
    }
}
