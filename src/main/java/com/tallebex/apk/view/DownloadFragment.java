package com.tallebex.apk.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.melsanor.opensource.base.BaseFragment;
import com.tallebex.apk.databinding.DownloadFragmentBinding;
import com.tallebex.apk.view.adapter.DownloadListAdapter;
import com.tallebex.apk.viewmodel.DownloadViewModel;

/**
 * One tab of the download manager: the missions of its tab, from the activity's view model.
 */
public class DownloadFragment extends BaseFragment<DownloadViewModel> {

    private static final String TAB_NAME = "tab_name";

    public static DownloadFragment newInstance(String tabName) {
        DownloadFragment fragment = new DownloadFragment();
        Bundle arguments = new Bundle();
        arguments.putString(TAB_NAME, tabName);
        fragment.setArguments(arguments);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        DownloadFragmentBinding binding = DownloadFragmentBinding.inflate(inflater, container, false);
        String tab = getArguments().getString(TAB_NAME);
        binding.videoList.setLayoutManager(new LinearLayoutManager(activity));
        DownloadListAdapter adapter = DownloadListAdapter.buildAdapter(activity, viewModel.getDownloads(tab), "Nothing");
        binding.videoList.setAdapter(adapter);
        // All four tabs share one refresh LiveData, so a list is taken only when it is for this tab.
        viewModel.refresh.observe(getViewLifecycleOwner(), list -> {
            if (tab.equals(viewModel.currentTabName)) {
                adapter.onItemListChanged(list);
            }
        });
        return binding.getRoot();
    }
}
