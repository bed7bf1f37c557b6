/*
 * Models a browsable site tile that LitePal stores and Gson reads from JSON under the names
 * add_date and site_type. The built-in tile lists are created fresh on every call with the current
 * date and are never stored here. User-added sites come from the database, filtered by siteType.
 * The four type constants tag which group a tile belongs to.
 */
package com.tallebex.apk.model;

import com.google.gson.annotations.SerializedName;
import com.tallebex.apk.R;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.litepal.Operator;
import org.litepal.crud.LitePalSupport;

public class Site extends LitePalSupport implements IdInterface {
    /**
     * Boxed type codes. getUserSites turns USER_SITE into the string "1" for its query argument.
     */
    public static final Integer TOP_SITE = 0;
    public static final Integer USER_SITE = 1;
    public static final Integer TOP_USER_SITE = 2;
    public static final Integer ADD_NEW_SITE = 3;
    /**
     * The boxed id stays null until it is set or the row is saved. getId unboxes it, so calling
     * getId on such a site throws NullPointerException.
     */
    private Long id;
    private String title;
    private String imgsrc;
    private String url;
    @SerializedName("add_date")
    private Date addDate;
    @SerializedName("site_type")
    private Integer siteType;

    public Site() {
    }

    /**
     * In the built-in lists, img carries a drawable resource id written as a decimal string, and
     * that string ends up in imgsrc.
     */
    public Site(String title, String img, String url, Integer siteType, Date addDate) {
        this.title = title;
        this.imgsrc = img;
        this.url = url;
        this.addDate = addDate;
        this.siteType = siteType;
    }

    public long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getImgsrc() {
        return imgsrc;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public Date getAddDate() {
        return addDate;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setImgsrc(String imgsrc) {
        this.imgsrc = imgsrc;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setAddDate(Date addDate) {
        this.addDate = addDate;
    }

    public Integer getSiteType() {
        return siteType;
    }

    public void setSiteType(Integer siteType) {
        this.siteType = siteType;
    }

    public static List<Site> getTopSites(int num) {
        List<Site> sites = new ArrayList<>();
        // Each call builds ten new tiles stamped with the current time, so repeated calls never
        // share objects.
        sites.add(new Site("YouTube", Integer.valueOf(R.drawable.ic_site_youtube).toString(), "https://m.youtube.com/", TOP_SITE, new Date()));
        sites.add(new Site("Facebook", Integer.valueOf(R.drawable.ic_site_facebook).toString(), "https://m.facebook.com/", TOP_SITE, new Date()));
        sites.add(new Site("Instagram", Integer.valueOf(R.drawable.ic_site_instagram).toString(), "https://www.instagram.com/", TOP_SITE, new Date()));
        sites.add(new Site("Niconico", Integer.valueOf(R.drawable.ic_site_niconico).toString(), "https://www.nicovideo.jp/", TOP_SITE, new Date()));
        sites.add(new Site("Vimeo", Integer.valueOf(R.drawable.ic_site_vimeo).toString(), "https://vimeo.com/", TOP_SITE, new Date()));
        sites.add(new Site("TED", Integer.valueOf(R.drawable.ic_site_ted).toString(), "https://www.ted.com/", TOP_SITE, new Date()));
        sites.add(new Site("SoundCloud", Integer.valueOf(R.drawable.ic_site_soundcloud).toString(), "https://m.soundcloud.com/", TOP_SITE, new Date()));
        sites.add(new Site("DailyMotion", Integer.valueOf(R.drawable.ic_site_dailymotion).toString(), "https://www.dailymotion.com/", TOP_SITE, new Date()));
        sites.add(new Site("Twitter", Integer.valueOf(R.drawable.ic_site_twitter).toString(), "https://twitter.com/", TOP_SITE, new Date()));
        sites.add(new Site("Snapchat", Integer.valueOf(R.drawable.ic_site_snapchat).toString(), "https://www.snapchat.com/", TOP_SITE, new Date()));
        // A positive num returns the first num tiles as a subList view of the new list; for
        // example, num 3 gives the first three entries. A num above 10 throws
        // IndexOutOfBoundsException, and zero or a negative value returns all ten.
        if (num > 0) {
            return sites.subList(0, num);
        }
        return sites;
    }

    public static List<Site> getMoreSites(int num) {
        List<Site> sites = new ArrayList<>();
        // These thirteen tiles are typed TOP_USER_SITE rather than USER_SITE, so a stored copy
        // would not match getUserSites.
        sites.add(new Site("IMDb", Integer.valueOf(R.drawable.ic_site_imdb).toString(), "https://www.imdb.com/", TOP_USER_SITE, new Date()));
        sites.add(new Site("TikTok", Integer.valueOf(R.drawable.ic_site_tiktok).toString(), "https://www.tiktok.com/", TOP_USER_SITE, new Date()));
        sites.add(new Site("Youku", Integer.valueOf(R.drawable.ic_site_youku).toString(), "https://www.youku.com/", TOP_USER_SITE, new Date()));
        sites.add(new Site("Iqiyi", Integer.valueOf(R.drawable.ic_site_iqiyi).toString(), " https://www.iqiyi.com/", TOP_USER_SITE, new Date()));
        sites.add(new Site("BiliBili", Integer.valueOf(R.drawable.ic_site_bilibili).toString(), "https://www.bilibili.com/", TOP_USER_SITE, new Date()));
        sites.add(new Site("FMovies", Integer.valueOf(R.drawable.ic_site_fmovies).toString(), "https://www5.fmovie.cc/", TOP_USER_SITE, new Date()));
        sites.add(new Site("9anime", Integer.valueOf(R.drawable.ic_site_9anime).toString(), "https://www2.9anime.to/", TOP_USER_SITE, new Date()));
        sites.add(new Site("Viu", Integer.valueOf(R.drawable.ic_site_viu).toString(), "https://www.viu.com/", TOP_USER_SITE, new Date()));
        sites.add(new Site("Naver", Integer.valueOf(R.drawable.ic_site_naver).toString(), " https://tv.naver.com/", TOP_USER_SITE, new Date()));
        sites.add(new Site("LiveLeak", Integer.valueOf(R.drawable.ic_site_liveleak).toString(), "https://www.liveleak.com/", TOP_USER_SITE, new Date()));
        sites.add(new Site("Funnyordie", Integer.valueOf(R.drawable.ic_site_funnyordie).toString(), "https://www.funnyordie.com/", TOP_USER_SITE, new Date()));
        sites.add(new Site("Sonyliv", Integer.valueOf(R.drawable.ic_site_sonyliv).toString(), "https://www.sonyliv.com/", TOP_USER_SITE, new Date()));
        sites.add(new Site("Tumblr", Integer.valueOf(R.drawable.ic_site_tumblr).toString(), "https://www.tumblr.com", TOP_USER_SITE, new Date()));
        // Same cut-off rule as getTopSites but with thirteen entries, so a num above 13 throws
        // IndexOutOfBoundsException.
        if (num > 0) {
            return sites.subList(0, num);
        }
        return sites;
    }

    public static List<Site> getUserSites() {
        // Reads only stored rows whose siteType is USER_SITE, with no ordering applied.
        List<Site> sites = Operator.where("siteType=?", USER_SITE.toString()).find(Site.class);
        return sites;
    }


    public static List<Site> getAddNewSite() {
        List<Site> sites = new ArrayList<>();
        // A one-item list holding a placeholder tile with an empty URL and the ADD_NEW_SITE type,
        // created anew on each call.
        sites.add(new Site("Add New Site", Integer.valueOf(R.drawable.ic_site_add_new_site).toString(), "", ADD_NEW_SITE, new Date()));
        return sites;
    }

    public static List<Site> getAllSite() {
        // Every stored row of any type, in no set order. Tiles from the built-in lists are
        // included only if they were saved.
        List<Site> sites = Operator.findAll(Site.class);
        return sites;
    }


}
