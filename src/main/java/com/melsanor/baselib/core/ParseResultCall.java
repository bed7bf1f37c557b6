/*
 * Callback that receives either the parsed download groups keyed by group name, or the failure.
 */
package com.melsanor.baselib.core;

import com.melsanor.baselib.bean.DownloadMission;

import java.util.List;
import java.util.Map;

public interface ParseResultCall {

    void onParseSuccess(Map<String, List<DownloadMission>> videoInfoMap);

    void onFailed(Throwable throwable);
}
