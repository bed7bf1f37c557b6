package com.tallebex.apk.view;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.view.inputmethod.EditorInfo;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.melsanor.opensource.base.BaseActivity;
import com.melsanor.opensource.utils.StringUtil;
import com.tallebex.apk.R;
import com.tallebex.apk.databinding.ActivitySearchSuggestBinding;
import com.tallebex.apk.view.adapter.SearchSuggestAdapter;
import com.tallebex.apk.view.listener.SimpleTextWatcher;
import com.tallebex.apk.viewmodel.SearchSuggestViewModel;

import java.util.List;

/**
 * Search box with the matching search history and the remote suggestions for the typed text.
 */
public class SearchSuggestActivity extends BaseActivity<SearchSuggestViewModel> {

    private ActivitySearchSuggestBinding binding;
    private SearchSuggestAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_search_suggest);
        // The items must be set before the first suggestion arrives: replaceOldGoogleSuggest
        // copies them.
        List list = viewModel.queryFilter(null);
        viewModel.setItems(list);
        adapter = new SearchSuggestAdapter<>(this, list);
        binding.searchResults.setLayoutManager(new LinearLayoutManager(this));
        binding.searchResults.setAdapter(adapter);

        binding.searchbar.setSimpleTextWatcher(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                List items = viewModel.queryFilter(s.toString());
                viewModel.setItems(items);
                adapter.onItemListChanged(items);
                viewModel.getGoogleSuggest(s.toString(), 300);
            }
        });
        binding.searchbar.setOnEditorActionListener((v, actionId, event) -> {
            // An empty query is refused, as the search screen refuses it.
            if (actionId != EditorInfo.IME_ACTION_SEARCH || StringUtil.isEmpty(binding.searchbar.getSearchbarText())) {
                return false;
            }
            viewModel.search(binding.searchbar.getSearchbarText());
            return true;
        });
        binding.searchbar.setOnVoiceButtonClickListener(v -> viewModel.startVoiceRecognition(this));
        binding.searchbar.setOnNavigateBackButtonPressed(v -> finish());
        binding.searchbar.setOnClearButtonPressed(v -> binding.searchbar.clearText());

        viewModel.refresh.observe(this, items -> {
            if (items != null) {
                viewModel.setItems(items);
                adapter.onItemListChanged(items);
            }
        });
        viewModel.goActivity.observe(this, intent -> {
            startActivity(intent);
            finish();
        });
        viewModel.setSearchContent.observe(this, s -> {
            binding.searchbar.setSearchbarText(s);
            binding.searchbar.setSelection(s.length());
        });
        String content = getIntent().getStringExtra(SearchSuggestViewModel.INTENT_SEARCH_CONTENT);
        if (content != null) {
            viewModel.setSearchContent(content);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        viewModel.onActivityResult(requestCode, resultCode, data);
    }
}
