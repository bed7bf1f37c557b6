/*
 * Download task stored as a LitePal row, with lookups by url, by id or for all rows, and
 * updateSelf choosing between insert and update. Each instance holds the url, the save path, the
 * total byte size and an int status.
 */
package com.melsanor.downloadhelper.bean;

import java.io.Serializable;
import java.util.List;

import org.litepal.Operator;
import org.litepal.crud.LitePalSupport;

/**
 * One download task per url; it travels in the broadcast extras, hence Serializable.
 */
public class DownloadBean extends LitePalSupport implements Serializable {
    /**
     * 0 means no row exists yet; updateSelf relies on this to choose between insert and update.
     */
    private long id;
    private String url;
    private String savePath;
    private long contentLength;
    private int status;

    public DownloadBean() {
    }

    public DownloadBean(String url, String savePath) {
        this.url = url;
        this.savePath = savePath;
    }

    public long getId() {
        return id;
    }

    public String getUrl() {
        return url;
    }

    public String getSavePath() {
        return savePath;
    }

    public long getContentLength() {
        return contentLength;
    }

    public void setContentLength(long contentLength) {
        this.contentLength = contentLength;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public static DownloadBean getDownloadBeanByUrl(String url) {
        // The false argument asks for a lazy load, without associated models; the result is null
        // when no row has this url.
        return Operator.where("url=?", url).findFirst(DownloadBean.class, false);
    }

    public static DownloadBean getDownloadBeanById(long id) {
        return Operator.find(DownloadBean.class, id);
    }

    public static List<DownloadBean> getAllDownloadBeans() {
        // Every stored task, in no order chosen here.
        return Operator.findAll(DownloadBean.class);
    }

    /**
     * 保存或者更新自身
     */
    public void updateSelf() {
        // A fresh bean has id 0, so save() inserts it; a loaded bean has its row id, so update(id)
        // rewrites that same row.
        if (this.id == 0) {
            this.save();
        } else {
            this.update(this.id);
        }
    }
}
