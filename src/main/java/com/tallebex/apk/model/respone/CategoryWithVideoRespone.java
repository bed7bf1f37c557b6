package com.tallebex.apk.model.respone;

import java.util.List;

/**
 * Answer of /api/v2/category-video: the home feed, one entry per category with its first videos
 * and the token of its next page.
 */
public class CategoryWithVideoRespone {
    private List<DataBeanX> data;

    public List<DataBeanX> getData() {
        return data;
    }

    public static class DataBeanX {
        /**
         * This is an Integer, so an id missing from the answer stays null, not 0.
         */
        private Integer category_id;
        private String category;
        /**
         * The token asks for this category's next page after the videos in data.
         */
        private String page_token;
        private List<DataBean> data;

        public Integer getCategory_id() {
            return category_id;
        }

        public String getCategory() {
            return category;
        }

        public String getPage_token() {
            return page_token;
        }

        public List<DataBean> getData() {
            return data;
        }

        /**
         * An empty subclass gives the feed its own item type; it adds no fields.
         */
        public static class DataBean extends VideoBean {
        }
    }
}
