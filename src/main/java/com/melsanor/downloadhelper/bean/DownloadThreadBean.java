/*
 * Stores one range of a download, from start to end, as a LitePal row that is found again by the
 * download's url. Each row keeps the url itself, but its DownloadBean link is filled in by a
 * separate lookup when reading, and updateSelf chooses between insert and update from the id.
 */
package com.melsanor.downloadhelper.bean;

import androidx.annotation.NonNull;

import java.io.Serializable;
import java.util.List;

import org.litepal.Operator;
import org.litepal.crud.LitePalSupport;

public class DownloadThreadBean extends LitePalSupport implements Serializable {
    private long id;
    private long createdAt;
    private String url;
    private long start;
    private long end;
    private long threadReadLength;
    /**
     * The LitePal query in getDownloadThreadBeanByUrl does not fill this in; that method sets it
     * afterwards from a second query.
     */
    private DownloadBean downloadBean;

    public DownloadThreadBean() {
    }

    /**
     * Copies the url from the download so the row can later be found and deleted by url alone;
     * downloadBean must not be null.
     */
    public DownloadThreadBean(@NonNull DownloadBean downloadBean, long start, long end) {
        this.downloadBean = downloadBean;
        this.url = downloadBean.getUrl();
        this.start = start;
        this.end = end;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(long createdAt) {
        this.createdAt = createdAt;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public long getStart() {
        return start;
    }

    public void setStart(long start) {
        this.start = start;
    }

    public long getEnd() {
        return end;
    }

    public void setEnd(long end) {
        this.end = end;
    }

    public long getThreadReadLength() {
        return threadReadLength;
    }

    public void setThreadReadLength(long threadReadLength) {
        this.threadReadLength = threadReadLength;
    }

    public DownloadBean getDownloadBean() {
        return downloadBean;
    }

    public void setDownloadBean(DownloadBean downloadBean) {
        this.downloadBean = downloadBean;
    }


    /**
     * Returns the rows for url newest first, each pointing at the first DownloadBean with the same
     * url. That one instance is shared by all rows and is null when no such download is stored.
     * The false argument turns off LitePal's eager loading of associations.
     */
    public static List<DownloadThreadBean> getDownloadThreadBeanByUrl(String url) {
        List<DownloadThreadBean> downloadThreadBeans = Operator.where("url=?", url).order("createdAt DESC").find(DownloadThreadBean.class,false);
        DownloadBean downloadBean = Operator.where("url=?", url).findFirst(DownloadBean.class,false);
        if (downloadThreadBeans != null && downloadThreadBeans.size() > 0) {
            for (DownloadThreadBean downloadThreadBean : downloadThreadBeans) {
                downloadThreadBean.setDownloadBean(downloadBean);
            }
        }
        return downloadThreadBeans;
    }


    /**
     * Deletes the rows for url one id at a time and adds up the counts LitePal reports, so it
     * returns 0 when none are stored.
     */
    public static int deleteDownloadThreadBeanByUrl(String url) {
        int deleteCount = 0;
        List<DownloadThreadBean> list = getDownloadThreadBeanByUrl(url);
        if (list != null && list.size() > 0) {
            for (DownloadThreadBean downloadThreadBean : list) {
                deleteCount += Operator.delete(DownloadThreadBean.class, downloadThreadBean.getId());
            }

        }

        return deleteCount;
    }


    /**
     * 保存或者更新自身
     */
    public void updateSelf() {
        // An id of 0 is taken to mean the row was never stored, so it is inserted; any other id
        // updates that row.
        if (this.id == 0) {
            this.save();
        } else {
            this.update(this.id);
        }
    }
}
