/*
 * Keeps up to ten live PageViews in a static LruCache keyed by tab id, reached through a lazily
 * created shared instance. The cache is built on the first addPageView. When the size limit evicts
 * a view, that view is destroyed, but removePageView or a put for the same id drops the entry
 * without destroying it.
 */
package com.melsanor.webbrowser.page;

import android.util.LruCache;

import androidx.annotation.NonNull;

import com.melsanor.webbrowser.bean.Tab;

public class PageViewHelper {

	private final int MAX_COUNT = 10;
	private static LruCache<Long, PageView> activePageViewCache;
    private static PageViewHelper INSTANCE;

    public PageViewHelper() {
        
    }

    public synchronized static PageViewHelper getInstance() {
    	if (INSTANCE == null) {
    		INSTANCE = new PageViewHelper();
    	}
        return INSTANCE;
    }

    public void addPageView(PageView pageView) {
		if (activePageViewCache == null) {
			activePageViewCache = new LruCache<Long, PageView>(MAX_COUNT) {
				@Override
				protected void entryRemoved(boolean evicted, Long key, PageView oldValue, PageView newValue) {
					super.entryRemoved(evicted, key, oldValue, newValue);
					if (evicted && oldValue != null) {
						oldValue.destroy();
					}
				}
			};
		}
		activePageViewCache.put(pageView.getTab().getId(), pageView);
    }

    public void removePageView(Tab tab) {
        if (activePageViewCache != null) {
            activePageViewCache.remove(tab.getId());
        }
    }

    public PageView findPageViewByTab(@NonNull Tab tab) {
		PageView pageView = null;
		if (activePageViewCache != null && activePageViewCache.size() > 0) {
			// A hit also marks the view most recently used, delaying its eviction.
			pageView = activePageViewCache.get(tab.getId());
		}
		return pageView;
	}

}
