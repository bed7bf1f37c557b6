package com.tallebex.apk.model.respone;

/**
 * Answer of /api/v2/category: one page of a category.
 */
public class CategoryVideoRespone extends VideoListRespone<CategoryVideoRespone.DataBean> {
    /**
     * An empty subclass gives this answer its own item type; it adds no fields.
     */
    public static class DataBean extends VideoBean {
    }
}
