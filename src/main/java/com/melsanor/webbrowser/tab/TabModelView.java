/*
 * An abstract FrameLayout that shows tabs as cards in a StackView and keeps that stack in step
 * with a TabModelImpl. Each operation (choose, return to the stack, dismiss, create) first updates
 * the model and then refreshes the StackAdapter with the model's tab list. Where a StackView
 * animation or scroll is involved, the matching did-hook and any follow-up run in its completion
 * Runnable. lockLayout is raised while most operations run, and both touch handlers swallow every
 * event while it is up. A tab opened in the background only updates the model; the adapter refresh
 * and the scroll to it wait until the next return to the stack.
 */
package com.melsanor.webbrowser.tab;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.melsanor.opensource.base.ListAdapter.BaseViewHolder;
import com.melsanor.opensource.utils.FileUtil;
import com.melsanor.opensource.utils.Utils;
import com.melsanor.webbrowser.adapter.StackAdapter;
import com.melsanor.webbrowser.bean.Tab;
import com.melsanor.webbrowser.constants.BrowserConstants;
import com.melsanor.webbrowser.page.PageView;
import com.melsanor.webbrowser.page.PageViewHelper;
import com.melsanor.webbrowser.view.StackView;

import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public abstract class TabModelView extends FrameLayout implements TabModelDelegate {
    /**
     * Created in init; it is the single source of the tab list and current index that every
     * operation reads before it refreshes the adapter.
     */
    protected TabModel tabModel;
    /**
     * checkTabsMax refuses creation once 8 tabs exist.
     */
    public final int TABS_MAX_COUNT = 8;
    protected StackAdapter stackAdapter;
    protected StackView stackView;
    private List<TabModelObserver> tabModelObservers = new ArrayList<>();
    /**
     * Raised for the length of choose, back, dismiss and create operations, and for choose and
     * back until their animation callbacks run; while it is true, onInterceptTouchEvent and
     * onTouchEvent consume all input.
     */
    private boolean lockLayout = false;
    /**
     * Set by createTabInbackground and cleared only inside backToTabModel's completion, which is
     * where the background tab's card first gets bound.
     */
    private boolean hasNewTab = false;

    public TabModelView(@NonNull Context context, @Nullable AttributeSet attrs,
                        StackView.StackViewDirection direction, float viewMaxScale,
                        float viewMinScale, float progressStart,
                        float progressStep, float progressStepMovingAcceleratedSpeed,
                        int overScrollOffsetCount) {
        super(context, attrs);
        init(direction, viewMaxScale, viewMinScale, progressStart, progressStep, progressStepMovingAcceleratedSpeed, overScrollOffsetCount);
    }

    public TabModelView(@NonNull Context context, StackView.StackViewDirection direction,
                        float viewMaxScale, float viewMinScale, float progressStart,
                        float progressStep, float progressStepMovingAcceleratedSpeed,
                        int overScrollOffsetCount) {
        super(context);
        init(direction, viewMaxScale, viewMinScale, progressStart, progressStep, progressStepMovingAcceleratedSpeed, overScrollOffsetCount);
    }

    private void init(StackView.StackViewDirection direction, float viewMaxScale, float viewMinScale,
                      float progressStart, float progressStep,
                      float progressStepMovingAcceleratedSpeed, int overScrollOffsetCount) {
        tabModel = new TabModelImpl();
        stackView = new StackView(getContext(), direction, viewMaxScale, viewMinScale,
                progressStart, progressStep, progressStepMovingAcceleratedSpeed);
        stackView.setOverScrollOffsetCount(overScrollOffsetCount);
        // Swiping a card away goes through the same dismissTab path as a programmatic dismissal,
        // so the model and the adapter stay in step.
        stackView.setOnChildDismissedListener(new StackView.OnChildDismissedListener() {
            @Override
            public void onChildDismissed(int position, View dismissView) {
                dismissTab(position);
            }
        });
        // getCustomPageView runs here, inside the superclass constructor, so a subclass
        // implementation cannot rely on its own field initializers having run yet.
        stackView.setPreviousViewAdnTargetView(getCustomPageView(), this);
        addView(stackView);
    }

    /**
     * stackAdapter stays null until this is called, so this must come before any operation that
     * refreshes the adapter.
     */
    public void setAdapter(StackAdapter stackAdapter) {
        this.stackAdapter = stackAdapter;
        stackView.setAdapter(stackAdapter);
        stackAdapter.setOnAdapterSelectTab(new StackAdapter.OnAdapterSelectTab() {
            @Override
            public void selectTab(Tab tab, int position, Runnable onCompleted) {
                chooseTab(tab);
            }
        });
        // The adapter's select callback is wired above, before this call, so the initial choice,
        // or the new tab created for an empty model, goes through the normal chooseTab flow.
        chooseBack();
    }

    private boolean checkTabsMax() {
        // Any creation path is refused once the list already holds TABS_MAX_COUNT tabs; for
        // example, with 8 tabs, 8 >= 8 is true.
        return tabModel.getTabs().size() >= TABS_MAX_COUNT;
    }

    @Override
    public void chooseTab(final Tab tab) {
        // StackView ignores a show while another card animation runs, and would never call back;
        // the whole choice is ignored instead.
        if (stackView.isAnimating()) return;
        lockLayout = true;
        int oldIndex = tabModel.currentIndex();
        Tab oldTab = null;
        BaseViewHolder oldHolder = null;
        // When no tab is current, oldTab and oldHolder stay null and are passed to both hooks as
        // null.
        if (oldIndex != TabModel.INVALID_TAB_INDEX) {
            oldTab = tabModel.getTabAt(oldIndex);
            oldHolder = stackView.getViewHolder(oldIndex);
        }
        // The model's current index is moved before the animation starts, so currentIndex already
        // reports the new tab while willChooseTab runs.
        final int newIndex = tabModel.getTabs().indexOf(tab);
        tabModel.setCurrentIndex(newIndex);
        final BaseViewHolder holder = stackView.getViewHolder(newIndex);
        willChooseTab(holder, oldHolder, tab, oldTab);
        // oldHolder and oldTab are reassigned above, so they are not effectively final and need
        // final copies before the anonymous Runnable can capture them.
        final BaseViewHolder finalOldHolder = oldHolder;
        final Tab finalOldTab = oldTab;
        stackView.selectTab(newIndex, new Runnable() {
            @Override
            public void run() {
                didChooseTab(holder, finalOldHolder, tab, finalOldTab);
                lockLayout = false;
            }
        });
    }

    @Override
    public void chooseBack() {
        if (Utils.checkListIsEmpty(tabModel.getTabs())) {
            //  创建新的tab
            createTab(null);
        } else {
            // When the model has no current tab, the first tab is chosen.
            int index = tabModel.currentIndex() == TabModel.INVALID_TAB_INDEX ? 0 : tabModel.currentIndex();
            chooseTab(tabModel.getTabs().get(index));
        }
    }

    @Override
    public void backToTabModel() {
        if (stackView.isAnimating()) return;
        lockLayout = true;
        final int index = tabModel.currentIndex();
        final Tab tab = tabModel.getTabAt(index);
        final BaseViewHolder holder = stackView.getViewHolder(index);
        willBackToTabModel(holder, tab);
        // The touch lock stays up until the stack animation finishes and the adapter has been
        // rebound.
        stackView.backToStackView(index, new Runnable() {
            @Override
            public void run() {
                // A background tab was added to the model without refreshing the adapter, so the
                // cards are rebound first and the view then scrolls to the last position; for
                // example, with 3 tabs it scrolls to position 2.
                if (hasNewTab) {
                    //  因为是后台打开的新tab
                    stackAdapter.onItemListChanged(tabModel.getTabs());
                    scrollToTab(tabModel.getCount() - 1);
                    hasNewTab = false;
                } else {
                    // The cards bind the model's current tabs, which hold each tab's last address.
                    stackAdapter.onItemListChanged(tabModel.getTabs());
                }
                didBackToTabModel(holder, tab);
                lockLayout = false;
            }
        });
    }

    @Override
    public void dismissTab(int position) {
        // Negative positions are ignored before the model or the view is touched.
        if (position < 0) {
            return;
        }
        lockLayout = true;
        final Tab dismissTab = tabModel.getTabs().get(position);
        // The holder is read before removal, because removing the tab and refreshing the adapter
        // shifts the positions that follow it.
        BaseViewHolder oldHolder = stackView.getViewHolder(position);
        willDismissTab(oldHolder, dismissTab);
        tabModel.removeTab(dismissTab);
        stackAdapter.onItemListChanged(tabModel.getTabs());
        // After removal the model decides which tab is current; its index is read back here
        // instead of being computed locally.
        int newIndex = tabModel.currentIndex();
        Tab newTab = tabModel.getTabAt(newIndex);
        /**
         *   待选tab和删除的tab不是一个就设为当前选中的。
         */
        if (newTab != null && !newTab.getId().equals(dismissTab.getId())) {
            stackView.setSelectTabIndex(newIndex);
            BaseViewHolder newHolder = stackView.getViewHolder(newIndex);
            didDismissTab(oldHolder, dismissTab, newHolder, newTab);
        }
        // A negative index falls back to scrolling to position 0.
        scrollToTab(newIndex < 0 ? 0 : newIndex);
        lockLayout = false;
        //  通知tab改变
        changedTabCount(tabModel.getCount());
    }

    @Override
    public void dismissAllTab() {
        //  移除所有tab
        tabModel.removeAllTabs();
        stackAdapter.onItemListChanged(tabModel.getTabs());
        changedTabCount(tabModel.getCount());
    }

    @Override
    public void createTab(String url) {
        if (checkTabsMax()) {
            onTabsIsExceedMaxCount();
            return;
        }
        lockLayout = true;
        final Tab newTab = tabModel.createTab(url);
        // The adapter is refreshed before the index lookup and the scroll, so the card for the new
        // tab exists to scroll to.
        stackAdapter.onItemListChanged(tabModel.getTabs());
        final int newIndex = tabModel.indexOf(newTab);
        stackView.scrollToPosition(newIndex, new Runnable() {
            @Override
            public void run() {
                // Released before chooseTab, which locks again until its animation ends.
                lockLayout = false;
                chooseTab(newTab);
                // The count is reported after chooseTab has started its animation, not after that
                // animation ends.
                changedTabCount(tabModel.getCount());
            }
        });
    }

    @Override
    public void createTabInbackground(String url) {
        if (checkTabsMax()) {
            onTabsIsExceedMaxCount();
            return;
        }
        lockLayout = true;
        // The adapter is not refreshed here; hasNewTab defers that refresh to backToTabModel.
        tabModel.createTabInbackground(url);
        changedTabCount(tabModel.getCount());
        lockLayout = false;
        //  因为是后台打开的新tab，需要记下有新tab打开了。
        hasNewTab = true;
    }

    @Override
    public void createIncognitoTab(String url) {
        if (checkTabsMax()) {
            onTabsIsExceedMaxCount();
            return;
        }
        // This follows the createTab flow (refresh, scroll, then choose) but does not raise
        // lockLayout around the scroll.
        final Tab newTab = tabModel.createIncognitoTab(url);
        stackAdapter.onItemListChanged(tabModel.getTabs());
        final int newIndex = tabModel.indexOf(newTab);
        stackView.scrollToPosition(newIndex, new Runnable() {
            @Override
            public void run() {
                chooseTab(newTab);
                changedTabCount(tabModel.getCount());
            }
        });
    }

    @Override
    public void scrollToTab(int position) {
        // This overload of scrollToPosition takes no completion callback.
        stackView.scrollToPosition(position);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        //返回true表示拦截 自身处理。
        if (lockLayout) {
            // Returning true here keeps every event from reaching the StackView and its cards
            // while an operation is running.
            return true;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (lockLayout) {
            return true;
        }
        return super.onTouchEvent(event);
    }

    public void saveAllTabState() {
        //  保存所有的Tab状态
        //  创建Bundle
        Bundle outBundle = new Bundle(ClassLoader.getSystemClassLoader());
        // Tabs without a live PageView are skipped, so they are missing from the saved bundle.
        for (Tab tab : tabModel.getTabs()) {
            //  这里就不过滤了
            PageView pageView = PageViewHelper.getInstance().findPageViewByTab(tab);
            if (pageView != null) {
                //  保存到bundle
                Bundle bundle = pageView.saveState();
                // Each tab's page state is stored under its own key; for example, a tab whose id
                // is 5 is stored as "TAB.bundle_5".
                outBundle.putBundle("TAB.bundle_" + tab.getId(), bundle);
            }
        }
        // bundle序列化保存到TABS.bundle
        FileUtil.writeBundleToStorage(outBundle, BrowserConstants.Path.BUNDLE_PATH + "TABS.bundle")
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe();
    }

    public void addObserver(TabModelObserver observer) {
        // A plain ArrayList add, so adding the same observer twice stores it twice; removeObserver
        // takes out one occurrence per call.
        this.tabModelObservers.add(observer);
    }

    public void removeObserver(TabModelObserver observer){
        this.tabModelObservers.remove(observer);
    }

    //------------------------------------- About TabModelViewDelegate
    public abstract void changedTabCount(int count);

    //------------------------------------- About Callback
    public abstract void onTabsIsExceedMaxCount();

    /**
     * Called before the selection animation, with the new index already set in the model;
     * oldHolder and oldTab are null when no tab was current.
     */
    public abstract void willChooseTab(final BaseViewHolder holder, BaseViewHolder oldHolder, Tab tab, Tab oldTab);

    public abstract void didChooseTab(final BaseViewHolder holder, BaseViewHolder oldHolder, Tab tab, Tab oldTab);

    public abstract void willCreatedTab(final BaseViewHolder holder, final Tab tab);

    public abstract void didCreatedTab(final BaseViewHolder holder, Tab tab);

    /**
     * Called before the return animation, with the holder and tab at the model's current index.
     */
    public abstract void willBackToTabModel(final BaseViewHolder holder, Tab tab);

    public abstract void didBackToTabModel(final BaseViewHolder holder, Tab tab);

    /**
     * Called while the dismissed tab is still in the model and the adapter has not yet been
     * refreshed.
     */
    public abstract void willDismissTab(final BaseViewHolder holder, Tab tab);

    /**
     * Reached only when a tab other than the dismissed one became current.
     */
    public abstract void didDismissTab(BaseViewHolder oldHolder, Tab dismissTab, BaseViewHolder newHolder, Tab newTab);

    public abstract View getCustomPageView();

    public abstract PageView createPageView(Tab tab);
}
