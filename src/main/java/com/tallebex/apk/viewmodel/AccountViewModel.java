/*
 * Drives an account screen. Login and logout clicks go to an injected YoutubeService, results from
 * the account picker and related screens come back through onLoginActivityResult, and navigation
 * drawer choices become intents. Results reach the view only through three LiveData fields, which
 * the view observes to show or hide user info and to start activities. setYoutubeService must be
 * called first; until then, login and logout do nothing.
 */
package com.tallebex.apk.viewmodel;

import android.accounts.AccountManager;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;

import androidx.lifecycle.MutableLiveData;

import com.google.android.material.navigation.NavigationView;
import com.melsanor.opensource.base.BaseViewModel;
import com.melsanor.opensource.utils.SPUtil;
import com.tallebex.apk.R;
import com.tallebex.apk.services.YoutubeService;
import com.tallebex.apk.view.HistoryActivity;
import com.tallebex.apk.view.LoveActivity;
import com.tallebex.apk.view.SettingsActivity;
import com.tallebex.apk.view.WatchLaterActivity;

public class AccountViewModel extends BaseViewModel implements NavigationView.OnNavigationItemSelectedListener {
    /**
     * Carries the chosen account name to the view after a successful pick.
     */
    public MutableLiveData<String> showUserInfo = new MutableLiveData<>();
    /**
     * Raw type: only the update event matters, since logout posts null.
     */
    public MutableLiveData hideUserInfo = new MutableLiveData();
    /**
     * Receives the intent for the chosen drawer item, or null when the item matches none of the
     * four ids, so the observer must handle null.
     */
    public MutableLiveData<Intent> startActivity = new MutableLiveData<>();

    public AccountViewModel(Application application) {
        super(application);
    }

    public View.OnClickListener loginListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            chooseAccount();

        }
    };
    public View.OnClickListener logoutListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            logout();

        }
    };


    private YoutubeService youtubeService;

    public void setYoutubeService(YoutubeService youtubeService) {
        this.youtubeService = youtubeService;
    }

    /**
     * Meant to receive the activity's onActivityResult arguments; request codes other than the
     * three below are ignored.
     */
    public void onLoginActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            // account picker
            case 1000:
                if (resultCode == Activity.RESULT_OK && data != null &&
                        data.getExtras() != null) {
                    // The name is stored under both preference keys and set on YoutubeService's
                    // static credential before the view is notified.
                    String accountName =
                            data.getStringExtra(AccountManager.KEY_ACCOUNT_NAME);
                    if (accountName != null) {
                        SPUtil.getInstance().put("accountName", accountName);
                        YoutubeService.mCredential.setSelectedAccountName(accountName);
                        SPUtil.getInstance().put("displayName", accountName);
                        showUserInfo.postValue(accountName);
                    }
                }
                break;
            // authorization
            case 1001:
                if (resultCode == Activity.RESULT_OK) {
                    Log.i("test", "Authorized");
                }
                break;
            // Google Play Services
            case 1002:
                // On success the flow goes on to chooseAccount; on failure the problem is only
                // logged.
                if (resultCode != Activity.RESULT_OK) {
                    Log.i("Error", "This app requires Google Play Services. Please install " +
                            "Google Play Services on your device and relaunch this app.");
                } else {
                    chooseAccount();
                }
                break;
        }
    }

    /**
     * Does nothing when no service has been set.
     */
    public void chooseAccount() {
        if (youtubeService != null) {
            youtubeService.chooseAccount();
        }
    }

    public void logout() {
        if (youtubeService != null) {
            youtubeService.logout();
            // Posted only when a service exists, so the view hides user info only after logout was
            // actually passed on.
            hideUserInfo.postValue(null);
        }
    }

    /**
     * Returns true even when no id matched, so NavigationView shows the item as selected.
     */
    @SuppressWarnings("StatementWithEmptyBody")
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Handle navigation view item clicks here.

        Intent intent = null;
        int id = item.getItemId();

        if (id == R.id.nav_history) {
            intent = new Intent(getApplication(), HistoryActivity.class);

        } else if (id == R.id.nav_later) {
            intent = new Intent(getApplication(), WatchLaterActivity.class);

        } else if (id == R.id.nav_love) {
            intent = new Intent(getApplication(), LoveActivity.class);

        } else if (id == R.id.nav_settings) {
            intent = new Intent(getApplication(), SettingsActivity.class);

        }
        // postValue may be called off the main thread; several posts made before the main thread
        // runs collapse so that only the last intent is delivered.
        startActivity.postValue(intent);
        return true;
    }
}
