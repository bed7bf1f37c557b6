package com.melsanor.webbrowser.tab;

public interface SingleTabInfoProvider {

    /**
     * 判断标签页是否无痕
     * @param tabId 标签页 id
     */
    boolean isIncognito(long tabId);

    /**
     * 判断标签页是否悬挂
     * @param tabId 标签页 id
     */
    boolean isHangUp(long tabId);
}
