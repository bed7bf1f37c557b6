/*
 * Typed page of search results; its items keep VideoBean's fields unchanged.
 */
package com.tallebex.apk.model.respone;

/**
 * Answer of /api/v2/search.
 */
public class SearchVideoRespone extends VideoListRespone<SearchVideoRespone.DataBean> {
    public static class DataBean extends VideoBean {
    }
}
