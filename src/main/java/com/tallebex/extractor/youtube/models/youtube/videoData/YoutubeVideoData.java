package com.tallebex.extractor.youtube.models.youtube.videoData;

/**
 * What the extractor read from a watch page: the video's details and its streams.
 */
public class YoutubeVideoData {
    private VideoDetails videoDetails;
    private StreamingData streamingData;

    public YoutubeVideoData(VideoDetails videoDetails, StreamingData streamingData) {
        this.videoDetails = videoDetails;
        this.streamingData = streamingData;
    }

    public VideoDetails getVideoDetails() {
        return videoDetails;
    }

    public StreamingData getStreamingData() {
        return streamingData;
    }
}
