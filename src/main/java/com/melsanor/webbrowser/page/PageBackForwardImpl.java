/*
 * Keeps one tab's back/forward history as the list of BackForward rows loaded for its tab id, plus
 * a cursor into that list. push saves a new row, deletes every row after the cursor from both the
 * database and the list, then appends the new row and moves the cursor onto it. The navigation
 * methods move the cursor only after a bounds check, and return the entry at the new position or
 * null when the move is out of range.
 */
package com.melsanor.webbrowser.page;

import com.melsanor.webbrowser.bean.BackForward;

import java.util.ArrayList;
import java.util.List;

/**
 * 这里封装了PageBackForward记录的方法
 */
public class PageBackForwardImpl implements PageBackForward {

    private List<BackForward> backForwardList;

    private long tabId;

    private int currentBackForwardIndex;

    public PageBackForwardImpl(long tabId) {
        this.tabId = tabId;
        backForwardList = getBackForwardList(tabId);
        // The cursor starts at 0 whatever the loaded list holds, so the first loaded row is
        // current.
        this.currentBackForwardIndex = 0;
    }

    @Override
    public void push(String url, String title) {
        BackForward backForward = new BackForward(tabId, url, title);
        // The new row is saved before the trimming step, so it is stored before it is added to the
        // list.
        backForward.save();

        // 删除当前索引之后的记录
        List<BackForward> backForwardListTemp = new ArrayList<>(backForwardList);
        // The loop runs over a copy because removing from backForwardList while iterating it would
        // throw ConcurrentModificationException.
        for (BackForward laterBackForward : backForwardListTemp) {
            int index = backForwardListTemp.lastIndexOf(laterBackForward);
            // With 4 entries and the cursor at 1, the entries at 2 and 3 are deleted; the new
            // entry is then appended at 2 and becomes current.
            if (index > currentBackForwardIndex) {
                laterBackForward.delete();
                backForwardList.remove(laterBackForward);
            }
        }
        backForwardList.add(backForward);
        currentBackForwardIndex = backForwardList.indexOf(backForward);
    }

    @Override
    public List<BackForward> getBackForwardList(long tabId) {
        return BackForward.getBackForwardList(tabId);
    }

    @Override
    public BackForward getCurrentBackForward() {
        // On an empty list the cursor is 0 and get throws IndexOutOfBoundsException.
        return backForwardList.get(currentBackForwardIndex);
    }

    @Override
    public int getCurrentIndex() {
        return currentBackForwardIndex;
    }

    @Override
    public boolean canGoBack() {
        int tempItemIndex = currentBackForwardIndex - 1;
        if (tempItemIndex >= 0 && tempItemIndex < backForwardList.size()) {
            BackForward backForward = backForwardList.get(tempItemIndex);
            return backForward != null;
        }
        return false;
    }

    @Override
    public BackForward goBack() {
        if (!canGoBack()) {
            return null;
        }
        currentBackForwardIndex = currentBackForwardIndex - 1;
        return backForwardList.get(currentBackForwardIndex);
    }

    @Override
    public boolean canGoForward() {
        int tempItemIndex = currentBackForwardIndex + 1;
        if (tempItemIndex >= 0 && tempItemIndex < backForwardList.size()) {
            BackForward backForward = backForwardList.get(tempItemIndex);
            return backForward != null;
        }
        return false;
    }

    @Override
    public BackForward goForward() {
        if (!canGoForward()) {
            return null;
        }
        currentBackForwardIndex = currentBackForwardIndex + 1;
        return backForwardList.get(currentBackForwardIndex);
    }

    @Override
    public boolean canGoBackOrForward(int steps) {
        // A negative steps value goes back. With the cursor at 3 on a list of 6, steps -2 reaches
        // 1, while steps 5 is rejected because 8 is not below 6.
        int tempItemIndex = currentBackForwardIndex + steps;
        if (tempItemIndex >= 0 && tempItemIndex < backForwardList.size()) {
            BackForward backForward = backForwardList.get(tempItemIndex);
            return backForward != null;
        }
        return false;
    }

    @Override
    public BackForward goBackOrForward(int steps) {
        if (!canGoBackOrForward(steps)) {
            return null;
        }
        // The new cursor is held only in this object; nothing here writes it to Tab's
        // currentBackForwardIndex.
        currentBackForwardIndex = currentBackForwardIndex + steps;

        return backForwardList.get(currentBackForwardIndex);
    }

}
