/*
 * Concrete tab-stack adapter that creates each row by inflating the list_tab data-binding layout
 * and wrapping the binding in a ListAdapter view holder.
 */
package com.melsanor.webbrowser.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;

import com.melsanor.opensource.base.ListAdapter;
import com.melsanor.opensource.utils.Utils;
import com.melsanor.webbrowser.R;
import com.melsanor.webbrowser.databinding.ListTabBinding;

import java.util.List;

public class TabStackAdapter extends StackAdapter {

    public TabStackAdapter(Context context, List items) {
        super(context, items);
    }

    @Override
    public ListAdapter.BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Falls back to Utils.getContext() when activity is null; the null parent means layout
        // params from list_tab's root are not applied.
        ListTabBinding listTabBinding = DataBindingUtil.inflate(LayoutInflater.from(activity == null ? Utils.getContext() : activity),
                R.layout.list_tab, null, false);
        return new ListAdapter.BaseViewHolder(listTabBinding);
    }

    @Override
    public void onBindViewHolder(@NonNull ListAdapter.BaseViewHolder holder, int position) {

    }
}
