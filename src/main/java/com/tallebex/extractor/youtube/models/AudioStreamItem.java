package com.tallebex.extractor.youtube.models;

/**
 * An audio-only stream with its bitrate in bits per second.
 */
public class AudioStreamItem extends StreamItem {
    private long bitrate;

    public AudioStreamItem(String url, String mimeType, long contentLength, long bitrate) {
        super(url, mimeType, contentLength);
        this.bitrate = bitrate;
    }

    public long getBitrate() {
        return bitrate;
    }
}
