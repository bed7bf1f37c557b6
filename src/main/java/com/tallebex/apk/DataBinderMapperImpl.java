/*
 * Resolves layout resource ids and view tags into binding objects for the androidx data binding
 * runtime. A layout resource id is first turned into a small local number through
 * INTERNAL_LAYOUT_ID_LOOKUP. The switch in getDataBinder uses that number to pick the binding
 * class, after checking that the root view's tag names the same layout. getLayoutId works the
 * other way, turning a tag string back into a resource id, and convertBrIdToString turns a binding
 * variable number into its name. The three lookup tables are filled once in static initializers
 * and only read afterwards, while collectDependencies hands back further mappers to be merged with
 * this one.
 */
package com.tallebex.apk;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.tallebex.apk.databinding.ActivityAboutBindingImpl;
import com.tallebex.apk.databinding.ActivityAccountBindingImpl;
import com.tallebex.apk.databinding.ActivityDownloadsBindingImpl;
import com.tallebex.apk.databinding.ActivityFileBrowserBindingImpl;
import com.tallebex.apk.databinding.ActivityHistoryBindingImpl;
import com.tallebex.apk.databinding.ActivityLoveBindingImpl;
import com.tallebex.apk.databinding.ActivityMainBindingImpl;
import com.tallebex.apk.databinding.ActivitySearchBindingImpl;
import com.tallebex.apk.databinding.ActivitySearchSuggestBindingImpl;
import com.tallebex.apk.databinding.ActivitySiteBindingImpl;
import com.tallebex.apk.databinding.ActivityVideoBindingImpl;
import com.tallebex.apk.databinding.ActivityWatchlaterBindingImpl;
import com.tallebex.apk.databinding.ActivityWebBindingImpl;
import com.tallebex.apk.databinding.ActivityWelcomeBindingImpl;
import com.tallebex.apk.databinding.ContentAdBindingImpl;
import com.tallebex.apk.databinding.ContentDownloadBindingImpl;
import com.tallebex.apk.databinding.ContentSiteBindingImpl;
import com.tallebex.apk.databinding.DialogFragmentCreateNewFolderBindingImpl;
import com.tallebex.apk.databinding.DialogFragmentDownloadInfoBindingImpl;
import com.tallebex.apk.databinding.DialogFragmentShareBindingImpl;
import com.tallebex.apk.databinding.DownloadCardBindingImpl;
import com.tallebex.apk.databinding.DownloadFragmentBindingImpl;
import com.tallebex.apk.databinding.DownloadTabBindingImpl;
import com.tallebex.apk.databinding.DownloadVideoInfoBindingImpl;
import com.tallebex.apk.databinding.HorizentalFolderBindingImpl;
import com.tallebex.apk.databinding.ItemVideoHeader2BindingImpl;
import com.tallebex.apk.databinding.ItemVideoHeaderBindingImpl;
import com.tallebex.apk.databinding.ListCopyContentBindingImpl;
import com.tallebex.apk.databinding.ListFileBindingImpl;
import com.tallebex.apk.databinding.ListHorizentalFolderBindingImpl;
import com.tallebex.apk.databinding.ListIconTitleBindingImpl;
import com.tallebex.apk.databinding.ListSearchHistoryBindingImpl;
import com.tallebex.apk.databinding.ListSuggestBindingImpl;
import com.tallebex.apk.databinding.MenuItemAccountBindingImpl;
import com.tallebex.apk.databinding.ProgressBarWebBindingImpl;
import com.tallebex.apk.databinding.SearchFilterBindingImpl;
import com.tallebex.apk.databinding.SearchbarBindingImpl;
import com.tallebex.apk.databinding.SiteInfoFormBindingImpl;
import com.tallebex.apk.databinding.TableListHeaderBindingImpl;
import com.tallebex.apk.databinding.VideoCardAdmobAdBindingImpl;
import com.tallebex.apk.databinding.VideoCardBindingImpl;
import com.tallebex.apk.databinding.VideoCardSingleAdmobAdBindingImpl;
import com.tallebex.apk.databinding.VideoCardSingleBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Each layout listed here appears in four places that must agree: a local constant, an entry in
 * INTERNAL_LAYOUT_ID_LOOKUP, a case in the single-view getDataBinder, and a tag entry in
 * InnerLayoutIdLookup. Adding or renaming a layout means changing all four together, or lookups
 * will miss or throw.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local numbers start at 1, never 0, because SparseIntArray.get returns 0 for a missing key, and
   * getDataBinder reads 0 as "not one of this module's layouts". Reusing 0 for a real layout would
   * make that layout unreachable.
   */
  private static final int LAYOUT_ACTIVITYABOUT = 1;

  private static final int LAYOUT_ACTIVITYACCOUNT = 2;

  private static final int LAYOUT_ACTIVITYDOWNLOADS = 3;

  private static final int LAYOUT_ACTIVITYFILEBROWSER = 4;

  private static final int LAYOUT_ACTIVITYHISTORY = 5;

  private static final int LAYOUT_ACTIVITYLOVE = 6;

  private static final int LAYOUT_ACTIVITYMAIN = 7;

  private static final int LAYOUT_ACTIVITYSEARCH = 8;

  private static final int LAYOUT_ACTIVITYSEARCHSUGGEST = 9;

  private static final int LAYOUT_ACTIVITYSITE = 10;

  private static final int LAYOUT_ACTIVITYVIDEO = 11;

  private static final int LAYOUT_ACTIVITYWATCHLATER = 12;

  private static final int LAYOUT_ACTIVITYWEB = 13;

  private static final int LAYOUT_ACTIVITYWELCOME = 14;

  private static final int LAYOUT_CONTENTAD = 15;

  private static final int LAYOUT_CONTENTDOWNLOAD = 16;

  private static final int LAYOUT_CONTENTSITE = 17;

  private static final int LAYOUT_DIALOGFRAGMENTCREATENEWFOLDER = 18;

  private static final int LAYOUT_DIALOGFRAGMENTDOWNLOADINFO = 19;

  private static final int LAYOUT_DIALOGFRAGMENTSHARE = 20;

  private static final int LAYOUT_DOWNLOADCARD = 21;

  private static final int LAYOUT_DOWNLOADFRAGMENT = 22;

  private static final int LAYOUT_DOWNLOADTAB = 23;

  private static final int LAYOUT_DOWNLOADVIDEOINFO = 24;

  private static final int LAYOUT_HORIZENTALFOLDER = 25;

  private static final int LAYOUT_ITEMVIDEOHEADER = 26;

  /**
   * Distinct from LAYOUT_ITEMVIDEOHEADER (26) even though the names differ only by the trailing 2,
   * so each header layout gets its own case and binding class.
   */
  private static final int LAYOUT_ITEMVIDEOHEADER2 = 27;

  private static final int LAYOUT_LISTCOPYCONTENT = 28;

  private static final int LAYOUT_LISTFILE = 29;

  private static final int LAYOUT_LISTHORIZENTALFOLDER = 30;

  private static final int LAYOUT_LISTICONTITLE = 31;

  private static final int LAYOUT_LISTSEARCHHISTORY = 32;

  private static final int LAYOUT_LISTSUGGEST = 33;

  private static final int LAYOUT_MENUITEMACCOUNT = 34;

  private static final int LAYOUT_PROGRESSBARWEB = 35;

  private static final int LAYOUT_SEARCHFILTER = 36;

  private static final int LAYOUT_SEARCHBAR = 37;

  private static final int LAYOUT_SITEINFOFORM = 38;

  private static final int LAYOUT_TABLELISTHEADER = 39;

  private static final int LAYOUT_VIDEOCARD = 40;

  private static final int LAYOUT_VIDEOCARDADMOBAD = 41;

  private static final int LAYOUT_VIDEOCARDSINGLE = 42;

  /**
   * The highest local number, 43, equals the number of layouts and the initial capacity given to
   * both lookup maps below.
   */
  private static final int LAYOUT_VIDEOCARDSINGLEADMOBAD = 43;

  /**
   * Keyed by R.layout resource id with the local constant as value; the capacity of 43 is only a
   * starting size, so more entries would still fit after growth.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(43);

  static {
    // Resource ids are assigned at build time and are not contiguous, which is why they are
    // remapped to the dense 1..43 range used by the switch. For example, R.layout.activity_about
    // maps to 1 and R.layout.video_card_single_admob_ad maps to 43.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_about, LAYOUT_ACTIVITYABOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_account, LAYOUT_ACTIVITYACCOUNT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_downloads, LAYOUT_ACTIVITYDOWNLOADS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_file_browser, LAYOUT_ACTIVITYFILEBROWSER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_history, LAYOUT_ACTIVITYHISTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_love, LAYOUT_ACTIVITYLOVE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_search, LAYOUT_ACTIVITYSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_search_suggest, LAYOUT_ACTIVITYSEARCHSUGGEST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_site, LAYOUT_ACTIVITYSITE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_video, LAYOUT_ACTIVITYVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_watchlater, LAYOUT_ACTIVITYWATCHLATER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_web, LAYOUT_ACTIVITYWEB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_welcome, LAYOUT_ACTIVITYWELCOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.content_ad, LAYOUT_CONTENTAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.content_download, LAYOUT_CONTENTDOWNLOAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.content_site, LAYOUT_CONTENTSITE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_fragment_create_new_folder, LAYOUT_DIALOGFRAGMENTCREATENEWFOLDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_fragment_download_info, LAYOUT_DIALOGFRAGMENTDOWNLOADINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_fragment_share, LAYOUT_DIALOGFRAGMENTSHARE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.download_card, LAYOUT_DOWNLOADCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.download_fragment, LAYOUT_DOWNLOADFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.download_tab, LAYOUT_DOWNLOADTAB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.download_video_info, LAYOUT_DOWNLOADVIDEOINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.horizental_folder, LAYOUT_HORIZENTALFOLDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_video_header, LAYOUT_ITEMVIDEOHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_video_header2, LAYOUT_ITEMVIDEOHEADER2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_copy_content, LAYOUT_LISTCOPYCONTENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_file, LAYOUT_LISTFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_horizental_folder, LAYOUT_LISTHORIZENTALFOLDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_icon_title, LAYOUT_LISTICONTITLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_search_history, LAYOUT_LISTSEARCHHISTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_suggest, LAYOUT_LISTSUGGEST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.menu_item_account, LAYOUT_MENUITEMACCOUNT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.progress_bar_web, LAYOUT_PROGRESSBARWEB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.search_filter, LAYOUT_SEARCHFILTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.searchbar, LAYOUT_SEARCHBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.site_info_form, LAYOUT_SITEINFOFORM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.table_list_header, LAYOUT_TABLELISTHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.video_card, LAYOUT_VIDEOCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.video_card_admob_ad, LAYOUT_VIDEOCARDADMOBAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.video_card_single, LAYOUT_VIDEOCARDSINGLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.video_card_single_admob_ad, LAYOUT_VIDEOCARDSINGLEADMOBAD);
  }

  /**
   * Builds the binding for a layout whose inflated root is a single view. It returns null when the
   * layout id is unknown here, and throws when the layout is known but the view's tag is missing
   * or names a different layout.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A layout id not in the table, for instance one belonging to a dependency module, yields 0
    // and skips straight to the final return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The root view's tag identifies which layout file the view came from; it is read only after
      // the layout id is confirmed as known, so unknown layouts never need a tag.
      final Object tag = view.getTag();
      // A known layout inflated without its tag cannot be matched to a binding class, so this
      // fails loudly instead of returning null, which callers would read as "unknown layout".
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Every case has the same shape: compare the tag to one exact string, build that layout's
      // binding on a match, otherwise throw with the received tag in the message.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYABOUT: {
          // The literal is the receiver of equals, so a tag that is not a String just compares
          // false and leads to the IllegalArgumentException below rather than a
          // ClassCastException.
          if ("layout/activity_about_0".equals(tag)) {
            return new ActivityAboutBindingImpl(component, view);
          }
          // A mismatch here means the layout id and the view disagree, for example a view from
          // activity_main passed with R.layout.activity_about; the message includes the actual tag
          // to help trace which view was passed.
          throw new IllegalArgumentException("The tag for activity_about is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYACCOUNT: {
          if ("layout/activity_account_0".equals(tag)) {
            return new ActivityAccountBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_account is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYDOWNLOADS: {
          if ("layout/activity_downloads_0".equals(tag)) {
            return new ActivityDownloadsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_downloads is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFILEBROWSER: {
          if ("layout/activity_file_browser_0".equals(tag)) {
            return new ActivityFileBrowserBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_file_browser is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYHISTORY: {
          if ("layout/activity_history_0".equals(tag)) {
            return new ActivityHistoryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_history is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLOVE: {
          if ("layout/activity_love_0".equals(tag)) {
            return new ActivityLoveBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_love is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMAIN: {
          if ("layout/activity_main_0".equals(tag)) {
            return new ActivityMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSEARCH: {
          if ("layout/activity_search_0".equals(tag)) {
            return new ActivitySearchBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_search is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSEARCHSUGGEST: {
          if ("layout/activity_search_suggest_0".equals(tag)) {
            return new ActivitySearchSuggestBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_search_suggest is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSITE: {
          if ("layout/activity_site_0".equals(tag)) {
            return new ActivitySiteBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_site is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYVIDEO: {
          if ("layout/activity_video_0".equals(tag)) {
            return new ActivityVideoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_video is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYWATCHLATER: {
          if ("layout/activity_watchlater_0".equals(tag)) {
            return new ActivityWatchlaterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_watchlater is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYWEB: {
          if ("layout/activity_web_0".equals(tag)) {
            return new ActivityWebBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_web is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYWELCOME: {
          if ("layout/activity_welcome_0".equals(tag)) {
            return new ActivityWelcomeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_welcome is invalid. Received: " + tag);
        }
        // The content_* layouts follow the same tag-equality rule as the activity layouts; nothing
        // in the switch treats them differently.
        case  LAYOUT_CONTENTAD: {
          if ("layout/content_ad_0".equals(tag)) {
            return new ContentAdBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for content_ad is invalid. Received: " + tag);
        }
        case  LAYOUT_CONTENTDOWNLOAD: {
          if ("layout/content_download_0".equals(tag)) {
            return new ContentDownloadBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for content_download is invalid. Received: " + tag);
        }
        case  LAYOUT_CONTENTSITE: {
          if ("layout/content_site_0".equals(tag)) {
            return new ContentSiteBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for content_site is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGFRAGMENTCREATENEWFOLDER: {
          if ("layout/dialog_fragment_create_new_folder_0".equals(tag)) {
            return new DialogFragmentCreateNewFolderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_fragment_create_new_folder is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGFRAGMENTDOWNLOADINFO: {
          if ("layout/dialog_fragment_download_info_0".equals(tag)) {
            return new DialogFragmentDownloadInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_fragment_download_info is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGFRAGMENTSHARE: {
          if ("layout/dialog_fragment_share_0".equals(tag)) {
            return new DialogFragmentShareBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_fragment_share is invalid. Received: " + tag);
        }
        // download_card (21) and download_fragment (22) sit next to each other in the numbering
        // only because the constants follow alphabetical order; the order carries no other
        // meaning.
        case  LAYOUT_DOWNLOADCARD: {
          if ("layout/download_card_0".equals(tag)) {
            return new DownloadCardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for download_card is invalid. Received: " + tag);
        }
        case  LAYOUT_DOWNLOADFRAGMENT: {
          if ("layout/download_fragment_0".equals(tag)) {
            return new DownloadFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for download_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_DOWNLOADTAB: {
          if ("layout/download_tab_0".equals(tag)) {
            return new DownloadTabBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for download_tab is invalid. Received: " + tag);
        }
        case  LAYOUT_DOWNLOADVIDEOINFO: {
          if ("layout/download_video_info_0".equals(tag)) {
            return new DownloadVideoInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for download_video_info is invalid. Received: " + tag);
        }
        case  LAYOUT_HORIZENTALFOLDER: {
          if ("layout/horizental_folder_0".equals(tag)) {
            return new HorizentalFolderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for horizental_folder is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMVIDEOHEADER: {
          if ("layout/item_video_header_0".equals(tag)) {
            return new ItemVideoHeaderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_video_header is invalid. Received: " + tag);
        }
        // The expected tag is "layout/item_video_header2_0", not the item_video_header tag with a
        // 2 appended after _0, so the two header layouts never accept each other's views.
        case  LAYOUT_ITEMVIDEOHEADER2: {
          if ("layout/item_video_header2_0".equals(tag)) {
            return new ItemVideoHeader2BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_video_header2 is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTCOPYCONTENT: {
          if ("layout/list_copy_content_0".equals(tag)) {
            return new ListCopyContentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_copy_content is invalid. Received: " + tag);
        }
        // Worked trace: getDataBinder(c, v, R.layout.list_file) finds local number 29 in the
        // lookup, lands here, and returns a ListFileBindingImpl only when v's tag is exactly
        // "layout/list_file_0".
        case  LAYOUT_LISTFILE: {
          if ("layout/list_file_0".equals(tag)) {
            return new ListFileBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_file is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTHORIZENTALFOLDER: {
          if ("layout/list_horizental_folder_0".equals(tag)) {
            return new ListHorizentalFolderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_horizental_folder is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTICONTITLE: {
          if ("layout/list_icon_title_0".equals(tag)) {
            return new ListIconTitleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_icon_title is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTSEARCHHISTORY: {
          if ("layout/list_search_history_0".equals(tag)) {
            return new ListSearchHistoryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_search_history is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTSUGGEST: {
          if ("layout/list_suggest_0".equals(tag)) {
            return new ListSuggestBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_suggest is invalid. Received: " + tag);
        }
        case  LAYOUT_MENUITEMACCOUNT: {
          if ("layout/menu_item_account_0".equals(tag)) {
            return new MenuItemAccountBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for menu_item_account is invalid. Received: " + tag);
        }
        case  LAYOUT_PROGRESSBARWEB: {
          if ("layout/progress_bar_web_0".equals(tag)) {
            return new ProgressBarWebBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for progress_bar_web is invalid. Received: " + tag);
        }
        case  LAYOUT_SEARCHFILTER: {
          if ("layout/search_filter_0".equals(tag)) {
            return new SearchFilterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for search_filter is invalid. Received: " + tag);
        }
        // searchbar and search_filter are separate layouts with separate tags; a searchbar view
        // passed with R.layout.search_filter is rejected by the search_filter case above.
        case  LAYOUT_SEARCHBAR: {
          if ("layout/searchbar_0".equals(tag)) {
            return new SearchbarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for searchbar is invalid. Received: " + tag);
        }
        case  LAYOUT_SITEINFOFORM: {
          if ("layout/site_info_form_0".equals(tag)) {
            return new SiteInfoFormBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for site_info_form is invalid. Received: " + tag);
        }
        case  LAYOUT_TABLELISTHEADER: {
          if ("layout/table_list_header_0".equals(tag)) {
            return new TableListHeaderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for table_list_header is invalid. Received: " + tag);
        }
        case  LAYOUT_VIDEOCARD: {
          if ("layout/video_card_0".equals(tag)) {
            return new VideoCardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for video_card is invalid. Received: " + tag);
        }
        case  LAYOUT_VIDEOCARDADMOBAD: {
          if ("layout/video_card_admob_ad_0".equals(tag)) {
            return new VideoCardAdmobAdBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for video_card_admob_ad is invalid. Received: " + tag);
        }
        case  LAYOUT_VIDEOCARDSINGLE: {
          if ("layout/video_card_single_0".equals(tag)) {
            return new VideoCardSingleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for video_card_single is invalid. Received: " + tag);
        }
        // The last case in the switch; a local number with no case here would fall out of the
        // switch and return null despite being in the lookup table.
        case  LAYOUT_VIDEOCARDSINGLEADMOBAD: {
          if ("layout/video_card_single_admob_ad_0".equals(tag)) {
            return new VideoCardSingleAdmobAdBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for video_card_single_admob_ad is invalid. Received: " + tag);
        }
      }
    }
    // Null means "not handled by this mapper"; it is reached only for layout ids missing from
    // INTERNAL_LAYOUT_ID_LOOKUP, because every known id either returns a binding or throws above.
    return null;
  }

  /**
   * Variant for a layout that inflates to several root views. It keeps the same lookup and tag
   * checks as the single-view method, but its switch has no cases, so every call that gets past
   * the tag check returns null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before views[0] is read, so no index error or null
    // dereference can occur for those inputs.
    if(views == null || views.length == 0) {
      return null;
    }
    // An unknown layout id again yields 0 and leads directly to the final null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is consulted; tags on the remaining views are not checked.
      final Object tag = views[0].getTag();
      // As in the single-view method, a known layout without a tag on its first view throws rather
      // than returning null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  /**
   * Maps a tag string back to its R.layout resource id, the reverse of the tag check in
   * getDataBinder; 0 stands for "no such layout", matching the convention of the lookup above.
   */
  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0, the same result as an unrecognised tag, without touching the map.
    if (tag == null) {
      return 0;
    }
    // The lookup is exact and case-sensitive; for example "layout/list_file_0" yields
    // R.layout.list_file, while "layout/list_file" without the suffix yields null here.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The null check comes before unboxing, since unboxing a missing Integer would throw a
    // NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Returns the name of a binding variable from its numeric id, or null when the id has no entry.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for a missing key, so for example 5 gives "videoVM", while 17
    // or any negative id gives null, and that null is passed straight back to the caller.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Returns a fresh list of other mappers on each call; none of them is cached by this class.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The initial capacity of 3 matches the three mappers added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    // The first entry is the mapper shipped with the androidx data binding base adapters library;
    // the next two are the mappers of two other modules in the build, each covering its own
    // layouts.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.melsanor.opensource.DataBinderMapperImpl());
    result.add(new com.melsanor.webbrowser.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holder class, so the variable-name table is built only when convertBrIdToString first touches
   * it, through normal Java class initialisation, which runs once and is thread-safe.
   */
  private static class InnerBrLookup {
    /**
     * Its capacity of 18 is only a starting size; the table holds 17 entries, ids 0 through 16.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(18);

    static {
      // Id 0 is the "_all" entry; ids 1 to 16 name the variables used by this module's bindings,
      // and each number must match the variable id those bindings use, or the names returned will
      // be wrong.
      sKeys.put(0, "_all");
      sKeys.put(1, "siteVM");
      sKeys.put(2, "searchVM");
      sKeys.put(3, "suggest");
      sKeys.put(4, "currentVideo");
      sKeys.put(5, "videoVM");
      sKeys.put(6, "aboutVM");
      sKeys.put(7, "downloadMission");
      sKeys.put(8, "watchLaterVM");
      sKeys.put(9, "historyVM");
      sKeys.put(10, "downloadVM");
      sKeys.put(11, "loveVM");
      sKeys.put(12, "webVM");
      sKeys.put(13, "mainVM");
      sKeys.put(14, "accountVM");
      // siteViewModel and siteVM at id 1 are separate entries with separate ids; nothing here
      // links them.
      sKeys.put(15, "siteViewModel");
      sKeys.put(16, "welcomeVM");
    }
  }

  /**
   * Holder class for the tag-to-layout table used by getLayoutId, initialised lazily on first use
   * like InnerBrLookup.
   */
  private static class InnerLayoutIdLookup {
    /**
     * With the default load factor, a requested capacity of 43 gives 64 buckets and a resize
     * threshold of 48, so all 43 entries fit without a rehash.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(43);

    static {
      // Each key must be character-for-character the same string tested in the matching
      // getDataBinder case. A typo in one place would make getLayoutId and getDataBinder disagree
      // about that layout.
      sKeys.put("layout/activity_about_0", R.layout.activity_about);
      sKeys.put("layout/activity_account_0", R.layout.activity_account);
      sKeys.put("layout/activity_downloads_0", R.layout.activity_downloads);
      sKeys.put("layout/activity_file_browser_0", R.layout.activity_file_browser);
      sKeys.put("layout/activity_history_0", R.layout.activity_history);
      sKeys.put("layout/activity_love_0", R.layout.activity_love);
      sKeys.put("layout/activity_main_0", R.layout.activity_main);
      sKeys.put("layout/activity_search_0", R.layout.activity_search);
      sKeys.put("layout/activity_search_suggest_0", R.layout.activity_search_suggest);
      sKeys.put("layout/activity_site_0", R.layout.activity_site);
      sKeys.put("layout/activity_video_0", R.layout.activity_video);
      sKeys.put("layout/activity_watchlater_0", R.layout.activity_watchlater);
      sKeys.put("layout/activity_web_0", R.layout.activity_web);
      sKeys.put("layout/activity_welcome_0", R.layout.activity_welcome);
      sKeys.put("layout/content_ad_0", R.layout.content_ad);
      sKeys.put("layout/content_download_0", R.layout.content_download);
      sKeys.put("layout/content_site_0", R.layout.content_site);
      sKeys.put("layout/dialog_fragment_create_new_folder_0", R.layout.dialog_fragment_create_new_folder);
      sKeys.put("layout/dialog_fragment_download_info_0", R.layout.dialog_fragment_download_info);
      sKeys.put("layout/dialog_fragment_share_0", R.layout.dialog_fragment_share);
      sKeys.put("layout/download_card_0", R.layout.download_card);
      sKeys.put("layout/download_fragment_0", R.layout.download_fragment);
      sKeys.put("layout/download_tab_0", R.layout.download_tab);
      sKeys.put("layout/download_video_info_0", R.layout.download_video_info);
      sKeys.put("layout/horizental_folder_0", R.layout.horizental_folder);
      sKeys.put("layout/item_video_header_0", R.layout.item_video_header);
      sKeys.put("layout/item_video_header2_0", R.layout.item_video_header2);
      sKeys.put("layout/list_copy_content_0", R.layout.list_copy_content);
      sKeys.put("layout/list_file_0", R.layout.list_file);
      sKeys.put("layout/list_horizental_folder_0", R.layout.list_horizental_folder);
      sKeys.put("layout/list_icon_title_0", R.layout.list_icon_title);
      sKeys.put("layout/list_search_history_0", R.layout.list_search_history);
      sKeys.put("layout/list_suggest_0", R.layout.list_suggest);
      sKeys.put("layout/menu_item_account_0", R.layout.menu_item_account);
      sKeys.put("layout/progress_bar_web_0", R.layout.progress_bar_web);
      sKeys.put("layout/search_filter_0", R.layout.search_filter);
      sKeys.put("layout/searchbar_0", R.layout.searchbar);
      sKeys.put("layout/site_info_form_0", R.layout.site_info_form);
      sKeys.put("layout/table_list_header_0", R.layout.table_list_header);
      sKeys.put("layout/video_card_0", R.layout.video_card);
      sKeys.put("layout/video_card_admob_ad_0", R.layout.video_card_admob_ad);
      sKeys.put("layout/video_card_single_0", R.layout.video_card_single);
      // Last entry, matching local number 43; the table has one entry per layout constant, 43 in
      // all.
      sKeys.put("layout/video_card_single_admob_ad_0", R.layout.video_card_single_admob_ad);
    }
  }
}
