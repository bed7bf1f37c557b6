/*
 * Lists the downloadable versions of one video under group headers and lets the user pick several.
 * buildWithVideoInfoAdapter flattens a map from group title to missions into rows, adding two MP3
 * placeholders to the audio group and an AdItem after the videos group. A placeholder moves to
 * parsing when tapped, and the view model's addMP3Item and parseMP3Failed events swap it for a
 * success or error copy through a new list. Tapping a mission row toggles it in checkstats, which
 * getSelectedDownloadVideos reads; setVideoUrl must come before an MP3 tap, since the tap passes
 * videoUrl on.
 */
package com.tallebex.apk.view.adapter;

import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.view.ViewCompat;
import androidx.databinding.DataBindingUtil;

import com.google.android.gms.ads.AdListener;
import com.melsanor.opensource.base.BaseActivity;
import com.melsanor.opensource.base.ListAdapter;
import com.melsanor.opensource.utils.FileUtil;
import com.melsanor.opensource.utils.ScreenUtil;
import com.melsanor.opensource.utils.Utils;
import com.melsanor.opensource.utils.ViewUtil;
import com.tallebex.apk.R;
import com.tallebex.apk.databinding.ContentAdBinding;
import com.tallebex.apk.databinding.DownloadVideoInfoBinding;
import com.tallebex.apk.databinding.ListIconTitleBinding;
import com.tallebex.apk.model.DownloadAudio;
import com.tallebex.apk.model.DownloadMission;
import com.tallebex.apk.model.DownloadVideo;
import com.tallebex.apk.model.list.AdItem;
import com.tallebex.apk.utils.AdUtil;
import com.tallebex.apk.viewmodel.VideoItemClickViewModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class VideoInfoListAdapter extends ListAdapter<VideoItemClickViewModel> {

    /**
     * Selected missions keyed by boxed adapter position. A key being present means that row is
     * checked, so a selection belongs to a row index and not to a mission object.
     */
    private Map checkstats = new HashMap();
    /**
     * Sent to the view model on every MP3 tap; it stays null until setVideoUrl is called.
     */
    private String videoUrl;

    public VideoInfoListAdapter(BaseActivity activity, List items) {
        super(activity, items);
        subscribe();
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    private void subscribe() {
        // Registered once per adapter and tied to the activity's lifecycle; both handlers resubmit
        // a rebuilt list.
        viewModel.addMP3Item.observe(activity, (data) -> addMP3Item(data));
        viewModel.parseMP3Failed.observe(activity, (data) -> parseMP3Failed(data));
    }


    /**
     * Rows follow the map's iteration order. The audios title always gets a header, even with no
     * missions, while other titles get one only when their list is non-empty. The audios group
     * also gets 320 and 256 kbps placeholders ahead of its missions, and an AdItem closes the
     * videos group. For example, {videos:[v1,v2], audios:[a1]} iterated in that order gives
     * header, v1, v2, ad, header, MP3 320, MP3 256, a1.
     */
    public static VideoInfoListAdapter buildWithVideoInfoAdapter(BaseActivity activity, Map<String, List<DownloadMission>> downloadVideosMap) {
        List<ListItem> items = new ArrayList<>();
        for (Map.Entry<String, List<DownloadMission>> entry : downloadVideosMap.entrySet()) {
            String header = entry.getKey();
            if (header.equals(Utils.getString(R.string.audios))) {
                items.add(new HeaderItem(header, null));
            }
            List<DownloadMission> downloadMissions = entry.getValue();
            if (!Utils.checkListIsEmpty(downloadMissions) && !header.equals(Utils.getString(R.string.audios))) {
                items.add(new HeaderItem(header, null));
            }
            if (entry.getKey().equals(Utils.getString(R.string.audios))) {
                items.add(new LoadingDownloadMp3Mission(LoadingDownloadMp3Mission.STATUS_PARSE_PREPARE, "MP3\n320kbps", "320", null));
                items.add(new LoadingDownloadMp3Mission(LoadingDownloadMp3Mission.STATUS_PARSE_PREPARE, "MP3\n256kbps", "256", null));
            }
            items.addAll(entry.getValue());
            if (!Utils.checkListIsEmpty(entry.getValue())) {
                // Only the first mission is inspected. Its video part can be null, for example for
                // an audio mission, hence the null check.
                DownloadVideo downloadVideo = entry.getValue().get(0).getDownloadVideo();
                // image-only results: nothing is listed after the videos group
                if (downloadVideo != null && "JPG".equals(downloadVideo.getFormat())
                        && (Utils.getString(R.string.videos)).equals(header)) {
                    // Leaving here also skips the AdItem below, because this group's missions were
                    // already added.
                    break;
                }
            }
            if (entry.getKey().equals(Utils.getString(R.string.videos))) {
                items.add(new AdItem());
            }
        }

        return new VideoInfoListAdapter(activity, items);
    }

    /**
     * Runs when the view model publishes a parsed audio. A placeholder matches when the audio's
     * quality equals the placeholder's quality plus "kbps", so "320kbps" matches the placeholder
     * holding "320". Only the first match is replaced, and the copied list is submitted even when
     * nothing matched.
     */
    public void addMP3Item(DownloadMission downloadMission) {
        // Edits a copy, so the current items stay unchanged until onItemListChanged receives the
        // new list.
        List<ListItem> newItems = new ArrayList<>(items);
        for (ListItem item : items) {
            if (item instanceof LoadingDownloadMp3Mission) {
                LoadingDownloadMp3Mission loadingMission = (LoadingDownloadMp3Mission) item;
                if (downloadMission.getDownloadAudio().getQuality().equals(loadingMission.quality + "kbps")) {
                    LoadingDownloadMp3Mission mp3Mission = new LoadingDownloadMp3Mission(LoadingDownloadMp3Mission.STATUS_PARSE_SUCCESS, "MP3\n" + downloadMission.getDownloadAudio().getQuality() + "kbps", downloadMission.getDownloadAudio().getQuality(), downloadMission);
                    // Inserting at the old index pushes the placeholder one slot right.
                    // remove(Object) then drops that old object, so the success row takes its
                    // exact position.
                    newItems.add(newItems.indexOf(item), mp3Mission);
                    newItems.remove(item);
                    break;
                }

            }
        }
        onItemListChanged(newItems);
    }

    /**
     * The placeholder of the failed quality that is being parsed is replaced by a failed one,
     * which offers to try again.
     */
    public void parseMP3Failed(String quality) {
        // Unlike addMP3Item, this matches only a placeholder already in the parsing state whose
        // quality string is equal. Title, quality and mission are copied to the error row, so a
        // retry asks for the same quality.
        List<ListItem> newItems = new ArrayList<>(items);
        for (ListItem item : items) {
            if (item instanceof LoadingDownloadMp3Mission
                    && ((LoadingDownloadMp3Mission) item).analyzedStatus == LoadingDownloadMp3Mission.STATUS_PARSING
                    && ((LoadingDownloadMp3Mission) item).quality.equals(quality)) {
                LoadingDownloadMp3Mission mp3Mission = (LoadingDownloadMp3Mission) item;
                newItems.add(newItems.indexOf(item), new LoadingDownloadMp3Mission(LoadingDownloadMp3Mission.STATUS_PARSE_ERROR,
                        mp3Mission.title, mp3Mission.quality, mp3Mission.downloadMission));
                newItems.remove(item);
                break;
            }
        }
        onItemListChanged(newItems);
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // Types 2 and 7 share the download_video_info layout, type 0 gets the icon-title layout
        // and type 9 the ad layout. Any other type throws, so every item in the list must report
        // one of these four.
        switch (viewType) {
            case 0:
                return new BaseViewHolder(DataBindingUtil.inflate(inflater, R.layout.list_icon_title, parent, false));
            case 2:
                return new BaseViewHolder(DataBindingUtil.inflate(inflater, R.layout.download_video_info, parent, false));
            case 7:
                return new BaseViewHolder(DataBindingUtil.inflate(inflater, R.layout.download_video_info, parent, false));
            case 9:
                return new BaseViewHolder(DataBindingUtil.inflate(inflater, R.layout.content_ad, parent, false));

        }
        throw new IllegalStateException("unsupported item type");
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        int viewType = getItemViewType(position);
        switch (viewType) {
            case 0:
                // Type 0 rows are cast to HeaderItem. The title is sized with px2sp(32), and only
                // the first row gets top padding.
                ListItem headerItem = items.get(position);
                String headerTitle = ((HeaderItem) headerItem).getHeaderTitle();
                final ListIconTitleBinding listIconTitleBinding = (ListIconTitleBinding) holder.getBinding();
                listIconTitleBinding.listGroupTitle.setText(headerTitle);
                listIconTitleBinding.listGroupTitle.setTextSize(ScreenUtil.px2sp(32));
                listIconTitleBinding.listGroupTitle.setTypeface(Typeface.SANS_SERIF, Typeface.NORMAL);
                if (position == 0) {
                    listIconTitleBinding.getRoot().setPadding(ScreenUtil.dp2px(8), ScreenUtil.dp2px(8), ScreenUtil.dp2px(8), 0);
                } else {
                    listIconTitleBinding.getRoot().setPadding(ScreenUtil.dp2px(8), 0, ScreenUtil.dp2px(8), 0);
                }
                Drawable drawable = null;
                // The titles are compared with the same string resources the map keys come from.
                if (headerTitle.equals(Utils.getString(R.string.videos))) {
                    drawable = activity.getResources().getDrawable(R.drawable.ic_videocam_black_24dp);
                } else if (headerTitle.equals(Utils.getString(R.string.video_only))) {
                    drawable = activity.getResources().getDrawable(R.drawable.ic_videocam_black_24dp);
                } else if (headerTitle.equals(Utils.getString(R.string.audios))) {
                    drawable = activity.getResources().getDrawable(R.drawable.ic_volume_up_black_24dp);
                } else if (headerTitle.equals("Mp3")) {
                    drawable = activity.getResources().getDrawable(R.drawable.ic_mp3);
                }
                ViewUtil.tintDrawable(drawable, activity.getResources().getColor(R.color.element_primary));
                listIconTitleBinding.listGroupIcon.setImageDrawable(drawable);
                break;
            case 2:
                bindItem(holder, position);
                break;
            case 7:
                // MP3 rows are drawn from analyzedStatus. The tap handlers below change that
                // status on the item object directly, without submitting a new list.
                final LoadingDownloadMp3Mission mp3Mission = (LoadingDownloadMp3Mission) items.get(position);
                final DownloadVideoInfoBinding downloadVideoInfoBinding = (DownloadVideoInfoBinding) holder.getBinding();
                if (mp3Mission.analyzedStatus == LoadingDownloadMp3Mission.STATUS_PARSE_PREPARE) {
                    hideItemProgressBar(downloadVideoInfoBinding);
                    downloadVideoInfoBinding.downloadVideoQuality.setText(mp3Mission.title);
                    downloadVideoInfoBinding.downloadVideoSize.setText(activity.getResources().getString(R.string.tap_to_proceed));
                    downloadVideoInfoBinding.item.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The status is set at tap time, so a rebind during parsing goes to
                            // the STATUS_PARSING branch and keeps the spinner.
                            showItemProgressBar(downloadVideoInfoBinding);
                            mp3Mission.analyzedStatus = LoadingDownloadMp3Mission.STATUS_PARSING;
                            viewModel.onMP3DownloadClick(activity, videoUrl, mp3Mission.quality);
                        }
                    });

                } else if (mp3Mission.analyzedStatus == LoadingDownloadMp3Mission.STATUS_PARSING) {
                    // Reached when a parsing row is rebound, for example after scrolling back;
                    // this branch sets no click listener.
                    downloadVideoInfoBinding.downloadVideoQuality.setText(mp3Mission.title);
                    showItemProgressBar(downloadVideoInfoBinding);
                } else if (mp3Mission.analyzedStatus == LoadingDownloadMp3Mission.STATUS_PARSE_SUCCESS) {
                    hideItemProgressBar(downloadVideoInfoBinding);
                    downloadVideoInfoBinding.downloadVideoQuality.setText(mp3Mission.downloadMission.getDownloadAudio().getFormat());
                    // bindItem reads this placeholder's downloadMission and rewrites the quality
                    // text with format and quality, so a parsed MP3 row is selectable like any
                    // mission row.
                    bindItem(holder, position);
                } else {//failed
                    // Covers STATUS_PARSE_ERROR and any status value not handled above.
                    hideItemProgressBar(downloadVideoInfoBinding);
                    downloadVideoInfoBinding.downloadVideoQuality.setText(activity.getResources().getString(R.string.failed));
                    downloadVideoInfoBinding.downloadVideoSize.setText(activity.getResources().getString(R.string.tap_to_try_again));
                    downloadVideoInfoBinding.item.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            showItemProgressBar(downloadVideoInfoBinding);
                            mp3Mission.analyzedStatus = LoadingDownloadMp3Mission.STATUS_PARSING;
                            // Puts back the quality title that the failure text replaced.
                            downloadVideoInfoBinding.downloadVideoQuality.setText(mp3Mission.title);
                            viewModel.onMP3DownloadClick(activity, videoUrl, mp3Mission.quality);
                        }
                    });
                }
                break;
            case 9:
                final ContentAdBinding binding = (ContentAdBinding) holder.getBinding();
                AdUtil.loadAdModBanner(binding.adView, new AdListener() {
                    @Override
                    public void onAdFailedToLoad(int errorCode) {
                        binding.adView.setVisibility(View.GONE);
                    }
                });
                break;
            default:
                // Matches onCreateViewHolder, so an unknown type fails at bind time as well.
                throw new IllegalStateException("unsupported item type");
        }
    }

    private void showItemProgressBar(DownloadVideoInfoBinding downloadVideoInfoBinding) {
        // The spinner takes the place of the size text instead of overlaying it;
        // hideItemProgressBar reverses both changes.
        downloadVideoInfoBinding.progressBar.setVisibility(View.VISIBLE);
        downloadVideoInfoBinding.downloadVideoSize.setVisibility(View.GONE);
    }

    private void hideItemProgressBar(DownloadVideoInfoBinding downloadVideoInfoBinding) {
        downloadVideoInfoBinding.progressBar.setVisibility(View.GONE);
        downloadVideoInfoBinding.downloadVideoSize.setVisibility(View.VISIBLE);
    }

    /**
     * Binds a plain mission row or a parsed MP3 placeholder. Audio missions show the audio format
     * and quality and all others the video's, format on the first line and quality on the second.
     * The size is the total content length run through FileUtil.formatFileSize.
     */
    private void bindItem(@NonNull BaseViewHolder holder, final int position) {
        DownloadMission item;
        if (items.get(position) instanceof DownloadMission) {
            item = (DownloadMission) items.get(position);
        } else {
            item = ((LoadingDownloadMp3Mission) items.get(position)).downloadMission;
        }
        final DownloadMission downloadMission = item;
        final DownloadVideoInfoBinding downloadVideoInfoBinding = (DownloadVideoInfoBinding) holder.getBinding();
        long totalContentLength = downloadMission.getTotalContentLength();
        String format;
        String quality;
        if (downloadMission.getMultimediaType() == DownloadMission.TYPE_AUDIO) {
            DownloadAudio downloadAudio = downloadMission.getDownloadAudio();
            format = downloadAudio.getFormat();
            quality = downloadAudio.getQuality();
        } else {
            DownloadVideo downloadVideo = downloadMission.getDownloadVideo();
            format = downloadVideo.getFormat();
            quality = downloadVideo.getQuality();
        }
        downloadVideoInfoBinding.downloadVideoQuality.setText(format + "\n" + quality);
        downloadVideoInfoBinding.downloadVideoSize.setText(FileUtil.formatFileSize(totalContentLength));
        // The checked look is reapplied from checkstats on every bind, so a recycled view shows
        // the state of its current position.
        if (checkstats.containsKey(position)) {
            tintItemForChecked(downloadVideoInfoBinding);
        } else {
            tintItemForUnchecked(downloadVideoInfoBinding);
        }
        downloadVideoInfoBinding.getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Uses the position captured at bind time: the first tap stores the mission under
                // it, the next tap removes it.
                if (!checkstats.containsKey(position)) {
                    tintItemForChecked(downloadVideoInfoBinding);
                    checkstats.put(position, downloadMission);
                } else {
                    tintItemForUnchecked(downloadVideoInfoBinding);
                    checkstats.remove(position);
                }
            }
        });
    }

    /**
     * White text on the filled circle background marks a checked row; tintItemForUnchecked
     * restores the dark text and outline background.
     */
    private void tintItemForChecked(DownloadVideoInfoBinding downloadVideoInfoBinding) {
        downloadVideoInfoBinding.downloadVideoQuality.setTextColor(activity.getResources().getColor(android.R.color.white));
        downloadVideoInfoBinding.downloadVideoSize.setTextColor(activity.getResources().getColor(android.R.color.white));
        ViewCompat.setBackground(downloadVideoInfoBinding.item, activity.getResources().getDrawable(R.drawable.shape_circle_element));
    }

    private void tintItemForUnchecked(DownloadVideoInfoBinding downloadVideoInfoBinding) {
        downloadVideoInfoBinding.downloadVideoQuality.setTextColor(activity.getResources().getColor(R.color.font_black));
        downloadVideoInfoBinding.downloadVideoSize.setTextColor(activity.getResources().getColor(R.color.font_black_secondary));
        ViewCompat.setBackground(downloadVideoInfoBinding.item, activity.getResources().getDrawable(R.drawable.shape_circle_line));
    }

    /**
     * Every pair is reported as different items with different contents and no payload, whatever
     * their positions.
     */
    @Override
    public boolean getAreItemsTheSame(ListItem oldItem, ListItem newItem, int oldItemPosition, int newItemPosition) {
        return false;
    }

    @Override
    public boolean getAreContentsTheSame(ListItem oldItem, ListItem newItem, int oldItemPosition, int newItemPosition) {
        return false;
    }

    @Override
    public Object getChangePayload(ListItem oldItem, ListItem newItem, int oldItemPosition, int newItemPosition) {
        return null;
    }

    /**
     * Returns a new list, empty when nothing is checked, in HashMap iteration order, which is not
     * tied to row order.
     */
    public List<DownloadMission> getSelectedDownloadVideos() {
        return new ArrayList(checkstats.values());
    }

    /**
     * Reports type 0, so onCreateViewHolder gives it the list_icon_title layout.
     */
    public static class IconHeaderTitle implements ListAdapter.ListItem {//define something about the group

        private Drawable icon;
        private String headerTitle;

        public IconHeaderTitle(Drawable icon, String headerTitle) {
            this.icon = icon;
            this.headerTitle = headerTitle;
        }

        @Override
        public int getItemType() {
            return 0;
        }
    }

    /**
     * Row for an MP3 quality that is parsed on demand. analyzedStatus goes from PREPARE to PARSING
     * on tap, then to SUCCESS or ERROR when the adapter swaps in a new instance, and from ERROR
     * back to PARSING on retry. downloadMission stays null until success. The fields are public
     * and changed in place by the adapter's listeners.
     */
    public static class LoadingDownloadMp3Mission implements ListItem {
        public static final int STATUS_PARSING = 0;
        public static final int STATUS_PARSE_SUCCESS = 1;
        public static final int STATUS_PARSE_PREPARE = 2;
        public static final int STATUS_PARSE_ERROR = -1;
        public int analyzedStatus;
        public String title;
        public String quality;
        public DownloadMission downloadMission;

        public LoadingDownloadMp3Mission(int analyzedStatus, String title, String quality, DownloadMission downloadMission) {
            this.analyzedStatus = analyzedStatus;
            this.title = title;
            this.quality = quality;
            this.downloadMission = downloadMission;
        }

        @Override
        public int getItemType() {
            // 7 is the type onCreateViewHolder maps to download_video_info and onBindViewHolder
            // sends to the MP3 branch.
            return 7;
        }
    }
}
