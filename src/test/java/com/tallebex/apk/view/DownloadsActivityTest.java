/*
 * Robolectric tests drive DownloadsActivity against the download engine started by
 * DownloadHost.start. In two of the tests that engine talks to a loopback HttpServer. The first
 * test stops and resumes a download through a card's action button, checks the completed tab's
 * count, size and open intent, then deletes and removes the finished mission. The second builds
 * the screen over a mission stored as downloading and waits for its file to appear. The third
 * rebinds cards through edit mode and checks that one card's failure leaves the other card's state
 * alone. The helpers row and text read the first card of a tab after running the main looper for
 * 100 ms.
 */
package com.tallebex.apk.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.melsanor.downloadhelper.DownloadHost;
import com.melsanor.downloadhelper.bean.DownloadBean;
import com.melsanor.opensource.utils.FileUtil;
import com.sun.net.httpserver.HttpServer;
import com.tallebex.apk.R;
import com.tallebex.apk.model.DownloadAudio;
import com.tallebex.apk.model.DownloadMission;
import com.tallebex.apk.model.DownloadVideo;
import com.tallebex.apk.services.http.download.DownloadHandle;

import java.io.File;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.time.Duration;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class DownloadsActivityTest {
    /**
     * Length of the served clip in bytes. Every requested range end is clamped to SIZE - 1, and
     * the finished file must have exactly this length.
     */
    private static final int SIZE = 200_000;
    /**
     * Each handler that reaches the wait sends its second half only after the test counts this
     * down. If the connection has been dropped by then, that write lands in the catch.
     */
    private final CountDownLatch gate = new CountDownLatch(1);

    @Test
    public void downloadStopsResumesCompletesThenDeleteAndRemoveDropItsFile() throws Exception {
        DownloadHost.start(RuntimeEnvironment.getApplication());
        // a file whose ranged answers send half their bytes, then wait for the gate
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/clip.mp4", ex -> {
            try (OutputStream out = ex.getResponseBody()) {
                String range = ex.getRequestHeaders().getFirst("Range");
                // A request with no Range header gets the whole file, 0 to SIZE - 1. A header such
                // as bytes=100000-199999 has its bytes= prefix cut off and is split into start and
                // end.
                String[] se = range == null ? new String[]{"0", "" + (SIZE - 1)} : range.substring(6).split("-");
                // Clamping keeps a request past the end inside the file, so bytes=0-999999 gives
                // end 199999.
                int start = Integer.parseInt(se[0]), end = Math.min(Integer.parseInt(se[1]), SIZE - 1);
                ex.getResponseHeaders().set("Content-Range", "bytes " + start + "-" + end + "/" + SIZE);
                // A full answer is sent as 200 and a ranged one as 206. The declared length is the
                // whole slice, even though only half of it is written before the gate.
                ex.sendResponseHeaders(range == null ? 200 : 206, end - start + 1);
                // For the whole file the first write is 100000 bytes. For an odd slice of 3 bytes
                // it is 1 byte and the second write is 2, so the two halves always add up to the
                // slice.
                out.write(new byte[(end - start + 1) / 2]);
                // Flushing pushes the first half to the client, so progress shows while the
                // handler blocks on the gate.
                out.flush();
                gate.await();
                out.write(new byte[end - start + 1 - (end - start + 1) / 2]);
            } catch (Exception e) {
                // stopped
            }
        });
        // A cached pool lets the resumed request be served while the first handler is still
        // blocked on the gate.
        server.setExecutor(Executors.newCachedThreadPool());
        server.start();
        DownloadVideo video = new DownloadVideo();
        video.setUrl("http://127.0.0.1:" + server.getAddress().getPort() + "/clip.mp4");
        video.setFormat("MP4");
        video.setQuality("360p");
        video.setContentLength(SIZE);
        video.setFileName("Clip_360p.MP4");
        DownloadMission mission = new DownloadMission(video);
        mission.setTitle("Clip");
        // The download starts before the activity exists, so the screen has to pick up a mission
        // that is already running.
        new DownloadHandle(mission).downloadStart();

        DownloadsActivity activity = Robolectric.buildActivity(DownloadsActivity.class).setup().get();
        ViewPager pager = activity.findViewById(R.id.view_pager);
        View card = row(pager, 0);
        assertEquals("Clip", text(card, R.id.video_title));
        // The card is read afresh on each poll, since rebinding can replace the view held in card.
        DownloadHost.runUntil(() -> "Stop".equals(text(row(pager, 0), R.id.action)));
        // This stops the download while the server is held at the gate, so at most the first half
        // of the slice has arrived.
        row(pager, 0).findViewById(R.id.action).performClick();
        DownloadHost.runUntil(() -> "Start".equals(text(row(pager, 0), R.id.action)));
        // The gate opens only after the card shows Start, which makes sure the stop happened
        // mid-transfer.
        gate.countDown();
        row(pager, 0).findViewById(R.id.action).performClick();
        DownloadHost.runUntil(() -> DownloadMission.getDownloadCompleted().size() == 1);

        pager.setCurrentItem(1);
        TabLayout tabs = activity.findViewById(R.id.tab_layout);
        assertEquals("1", text(tabs.getTabAt(1).getCustomView(), R.id.download_count));
        card = row(pager, 1);
        assertEquals(FileUtil.formatFileSize(SIZE), text(card, R.id.download_size));
        // Tapping the card body must fire an ACTION_VIEW intent. Robolectric records the intent
        // rather than launching it.
        card.findViewById(R.id.item).performClick();
        assertEquals(Intent.ACTION_VIEW, shadowOf(activity).getNextStartedActivity().getAction());
        File file = new File(DownloadMission.getDownloadCompleted().get(0).getDownloadVideo().getSavePath());
        // Stopping and resuming together must yield exactly SIZE bytes, with no duplicated or
        // missing part.
        assertEquals(SIZE, file.length());

        // The completed card's action asks for confirmation. After it is accepted, the mission is
        // found first on tab 3, whose action needs a second confirmation.
        card.findViewById(R.id.action).performClick();
        confirm();
        pager.setCurrentItem(3);
        row(pager, 3).findViewById(R.id.action).performClick();
        confirm();
        // After both confirmations the file is gone and no deleted record remains.
        assertFalse(file.exists());
        assertTrue(DownloadMission.getDownloadDeleted().isEmpty());
        server.stop(0);
    }

    /**
     * Presses the positive button of the latest dialog, then idles the main looper so work posted
     * by the click finishes before the next check.
     */
    private static void confirm() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The first card of a tab's list, as the app lays it out in the frames of the next 100 ms. */
    private static View row(ViewPager pager, int tab) {
        // Takes the tab's fragment from the pager adapter and finds its video_list. The list may
        // have no child yet, in which case null is returned and text passes it through.
        RecyclerView list = ((DownloadFragment) ((androidx.fragment.app.FragmentPagerAdapter) pager.getAdapter()).getItem(tab))
                .getView().findViewById(R.id.video_list);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return list.getChildAt(0);
    }

    /**
     * A null card yields null, so runUntil predicates can poll before any row exists instead of
     * throwing.
     */
    private static String text(View card, int id) {
        return card == null ? null : ((TextView) card.findViewById(id)).getText().toString();
    }

    @Test
    public void anAudioDownloadUnknownToTheEngineRestartsIntoItsOwnFile() throws Exception {
        DownloadHost.start(RuntimeEnvironment.getApplication());
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/song.mp3", ex -> {
            // Answers with a plain 200 and all 1000 bytes, ignoring any range.
            ex.sendResponseHeaders(200, 1000);
            ex.getResponseBody().write(new byte[1000]);
            ex.close();
        });
        server.start();
        // a mission stored as downloading whose task the engine no longer has, as after a restart
        DownloadAudio audio = new DownloadAudio();
        audio.setUrl("http://127.0.0.1:" + server.getAddress().getPort() + "/song.mp3");
        audio.setFormat("MP3");
        audio.setQuality("320kbps");
        // A fresh temp folder means the file can only exist if this mission downloads it.
        audio.setSavePath(Files.createTempDirectory("downloads") + "/Song_320kbps.MP3");
        DownloadMission mission = new DownloadMission(audio);
        mission.setTitle("Song");
        mission.setPageStatus(DownloadMission.PAGE_STATUS_DOWNLOADING);
        mission.save();

        // The test only builds the screen, so the file can appear only if the screen restarts the
        // mission on its own.
        Robolectric.buildActivity(DownloadsActivity.class).setup();
        DownloadHost.runUntil(() -> new File(audio.getSavePath()).exists());
        server.stop(0);
    }

    @Test
    public void aCardBoundAgainFollowsOnlyTheMissionItShows() {
        DownloadHost.start(RuntimeEnvironment.getApplication());
        for (String name : new String[]{"A", "B"}) {
            // stored as paused, the engine's task with it; the host refuses them
            DownloadVideo video = new DownloadVideo();
            video.setUrl("http://127.0.0.1:1/" + name + ".mp4");
            video.setFormat("MP4");
            video.setQuality("360p");
            video.setFileName(name + "_360p.MP4");
            DownloadMission mission = new DownloadMission(video);
            mission.setTitle(name);
            mission.setPageStatus(DownloadMission.PAGE_STATUS_DOWNLOADING);
            mission.save();
            // Each mission gets an engine record under its URL, with a cache path named after it
            // and status 5.
            DownloadBean bean = new DownloadBean(video.getUrl(), RuntimeEnvironment.getApplication().getCacheDir() + "/" + name);
            bean.setStatus(5);
            bean.updateSelf();
        }
        DownloadsActivity activity = Robolectric.buildActivity(DownloadsActivity.class).setup().get();
        ViewPager pager = activity.findViewById(R.id.view_pager);
        // Four toggles leave edit mode off again. A layout pass follows each toggle, so the cards
        // are bound several times before the check.
        for (int i = 0; i < 4; i++) {
            activity.findViewById(R.id.edit_mode_switch).performClick();
            row(pager, 0);
        }
        // Only A, the first card, is started. It must end on Retry while B, the second child,
        // still shows Start.
        row(pager, 0).findViewById(R.id.action).performClick();
        DownloadHost.runUntil(() -> "Retry".equals(text(row(pager, 0), R.id.action)));
        // The parent of the first card is the list itself, which gives access to the second child.
        RecyclerView list = (RecyclerView) row(pager, 0).getParent();
        assertEquals("B", text(list.getChildAt(1), R.id.video_title));
        assertEquals("Start", text(list.getChildAt(1), R.id.action));
    }
}
