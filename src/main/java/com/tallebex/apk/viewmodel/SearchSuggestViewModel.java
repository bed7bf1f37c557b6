/*
 * Drives the search-suggestion screen. It merges saved local queries (type 0) with remote
 * suggestions (type 1) and posts the merged list to refresh. Typing calls the two-argument
 * getGoogleSuggest, which debounces through the Handler before the one-argument overload makes the
 * remote call. replaceOldGoogleSuggest then merges the reply into the current items. search
 * records the query, closes any open search results screen and posts a new one. Voice input
 * returns through onActivityResult, which fills the box and searches.
 */
package com.tallebex.apk.viewmodel;

import android.app.Activity;
import android.app.Application;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.speech.RecognizerIntent;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.melsanor.opensource.base.BaseActivity;
import com.melsanor.opensource.base.BaseLoad;
import com.melsanor.opensource.base.BaseViewModel;
import com.melsanor.opensource.base.ListAdapter;
import com.melsanor.opensource.base.ViewManager;
import com.melsanor.opensource.services.http.GoogleApiRepository;
import com.melsanor.opensource.utils.StringUtil;
import com.melsanor.opensource.utils.ToastUtil;
import com.melsanor.opensource.utils.Utils;
import com.tallebex.apk.model.Suggest;
import com.tallebex.apk.utils.ChannelUtil;
import com.tallebex.apk.view.SearchActivity;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class SearchSuggestViewModel extends BaseViewModel {

  static public final String INTENT_SEARCH_CONTENT = "searchContent";

  /**
   * onActivityResult below checks for this code.
   */
  public final int VOICE_RECOGNITION_REQUEST_CODE = 10;
  private final int HANDLE_GET_SUGGEST = 100;
  public MutableLiveData<List<ListAdapter.ListItem>> refresh = new MutableLiveData<>();
  public MutableLiveData<Intent> goActivity = new MutableLiveData<>();
  public MutableLiveData<String> setSearchContent = new MutableLiveData<>();
  /**
   * Starts at construction time and is reset on every debounced call.
   */
  private long lastGetSuggestTime = System.currentTimeMillis();
  /**
   * Built with the no-argument constructor, so it runs on the thread that creates this view model.
   * A HANDLE_GET_SUGGEST message triggers the actual remote lookup.
   */
  private Handler handler = new Handler() {
    @Override
    public void handleMessage(@NonNull Message msg) {
      super.handleMessage(msg);
      if (msg.what == HANDLE_GET_SUGGEST) {
        getGoogleSuggest((String) msg.obj);
      }
    }
  };

  public SearchSuggestViewModel(@NonNull Application application) {
    super(application);
  }

  /**
   * An empty query returns all history. Otherwise matching uses case-sensitive substring
   * containment: "cat" matches "bobcat" but not "Cat".
   */
  public List queryFilter(String query) {
    List<Suggest> queryHistory = new ArrayList<>();
    List<Suggest> allHistory = getLocalQueryHistory();
    if (StringUtil.isEmpty(query)) {
      return allHistory;
    }

    for (Suggest suggest : allHistory) {
      if (suggest.getContent().contains(query)) {
        queryHistory.add(suggest);
      }
    }

    return queryHistory;
  }

  /**
   * An empty query only cancels the pending lookup. If the previous call came less than `time` ms
   * ago, its pending message is removed before the new one is scheduled, so fast typing leads to
   * one lookup for the last text. Example with time 500: calls at 0 and 300 give one lookup at 800
   * using the second query.
   */
  public void getGoogleSuggest(String query, long time) {
    if (StringUtil.isEmpty(query)) {
      handler.removeMessages(HANDLE_GET_SUGGEST);
      return;
    }

    long now = System.currentTimeMillis();
    if (now - lastGetSuggestTime < time)
      handler.removeMessages(HANDLE_GET_SUGGEST);

    Message message = new Message();
    message.what = HANDLE_GET_SUGGEST;
    message.obj = query;
    handler.sendMessageDelayed(message, time);
    lastGetSuggestTime = now;
  }

  public List<Suggest> getLocalQueryHistory() {
    return Suggest.getAllQueryHistory();
  }

  /**
   * Each returned string becomes a type-1 Suggest. An empty reply or a failure posts null to
   * refresh.
   */
  public void getGoogleSuggest(String query) {
    GoogleApiRepository.getInstance().getSuggestion(query, new BaseLoad<List<String>>(
        compositeDisposable) {
      @Override
      public void loadSuccess(List<String> strings) {
        super.loadSuccess(strings);
        if (!Utils.checkListIsEmpty(strings)) {
          List<ListAdapter.ListItem> suggests = new ArrayList<>();
          for (String string : strings) {
            Suggest suggest = new Suggest();
            suggest.setContent(string);
            suggest.setType(1);
            suggests.add(suggest);
          }
          refresh.postValue(replaceOldGoogleSuggest(suggests));
        } else {
          refresh.postValue(null);
        }
      }

      @Override
      public void loadFailure(String error) {
        super.loadFailure(error);
        refresh.postValue(null);
      }
    });
  }

  /**
   * Works on a copy of getItems(), removing every type-1 entry and then appending the new ones.
   * Local history keeps its order at the front. The loop walks getItems() rather than the copy
   * being changed.
   */
  public List replaceOldGoogleSuggest(List googleSuggests) {
    List copyList = new ArrayList(getItems());
    for (Object o : getItems()) {
      if (o instanceof Suggest && ((Suggest) o).getType() == 1) {
        copyList.remove(o);
      }
    }
    if (!Utils.checkListIsEmpty(googleSuggests))
      copyList.addAll(googleSuggests);
    return copyList;
  }

  /**
   * If the query is already saved, its timestamp is refreshed; otherwise it is stored as a new
   * entry. Any open SearchActivity is finished before the new Intent is posted, so only one stays
   * open. A null query is sent as "".
   */
  public void search(String query) {
    ChannelUtil.countQuery(query);
    if (!checkIfSearchHistoryExist(query, true)) putSearchHistory(query);
    Intent intent = new Intent(getApplication(), SearchActivity.class);
    intent.putExtra("query", query == null ? "" : query);
    BaseActivity oldSearchActivity = ViewManager.getInstance().getActivity(SearchActivity.class);
    if (oldSearchActivity != null) {
      oldSearchActivity.finish();
    }
    goActivity.postValue(intent);
  }

  private void putSearchHistory(String query) {
    Suggest suggest = new Suggest();
    suggest.setContent(query);
    suggest.setCreatedAt(new Date(System.currentTimeMillis()));
    // Type 0 marks local history, which checkIfSearchHistoryExist and replaceOldGoogleSuggest tell
    // apart from type-1 remote suggestions.
    suggest.setType(0);
    suggest.save();
  }

  /**
   * Only type-0 entries whose content equals the query exactly count as a match. The first match
   * returns true, and when update is set its createdAt is renewed and saved by id.
   */
  private boolean checkIfSearchHistoryExist(String query, boolean update) {
    List<Suggest> allHistory = getLocalQueryHistory();
    for (Object o : allHistory) {
      if (o instanceof Suggest && ((Suggest) o).getType() == 0) {
        Suggest suggest = (Suggest) o;
        if (suggest.getContent().equals(query)) {
          if (update) {
            suggest.setCreatedAt(new Date(System.currentTimeMillis()));
            suggest.update(suggest.getId());
          }
          return true;
        }
      }
    }
    return false;
  }

  public void setSearchContent(String searchContent) {
    setSearchContent.postValue(searchContent);
  }

  /**
   * Requests free-form speech recognition. If no activity handles the intent, a toast is shown;
   * any other exception is only printed.
   */
  public void startVoiceRecognition(BaseActivity ctx) {
    try {
      Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);

      intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL,
          RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
      intent.putExtra(RecognizerIntent.EXTRA_PROMPT, "Say something...");
      ctx.startActivityForResult(intent, VOICE_RECOGNITION_REQUEST_CODE);

    } catch (ActivityNotFoundException e) {
      e.printStackTrace();
      ToastUtil.showShortToast("Cannot find Google Service.");
    } catch (Exception e) {
      e.printStackTrace();

    }
  }

  /**
   * Acts only on this screen's request code with RESULT_OK. The first entry of EXTRA_RESULTS is
   * the recognizer's best match; it fills the search box and is searched at once.
   */
  public void onActivityResult(int requestCode, int resultCode, Intent data) {

    if (requestCode == VOICE_RECOGNITION_REQUEST_CODE && resultCode == Activity.RESULT_OK) {

      ArrayList<String> matches = data
          .getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
      if (!Utils.checkListIsEmpty(matches)) {
        setSearchContent(matches.get(0));
        search(matches.get(0));
      } else {
        ToastUtil.showShortToastSafe("Failed to recognize what you're saying!");
      }
    }
  }

}
