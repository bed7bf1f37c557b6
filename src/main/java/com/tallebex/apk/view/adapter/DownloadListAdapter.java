/*
 * Shows download missions as cards and keeps each card's status text, action button and progress
 * bar in step with download and mux events delivered over EventBus. buildAdapter swaps an empty
 * list for one placeholder row. onItemListChanged copies the view model's edit mode and checked
 * ids into each mission before diffing, and isSameItem compares those flags, so a change in either
 * makes the card rebind. Every bind of a card builds a new DownloadItemHolder that registers
 * itself on EventBus and fills the card in bindData; while the mission is downloading, it also
 * starts or stops the download in DownloadExecutor to match the status that executor reports. Taps
 * open the saved file, a video screen or a web page, and the delete and remove actions confirm in
 * a dialog before changing the stored mission and posting a refreshed list.
 */
package com.tallebex.apk.view.adapter;

import android.animation.ValueAnimator;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.melsanor.downloadhelper.DownloadConstants;
import com.melsanor.downloadhelper.DownloadExecutor;
import com.melsanor.downloadhelper.bean.DownloadBean;
import com.melsanor.downloadhelper.event.DownloadConnectingEvent;
import com.melsanor.downloadhelper.event.DownloadErrorEvent;
import com.melsanor.downloadhelper.event.DownloadFinishEvent;
import com.melsanor.downloadhelper.event.DownloadProgressEvent;
import com.melsanor.downloadhelper.event.DownloadStopEvent;
import com.melsanor.downloadhelper.event.DownloadWaitingEvent;
import com.melsanor.opensource.base.BaseActivity;
import com.melsanor.opensource.base.ListAdapter;
import com.melsanor.opensource.databinding.ListEmptyBinding;
import com.melsanor.opensource.utils.DialogUtil;
import com.melsanor.opensource.utils.FileUtil;
import com.melsanor.opensource.utils.GalleryUtil;
import com.melsanor.opensource.utils.GlideUtil;
import com.melsanor.opensource.utils.StringUtil;
import com.melsanor.opensource.utils.TimeUtil;
import com.melsanor.opensource.utils.ToastUtil;
import com.melsanor.opensource.utils.Utils;
import com.melsanor.opensource.utils.YoutubeUtil;
import com.tallebex.apk.R;
import com.tallebex.apk.databinding.DownloadCardBinding;
import com.tallebex.apk.event.MuxFailedEvent;
import com.tallebex.apk.event.MuxSuccessEvent;
import com.tallebex.apk.model.DownloadMission;
import com.tallebex.apk.model.DownloadVideo;
import com.tallebex.apk.model.Video;
import com.tallebex.apk.services.http.download.DownloadHandle;
import com.tallebex.apk.view.VideoActivity;
import com.tallebex.apk.view.WebActivity;
import com.tallebex.apk.viewmodel.DownloadViewModel;
import com.tallebex.apk.viewmodel.VideoViewModel;
import com.tallebex.apk.viewmodel.WebViewModel;

import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Recycler adapter for the downloads list. It shows download cards and, when there is nothing to
 * list, a single placeholder row. Each bind makes a fresh DownloadItemHolder, which listens for
 * download and mux events until its card is bound again.
 */
public class DownloadListAdapter extends ListAdapter<DownloadViewModel> {

    /**
     * Host activity. It starts screens, opens saved files and is the context handed to
     * DownloadExecutor; progress animations are also started on its UI thread.
     */
    private BaseActivity activity;
    /**
     * Maps each recycled view holder to the DownloadItemHolder made at its last bind.
     * onBindViewHolder puts the new one in and unregisters the one it replaces, so each card has
     * one current listener.
     */
    private Map<BaseViewHolder, DownloadItemHolder> itemHolders = new HashMap<>();

    public DownloadListAdapter(BaseActivity activity, List<ListItem> items) {
        super(activity, items);
        this.activity = activity;
    }

    /**
     * Builds the adapter. A list that Utils.checkListIsEmpty reports as empty is first replaced by
     * a new list holding one EmptyListItem built from emptyData, so the recycler shows a
     * placeholder row instead of nothing. The caller's list is not changed in that case, and a
     * non-empty list is passed through as is.
     */
    public static DownloadListAdapter buildAdapter(BaseActivity activity, List<ListItem> items, String emptyData) {
        if (Utils.checkListIsEmpty(items)) {
            items = new ArrayList<>();
            ListItem item = new EmptyListItem(activity, emptyData);
            items.add(0, item);
        }

        DownloadListAdapter adapter = new DownloadListAdapter(activity, items);
        return adapter;
    }

    @Override
    public void onItemListChanged(List<ListItem> newItems) {
        // Each DownloadMission gets the view model's current edit mode and a check flag set from
        // whether its id is in the checked set; other items are left alone. Because isSameItem
        // compares these flags, toggling edit mode or a checkbox makes the diff treat the affected
        // cards as different.
        for (Object item : newItems) {
            if (item instanceof DownloadMission) {
                DownloadMission downloadMission = (DownloadMission) item;
                downloadMission.setEditMode(viewModel.getEditMode());
                if (viewModel.getCheckStates().contains(downloadMission.getId())) {
                    downloadMission.setCheck(true);
                } else {
                    downloadMission.setCheck(false);
                }
            }
        }
        // Runs last, so the base class works on missions whose flags already match the view model.
        super.onItemListChanged(newItems);
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        ViewDataBinding binding = null;

        // 2: download card, 5: empty list placeholder
        switch (viewType) {
            case 2:
                // Download cards are read back as DownloadCardBinding in onBindViewHolder, so this
                // branch inflates the typed binding.
                DownloadCardBinding downloadCardBinding = DataBindingUtil.inflate(inflater, R.layout.download_card, parent, false);
                BaseViewHolder downloadHolder = new BaseViewHolder(downloadCardBinding);
                return downloadHolder;
            case 5:
                binding = DataBindingUtil.inflate(inflater, R.layout.list_empty, parent, false);
                BaseViewHolder emptyHolder = new BaseViewHolder(binding);
                return emptyHolder;
        }
        // Reached for any view type other than the two above, so a new item type needs a case here
        // and in onBindViewHolder.
        throw new IllegalStateException("unsupported item type");
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        // The view type decides how items.get(position) is cast: a DownloadMission for a download
        // card, an EmptyListItem for the placeholder.
        int type = getItemViewType(position);
        switch (type) {
            case 2:
                DownloadCardBinding binding = (DownloadCardBinding) holder.getBinding();
                DownloadMission downloadMission = (DownloadMission) items.get(position);
                // A new DownloadItemHolder is made on every bind, even when the same mission is
                // bound again, and it registers itself on EventBus in its constructor.
                DownloadItemHolder downloadItemHolder = new DownloadItemHolder(binding, downloadMission, position);
                // The one made at the card's last bind stops listening, so it no longer changes
                // a card that now shows another mission.
                DownloadItemHolder staleHolder = itemHolders.put(holder, downloadItemHolder);
                if (staleHolder != null) EventBus.getDefault().unregister(staleHolder);
                // The card is filled only after the swap, so from here on this holder alone
                // updates it.
                downloadItemHolder.bindData();
                break;
            case 5:
                EmptyListItem empty = (EmptyListItem) items.get(position);
                ListEmptyBinding emptyBinding = (ListEmptyBinding) holder.getBinding();
                // The placeholder text comes from the EmptyListItem's own binding, which
                // buildAdapter made from emptyData, and is copied into the recycled row's title.
                emptyBinding.listEmptyTitle.setText(empty.binding.listEmptyTitle.getText());
                break;
            default:
                throw new IllegalStateException("unsupported item type");
        }
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position, @NonNull List<Object> payloads) {
        // Payloads are not read here; the call is handed to the base class unchanged.
        super.onBindViewHolder(holder, position, payloads);
    }

    /**
     * Decides both identity and content equality for the diff. Two missions match only when id,
     * edit mode and check flag are all equal, two placeholders always match, and any other pair
     * does not, including a mission against a placeholder. Example: the same id with check going
     * from false to true gives false, so the diff sees a different item rather than a changed one.
     */
    private boolean isSameItem(ListItem oldItem, ListItem newItem) {
        boolean result = true;
        if (oldItem instanceof DownloadMission && newItem instanceof DownloadMission) {
            DownloadMission newDownloadMission = (DownloadMission) newItem;
            DownloadMission oldDownloadMission = (DownloadMission) oldItem;
            if (oldDownloadMission.getId() != newDownloadMission.getId()
                    || oldDownloadMission.isEditMode() != newDownloadMission.isEditMode()
                    || oldDownloadMission.isCheck() != newDownloadMission.isCheck()) {
                result = false;
            }
        } else if (oldItem instanceof EmptyListItem && newItem instanceof EmptyListItem) {
            result = true;
        } else {
            result = false;
        }
        return result;
    }

    @Override
    public boolean getAreItemsTheSame(ListItem oldItem, ListItem newItem, int oldItemPosition, int newItemPosition) {
        return isSameItem(oldItem, newItem);
    }

    @Override
    public boolean getAreContentsTheSame(ListItem oldItem, ListItem newItem, int oldItemPosition, int newItemPosition) {
        // Uses the same test as getAreItemsTheSame, so two items that count as the same item are
        // always reported as having the same contents.
        return isSameItem(oldItem, newItem);
    }

    @Override
    public Object getChangePayload(ListItem oldItem, ListItem newItem, int oldItemPosition, int newItemPosition) {
        Bundle diffBundle = null;
        // For a pair of missions, returns a Bundle that may carry editMode and isCheck keys, each
        // put only when that flag has the same value in the old and new mission. For any other
        // pair the payload is null.
        if (oldItem instanceof DownloadMission && newItem instanceof DownloadMission) {
            DownloadMission newDownloadMission = (DownloadMission) newItem;
            DownloadMission oldDownloadMission = (DownloadMission) oldItem;
            diffBundle = new Bundle();
            if (oldDownloadMission.isEditMode() == newDownloadMission.isEditMode()) {
                diffBundle.putBoolean("editMode", newDownloadMission.isEditMode());
            }
            if (oldDownloadMission.isCheck() == newDownloadMission.isCheck()) {
                diffBundle.putBoolean("isCheck", newDownloadMission.isCheck());
            }
        }
        return diffBundle;
    }

    /**
     * Controls one download card for one bind. It holds the card's binding, the mission and a
     * DownloadHandle built from it, turns the mission into views in bindData, and reacts to
     * EventBus download events whose URL belongs to this mission and to mux events whose mission
     * id matches.
     */
    public class DownloadItemHolder extends RecyclerView.ViewHolder {

        private DownloadCardBinding binding;
        private DownloadMission downloadMission;
        /**
         * Built once per holder from the mission; startListener uses it to start downloads again.
         */
        private DownloadHandle downloadHandle;
        private int position;

        public DownloadItemHolder(DownloadCardBinding binding, DownloadMission downloadMission, int position) {
            super(binding.getRoot());
            this.binding = binding;
            this.downloadMission = downloadMission;
            this.position = position;
            this.downloadHandle = new DownloadHandle(downloadMission);

            // Registration happens per construction; the adapter unregisters it when the card is
            // bound again.
            EventBus.getDefault().register(this);
        }

        /**
         * Animates the bar from its current value to progress * 100 over one second. For example,
         * progress 40 with the bar at 2500 animates from 2500 to 4000, and the finish handlers
         * pass 100 to reach 10000. The update listener writes each animated value back to the same
         * bar.
         */
        private void setProgressAnimation(ProgressBar progressBar, int progress) {
            ValueAnimator animator = ValueAnimator
                    .ofInt(progressBar.getProgress(), progress * 100)
                    .setDuration(1000);

            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator valueAnimator) {
                    progressBar.setProgress((Integer) valueAnimator.getAnimatedValue());
                }
            });
            // The animator is started on the UI thread, wherever this is called from.
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    animator.start();
                }
            });
        }

        /**
         * Fills every view of the card from the mission, wires the item click and the edit-mode
         * checkbox, then picks which URL's executor status drives the tip and action button. The
         * audio and video URLs are read first and are null when the mission lacks that part.
         */
        public void bindData() {
            String audioUrl = downloadMission.getDownloadAudio() == null ? null : downloadMission.getDownloadAudio().getUrl();
            String videoUrl = downloadMission.getDownloadVideo() == null ? null : downloadMission.getDownloadVideo().getUrl();
            binding.setDownloadMission(downloadMission);
            binding.downloadSize.setText(FileUtil.formatFileSize(downloadMission.getTotalContentLength()));
            binding.videoAuthor.setText(downloadMission.getAuthor());
            binding.videoTitle.setText(downloadMission.getTitle());
            if (!StringUtil.isEmpty(downloadMission.getDuration())) {
                String duration = downloadMission.getDuration();
                // Keeps the part before the first dot, so a duration of 125.4 becomes 125 before
                // it goes to TimeUtil; the remaining text must parse as a long.
                duration = duration.split("\\.").length != 0 ? duration.split("\\.")[0] : duration;
                binding.videoDuration.setText(TimeUtil.getTimeDuration(Long.parseLong(duration)));
            } else {
                binding.videoDuration.setVisibility(View.GONE);
            }

            // multimedia type 9: audio only
            if (downloadMission.getMultimediaType() == DownloadMission.TYPE_AUDIO) {
                // Audio missions must have a download audio; every other type reads format and
                // quality from the download video, which must then be present.
                binding.videoFormat.setText(downloadMission.getDownloadAudio().getFormat());
                binding.videoQuality.setText(downloadMission.getDownloadAudio().getQuality());
            } else {
                binding.videoFormat.setText(downloadMission.getDownloadVideo().getFormat());
                binding.videoQuality.setText(downloadMission.getDownloadVideo().getQuality());
            }
            GlideUtil.loadImage(binding.videoImage, downloadMission.getImageUrl());
            binding.item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // page status 4: completed
                    if (downloadMission.getPageStatus() == DownloadMission.PAGE_STATUS_COMPLETED) {
                        try {
                            if (downloadMission.getMultimediaType() == DownloadMission.TYPE_AUDIO) {
                                FileUtil.openVideoFile(activity, downloadMission.getDownloadAudio().getSavePath());
                            } else if(downloadMission.getDownloadVideo() != null && "JPG".equals(downloadMission.getDownloadVideo().getFormat())){
                                FileUtil.openImageFile(activity, downloadMission.getDownloadVideo().getSavePath());
                            }else {
                                FileUtil.openVideoFile(activity, downloadMission.getDownloadVideo().getSavePath());
                            }
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                            ToastUtil.showShortToast(e.getMessage());
                        }
                    } else {
                        if (downloadMission.getVideo() != null) {
                            startVideoActivity(downloadMission);
                        } else {
                            startWebActivity(downloadMission);
                        }
                    }
                }
            });

            // Edit mode swaps the action button for the selection checkbox. The checkbox state is
            // set again from the view model's checked ids on each bind, since the recycled view
            // may have shown another mission.
            binding.checkboxOperateData.setVisibility(viewModel.getEditMode() ? View.VISIBLE : View.GONE);
            binding.action.setVisibility(viewModel.getEditMode() ? View.GONE : View.VISIBLE);
            if (viewModel.getCheckStates().contains(downloadMission.getId())) {
                binding.checkboxOperateData.setChecked(true);
            } else {
                binding.checkboxOperateData.setChecked(false);
            }
            binding.checkboxOperateData.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The view model owns the checked set; this only reports the tap with the
                    // mission id.
                    viewModel.onCheckItem(view, downloadMission.getId());
                }
            });

            // Picks the URL whose executor status drives the card. Audio missions use the audio
            // URL and video missions the video URL. Video-only missions follow the process status:
            // the video URL while downloading video or after a successful mux, and the audio URL
            // while downloading audio. Any other process status leaves the tip and action as they
            // were.
            if (downloadMission.getMultimediaType() == DownloadMission.TYPE_AUDIO) {
                setActionAndDownloadTip(audioUrl);
            } else if (downloadMission.getMultimediaType() == DownloadMission.TYPE_VIDEO) {
                setActionAndDownloadTip(videoUrl);
            } else if (downloadMission.getMultimediaType() == DownloadMission.TYPE_VIDEO_ONLY) {
                if (downloadMission.getProcessStatus() == DownloadMission.PROCESS_DOWNLOAD_VIDEO) {
                    setActionAndDownloadTip(videoUrl);
                } else if (downloadMission.getProcessStatus() == DownloadMission.PROCESS_DOWNLOAD_AUDIO) {
                    setActionAndDownloadTip(audioUrl);
                } else if (downloadMission.getProcessStatus() == DownloadMission.PROCESS_MUX_VIDEO_SUCCESS) {
                    setActionAndDownloadTip(videoUrl);
                } else {
                    downloadMission.getProcessStatus();
                }
            }
        }

        /**
         * Sets the tip and action button for one URL from the mission's page status and, while
         * downloading, from the status DownloadExecutor reports for that URL. In the downloading
         * case each branch also calls the executor: waiting, connecting and downloading call
         * downloadStart, stopped and error call downloadStop, and finished only shows the
         * completed tip with no action. Because bindData calls this, binding a downloading card
         * makes these executor calls each time.
         */
        public void setActionAndDownloadTip(String url) {
            if (downloadMission.getPageStatus() == DownloadMission.PAGE_STATUS_DOWNLOADING) {
                if (DownloadExecutor.getInstance().getDownloadStatus(url) == DownloadConstants.STATUS_WAITING) {
                    setActionAndDownloadTip(Utils.getString(R.string.waiting),
                            Utils.getString(R.string.stop), stopListener);
                    DownloadExecutor.getInstance().downloadStart(activity, url);
                } else if (DownloadExecutor.getInstance().getDownloadStatus(url) == DownloadConstants.STATUS_CONNECTING) {
                    setActionAndDownloadTip(Utils.getString(R.string.connecting),
                            Utils.getString(R.string.stop), stopListener);
                    DownloadExecutor.getInstance().downloadStart(activity, url);
                } else if (DownloadExecutor.getInstance().getDownloadStatus(url) == DownloadConstants.STATUS_DOWNLOADING) {
                    setActionAndDownloadTip(Utils.getString(R.string.downloading),
                            Utils.getString(R.string.stop), stopListener);
                    DownloadExecutor.getInstance().downloadStart(activity, url);
                } else if (DownloadExecutor.getInstance().getDownloadStatus(url) == DownloadConstants.STATUS_STOP) {
                    setActionAndDownloadTip(Utils.getString(R.string.paused),
                            Utils.getString(R.string.start), startListener);
                    DownloadExecutor.getInstance().downloadStop(activity, url);
                } else if (DownloadExecutor.getInstance().getDownloadStatus(url) == DownloadConstants.STATUS_ERROR) {
                    setActionAndDownloadTip(Utils.getString(R.string.error),
                            Utils.getString(R.string.retry), startListener);
                    DownloadExecutor.getInstance().downloadStop(activity, url);
                } else if (DownloadExecutor.getInstance().getDownloadStatus(url) == DownloadConstants.STATUS_FINISH) {
                    String tip = Utils.getString(R.string.completed);
                    setActionAndDownloadTip(tip, null, null);
                } else {
                    // Any status not matched above starts a fresh download into the save path of
                    // the entry url came from: the audio's for an audio url, else the video's.
                    setActionAndDownloadTip(Utils.getString(R.string.start),
                            Utils.getString(R.string.stop), stopListener);

                    // The video part must exist whenever url is not the audio URL, because its
                    // save path is read in that case.
                    DownloadExecutor.getInstance().downloadStart(activity, url, downloadMission.getDownloadAudio() != null
                            && url.equals(downloadMission.getDownloadAudio().getUrl()) ? downloadMission.getDownloadAudio().getSavePath()
                            : downloadMission.getDownloadVideo().getSavePath());
                }
            } else if (downloadMission.getPageStatus() == DownloadMission.PAGE_STATUS_COMPLETED) {
                // A completed mission offers delete. Confirming only marks the stored mission with
                // the delete page status and updates it by id, with no files touched, then posts
                // the current tab's downloads so the list refreshes. A mission in that status gets
                // the remove action in the last branch below.
                setActionAndDownloadTip(Utils.getString(R.string.completed),
                        Utils.getString(R.string.delete), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                String confirmTitle = "Do you really want to delete selected videos?";
                                DialogUtil.showConfirmDialog(v.getContext(),
                                        confirmTitle, new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                downloadMission.setPageStatus(DownloadMission.PAGE_STATUS_DELETE);
                                                downloadMission.update(downloadMission.getId());
                                                // getDownloads runs at the time of the dialog click,
                                                // and its result is posted through refresh for
                                                // observers to rebuild the list.
                                                viewModel.refresh.postValue(viewModel.getDownloads(viewModel.currentTabName));
                                            }
                                        }, new DialogInterface.OnClickListener() {
                                            // Cancelling the dialog does nothing.
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {

                                            }
                                        });
                            }
                        });
            } else if (downloadMission.getPageStatus() == DownloadMission.PAGE_STATUS_ERROR) {
                // An error page status changes the card only when the executor also reports an
                // error for this URL; otherwise the tip and action are left unchanged.
                if (DownloadExecutor.getInstance().getDownloadStatus(url) == DownloadConstants.STATUS_ERROR) {
                    setActionAndDownloadTip(Utils.getString(R.string.error),
                            Utils.getString(R.string.retry), startListener);
                    DownloadExecutor.getInstance().downloadStop(activity, url);
                }
            } else if (downloadMission.getPageStatus() == DownloadMission.PAGE_STATUS_DELETE) {
                // A mission already in delete status shows no tip and a remove action. Confirming
                // deletes whichever of the video and audio files the mission has, tells the
                // gallery about each path, deletes the mission record and posts the refreshed
                // list.
                setActionAndDownloadTip(null, Utils.getString(R.string.remove),
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                String confirmRemoveTitle = "Do you really want to remove selected videos?";
                                DialogUtil.showConfirmDialog(v.getContext(),
                                        confirmRemoveTitle, new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                if (downloadMission.getDownloadVideo() != null) {
                                                    FileUtil.deletefile(downloadMission.getDownloadVideo().getSavePath());
                                                    GalleryUtil.updateGallery(downloadMission.getDownloadVideo().getSavePath());
                                                }
                                                if (downloadMission.getDownloadAudio() != null) {
                                                    FileUtil.deletefile(downloadMission.getDownloadAudio().getSavePath());
                                                    GalleryUtil.updateGallery(downloadMission.getDownloadAudio().getSavePath());
                                                }
                                                downloadMission.delete();
                                                viewModel.refresh.postValue(viewModel.getDownloads(viewModel.currentTabName));
                                            }
                                        }, new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {

                                            }
                                        });
                            }
                        });
            }
        }

        /**
         * Shows or hides the tip and action button. Empty or null text makes the view INVISIBLE,
         * so it keeps its space in the card. A null listener leaves the button's earlier listener
         * in place, which is why the finished case, passing null text and a null listener, only
         * hides the button. Example: the paused text, the start text and startListener show both
         * views and make a tap restart the download.
         */
        private void setActionAndDownloadTip(@Nullable String downloadTip, @Nullable String actionStr,
                                             @Nullable View.OnClickListener actionListener) {
            if (StringUtil.isEmpty(downloadTip)) {
                binding.downloadTip.setVisibility(View.INVISIBLE);
            } else {
                binding.downloadTip.setVisibility(View.VISIBLE);
                binding.downloadTip.setText(downloadTip);
            }

            if (StringUtil.isEmpty(actionStr)) {
                binding.action.setVisibility(View.INVISIBLE);
            } else {
                binding.action.setVisibility(View.VISIBLE);
                binding.action.setText(actionStr);
            }

            if (actionListener != null) {
                binding.action.setOnClickListener(actionListener);
            }
        }

        /**
         * Handles a waiting event for either of the mission's URLs: the mission is saved and the
         * card shows the waiting tip with a stop action. If the audio and video URLs are equal,
         * both checks match and this runs twice.
         */
        public void onDownloadingWaitingUI(DownloadBean downloadBean) {
            String url = downloadBean.getUrl();
            if (downloadMission.getDownloadAudio() != null && downloadMission.getDownloadAudio().getUrl().equals(url)) {
                downloadMission.save();
                setActionAndDownloadTip(Utils.getString(R.string.waiting), Utils.getString(R.string.stop), stopListener);
            }
            if (downloadMission.getDownloadVideo() != null && downloadMission.getDownloadVideo().getUrl().equals(url)) {
                downloadMission.save();
                setActionAndDownloadTip(Utils.getString(R.string.waiting), Utils.getString(R.string.stop), stopListener);
            }
        }

        /**
         * Follows the waiting handler with the connecting tip; the mission is saved on each match.
         */
        public void onDownloadingConnectingUI(DownloadBean downloadBean) {
            String url = downloadBean.getUrl();
            if (downloadMission.getDownloadAudio() != null && downloadMission.getDownloadAudio().getUrl().equals(url)) {
                downloadMission.save();
                setActionAndDownloadTip(Utils.getString(R.string.connecting), Utils.getString(R.string.stop), stopListener);
            }
            if (downloadMission.getDownloadVideo() != null && downloadMission.getDownloadVideo().getUrl().equals(url)) {
                downloadMission.save();
                setActionAndDownloadTip(Utils.getString(R.string.connecting), Utils.getString(R.string.stop), stopListener);
            }
        }

        /**
         * Matches the event URL against the audio and video parts. On a match, it animates the
         * progress bar and shows the downloading tip with a stop action. For a video-only mission,
         * the audio leg shows the getting-audio tip instead.
         */
        public void onDownloadingProgressUI(final int progress, long readLength, DownloadBean downloadBean) {
            String url = downloadBean.getUrl();
            String downloadTip = Utils.getString(R.string.downloading);
            String actionTip = Utils.getString(R.string.stop);
            if (downloadMission.getDownloadAudio() != null && downloadMission.getDownloadAudio().getUrl().equals(url)) {
                if (downloadMission.getMultimediaType() == DownloadMission.TYPE_VIDEO_ONLY) {
                    downloadTip = Utils.getString(R.string.getting_audio);
                }
                setProgressAnimation(binding.downloadProgress, progress);
                setActionAndDownloadTip(downloadTip, actionTip, stopListener);
            }
            if (downloadMission.getDownloadVideo() != null && downloadMission.getDownloadVideo().getUrl().equals(url)) {
                setProgressAnimation(binding.downloadProgress, progress);
                setActionAndDownloadTip(downloadTip, actionTip, stopListener);
            }
        }

        /**
         * A finished part animates the bar to 100, which is 10000 after scaling. Video-only
         * missions keep their tip and action here, since the mux handlers below set them; other
         * types hide the action and show the completed tip.
         */
        public void onDownloadingFinishUI(DownloadBean downloadBean) {
            String url = downloadBean.getUrl();
            if (downloadMission.getDownloadAudio() != null && downloadMission.getDownloadAudio().getUrl().equals(url)) {
                setProgressAnimation(binding.downloadProgress, 100);
                if (downloadMission.getMultimediaType() != DownloadMission.TYPE_VIDEO_ONLY) {
                    binding.action.setVisibility(View.INVISIBLE);
                    binding.downloadTip.setText(Utils.getString(R.string.completed));
                }
            }
            if (downloadMission.getDownloadVideo() != null && downloadMission.getDownloadVideo().getUrl().equals(url)) {
                setProgressAnimation(binding.downloadProgress, 100);
                if (downloadMission.getMultimediaType() != DownloadMission.TYPE_VIDEO_ONLY) {
                    binding.action.setVisibility(View.INVISIBLE);
                    binding.downloadTip.setText(Utils.getString(R.string.completed));
                }
            }
        }

        /**
         * A stopped part hides the tip, because its text is empty, and turns the action into a
         * start button wired to startListener.
         */
        public void onDownloadingStopUI(DownloadBean downloadBean) {
            String url = downloadBean.getUrl();
            if (downloadMission.getDownloadAudio() != null && downloadMission.getDownloadAudio().getUrl().equals(url)) {
                setActionAndDownloadTip("", Utils.getString(R.string.start), startListener);
            }
            if (downloadMission.getDownloadVideo() != null && downloadMission.getDownloadVideo().getUrl().equals(url)) {
                setActionAndDownloadTip("", Utils.getString(R.string.start), startListener);
            }
        }

        /**
         * An error on either part shows the error tip and a retry action that runs startListener.
         */
        public void onDownloadingErrorUI(String errorMsg, DownloadBean downloadBean) {
            String url = downloadBean.getUrl();
            if (downloadMission.getDownloadAudio() != null && downloadMission.getDownloadAudio().getUrl().equals(url)) {
                setActionAndDownloadTip(Utils.getString(R.string.error), Utils.getString(R.string.retry), startListener);
            }
            if (downloadMission.getDownloadVideo() != null && downloadMission.getDownloadVideo().getUrl().equals(url)) {
                setActionAndDownloadTip(Utils.getString(R.string.error), Utils.getString(R.string.retry), startListener);
            }
        }

        /**
         * Download events change the card's views, so they are taken on the main thread. Holders
         * whose mission has no matching URL ignore them.
         */
        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onDownloadWaitingEvent(DownloadWaitingEvent downloadWaitingEvent) {
            onDownloadingWaitingUI(downloadWaitingEvent.getDownloadBean());
        }

        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onDownloadConnectingEvent(DownloadConnectingEvent downloadConnectingEvent) {
            onDownloadingConnectingUI(downloadConnectingEvent.getDownloadBean());
        }

        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onDownloadProgressEvent(DownloadProgressEvent downloadProgressEvent) {
            final int progress = downloadProgressEvent.getProgress();
            long readLength = downloadProgressEvent.getReadLength();
            onDownloadingProgressUI(progress, readLength, downloadProgressEvent.getDownloadBean());
        }

        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onDownloadFinishEvent(DownloadFinishEvent downloadFinishEvent) {
            onDownloadingFinishUI(downloadFinishEvent.getDownloadBean());
        }

        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onDownloadStopEvent(DownloadStopEvent downloadStopEvent) {
            onDownloadingStopUI(downloadStopEvent.getDownloadBean());
        }

        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onDownloadErrorEvent(DownloadErrorEvent downloadErrorEvent) {
            String errorMsg = downloadErrorEvent.getErrorMsg();
            onDownloadingErrorUI(errorMsg, downloadErrorEvent.getDownloadBean());
        }


        /**
         * Mux events carry a whole mission and are matched by id, not by URL. On success the
         * action is hidden and the completed tip shown.
         */
        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onMuxSuccessEvent(MuxSuccessEvent muxSuccessEvent) {
            DownloadMission dm = muxSuccessEvent.getDownloadMission();
            if (dm.getId() == downloadMission.getId()) {
                binding.action.setVisibility(View.INVISIBLE);
                binding.downloadTip.setText(Utils.getString(R.string.completed));
            }
        }

        /**
         * On failure the action is hidden too, but the tip reports that there is no audio.
         */
        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onMuxFailedEvent(MuxFailedEvent muxFailedEvent) {
            DownloadMission dm = muxFailedEvent.getDownloadMission();
            if (dm.getId() == downloadMission.getId()) {
                binding.action.setVisibility(View.INVISIBLE);
                binding.downloadTip.setText(Utils.getString(R.string.no_audio));
            }
        }

        /**
         * Field initializers run before the constructor body, so both listeners exist by the time
         * bindData and the event handlers hand them out. Start goes through the holder's
         * DownloadHandle for the whole mission rather than through a single URL.
         */
        private View.OnClickListener startListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                downloadHandle.downloadStart();
            }
        };

        /**
         * Stops each part the mission has, audio and video, through DownloadExecutor, without
         * checking which one is running.
         */
        private View.OnClickListener stopListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (downloadMission.getDownloadAudio() != null) {
                    DownloadExecutor.getInstance().downloadStop(activity, downloadMission.getDownloadAudio().getUrl());
                }
                if (downloadMission.getDownloadVideo() != null) {
                    DownloadExecutor.getInstance().downloadStop(activity, downloadMission.getDownloadVideo().getUrl());
                }
            }
        };
    }

    /**
     * Opens the mission's source page. For a video part flagged as YouTube with a non-empty source
     * URL, the video id is extracted from that URL and looked up with Video.getVideoByVideoId; a
     * stored Video opens VideoActivity and returns early. In every other case, including a failed
     * lookup, WebActivity opens with the source URL.
     */
    public void startWebActivity(DownloadMission downloadMission) {
        DownloadVideo downloadVideo = downloadMission.getDownloadVideo();
        if (downloadVideo != null && downloadVideo.getYoutube() && !StringUtil.isEmpty(downloadMission.getSourceUrl())) {
            String videoId = YoutubeUtil.extractVideoIdFromUrl(downloadMission.getSourceUrl());
            Video video = Video.getVideoByVideoId(videoId);
            if (video != null) {
                Intent intent = new Intent(activity, VideoActivity.class);
                intent.putExtra(VideoViewModel.VIDEO, video);
                activity.startActivity(intent);
                return;
            }
        }

        Intent intent = new Intent(activity, WebActivity.class);
        intent.putExtra(WebViewModel.URL, downloadMission.getSourceUrl());
        activity.startActivity(intent);
    }

    /**
     * Used for unfinished missions that carry a Video, which is passed to VideoActivity as the
     * VIDEO extra.
     */
    public void startVideoActivity(DownloadMission downloadMission) {
        Intent intent = new Intent(activity, VideoActivity.class);
        intent.putExtra(VideoViewModel.VIDEO, downloadMission.getVideo());
        activity.startActivity(intent);
    }

}
