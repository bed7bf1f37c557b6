/*
 * Turns a video page URL into grouped download choices, either by posting it to a remote parse
 * service or by extracting stream data locally with YoutubeJExtractor. Both paths end in a
 * LinkedHashMap from a localized group label to lists of DownloadMission, built by the two *2Map
 * methods. Those methods share combineVideoAudio, which attaches an audio track to each silent
 * video, and then stamp title, author, image, duration, source URL and view count on every
 * mission. The MP3 path instead hands a single mission to a BaseLoadListener. getInstance and the
 * network entry points overwrite the static ApiConstants.BASE_URL, so the value left there depends
 * on which of them ran most recently.
 */
package com.melsanor.baselib.core;

import com.melsanor.baselib.R;
import com.melsanor.baselib.bean.DownloadAudio;
import com.melsanor.baselib.bean.DownloadMission;
import com.melsanor.baselib.bean.DownloadVideo;
import com.melsanor.baselib.bean.respones.MP3InfoRespone;
import com.melsanor.baselib.bean.respones.VideoInfoRespone;
import com.melsanor.opensource.base.BaseLoadListener;
import com.melsanor.opensource.constants.ApiConstants;
import com.melsanor.opensource.progress.ProgressObserver;
import com.melsanor.opensource.services.http.ApiRepository;
import com.melsanor.opensource.utils.FileUtil;
import com.melsanor.opensource.utils.MathUtil;
import com.melsanor.opensource.utils.StringUtil;
import com.melsanor.opensource.utils.SwitchSchedulersUtil;
import com.melsanor.opensource.utils.Utils;
import com.melsanor.opensource.utils.YoutubeUtil;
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
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

/**
 * Shared as one instance through getInstance; post, doSuccessOnMainThread, doFailedOnMainThread
 * and compositeDisposable are inherited from ApiRepository.
 */
public class VideoParser extends ApiRepository {

    /**
     * volatile is what makes the double-checked locking in getInstance sound: a thread that reads
     * a non-null INSTANCE also sees the fully constructed object.
     */
    private static volatile VideoParser INSTANCE;

    public static VideoParser getInstance() {
        // Runs on every call, not only the first, so each lookup points the shared base URL back
        // to the main host even after getVideoDownloadInfo or getMp3DownloadInfo switched it to
        // the parse host.
        ApiConstants.BASE_URL = ApiConstants.TALLEBEX_URL;
        if (INSTANCE == null) {
            synchronized (VideoParser.class) {
                // The second null check inside the lock stops two threads that both saw null
                // outside it from each building an instance.
                if (INSTANCE == null) {
                    INSTANCE = new VideoParser();
                }
            }
        }
        return INSTANCE;
    }

    /**
     * Returns the URL of the tallest thumbnail, or null when the list is empty or no height
     * exceeds 0; the callers turn null into "No Image".
     */
    private String takeThumbnailUrlFromYoutubeVideoData(YoutubeVideoData youtubeVideoData) {
        VideoDetails videoDetails = youtubeVideoData.getVideoDetails();
        List<ThumbnailsItem> thumbnailsItems = videoDetails.getThumbnail().getThumbnails();

        String imgUrl = null;
        if (!Utils.checkListIsEmpty(thumbnailsItems)) {
            int maxImgHeight = 0;
            for (ThumbnailsItem thumbnailsItem : thumbnailsItems) {
                // The strict comparison keeps the first of equal heights: for heights 90, 360, 360
                // the second item's URL is returned.
                if (thumbnailsItem.getHeight() > maxImgHeight) {
                    maxImgHeight = thumbnailsItem.getHeight();
                    imgUrl = thumbnailsItem.getUrl();
                }
            }
        }
        return imgUrl;
    }


    /**
     * Builds an insertion-ordered map from the server response: the "videos" key first, then
     * "video only" (silent streams paired with an audio, then each on its own), then "audios". All
     * three keys are always present, even with empty lists.
     */
    private Map<String, List<DownloadMission>> videoInfoRespone2Map(VideoInfoRespone videoInfoRespone) {
        Map<String, List<DownloadMission>> resultMap = new LinkedHashMap<>();
        String imgUrl = videoInfoRespone.getData().getImage();
        String title = videoInfoRespone.getData().getTitle();
        String author = videoInfoRespone.getData().getAuthor();
        String homeUrl = videoInfoRespone.getData().getAuthor_url();
        String sourceUrl = videoInfoRespone.getData().getUrl();
        long viewCount = videoInfoRespone.getData().getView_count();
        String duration = videoInfoRespone.getData().getDuration();

        List<DownloadVideo> downloadVideos = new ArrayList<>();
        List<DownloadVideo> downloadVideoOnlys = new ArrayList<>();
        List<DownloadAudio> downloadAudios = new ArrayList<>();

        // Entries under "resource" are all listed as full videos, whatever their audio status,
        // since no has_audio flag is read for them.
        if (!Utils.checkListIsEmpty(videoInfoRespone.getData().getData().getResource())) {
            for (VideoInfoRespone.DataBeanX.DataBean.ResouceBean resouceBean : videoInfoRespone.getData().getData().getResource()) {
                DownloadVideo downloadVideo = new DownloadVideo();
                // Only the first URL of each resource is used; an empty URL list throws
                // IndexOutOfBoundsException here.
                downloadVideo.setUrl(resouceBean.getUrl().get(0));
                downloadVideo.setQuality(StringUtil.isEmpty(resouceBean.getQuality()) ? "Unknown" : resouceBean.getQuality());
                downloadVideo.setFormat(resouceBean.getFormat().toUpperCase());
                // Format was uppercased just above, so "jpg" matches too. A JPG resource replaces
                // the response's image URL (the last one wins) but is still added to the videos
                // list below.
                if ("JPG".equals(downloadVideo.getFormat())) {
                    imgUrl = downloadVideo.getUrl();
                }
                Long filesize = resouceBean.getSize();
                // Every file name follows one pattern: a title "My Clip", quality "720p", size
                // 1048576 and format "MP4" give the formatted title plus "_720p_1048576.MP4". A
                // null size prints as "null" through string concatenation.
                String fileName = FileUtil.formatFilename(title) + "_" + downloadVideo.getQuality() + "_" + filesize + "." + downloadVideo.getFormat();
                downloadVideo.setFileName(fileName);
                downloadVideo.setContentLength(filesize);

                downloadVideos.add(downloadVideo);
            }
        }
        if (!Utils.checkListIsEmpty(videoInfoRespone.getData().getData().getVideos().getMp4())) {
            for (VideoInfoRespone.DataBeanX.DataBean.VideosBean.Mp4Bean mp4Bean : videoInfoRespone.getData().getData().getVideos().getMp4()) {
                DownloadVideo downloadVideo = new DownloadVideo();
                downloadVideo.setUrl(mp4Bean.getUrl());
                downloadVideo.setQuality(mp4Bean.getQuality());
                downloadVideo.setFormat(mp4Bean.getFormat().toUpperCase());
                Long filesize = mp4Bean.getSize();
                String fileName = FileUtil.formatFilename(title) + "_" + downloadVideo.getQuality() + "_" + filesize + "." + downloadVideo.getFormat();
                downloadVideo.setFileName(fileName);
                downloadVideo.setContentLength(filesize);

                // The has_audio flag decides the group: streams with sound become plain videos,
                // silent ones go to downloadVideoOnlys for pairing with an audio.
                if (mp4Bean.isHas_audio()) {
                    downloadVideos.add(downloadVideo);
                } else {
                    downloadVideoOnlys.add(downloadVideo);
                }
            }
        }
        if (!Utils.checkListIsEmpty(videoInfoRespone.getData().getData().getVideos().getWebm())) {
            for (VideoInfoRespone.DataBeanX.DataBean.VideosBean.WebmBean webmBean : videoInfoRespone.getData().getData().getVideos().getWebm()) {
                DownloadVideo downloadVideo = new DownloadVideo();
                downloadVideo.setUrl(webmBean.getUrl());
                downloadVideo.setQuality(webmBean.getQuality());
                downloadVideo.setFormat(webmBean.getFormat().toUpperCase());
                Long filesize = webmBean.getSize();
                String fileName = FileUtil.formatFilename(title) + "_" + downloadVideo.getQuality() + "_" + filesize + "." + downloadVideo.getFormat();
                downloadVideo.setFileName(fileName);
                downloadVideo.setContentLength(filesize);

                if (webmBean.isHas_audio()) {
                    downloadVideos.add(downloadVideo);
                } else {
                    downloadVideoOnlys.add(downloadVideo);
                }
            }
        }
        // Audios are collected WEBM first, then MP4, then MP3. That order fixes their order in the
        // audios group and which MP4 entry combineVideoAudio picks, since it keeps the last one it
        // sees.
        if (!Utils.checkListIsEmpty(videoInfoRespone.getData().getData().getAudios().getWebm())) {
            for (VideoInfoRespone.DataBeanX.DataBean.AudiosBean.WebmBean webmBean : videoInfoRespone.getData().getData().getAudios().getWebm()) {
                DownloadAudio downloadAudio = new DownloadAudio();
                downloadAudio.setUrl(webmBean.getUrl());
                downloadAudio.setQuality(webmBean.getQuality());
                downloadAudio.setFormat(webmBean.getFormat().toUpperCase());

                Long filesize = webmBean.getSize();
                String fileName = FileUtil.formatFilename(title) + "_" + downloadAudio.getQuality() + "_" + filesize + "." + downloadAudio.getFormat();
                downloadAudio.setFileName(fileName);
                downloadAudio.setContentLength(filesize);

                downloadAudios.add(downloadAudio);
            }
        }

        if (!Utils.checkListIsEmpty(videoInfoRespone.getData().getData().getAudios().getMp4())) {
            for (VideoInfoRespone.DataBeanX.DataBean.AudiosBean.Mp4Bean mp4Bean : videoInfoRespone.getData().getData().getAudios().getMp4()) {
                DownloadAudio downloadAudio = new DownloadAudio();
                downloadAudio.setUrl(mp4Bean.getUrl());
                downloadAudio.setQuality(mp4Bean.getQuality());
                downloadAudio.setFormat(mp4Bean.getFormat().toUpperCase());

                Long filesize = mp4Bean.getSize();
                String fileName = FileUtil.formatFilename(title) + "_" + downloadAudio.getQuality() + "_" + filesize + "." + downloadAudio.getFormat();
                downloadAudio.setFileName(fileName);
                downloadAudio.setContentLength(filesize);

                downloadAudios.add(downloadAudio);
            }
        }
        if (!Utils.checkListIsEmpty(videoInfoRespone.getData().getData().getAudios().getMp3())) {
            for (VideoInfoRespone.DataBeanX.DataBean.AudiosBean.Mp3Bean mp3Bean : videoInfoRespone.getData().getData().getAudios().getMp3()) {
                DownloadAudio downloadAudio = new DownloadAudio();
                downloadAudio.setUrl(mp3Bean.getUrl());
                downloadAudio.setQuality(mp3Bean.getQuality());
                downloadAudio.setFormat(mp3Bean.getFormat().toUpperCase());

                Long filesize = mp3Bean.getSize();
                String fileName = FileUtil.formatFilename(title) + "_" + downloadAudio.getQuality() + "_" + filesize + "." + downloadAudio.getFormat();
                downloadAudio.setFileName(fileName);
                downloadAudio.setContentLength(filesize);

                downloadAudios.add(downloadAudio);
            }
        }

        List<DownloadMission> videoDownloadMissions = new ArrayList<>();
        // combineVideoAudio runs after all audios are gathered, so every silent stream can be
        // paired with any of them. Its missions are stored in the map and so also receive the
        // shared metadata in the loop further down.
        List<DownloadMission> videoOnlyDownloadMissions = combineVideoAudio(downloadVideoOnlys, downloadAudios);
        List<DownloadMission> audioDownloadMissions = new ArrayList<>();

        for (DownloadVideo downloadVideo : downloadVideos) {
            DownloadMission downloadMission = new DownloadMission(downloadVideo);
            videoDownloadMissions.add(downloadMission);
        }
        for (DownloadVideo downloadVideo : downloadVideoOnlys) {
            DownloadMission downloadMission = new DownloadMission(downloadVideo);
            videoOnlyDownloadMissions.add(downloadMission);
        }
        for (DownloadAudio downloadAudio : downloadAudios) {
            DownloadMission downloadMission = new DownloadMission(downloadAudio);
            audioDownloadMissions.add(downloadMission);
        }

        // Keys come from string resources, so they are localized labels, and LinkedHashMap
        // insertion order fixes the group order videos, video only, audios.
        resultMap.put(Utils.getString(R.string.videos), videoDownloadMissions);
        resultMap.put(Utils.getString(R.string.video_only), videoOnlyDownloadMissions);
        resultMap.put(Utils.getString(R.string.audios), audioDownloadMissions);

        // values() is a live view, so this walk covers every mission in all three groups,
        // including those built by combineVideoAudio. Empty author, title or image are replaced by
        // placeholder text, while duration and source URL are passed through unchanged.
        Collection<List<DownloadMission>> downloadMissionList = resultMap.values();
        for (List<DownloadMission> downloadMissions : downloadMissionList) {
            for (DownloadMission downloadMission : downloadMissions) {
                downloadMission.setAuthor(StringUtil.isEmpty(author) ? "No Author" : author);
                downloadMission.setTitle(StringUtil.isEmpty(title) ? "No Title" : title);
                downloadMission.setImageUrl(StringUtil.isEmpty(imgUrl) ? "No Image" : imgUrl);
                downloadMission.setDuration(duration);
                downloadMission.setSourceUrl(sourceUrl);

                downloadMission.setViewCount(viewCount);
            }
        }

        return resultMap;
    }

    /**
     * Builds the same kind of map from locally extracted YouTube data. Every video stream is treated
     * as video-only, paired with audio and listed under "videos", and each key is added only when
     * its list is non-empty, so the map may hold one key or none.
     */
    private Map<String, List<DownloadMission>> youtubeVideoData2Map(YoutubeVideoData youtubeVideoData) {
        Map<String, List<DownloadMission>> resultMap = new LinkedHashMap<>();
        List<DownloadVideo> downloadVideoOnlys = new ArrayList<>();
        List<DownloadAudio> downloadAudios = new ArrayList<>();
        VideoDetails videoDetails = youtubeVideoData.getVideoDetails();
        StreamingData streamingData = youtubeVideoData.getStreamingData();
        // May be null when no thumbnail has positive height; the metadata loop then stores "No
        // Image".
        String imgUrl = takeThumbnailUrlFromYoutubeVideoData(youtubeVideoData);

        String title = videoDetails.getTitle();
        String author = videoDetails.getAuthor();
        // Stored as milliseconds in a string: lengthSeconds "212" becomes "212000". A non-numeric
        // value throws NumberFormatException, which getVideoDownloadInfoFromLocal's
        // Observable.create reports through onError.
        String duration = String.valueOf(Integer.parseInt(videoDetails.getLengthSeconds()) * 1000);
        long viewCount = Long.parseLong(videoDetails.getViewCount());
        // The source URL is rebuilt from the extracted video id instead of reusing the URL the
        // caller passed in.
        String sourceUrl = "https://www.youtube.com/watch?v=" + videoDetails.getVideoId();
        if (!Utils.checkListIsEmpty(streamingData.getVideoStreamItems())) {
            for (VideoStreamItem videoStreamItem : streamingData.getVideoStreamItems()) {
                DownloadVideo downloadVideo = new DownloadVideo();
                downloadVideo.setUrl(videoStreamItem.getUrl());
                // Falls back to "Unknown" when the stream has no quality label, so file names
                // never carry an empty quality.
                downloadVideo.setQuality(StringUtil.isEmpty(videoStreamItem.getQualityLabel()) ? "Unknown" : videoStreamItem.getQualityLabel());
                downloadVideo.setFormat(videoStreamItem.getExtension().toUpperCase());

                long filesize = videoStreamItem.getContentLength();
                downloadVideo.setContentLength(filesize);
                String fileName = FileUtil.formatFilename(title) + "_" + downloadVideo.getQuality() + "_" + filesize + "." + downloadVideo.getFormat();
                downloadVideo.setFileName(fileName);
                downloadVideo.setContentLength(filesize);
                // The codec is kept on both videos and audios here; the server path never sets it.
                downloadVideo.setCodec(videoStreamItem.getCodec());

                downloadVideoOnlys.add(downloadVideo);
            }
        }
        if (!Utils.checkListIsEmpty(streamingData.getAudioStreamItems())) {
            for (AudioStreamItem audioStreamItem : streamingData.getAudioStreamItems()) {
                DownloadAudio downloadAudio = new DownloadAudio();
                downloadAudio.setFileName(title + "." + audioStreamItem.getExtension());
                downloadAudio.setUrl(audioStreamItem.getUrl());
                // Quality is the bitrate run through MathUtil.formatCount with "bps" appended,
                // then lowercased, so any unit letter that formatCount adds also ends up
                // lowercase.
                downloadAudio.setQuality((MathUtil.formatCount(audioStreamItem.getBitrate() + "") + "bps").toLowerCase());
                downloadAudio.setFormat(audioStreamItem.getExtension().toUpperCase());

                long filesize = audioStreamItem.getContentLength();
                String fileName = FileUtil.formatFilename(title) + "_" + downloadAudio.getQuality() + "_" + filesize + "." + downloadAudio.getFormat();
                downloadAudio.setFileName(fileName);
                downloadAudio.setContentLength(filesize);
                downloadAudio.setCodec(audioStreamItem.getCodec());

                downloadAudios.add(downloadAudio);
            }
        }

        // Every local video stream goes through pairing; none is listed as a standalone video as
        // in the server path.
        List<DownloadMission> videoOnlyDownloadMissions = combineVideoAudio(downloadVideoOnlys, downloadAudios);
        List<DownloadMission> audioDownloadMissions = new ArrayList<>();

        for (DownloadAudio downloadAudio : downloadAudios) {
            DownloadMission downloadMission = new DownloadMission(downloadAudio);
            audioDownloadMissions.add(downloadMission);
        }

        // Keys are added only for non-empty lists, so when extraction yields no streams the
        // emitted map is empty and callers must handle a missing "videos" or "audios" key.
        if (!Utils.checkListIsEmpty(downloadVideoOnlys)) {
            resultMap.put(Utils.getContext().getResources().getString(R.string.videos), videoOnlyDownloadMissions);
        }
        if (!Utils.checkListIsEmpty(downloadAudios)) {
            resultMap.put(Utils.getContext().getResources().getString(R.string.audios), audioDownloadMissions);
        }

        Collection<List<DownloadMission>> downloadMissionList = resultMap.values();
        for (List<DownloadMission> downloadMissions : downloadMissionList) {
            for (DownloadMission downloadMission : downloadMissions) {
                downloadMission.setAuthor(StringUtil.isEmpty(author) ? "No Author" : author);
                downloadMission.setTitle(StringUtil.isEmpty(title) ? "No Title" : title);
                downloadMission.setImageUrl(StringUtil.isEmpty(imgUrl) ? "No Image" : imgUrl);
                downloadMission.setDuration(duration);
                downloadMission.setSourceUrl(sourceUrl);

                downloadMission.setViewCount(viewCount);
            }
        }

        return resultMap;
    }

    /**
     * Chooses one MP4 and one WEBM audio from the list, then wraps each silent video in a mission
     * whose video carries the audio chosen for its container. Audio and video formats must already
     * be uppercase, as both *2Map methods ensure.
     */
    private List<DownloadMission> combineVideoAudio(List<DownloadVideo> downloadVideoOnly, List<DownloadAudio> downloadAudios) {
        DownloadAudio bestMp4Audio = null;
        DownloadAudio bestWebmAudio = null;
        long webmSize = 0L;
        for (DownloadAudio downloadAudio : downloadAudios) {
            // For MP4 the last matching audio in list order is kept. For WEBM only a strictly
            // larger size replaces the choice, so the first of equal sizes wins and a WEBM of size
            // 0 is never picked: sizes 3000, 5000, 5000 select the second.
            if (downloadAudio.getFormat().equals("MP4")) {
                bestMp4Audio = downloadAudio;
            } else if (downloadAudio.getFormat().equals("WEBM") && webmSize < downloadAudio.getContentLength()) {
                webmSize = downloadAudio.getContentLength();
                bestWebmAudio = downloadAudio;
            }
        }
        List<DownloadMission> videoOnlyDownloadMissions = new ArrayList<>();

        for (DownloadVideo downloadVideo : downloadVideoOnly) {
            DownloadAudio muxCombineAudio;
            // An MP4 video takes the MP4 audio when one exists; every other case, including MP4
            // with no MP4 audio, takes the WEBM choice, which is null when no WEBM audio had a
            // positive size.
            if (downloadVideo.getFormat().equals("MP4") && bestMp4Audio != null) {
                muxCombineAudio = bestMp4Audio;
            } else {
                muxCombineAudio = bestWebmAudio;
            }
            // The audio is set on the DownloadVideo object itself, so any other mission that wraps
            // the same object sees the same paired audio.
            downloadVideo.setCombineAudio(muxCombineAudio);

            DownloadMission downloadMission = new DownloadMission(downloadVideo);
            videoOnlyDownloadMissions.add(downloadMission);
        }

        return videoOnlyDownloadMissions;
    }


    /**
     * Extracts stream data locally instead of calling the parse service. The work runs
     * synchronously on whichever thread subscribes, since no scheduler is applied here, and any
     * exception thrown inside subscribe reaches the subscriber through onError.
     */
    public Observable getVideoDownloadInfoFromLocal(@NotNull String orignalUrl) {
        return Observable.create(new ObservableOnSubscribe<Map<String, List<DownloadMission>>>() {
            @Override
            public void subscribe(ObservableEmitter<Map<String, List<DownloadMission>>> emitter) throws Exception {
                // The extractor works on the bare video id, so the page URL is reduced to that id
                // first.
                String videoId = YoutubeUtil.extractVideoIdFromUrl(orignalUrl);
                YoutubeJExtractor youtubeJExtractor = new YoutubeJExtractor();
                YoutubeVideoData youtubeVideoData = youtubeJExtractor.extract(videoId);
                emitter.onNext(youtubeVideoData2Map(youtubeVideoData));
            }
        });
    }

    /**
     * Switches the shared base URL to the parse host before posting, then maps the response into
     * "videos", "video only" and "audios" groups. The request map is built once here,
     * but the post is issued anew for each subscription.
     */
    public Observable getVideoDownloadInfo(String orignalUrl) {
        // The base URL is switched when this method is called, not when the returned Observable is
        // subscribed.
        ApiConstants.BASE_URL = ApiConstants.PARSE_TALLEBEX_URL;
        // The request map is shared by every subscription: the "url" and "format" values are fixed
        // when the method is called.
        Map<String, String> map = new HashMap<>();
        map.put("url", orignalUrl);
        map.put("format", "api");
        return Observable.create(new ObservableOnSubscribe<Map<String, List<DownloadMission>>>() {
            @Override
            public void subscribe(ObservableEmitter<Map<String, List<DownloadMission>>> emitter) {
                Observable<VideoInfoRespone> observable = post("/downloader/", map, VideoInfoRespone.class);
                // The inner request is composed with SwitchSchedulersUtil.toIoThread and reports
                // back to the outer emitter through the observer below.
                observable.compose(SwitchSchedulersUtil.toIoThread())
                        .subscribe(new ProgressObserver<VideoInfoRespone>() {
                            @Override
                            public void onNext(VideoInfoRespone videoInfoRespone) {
                                super.onNext(videoInfoRespone);
                                // The service reports failure as the string "true" in its error
                                // field. Routing it through this observer's own onError lets
                                // ProgressObserver see the failure and forwards it to the emitter;
                                // the return keeps a failed response from being mapped.
                                if (videoInfoRespone.getError().equals("true")) {
                                    onError(new Exception("Fail on getting the download information from TalleBex"));
                                    return;
                                }
                                emitter.onNext(videoInfoRespone2Map(videoInfoRespone));
                            }

                            @Override
                            public void onError(Throwable throwable) {
                                super.onError(throwable);
                                // Request and parse errors go to the outer subscriber as well as
                                // to ProgressObserver's handling in super.onError.
                                emitter.onError(throwable);
                            }
                        });
            }
        });
    }

    /**
     * Asks the parse service to convert the page to MP3 at the given quality and delivers the
     * result as a single DownloadMission. Success and failure reach baseLoadListener through
     * doSuccessOnMainThread and doFailedOnMainThread rather than through a returned Observable.
     */
    public void getMp3DownloadInfo(String orignalUrl, String quality, BaseLoadListener<DownloadMission> baseLoadListener) {
        ApiConstants.BASE_URL = ApiConstants.PARSE_TALLEBEX_URL;
        Map<String, String> map = new HashMap<>();
        map.put("url", orignalUrl);
        map.put("quality", quality);

        Observable<MP3InfoRespone> observable;
        observable = post("/convert2mp3/", map, MP3InfoRespone.class);
        observable.compose(SwitchSchedulersUtil.toIoThread())
                .subscribe(new ProgressObserver<MP3InfoRespone>(baseLoadListener) {

                    @Override
                    public void onNext(MP3InfoRespone mp3InfoRespone) {
                        super.onNext(mp3InfoRespone);

                        // A status of "-1" marks a failed conversion; it is turned into an error
                        // with a user-facing message and the listener's failure callback.
                        if (mp3InfoRespone.getStatus().equals("-1")) {
                            onError(new Exception("Failed. Please note that videos over 20 min are not supported to convert to MP3.\n"));
                            return;
                        }
                        DownloadAudio downloadAudio = new DownloadAudio();
                        downloadAudio.setUrl(mp3InfoRespone.getUrl());
                        // The bare number from the response gets a unit suffix: quality "128"
                        // becomes "128kbps".
                        downloadAudio.setQuality(mp3InfoRespone.getQuality() + "kbps");
                        downloadAudio.setFormat("MP3");
                        downloadAudio.setContentLength(mp3InfoRespone.getSize());

                        DownloadMission downloadMission = new DownloadMission(downloadAudio);
                        downloadMission.setTitle(mp3InfoRespone.getName());
                        downloadMission.setImageUrl(mp3InfoRespone.getImage());
                        // The response supplies no duration, so an empty string is stored; author
                        // and view count are left unset on this mission.
                        downloadMission.setDuration("");
                        downloadMission.setSourceUrl(mp3InfoRespone.getPage());

                        // this.baseLoadListener is the listener handed to the ProgressObserver
                        // constructor above, so the caller's listener receives the mission.
                        doSuccessOnMainThread(this.baseLoadListener, downloadMission);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);

                        doFailedOnMainThread(this.baseLoadListener, throwable);
                    }
                });
    }

    /**
     * CompositeDisposable.clear disposes every held subscription but leaves the container usable
     * for later requests.
     */
    public void disposeAll() {
        compositeDisposable.clear();
    }
}
