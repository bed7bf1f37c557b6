/*
 * Holds the state behind a search screen: the search text, a filter map of request keys to option
 * strings, and the spinner positions that produced those strings. buildFilter reads a filter
 * dialog and writes both maps, and initFilter uses them to restore the dialog when it is reopened.
 * A search is started by posting the query to freshList for an observer to act on, and goActivity
 * and freshSearchContent pass navigation and text clearing to observers in the same way.
 * stopSearch calls disposeAll on the API repository singleton.
 */
package com.tallebex.apk.viewmodel;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.melsanor.opensource.utils.StringUtil;
import com.tallebex.apk.R;
import com.tallebex.apk.services.http.TallebexApiRepository;
import com.tallebex.apk.view.DownloadsActivity;

import java.util.HashMap;
import java.util.Map;

public class SearchViewModel extends VideoListViewModel {

    /**
     * Each filter array is indexed by its spinner's selected position, so its order must match the
     * spinner's entry order; for example, upload_time at position 3 yields "week".
     */
    static final String[] UPLOAD_TIME_FILTER = new String[]{
            "any",
            "hour",
            "today",
            "week",
            "month",
            "year",
    };

    static final String[] DURATION_FILTER = new String[]{
            "any",
            "long",
            "short",
    };

    /**
     * There is no "any" entry here, and buildFilter always writes type, so position 0 sends
     * "video".
     */
    static final String[] TYPE_FILTER = new String[]{
            "video",
            "channel",
            "playlist",
    };

    /**
     * Also always written, so position 0 sends "date" rather than leaving sort unset.
     */
    static final String[] SORT_BY = new String[]{
            "date",
            "rating",
            "relevance",
            "title",
            "videoCount"
    };

    static final String[] QUALITY_FILTER = new String[]{
            "any",
            "4k",
            "high",
            "standard",
    };

    static final String[] CAPTION_FILTER = new String[]{
            "any",
            "closedCaption",
            "none"
    };
    static final String[] DIMENSION_FILTER = new String[]{
            "any",
            "2d",
            "3d",
    };

    static final String[] EVENT_FILTER = new String[]{
            "any",
            "live"
    };

    /**
     * Holds request-ready values keyed by parameter name; buildFilter returns this map itself.
     */
    public Map<String, String> filters = new HashMap<>();
    /**
     * Holds spinner positions under the same keys as filters, so that initFilter can put a
     * dialog's selections back.
     */
    public Map<String, Integer> filterValue = new HashMap<>();

    /**
     * Values are set with postValue, so observers receive them on the main thread.
     */
    public MutableLiveData<Intent> goActivity = new MutableLiveData<>();
    /**
     * Carries the query text that an observer should run.
     */
    public MutableLiveData<String> freshList = new MutableLiveData<>();
    public MutableLiveData<String> freshSearchContent = new MutableLiveData<>();
    /**
     * Set by every doSearch call, even when the query is empty.
     */
    private String query;
    private String searchContent;

    public SearchViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * Sets each spinner to the position last stored by buildFilter. A key is tested in filters but
     * its position is read from filterValue, so both maps must hold the same keys, because a
     * missing position would be a null that cannot be unboxed. Spinners whose key is absent keep
     * their current selection.
     */
    public void initFilter(Dialog filterDialog) {
        Spinner upload_time = filterDialog.findViewById(R.id.upload_time);
        if (filters.get("upload_time") != null) {
            upload_time.setSelection(filterValue.get("upload_time"));
        }
        Spinner duration = filterDialog.findViewById(R.id.duration);
        if (filters.get("duration") != null) {
            duration.setSelection(filterValue.get("duration"));
        }
        Spinner sortby = filterDialog.findViewById(R.id.sortby);
        if (filters.get("sort") != null) {
            sortby.setSelection(filterValue.get("sort"));
        }
        Spinner type = filterDialog.findViewById(R.id.type);
        if (filters.get("type") != null) {
            type.setSelection(filterValue.get("type"));
        }
        Spinner quality = filterDialog.findViewById(R.id.quality);
        if (filters.get("video_definition") != null) {
            quality.setSelection(filterValue.get("video_definition"));
        }
        Spinner caption = filterDialog.findViewById(R.id.caption);
        if (filters.get("caption") != null) {
            caption.setSelection(filterValue.get("caption"));
        }
        Spinner dimension = filterDialog.findViewById(R.id.dimension);
        if (filters.get("dimension") != null) {
            dimension.setSelection(filterValue.get("dimension"));
        }
        Spinner event = filterDialog.findViewById(R.id.event);
        if (filters.get("event_type") != null) {
            event.setSelection(filterValue.get("event_type"));
        }
    }

    /**
     * Position 0 ("any") removes upload_time, duration and event_type, with any value chosen
     * earlier. Sort, type, quality, caption and dimension are always written, even at position 0.
     */
    public Map<String, String> buildFilter(Dialog filterDialog) {
        // Each selected position is stored in filterValue and also used as the array index, so it
        // must stay below that array's length.
        Spinner upload_time = filterDialog.findViewById(R.id.upload_time);
        if (upload_time.getSelectedItemPosition() > 0) {
            filters.put("upload_time", UPLOAD_TIME_FILTER[upload_time.getSelectedItemPosition()]);
            filterValue.put("upload_time", upload_time.getSelectedItemPosition());
        } else {
            filters.remove("upload_time");
            filterValue.remove("upload_time");
        }
        Spinner duration = filterDialog.findViewById(R.id.duration);
        if (duration.getSelectedItemPosition() > 0) {
            filters.put("duration", DURATION_FILTER[duration.getSelectedItemPosition()]);
            filterValue.put("duration", duration.getSelectedItemPosition());
        } else {
            filters.remove("duration");
            filterValue.remove("duration");
        }
        Spinner sortby = filterDialog.findViewById(R.id.sortby);
        // For example, sortby at position 2 writes sort=relevance and stores 2 under sort in
        // filterValue.
        filters.put("sort", SORT_BY[sortby.getSelectedItemPosition()]);
        filterValue.put("sort", sortby.getSelectedItemPosition());

        Spinner type = filterDialog.findViewById(R.id.type);
        filters.put("type", TYPE_FILTER[type.getSelectedItemPosition()]);
        filterValue.put("type", type.getSelectedItemPosition());

        Spinner quality = filterDialog.findViewById(R.id.quality);
        filters.put("video_definition", QUALITY_FILTER[quality.getSelectedItemPosition()]);
        filterValue.put("video_definition", quality.getSelectedItemPosition());

        Spinner caption = filterDialog.findViewById(R.id.caption);
        filters.put("caption", CAPTION_FILTER[caption.getSelectedItemPosition()]);
        filterValue.put("caption", caption.getSelectedItemPosition());

        Spinner dimension = filterDialog.findViewById(R.id.dimension);
        filters.put("dimension", DIMENSION_FILTER[dimension.getSelectedItemPosition()]);
        filterValue.put("dimension", dimension.getSelectedItemPosition());

        Spinner event = filterDialog.findViewById(R.id.event);
        if (event.getSelectedItemPosition() > 0) {
            filters.put("event_type", EVENT_FILTER[event.getSelectedItemPosition()]);
            filterValue.put("event_type", event.getSelectedItemPosition());
        } else {
            filters.remove("event_type");
            filterValue.remove("event_type");
        }
        // Returns the field itself, not a copy, so a later doSearch clear or buildFilter call
        // changes what the caller holds.
        return filters;
    }

    public String getSearchContent() {
        return searchContent;
    }

    public void setSearchContent(String searchContent) {
        this.searchContent = searchContent;
    }


    /**
     * Stores the query, then posts it to freshList unless it is empty. When filterChanged is false
     * the filters map is cleared first, so a plain search drops the dialog's choices. The store
     * and the clear both happen before the empty check.
     */
    public void doSearch(String query, boolean filterChanged) {
        //new search.
        this.query = query;
        if (!filterChanged) {
            filters.clear();
        }
        if (StringUtil.isEmpty(query)) {
            return;
        }
        freshList.postValue(query);
    }

    /**
     * Each call builds a new listener that searches with the current filters kept (filterChanged
     * true). It does nothing while searchContent is empty.
     */
    public OnClickListener getSearchListener() {
        return new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (StringUtil.isEmpty(searchContent)) {
                    return;
                }
                doSearch(getSearchContent(), true);
            }
        };
    }

    /**
     * Unlike getSearchListener, this listener clears filters before searching and leaves the
     * empty-query check to doSearch.
     */
    public OnClickListener searchListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            doSearch(getSearchContent(), false);
        }
    };

    /**
     * Asks an observer to clear the visible text by posting an empty string; searchContent is left
     * unchanged here.
     */
    public OnClickListener getClearQueryListener() {
        return new OnClickListener() {
            @Override
            public void onClick(View v) {
                freshSearchContent.postValue("");
            }
        };
    }

    /**
     * Clears only the stored searchContent and posts nothing to observers.
     */
    public OnClickListener clearQueryListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            setSearchContent("");
        }
    };

    public void stopSearch() {
        TallebexApiRepository.getInstance().disposeAll();
    }

    /**
     * Builds an intent for DownloadsActivity and leaves starting it to whoever observes
     * goActivity.
     */
    public OnClickListener downloadButtonListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            Intent intent = new Intent(v.getContext(), DownloadsActivity.class);
            goActivity.postValue(intent);
        }
    };
}
