package com.tallebex.extractor.youtube.models.youtube.videoData;

import com.tallebex.extractor.youtube.models.AudioStreamItem;
import com.tallebex.extractor.youtube.models.VideoStreamItem;

import java.util.List;

/**
 * The adaptive streams of a video, split into video-only and audio-only ones.
 */
public class StreamingData {
    private List<VideoStreamItem> videoStreamItems;
    private List<AudioStreamItem> audioStreamItems;

    public StreamingData(List<VideoStreamItem> videoStreamItems, List<AudioStreamItem> audioStreamItems) {
        this.videoStreamItems = videoStreamItems;
        this.audioStreamItems = audioStreamItems;
    }

    public List<VideoStreamItem> getVideoStreamItems() {
        return videoStreamItems;
    }

    public List<AudioStreamItem> getAudioStreamItems() {
        return audioStreamItems;
    }
}
