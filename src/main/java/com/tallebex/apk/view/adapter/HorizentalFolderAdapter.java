/*
 * Shows the current path as a horizontal breadcrumb of folder names. A path string is split on "/"
 * into FolderItem rows. When the view model's refreshHorizentalFolder emits a new path, the list
 * is replaced and the attached RecyclerView then scrolls to the last crumb. Tapping a crumb
 * rebuilds the path up to that crumb, maps it with nameToPath, and asks the view model to load it.
 * Items are diffed by folder name.
 */
package com.tallebex.apk.view.adapter;

import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.melsanor.opensource.base.BaseActivity;
import com.melsanor.opensource.base.BaseFragment;
import com.melsanor.opensource.base.ListAdapter;
import com.tallebex.apk.R;
import com.tallebex.apk.databinding.ListHorizentalFolderBinding;
import com.tallebex.apk.viewmodel.FileBrowserViewModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class HorizentalFolderAdapter extends ListAdapter<FileBrowserViewModel> {

    /**
     * Must be set through setRecyclerView before refreshHorizentalFolder fires, because the
     * delayed scroll dereferences it.
     */
    private RecyclerView recyclerView;

    public HorizentalFolderAdapter(List items) {
        super(items);
        subscribe();
    }

    public HorizentalFolderAdapter(BaseActivity activity, List items) {
        super(activity, items);
        subscribe();
    }

    public HorizentalFolderAdapter(BaseFragment fragment, List items) {
        super(fragment, items);
        subscribe();
    }

    private void subscribe() {
        // Always observes with activity as the lifecycle owner, whichever constructor was used.
        viewModel.refreshHorizentalFolder.observe(activity, s -> refreshHorizentalFolder(s));
    }

    public void setRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    private void refreshHorizentalFolder(String path) {
        onItemListChanged(pathToFileItems(path));
        // The scroll is posted 250 ms later on the calling thread's looper, after the new list has
        // been handed to the adapter. The list is never empty here, because splitting always
        // yields at least one element.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                recyclerView.smoothScrollToPosition(items.size() - 1);
            }
        },250);
    }

    /**
     * Example: "/storage/emulated/0" loses its leading slash and splits into three items: storage,
     * emulated and 0. A bare "/" becomes "" and gives a single item with an empty name. A trailing
     * slash adds nothing, because split drops trailing empty strings.
     */
    private static List pathToFileItems(String path) {
        List items = new ArrayList();
        // Without this, the leading slash would make the first split element an empty name.
        if(path.startsWith("/"))
            path = path.substring(1, path.length());
        List<String> splits = Arrays.asList(path.split("\\/"));
        for(String s : splits) {
            FolderItem folderItem = new FolderItem(s);
            items.add(folderItem);
        }
        return items;
    }

    public static HorizentalFolderAdapter buildHorizentalFolderAdapter(BaseActivity activity, RecyclerView recyclerView, String path) {
        List items = pathToFileItems(path);

        HorizentalFolderAdapter adapter = new HorizentalFolderAdapter(activity, items);
        adapter.setRecyclerView(recyclerView);

        return adapter;
    }

    @Override
    @NonNull
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.list_horizental_folder, parent, false);
        return new BaseViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        FolderItem folderItem = (FolderItem) items.get(position);
        ListHorizentalFolderBinding listHorizentalFolderBinding = (ListHorizentalFolderBinding) holder.getBinding();

        // The icon is hidden on the first crumb only. It is set in both branches because recycled
        // holders keep their old visibility.
        if(position == 0) {
            listHorizentalFolderBinding.ivIcon.setVisibility(View.GONE);
        } else {
            listHorizentalFolderBinding.ivIcon.setVisibility(View.VISIBLE);
        }

        listHorizentalFolderBinding.tvText.setText(folderItem.folderName);


        listHorizentalFolderBinding.constraintLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StringBuilder builder = new StringBuilder();
                // FolderItem does not override equals, so lastIndexOf and indexOf match by
                // identity and find the tapped item's own index. Example: tapping "emulated" in
                // storage, emulated, 0 gives stopIndex 1 and builds "/storage/emulated".
                int stopIndex = items.lastIndexOf(items.get(position));
                for(ListItem item : items) {
                    if(items.indexOf(item) > stopIndex)
                        break;
                    builder.append("/")
                           .append(((FolderItem) item).folderName);
                }
                // The built "/name/name" string goes through nameToPath before loading, so the
                // names are not used as a filesystem path directly.
                viewModel.loadPathsAndRefresh(viewModel.nameToPath(builder.toString()));
            }
        });
    }

    /**
     * Serves as both the identity and the content check: FolderItems match when their names are
     * equal, and any pair with another item type never matches.
     */
    private boolean isSameItem(ListItem oldItem, ListItem newItem, int oldItemPosition, int newItemPosition) {
        if(oldItem instanceof FolderItem && newItem instanceof FolderItem) {
            FolderItem oldFolderItem = (FolderItem) oldItem;
            FolderItem newFolderItem = (FolderItem) newItem;

            return oldFolderItem.folderName.equals(newFolderItem.folderName);
        }
        return false;
    }

    @Override
    public boolean getAreItemsTheSame(ListItem oldItem, ListItem newItem, int oldItemPosition, int newItemPosition) {
        return isSameItem(oldItem, newItem, oldItemPosition, newItemPosition);
    }

    @Override
    public boolean getAreContentsTheSame(ListItem oldItem, ListItem newItem, int oldItemPosition, int newItemPosition) {
        return isSameItem(oldItem, newItem, oldItemPosition, newItemPosition);
    }

    @Override
    public Object getChangePayload(ListItem oldItem, ListItem newItem, int oldItemPosition, int newItemPosition) {
        return null;
    }

    /**
     * A breadcrumb entry holding one path segment; its view type is 0.
     */
    public static class FolderItem implements ListItem {
        public static final int TYPE_FOLDER = 0;
        public String folderName;

        public FolderItem(String folderName) {
            this.folderName = folderName;
        }

        @Override
        public int getItemType() {
            return TYPE_FOLDER;
        }
    }
}
