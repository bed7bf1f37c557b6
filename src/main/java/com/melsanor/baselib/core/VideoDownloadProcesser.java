/*
 * Turns a link into download options grouped by name, and keeps each result in an in-memory list
 * so a repeated link is answered at once. Both parse methods first ask getVideoInfoIfExist for a
 * cached map. On a miss they subscribe to VideoParser on the IO scheduler, pass the emitted map
 * through videoFilter, append it to downloadInfoList and only then hand it to the ParseResultCall.
 * The local path falls back to parseUrl when its lookup fails.
 */
package com.melsanor.baselib.core;

import android.Manifest;

import androidx.annotation.NonNull;

import com.melsanor.baselib.R;
import com.melsanor.baselib.bean.DownloadMission;
import com.melsanor.opensource.aop.annotation.CheckPermission;
import com.melsanor.opensource.base.BaseLoad;
import com.melsanor.opensource.progress.ProgressObserver;
import com.melsanor.opensource.utils.SwitchSchedulersUtil;
import com.melsanor.opensource.utils.Utils;

import java.text.CollationKey;
import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * 视频链接解析入口，并缓存解析结果
 */
public class VideoDownloadProcesser {

    /**
     * 已解析过的结果
     */
    public List<Map<String, List<DownloadMission>>> downloadInfoList = new ArrayList<>();
    /**
     * Handed to each ProgressObserver that the two parse methods create.
     */
    private BaseLoad videoDownloadInfoLoad;
    private BaseLoad mp3DownloadInfoLoad;

    @CheckPermission(permissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE})
    public void parseUrlFromLocal(final String url, final ParseResultCall parseResultCall) {
        // A cache hit calls back synchronously with the stored map itself, so any change the
        // caller makes to it also changes the cache.
        Map<String, List<DownloadMission>> videoInfoMap = getVideoInfoIfExist(url);
        if (videoInfoMap != null) {
            parseResultCall.onParseSuccess(videoInfoMap);
        } else {
            VideoParser.getInstance().getVideoDownloadInfoFromLocal(url).compose(SwitchSchedulersUtil.toIoThread()).subscribe(new ProgressObserver<Map<String, List<DownloadMission>>>(videoDownloadInfoLoad) {
                @Override
                public void onNext(Map<String, List<DownloadMission>> listMap) {
                    super.onNext(listMap);
                    // videoFilter changes listMap in place and returns it; a quality that isn't a
                    // number makes it throw NumberFormatException.
                    listMap = videoFilter(listMap);
                    // The map is cached before the callback, so a call to parseUrl made from
                    // onParseSuccess for the same link can be served from downloadInfoList.
                    downloadInfoList.add(listMap);
                    parseResultCall.onParseSuccess(listMap);
                }

                @Override
                public void onError(Throwable e) {
                    // No onFailed call is made here, so the error reaches parseResultCall only if
                    // parseUrl's network parse also fails.
                    super.onError(e);
                    //如果数据库或本地文件找不到，则重新解析
                    parseUrl(url, parseResultCall);
                }
            });
        }
    }


    /**
     * 解析网络链接（然后可选择性的下载)
     *
     * @param url             网络链接
     * @param parseResultCall 解析结果回调
     */
    @CheckPermission(permissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE})
    public void parseUrl(final String url, @NonNull final ParseResultCall parseResultCall) {
        Map<String, List<DownloadMission>> videoInfoMap = getVideoInfoIfExist(url);
        if (videoInfoMap != null) {
            parseResultCall.onParseSuccess(videoInfoMap);
        } else {
            VideoParser.getInstance().getVideoDownloadInfo(url).compose(SwitchSchedulersUtil.toIoThread()).subscribe(new ProgressObserver<Map<String, List<DownloadMission>>>(videoDownloadInfoLoad) {
                @Override
                public void onNext(Map<String, List<DownloadMission>> listMap) {
                    super.onNext(listMap);
                    listMap = videoFilter(listMap);
                    downloadInfoList.add(listMap);
                    parseResultCall.onParseSuccess(listMap);
                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    parseResultCall.onFailed(e);
                }
            });
        }
    }

    /**
     * Returns the same map it was given, changed in place. The Videos group drops qualities below
     * 360 ("240p" becomes 240 and is removed, "720p" stays) and is then re-sorted. The Audios
     * group drops anything below 256 kbps, so "128kbps" goes and "320kbps" stays.
     */
    public Map videoFilter(Map<String, List<DownloadMission>> listMap) {
        for (Map.Entry<String, List<DownloadMission>> stringListEntity : listMap.entrySet()) {
            // Loops over a copy, so removing items from the group's own list inside the loop does
            // not throw ConcurrentModificationException.
            List<DownloadMission> downloadVideoEntityList = new ArrayList<>(stringListEntity.getValue());

            for (DownloadMission downloadVideoEntity : downloadVideoEntityList) {
                if (stringListEntity.getKey().equals(Utils.getString(R.string.videos))
                ) {
                    // A JPG or "Unknown" quality has no number to compare, so that entry is kept
                    // and the rest are still filtered and sorted.
                    if ("JPG".equals(downloadVideoEntity.getDownloadVideo().getFormat()) || "Unknown".equals(downloadVideoEntity.getDownloadVideo().getQuality())) {
                        continue;
                    }
                    if (Integer.parseInt(downloadVideoEntity.getDownloadVideo().getQuality().replace("p", "")) < 360) {
                        stringListEntity.getValue().remove(downloadVideoEntity);
                    }
                }
                if (stringListEntity.getKey().equals(Utils.getString(R.string.audios))
                ) {
                    if (Integer.parseInt(downloadVideoEntity.getDownloadAudio().getQuality().replace("kbps", "")) < 256) {
                        stringListEntity.getValue().remove(downloadVideoEntity);
                    }
                }
            }

            if (stringListEntity.getKey().equals(Utils.getString(R.string.videos))
            ) {
                List<DownloadMission> sortedMissions = new ArrayList<>(stringListEntity.getValue());
                Collections.sort(sortedMissions, new Comparator<DownloadMission>() {
                    Collator cmp = Collator.getInstance(Locale.CHINA);

                    @Override
                    public int compare(DownloadMission o1, DownloadMission o2) {

                        // Only the first character of the format is compared, using the
                        // Chinese-locale collator, so "mp4" comes before "webm". Formats with the
                        // same first letter keep their filtered order, because Collections.sort is
                        // stable.
                        String letter1 = o1.getDownloadVideo().getFormat().substring(0, 1);
                        String letter2 = o2.getDownloadVideo().getFormat().substring(0, 1);

                        CollationKey key1 = cmp.getCollationKey(letter1);
                        CollationKey key2 = cmp.getCollationKey(letter2);
                        return key1.compareTo(key2);
                    }


                });

                // Puts the sorted copy in place of the group's original list.
                listMap.put(stringListEntity.getKey(), sortedMissions);
            }
        }
        return listMap;
    }


    /**
     * 根据链接获取标题(前提是搜索过一次)
     *
     * @param url 待解析的链接
     * @return 该链接对应的视频标题
     */
    private String getVideoTitle(String url) {

        // Returns the title of the first mission in the first matching group, or null if no group
        // matches.
        for (Map<String, List<DownloadMission>> map : downloadInfoList) {
            for (Map.Entry<String, List<DownloadMission>> stringListEntity : map.entrySet()) {
                // An empty or mismatched group stops the scan of its whole map, so later groups in
                // that map are never checked.
                if (!Utils.checkListIsEmpty(stringListEntity.getValue()) && stringListEntity.getValue().get(0).getSourceUrl().equals(url)) {
                    if (stringListEntity.getKey().equals("Videos") || stringListEntity.getKey().equals("Audios") || stringListEntity.getKey().equals("Video-Only")) {
                        List<DownloadMission> missions = stringListEntity.getValue();
                        if (!Utils.checkListIsEmpty(missions) && missions.get(0).getSourceUrl().equals(url)) {
                            return missions.get(0).getTitle();
                        }
                    }
                } else {
                    //分组为空或链接不一致时跳过该结果
                    break;
                }
            }

        }
        return null;
    }

    /**
     * 获取已搜索过的数据
     * 当使用{@link VideoDownloadProcesser#parseUrl(String, ParseResultCall)}即可以判断已存在就不用再重新解析
     */
    public Map<String, List<DownloadMission>> getVideoInfoIfExist(String url) {
        // Runs the same scan as getVideoTitle but returns the whole cached map; a null result
        // sends both parse methods on to VideoParser.
        for (Map<String, List<DownloadMission>> map : downloadInfoList) {
            for (Map.Entry<String, List<DownloadMission>> stringListEntity : map.entrySet()) {
                if (!Utils.checkListIsEmpty(stringListEntity.getValue()) && stringListEntity.getValue().get(0).getSourceUrl().equals(url)) {
                    // These group names are literal strings, while videoFilter matches groups by
                    // string resources.
                    if (stringListEntity.getKey().equals("Videos") || stringListEntity.getKey().equals("Audios") || stringListEntity.getKey().equals("Video-Only")) {
                        return map;
                    }
                } else {
                    //分组为空或链接不一致时跳过该结果
                    break;
                }
            }
        }
        return null;
    }


}
