package com.melsanor.webbrowser.page;

import com.melsanor.webbrowser.bean.BackForward;

import java.util.List;

/**
 * 用来控制前进后退列表的接口
 */
public interface PageBackForward {

    /**
     * The index value that marks no valid entry.
     */
    public static final int INVALID_BACK_FORWARD_INDEX = -1;

    /**
     * 获取当前的页面信息
     * @return BackForward
     */
    BackForward getCurrentBackForward();

    /**
     * 获取当前的页面信息的索引
     * @return int
     */
    int getCurrentIndex();

    /**
     * 向后退列表推入一个页面
     * @param url Url
     * @param title Title
     */
    void push(String url, String title);

    /**
     * 获取指定的Tab中的历史查询列表
     * @param tabId TabId
     * @return List<BackForward>
     */
    List<BackForward> getBackForwardList(long tabId);

    /**
     * 返回是否可以后退
     * @return boolean
     */
    boolean canGoBack();

    /**
     * 回退到上一页面，附带当前页面信息，如果不能退则返回null
     * @return BackForward
     */
    BackForward goBack();

    /**
     * 返回是否可以前进
     * @return boolean
     */
    boolean canGoForward();

    /**
     * 前进到下一页面，附带当前页面信息，如果不能前进则返回null
     * @return BackForward
     */
    BackForward goForward();

    /**
     * 返回是否可以后退(或前进)指定的步数
     * @param steps int
     * @return boolean
     */
    boolean canGoBackOrForward(int steps);

    /**
     * 回退(或前进)到指定的页面，附带当前页面信息，如果不能退(或前进)则返回null
     * @return BackForward
     */
    BackForward goBackOrForward(int steps);

}
