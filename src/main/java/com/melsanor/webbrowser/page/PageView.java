/*
 * Hosts one tab's BaseWebView with a CustomProgressBar layered over it and keeps the saved tab in
 * step with the page. Construction runs init, which opens a blank tab when none is given and wires
 * callbacks that record history, track the loading state and save the page's title, URL and icon
 * to the tab. It then restores saved web view state and registers with PageViewHelper under the
 * tab id. Later calls forward to the web view, so none may follow destroy.
 */
package com.melsanor.webbrowser.page;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.melsanor.opensource.utils.FileUtil;
import com.melsanor.opensource.utils.ScreenUtil;
import com.melsanor.opensource.utils.StringUtil;
import com.melsanor.opensource.utils.ViewUtil;
import com.melsanor.webbrowser.bean.Tab;
import com.melsanor.webbrowser.constants.BrowserConstants;
import com.melsanor.webbrowser.tab.TabGenerator;
import com.melsanor.webbrowser.tab.TabGeneratorImpl;
import com.melsanor.webbrowser.view.CustomProgressBar;
import com.melsanor.webbrowser.webview.BaseWebView;

public class PageView extends FrameLayout {

    public enum LoadState { STATE_INIT, STATE_LOADING, STATE_LOADED }

    /**
     * Used both as a new tab's starting query and as the URL that marks the main page rather than
     * a link.
     */
    public static final String BLANK = "about:blank";

    private Context context;
    private Tab tab;
    private BaseWebView baseWebView;
    private PageContentDelegate pageContentDelegate;
    @DrawableRes private int progressDrawable;
    private int progressBarHeight;
    private CustomProgressBar customProgressBar;
    /**
     * Stays STATE_INIT until the first progress callback.
     */
    private LoadState loadState = LoadState.STATE_INIT;
    private TabGenerator tabGenerator;

    public PageView(@NonNull Context context, @Nullable Tab tab, int progressBarHeight, @DrawableRes int progressDrawable) {
        super(context);
        this.context = context;
        this.tab = tab;
        this.progressBarHeight = progressBarHeight;
        this.progressDrawable = progressDrawable;

        init();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

    }

    /**
     * The tab must exist before BaseWebView and restoreState use it; registering last means a full
     * cache may evict and destroy the least recently used page view.
     */
    private void init() {
        customProgressBar = new CustomProgressBar(context, progressDrawable);
        tabGenerator = new TabGeneratorImpl();

        if (tab == null) {
            tab = tabGenerator.openNewTab(BLANK);
        }

        pageContentDelegate = new PageContentManager();
        baseWebView = new BaseWebView(context, tab);

        // 记录历史，无痕标签页不记录
        baseWebView.setOnHistoryListener(new BaseWebView.OnHistoryListener() {
            @Override
            public void addHistory(String url, String title) {
                // Incognito tabs return before the delegate, so their visits never reach history.
                if (tab.isIncognito()) return;
                pageContentDelegate.addHistory(url, title);
            }
        });

        baseWebView.addPageProgressObserver(new SimplePageProgressObserver() {
            @Override
            public void onProgress(int newProgress) {
                // Progress of 100 or more counts as loaded: 42 gives STATE_LOADING, 100 gives
                // STATE_LOADED.
                if (newProgress >= 100) {
                    loadState = LoadState.STATE_LOADED;
                } else {
                    loadState = LoadState.STATE_LOADING;
                }
                customProgressBar.updateProgress(newProgress);
            }
        });

        addPageInfoObserver(new PageInfoObserver() {
            @Override
            public void onReceiverIcon(Bitmap bitmap) {
                // For tab id 7 the path is ICON_PATH + "icon_7"; the path is saved with the tab
                // before the PNG is written at quality 100.
                tab.setIconPath(BrowserConstants.Path.ICON_PATH + "icon_" + tab.getId());
                tab.save();
                FileUtil.saveImage(bitmap, tab.getIconPath(), 100, Bitmap.CompressFormat.PNG);

                // The tab's current query, set by onReceiverUrl, is passed with the bitmap to
                // history and bookmarks.
                pageContentDelegate.addIconToHistoryAndBookmark(tab.getQuery(), bitmap);
            }

            @Override
            public void onReceiverTitle(String title) {
                tab.setTitle(title);
                tab.save();
            }

            @Override
            public void onReceiverUrl(String url) {
                // Only the exact about:blank text gives PAGE_TYPE_MAIN, and any other URL gives
                // PAGE_TYPE_LINK; url must be non-null.
                if (url.equals(BLANK)) {
                    tab.setPageType(TabGeneratorImpl.PAGE_TYPE_MAIN);
                } else {
                    tab.setPageType(TabGeneratorImpl.PAGE_TYPE_LINK);
                }
                tab.setQuery(url);
                tab.save();
            }
        });

        restoreState();
        addView(baseWebView);
        // Added second, so FrameLayout draws the bar over the web view, screen-wide at the given
        // height.
        addView(customProgressBar, new LayoutParams(ScreenUtil.getScreenWidth(), progressBarHeight));

        PageViewHelper.getInstance().addPageView(this);
    }

    public Tab getTab() {
        return tab;
    }

    public void stopLoading() {
        baseWebView.stopLoading();
    }

    public LoadState getLoadState() {
        return loadState;
    }

    /**
     * Mirrors resume: touch, the web view's pause state and hardware acceleration are all turned
     * off.
     */
    public void pause() {
        baseWebView.setTouchable(false);
        baseWebView.onPause();
        baseWebView.turnHardwareAcceleration(false);
    }

    public void resume() {
        baseWebView.setTouchable(true);
        baseWebView.onResume();
        baseWebView.turnHardwareAcceleration(true);
    }

    public void reload() {
        baseWebView.reload();
    }

    public Bundle saveState() {
        Bundle bundle = new Bundle(ClassLoader.getSystemClassLoader());
        baseWebView.saveState(bundle);
        return bundle;
    }

    public void restoreState() {
		// One file holds every tab's state, each under "TAB.bundle_" plus its id, e.g.
		// "TAB.bundle_7"; with no file nothing is restored, and a missing entry passes null on.
		Bundle outBundle = FileUtil.readBundleFromStorage(BrowserConstants.Path.BUNDLE_PATH + "TABS.bundle");
		if (outBundle == null) return;
        Bundle tempState = outBundle.getBundle("TAB.bundle_" + tab.getId());
		baseWebView.restoreState(tempState);
    }

    public void setWebViewTouchable(boolean touchable) {
        baseWebView.setTouchable(touchable);
    }

    public void addPageInfoObserver(PageInfoObserver pageInfoObserver) {
        baseWebView.addPageInfoObserver(pageInfoObserver);
    }

    public void removePageInfoObserver(PageInfoObserver pageInfoObserver) {
        baseWebView.removePageInfoObserver(pageInfoObserver);
    }

    public void showMain() {

    }

    public void loadUrl(String url) {
        // An empty URL or about:blank goes to showMain instead of the web view.
        if (StringUtil.isEmpty(url) || url.equals("about:blank")) {
            showMain();
        } else {
            baseWebView.loadUrl(url);
        }
    }

    public boolean canGoBack() {
        return baseWebView.canGoBack();
    }

    public void goBack() {
        baseWebView.goBack();
    }

    public int getCurrentIndexOfBackForwardList() {
        return baseWebView.copyBackForwardList().getCurrentIndex();
    }

    public boolean canGoForward() {
        return baseWebView.canGoForward();
    }

    public void goForward() {
        baseWebView.goForward();
    }

    public void destroy() {
        // Detaches before destroying the web view; baseWebView is null afterwards.
        ViewUtil.removeSelfFromParent(this);

        baseWebView.destroy();
        baseWebView = null;
    }
}
