/*
 * Robolectric tests cover the sites screen and the web page. The first test adds a site through
 * the dialog behind the last grid item, checks that pressing OK before filling the form keeps the
 * dialog open, and follows the new site into WebActivity to see its address loaded. The second
 * opens a watch page, taps the floating button and waits for the download dialog to list a 720p
 * stream served by the hosts that TestHosts.start sets up.
 */
package com.tallebex.apk.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.GridView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.tallebex.apk.R;
import com.tallebex.apk.TestHosts;
import com.tallebex.apk.viewmodel.WebViewModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/**
 * J9 the web page's "download this video", J10 the sites page.
 */
@RunWith(RobolectricTestRunner.class)
public class SiteWebTest {

    @Test
    public void anAddedSiteIsListedAndOpensItsAddress() {
        SiteActivity activity = Robolectric.setupActivity(SiteActivity.class);
        GridView more = activity.findViewById(R.id.site_more_grid);
        int count = more.getAdapter().getCount();
        // The last grid item opens the add-site dialog. The count is taken before anything is
        // added.
        more.performItemClick(null, count - 1, 0);
        ShadowLooper.idleMainLooper();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        // Pressed before either field is filled, the positive button leaves the dialog open.
        assertTrue(dialog.isShowing());

        ((EditText) dialog.findViewById(R.id.site_title)).setText("Clips");
        ((EditText) dialog.findViewById(R.id.site_url)).setText("https://clips.example.org/");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(dialog.isShowing());
        // The grid is looked up again before the count is checked, which must be one higher after
        // saving.
        more = activity.findViewById(R.id.site_more_grid);
        assertEquals(count + 1, more.getAdapter().getCount());

        // The same position now opens the new site, so its intent carries the entered address.
        more.performItemClick(null, count - 1, 0);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals("https://clips.example.org/", intent.getStringExtra(WebViewModel.URL));
        // The recorded intent starts a real WebActivity, whose WebView shadow remembers the last
        // URL it loaded.
        WebActivity web = Robolectric.buildActivity(WebActivity.class, intent).setup().get();
        assertEquals("https://clips.example.org/", shadowOf((WebView) web.findViewById(R.id.web_view)).getLastLoadedUrl());
    }

    @Test
    public void theButtonOnAWatchPageShowsTheServersStreams() {
        TestHosts.start();
        // Storage permissions are granted before the page is opened.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebActivity.class)
                .putExtra(WebViewModel.URL, "https://m.youtube.com/watch?v=Hn5cW2rYx7E");
        WebActivity web = Robolectric.buildActivity(WebActivity.class, intent).setup().get();
        web.findViewById(R.id.fab).performClick();
        // The dialog fragment appears asynchronously under the tag download_info, so both its
        // presence and its 720p row are polled.
        TestHosts.waitFor(() -> web.getSupportFragmentManager().findFragmentByTag("download_info") != null);
        DialogFragment dialog = (DialogFragment) web.getSupportFragmentManager().findFragmentByTag("download_info");
        TestHosts.waitFor(() -> TestHosts.texts(dialog.getDialog().getWindow().getDecorView()).contains("720p"));
    }
}
