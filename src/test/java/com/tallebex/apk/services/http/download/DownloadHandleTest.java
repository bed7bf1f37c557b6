package com.tallebex.apk.services.http.download;

import static org.junit.Assert.assertEquals;

import com.melsanor.downloadhelper.DownloadHost;
import com.tallebex.apk.event.MuxSuccessEvent;
import com.tallebex.apk.model.DownloadAudio;
import com.tallebex.apk.model.DownloadMission;
import com.tallebex.apk.model.DownloadVideo;
import com.tallebex.stubserver.StubServer;

import java.io.IOException;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DownloadHandleTest {
    private volatile DownloadMission muxed;

    @Test
    public void videoOnlyMissionEndsAsOneMuxedFile() throws IOException {
        DownloadHost.start(RuntimeEnvironment.getApplication());
        String media = StubServer.start() + "/media/Hn5cW2rYx7E/";
        DownloadVideo video = new DownloadVideo();
        video.setUrl(media + "mp4-720p.mp4");
        video.setFormat("MP4");
        video.setFileName("River_Song_720p.MP4");
        DownloadAudio audio = new DownloadAudio();
        audio.setUrl(media + "mp4-256kbps.m4a");
        audio.setFormat("MP4");
        audio.setFileName("River_Song_256kbps.MP4");
        DownloadMission mission = new DownloadMission(video, audio);
        mission.setTitle("River Song");
        mission.setDuration("3000");

        EventBus.getDefault().register(this);
        new DownloadHandle(mission).downloadStart();
        DownloadHost.runUntil(() -> muxed != null);
        EventBus.getDefault().unregister(this);

        DownloadMission stored = DownloadMission.getDownloadVideoById(mission.getId());
        assertEquals(DownloadMission.PAGE_STATUS_COMPLETED, stored.getPageStatus());
        assertEquals(DownloadMission.PROCESS_MUX_VIDEO_SUCCESS, stored.getProcessStatus());
        Process probe = new ProcessBuilder("ffprobe", "-v", "error", "-show_entries", "stream=codec_type",
                "-of", "csv=p=0", stored.getDownloadVideo().getSavePath()).start();
        assertEquals("video\naudio", new String(probe.getInputStream().readAllBytes()).trim());
    }

    @Subscribe
    public void onMuxSuccessEvent(MuxSuccessEvent event) {
        muxed = event.getDownloadMission();
    }
}
