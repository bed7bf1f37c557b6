/*
 * Robolectric tests open the download dialog from WatchLaterActivity's view model for a fixed
 * video, against hosts started by TestHosts.start, on a screen 1400dp tall. openDialog waits for
 * the download_info fragment and its Audios section. find searches the dialog's views for a
 * TextView with exactly the given text, and row climbs from a view to the RecyclerView child that
 * holds it. The tests check which streams are listed from the extractor or from the backend, MP3
 * conversion success, failure and retry, the downloaded and muxed files, and that a recreated
 * screen holds a single dialog.
 */
package com.tallebex.apk.view.dialogfragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Looper;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.melsanor.downloadhelper.DownloadHost;

import com.melsanor.opensource.constants.ApiConstants;
import com.sun.net.httpserver.HttpServer;
import com.melsanor.opensource.utils.SPUtil;
import com.tallebex.apk.R;
import com.tallebex.apk.TestHosts;
import com.tallebex.apk.constants.ConfigConstants;
import com.tallebex.apk.model.DownloadMission;
import com.tallebex.apk.model.Video;
import com.tallebex.apk.view.WatchLaterActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.io.File;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;

/**
 * J8: a video's download button lists the server's streams in the download dialog, through the
 * extractor or, when it fails, the backend; an MP3 row converts on a tap; the chosen streams
 * download, a video-only one muxed with its audio.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1400dp")
public class DownloadInfoDialogTest {
    /**
     * The screen the dialog opens over. setUp builds it, and the recreate test swaps in its
     * controller's instance.
     */
    private WatchLaterActivity activity;

    @Before
    public void setUp() {
        TestHosts.start();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        activity = Robolectric.setupActivity(WatchLaterActivity.class);
    }

    private View openDialog() {
        // The default video id, for tests that need no special server answer.
        return openDialog("Hn5cW2rYx7E");
    }

    private View openDialog(String videoId) {
        // Only the id changes between tests. The view model is asked to download this video, as a
        // tap on its button would.
        activity.getViewModel().onVideoDownloadClick(new Video("Acoustic Guitar Cover: River Song", videoId, "", "Nora Strings",
                "UCn0raStr1ngs8Jk4Lm2Pq7x", 98234L, "3:34", "", "2 days ago", "", 5120, 48));
        // waitFor hands back the polled fragment once it is no longer null.
        DialogFragment dialog = TestHosts.waitFor(() -> (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("download_info"));
        View window = dialog.getDialog().getWindow().getDecorView();
        // The Audios heading is taken as the sign that the stream lists are filled in.
        TestHosts.waitFor(() -> TestHosts.texts(window).contains("Audios"));
        return window;
    }

    @Test
    public void theExtractorsStreamsAreListedAndMp3Converts() {
        View window = openDialog();
        String texts = TestHosts.texts(window);
        // Each row reads as format and quality on separate lines, for example MP4 then 720p.
        for (String row : new String[]{"MP4\n360p", "MP4\n720p", "WEBM\n360p", "WEBM\n720p", "MP4\n256kbps"}) {
            assertTrue(row, texts.contains(row));
        }
        // audios under 256kbps are left out, and the extractor path has no Video-Only group
        assertFalse(texts.contains("160kbps"));
        assertFalse(texts.contains("Video-Only"));

        TextView mp3 = find(window, "MP3\n320kbps");
        ((View) mp3.getParent()).performClick();
        // Splitting on Tap to proceed gives two parts when the phrase occurs exactly once with
        // text after it.
        TestHosts.waitFor(() -> TestHosts.texts(window).split("Tap to proceed").length == 2);
        // The row's second child is the size, which after conversion must look like 3.4 MB or 812
        // KB.
        TextView size = (TextView) ((ViewGroup) find(window, "MP3\n320kbps").getParent()).getChildAt(1);
        assertTrue(size.getText().toString(), size.getText().toString().matches("[0-9.]+ [KM]?B"));
    }

    @Test
    public void anMp3RowTheServerRefusesOffersToTryAgain() {
        View window = openDialog("Pc7hV3mXw5Q"); // over 20 minutes: the server converts none
        ((View) find(window, "MP3\n320kbps").getParent()).performClick();
        TestHosts.waitFor(() -> TestHosts.texts(window).contains("Failed\nTap to try again"));

        ((View) find(window, "Failed").getParent()).performClick();
        // Tapping the Failed row brings back the MP3 label at once, before the retry fails again.
        assertTrue(TestHosts.texts(window).contains("MP3\n320kbps"));
        TestHosts.waitFor(() -> TestHosts.texts(window).contains("Failed\nTap to try again"));
    }

    @Test
    public void theBackendsStreamsAreListedWhenTheExtractorFails() {
        // Pointing this at loopback port 1, which takes no connections, makes the dialog fall back
        // to the backend's list.
        ApiConstants.YOUTUBE_URL = "http://127.0.0.1:1";
        String texts = TestHosts.texts(openDialog());
        // the backend's stream with sound is a video; its video-only streams are paired with audio
        assertTrue(texts, texts.contains("Videos\nMP4\n360p"));
        assertTrue(texts, texts.contains("Video-Only"));
        assertTrue(texts, texts.contains("MP4\n256kbps"));
    }

    @Test
    public void chosenStreamsDownloadToTheFolderAndVideoOnlyIsMuxed() throws Exception {
        DownloadHost.start(RuntimeEnvironment.getApplication());
        File folder = Files.createTempDirectory("my downloads").toFile(); // a space in the path
        // The download folder is set in preferences before the dialog opens.
        SPUtil.getInstance().put(ConfigConstants.DOWNLOAD_PATH, folder.getAbsolutePath());
        View window = openDialog("mQ3vT8kLp2A");
        // A 1080p stream and the 256kbps audio are chosen. row climbs up to the tappable list item
        // for each.
        row(find(window, "MP4\n1080p")).performClick();
        row(find(window, "MP4\n256kbps")).performClick();
        Menu menu = ((BottomNavigationView) window.findViewById(R.id.download_button)).getMenu();
        // Running the bottom menu's first item starts the chosen downloads.
        menu.performIdentifierAction(menu.getItem(0).getItemId(), 0);

        DownloadHost.runUntil(() -> DownloadMission.getDownloadCompleted().size() == 2);
        // above 720p the share prompt follows
        assertTrue(activity.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof ShareDialogFragment));
        for (DownloadMission stored : DownloadMission.getDownloadCompleted()) {
            if (stored.getMultimediaType() == DownloadMission.TYPE_VIDEO_ONLY) {
                assertEquals(DownloadMission.PROCESS_MUX_VIDEO_SUCCESS, stored.getProcessStatus());
                // ffprobe prints one codec type per stream, so a muxed file must show video and
                // then audio.
                Process probe = new ProcessBuilder("ffprobe", "-v", "error", "-show_entries", "stream=codec_type",
                        "-of", "csv=p=0", stored.getDownloadVideo().getSavePath()).start();
                assertEquals("video\naudio", new String(probe.getInputStream().readAllBytes()).trim());
            } else {
                File audio = new File(stored.getDownloadAudio().getSavePath());
                assertEquals(folder, audio.getParentFile());
                // The stored audio file's size must equal the content length recorded for it.
                assertEquals(stored.getDownloadAudio().getContentLength(), audio.length());
            }
        }
    }

    /**
     * Climbs parents until the next one is a RecyclerView, so the view must sit inside a list.
     */
    private static View row(View view) {
        while (!(view.getParent() instanceof RecyclerView)) view = (View) view.getParent();
        return view;
    }

    /**
     * Depth-first search in child order that returns the first match, or null when there is none.
     * contentEquals needs the whole label to match, line break included.
     */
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

    @Test
    public void theDialogComesBackOnceWhenTheScreenIsRecreated() {
        // A controller is kept so the screen can be recreated. Its activity replaces the one from
        // setUp, so openDialog targets it.
        ActivityController<WatchLaterActivity> controller = Robolectric.buildActivity(WatchLaterActivity.class).setup();
        activity = controller.get();
        openDialog();
        // After recreation exactly one DownloadInfoDialogFragment must exist, not a restored one
        // plus a new one, and it must still list streams.
        controller.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, controller.get().getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof DownloadInfoDialogFragment).count());
        DialogFragment dialog = (DialogFragment) controller.get().getSupportFragmentManager().findFragmentByTag("download_info");
        assertTrue(TestHosts.texts(dialog.getDialog().getWindow().getDecorView()).contains("MP4\n360p"));
    }

    @Test
    public void theMp3RowThatFailsIsTheOneShownFailed() throws Exception {
        CountDownLatch converting = new CountDownLatch(1);
        HttpServer parser = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        parser.createContext("/", ex -> {
            // 256kbps is refused at once while 320kbps is still converting
            if (!new String(ex.getRequestBody().readAllBytes()).contains("quality=256")) {
                try {
                    converting.await();
                } catch (InterruptedException e) {
                    // stopped
                }
            }
            ex.sendResponseHeaders(500, -1);
            ex.close();
        });
        parser.setExecutor(Executors.newCachedThreadPool());
        parser.start();
        View window = openDialog();
        // The parser address is set after the dialog opens and before either MP3 tap.
        ApiConstants.PARSE_TALLEBEX_URL = "http://127.0.0.1:" + parser.getAddress().getPort();
        ((View) find(window, "MP3\n320kbps").getParent()).performClick();
        ((View) find(window, "MP3\n256kbps").getParent()).performClick();
        // Only the 256kbps row may fail. The 320kbps row keeps its label while its request is
        // held.
        TestHosts.waitFor(() -> TestHosts.texts(window).contains("Failed\nTap to try again"));
        assertTrue(TestHosts.texts(window).contains("MP3\n320kbps"));
        // Releases the held request so its handler can finish before the server stops.
        converting.countDown();
        parser.stop(0);
    }
}
