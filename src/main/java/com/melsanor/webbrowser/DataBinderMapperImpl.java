/*
 * Resolves bindings for this module. A layout resource id is mapped to a small local constant, the
 * root view's tag is checked against the expected variant tag, and then the binding object is
 * built. getLayoutId goes the other way, from a tag to a resource id, and convertBrIdToString
 * turns a numeric variable id into its name. collectDependencies returns the two other mappers
 * this one depends on.
 */
package com.melsanor.webbrowser;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.melsanor.webbrowser.databinding.ListTabBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Maps this module's one layout, list_tab, to its binding; layouts of other modules give null.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local constants start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 means
   * the layout does not belong to this module.
   */
  private static final int LAYOUT_LISTTAB = 1;

  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(1);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.melsanor.webbrowser.R.layout.list_tab, LAYOUT_LISTTAB);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag names the layout variant that was inflated; without a tag the variant cannot be
      // told apart, so the call throws instead of returning null.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_LISTTAB: {
          // Only the variant tag "layout/list_tab_0" is accepted; any other tag on a list_tab view
          // throws instead of returning null.
          if ("layout/list_tab_0".equals(tag)) {
            return new ListTabBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_tab is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // No layout of this module has several roots, so the switch below has no cases and the call
    // returns null, unless the layout is list_tab and the first view has no tag, in which case it
    // throws.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag and an unknown tag both give 0, which is no valid resource id.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get gives null for any id outside 0 to 16.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    // The mappers are returned in this order: the androidx base-adapters mapper first, then the
    // opensource module's mapper.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.melsanor.opensource.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holds the same ids as this module's BR.
   */
  private static class InnerBrLookup {
    /**
     * Capacity 18 for the 17 entries, ids 0 to 16, with 0 holding "_all".
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(18);

    static {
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
      sKeys.put(15, "siteViewModel");
      sKeys.put(16, "welcomeVM");
    }
  }

  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(1);

    static {
      // The reverse of the tag check in getDataBinder: the one accepted tag maps back to the
      // list_tab resource id.
      sKeys.put("layout/list_tab_0", com.melsanor.webbrowser.R.layout.list_tab);
    }
  }
}
