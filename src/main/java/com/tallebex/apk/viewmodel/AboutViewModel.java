/*
 * Supplies click handlers for an about screen. Four of them open fixed web pages through gotoUrl,
 * and one opens a Facebook page through FacebookUtil.
 */
package com.tallebex.apk.viewmodel;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.google.android.material.navigation.NavigationView;
import com.melsanor.opensource.base.BaseViewModel;
import com.tallebex.apk.utils.FacebookUtil;

public class AboutViewModel extends BaseViewModel {
    public AboutViewModel(Application application) {
        super(application);
    }

    /**
     * Public and not assigned in this class; code that binds this view model sets it.
     */
    public NavigationView.OnNavigationItemSelectedListener itemSelectListener;
    public View.OnClickListener websiteListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            gotoUrl("https://www.sample-site.example");
        }
    };

    /**
     * Starts an ACTION_VIEW intent from the application context. FLAG_ACTIVITY_NEW_TASK is
     * required because that context is not an activity. If no app handles the URI, startActivity
     * throws ActivityNotFoundException.
     */
    public void gotoUrl(String url) {
        Intent in = new Intent(Intent.ACTION_VIEW);
        in.setData(Uri.parse(url));
        in.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        getApplication().startActivity(in);
    }

    public View.OnClickListener termsListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            gotoUrl("https://www.sample-site.example/terms-of-service.html");
        }
    };
    public View.OnClickListener privacyListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            gotoUrl("https://www.sample-site.example/privacy-policy.html");
        }
    };
    public View.OnClickListener supportListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            gotoUrl("https://www.sample-site.example/contact.html");
        }
    };
    public View.OnClickListener facebookListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            FacebookUtil.goFacebookMainPage(getApplication());
        }
    };
}
