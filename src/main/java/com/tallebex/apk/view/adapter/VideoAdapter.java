/*
 * Shows a video page as one list: a header row for the current video with a foldable description,
 * an ad row, a second header with an autoplay switch, then recommended videos, with all other rows
 * left to VideoListAdapter. Building an adapter reads the activity's view model and subscribes to
 * its LiveData, so description toggles, share requests and refreshes from the view model become
 * list updates. The three leading rows must stay at positions 0 to 2, because the fold handlers
 * cast item 0 to VideoHeaderItem and the row at position 3 is taken as the next video when it is
 * bound.
 */
package com.tallebex.apk.view.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;

import com.google.android.gms.ads.AdListener;
import com.melsanor.opensource.base.BaseActivity;
import com.melsanor.opensource.base.ListAdapter;
import com.tallebex.apk.R;
import com.tallebex.apk.databinding.ContentAdBinding;
import com.tallebex.apk.databinding.ItemVideoHeader2Binding;
import com.tallebex.apk.databinding.ItemVideoHeaderBinding;
import com.tallebex.apk.model.Video;
import com.tallebex.apk.model.list.AdItem;
import com.tallebex.apk.utils.AdUtil;
import com.tallebex.apk.viewmodel.VideoViewModel;

import java.util.ArrayList;
import java.util.List;

public class VideoAdapter<VM extends VideoViewModel> extends VideoListAdapter<VM> {

    protected VM viewModel;

    public VideoAdapter(BaseActivity activity, List itemList) {
        super(activity, itemList);
        // Runs after the superclass constructor, so viewModel is still null while that constructor
        // runs; each new adapter registers its own observers.
        init();
    }

    public VideoAdapter(BaseActivity activity, List itemList, boolean isSingle) {
        super(activity, itemList, isSingle);
        init();
    }

    private void init() {
        // The cast is checked only against VideoViewModel, the erasure of VM. The activity's view
        // model must already exist, since subscribe reads its LiveData straight away.
        viewModel = (VM) activity.getViewModel();
        subscribe();
    }

    /**
     * Both flags are passed as true, so the header starts folded and autoplay starts on; the
     * recommendations are appended after these three rows.
     */
    public static VideoAdapter buildAdapterWithRecommend(BaseActivity activity, String videoId) {
        VideoAdapter videoAdapter = new VideoAdapter(activity, new ArrayList(), true);

        videoAdapter.items.add(new VideoAdapter.VideoHeaderItem(videoAdapter.viewModel.getCurrentVideo(), true));
        videoAdapter.items.add(new AdItem());
        videoAdapter.items.add(new VideoAdapter.VideoHeaderItem2("More Videos", true));

        videoAdapter.buildRecommendListItem(videoId);
        return videoAdapter;
    }


    @Override
    protected void buildRecommendListItem(String videoId) {
        // The view model gets the live items list and adds the recommended rows to it in place.
        viewModel.buildRecommendListItem(items, videoId, true);
    }

    public void subscribe() {
        // Each observer is tied to the activity's lifecycle, so these callbacks stop once the
        // activity is destroyed.
        viewModel.lessDescription.observe(activity, view -> showLessDescription(view));
        viewModel.moreDescription.observe(activity, view -> showMoreDescription(view));
        viewModel.shareVideo.observe(activity, video -> shareVideo(video));
        viewModel.refresh.observe(activity, listItems -> refresh(listItems));
    }


    private void shareVideo(Video video) {
        viewModel.doAction(VideoListAdapter.ACTION_SHARE, video);
    }

    private void showMoreDescription(View view) {
        ((VideoAdapter.VideoHeaderItem) items.get(0)).setFold(false);
        // The header item is changed in place and the same list is resubmitted so that row rebinds
        // with its description shown.
        onItemListChanged(items);
    }

    private void showLessDescription(View view) {
        ((VideoAdapter.VideoHeaderItem) items.get(0)).setFold(true);
        onItemListChanged(items);
    }

    private void refresh(List<ListAdapter.ListItem> items) {
        onItemListChanged(items);
    }


    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // Types 800 and 900 come from this file's ListItem, and type 9 gets the ad layout;
        // VideoListAdapter inflates every other type.
        if (viewType == ListItem.TYPE_VIDEO_HEADER) {
            return new BaseViewHolder(DataBindingUtil.inflate(inflater, R.layout.item_video_header, parent, false));
        } else if (viewType == ListItem.TYPE_VIDEO_HEADER2) {
            return new BaseViewHolder(DataBindingUtil.inflate(inflater, R.layout.item_video_header2, parent, false));
        } else if (viewType == 9) {
            return new BaseViewHolder(DataBindingUtil.inflate(inflater, R.layout.content_ad, parent, false));
        }
        return super.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        int viewType = getItemViewType(position);
        if (viewType == ListItem.TYPE_VIDEO_HEADER) {
            VideoHeaderItem headerItem = (VideoHeaderItem) items.get(position);
            final ItemVideoHeaderBinding binding = (ItemVideoHeaderBinding) holder.getBinding();
            binding.setVideoVM(viewModel);
            binding.setCurrentVideo(headerItem.getCurrentVideo());

            // Folded text is cleared as well as hidden. Unfolded text is read from
            // viewModel.currentVideo, not from the item's own video.
            if (headerItem.isFold()) {
                binding.videoDescription.setText("");
                binding.showOrHide.setImageResource(R.drawable.ic_fold_down);
                binding.videoDescription.setVisibility(View.GONE);
            } else {
                binding.videoDescription.setText(viewModel.currentVideo.getDescription());
                binding.showOrHide.setImageResource(R.drawable.ic_fold_up);
                binding.videoDescription.setVisibility(View.VISIBLE);
            }

        } else if (viewType == ListItem.TYPE_VIDEO_HEADER2) {
            VideoHeaderItem2 headerItem = (VideoHeaderItem2) items.get(position);
            final ItemVideoHeader2Binding binding = (ItemVideoHeader2Binding) holder.getBinding();
            binding.listGroupTitle.setText(headerItem.getHeaderTitle());
            // Each bind copies the row's flag into the view model, so autoplay follows this row
            // whenever it is shown again.
            viewModel.isAutoPlay = headerItem.isAutoPlay;
            // The state is set before this row's listener is attached, so this call does not reach
            // the new listener.
            binding.sb.setChecked(headerItem.isAutoPlay);
            binding.sb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    headerItem.isAutoPlay = isChecked;
                    viewModel.isAutoPlay = isChecked;
                }
            });
        } else if (viewType == 9) {
            ContentAdBinding binding = (ContentAdBinding) holder.getBinding();
            AdUtil.loadAdModBanner(binding.adView, new AdListener() {
                @Override
                public void onAdFailedToLoad(int errorCode) {
                    // A failed load hides the ad view, so the list keeps no empty gap there.
                    binding.adView.setVisibility(View.GONE);
                }
            });
        } else {
            // the first recommended video (right after the headers and the ad) plays next
            if (items.get(position) instanceof Video && position == 3) {
                viewModel.nextVideo = (Video) items.get(position);
            }
            // Every other row, including the video at position 3, is bound by VideoListAdapter.
            super.onBindViewHolder(holder, position);
        }
    }

    /**
     * Header row carrying the autoplay state. The adapter reads and writes isAutoPlay directly,
     * which the nested class allows.
     */
    public static class VideoHeaderItem2 extends HeaderItem {
        private boolean isAutoPlay;

        public VideoHeaderItem2(String headerTitle, boolean isAutoPlay) {
            super(headerTitle, null);
            this.isAutoPlay = isAutoPlay;
        }

        @Override
        public int getItemType() {
            return ListItem.TYPE_VIDEO_HEADER2;
        }
    }

    /**
     * Adds two view types used only by this adapter; 800 and 900 are the values that
     * onCreateViewHolder and onBindViewHolder switch on.
     */
    public interface ListItem extends ListAdapter.ListItem {
        int TYPE_VIDEO_HEADER = 800;
        int TYPE_VIDEO_HEADER2 = 900;

        @Override
        int getItemType();
    }


    /**
     * Header for the current video. The description observers toggle isFold, and each bind reads
     * it to choose the folded or unfolded display.
     */
    public static class VideoHeaderItem implements VideoAdapter.ListItem {
        private Video currentVideo;
        private boolean isFold;

        public VideoHeaderItem(Video currentVideo, boolean isFold) {
            this.currentVideo = currentVideo;
            this.isFold = isFold;
        }

        public Video getCurrentVideo() {
            return currentVideo;
        }

        public void setCurrentVideo(Video currentVideo) {
            this.currentVideo = currentVideo;
        }

        public boolean isFold() {
            return isFold;
        }

        public void setFold(boolean fold) {
            isFold = fold;
        }

        @Override
        public int getItemType() {
            return VideoAdapter.ListItem.TYPE_VIDEO_HEADER;
        }
    }
}
