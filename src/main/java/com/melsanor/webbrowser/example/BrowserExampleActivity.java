package com.melsanor.webbrowser.example;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.melsanor.opensource.base.ListAdapter.BaseViewHolder;
import com.melsanor.opensource.utils.ScreenUtil;
import com.melsanor.opensource.utils.ViewUtil;
import com.melsanor.webbrowser.R;
import com.melsanor.webbrowser.adapter.TabStackAdapter;
import com.melsanor.webbrowser.bean.Tab;
import com.melsanor.webbrowser.databinding.ListTabBinding;
import com.melsanor.webbrowser.page.PageContentManager;
import com.melsanor.webbrowser.page.PageView;
import com.melsanor.webbrowser.page.PageViewHelper;
import com.melsanor.webbrowser.tab.HorizontalTabModelView;

import java.util.List;

/**
 * Example of the browser library: an address field, Go (load it in the open tab), New tab (open
 * it in a new tab), Tabs (show the tab stack), Back and Bookmark. In the stack a tap on a card
 * opens its tab and the card's close button closes it. Tabs, their back/forward lists, history
 * and bookmarks are stored, so a new start shows the same tabs.
 */
public class BrowserExampleActivity extends AppCompatActivity {

    private View bar;
    private EditText address;
    private Browser browser;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_browser_example);
        bar = findViewById(R.id.ll_bar);
        address = findViewById(R.id.et_address);
        browser = new Browser(this);
        ((FrameLayout) findViewById(R.id.fl_browser)).addView(browser);
        findViewById(R.id.bt_go).setOnClickListener(v -> {
            // With no open tab there is no page to load into, so Go opens a new tab with the
            // address instead.
            if (currentPage() == null) browser.createTab(address.getText().toString());
            else currentPage().loadUrl(address.getText().toString());
        });
        findViewById(R.id.bt_new_tab).setOnClickListener(v -> browser.createTab(address.getText().toString()));
        findViewById(R.id.bt_tabs).setOnClickListener(v -> {
            // With no tab open there is nothing to return from, so the tap is ignored.
            if (currentPage() != null) browser.backToTabModel();
        });
        findViewById(R.id.bt_back).setOnClickListener(v -> {
            if (currentPage() != null && currentPage().canGoBack()) currentPage().goBack();
        });
        findViewById(R.id.bt_bookmark).setOnClickListener(v -> {
            Tab tab = currentPage() == null ? null : currentPage().getTab();
            // A blank tab has no address to keep.
            if (tab == null || tab.getQuery() == null) return;
            new PageContentManager().addBookmark(tab.getQuery(), tab.getTitle() == null ? tab.getQuery() : tab.getTitle(), null);
        });
        // CardAdapter is an inner class of Browser, so it is made from the browser instance and
        // wraps the same tab list the model holds.
        browser.setAdapter(browser.new CardAdapter(this));
    }

    @Override
    protected void onDestroy() {
        // Every page is destroyed and dropped from PageViewHelper before the activity goes, so no
        // page outlives it.
        for (Tab tab : browser.tabs()) {
            releasePage(tab);
        }
        super.onDestroy();
    }

    /**
     * The open tab's page; null once every tab is closed.
     */
    private PageView currentPage() {
        int index = browser.currentIndex();
        // A negative index means no tab is open.
        return index < 0 ? null : PageViewHelper.getInstance().findPageViewByTab(browser.tabs().get(index));
    }

    private static void releasePage(Tab tab) {
        PageView page = PageViewHelper.getInstance().findPageViewByTab(tab);
        if (page != null) {
            // The page is dropped from the helper before it is destroyed, so no later lookup by
            // tab returns a destroyed page.
            PageViewHelper.getInstance().removePageView(tab);
            page.destroy();
        }
    }

    private static void pausePage(Tab tab) {
        PageView page = PageViewHelper.getInstance().findPageViewByTab(tab);
        if (page != null) page.pause();
    }

    /**
     * Puts the tab's page into its card, making the page first when the tab has none yet.
     */
    private static void showPage(Browser browser, ListTabBinding card, Tab tab, boolean create) {
        PageView page = PageViewHelper.getInstance().findPageViewByTab(tab);
        if (page == null && create) {
            // A new page starts with the address stored in its tab.
            page = browser.createPageView(tab);
            page.loadUrl(tab.getQuery());
        }
        if (page != null) {
            // A view can have only one parent, so the page leaves its old card before joining this
            // one.
            ViewUtil.removeSelfFromParent(page);
            card.flWebView.addView(page);
        }
    }

    private class Browser extends HorizontalTabModelView {

        Browser(Context context) {
            super(context);
        }

        List<Tab> tabs() {
            return tabModel.getTabs();
        }

        int currentIndex() {
            return tabModel.currentIndex();
        }

        @Override
        public View getCustomPageView() {
            return bar;
        }

        @Override
        public PageView createPageView(Tab tab) {
            return new PageView(getContext(), tab, ScreenUtil.dp2px(2), R.drawable.shape_page_progress);
        }

        @Override
        public void willChooseTab(BaseViewHolder holder, BaseViewHolder oldHolder, Tab tab, Tab oldTab) {
            // A paused page lets taps through to its card in the stack.
            if (oldTab != null) pausePage(oldTab);
            // Passing true makes sure the tab has a page, so the lookup on the next line is never
            // null.
            showPage(this, (ListTabBinding) holder.getBinding(), tab, true);
            PageViewHelper.getInstance().findPageViewByTab(tab).resume();
        }

        @Override
        public void didChooseTab(BaseViewHolder holder, BaseViewHolder oldHolder, Tab tab, Tab oldTab) {
        }

        @Override
        public void willBackToTabModel(BaseViewHolder holder, Tab tab) {
            // Pausing the page lets taps reach its card while the stack is shown.
            pausePage(tab);
        }

        @Override
        public void didBackToTabModel(BaseViewHolder holder, Tab tab) {
        }

        @Override
        public void willDismissTab(BaseViewHolder holder, Tab tab) {
            // The page is released before the card goes, so a closed tab leaves no page in the
            // helper.
            releasePage(tab);
        }

        @Override
        public void didDismissTab(BaseViewHolder oldHolder, Tab dismissTab, BaseViewHolder newHolder, Tab newTab) {
        }

        @Override
        public void willCreatedTab(BaseViewHolder holder, Tab tab) {
        }

        @Override
        public void didCreatedTab(BaseViewHolder holder, Tab tab) {
        }

        @Override
        public void changedTabCount(int count) {
        }

        @Override
        public void onTabsIsExceedMaxCount() {
            // Shown instead of opening a tab past the model's limit.
            Toast.makeText(getContext(), R.string.browser_tabs_max, Toast.LENGTH_SHORT).show();
        }

        /**
         * Binds a card: its title, the tab's page, a tap that opens the tab while the stack is
         * shown, and the close button.
         */
        private class CardAdapter extends TabStackAdapter {

            CardAdapter(Context context) {
                super(context, tabModel.getTabs());
            }

            @Override
            public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
                final Tab tab = (Tab) items.get(position);
                final ListTabBinding card = (ListTabBinding) holder.getBinding();
                card.tvTitle.setText(tab.getTitle() == null ? tab.getQuery() : tab.getTitle());
                // Binding never makes a page; only a tab that already has one shows it in its
                // card.
                showPage(Browser.this, card, tab, false);
                card.getRoot().setOnClickListener(v -> {
                    // Outside the stack view the open page takes the taps, so a card tap selects
                    // only while the stack is shown. The position is the one bound here.
                    if (stackView.isShowStackView()) onAdapterSelectTab.selectTab(tab, position, null);
                });
                // The stack view closes the card, so the close goes through the same path as a
                // swipe.
                card.ibClose.setOnClickListener(v -> stackView.closeTab(card.getRoot()));
            }
        }
    }
}
