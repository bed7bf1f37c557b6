/*
 * Fetches video lists, a notice and download information over HTTP and turns the response beans
 * into app models (VideoGroup, Video, DownloadMission) handed to a BaseLoadListener. Each request
 * method sets the static ApiConstants.BASE_URL, calls the inherited post or get, composes the
 * Observable with SwitchSchedulersUtil.toIoThread and subscribes a ProgressObserver whose onNext
 * maps the response. A bad status or an empty result is turned into a call to that observer's own
 * onError, which passes the failure to the listener. Download information is first extracted
 * locally with YoutubeJExtractor; on any error the same URL is sent to the parse host instead.
 * Both download paths build an ordered map from a localized label to missions, and
 * combineVideoAudio pairs video-only streams with one audio stream.
 */
package com.tallebex.apk.services.http;

import com.melsanor.opensource.base.BaseLoadListener;
import com.melsanor.opensource.constants.ApiConstants;
import com.melsanor.opensource.progress.ProgressObserver;
import com.melsanor.opensource.services.http.ApiRepository;
import com.melsanor.opensource.utils.DeviceUtil;
import com.melsanor.opensource.utils.FileUtil;
import com.melsanor.opensource.utils.LogUtil;
import com.melsanor.opensource.utils.MathUtil;
import com.melsanor.opensource.utils.StringUtil;
import com.melsanor.opensource.utils.SwitchSchedulersUtil;
import com.melsanor.opensource.utils.Utils;
import com.melsanor.opensource.utils.YoutubeUtil;
import com.tallebex.apk.R;
import com.tallebex.apk.model.DownloadAudio;
import com.tallebex.apk.model.DownloadMission;
import com.tallebex.apk.model.DownloadVideo;
import com.tallebex.apk.model.Video;
import com.tallebex.apk.model.VideoGroup;
import com.tallebex.apk.model.respone.CategoryVideoRespone;
import com.tallebex.apk.model.respone.CategoryWithVideoRespone;
import com.tallebex.apk.model.respone.MP3InfoRespone;
import com.tallebex.apk.model.respone.NoticeRespone;
import com.tallebex.apk.model.respone.RecommendVideoRespone;
import com.tallebex.apk.model.respone.SearchVideoRespone;
import com.tallebex.apk.model.respone.TrendVideoRespone;
import com.tallebex.apk.model.respone.VideoInfoRespone;
import com.tallebex.extractor.youtube.YoutubeJExtractor;
import com.tallebex.extractor.youtube.models.AudioStreamItem;
import com.tallebex.extractor.youtube.models.VideoStreamItem;
import com.tallebex.extractor.youtube.models.youtube.videoData.StreamingData;
import com.tallebex.extractor.youtube.models.youtube.videoData.ThumbnailsItem;
import com.tallebex.extractor.youtube.models.youtube.videoData.VideoDetails;
import com.tallebex.extractor.youtube.models.youtube.videoData.YoutubeVideoData;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Nullable;

import org.jetbrains.annotations.NotNull;

/**
 * Single shared repository. Each request method sets the static ApiConstants.BASE_URL right before
 * calling post or get, because that base URL is global and changes between the TalleBex API host and
 * the parse host.
 */
public class TallebexApiRepository extends ApiRepository {
    /**
     * The one shared instance; it stays null until the first getInstance call creates it.
     */
    private volatile static TallebexApiRepository INSTANCE;

    /**
     * Lazily creates the instance with double-checked locking; INSTANCE is volatile so other
     * threads never see a half-built object. The base URL is reset to the TalleBex API host on every
     * call, even after the instance exists.
     */
    public static TallebexApiRepository getInstance() {
        // A caller of the parse-host methods may have left BASE_URL pointing at PARSE_TALLEBEX_URL,
        // so it is restored here.
        ApiConstants.BASE_URL = ApiConstants.TALLEBEX_URL;
        if (INSTANCE == null) {
            synchronized (TallebexApiRepository.class) {
                // Checked again inside the lock, because two threads can both see null at the
                // outer check and only the first to enter should construct.
                if (INSTANCE == null) {
                    INSTANCE = new TallebexApiRepository();
                }
            }
        }
        return INSTANCE;
    }

    // get the categories for the main page
    public void getCategoryList(BaseLoadListener<List<VideoGroup>> baseLoadListener) {
        ApiConstants.BASE_URL = ApiConstants.TALLEBEX_URL;
        // No parameters are sent with this request.
        Observable<CategoryWithVideoRespone> observable = post("/api/v2/category-video", null, CategoryWithVideoRespone.class);
        observable.compose(SwitchSchedulersUtil.toIoThread()).subscribe(new ProgressObserver<CategoryWithVideoRespone>(baseLoadListener) {
            @Override
            public void onNext(CategoryWithVideoRespone categoryWithVideoRespone) {
                // The base observer sees the response before it is mapped, so its own handling
                // runs even when the mapping below ends in an error.
                super.onNext(categoryWithVideoRespone);
                List<VideoGroup> videoGroups = new ArrayList<>();
                for (CategoryWithVideoRespone.DataBeanX dataBeanX : categoryWithVideoRespone.getData()) {
                    VideoGroup videoGroup = new VideoGroup();
                    videoGroup.setCategoryId(dataBeanX.getCategory_id());
                    videoGroup.setTitle(dataBeanX.getCategory());
                    videoGroup.setPageToken(dataBeanX.getPage_token());
                    List<Video> videos = new ArrayList<>();
                    if (!Utils.checkListIsEmpty(dataBeanX.getData())) { // if there are videos in the main category
                        for (CategoryWithVideoRespone.DataBeanX.DataBean dataBean : dataBeanX.getData()) {
                            // View, like and dislike counts arrive as strings and are parsed here,
                            // so a non-numeric or empty count throws NumberFormatException out of
                            // onNext; the tenth constructor argument is always an empty string in
                            // every list method of this class.
                            Video video = new Video(dataBean.getTitle(), dataBean.getId(), dataBean.getImage(), dataBean.getChannel_title(), dataBean.getChannel_id(), Long.parseLong(dataBean.getView_count()),
                                    dataBean.getDuration(), dataBean.getDescription(), dataBean.getPublished_at(), "", Integer.parseInt(dataBean.getLike_count()), Integer.parseInt(dataBean.getDislike_count()));
                            videos.add(video);
                        }
                    }
                    // if there are videos in the main category
                    if (!Utils.checkListIsEmpty(videos)) videoGroup.setVideos(videos);
                    // A category with no videos is still added, only without setVideos being
                    // called, so the UI can show its title and page token.
                    videoGroups.add(videoGroup); // add current category to the main list
                }
                // if the main list of categories is obtained correctly
                if (!Utils.checkListIsEmpty(videoGroups)) {
                    // This method calls loadSuccess directly, unlike the other list methods, which
                    // go through doSuccessOnMainThread.
                    if (baseLoadListener != null) baseLoadListener.loadSuccess(videoGroups);
                } else {
                    // An empty list, including an empty getData() from the server, is reported as
                    // a failure through this observer's onError rather than as an empty success.
                    String errorMsg = "Get Main Categories Fail.No network connection";
                    LogUtil.e(errorMsg);
                    onError(new Throwable(errorMsg));
                }

            }

            @Override
            public void onError(Throwable throwable) {
                super.onError(throwable);
                // The whole Throwable is passed on here, while getVideoDownloadInfo and getNotice
                // pass only its message.
                doFailedOnMainThread(baseLoadListener, throwable);
            }
        });
    }

    // get TREND videos
    public void getTrends(@Nullable String nextPageToken, BaseLoadListener<VideoGroup> baseLoadListener) {
        ApiConstants.BASE_URL = ApiConstants.TALLEBEX_URL;
        Map<String, String> map = null;
        // The token is sent only when present; with no token the map stays null and the request
        // carries no parameters.
        if (!StringUtil.isEmpty(nextPageToken)) {
            map = new HashMap<>();
            map.put("page_token", nextPageToken);
        }
        Observable<TrendVideoRespone> observable = post("/api/v2/trend", map, TrendVideoRespone.class);
        observable.compose(SwitchSchedulersUtil.toIoThread())
                .subscribe(new ProgressObserver<TrendVideoRespone>(baseLoadListener) {
                    @Override
                    public void onNext(TrendVideoRespone trendVideoRespone) {
                        // Any status other than 200 is a failure carrying the server's message,
                        // and no videos are built.
                        if (trendVideoRespone.getStatus() != 200) {
                            onError(new Throwable(trendVideoRespone.getMessage()));
                        } else {
                            List<Video> videos = new ArrayList<>();
                            VideoGroup videoGroup = new VideoGroup();
                            // Category id 0 marks the trend group, matching the check in
                            // getCategoryVideos that routes 0 to this method.
                            videoGroup.setCategoryId(0);
                            videoGroup.setPageToken(trendVideoRespone.getPage_token());
                            for (TrendVideoRespone.DataBean dataBean : trendVideoRespone.getData()) {
                                Video video = new Video(dataBean.getTitle(), dataBean.getId(), dataBean.getImage(), dataBean.getChannel_title(), dataBean.getChannel_id(), Long.parseLong(dataBean.getView_count()),
                                        dataBean.getDuration(), dataBean.getDescription(), dataBean.getPublished_at(), "", Integer.parseInt(dataBean.getLike_count()), Integer.parseInt(dataBean.getDislike_count()));
                                videos.add(video);
                            }
                            videoGroup.setVideos(videos);
                            if (!Utils.checkListIsEmpty(videos)) {
                                doSuccessOnMainThread(baseLoadListener, videoGroup);
                            } else {
                                String errorMsg = "Get Trends Video Fail. No network connection";
                                LogUtil.e(errorMsg);
                                onError(new Throwable(errorMsg));
                            }
                        }
                        // Unlike the other list methods, super.onNext runs last here, so on a bad
                        // status or empty list the observer's onError runs before the base onNext.
                        super.onNext(trendVideoRespone);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        doFailedOnMainThread(baseLoadListener, throwable);
                    }
                });
    }

    // get videos by main category
    public void getCategoryVideos(Integer selectedCategory, String pageToken, BaseLoadListener<VideoGroup> baseLoadListener) {
        ApiConstants.BASE_URL = ApiConstants.TALLEBEX_URL;
        // Category 0 means trends and is delegated to getTrends; a null selectedCategory throws
        // NullPointerException on this equals call.
        if (selectedCategory.equals(0)) {
            getTrends(pageToken, baseLoadListener);
        } else {
            // A raw Map is used because the values mix an Integer category and a String token;
            // page_token is put even when null or empty, unlike getTrends.
            Map map = new HashMap<>();
            map.put("category", selectedCategory);
            map.put("page_token", pageToken);
            Observable<CategoryVideoRespone> observable = post("/api/v2/category", map, CategoryVideoRespone.class);
            observable.compose(SwitchSchedulersUtil.toIoThread())
                    .subscribe(new ProgressObserver<CategoryVideoRespone>(baseLoadListener) {
                        @Override
                        public void onNext(CategoryVideoRespone categoryVideoRespone) {
                            super.onNext(categoryVideoRespone);
                            if (categoryVideoRespone.getStatus() != 200) {
                                onError(new Throwable(categoryVideoRespone.getMessage()));
                            } else {
                                List<Video> videos = new ArrayList<>();
                                VideoGroup videoGroup = new VideoGroup();
                                videoGroup.setPageToken(categoryVideoRespone.getPage_token());
                                for (CategoryVideoRespone.DataBean dataBean : categoryVideoRespone.getData()) {
                                    Video video = new Video(dataBean.getTitle(), dataBean.getId(), dataBean.getImage(), dataBean.getChannel_title(), dataBean.getChannel_id(), Long.parseLong(dataBean.getView_count()),
                                            dataBean.getDuration(), dataBean.getDescription(), dataBean.getPublished_at(), "", Integer.parseInt(dataBean.getLike_count()), Integer.parseInt(dataBean.getDislike_count()));
                                    videos.add(video);
                                    // The group's category id is overwritten by each item, so the
                                    // last item's id wins, for example items with ids "7" then "9"
                                    // leave 9; a non-numeric id throws NumberFormatException.
                                    videoGroup.setCategoryId(Integer.valueOf(dataBean.getCategory_id()));
                                }
                                videoGroup.setVideos(videos);
                                if (!Utils.checkListIsEmpty(videos)) {
                                    doSuccessOnMainThread(baseLoadListener, videoGroup);
                                } else {
                                    String errorMsg = "Get Video Fail";
                                    LogUtil.e(errorMsg);
                                    onError(new Throwable(errorMsg));
                                }
                            }

                        }

                        @Override
                        public void onError(Throwable throwable) {
                            super.onError(throwable);
                            doFailedOnMainThread(baseLoadListener, throwable);
                        }
                    });
        }
    }

    // get recommend videos
    public void getRecommendVideos(String videoId, String nextPageToken, BaseLoadListener<VideoGroup> baseLoadListener) {
        ApiConstants.BASE_URL = ApiConstants.TALLEBEX_URL;
        Map<String, String> map = new HashMap<>();
        // The video id is always sent; the page token is added only when non-empty, so an empty
        // token asks for the list without paging.
        map.put("video_id", videoId);
        if (!StringUtil.isEmpty(nextPageToken)) {
            map.put("page_token", nextPageToken);
        }
        Observable<RecommendVideoRespone> observable = post("/api/v2/recommend-videos", map, RecommendVideoRespone.class);
        observable.compose(SwitchSchedulersUtil.toIoThread())
                .subscribe(new ProgressObserver<RecommendVideoRespone>(baseLoadListener) {
                    @Override
                    public void onNext(RecommendVideoRespone recommendVideoRespone) {
                        super.onNext(recommendVideoRespone);
                        if (recommendVideoRespone.getStatus() != 200) {
                            onError(new Throwable(recommendVideoRespone.getMessage()));
                        } else {
                            List<Video> videos = new ArrayList<>();
                            VideoGroup videoGroup = new VideoGroup();
                            videoGroup.setPageToken(recommendVideoRespone.getPage_token());
                            // The server's total is kept as the group's search count so the UI can
                            // show how many results exist beyond this page.
                            videoGroup.setSearchCount(recommendVideoRespone.getTotal());
                            for (RecommendVideoRespone.DataBean dataBean : recommendVideoRespone.getData()) {
                                Video video = new Video(dataBean.getTitle(), dataBean.getId(), dataBean.getImage(), dataBean.getChannel_title(), dataBean.getChannel_id(), Long.parseLong(dataBean.getView_count()),
                                        dataBean.getDuration(), dataBean.getDescription(), dataBean.getPublished_at(), "", Integer.parseInt(dataBean.getLike_count()), Integer.parseInt(dataBean.getDislike_count()));
                                videos.add(video);
                                // Items with an empty category id leave the group's id unchanged,
                                // so the group ends with the id of the last item that had one.
                                if(!StringUtil.isEmpty(dataBean.getCategory_id())) {
                                    videoGroup.setCategoryId(Integer.valueOf(dataBean.getCategory_id()));
                                }
                            }
                            videoGroup.setVideos(videos);
                            if (!Utils.checkListIsEmpty(videos)) {
                                doSuccessOnMainThread(baseLoadListener, videoGroup);
                            } else {
                                String errorMsg = "Take Recommend Video Fail";
                                LogUtil.e(errorMsg);
                                onError(new Throwable(errorMsg));
                            }
                        }

                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        doFailedOnMainThread(baseLoadListener, throwable);
                    }
                });
    }

    // search Youtube Videos from TalleBex Server
    public void searchYoutubeVideos(String q, String nextPageToken, Map<String, String> filterMap, BaseLoadListener<VideoGroup> baseLoadListener) {
        ApiConstants.BASE_URL = ApiConstants.TALLEBEX_URL;
        Map<String, String> map = new HashMap<>();
        map.put("q", q);
        // The app's version name goes with every search request.
        map.put("version", DeviceUtil.getVersionName(Utils.getContext()));
        if (!StringUtil.isEmpty(nextPageToken)) {
            map.put("page_token", nextPageToken);
        }
        if (filterMap != null) {
            // Filter entries are copied after q, version and page_token, so a filter key with one
            // of those names replaces it; for example a filter {"q":"cats"} makes the search send
            // q=cats whatever q was passed.
            for (String key : filterMap.keySet()) {
                map.put(key, filterMap.get(key));
            }
        }

        Observable<SearchVideoRespone> observable = post("/api/v2/search", map, SearchVideoRespone.class);
        observable.compose(SwitchSchedulersUtil.toIoThread())
                .subscribe(new ProgressObserver<SearchVideoRespone>(baseLoadListener) {
                    @Override
                    public void onNext(SearchVideoRespone searchVideoRespone) {
                        super.onNext(searchVideoRespone);
                        if (searchVideoRespone.getStatus() != 200) {
                            onError(new Throwable(searchVideoRespone.getMessage()));
                        } else {
                            List<Video> videos = new ArrayList<>();
                            VideoGroup videoGroup = new VideoGroup();
                            videoGroup.setPageToken(searchVideoRespone.getPage_token());
                            // The total reported by the server is stored alongside this page so
                            // callers can show the overall result count.
                            videoGroup.setSearchCount(searchVideoRespone.getTotal());
                            for (SearchVideoRespone.DataBean dataBean : searchVideoRespone.getData()) {
                                Video video = new Video(dataBean.getTitle(), dataBean.getId(), dataBean.getImage(), dataBean.getChannel_title(), dataBean.getChannel_id(), Long.parseLong(dataBean.getView_count()),
                                        dataBean.getDuration(), dataBean.getDescription(), dataBean.getPublished_at(), "", Integer.parseInt(dataBean.getLike_count()), Integer.parseInt(dataBean.getDislike_count()));
                                videos.add(video);
                                // Only non-empty category ids are parsed, so the group keeps the
                                // last item's non-empty id, or its default if none had one.
                                if(!StringUtil.isEmpty(dataBean.getCategory_id())) {
                                    videoGroup.setCategoryId(Integer.valueOf(dataBean.getCategory_id()));
                                }
                            }
                            videoGroup.setVideos(videos);
                            if (!Utils.checkListIsEmpty(videos)) {
                                doSuccessOnMainThread(baseLoadListener, videoGroup);
                            } else {
                                String errorMsg = "Search Video Fail";
                                LogUtil.e(errorMsg);
                                onError(new Throwable(errorMsg));
                            }
                        }

                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        doFailedOnMainThread(baseLoadListener, throwable);
                    }
                });
    }

    // get out the video thumbnail URL for the video
    private String takeThumbnailUrlFromYoutubeVideoData(YoutubeVideoData youtubeVideoData) {

        // Assumes the video details and their thumbnail object are present; a null there throws
        // NullPointerException.
        VideoDetails videoDetails = youtubeVideoData.getVideoDetails();
        // there might be many thumbnail options available in different sizes; take the tallest
        List<ThumbnailsItem> thumbnailsItems = videoDetails.getThumbnail().getThumbnails();
        String thumbnail = null;
        if (!Utils.checkListIsEmpty(thumbnailsItems)) {
            int height = 0;
            for (ThumbnailsItem thumbnailsItem : thumbnailsItems) {
                // Only a strictly taller item replaces the choice, so for heights 90, 180, 180 the
                // first 180 URL is kept; with an empty list or no height above 0 the method
                // returns null.
                if (thumbnailsItem.getHeight() > height) {
                    height = thumbnailsItem.getHeight();
                    thumbnail = thumbnailsItem.getUrl();
                }
            }
        }
        return thumbnail;
    }

    // convert response from TalleBex to the download mission
    private Map<String, List<DownloadMission>> videoInfoRespone2Map(VideoInfoRespone videoInfoRespone) {
        // A LinkedHashMap keeps insertion order, so the labels come out as videos, video only,
        // audios in that order for the UI.
        Map<String, List<DownloadMission>> downloadMissionMap = new LinkedHashMap<>();
        String thumbnail = videoInfoRespone.getData().getImage();
        String title = videoInfoRespone.getData().getTitle();
        String author = videoInfoRespone.getData().getAuthor();
        videoInfoRespone.getData().getAuthor_url();
        String videoPageUrl = videoInfoRespone.getData().getUrl();
        long viewCount = videoInfoRespone.getData().getView_count();
        String duration = videoInfoRespone.getData().getDuration();

        List<DownloadVideo> downloadVideos = new ArrayList<>();
        List<DownloadVideo> downloadVideosOnly = new ArrayList<>();
        List<DownloadAudio> downloadAudios = new ArrayList<>();

        // generic resources
        if (!Utils.checkListIsEmpty(videoInfoRespone.getData().getData().getResource())) {
            for (VideoInfoRespone.DataBeanX.DataBean.ResouceBean resouceBean : videoInfoRespone.getData().getData().getResource()) {
                DownloadVideo downloadVideo = new DownloadVideo();
                // Only the first URL of each resource is used; an empty URL list makes get(0)
                // throw IndexOutOfBoundsException.
                downloadVideo.setUrl(resouceBean.getUrl().get(0));
                downloadVideo.setQuality(StringUtil.isEmpty(resouceBean.getQuality()) ? "Unknown" : resouceBean.getQuality());
                downloadVideo.setFormat(resouceBean.getFormat().toUpperCase());
                // A resource whose format is JPG replaces the page thumbnail with its own URL, a
                // later JPG winning over an earlier one, but it is still added to the downloadable
                // videos.
                if ("JPG".equals(downloadVideo.getFormat())) thumbnail = downloadVideo.getUrl();
                Long contentLength = resouceBean.getSize();
                // The name is the formatted title, quality, size and upper-cased format, for
                // example title "My Clip", quality "720p", size 1048576, format mp4 gives the
                // formatted title followed by "_720p_1048576.MP4"; a null size appears as "null".
                String fileName = FileUtil.formatFilename(title) + "_" + downloadVideo.getQuality() + "_" + contentLength + "." + downloadVideo.getFormat();
                downloadVideo.setFileName(fileName);
                downloadVideo.setContentLength(contentLength);
                downloadVideos.add(downloadVideo);
            }
        }

        // Mp4 video
        if (!Utils.checkListIsEmpty(videoInfoRespone.getData().getData().getVideos().getMp4())) {
            for (VideoInfoRespone.DataBeanX.DataBean.VideosBean.Mp4Bean mp4Bean : videoInfoRespone.getData().getData().getVideos().getMp4()) {
                DownloadVideo downloadVideo = new DownloadVideo();
                downloadVideo.setUrl(mp4Bean.getUrl());
                downloadVideo.setQuality(mp4Bean.getQuality());
                downloadVideo.setFormat(mp4Bean.getFormat().toUpperCase());
                Long contentLength = mp4Bean.getSize();
                String fileName = FileUtil.formatFilename(title) + "_" + downloadVideo.getQuality() + "_" + contentLength + "." + downloadVideo.getFormat();
                downloadVideo.setFileName(fileName);
                downloadVideo.setContentLength(contentLength);
                // Streams that already carry audio become complete videos; the rest are collected
                // as video-only and paired with an audio stream later.
                if (mp4Bean.isHas_audio()) downloadVideos.add(downloadVideo);
                else downloadVideosOnly.add(downloadVideo);
            }
        }
        // WebM video
        if (!Utils.checkListIsEmpty(videoInfoRespone.getData().getData().getVideos().getWebm())) {
            for (VideoInfoRespone.DataBeanX.DataBean.VideosBean.WebmBean webmBean : videoInfoRespone.getData().getData().getVideos().getWebm()) {
                DownloadVideo downloadVideo = new DownloadVideo();
                downloadVideo.setUrl(webmBean.getUrl());
                downloadVideo.setQuality(webmBean.getQuality());
                downloadVideo.setFormat(webmBean.getFormat().toUpperCase());
                Long contentLength = webmBean.getSize();
                String fileName = FileUtil.formatFilename(title) + "_" + downloadVideo.getQuality() + "_" + contentLength + "." + downloadVideo.getFormat();
                downloadVideo.setFileName(fileName);
                downloadVideo.setContentLength(contentLength);
                // Same split as for MP4: WebM streams with audio go to complete videos, the others
                // wait to be paired.
                if (webmBean.isHas_audio()) downloadVideos.add(downloadVideo);
                else downloadVideosOnly.add(downloadVideo);
            }
        }

        // WebM audio
        if (!Utils.checkListIsEmpty(videoInfoRespone.getData().getData().getAudios().getWebm())) {
            for (VideoInfoRespone.DataBeanX.DataBean.AudiosBean.WebmBean audiosBean : videoInfoRespone.getData().getData().getAudios().getWebm()) {
                DownloadAudio downloadAudio = new DownloadAudio();
                downloadAudio.setUrl(audiosBean.getUrl());
                downloadAudio.setQuality(audiosBean.getQuality());
                downloadAudio.setFormat(audiosBean.getFormat().toUpperCase());
                Long contentLength = audiosBean.getSize();
                String fileName = FileUtil.formatFilename(title) + "_" + downloadAudio.getQuality() + "_" + contentLength + "." + downloadAudio.getFormat();
                downloadAudio.setFileName(fileName);
                downloadAudio.setContentLength(contentLength);
                // Every WebM audio stream is kept, so combineVideoAudio can choose the largest of
                // them for pairing.
                downloadAudios.add(downloadAudio);
            }
        }

        // mp4 audio
        if (!Utils.checkListIsEmpty(videoInfoRespone.getData().getData().getAudios().getMp4())) {
            for (VideoInfoRespone.DataBeanX.DataBean.AudiosBean.Mp4Bean audiosBean : videoInfoRespone.getData().getData().getAudios().getMp4()) {
                DownloadAudio downloadAudio = new DownloadAudio();
                downloadAudio.setUrl(audiosBean.getUrl());
                downloadAudio.setQuality(audiosBean.getQuality());
                downloadAudio.setFormat(audiosBean.getFormat().toUpperCase());
                Long contentLength = audiosBean.getSize();
                String fileName = FileUtil.formatFilename(title) + "_" + downloadAudio.getQuality() + "_" + contentLength + "." + downloadAudio.getFormat();
                downloadAudio.setFileName(fileName);
                downloadAudio.setContentLength(contentLength);
                // MP4 audio streams are kept in arrival order, which matters because
                // combineVideoAudio pairs with the last MP4 audio it sees.
                downloadAudios.add(downloadAudio);
            }
        }

        // mp3 audio
        if (!Utils.checkListIsEmpty(videoInfoRespone.getData().getData().getAudios().getMp3())) {
            for (VideoInfoRespone.DataBeanX.DataBean.AudiosBean.Mp3Bean audiosBean : videoInfoRespone.getData().getData().getAudios().getMp3()) {
                DownloadAudio downloadAudio = new DownloadAudio();
                downloadAudio.setUrl(audiosBean.getUrl());
                downloadAudio.setQuality(audiosBean.getQuality());
                downloadAudio.setFormat(audiosBean.getFormat().toUpperCase());
                Long contentLength = audiosBean.getSize();
                String fileName = FileUtil.formatFilename(title) + "_" + downloadAudio.getQuality() + "_" + contentLength + "." + downloadAudio.getFormat();
                downloadAudio.setFileName(fileName);
                downloadAudio.setContentLength(contentLength);
                // MP3 entries join the same audio list, but combineVideoAudio only ever pairs with
                // MP4 or WEBM audio, so they are offered only as standalone audios.
                downloadAudios.add(downloadAudio);
            }
        }
        List<DownloadMission> downloadMissionVideos = new ArrayList<>();
        // The paired missions are created first and the loop below then appends each video-only
        // stream again on its own, so n video-only streams give 2n entries: n with audio, then n
        // without.
        List<DownloadMission> downloadMissionVideosOnly = combineVideoAudio(downloadVideosOnly, downloadAudios);
        List<DownloadMission> downloadMissionAudios = new ArrayList<>();
        for (DownloadVideo downloadVideo : downloadVideos) {
            DownloadMission downloadMission = new DownloadMission(downloadVideo);
            downloadMissionVideos.add(downloadMission);
        }
        for (DownloadVideo downloadVideo : downloadVideosOnly) {
            DownloadMission downloadMission = new DownloadMission(downloadVideo);
            downloadMissionVideosOnly.add(downloadMission);
        }
        for (DownloadAudio downloadAudio : downloadAudios) {
            DownloadMission downloadMission = new DownloadMission(downloadAudio);
            downloadMissionAudios.add(downloadMission);
        }
        // All three labels are always put, even with empty lists, and the keys are localized
        // strings from resources.
        downloadMissionMap.put(Utils.getString(R.string.videos), downloadMissionVideos);
        downloadMissionMap.put(Utils.getString(R.string.video_only), downloadMissionVideosOnly);
        downloadMissionMap.put(Utils.getString(R.string.audios), downloadMissionAudios);
        // Shared metadata is copied onto every mission after the lists are built; an empty author,
        // title or thumbnail becomes a placeholder text instead of being left blank.
        for (List<DownloadMission> dmlist : downloadMissionMap.values()) {
            for (DownloadMission dm : dmlist) {
                dm.setAuthor(StringUtil.isEmpty(author) ? "No Author" : author);
                dm.setTitle(StringUtil.isEmpty(title) ? "No Title" : title);
                dm.setImageUrl(StringUtil.isEmpty(thumbnail) ? "No Image" : thumbnail);
                dm.setDuration(duration);
                dm.setSourceUrl(videoPageUrl);
                dm.setViewCount(viewCount);
            }
        }
        return downloadMissionMap;
    }

    // convert video data from youtube extractor to download mission
    private Map<String, List<DownloadMission>> youtubeVideoData2Map(YoutubeVideoData youtubeVideoData) {
        Map<String, List<DownloadMission>> downloadMissionMap = new LinkedHashMap<>();

        List<DownloadVideo> downloadVideosOnly = new ArrayList<>();
        List<DownloadAudio> downloadAudios = new ArrayList<>();

        // Both details and streaming data are needed; a missing part throws NullPointerException
        // further down.
        VideoDetails videoDetails = youtubeVideoData.getVideoDetails();
        StreamingData streamingData = youtubeVideoData.getStreamingData();

        // May be null when no thumbnail is taller than 0, in which case missions get the "No
        // Image" placeholder.
        String imageUrl = takeThumbnailUrlFromYoutubeVideoData(youtubeVideoData);
        String title = videoDetails.getTitle();
        String author = videoDetails.getAuthor();
        // Length in seconds is turned into milliseconds as a string, for example "215" becomes
        // "215000"; the multiplication is in int, so lengths above 2147483 seconds overflow, and a
        // non-numeric length throws.
        String duration = String.valueOf(Integer.parseInt(videoDetails.getLengthSeconds()) * 1000);
        long viewCount = Long.parseLong(videoDetails.getViewCount());
        // The extractor gives no page URL, so a watch URL is built from the video id.
        String videoPageUrl = "https://www.youtube.com/watch?v=" + videoDetails.getVideoId();

        // collect the video streams
        if (!Utils.checkListIsEmpty(streamingData.getVideoStreamItems())) {
            for (VideoStreamItem videoStreamItem : streamingData.getVideoStreamItems()) {
                DownloadVideo downloadVideo = new DownloadVideo();
                downloadVideo.setUrl(videoStreamItem.getUrl());
                // A missing quality label becomes "Unknown", which then also appears in the file
                // name.
                downloadVideo.setQuality(StringUtil.isEmpty(videoStreamItem.getQualityLabel()) ? "Unknown" : videoStreamItem.getQualityLabel());
                downloadVideo.setFormat(videoStreamItem.getExtension().toUpperCase());
                long contentLength = videoStreamItem.getContentLength();
                downloadVideo.setContentLength(contentLength);
                String fileName = FileUtil.formatFilename(title) + "_" + downloadVideo.getQuality() + "_" + contentLength + "." + downloadVideo.getFormat();
                downloadVideo.setFileName(fileName);
                downloadVideo.setContentLength(contentLength);
                downloadVideo.setCodec(videoStreamItem.getCodec());
                // Every extracted video stream is treated as video-only and is offered only paired
                // with audio, never alone.
                downloadVideosOnly.add(downloadVideo);
            }
        }

        // collect the audio streams
        if (!Utils.checkListIsEmpty(streamingData.getAudioStreamItems())) {
            for (AudioStreamItem audioStreamItem : streamingData.getAudioStreamItems()) {
                DownloadAudio downloadAudio = new DownloadAudio();
                downloadAudio.setFileName(title + "." + audioStreamItem.getExtension());
                downloadAudio.setUrl(audioStreamItem.getUrl());
                // The bitrate is formatted with MathUtil.formatCount, "bps" is appended and the
                // whole text lower-cased, and that text becomes the quality shown and used in the
                // file name.
                downloadAudio.setQuality((MathUtil.formatCount("" + audioStreamItem.getBitrate()) + "bps").toLowerCase());
                downloadAudio.setFormat(audioStreamItem.getExtension().toUpperCase());
                long contentLength = audioStreamItem.getContentLength();
                String fileName = FileUtil.formatFilename(title) + "_" + downloadAudio.getQuality() + "_" + contentLength + "." + downloadAudio.getFormat();
                downloadAudio.setFileName(fileName);
                downloadAudio.setContentLength(contentLength);
                downloadAudio.setCodec(audioStreamItem.getCodec());
                downloadAudios.add(downloadAudio);
            }
        }

        // pair each video stream with an audio stream
        List<DownloadMission> downloadMissionVideos = combineVideoAudio(downloadVideosOnly, downloadAudios);

        // Unlike the backend path, standalone video-only missions are not added here, so each
        // video stream appears exactly once, paired with audio.
        List<DownloadMission> downloadMissionAudios = new ArrayList<>();


        for (DownloadAudio downloadAudio : downloadAudios) {
            DownloadMission downloadMission = new DownloadMission(downloadAudio);
            downloadMissionAudios.add(downloadMission);
        }
        // Labels are added only for non-empty lists, so a video with no streams yields an empty
        // map rather than empty lists.
        if (!Utils.checkListIsEmpty(downloadVideosOnly))
            downloadMissionMap.put(Utils.getContext().getResources().getString(R.string.videos), downloadMissionVideos);
        if (!Utils.checkListIsEmpty(downloadAudios))
            downloadMissionMap.put(Utils.getContext().getResources().getString(R.string.audios), downloadMissionAudios);
        // The same placeholder rules as in videoInfoRespone2Map apply to every mission.
        for (List<DownloadMission> dmlist : downloadMissionMap.values()) {
            for (DownloadMission dm : dmlist) {
                dm.setAuthor(StringUtil.isEmpty(author) ? "No Author" : author);
                dm.setTitle(StringUtil.isEmpty(title) ? "No Title" : title);
                dm.setImageUrl(StringUtil.isEmpty(imageUrl) ? "No Image" : imageUrl);
                dm.setDuration(duration);
                dm.setSourceUrl(videoPageUrl);
                dm.setViewCount(viewCount);
            }
        }
        return downloadMissionMap;
    }

    /**
     * Picks one MP4 audio and one WEBM audio, then builds a mission for each video-only stream
     * with one of them as its muxing audio.
     */
    private List<DownloadMission> combineVideoAudio(List<DownloadVideo> downloadVideosOnly, List<DownloadAudio> downloadAudios) {
        DownloadAudio mp4DownloadAudio = null;
        DownloadAudio webmDownloadAudio = null;
        // Starting at 0 means a WEBM audio with a content length of 0 or less is never chosen.
        long maxWebmContentLength = 0;

        for (DownloadAudio downloadAudio : downloadAudios) {
            // Formats are compared in upper case, which the callers guarantee; the last MP4 audio
            // in the list wins, while for WEBM the largest size wins, for example sizes 3 MB then
            // 5 MB pick the 5 MB one.
            if (downloadAudio.getFormat().equals("MP4")) mp4DownloadAudio = downloadAudio;
            else if (downloadAudio.getFormat().equals("WEBM") && maxWebmContentLength < downloadAudio.getContentLength()) {
                maxWebmContentLength = downloadAudio.getContentLength();
                webmDownloadAudio = downloadAudio;
            }
        }
        // pair each video-only stream with an audio stream
        List<DownloadMission> downloadVideoMissions = new ArrayList<>();
        for (DownloadVideo downloadVideo : downloadVideosOnly) {
            DownloadAudio selectMuxDownloadAudio;
            // we use MP4 audio if possible
            if (downloadVideo.getFormat().equals("MP4") && mp4DownloadAudio != null) {
                selectMuxDownloadAudio = mp4DownloadAudio;
            } else selectMuxDownloadAudio = webmDownloadAudio;
            // The audio passed here may be null when no suitable WEBM audio was found and MP4
            // audio could not be used.
            DownloadMission downloadMission = new DownloadMission(downloadVideo, selectMuxDownloadAudio);
            downloadVideoMissions.add(downloadMission);
        }
        return downloadVideoMissions;
    }

    // get video download information locally using JExtractor
    public void getVideoDownloadInfoFromLocal(@NotNull String orignalUrl, BaseLoadListener<Map<String, List<DownloadMission>>> baseLoadListener) {
        // Extraction runs inside Observable.create, so it starts only on subscription, and any
        // exception thrown inside subscribe reaches the observer's onError.
        Observable.create(new ObservableOnSubscribe<Map<String, List<DownloadMission>>>() {
            @Override
            public void subscribe(ObservableEmitter<Map<String, List<DownloadMission>>> emitter) throws Exception {
                // The video id is taken from the URL before extraction; the full URL is kept for
                // the fallback request.
                String videoId = YoutubeUtil.extractVideoIdFromUrl(orignalUrl);
                YoutubeJExtractor youtubeJExtractor = new YoutubeJExtractor();
                YoutubeVideoData youtubeVideoData = youtubeJExtractor.extract(videoId);
                Map<String, List<DownloadMission>> downloadMissions = youtubeVideoData2Map(youtubeVideoData);
                emitter.onNext(downloadMissions);
            }
        }).compose(SwitchSchedulersUtil.toIoThread())
                .subscribe(new ProgressObserver<Map<String, List<DownloadMission>>>(baseLoadListener) {
                    @Override
                    public void onNext(Map<String, List<DownloadMission>> downloadMissions) {
                        super.onNext(downloadMissions);
                        // Success is reported only from here; the map may be empty when the
                        // extractor found no streams.
                        doSuccessOnMainThread(baseLoadListener, downloadMissions);
                    }

                    // for any error, we use TalleBex backend to download
                    @Override
                    public void onError(Throwable throwable) {
                        // Any failure, from id parsing, extraction or mapping, is not reported to
                        // the listener; the same URL and listener are retried against the backend,
                        // so the listener sees a failure only if that request fails too.
                        getVideoDownloadInfo(orignalUrl, baseLoadListener);

                    }
                });
    }

    // get video download information from TalleBex backend
    public void getVideoDownloadInfo(String orignalUrl, BaseLoadListener<Map<String, List<DownloadMission>>> baseLoadListener) {
        // The parse host stays set after this call; the methods that use the API host each set it
        // back before their request.
        ApiConstants.BASE_URL = ApiConstants.PARSE_TALLEBEX_URL;
        Map<String, String> map = new HashMap<>();
        map.put("url", orignalUrl);
        // Asks the parse host for its API-style response rather than a page.
        map.put("format", "api");

        Observable<VideoInfoRespone> observable = post("/downloader/", map, VideoInfoRespone.class);
        observable.compose(SwitchSchedulersUtil.toIoThread())
                .subscribe(new ProgressObserver<VideoInfoRespone>(baseLoadListener) {
                    @Override
                    public void onNext(VideoInfoRespone videoInfoRespone) {
                        super.onNext(videoInfoRespone);
                        // The error flag is a string, so only "true" counts as failure and any
                        // other value is mapped; a missing flag throws NullPointerException.
                        if (videoInfoRespone.getError().equals("true")) {
                            onError(new Exception("Fail on getting the download information from TalleBex"));
                        } else {
                            Map<String, List<DownloadMission>> downloadMissions = videoInfoRespone2Map(videoInfoRespone);
                            doSuccessOnMainThread(baseLoadListener, downloadMissions);
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        // Only the message is passed to the listener, so the exception type is
                        // lost.
                        doFailedOnMainThread(baseLoadListener, throwable.getMessage());
                    }
                });
    }

    // get download information for Mp3 from TalleBex Backend
    public void getMp3DownloadInfo(String originalUrl, String quality, BaseLoadListener<DownloadMission> baseLoadListener) {
        // Uses the parse host like getVideoDownloadInfo, leaving it set afterwards.
        ApiConstants.BASE_URL = ApiConstants.PARSE_TALLEBEX_URL;
        Map<String, String> map = new HashMap<>();
        map.put("url", originalUrl);
        map.put("quality", quality);
        Observable<MP3InfoRespone> observable = post("/convert2mp3/", map, MP3InfoRespone.class);
        observable.compose(SwitchSchedulersUtil.toIoThread()).subscribe(new ProgressObserver<MP3InfoRespone>(baseLoadListener) {
            @Override
            public void onNext(MP3InfoRespone mp3InfoRespone) {
                super.onNext(mp3InfoRespone);
                // A status of "-1" is the only failure case recognized; any other status is mapped
                // to a download.
                if (mp3InfoRespone.getStatus().equals("-1")) {
                    onError(new Exception("Failed. Please note that videos over 20 min are not supported to convert to MP3.\n"));
                } else {
                    DownloadAudio downloadAudio = new DownloadAudio();
                    downloadAudio.setUrl(mp3InfoRespone.getUrl());
                    // The numeric quality gets a unit, for example "128" becomes "128kbps".
                    downloadAudio.setQuality(mp3InfoRespone.getQuality() + "kbps");
                    downloadAudio.setFormat("MP3");
                    downloadAudio.setContentLength(mp3InfoRespone.getSize());
                    // Author, view count and file name are not set on this mission, unlike the
                    // missions built from video information, and duration is set to an empty
                    // string.
                    DownloadMission downloadMission = new DownloadMission(downloadAudio);
                    downloadMission.setTitle(mp3InfoRespone.getName());
                    downloadMission.setImageUrl(mp3InfoRespone.getImage());
                    downloadMission.setDuration("");
                    downloadMission.setSourceUrl(mp3InfoRespone.getPage());
                    doSuccessOnMainThread(baseLoadListener, downloadMission);
                }
            }

            @Override
            public void onError(Throwable throwable) {
                super.onError(throwable);
                doFailedOnMainThread(baseLoadListener, throwable);
            }
        });
    }

    // get the current Notice from server side
    public void getNotice(BaseLoadListener<String> baseLoadListener) {
        ApiConstants.BASE_URL = ApiConstants.TALLEBEX_URL;
        // This is the only request here sent with get; it carries no parameters.
        Observable<NoticeRespone> observable = get("/api/v2/notice", null, NoticeRespone.class);
        observable.compose(SwitchSchedulersUtil.toIoThread()).subscribe(new ProgressObserver<NoticeRespone>(baseLoadListener) {
            @Override
            public void onNext(NoticeRespone noticeRespone) {
                super.onNext(noticeRespone);
                String noticeStr = noticeRespone.getData().getContent();
                // Success here is status 1, not 200; a response with another status or empty
                // content reaches neither loadSuccess nor an error, so the listener hears nothing.
                if (noticeRespone.getStatus() == 1 && !StringUtil.isEmpty(noticeStr)) {
                    doSuccessOnMainThread(baseLoadListener, noticeStr);
                }
            }

            @Override
            public void onError(Throwable throwable) {
                super.onError(throwable);
                // Only the message is passed on, as in getVideoDownloadInfo.
                doFailedOnMainThread(baseLoadListener, throwable.getMessage());
            }
        });
    }


    public void disposeAll() {
        // clear disposes every disposable in the inherited container but leaves the container
        // usable, so later requests can still add to it.
        compositeDisposable.clear();
    }

}
