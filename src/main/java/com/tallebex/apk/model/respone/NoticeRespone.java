package com.tallebex.apk.model.respone;

/**
 * Answer of /api/v2/notice: status 1 with a non-empty content means a notice is to be shown.
 */
public class NoticeRespone {
    /**
     * Read data only when the status is 1; data may be absent otherwise.
     */
    private int status;
    private DataBean data;

    public int getStatus() {
        return status;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * A status of 1 with empty content shows no notice.
         */
        private String content;

        public String getContent() {
            return content;
        }
    }
}
