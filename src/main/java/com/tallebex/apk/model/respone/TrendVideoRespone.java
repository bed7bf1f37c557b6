/*
 * Typed page of trending videos; its items keep VideoBean's fields unchanged.
 */
package com.tallebex.apk.model.respone;

/**
 * Answer of /api/v2/trend.
 */
public class TrendVideoRespone extends VideoListRespone<TrendVideoRespone.DataBean> {
    public static class DataBean extends VideoBean {
    }
}
