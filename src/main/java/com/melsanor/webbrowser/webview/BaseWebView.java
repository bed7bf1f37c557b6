/*
 * Wraps a WebView around one tab's stored back/forward list instead of the WebView's own history.
 * The two client callbacks pass events to the observer lists. A page start sends onStart and the
 * url, while progress, title and icon events go straight through. A finished page is first pushed
 * onto the stored list, then given to the history listener, then reported as finished. Going back
 * or forward moves the stored index, writes it into the tab and loads that entry's url; the push
 * check keeps such a load from adding a duplicate entry.
 */
package com.melsanor.webbrowser.webview;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.MotionEvent;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.melsanor.webbrowser.bean.BackForward;
import com.melsanor.webbrowser.bean.Tab;
import com.melsanor.webbrowser.page.PageBackForward;
import com.melsanor.webbrowser.page.PageBackForwardImpl;
import com.melsanor.webbrowser.page.PageInfoObserver;
import com.melsanor.webbrowser.page.PageProgressObserver;

import java.util.ArrayList;
import java.util.List;

/**
 * The web view of one tab. It passes the page's progress, url, title and icon to its observers,
 * reports each finished page to the history listener, and keeps the tab's back/forward list in
 * the database (PageBackForward), so going back and forward works again after a restart.
 */
public class BaseWebView extends WebView {

    /**
     * The tab keeps the stored back/forward index, and every change to the list's position is
     * written back into it and saved.
     */
    private final Tab tab;
    private final PageBackForward pageBackForward;
    private final List<PageProgressObserver> pageProgressObservers = new ArrayList<>();
    private final List<PageInfoObserver> pageInfoObservers = new ArrayList<>();
    private OnHistoryListener onHistoryListener;
    /**
     * Starts true, so a new page takes touches until setTouchable(false) is called.
     */
    private boolean touchable = true;

    public BaseWebView(Context context, Tab tab) {
        super(context);
        this.tab = tab;
        pageBackForward = new PageBackForwardImpl(tab.getId());
        // The list starts at its first entry; the tab remembers where it stood.
        pageBackForward.goBackOrForward(tab.getCurrentBackForwardIndex());
        setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                for (PageProgressObserver observer : pageProgressObservers) {
                    observer.onStart();
                }
                for (PageInfoObserver observer : pageInfoObservers) {
                    observer.onReceiverUrl(url);
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // The push runs before the history listener and before onFinish, so anything
                // reacting to the finish sees the list already updated.
                pushBackForward(url, view.getTitle());
                if (onHistoryListener != null) {
                    onHistoryListener.addHistory(url, view.getTitle());
                }
                for (PageProgressObserver observer : pageProgressObservers) {
                    observer.onFinish();
                }
            }
        });
        setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                for (PageProgressObserver observer : pageProgressObservers) {
                    observer.onProgress(newProgress);
                }
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                for (PageInfoObserver observer : pageInfoObservers) {
                    observer.onReceiverTitle(title);
                }
            }

            @Override
            public void onReceivedIcon(WebView view, Bitmap icon) {
                for (PageInfoObserver observer : pageInfoObservers) {
                    observer.onReceiverIcon(icon);
                }
            }
        });
    }

    /**
     * A page that is already the current entry (reloaded, or reached by going back or forward)
     * adds no entry.
     */
    private void pushBackForward(String url, String title) {
        // Example: the list is [a, b] at index 1, and b finishes again after a reload or after
        // goBack from c. The url matches entry 1, so nothing is pushed. The size test also keeps
        // get from running on an empty list or past its end.
        List<BackForward> list = pageBackForward.getBackForwardList(tab.getId());
        int index = pageBackForward.getCurrentIndex();
        if (index < list.size() && list.get(index).getUrl().equals(url)) {
            return;
        }
        pageBackForward.push(url, title);
        // Only a real push changes the saved index; a skipped duplicate leaves the tab untouched.
        saveBackForwardIndex();
    }

    private void saveBackForwardIndex() {
        tab.setCurrentBackForwardIndex(pageBackForward.getCurrentIndex());
        tab.save();
    }

    private void loadBackForward(BackForward backForward) {
        // Saving before the load starts keeps the tab's stored position right even if the page
        // never finishes loading.
        saveBackForwardIndex();
        super.loadUrl(backForward.getUrl());
    }

    @Override
    public boolean canGoBack() {
        // Answers from the stored list rather than from the WebView's own history.
        return pageBackForward.canGoBack();
    }

    @Override
    public void goBack() {
        if (canGoBack()) {
            // The stored index moves first, and the returned entry's url is then loaded.
            loadBackForward(pageBackForward.goBack());
        }
    }

    @Override
    public boolean canGoForward() {
        return pageBackForward.canGoForward();
    }

    @Override
    public void goForward() {
        if (canGoForward()) {
            loadBackForward(pageBackForward.goForward());
        }
    }

    public void setOnHistoryListener(OnHistoryListener onHistoryListener) {
        this.onHistoryListener = onHistoryListener;
    }

    public void addPageProgressObserver(PageProgressObserver observer) {
        pageProgressObservers.add(observer);
    }

    public void addPageInfoObserver(PageInfoObserver observer) {
        pageInfoObservers.add(observer);
    }

    public void removePageInfoObserver(PageInfoObserver observer) {
        pageInfoObservers.remove(observer);
    }

    /**
     * While not touchable, touches pass through to the views under the page.
     */
    public void setTouchable(boolean touchable) {
        this.touchable = touchable;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Short-circuits: while not touchable the WebView never sees the event and false is
        // returned, so the event is left unconsumed.
        return touchable && super.dispatchTouchEvent(ev);
    }

    public void turnHardwareAcceleration(boolean on) {
        // Software layers are drawn by the CPU; hardware layers are kept as GPU textures.
        setLayerType(on ? LAYER_TYPE_HARDWARE : LAYER_TYPE_SOFTWARE, null);
    }

    /**
     * Called once for each finished page, after the back/forward list has been updated, with the
     * url and the WebView's title at that moment.
     */
    public interface OnHistoryListener {
        void addHistory(String url, String title);
    }
}
