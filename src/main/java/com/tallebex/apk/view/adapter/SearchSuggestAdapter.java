/*
 * Shows a suggestion list that mixes a copy row with Suggest rows, and each view type has its own
 * layout. Tapping a suggestion row finishes the current activity and then searches its text
 * through the view model. Tapping its second icon only places the text into the search content.
 * Any view type other than the two SuggestListItem constants throws IllegalStateException.
 */
package com.tallebex.apk.view.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.melsanor.opensource.base.BaseActivity;
import com.melsanor.opensource.base.ListAdapter;
import com.melsanor.opensource.base.ViewManager;
import com.tallebex.apk.R;
import com.tallebex.apk.databinding.ListSuggestBinding;
import com.tallebex.apk.model.Suggest;
import com.tallebex.apk.viewmodel.SearchSuggestViewModel;

import java.util.List;

public class SearchSuggestAdapter<VM extends SearchSuggestViewModel> extends ListAdapter<VM> {

    public SearchSuggestAdapter(List list) {
        super(list);
    }

    public SearchSuggestAdapter(BaseActivity activity, List list) {
        super(activity, list);
    }

    @Override
    @NonNull
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        ViewDataBinding binding;
        switch(viewType) {
            // View types come from each item's getItemType: 11 is the copy row and 10 is a
            // suggestion.
            case SuggestListItem.TYPE_COPY_ITEM:
                binding = DataBindingUtil.inflate(inflater, R.layout.list_copy_content, parent, false);
                break;
            case SuggestListItem.TYPE_SUGGEST_ITEM:
                binding = DataBindingUtil.inflate(inflater, R.layout.list_suggest, parent, false);
                break;
            default:
                throw new IllegalStateException("unsupported item type");
        }
        return new BaseViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        int viewType = getItemViewType(position);
        final ListSuggestBinding listSuggestBinding;

        switch(viewType) {
            case SuggestListItem.TYPE_COPY_ITEM:
                // Nothing from the CopyItem is bound here; the row shows list_copy_content exactly
                // as inflated.
                return;
            case SuggestListItem.TYPE_SUGGEST_ITEM:
                // Items reporting the suggestion type are cast to Suggest.
                final Suggest suggest = (Suggest) items.get(position);
                listSuggestBinding = (ListSuggestBinding) holder.getBinding();

                listSuggestBinding.item.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The activity ViewManager reports as current is finished first, then the
                        // search is started with this row's text.
                        ViewManager.getInstance().currentActivity().finish();
                        viewModel.search(suggest.getContent());
                    }
                });
                listSuggestBinding.icon2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        viewModel.setSearchContent(suggest.getContent());
                    }
                });


                listSuggestBinding.content.setText(suggest.getContent());

                // type 1 is a search suggestion, anything else is a history entry
                if(suggest.getType() == 1) {
                    listSuggestBinding.icon1.setImageResource(R.drawable.ic_search_black_24dp);
                } else {
                    listSuggestBinding.icon1.setImageResource(R.drawable.ic_history_black_24dp);
                }
                break;
            default:
                throw new IllegalStateException("unsupported item type");
        }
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

    /**
     * Gives the two view-type constants that onCreateViewHolder and onBindViewHolder switch on.
     */
    public interface SuggestListItem extends ListItem {
        int TYPE_SUGGEST_ITEM = 10;
        int TYPE_COPY_ITEM = 11;
    }

    /**
     * Holds the text for the copy row and reports TYPE_COPY_ITEM as its view type.
     */
    public static class CopyItem implements SuggestListItem {
        public String copyContent;

        public CopyItem(String copyContent) {
            this.copyContent = copyContent;
        }

        @Override
        public int getItemType() {
            return TYPE_COPY_ITEM;
        }
    }
}
