package com.melsanor.baselib.bean.respones;

/**
 * Answer of the parse host's /convert2mp3/: status "-1" is a refusal; otherwise the MP3's url, the
 * quality asked for (a bare number such as "256"), its size and the source page's name, image and
 * address.
 */
public class MP3InfoRespone {
    /**
     * Compared as a string: a refusal is "-1", not the number -1.
     */
    private String status;
    private String url;
    private String quality;
    /**
     * A primitive long, so an absent size reads 0, never null.
     */
    private long size;
    private String name;
    private String image;
    private String page;

    public String getStatus() {
        return status;
    }

    public String getUrl() {
        return url;
    }

    public String getQuality() {
        return quality;
    }

    public long getSize() {
        return size;
    }

    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
    }

    public String getPage() {
        return page;
    }
}
