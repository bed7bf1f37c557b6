package com.tallebex.apk.utils;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;

/**
 * Opens the app's Facebook page, in the Facebook app when it handles the link, else in a browser.
 */
public class FacebookUtil {
    private static final String FACEBOOK_PAGE_URL = "https://www.facebook.com/tallebex";

    public static void goFacebookMainPage(Application application) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(FACEBOOK_PAGE_URL));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        application.startActivity(intent);
    }
}
