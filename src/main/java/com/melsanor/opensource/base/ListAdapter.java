package com.melsanor.opensource.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.melsanor.opensource.databinding.ListEmptyBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView adapter over ListItems whose view type is the item's getItemType(). viewModel is
 * the one of the activity or fragment the adapter is built for.
 */
public abstract class ListAdapter<VM extends BaseViewModel> extends RecyclerView.Adapter<ListAdapter.BaseViewHolder> {
    protected List<ListItem> items;
    protected VM viewModel;
    protected BaseActivity activity;
    protected BaseFragment fragment;

    /**
     * For the activity on top of the stack.
     */
    public ListAdapter(List items) {
        // currentActivity is null when no activity is open. instanceof then fails, and activity
        // and viewModel stay null.
        this(ViewManager.getInstance().currentActivity(), items);
    }

    /**
     * A context that is no BaseActivity leaves activity and viewModel null.
     */
    public ListAdapter(Context context, List items) {
        // The caller's list itself is kept, not copied. onItemRangeInserted later adds to it.
        this.items = items;
        if (context instanceof BaseActivity) {
            activity = (BaseActivity) context;
            // Unchecked cast: a view model of another type fails only where a subclass uses it as
            // VM.
            viewModel = (VM) activity.getViewModel();
        }
    }

    public ListAdapter(BaseFragment fragment, List items) {
        // this(...) must come first, so viewModel is set from the activity first and then replaced
        // by the fragment's.
        this(fragment.getHoldingActivity(), items);
        this.fragment = fragment;
        viewModel = (VM) fragment.getViewModel();
    }

    public abstract boolean getAreItemsTheSame(ListItem oldItem, ListItem newItem, int oldItemPosition, int newItemPosition);

    public abstract boolean getAreContentsTheSame(ListItem oldItem, ListItem newItem, int oldItemPosition, int newItemPosition);

    public abstract Object getChangePayload(ListItem oldItem, ListItem newItem, int oldItemPosition, int newItemPosition);

    /**
     * Shows a copy of newItems, so that the caller's later changes to its list reach the view only
     * through the next call. A different list is diffed against the shown one through the three
     * callbacks above; the shown list itself, changed in place, is rebound in full.
     */
    public void onItemListChanged(List<ListItem> newItems) {
        final List<ListItem> oldItems = items;
        items = new ArrayList<>(newItems);
        // Identity, not equals: when the shown list was changed in place, there is no old state
        // left to diff against.
        if (oldItems == newItems) {
            notifyDataSetChanged();
            return;
        }
        // The diff runs synchronously on the calling thread. items already holds the copy when
        // dispatchUpdatesTo reports, so getItemCount matches the new list.
        DiffUtil.calculateDiff(new DiffUtil.Callback() {
            @Override
            public int getOldListSize() {
                return oldItems.size();
            }

            @Override
            public int getNewListSize() {
                return newItems.size();
            }

            @Override
            public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
                return getAreItemsTheSame(oldItems.get(oldItemPosition), newItems.get(newItemPosition), oldItemPosition, newItemPosition);
            }

            @Override
            public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
                return getAreContentsTheSame(oldItems.get(oldItemPosition), newItems.get(newItemPosition), oldItemPosition, newItemPosition);
            }

            @Override
            public Object getChangePayload(int oldItemPosition, int newItemPosition) {
                return ListAdapter.this.getChangePayload(oldItems.get(oldItemPosition), newItems.get(newItemPosition), oldItemPosition, newItemPosition);
            }
        }).dispatchUpdatesTo(this);
    }

    /**
     * Shows items as they are, without a diff.
     */
    public void setItems(List<ListItem> items) {
        // Unlike onItemListChanged, this keeps the caller's list itself, so the caller's later
        // changes show on the next bind.
        this.items = items;
        notifyDataSetChanged();
    }

    /**
     * Inserts newItems at startPosition and tells the view about itemCount new rows there.
     */
    public void onItemRangeInserted(List newItems, int startPosition, int itemCount) {
        // itemCount must equal newItems.size(), or the view's row count disagrees with items. This
        // throws on an unmodifiable list, or when startPosition is beyond the list's size.
        items.addAll(startPosition, newItems);
        notifyItemRangeInserted(startPosition, itemCount);
    }

    /**
     * Declared here with BaseViewHolder so that subclasses of the raw type override them too.
     */
    @NonNull
    @Override
    public abstract BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType);

    @Override
    public abstract void onBindViewHolder(@NonNull BaseViewHolder holder, int position);

    @Override
    public int getItemCount() {
        // A null list given to a constructor fails here with NullPointerException.
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The built-in types are 0 header, 1 footer and 5 empty row. Item types a subclass adds
        // must not reuse these numbers.
        return items.get(position).getItemType();
    }

    public interface ListItem {
        int getItemType();
    }

    public static class BaseViewHolder extends RecyclerView.ViewHolder {
        /**
         * Kept so onBindViewHolder can set variables without looking views up again.
         */
        private final ViewDataBinding binding;

        public BaseViewHolder(@NonNull ViewDataBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public ViewDataBinding getBinding() {
            return binding;
        }
    }

    /**
     * Group title row, type 0.
     */
    public static class HeaderItem implements ListItem {
        private String headerTitle;
        private View.OnClickListener headerListener;

        public HeaderItem(String headerTitle, View.OnClickListener headerListener) {
            this.headerTitle = headerTitle;
            this.headerListener = headerListener;
        }

        public String getHeaderTitle() {
            return headerTitle;
        }

        public void setHeaderTitle(String headerTitle) {
            this.headerTitle = headerTitle;
        }

        @Override
        public int getItemType() {
            return 0;
        }
    }

    /**
     * "Load more" row, type 1. With autoLoad set, binding the row clicks its button.
     */
    public static class FooterItem implements ListItem {
        private String buttonText;
        private boolean isLoading;
        private boolean autoLoad;
        private View.OnClickListener moreListener;

        public FooterItem(String buttonText, boolean autoLoad) {
            this.buttonText = buttonText;
            this.autoLoad = autoLoad;
        }

        public String getButtonText() {
            return buttonText;
        }

        public void setButtonText(String buttonText) {
            this.buttonText = buttonText;
        }

        public boolean isLoading() {
            return isLoading;
        }

        public void setLoading(boolean loading) {
            isLoading = loading;
        }

        public boolean isAutoLoad() {
            return autoLoad;
        }

        public void setAutoLoad(boolean autoLoad) {
            this.autoLoad = autoLoad;
        }

        public View.OnClickListener getMoreListener() {
            return moreListener;
        }

        public void setMoreListener(View.OnClickListener moreListener) {
            this.moreListener = moreListener;
        }

        @Override
        public int getItemType() {
            return 1;
        }
    }

    /**
     * Placeholder row of an empty or failed list, type 5. Its title is kept in its own inflated
     * binding, which adapters copy into the row they bind.
     */
    public static class EmptyListItem implements ListItem {
        /**
         * Inflated with no parent when the item is built, which is why both constructors need a
         * Context.
         */
        public ListEmptyBinding binding;
        /**
         * null when the two-argument constructor is used.
         */
        public String btText;
        public View.OnClickListener btListener;
        public boolean isLoading;

        public EmptyListItem(Context context, String title) {
            this(context, title, null, null);
        }

        public EmptyListItem(Context context, String title, String btText, View.OnClickListener btListener) {
            binding = ListEmptyBinding.inflate(LayoutInflater.from(context));
            binding.listEmptyTitle.setText(title);
            this.btText = btText;
            this.btListener = btListener;
        }

        @Override
        public int getItemType() {
            return 5;
        }
    }
}
