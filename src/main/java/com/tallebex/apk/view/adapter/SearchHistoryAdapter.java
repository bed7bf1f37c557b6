/*
 * Binds each Suggest in the list to a list_search_history row through data binding; no click
 * handling is set here.
 */
package com.tallebex.apk.view.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;

import com.melsanor.opensource.base.ListAdapter;
import com.tallebex.apk.R;
import com.tallebex.apk.databinding.ListSearchHistoryBinding;
import com.tallebex.apk.model.Suggest;
import com.tallebex.apk.viewmodel.SearchViewModel;

import java.util.List;

public class SearchHistoryAdapter extends ListAdapter<SearchViewModel> {

    /**
     * Holds only the most recently inflated binding; onBindViewHolder uses each holder's own
     * binding instead.
     */
    ListSearchHistoryBinding binding;

    public SearchHistoryAdapter(List list) {
        super(list);
    }

    @Override
    @NonNull
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.list_search_history, parent, false);
        return new BaseViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        // Every item is cast to Suggest, so any other item type in the list throws
        // ClassCastException.
        Suggest suggest = (Suggest) items.get(position);
        ((ListSearchHistoryBinding) holder.getBinding()).setSuggest(suggest);

    }

    /**
     * Always false, so no old row is ever matched to a new one on a list change.
     */
    @Override
    public boolean getAreItemsTheSame(ListItem oldItem, ListItem newItem, int oldItemPosition, int newItemPosition) {
        return false;
    }

    @Override
    public boolean getAreContentsTheSame(ListItem oldItem, ListItem newItem, int oldItemPosition, int newItemPosition) {
        return false;
    }

    @Override
    public Object getChangePayload(ListItem oldItem, ListItem newItem, int oldItemPosition, int newItemPosition) {
        return null;
    }
}
