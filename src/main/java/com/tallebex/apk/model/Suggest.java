package com.tallebex.apk.model;

import com.tallebex.apk.view.adapter.SearchSuggestAdapter;

import java.util.Date;
import java.util.List;

import org.litepal.Operator;
import org.litepal.crud.LitePalSupport;

/**
 * A row of the suggest list: type 0 is a query from the local search history (stored), type 1 a
 * Google suggestion (not stored).
 */
public class Suggest extends LitePalSupport implements SearchSuggestAdapter.SuggestListItem {
    /**
     * There is no setter; LitePal fills the id of a saved row.
     */
    private long id;
    private String content;
    private int type;
    private Date createdAt;

    public long getId() {
        return id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setCreatedAt(Date createdAt) {
        this.createdAt = createdAt;
    }

    // the search history, newest first
    public static List<Suggest> getAllQueryHistory() {
        // LitePal takes the arguments as strings, so type 0 is passed as "0". Only history rows
        // are read, the newest createdAt first.
        return Operator.where("type=?", "0").order("createdAt DESC").find(Suggest.class);
    }

    @Override
    public int getItemType() {
        // The suggest adapter tells this row apart from the others by this type.
        return TYPE_SUGGEST_ITEM;
    }
}
