/*
 * Adapts a view-model-driven list of headers, footers, video cards, empty placeholders and native
 * ads into RecyclerView rows, switching between single-column and grid card layouts. A static
 * builder creates the adapter and asks the view model to fill it from categories, recommendations
 * or a search. The constructors call init, which subscribes the adapter to the view model's update
 * streams, so later changes arrive through refresh, refreshHeader, refreshFooter and insertItems.
 * The view type chooses the layout in onCreateViewHolder and the fill routine in onBindViewHolder.
 * Taps on video cards either open the video screen or go to the hosting activity, which must
 * implement VideoItemClickListener.
 */
package com.tallebex.apk.view.adapter;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.RecyclerView;

import com.melsanor.opensource.base.BaseActivity;
import com.melsanor.opensource.base.ListAdapter;
import com.melsanor.opensource.base.ViewManager;
import com.melsanor.opensource.databinding.ListEmptyBinding;
import com.melsanor.opensource.databinding.ListFooterBinding;
import com.melsanor.opensource.databinding.ListTitleBinding;
import com.melsanor.opensource.utils.DensityUtil;
import com.melsanor.opensource.utils.GlideUtil;
import com.melsanor.opensource.utils.StringUtil;
import com.melsanor.opensource.utils.Utils;
import com.tallebex.apk.R;
import com.tallebex.apk.databinding.VideoCardAdmobAdBinding;
import com.tallebex.apk.databinding.VideoCardSingleAdmobAdBinding;
import com.tallebex.apk.model.Video;
import com.tallebex.apk.model.VideoGroup;
import com.tallebex.apk.model.list.AdAdMobNative;
import com.tallebex.apk.view.SearchActivity;
import com.tallebex.apk.view.VideoActivity;
import com.tallebex.apk.view.listener.VideoItemClickListener;
import com.tallebex.apk.viewmodel.VideoListViewModel;
import com.tallebex.apk.viewmodel.VideoViewModel;
import com.tallebex.apk.viewmodel.WelcomeViewModel;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Rows are told apart by integer view types: 0 is a header, 1 a footer, 2 a video, 5 an empty
 * placeholder and 11 a native ad. Any other value throws when the row is created or bound.
 */
public class VideoListAdapter<VM extends VideoListViewModel> extends ListAdapter<VM> {

    public static int ACTION_WATCH_LATER = 1;
    public static int ACTION_LOVE_IT = 2;
    public static int ACTION_SHARE = 3;
    public BaseActivity activity;

    /**
     * When true, single-column card layouts are used. When false, grid card layouts are used,
     * padded by 4 dp at the sides and 16 dp at the bottom.
     */
    public boolean isSingle = true;

    /**
     * Set by buildAdapterWithSearch so that header rows are bound as GONE and take up no space on
     * the search screen.
     */
    public boolean isSearchingTitle = false;

    public void buildCategoryListItem(VideoGroup videoGroup) {
        viewModel.buildCategoryListItem(videoGroup, false);
    }

    protected void buildRecommendListItem(String videoId) {
        viewModel.buildRecommendListItem(videoId, true);
    }


    /**
     * The call is synchronized on this adapter, so two search requests made through the same
     * adapter reach the view model one after the other.
     */
    protected void buildSearchListItem(String query, Map params) {
        synchronized (this) {
            viewModel.buildSearchListItem(query, params, true);
        }
    }

    /**
     * A null or empty list, or one with a single group, produces a single empty row whose button
     * asks the view model to retry loading categories. For example, one group gives the retry row,
     * and three groups give three calls to buildCategoryListItem.
     */
    public static VideoListAdapter buildAdapterWithCategories(BaseActivity activity, List<VideoGroup> videoGroups,
                                                              boolean isSingle) {
        // The adapter starts with an empty list. Rows are added either directly, as the empty item
        // is, or later by the view model through the observers set up in init.
        VideoListAdapter videoListAdapter = new VideoListAdapter(activity, new ArrayList<>(), isSingle);
        if (Utils.checkListIsEmpty(videoGroups) || videoGroups.size() < 2) {
            videoListAdapter.items.add(new EmptyListItem(activity, "Failed to load out, please try again", "try again",
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ((VideoListViewModel) videoListAdapter.viewModel).retryToGetCategoryListItem();
                        }
                    }));
        } else {
            for (VideoGroup videoGroup : videoGroups) {
                videoListAdapter.buildCategoryListItem(videoGroup);
            }
        }
        return videoListAdapter;
    }

    /**
     * Recommendation lists always use the single-column layout.
     */
    public static VideoListAdapter buildAdapterWithRecommend(BaseActivity activity,
                                                             String videoId) {
        VideoListAdapter videoListAdapter = new VideoListAdapter(activity, new ArrayList<>(), true);
        videoListAdapter.buildRecommendListItem(videoId);
        return videoListAdapter;
    }

    public static VideoListAdapter buildAdapterWithSearch(BaseActivity activity,
                                                          String query, Map params) {
        VideoListAdapter videoListAdapter = new VideoListAdapter(activity, new ArrayList<>(), true);
        videoListAdapter.isSearchingTitle = true;
        videoListAdapter.buildSearchListItem(query, params);
        return videoListAdapter;
    }

    /**
     * This constructor keeps the default isSingle of true.
     */
    public VideoListAdapter(BaseActivity activity, List dataList) {
        super(activity, dataList);
        this.activity = activity;
        init();
    }

    public VideoListAdapter(BaseActivity activity, List dataList, boolean isSingle) {
        super(activity, dataList);
        // isSingle must be set before rows are created, because onCreateViewHolder reads it to
        // choose each card layout.
        this.isSingle = isSingle;
        this.activity = activity;
        init();
    }

    /**
     * Taken from the activity-scoped provider, so every component asking the same activity for a
     * WelcomeViewModel gets the same instance.
     */
    public WelcomeViewModel welcomeViewModel;

    /**
     * Reads the inherited viewModel, so it can only run after the base constructor has returned.
     * The observers use the activity as their lifecycle owner, so updates stop once the activity
     * is destroyed.
     */
    private void init() {
        welcomeViewModel = ViewModelProviders.of(activity).get(WelcomeViewModel.class);
        viewModel.setWelcomeViewModel(welcomeViewModel);
        viewModel.refresh.observe(activity, this::refresh);
        viewModel.setItems.observe(activity, this::setItems);
        viewModel.insertItems.observe(activity, this::insertItems);
        viewModel.refreshFooter.observe(activity, this::refreshFooter);
        viewModel.refreshHeader.observe(activity, this::refreshHeader);
    }

    private void refresh(List list) {
        onItemListChanged(list);
    }

    /**
     * The payload is a two-element list holding the position and the new title. A position past
     * the end, or a row that is not a header, is ignored.
     */
    private void refreshHeader(List list) {
        int position = (int) list.get(0);
        String title = (String) list.get(1);

        if (position >= items.size()) {
            return;
        }
        if (items.get(position) instanceof HeaderItem) {
            HeaderItem headerItem = (HeaderItem) items.get(position);
            headerItem.setHeaderTitle(title);
            notifyItemChanged(position);
        }
    }

    /**
     * The payload is a four-element list holding the position, the loading flag, the button text
     * and the auto-load flag, in that order. Out-of-range positions and rows that are not footers
     * are ignored.
     */
    private void refreshFooter(List list) {
        int position = (int) list.get(0);
        boolean isLoading = (boolean) list.get(1);
        String text = (String) list.get(2);
        boolean auto = (boolean) list.get(3);

        if (position >= items.size()) {
            return;
        }
        if (items.get(position) instanceof FooterItem) {
            FooterItem footerItem = (FooterItem) items.get(position);
            footerItem.setLoading(isLoading);
            footerItem.setButtonText(text);
            footerItem.setAutoLoad(auto);
            notifyItemChanged(position);
        }
    }


    /**
     * Each map key is the start position and each value is the list handed to onItemRangeInserted.
     * The count passed is one less than that list's size, so a five-element list is reported as
     * four inserted rows.
     */
    private void insertItems(Map map) {
        Iterator iter = map.entrySet().iterator();
        while (iter.hasNext()) {
            Map.Entry entry = (Map.Entry) iter.next();
            List disposedList = (List) entry.getValue();
            Integer startPosition = (Integer) entry.getKey();
            int itemCount = ((List) entry.getValue()).size() - 1;
            onItemRangeInserted(disposedList, startPosition, itemCount);
        }
    }

    /**
     * @param viewType View Type.
     * @return ViewHolder
     */
    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        ViewDataBinding binding;
        switch (viewType) {
            default:
                throw new IllegalStateException("unsupported item type");
            case 0:
                binding = DataBindingUtil.inflate(inflater, R.layout.list_title, parent, false);
                break;
            case 1:
                binding = DataBindingUtil.inflate(inflater, R.layout.list_footer, parent, false);
                break;
            case 2:
                // A video row inflates a different layout depending on isSingle.
                // bindItemViewHolder looks up its views by shared ids, so both layouts must define
                // them.
                if (isSingle) {
                    binding = DataBindingUtil.inflate(inflater, R.layout.video_card_single, parent, false);
                } else {
                    binding = DataBindingUtil.inflate(inflater, R.layout.video_card, parent, false);
                }
                break;
            case 5:
                binding = DataBindingUtil.inflate(inflater, R.layout.list_empty, parent, false);
                break;
            case 11:
                if (isSingle) {
                    binding = DataBindingUtil.inflate(inflater, R.layout.video_card_single_admob_ad, parent, false);
                } else {
                    binding = DataBindingUtil.inflate(inflater, R.layout.video_card_admob_ad, parent, false);
                }
                break;
        }
        return new BaseViewHolder(binding);
    }

    public VideoItemClickListener getVideoItemClickListener() {
        // Throws ClassCastException at click time if the hosting activity does not implement
        // VideoItemClickListener.
        return (VideoItemClickListener) activity;
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position, @NonNull List<Object> payloads) {
        // getChangePayload always returns null, so diff updates carry no payloads and binding ends
        // up in the full bind.
        super.onBindViewHolder(holder, position, payloads);
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        switch (getItemViewType(position)) {
            default:
                throw new IllegalStateException("unsupported item type");
            case 0:
                ListTitleBinding titleBinding = (ListTitleBinding) holder.getBinding();
                titleBinding.listGroupTitle.setText(((HeaderItem) items.get(position)).getHeaderTitle());
                if (isSearchingTitle) {
                    titleBinding.getRoot().setVisibility(View.GONE);
                } else {
                    // Outside search, only the header in the first position shows its divider
                    // line.
                    if (position == 0) {
                        titleBinding.line.setVisibility(View.VISIBLE);
                    } else {
                        titleBinding.line.setVisibility(View.GONE);
                    }
                }
                break;
            case 1:
                ListFooterBinding footerBinding = (ListFooterBinding) holder.getBinding();
                footerBinding.btLoadMore.setText(((FooterItem) items.get(position)).getButtonText());
                // While loading, the button is made unclickable but keeps the listener from its
                // last non-loading bind.
                if (((FooterItem) items.get(position)).isLoading()) {
                    footerBinding.progressBar.setVisibility(View.VISIBLE);
                    footerBinding.btLoadMore.setClickable(false);
                } else {
                    footerBinding.progressBar.setVisibility(View.GONE);
                    View.OnClickListener moreListener = ((FooterItem) items.get(position)).getMoreListener();
                    footerBinding.btLoadMore.setOnClickListener(moreListener);
                    footerBinding.btLoadMore.setClickable(true);
                }
                // If auto-load is on and nothing is loading, binding the footer clicks the button
                // right away, which starts the next page as soon as the footer scrolls into view.
                // The listener has just been attached in the branch above, so the click reaches
                // the current listener.
                if (!((FooterItem) items.get(position)).isLoading() && ((FooterItem) items.get(position)).isAutoLoad()) {
                    footerBinding.btLoadMore.performClick();
                }
                break;
            case 2:
                bindItemViewHolder(holder, position);
                break;
            case 5:
                EmptyListItem emptyListItem = (EmptyListItem) items.get(position);
                ListEmptyBinding emptyBinding = (ListEmptyBinding) holder.getBinding();
                // The title text is copied from the empty item's own binding rather than stored as
                // a plain field.
                emptyBinding.listEmptyTitle.setText(emptyListItem.binding.listEmptyTitle.getText());
                emptyBinding.button.setText(emptyListItem.btText);
                emptyBinding.button.setOnClickListener(emptyListItem.btListener);
                if (emptyListItem.isLoading) {
                    emptyBinding.button.setVisibility(View.GONE);
                    emptyBinding.progressBar.setVisibility(View.VISIBLE);
                } else {
                    // With no button text and no loading in progress, only the title is shown.
                    if (StringUtil.isEmpty(emptyListItem.btText)) {
                        emptyBinding.button.setVisibility(View.GONE);
                    } else {
                        emptyBinding.button.setVisibility(View.VISIBLE);
                    }
                    emptyBinding.progressBar.setVisibility(View.GONE);
                }
                break;


            case 11:
                AdAdMobNative adMobNative = (AdAdMobNative) items.get(position);
                // Both ad layouts register their title, description, media and choices views with
                // the native ad view before the ad is attached, so the ad view knows its parts
                // when the ad is set.
                if (isSingle) {
                    VideoCardSingleAdmobAdBinding admobAdBinding = (VideoCardSingleAdmobAdBinding) holder.getBinding();
                    admobAdBinding.tvTitle.setText(adMobNative.getTitle());
                    admobAdBinding.unifiedNativeAdview.setHeadlineView(admobAdBinding.tvTitle);
                    admobAdBinding.tvDesc.setText(adMobNative.getDesc());
                    admobAdBinding.unifiedNativeAdview.setBodyView(admobAdBinding.tvDesc);

                    admobAdBinding.unifiedNativeAdview.setMediaView(admobAdBinding.mediaView);
                    admobAdBinding.unifiedNativeAdview.setAdChoicesView(admobAdBinding.adChoice);
                    admobAdBinding.unifiedNativeAdview.setNativeAd(adMobNative.getUnifiedNativeAd());
                } else {
                    // Grid ad cards get the same padding as grid video cards, so the columns line
                    // up.
                    int padding = DensityUtil.dp2px(activity, 4);
                    int paddingBottom = DensityUtil.dp2px(activity, 16);
                    holder.getBinding().getRoot().setPadding(padding, 0, padding, paddingBottom);

                    VideoCardAdmobAdBinding binding = (VideoCardAdmobAdBinding) holder.getBinding();
                    binding.tvTitle.setText(adMobNative.getTitle());
                    binding.unifiedNativeAdview.setHeadlineView(binding.tvTitle);
                    binding.tvDesc.setText(adMobNative.getDesc());
                    binding.unifiedNativeAdview.setBodyView(binding.tvDesc);

                    binding.unifiedNativeAdview.setMediaView(binding.mediaView);
                    binding.unifiedNativeAdview.setAdChoicesView(binding.adChoice);
                    binding.unifiedNativeAdview.setNativeAd(adMobNative.getUnifiedNativeAd());
                }
                break;
        }
    }

    @Override
    public boolean getAreItemsTheSame(ListItem oldItem, ListItem newItem, int oldItemPosition, int newItemPosition) {
        // Always returns false, so the diff never pairs an old row with a new one and every
        // changed list is treated as removals plus insertions.
        return false;
    }

    @Override
    public boolean getAreContentsTheSame(ListItem oldItem, ListItem newItem, int oldItemPosition, int newItemPosition) {
        // Only videos can count as unchanged, and only when the id, category, description and
        // title all match. For example, the same id with a new title returns false. Any non-video
        // old item returns false.
        if (oldItem instanceof Video) {
            Video oldVideo = (Video) oldItem;
            Video newVideo = (Video) newItem;
            if (StringUtil.isSame(oldVideo.getVideoId(), newVideo.getVideoId())
            && StringUtil.isSame(oldVideo.getCategoryId(), newVideo.getCategoryId())
            && StringUtil.isSame(oldVideo.getDescription(), newVideo.getDescription())
            && StringUtil.isSame(oldVideo.getTitle(), newVideo.getTitle())) {
                return true;
            }
        }
        return false;
    }

    @Override
    public Object getChangePayload(ListItem oldItem, ListItem newItem, int oldItemPosition, int newItemPosition) {
        return null;
    }

    /**
     * A new VideoItemHolder is built on every bind, so its views are looked up again from the
     * row's root each time. The returned holder is only a convenient set of references, not the
     * RecyclerView's own holder.
     */
    public VideoItemHolder bindItemViewHolder(BaseViewHolder holder, int position) {
        if (!isSingle) {
            // Grid cards get 4 dp of padding at the sides and 16 dp at the bottom, with no padding
            // at the top.
            int padding = DensityUtil.dp2px(activity, 4);
            int paddingBottom = DensityUtil.dp2px(activity, 16);
            holder.getBinding().getRoot().setPadding(padding, 0, padding, paddingBottom);
        }
        // The view type was 2, so this position is expected to hold a Video.
        Video video = (Video) items.get(position);
        VideoItemHolder videoItemHolder = new VideoItemHolder(holder.getBinding().getRoot());
        videoItemHolder.videoTitle.setText(video.getTitle());

        GlideUtil.loadImage(videoItemHolder.videoImage, video.getImage());

        videoItemHolder.videoChannel.setText(video.getChannelTitle());
        videoItemHolder.videoDuration.setText(video.getDuration());

        // On the search screen a zero view count hides the views label. Elsewhere it shows "N/A".
        if (activity instanceof SearchActivity) {
            if (video.getViewCount() == 0) {
                videoItemHolder.videoViews.setVisibility(View.GONE);
            } else {
                videoItemHolder.videoViews.setText(video.getFormatViewCount());
                videoItemHolder.videoViews.setVisibility(View.VISIBLE);
            }
        } else {
            videoItemHolder.videoViews.setText(video.getViewCount() == 0 ? "N/A" : video.getFormatViewCount());
        }
        videoItemHolder.item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any open VideoActivity is asked to close before a new one starts, which keeps a
                // single video screen in the stack. The tapped video is passed in the intent under
                // VideoViewModel.VIDEO.
                ViewManager.getInstance().finishActivity(VideoActivity.class);
                Intent intent = new Intent(activity, VideoActivity.class);
                intent.putExtra(VideoViewModel.VIDEO, video);
                activity.startActivity(intent);
            }
        });

        videoItemHolder.videoAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Action and download taps are not handled here. They are forwarded, together with
                // the tapped view and video, to the hosting activity.
                getVideoItemClickListener().onActionItemClick(view, video);
            }
        });
        videoItemHolder.videoDownload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getVideoItemClickListener().onVideoDownloadClick(view, video);
            }
        });
        return videoItemHolder;
    }

    /**
     * Holds the views of a video card, found by id in either card layout. The checkbox is looked
     * up but is never touched in this adapter's binding code.
     */
    public static class VideoItemHolder extends RecyclerView.ViewHolder {

        LinearLayoutCompat item;

        CheckBox checkBox;

        TextView videoTitle;
        ImageView videoImage;
        TextView videoChannel;
        TextView videoViews;
        TextView videoDuration;
        AppCompatButton videoDownload;
        AppCompatButton videoAction;

        VideoItemHolder(View itemView) {
            super(itemView);
            item = itemView.findViewById(R.id.item);

            checkBox = itemView.findViewById(R.id.checkbox_operate_data);
            videoTitle = itemView.findViewById(R.id.video_title);
            videoImage = itemView.findViewById(R.id.video_image);
            videoChannel = itemView.findViewById(R.id.video_author);
            videoViews = itemView.findViewById(R.id.video_views);
            videoDuration = itemView.findViewById(R.id.video_duration);
            videoDownload = itemView.findViewById(R.id.video_download);
            videoAction = itemView.findViewById(R.id.video_action);
        }
    }
}
