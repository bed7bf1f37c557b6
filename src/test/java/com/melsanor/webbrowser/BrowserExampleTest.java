/*
 * Drives BrowserExampleActivity through its buttons, then checks the stored Tab, BackForward,
 * Bookmark and History records and what a fresh activity shows after a restart. press can type an
 * address, then clicks a button and lets two seconds of main-looper time pass. engineLoads reports
 * the last given URL to the WebViewClient as started and finished. The tab stack is reached
 * through the view tree: stack takes the first child of fl_browser's first child, and card picks a
 * tab card by index. Two smaller tests cover bookmark updates and a toolbar without a delegate.
 */
package com.melsanor.webbrowser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.melsanor.webbrowser.bean.BackForward;
import com.melsanor.webbrowser.bean.Bookmark;
import com.melsanor.webbrowser.bean.History;
import com.melsanor.webbrowser.bean.Tab;
import com.melsanor.webbrowser.example.BrowserExampleActivity;
import com.melsanor.webbrowser.page.PageContentManager;
import com.melsanor.webbrowser.page.PageView;
import com.melsanor.webbrowser.page.PageViewHelper;
import com.melsanor.webbrowser.toolbar.SelectionToolbar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowWebView;

import java.time.Duration;
import java.util.List;

/**
 * L1: the example opens two tabs, switches through the stack, goes back, bookmarks and closes a
 * tab; what it did is in the database and a restarted view shows the one tab left.
 */
@RunWith(RobolectricTestRunner.class)
public class BrowserExampleTest {
    // Robolectric's WebView only records the URLs it is given; nothing is fetched.
    private static final String FIRST = "http://127.0.0.1/first";
    private static final String SECOND = "http://127.0.0.1/second";
    /**
     * Used only by the closing test, as a third tab.
     */
    private static final String THIRD = "http://127.0.0.1/third";

    @Test
    public void createChooseBackBookmarkAndClose() {
        // setup takes the activity through create, start and resume.
        ActivityController<BrowserExampleActivity> controller = Robolectric.buildActivity(BrowserExampleActivity.class).setup();
        BrowserExampleActivity activity = controller.get();
        // Lets what the activity posted during setup run before the first press.
        idle();
        press(activity, R.id.bt_go, FIRST);
        // Reports FIRST as loaded in tab 0; the WebView is kept to check the back step later.
        WebView first = engineLoads(0);
        press(activity, R.id.bt_new_tab, SECOND);
        // The new tab, at index 1, was given SECOND.
        assertEquals(SECOND, shadowOf(engineLoads(1)).getLastLoadedUrl());

        // Opens the tab stack; tapping card 0 chooses the first tab again.
        press(activity, R.id.bt_tabs, null);
        card(activity, 0).performClick();
        idle();
        // Tab 0 now goes to SECOND, so its history is FIRST then SECOND.
        press(activity, R.id.bt_go, SECOND);
        engineLoads(0);
        // the stack's card shows the tab's current address
        press(activity, R.id.bt_tabs, null);
        assertEquals(SECOND, ((TextView) card(activity, 0).findViewById(R.id.tv_title)).getText().toString());
        card(activity, 0).performClick();
        idle();
        // Back must hand FIRST to the same WebView again.
        press(activity, R.id.bt_back, null);
        assertEquals(FIRST, shadowOf(first).getLastLoadedUrl());
        // Reports that load so the tab's current entry moves back to FIRST.
        engineLoads(0);
        // Bookmarks the current page, FIRST, as checked below.
        press(activity, R.id.bt_bookmark, null);

        press(activity, R.id.bt_tabs, null);
        // Closes the second card, the tab opened with SECOND, leaving tab 0.
        card(activity, 1).findViewById(R.id.ib_close).performClick();
        idle();
        List<Tab> tabs = Tab.getAllTabs();
        assertEquals(1, tabs.size());
        assertEquals(FIRST, tabs.get(0).getQuery());
        // The remaining tab sits at entry 0 of its two entries, with SECOND kept as the forward
        // entry.
        assertEquals(0, tabs.get(0).getCurrentBackForwardIndex());
        List<BackForward> entries = BackForward.getBackForwardList(tabs.get(0).getId());
        assertEquals(SECOND, entries.get(1).getUrl());
        assertEquals(2, entries.size());
        assertNotNull(Bookmark.getBookmarkByUrl(FIRST));
        // SECOND reached history through the loads reported above.
        assertNotNull(History.getHistoryByUrl(SECOND));

        // Destroys the activity, so the next one must rebuild its tabs from the stored records.
        controller.pause().stop().destroy();
        ActivityController<BrowserExampleActivity> again = Robolectric.buildActivity(BrowserExampleActivity.class).setup();
        BrowserExampleActivity restarted = again.get();
        idle();
        assertEquals(1, stack(restarted).getChildCount());
        PageView page = PageViewHelper.getInstance().findPageViewByTab(tabs.get(0));
        // The rebuilt page keeps the stored position: at the first entry, with SECOND ahead.
        assertFalse(page.canGoBack());
        assertTrue(page.canGoForward());
        again.pause().stop().destroy();
    }

    private static void idle() {
        // Advances the main looper's clock by 2 s, running every task due within that time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    private static void press(BrowserExampleActivity activity, int button, String address) {
        if (address != null) {
            ((EditText) activity.findViewById(R.id.et_address)).setText(address);
        }
        activity.findViewById(button).performClick();
        idle();
    }

    private static ViewGroup stack(BrowserExampleActivity activity) {
        // Relies on the browser view being fl_browser's first child and the stack being its first
        // child.
        ViewGroup browser = (ViewGroup) ((ViewGroup) activity.findViewById(R.id.fl_browser)).getChildAt(0);
        return (ViewGroup) browser.getChildAt(0);
    }

    private static ViewGroup card(BrowserExampleActivity activity, int index) {
        return (ViewGroup) stack(activity).getChildAt(index);
    }

    /**
     * Does what the web engine does once the page it was last given has loaded.
     */
    private static WebView engineLoads(int tabIndex) {
        // Tabs are matched by position in Tab.getAllTabs, and the PageView's first child is taken
        // to be its WebView.
        PageView page = PageViewHelper.getInstance().findPageViewByTab(Tab.getAllTabs().get(tabIndex));
        WebView web = (WebView) page.getChildAt(0);
        ShadowWebView engine = shadowOf(web);
        // Called in the order a web engine uses, both with the URL last given to the WebView.
        engine.getWebViewClient().onPageStarted(web, engine.getLastLoadedUrl(), null);
        engine.getWebViewClient().onPageFinished(web, engine.getLastLoadedUrl());
        return web;
    }

    @Test
    public void closeThenRestartOpensTheTabLeftChosen() {
        ActivityController<BrowserExampleActivity> controller = Robolectric.buildActivity(BrowserExampleActivity.class).setup();
        BrowserExampleActivity activity = controller.get();
        idle();
        press(activity, R.id.bt_go, FIRST);
        press(activity, R.id.bt_new_tab, SECOND);
        // Three tabs now exist, holding FIRST, SECOND and THIRD.
        press(activity, R.id.bt_new_tab, THIRD);
        press(activity, R.id.bt_tabs, null);
        card(activity, 0).performClick();
        idle();
        // closing the third tab chooses the second; a tap on a card while it closes is ignored
        press(activity, R.id.bt_tabs, null);
        // Card 2 is the tab opened with THIRD; the tap on card 0 follows before any idling.
        card(activity, 2).findViewById(R.id.ib_close).performClick();
        card(activity, 0).performClick();
        idle();
        assertTrue(card(activity, 1).getScaleX() < 1);
        List<Tab> tabs = Tab.getAllTabs();
        // indexOf uses Tab's equals against a Tab built with THIRD; -1 means no stored tab
        // matches.
        assertEquals(-1, tabs.indexOf(new Tab(THIRD, 0, false, false)));

        controller.pause().stop().destroy();
        ActivityController<BrowserExampleActivity> restarted = Robolectric.buildActivity(BrowserExampleActivity.class).setup();
        idle();
        // After the restart the second tab, the one left chosen, has a PageView, and the first has
        // none.
        assertNotNull(PageViewHelper.getInstance().findPageViewByTab(tabs.get(1)));
        assertNull(PageViewHelper.getInstance().findPageViewByTab(tabs.get(0)));
        restarted.pause().stop().destroy();
    }

    @Test
    public void bookmarkOfItsOwnAddressKeepsIconAndUpdates() {
        PageContentManager bookmarks = new PageContentManager();
        // Shares FIRST as a prefix, yet must keep its own title when FIRST is updated.
        bookmarks.addBookmark(FIRST + "/more", "more", null);
        // A 1×1 bitmap gives the bookmark an icon to store, so an icon path must be set.
        assertTrue(bookmarks.addBookmark(FIRST, "first", Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)));
        assertNotNull(Bookmark.getBookmarkByUrl(FIRST).getIconPath());
        // put on an existing URL replaces its title.
        Bookmark.put("renamed", FIRST, null);
        assertEquals("renamed", Bookmark.getBookmarkByUrl(FIRST).getTitle());
        assertEquals("more", Bookmark.getBookmarkByUrl(FIRST + "/more").getTitle());
    }

    @Test
    public void selectionToolbarWithoutDelegateShowsItsTitle() {
        ActivityController<BrowserExampleActivity> controller = Robolectric.buildActivity(BrowserExampleActivity.class).setup();
        SelectionToolbar<Tab> toolbar = new SelectionToolbar<>(controller.get());
        // No delegate is passed; the title still comes from the given string resource.
        toolbar.initSelectionToolbar(null, R.string.browser_tabs_max, 0, 0);
        assertEquals(controller.get().getString(R.string.browser_tabs_max), toolbar.getTitle().toString());
        controller.pause().stop().destroy();
    }
}
