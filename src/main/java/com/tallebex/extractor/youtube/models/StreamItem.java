package com.tallebex.extractor.youtube.models;

/**
 * One adaptive stream of a video page: its address, the container (extension) and codec taken
 * from the mime type, and its size in bytes.
 */
public class StreamItem {
    private String url;
    private String extension;
    private String codec;
    private long contentLength;

    public StreamItem(String url, String mimeType, long contentLength) {
        this.url = url;
        // e.g. video/mp4; codecs="avc1.4d401e" gives mp4 and avc1.4d401e
        String[] typeAndCodecs = mimeType.split(";");
        this.extension = typeAndCodecs[0].substring(typeAndCodecs[0].indexOf('/') + 1).trim();
        this.codec = typeAndCodecs.length > 1 ? typeAndCodecs[1].replaceAll(".*codecs=\"?([^\"]*)\"?.*", "$1").trim() : "";
        this.contentLength = contentLength;
    }

    public String getUrl() {
        return url;
    }

    public String getExtension() {
        return extension;
    }

    public String getCodec() {
        return codec;
    }

    public long getContentLength() {
        return contentLength;
    }
}
