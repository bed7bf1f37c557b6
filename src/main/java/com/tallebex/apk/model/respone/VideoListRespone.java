package com.tallebex.apk.model.respone;

import java.util.List;

/**
 * A page of videos from the API host: status 200 means success, page_token asks for the next page
 * and total counts all matches (recommend and search only).
 */
public class VideoListRespone<T extends VideoBean> {
    /**
     * Check for 200 before reading data or page_token.
     */
    private int status;
    private String message;
    private String page_token;
    /**
     * Only recommend and search answers carry it; the others leave it at 0.
     */
    private long total;
    private List<T> data;

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public String getPage_token() {
        return page_token;
    }

    public long getTotal() {
        return total;
    }

    public List<T> getData() {
        return data;
    }
}
