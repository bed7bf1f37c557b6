/*
 * Backs a video list screen: it turns item actions into saved Video flags or a share chooser
 * Intent, and turns download clicks into parse requests whose results are filtered, cached and
 * posted to the view through LiveData fields. Successful video parses are kept in downloadInfoList
 * as maps from a category key to missions, and the two lookup methods search that cache by source
 * URL so a repeat click reopens the dialog without a new request. URL-based clicks first post a
 * Consumer to checkStoragePermission and do their work only when the view passes back a granted
 * permission. downloadSelectVideos instead goes through the CheckPermissionAspect around-advice
 * before starting each mission. The two BaseLoad fields hold the latest requests so
 * cancelGettingInfo can dispose them.
 */
package com.tallebex.apk.viewmodel;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.Toast;

import androidx.lifecycle.MutableLiveData;

import com.melsanor.opensource.aop.CheckPermissionAspect;
import com.melsanor.opensource.aop.annotation.CheckPermission;
import com.melsanor.opensource.base.BaseLoad;
import com.melsanor.opensource.base.BaseViewModel;
import com.melsanor.opensource.progress.CustomStickyLiveData;
import com.melsanor.opensource.utils.ToastUtil;
import com.melsanor.opensource.utils.Utils;
import com.tbruyelle.rxpermissions2.Permission;
import com.tallebex.apk.R;
import com.tallebex.apk.model.DownloadMission;
import com.tallebex.apk.model.Video;
import com.tallebex.apk.services.http.TallebexApiRepository;
import com.tallebex.apk.services.http.download.DownloadHandle;
import com.tallebex.apk.utils.ChannelUtil;
import com.tallebex.apk.view.adapter.VideoListAdapter;

import io.reactivex.functions.Consumer;

import java.text.CollationKey;
import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.annotation.Nullable;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class VideoItemClickViewModel extends BaseViewModel {

    /**
     * Built once by initJoinPoints; each downloadSelectVideos call pairs it with the current
     * target and arguments to make the JoinPoint the aspect receives.
     */
    private static JoinPoint.StaticPart downloadSelectVideosStaticPart;

    /**
     * Receives the share chooser Intent built in doAction.
     */
    public MutableLiveData<Intent> goActivity = new MutableLiveData<>();
    // parse info response dialog
    public MutableLiveData<Object[]> showDownloadInfoDialog = new MutableLiveData<>();
    /**
     * Posted with null when getVideoDonwloadListener creates a listener, that is, just before a
     * video parse request starts.
     */
    public MutableLiveData<String> showProgressDialog = new MutableLiveData<>();
    /**
     * Posted with null on success and with the error message on failure, by both the video and the
     * MP3 dialog listeners.
     */
    public MutableLiveData<String> cancelProgressDialog = new MutableLiveData<>();
    /**
     * Set with each parsed MP3 mission from onMP3DownloadClick; this result is not added to
     * downloadInfoList.
     */
    public CustomStickyLiveData<DownloadMission> addMP3Item = new CustomStickyLiveData<>();
    /**
     * Set with the requested quality string when an MP3 parse from onMP3DownloadClick fails.
     */
    public CustomStickyLiveData<String> parseMP3Failed = new CustomStickyLiveData<>();
    /**
     * Appended on each successful video parse; lookups return the first matching map, so if one
     * URL is parsed twice the older map is the one found.
     */
    public List<Map<String, List<DownloadMission>>> downloadInfoList = new ArrayList<>();
    /**
     * URL-based clicks put their work here; nothing runs until the view calls accept with a
     * permission result.
     */
    public CustomStickyLiveData<Consumer<Permission>> checkStoragePermission = new CustomStickyLiveData<>();

    /**
     * Each new click overwrites the previous reference, so only the latest request of each kind
     * can be cancelled.
     */
    private BaseLoad videoDownloadInfoLoad, mp3DownloadInfoLoad;

    static {
        initJoinPoints();
    }

    /**
     * downloadSelectVideos needs the static part set, so the static initializer runs this when the
     * class loads.
     */
    private static void initJoinPoints() {
        Factory factory = new Factory("VideoItemClickViewModel.java", VideoItemClickViewModel.class);
        downloadSelectVideosStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "downloadSelectVideos", "com.tallebex.apk.viewmodel.VideoItemClickViewModel",
                        "java.util.List", "downloadMissions", "", "void"), 114);
    }

    public VideoItemClickViewModel(Application application) {
        super(application);
    }

    /**
     * Looks up a stored video by channel title, description and publish time and uses the first
     * match in place of the passed instance. With no match, the passed video itself is changed and
     * saved.
     */
    public void doAction(int actionId, Video video) {
        List<Video> targets = Video.getVideoBy(video.getChannelTitle(), video.getDescription(),
                video.getPublishedAt());
        if (!Utils.checkListIsEmpty(targets)) {
            video = targets.get(0);
        }
        // Any other action id does nothing.
        if (actionId == VideoListAdapter.ACTION_WATCH_LATER) {
            video.setInWatchLater(Video.STATUS_WATCH_LATER);
            video.setWatchLaterAt(System.currentTimeMillis());
            video.save();
            Toast.makeText(getApplication(), "The video has been added!", Toast.LENGTH_LONG).show();
        } else if (actionId == VideoListAdapter.ACTION_LOVE_IT) {
            video.setInLove(Video.STATUS_LOVED);
            video.setLoveAt(System.currentTimeMillis());
            video.save();
            Toast.makeText(getApplication(), "The video has been added!", Toast.LENGTH_LONG).show();
        } else if (actionId == VideoListAdapter.ACTION_SHARE) {
            // The share text is a fixed prefix plus the video id; createChooser wraps the send
            // intent so the user picks the target app.
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.putExtra(Intent.EXTRA_SUBJECT, "TalleBex");
            intent.putExtra(Intent.EXTRA_TEXT,
                    "https://www.videoshare.example/youtube/" + video.getVideoId());
            intent.setType("text/plain");
            intent = Intent.createChooser(intent, "Share Video with TalleBex Via");
            // postValue lets this be called off the main thread.
            goActivity.postValue(intent);
            ChannelUtil.countShare("unknown");
        }
    }

    /**
     * Starts one mission at once, with no permission or duplicate check; downloadSelectVideosBody
     * adds the duplicate check.
     */
    public void downloadVideo(DownloadMission downloadMission) {
        DownloadHandle downloadHandle = new DownloadHandle(downloadMission);
        downloadHandle.downloadStart();
    }

    /**
     * Real body of downloadSelectVideos, run through the closure once the aspect lets the call
     * proceed; the join point is passed in but not read here. Missions for which
     * downloadMissionIsExist is true are skipped, so an empty list, or a list of only known
     * missions, starts nothing and shows no toast.
     */
    static final void downloadSelectVideosBody(VideoItemClickViewModel viewModel, List downloadMissions,
            JoinPoint joinPoint) {
        for (DownloadMission downloadMission : (List<DownloadMission>) downloadMissions) {
            if (DownloadMission.downloadMissionIsExist(downloadMission)) {
                continue;
            }
            viewModel.downloadVideo(downloadMission);
            // type 9 is an audio mission
            if (downloadMission.getMultimediaType() == DownloadMission.TYPE_AUDIO) {
                // The quality for the start event comes from the part that matches the mission
                // type.
                ChannelUtil.countDownloadStart(downloadMission.getTitle(),
                        downloadMission.getDownloadAudio().getQuality());
            } else {
                ChannelUtil.countDownloadStart(downloadMission.getTitle(),
                        downloadMission.getDownloadVideo().getQuality());
            }
            // One toast for each started mission.
            ToastUtil.showShortToastSafe("Start downloading");
        }
    }

    /**
     * The body only packages the call: it builds the join point from the static part and these
     * arguments, then hands the closure to the aspect's around-advice, which decides whether
     * downloadSelectVideosBody runs.
     */
    @CheckPermission(permissions = { Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE })
    public void downloadSelectVideos(List<DownloadMission> downloadMissions) {
        JoinPoint joinPoint = Factory.makeJP(downloadSelectVideosStaticPart, this, this, downloadMissions);
        CheckPermissionAspect aspect = CheckPermissionAspect.aspectOf();
        // The order must match the closure's indexes: view model at 0, mission list at 1, join
        // point at 2.
        Object[] state = {this, downloadMissions, joinPoint};
        // the permission aspect runs the download body once the permissions are checked
        aspect.aroundCheckPermission(new DownloadSelectVideosClosure(state).linkClosureAndJoinPoint(69648));
    }

    /**
     * Click path with a known Video, with no permission step. A cached parse for the same full URL
     * reopens the dialog at once. Otherwise a new parse starts, and its listener links the result
     * missions to this video.
     */
    public void onVideoDownloadClick(Video video) {
        // Normalised first because the cache compares it against each mission's source URL.
        String url = parseUrl(video.getVideoId());
        Map videosMap = getVideoInfoIfExist(url);

        if (videosMap != null) {
            showDownloadInfoDialog(videosMap, video.getTitle(), url);
        }
        else {
            videoDownloadInfoLoad = getVideoDonwloadListener(video, video.getTitle(), url);
            TallebexApiRepository.getInstance().getVideoDownloadInfoFromLocal(url, videoDownloadInfoLoad);
        }
    }

    /**
     * Pasted-URL path: a denied permission ends it silently. No Video is known here, so the dialog
     * gets a null title and the missions stay unlinked.
     */
    public void onVideoDownloadClick(String url) {
        checkStoragePermission.setValue(new Consumer<Permission>() {
            @Override
            public void accept(Permission permission) throws Exception {
                if (permission.granted) {
                    String shortUrl = parseUrl(url);
                    Map videosMap = getVideoInfoIfExist(shortUrl);
                    if (videosMap != null) {
                        showDownloadInfoDialog(videosMap, null, shortUrl);
                    }
                    else {
                        videoDownloadInfoLoad = getVideoDonwloadListener(null, null, shortUrl);
                        TallebexApiRepository.getInstance().getVideoDownloadInfoFromLocal(shortUrl, videoDownloadInfoLoad);
                    }
                }
            }
        });
    }

    /**
     * Asks for one MP3 quality of a URL once storage permission is granted; unlike the video path
     * it does no cache lookup and posts no progress signal.
     */
    public void onMP3DownloadClick(Activity activity, String url, String quality) {
        checkStoragePermission.setValue(new Consumer<Permission>() {
            @Override
            public void accept(Permission permission) throws Exception {
                if (permission.granted) {
                    String shortUrl = parseUrl(url);

                    mp3DownloadInfoLoad = new BaseLoad<DownloadMission>(compositeDisposable) {
                        @Override
                        public void loadSuccess(DownloadMission data) {
                            addMP3Item.setValue(data);

                            ChannelUtil.countMP3ParseSuccessEvent(data.getTitle(), url);
                        }

                        @Override
                        public void loadFailure(String errMsg) {
                            super.loadFailure(errMsg);
                            // The quality tells the list which MP3 row failed.
                            parseMP3Failed.setValue(quality);

                            // The error event gets an empty title because no title is known on
                            // this path.
                            ChannelUtil.countMP3ParseErrorEvent("", url);
                        }
                    };
                    TallebexApiRepository.getInstance().getMp3DownloadInfo(shortUrl, quality, mp3DownloadInfoLoad);
                }
            }
        });
    }

    /**
     * Posts the progress signal as soon as it is called, so creating the listener and starting the
     * request belong together; the returned listener closes that signal on both outcomes.
     */
    public BaseLoad getVideoDonwloadListener(@Nullable Video video, String videoTitle, String url) {
        // show progressDialog
        showProgressDialog.postValue(null);
        return new BaseLoad<Map<String, List<DownloadMission>>>(compositeDisposable) {
            @Override
            public void loadSuccess(Map<String, List<DownloadMission>> data) {
                cancelProgressDialog.postValue(null);
                // Filtering runs before linking and caching, so the dialog and the cache see only
                // the filtered lists.
                Map<String, List<DownloadMission>> videosMap = videoFilter(data);
                if (video != null) {
                    for (Map.Entry<String, List<DownloadMission>> entry : videosMap.entrySet()) {

                        for (DownloadMission m : entry.getValue()) {
                            // The video is saved only while isSaved reports false, so the first
                            // linked mission stores it and the rest only link it.
                            if (!video.isSaved()) {
                                video.save();
                            }
                            m.setVideo(video);
                        }
                    }
                }
                // The dialog is shown before the map is cached; a later click on the same URL
                // finds this map in downloadInfoList.
                showDownloadInfoDialog(videosMap, videoTitle, url);
                // 保存当前解析记录
                downloadInfoList.add(videosMap);

                ChannelUtil.countVideoParseSuccessEvent(videoTitle, url);
            }

            @Override
            public void loadFailure(String errMsg) {
                // The error text is posted to close the dialog and also shown as a toast.
                super.loadFailure(errMsg);
                cancelProgressDialog.postValue(errMsg);
                ToastUtil.showShortToast(errMsg);

                ChannelUtil.countVideoParseErrorEvent(videoTitle, url);
            }
        };
    }

    /**
     * Packs map, title and URL in that order into one array, the payload type this LiveData
     * carries.
     */
    public void showDownloadInfoDialog(Map videosMap, String videoTitle, String url) {
        Object[] objects = new Object[]{videosMap, videoTitle, url};
        showDownloadInfoDialog.postValue(objects);
    }

    /**
     * Changes the given map in place and returns it. Videos and video-only missions under 360p are
     * removed, and audio missions under 256 kbps. The videos list is then replaced by a sorted
     * copy. Example: videos of 240p, 360p and 720p keep 360p and 720p, since "240p" parses to 240,
     * which is below 360.
     */
    public Map videoFilter(Map<String, List<DownloadMission>> downloadVideosMap) {

        for (Map.Entry<String, List<DownloadMission>> entry : downloadVideosMap.entrySet()) {
            //  downloadMissions遍历若有删除则需要在ArrayList里，不然会产生ConcurrentModificationException
            List<DownloadMission> downloadMissions = new ArrayList<>(entry.getValue());

            for (DownloadMission downloadMission : downloadMissions) {
                // 遇到JPG或未知画质时不再过滤，直接返回；否则除去360p以下视频
                if (entry.getKey().equals(Utils.getString(R.string.videos))) {
                    // Returns the map as it stands at that point: earlier lists and earlier
                    // removals in this list stay changed, and later entries are neither filtered
                    // nor sorted.
                    if ("JPG".equals(downloadMission.getDownloadVideo().getFormat()) || "Unknown".equals(downloadMission.getDownloadVideo().getQuality())) {
                        return downloadVideosMap;
                    }
                    // Strips the p before parsing, so "1080p" gives 1080; any other non-numeric
                    // text makes parseInt throw NumberFormatException, which ends the whole
                    // filter.
                    int quality = Integer.parseInt(downloadMission.getDownloadVideo().getQuality().replace("p", ""));
                    if (quality < 360) {
                        entry.getValue().remove(downloadMission);
                    }
                }
                // 除去360p以下格式
                if (entry.getKey().equals(Utils.getString(R.string.video_only))) {
                    int quality = Integer.parseInt(downloadMission.getDownloadVideo().getQuality().replace("p", ""));
                    if (quality < 360) {
                        entry.getValue().remove(downloadMission);
                    }
                }
                // 除去256kbs以下音频
                if (entry.getKey().equals(Utils.getString(R.string.audios))) {
                    // Example: "128kbps" gives 128 and is removed; 256 kbps and above stay.
                    int quality = Integer.parseInt(downloadMission.getDownloadAudio().getQuality().replace("kbps", ""));
                    if (quality < 256)
                        entry.getValue().remove(downloadMission);
                }
            }

            // 对Videos列表按格式首字母排序
            if (entry.getKey().equals(Utils.getString(R.string.videos))) {
                ArrayList<DownloadMission> video_list = new ArrayList<>(entry.getValue());
                Collections.sort(video_list, new Comparator<DownloadMission>() {
                    // One collator per sort, shared by every comparison in it.
                    Collator collator = Collator.getInstance(Locale.CHINA);

                    @Override
                    public int compare(DownloadMission o1, DownloadMission o2) {
                        // Only the first character of each format is compared; Collections.sort is
                        // stable, so formats with the same initial keep their order, and an empty
                        // format string makes substring throw.
                        String letter1 = o1.getDownloadVideo().getFormat().substring(0, 1);
                        String letter2 = o2.getDownloadVideo().getFormat().substring(0, 1);

                        CollationKey key1 = collator.getCollationKey(letter1);
                        CollationKey key2 = collator.getCollationKey(letter2);

                        return key1.compareTo(key2);
                    }
                });
                // put on a key that already exists only replaces its value, so iteration over
                // entrySet continues normally.
                downloadVideosMap.put(entry.getKey(), video_list);
            }
        }
        return downloadVideosMap;
    }

    /**
     * Adds the MP3 result to the cached map of the same source URL, under its "Mp3" key, and then
     * shows the dialog again. Without a video, the MP3's own title and source URL are used.
     */
    public BaseLoad getMP3DownLoadListener(@Nullable Video video) {
        // Creating this listener posts no progress signal, yet both outcomes post
        // cancelProgressDialog.
        return new BaseLoad<DownloadMission>(compositeDisposable) {

            @Override
            public void loadSuccess(DownloadMission data) {
                cancelProgressDialog.postValue(null);
                if (video != null) {
                    data.setVideo(video);
                }
                String title = video != null ? video.getTitle() : data.getTitle();
                String videoUrl = video != null ? video.getVideoId() : data.getSourceUrl();

                // Only the map that getVideoInfoIfExist returns for the normalised URL is updated,
                // compared by identity. With no cached map, the loop ends without adding the MP3
                // or showing a dialog.
                for (Map<String, List<DownloadMission>> rootInfoMap : downloadInfoList) {
                    if (rootInfoMap != getVideoInfoIfExist(parseUrl(videoUrl))) {
                        continue;
                    }
                    // First MP3 for this map: a new list is put under the Mp3 key and the dialog
                    // is shown again.
                    if (rootInfoMap.get("Mp3") == null) {
                        List<DownloadMission> mp3List = new ArrayList<>();
                        mp3List.add(data);
                        rootInfoMap.put("Mp3", mp3List);
                        showDownloadInfoDialog(rootInfoMap, title, videoUrl);

                        break;
                    }
                    // Entries are walked in map order, and the walk stops at the first empty list
                    // or list from another URL. The MP3 is appended only if the Mp3 entry is
                    // reached before such a stop.
                    for (Map.Entry<String, List<DownloadMission>> entry : rootInfoMap.entrySet()) {
                        if (Utils.checkListIsEmpty(entry.getValue())
                                || !entry.getValue().get(0).getSourceUrl().equals(parseUrl(videoUrl))) {
                            break;
                        }
                        if (entry.getKey().equals("Mp3")) {
                            entry.getValue().add(data);
                            showDownloadInfoDialog(rootInfoMap, title, videoUrl);

                            return;
                        }
                    }
                }
            }

            @Override
            public void loadFailure(String errMsg) {
                super.loadFailure(errMsg);
                cancelProgressDialog.postValue(errMsg);
                ToastUtil.showShortToastSafe(errMsg);
            }
        };
    }

    /**
     * 判断是否此前已经解析过该视频信息
     */
    public Map getVideoInfoIfExist(String url) {
        // A map is a hit only when, walking its entries in order, a Videos, Audios or Video-Only
        // entry is reached whose first mission has this source URL. Matching entries of other keys
        // are passed over, and the first empty or other-URL entry ends the search in that map.
        // Returns null when no map qualifies, including when the cache is empty.
        for (Map<String, List<DownloadMission>> rootInfoMap : downloadInfoList) {
            for (Map.Entry<String, List<DownloadMission>> entry : rootInfoMap.entrySet()) {

                if (!Utils.checkListIsEmpty(entry.getValue()) && entry.getValue().get(0).getSourceUrl().equals(url)) {
                    if (entry.getKey().equals("Videos") || entry.getKey().equals("Audios") || entry.getKey().equals("Video-Only")) {

                        return rootInfoMap;
                    }
                    continue;
                }
                break;
            }
        }
        return null;
    }

    /**
     * Finds the cached map whose Mp3 list already holds a mission of this audio quality. Each map
     * is scanned only up to its first empty list or list with another source URL; returns null
     * when none matches.
     */
    public Map getMp3InfoIfExist(String url, String quality) {
        for (Map<String, List<DownloadMission>> rootInfoMap : downloadInfoList) {
            for (Map.Entry<String, List<DownloadMission>> entry : rootInfoMap.entrySet()) {

                if (Utils.checkListIsEmpty(entry.getValue())
                        || !entry.getValue().get(0).getSourceUrl().equals(url)) {
                    break;
                }
                // 遍历该Url包含的所有下载任务，判断质量是否相同
                if (entry.getKey().equals("Mp3")) {
                    List<DownloadMission> downloadMissions = entry.getValue();
                    for (DownloadMission m : downloadMissions) {
                        if (m.getDownloadAudio().getQuality().equals(quality)) {
                            return rootInfoMap;
                        }
                    }
                }
            }
        }
        return null;
    }

    /**
     * Does nothing for a kind of request that was never started.
     */
    public void cancelGettingInfo() {
        if (videoDownloadInfoLoad != null) {
            videoDownloadInfoLoad.dispose();
        }
        if (mp3DownloadInfoLoad != null) {
            mp3DownloadInfoLoad.dispose();
        }
    }

    /**
     * Any string starting with "http" is returned unchanged; anything else is treated as a bare id
     * and appended to the watch-page prefix. Example: "abc" becomes the prefix followed by "abc".
     * A null url throws NullPointerException.
     */
    public String parseUrl(String url) {
        if (url.startsWith("http")) {
            return url;
        } else {
            return "https://www.youtube.com/watch?v=" + url;
        }
    }
}
