/*
 * View model for the main screen. It extends the video list model, handles the navigation drawer
 * and the header buttons, and fetches a notice text. Navigation works by posting Intents to
 * goActivity, and the observing activity starts them. The other LiveData fields are one-shot
 * signals: close the drawer, check for updates, expand search, show the notice. Other state kept
 * across calls is the search text, the double-back-press flag and the update flag.
 */
package com.tallebex.apk.viewmodel;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.view.MenuItem;
import android.view.View;

import androidx.lifecycle.MutableLiveData;

import com.google.android.material.navigation.NavigationView;
import com.melsanor.opensource.base.BaseLoad;
import com.melsanor.opensource.base.ViewManager;
import com.melsanor.opensource.utils.ToastUtil;
import com.tallebex.apk.R;
import com.tallebex.apk.model.VideoGroup;
import com.tallebex.apk.services.http.TallebexApiRepository;
import com.tallebex.apk.utils.FacebookUtil;
import com.tallebex.apk.view.AboutActivity;
import com.tallebex.apk.view.AccountActivity;
import com.tallebex.apk.view.DownloadsActivity;
import com.tallebex.apk.view.SearchActivity;
import com.tallebex.apk.view.SettingsActivity;
import com.tallebex.apk.view.SiteActivity;

import java.util.ArrayList;
import java.util.List;

public class MainViewModel extends VideoListViewModel
    implements NavigationView.OnNavigationItemSelectedListener {

  public NavigationView.OnNavigationItemSelectedListener itemSelectListener;
  /**
   * Milliseconds within which a second back press exits the app.
   */
  public final int EXIT_APP_DELAYED_CONFIRM_TIME = 1000;
  private String searchContent;
  private boolean isBackKeyPressed = false;
  public MutableLiveData<Intent> goActivity = new MutableLiveData<>();
  /**
   * Posted with null; the value carries nothing, only the change matters.
   */
  public MutableLiveData closeDrawer = new MutableLiveData();
  public MutableLiveData<Boolean> checkUpdate = new MutableLiveData<>();
  public MutableLiveData<Boolean> toggleExpand = new MutableLiveData<>();
  public MutableLiveData<String> showNotice = new MutableLiveData<>();

  public MainViewModel(
      Application application
  ) {
    super(application);
  }

  /**
   * Reads the "video_groups" serializable extra from the screen's intent. It is null when the
   * extra is absent.
   */
  public List<VideoGroup> getMainVideoGroup() {
    return (ArrayList<VideoGroup>) getIntent().getSerializableExtra("video_groups");
  }

  /**
   * A null search text is turned into "" so the "query" extra is always a string.
   */
  public void search() {
    Intent intent = new Intent(getApplication(), SearchActivity.class);
    if (searchContent == null) searchContent = "";
    intent.putExtra("query", searchContent);
    goActivity.postValue(intent);
  }

  public String getSearchContent() {
    return searchContent;
  }

  public void setSearchContent(String searchContent) {
    this.searchContent = searchContent;
  }

  public void gotoSiteActivity() {
    Intent intent = new Intent(getApplication(), SiteActivity.class);
    goActivity.postValue(intent);
  }

  public void goDownloadActivity() {
    Intent intent = new Intent(getApplication(), DownloadsActivity.class);
    goActivity.postValue(intent);
  }

  public void goAccountActivity() {
    Intent intent = new Intent(getApplication(), AccountActivity.class);
    goActivity.postValue(intent);
  }

  /**
   * The request is registered with compositeDisposable. On success the text goes to showNotice. On
   * failure only the base handling runs and nothing is posted.
   */
  public void getNotice() {
    TallebexApiRepository.getInstance().getNotice(new BaseLoad<String>(
        compositeDisposable) {
      @Override
      public void loadSuccess(String res) {
        super.loadSuccess(res);
        showNotice.postValue(res);
      }

      @Override
      public void loadFailure(String error) {
        super.loadFailure(error);
      }
    });
  }

  /**
   * Set to true only when the update menu entry is picked, at the same moment checkUpdate is
   * posted.
   */
  private boolean isToast;

  /**
   * Each known item posts an Intent or a signal, and an unknown id does nothing. The drawer close
   * signal is posted in every case. Returning true tells NavigationView to show the item as
   * selected.
   */
  @Override
  public boolean onNavigationItemSelected(MenuItem item) {
    int id = item.getItemId();

    if (id == R.id.nav_account) {
      Intent intent = new Intent(getApplication(), AccountActivity.class);
      goActivity.postValue(intent);
    } else if (id == R.id.nav_like) {
      FacebookUtil.goFacebookMainPage(getApplication());
    } else if (id == R.id.nav_update) {
      isToast = true;
      checkUpdate.postValue(true);
    } else if (id == R.id.nav_settings) {
      Intent intent = new Intent(getApplication(), SettingsActivity.class);
      goActivity.postValue(intent);
    } else if (id == R.id.nav_share) {
      // Wrapped in a chooser so the user picks which app shares the plain-text link.
      Intent share = new Intent(android.content.Intent.ACTION_SEND);
      share.putExtra(Intent.EXTRA_SUBJECT, "TalleBex");
      share.putExtra(Intent.EXTRA_TEXT, "https://www.app-site.example/app/");
      share.setType("text/plain");
      goActivity.postValue(Intent.createChooser(share, "Share TalleBex Via"));
    } else if (id == R.id.nav_feedback) {
      String url = "https://www.app-site.example/contact.html";
      // ACTION_VIEW with a web address opens the contact page in whatever app handles links.
      Intent i = new Intent(Intent.ACTION_VIEW);
      i.setData(Uri.parse(url));
      goActivity.postValue(i);
    } else if (id == R.id.nav_about) {
      Intent intent = new Intent(getApplication(), AboutActivity.class);
      goActivity.postValue(intent);
    }
    closeDrawer.postValue(null);
    return true;
  }

  /**
   * The first press sets the flag, shows a toast and schedules the flag to reset after 1000 ms. A
   * press while the flag is still set exits through ViewManager. Example: presses at 0 ms and 600
   * ms exit; presses at 0 ms and 1200 ms only show the toast again. new Handler() uses the calling
   * thread's Looper, so this needs a thread that has one.
   */
  public void exitApp(Context ctx) {
    if (!isBackKeyPressed) {
      isBackKeyPressed = true;
      ToastUtil.showShortToastSafe("Press again to exit app");
      new Handler().postDelayed(new Runnable() {
        @Override
        public void run() {
          isBackKeyPressed = false;
        }
      }, EXIT_APP_DELAYED_CONFIRM_TIME);
    } else {
      ViewManager.getInstance().exitApp(ctx);
    }

  }
  /**
   * This only asks the view to expand its search field; it starts no search.
   */
  public View.OnClickListener searchListener = new View.OnClickListener() {
    @Override
    public void onClick(View v) {
      toggleExpand.postValue(true);
    }
  };
  public View.OnClickListener goAllSiteListener = new View.OnClickListener() {
    @Override
    public void onClick(View v) {
      gotoSiteActivity();
    }
  };
  public View.OnClickListener downloadListener = new View.OnClickListener() {
    @Override
    public void onClick(View v) {
      goDownloadActivity();
    }
  };
  public View.OnClickListener accountListener = new View.OnClickListener() {
    @Override
    public void onClick(View v) {
      goAccountActivity();
    }
  };
}
