/*
 * Runs the baselib flow end to end under Robolectric. A VideoDownloadProcesser parses LINK into
 * named groups of DownloadMission, and the groups are printed. The same link is then parsed a
 * second time and compared by identity with the first result. Finally VideoParser is asked for the
 * MP3 mission. Each asynchronous answer is stored in an AtomicReference that waitFor polls while
 * idling the main looper, so callbacks posted to the main thread get delivered. parse, describe
 * and waitFor are static and package-visible so VideoDownloadProcesserTest reuses them.
 */
package com.melsanor.baselib;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.melsanor.baselib.bean.DownloadMission;
import com.melsanor.baselib.bean.DownloadMultimediaInfo;
import com.melsanor.baselib.bean.DownloadVideo;
import com.melsanor.baselib.core.ParseResultCall;
import com.melsanor.baselib.core.VideoDownloadProcesser;
import com.melsanor.baselib.core.VideoParser;
import com.melsanor.opensource.base.BaseLoad;
import com.tallebex.apk.TestHosts;

import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Supplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The baselib library's example, not a test (run it with {@code mvn test -Dtest=BaselibExample}):
 * parses a watch link of the stand-in server into its download groups, parses it again (answered
 * from the cache), and asks for the video's MP3 at 256 kbps.
 */
@RunWith(RobolectricTestRunner.class)
public class BaselibExample {
    /**
     * Shared with VideoDownloadProcesserTest, which parses the same link.
     */
    static final String LINK = "https://www.youtube.com/watch?v=Hn5cW2rYx7E";

    @Test
    public void run() throws Exception {
        // Called before any parse, as each test that reuses parse also does.
        TestHosts.start();
        VideoDownloadProcesser processer = new VideoDownloadProcesser();
        // Blocks until one of the parse callbacks answers, or until waitFor gives up after its 300
        // polls.
        Map<String, List<DownloadMission>> groups = parse(processer, LINK);
        for (Map.Entry<String, List<DownloadMission>> group : groups.entrySet()) {
            System.out.println(group.getKey() + ":");
            for (DownloadMission mission : group.getValue()) {
                System.out.println("  " + describe(mission));
            }
        }
        // == compares identity, so this prints true only when the processer hands back the very
        // map object of the first parse, not an equal copy.
        System.out.println("Parsed again, answered from the cache: " + (parse(processer, LINK) == groups));

        // Stays null until loadSuccess runs; the AtomicReference carries the callback's value to
        // the polling thread.
        AtomicReference<DownloadMission> mp3 = new AtomicReference<>();
        // Only loadSuccess is overridden here, so nothing ever sets mp3 on failure and the wait
        // ends with waitFor's timeout error instead.
        VideoParser.getInstance().getMp3DownloadInfo(LINK, "256", new BaseLoad<DownloadMission>(null) {
            @Override
            public void loadSuccess(DownloadMission mission) {
                mp3.set(mission);
            }
        });
        System.out.println("MP3: " + describe(waitFor(mp3::get)));
    }

    /** The groups the processer gives for a link; failures end the wait with an error. */
    static Map<String, List<DownloadMission>> parse(VideoDownloadProcesser processer, String link) throws InterruptedException {
        // Holds either the map or the Throwable, so a single wait covers both callbacks.
        AtomicReference<Object> result = new AtomicReference<>();
        processer.parseUrlFromLocal(link, new ParseResultCall() {
            @Override
            public void onParseSuccess(Map<String, List<DownloadMission>> videoInfoMap) {
                result.set(videoInfoMap);
            }

            @Override
            public void onFailed(Throwable throwable) {
                result.set(throwable);
            }
        });
        Object answer = waitFor(result::get);
        // A failed parse becomes an AssertionError with the parser's exception as its cause.
        if (answer instanceof Throwable) throw new AssertionError("parse failed", (Throwable) answer);
        // Anything that is not a Throwable was set by onParseSuccess, so it is the map; the cast
        // is unchecked.
        return (Map<String, List<DownloadMission>>) answer;
    }

    /** "FORMAT quality size url", with the audio a video-only stream is paired with. */
    static String describe(DownloadMission mission) {
        DownloadVideo video = mission.getDownloadVideo();
        // A null video means an audio-only mission, which is described by its audio stream alone.
        if (video == null) return stream(mission.getDownloadAudio());
        // For a video-only stream paired with audio this gives, for example, "MP4 720p N bytes URL
        // + MP4 256kbps M bytes URL".
        return stream(video) + (video.getCombineAudio() == null ? "" : " + " + stream(video.getCombineAudio()));
    }

    private static String stream(DownloadMultimediaInfo stream) {
        return stream.getFormat() + " " + stream.getQuality() + " " + stream.getContentLength() + " bytes " + stream.getUrl();
    }

    /**
     * Polls up to 300 times with 50 ms sleeps, about 15 s in all. Each round first runs what is
     * queued on the main looper, then returns the first non-null value seen.
     */
    static <T> T waitFor(Supplier<T> value) throws InterruptedException {
        for (int i = 0; i < 300; i++) {
            // Runs what is queued on the main looper, where the answers may be posted; without
            // this the supplier could stay null.
            shadowOf(Looper.getMainLooper()).idle();
            T t = value.get();
            if (t != null) return t;
            Thread.sleep(50);
        }
        throw new AssertionError("no answer in 15 s");
    }
}
