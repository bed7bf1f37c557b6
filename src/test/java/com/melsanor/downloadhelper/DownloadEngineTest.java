/*
 * Drives DownloadExecutor against an in-process HttpServer that serves a fixed random file. It
 * checks ranged multi-thread downloads, stop and resume, and error reporting. serve sends each
 * ranged answer in two halves and holds the second half behind the gate latch, so a test can stop
 * the download while every range thread is mid-transfer. ranges records each Range header for
 * later checks. DownloadHost prepares the platform in setUp, and its runUntil polls a condition
 * while running the main looper. EventBus delivers DownloadErrorEvent into errorMsg for the error
 * tests.
 */
package com.melsanor.downloadhelper;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import androidx.work.WorkManager;

import com.melsanor.downloadhelper.bean.DownloadThreadBean;
import com.melsanor.downloadhelper.event.DownloadErrorEvent;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Random;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DownloadEngineTest {
    /**
     * An odd size that does not split evenly across range threads, so the last range takes the
     * remainder.
     */
    private static final int SIZE = 100_003;
    private final byte[] data = new byte[SIZE];
    /**
     * Synchronized because the server's pooled handler threads append to it at the same time.
     */
    private final List<String> ranges = Collections.synchronizedList(new ArrayList<>());
    /**
     * Holds back the second half of every ranged answer until counted down; tearDown opens it so
     * no handler stays blocked.
     */
    private final CountDownLatch gate = new CountDownLatch(1);
    /**
     * Counts ranged answers whose first half has gone out; wholeSent counts full-file answers.
     */
    private final AtomicInteger halfSent = new AtomicInteger();
    private final AtomicInteger wholeSent = new AtomicInteger();
    /**
     * volatile because the test thread writes it and the server threads read it; errorMsg is set
     * on EventBus delivery and read in runUntil's condition.
     */
    private volatile boolean ignoreRanges;
    private volatile String errorMsg;
    private HttpServer server;
    private String base;
    private Application app;

    @Before
    public void setUp() throws IOException {
        app = RuntimeEnvironment.getApplication();
        DownloadHost.start(app);
        // Seed 1 gives the same file bytes on every run.
        new Random(1).nextBytes(data);
        // Port 0 lets the system choose a free port, which base reads back below.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/file", this::serve);
        server.createContext("/missing", ex -> {
            // 404 with length -1 sends no body at all.
            ex.sendResponseHeaders(404, -1);
            ex.close();
        });
        // A cached pool instead of the default dispatcher thread: serve blocks on the gate, so
        // each range request needs its own thread.
        server.setExecutor(Executors.newCachedThreadPool());
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    @After
    public void tearDown() {
        // Releases any handler still waiting on the gate before the server stops.
        gate.countDown();
        server.stop(0);
    }

    /**
     * The file; a ranged answer sends half its bytes, then the rest once the gate is open. While
     * ignoreRanges is set, every answer is the whole file.
     */
    private void serve(HttpExchange ex) {
        try (OutputStream out = ex.getResponseBody()) {
            String range = ex.getRequestHeaders().getFirst("Range");
            if (range == null || ignoreRanges) {
                ex.sendResponseHeaders(200, SIZE);
                out.write(data);
                wholeSent.incrementAndGet();
                return;
            }
            ranges.add(range);
            // Expects the form bytes=start-end with both numbers present.
            String[] se = range.substring("bytes=".length()).split("-");
            // end is clamped to the last byte, so a request reaching past the file gets only the
            // bytes that exist.
            int start = Integer.parseInt(se[0]), end = Math.min(Integer.parseInt(se[1]), SIZE - 1);
            ex.getResponseHeaders().set("Content-Range", "bytes " + start + "-" + end + "/" + SIZE);
            // The declared length covers the whole range, so the client keeps waiting for the rest
            // after the first half.
            ex.sendResponseHeaders(206, end - start + 1);
            // For a range 0-33333 that is 33334 bytes, of which half = 16667 go out before the
            // gate.
            int half = (end - start + 1) / 2;
            out.write(data, start, half);
            // Pushes the first half to the client before blocking, so the client has progress to
            // store when it is stopped.
            out.flush();
            halfSent.incrementAndGet();
            // After a stop the client may have closed the connection, so the write after the gate
            // can fail and is swallowed below.
            gate.await();
            out.write(data, start + half, end + 1 - start - half);
        } catch (IOException | InterruptedException e) {
            // the client has gone, as after a stop
        }
    }

    @Test
    public void rangesSplitByThreadCountAndResumeAfterStop() throws IOException {
        String url = base + "/file";
        File file = new File(app.getFilesDir(), "download/file.bin");
        DownloadExecutor executor = DownloadExecutor.getInstance();
        int threads = DownloadConstants.THREAD_COUNT_DOWNLOAD;
        executor.downloadStart(app, url, file.getPath());
        // Waits until every range thread has its first half, so the stop lands mid-transfer.
        DownloadHost.runUntil(() -> halfSent.get() == threads);
        executor.downloadStop(app, url);
        // stopped, and the stop's worker done
        DownloadHost.runUntil(() -> executor.getDownloadStatus(url) == DownloadConstants.STATUS_STOP && workDone());
        // Lets the held handlers try their second half; the stopped threads should by now have
        // closed their connections.
        gate.countDown();
        // each range thread stores how far it got, then ends
        DownloadHost.runUntil(() -> DownloadThreadBean.getDownloadThreadBeanByUrl(url).stream()
                .allMatch(t -> t.getThreadReadLength() > 0));
        // Starting the same URL and path again resumes from each thread's stored read length.
        executor.downloadStart(app, url, file.getPath());
        DownloadHost.runUntil(() -> executor.getDownloadStatus(url) == DownloadConstants.STATUS_FINISH);

        assertArrayEquals(data, Files.readAllBytes(file.toPath()));
        // With, say, 3 threads: share is 33334, and the ranges are 0-33333, 33334-66667 and
        // 66668-100002, the last one taking the remainder.
        int share = SIZE / threads;
        List<String> split = new ArrayList<>();
        for (int i = 0; i < threads; i++) {
            split.add("bytes=" + i * share + "-" + (i == threads - 1 ? SIZE - 1 : (i + 1) * share - 1));
        }
        // The first threads headers are the original split; they are compared as sets because the
        // threads race.
        assertEquals(new HashSet<>(split), new HashSet<>(ranges.subList(0, threads)));
        // One ranged request per thread before the stop and one after, with no retries.
        assertEquals(2 * threads, ranges.size());
        // after the stop each range asks only for the bytes it still lacks
        for (String resumed : ranges.subList(threads, 2 * threads)) {
            String end = resumed.substring(resumed.indexOf('-'));
            // 6 is the length of "bytes=".
            long start = Long.parseLong(resumed.substring(6, resumed.indexOf('-')));
            // Each resumed range keeps the end of some original range but starts later than it
            // did.
            assertTrue(resumed, split.stream().anyMatch(r -> r.endsWith(end)
                    && Long.parseLong(r.substring(6, r.indexOf('-'))) < start));
        }
    }

    /**
     * True once every WorkInfo tagged with DownloadWorker's class name is finished; an empty list
     * also counts as done, since allMatch holds on no elements.
     */
    private static boolean workDone() {
        try {
            return WorkManager.getInstance().getWorkInfosByTag(DownloadWorker.class.getName()).get()
                    .stream().allMatch(info -> info.getState().isFinished());
        } catch (Exception e) {
            // Turns the checked exceptions from Future.get into a test failure.
            throw new AssertionError(e);
        }
    }

    @Test
    public void nonOkAnswerMarksError() {
        // Registered so onDownloadErrorEvent fills errorMsg; it is unregistered once the event has
        // arrived.
        EventBus.getDefault().register(this);
        String url = base + "/missing";
        DownloadExecutor.getInstance().downloadStart(app, url, new File(app.getFilesDir(), "missing.bin").getPath());
        DownloadHost.runUntil(() -> errorMsg != null);
        EventBus.getDefault().unregister(this);
        // The message carries the server's status code.
        assertEquals("response code: 404", errorMsg);
        assertEquals(DownloadConstants.STATUS_ERROR, DownloadExecutor.getInstance().getDownloadStatus(url));
    }

    @Subscribe
    public void onDownloadErrorEvent(DownloadErrorEvent event) {
        errorMsg = event.getErrorMsg();
    }

    @Test
    public void aServerIgnoringRangesFailsTheDownloadWhichThenStartsAgain() throws IOException {
        EventBus.getDefault().register(this);
        String url = base + "/file";
        File file = new File(app.getFilesDir(), "whole.bin");
        DownloadExecutor executor = DownloadExecutor.getInstance();
        // Every request now gets the whole file with status 200 and no Content-Range.
        ignoreRanges = true;
        executor.downloadStart(app, url, file.getPath());
        // the prepare's request, then each range thread's four tries
        DownloadHost.runUntil(() -> wholeSent.get() == 1 + 4 * DownloadConstants.THREAD_COUNT_DOWNLOAD && errorMsg != null);
        EventBus.getDefault().unregister(this);
        assertEquals("response code: 200", errorMsg);
        assertEquals(DownloadConstants.STATUS_ERROR, executor.getDownloadStatus(url));

        ignoreRanges = false;
        // Opened here so the ranged answers of the restart complete without waiting.
        gate.countDown();
        // A start after an error must run to the end and leave the file byte for byte equal to
        // data.
        executor.downloadStart(app, url, file.getPath());
        DownloadHost.runUntil(() -> executor.getDownloadStatus(url) == DownloadConstants.STATUS_FINISH);
        assertArrayEquals(data, Files.readAllBytes(file.toPath()));
    }
}
