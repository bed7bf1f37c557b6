package com.tallebex.apk.view.dialogfragment;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.melsanor.opensource.constants.ApiConstants;
import com.tallebex.apk.TestHosts;
import com.tallebex.apk.model.Video;
import com.tallebex.apk.view.WatchLaterActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * J8: a video's download button lists the server's streams in the download dialog, through the
 * extractor or, when it fails, the backend; an MP3 row converts on a tap.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1400dp")
public class DownloadInfoDialogTest {
    private WatchLaterActivity activity;

    @Before
    public void setUp() {
        TestHosts.start();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        activity = Robolectric.setupActivity(WatchLaterActivity.class);
    }

    private View openDialog() {
        activity.getViewModel().onVideoDownloadClick(new Video("Acoustic Guitar Cover: River Song", "Hn5cW2rYx7E", "", "Nora Strings",
                "UCn0raStr1ngs8Jk4Lm2Pq7x", 98234L, "3:34", "", "2 days ago", "", 5120, 48));
        DialogFragment dialog = TestHosts.waitFor(() -> (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("download_info"));
        View window = dialog.getDialog().getWindow().getDecorView();
        TestHosts.waitFor(() -> TestHosts.texts(window).contains("Audios"));
        return window;
    }

    @Test
    public void theExtractorsStreamsAreListedAndMp3Converts() {
        View window = openDialog();
        String texts = TestHosts.texts(window);
        for (String row : new String[]{"MP4\n360p", "MP4\n720p", "WEBM\n360p", "WEBM\n720p", "MP4\n256kbps"}) {
            assertTrue(row, texts.contains(row));
        }
        // audios under 256kbps are left out, and the extractor path has no Video-Only group
        assertFalse(texts.contains("160kbps"));
        assertFalse(texts.contains("Video-Only"));

        TextView mp3 = find(window, "MP3\n320kbps");
        ((View) mp3.getParent()).performClick();
        TestHosts.waitFor(() -> TestHosts.texts(window).split("Tap to proceed").length == 2);
        TextView size = (TextView) ((ViewGroup) find(window, "MP3\n320kbps").getParent()).getChildAt(1);
        assertTrue(size.getText().toString(), size.getText().toString().matches("[0-9.]+ [KM]?B"));
    }

    @Test
    public void theBackendsStreamsAreListedWhenTheExtractorFails() {
        ApiConstants.YOUTUBE_URL = "http://127.0.0.1:1";
        String texts = TestHosts.texts(openDialog());
        // the backend's stream with sound is a video; its video-only streams are paired with audio
        assertTrue(texts, texts.contains("Videos\nMP4\n360p"));
        assertTrue(texts, texts.contains("Video-Only"));
        assertTrue(texts, texts.contains("MP4\n256kbps"));
    }

    private static TextView find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return (TextView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
