/*
 * Wraps Site's static queries and its save call so that screens can list groups of sites and store
 * sites the user adds. addUserSite builds a Site of type USER_SITE, stamps it with the current
 * time and saves it. The list getters forward straight to Site, and getAllMoreSites joins three of
 * those lists.
 */
package com.tallebex.apk.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;

import com.melsanor.opensource.base.BaseViewModel;
import com.tallebex.apk.model.Site;

import java.util.Date;
import java.util.List;

public class SiteViewModel extends BaseViewModel {


    public SiteViewModel(@NonNull Application application) {
        super(application);
    }

    public void addUserSite(String siteName, String url) {
        Site site = new Site();
        site.setTitle(siteName);
        site.setUrl(url);
        site.setSiteType(Site.USER_SITE);
        site.setAddDate(new Date());
        site.save();
    }

    public List<Site> getTopSites() {
        return Site.getTopSites(0);
    }

    public List<Site> getMoreSites() {
        return Site.getMoreSites(0);
    }

    public List<Site> getAllUserSites() {
        return Site.getUserSites();
    }

    public List<Site> getAddNewSite() {
        return Site.getAddNewSite();
    }

    /**
     * Appends the user sites and then the add-new entries to the list returned by getMoreSites(0),
     * so addAll needs that list to be modifiable.
     */
    public List<Site> getAllMoreSites() {
        List<Site> moreSites = Site.getMoreSites(0);
        moreSites.addAll(Site.getUserSites());
        moreSites.addAll(Site.getAddNewSite());
        return moreSites;
    }
}
