package com.tallebex.apk.services;

import android.app.Activity;

import com.google.api.client.googleapis.extensions.android.gms.auth.GoogleAccountCredential;
import com.melsanor.opensource.utils.SPUtil;
import com.melsanor.opensource.utils.StringUtil;

import java.util.Collections;

/**
 * Signs the user in with a Google account for YouTube. The chosen account lives in the shared
 * credential and in the stored settings "accountName" and "displayName".
 */
public class YoutubeService {
    private static final String SCOPE_YOUTUBE_READONLY = "https://www.googleapis.com/auth/youtube.readonly";
    private static final int REQUEST_ACCOUNT_PICKER = 1000;

    /**
     * Static and shared by every instance: it is created once, with the application context, so it
     * holds no activity.
     */
    public static GoogleAccountCredential mCredential;

    private final Activity activity;

    public YoutubeService(Activity activity) {
        this.activity = activity;
        if (mCredential == null) {
            mCredential = GoogleAccountCredential.usingOAuth2(activity.getApplicationContext(),
                    Collections.singletonList(SCOPE_YOUTUBE_READONLY));
        }
        // An empty stored name means no account; the credential then keeps whatever was selected
        // before.
        String accountName = (String) SPUtil.getInstance().get("accountName", "");
        if (!StringUtil.isEmpty(accountName)) {
            mCredential.setSelectedAccountName(accountName);
        }
    }

    /**
     * The picker answers in the activity's onActivityResult with request code 1000.
     */
    public void chooseAccount() {
        activity.startActivityForResult(mCredential.newChooseAccountIntent(), REQUEST_ACCOUNT_PICKER);
    }

    public void logout() {
        // Clears the account in the shared credential as well as both stored settings, so a later
        // instance selects none.
        mCredential.setSelectedAccountName(null);
        SPUtil.getInstance().put("accountName", "");
        SPUtil.getInstance().put("displayName", "");
    }
}
