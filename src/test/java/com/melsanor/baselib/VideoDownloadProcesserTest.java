/*
 * Checks VideoDownloadProcesser through BaselibExample's helpers. A normal parse must give a
 * Videos group and an Audios group in that order, and a second parse must return the cached map.
 * With the extractor address pointed at an unreachable port, the parse must still succeed and add
 * a Video-Only group.
 */
package com.melsanor.baselib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.melsanor.baselib.bean.DownloadMission;
import com.melsanor.baselib.core.VideoDownloadProcesser;
import com.melsanor.opensource.constants.ApiConstants;
import com.tallebex.apk.TestHosts;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class VideoDownloadProcesserTest {

    @Test
    public void aLinkGivesTheServersStreamsFilteredAndTheSecondParseIsCached() throws Exception {
        TestHosts.start();
        VideoDownloadProcesser processer = new VideoDownloadProcesser();
        Map<String, List<DownloadMission>> groups = BaselibExample.parse(processer, BaselibExample.LINK);

        // The watch page's video-only streams, each paired with its container's audio; the 160 kbps
        // audio falls under the 256 kbps floor.
        List<String> described = new ArrayList<>();
        for (List<DownloadMission> group : groups.values()) {
            for (DownloadMission mission : group) {
                // Strips each stream's size and URL, which vary between runs, leaving for example
                // "MP4 720p + MP4 256kbps".
                described.add(BaselibExample.describe(mission).replaceAll(" \\d+ bytes http\\S+", ""));
            }
        }
        // Compared as a List, so the map's iteration order must match insertion order.
        assertEquals(List.of("Videos", "Audios"), new ArrayList<>(groups.keySet()));
        assertEquals(List.of("MP4 360p + MP4 256kbps", "MP4 720p + MP4 256kbps", "WEBM 360p + WEBM 160kbps",
                "WEBM 720p + WEBM 160kbps", "MP4 256kbps"), described);
        DownloadMission audio = groups.get("Audios").get(0);
        // Fetches the audio URL directly so the server's Content-Length can be compared with the
        // mission's total length.
        HttpURLConnection file = (HttpURLConnection) new URL(audio.getDownloadAudio().getUrl()).openConnection();
        assertEquals(file.getContentLengthLong(), audio.getTotalContentLength());
        file.disconnect();

        // assertSame: the second parse must yield the identical map object.
        assertSame(groups, BaselibExample.parse(processer, BaselibExample.LINK));
    }

    @Test
    public void whenTheExtractorFailsTheServersVideoOnlyStreamsArePairedWithAudio() throws Exception {
        TestHosts.start();
        // Nothing listens on port 1 of the loopback address, so requests to the extractor fail and
        // the fallback path runs.
        ApiConstants.YOUTUBE_URL = "http://127.0.0.1:1";
        Map<String, List<DownloadMission>> groups = BaselibExample.parse(new VideoDownloadProcesser(), BaselibExample.LINK);

        // The fallback puts Video-Only between Videos and Audios.
        assertEquals(List.of("Videos", "Video-Only", "Audios"), new ArrayList<>(groups.keySet()));
        List<String> videoOnly = new ArrayList<>();
        for (DownloadMission mission : groups.get("Video-Only")) {
            videoOnly.add(BaselibExample.describe(mission).replaceAll(" \\d+ bytes http\\S+", ""));
        }
        // containsAll rather than equals: Video-Only may hold more missions than these four, in
        // any order.
        assertTrue(videoOnly.containsAll(List.of("MP4 360p + MP4 256kbps", "MP4 720p + MP4 256kbps",
                "WEBM 360p + WEBM 160kbps", "WEBM 720p + WEBM 160kbps")));
    }
}
