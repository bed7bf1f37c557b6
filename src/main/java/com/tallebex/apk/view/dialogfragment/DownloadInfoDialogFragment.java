/*
 * Shows a bottom sheet that lists download options for one video in a grid and downloads the ones
 * the user picks. The host must call setDownloadVideosMap and setViewModel before showing it.
 * Without a map, as after a rebuild by the system, onCreate stops the dialog and onCreateView
 * returns no view. The download menu item passes the selected missions to the view model and
 * closes the sheet. It may then open ShareDialogFragment if one pick is above 720p and the 14-day
 * interval has passed. Every dismissal calls viewModel.cancelGettingInfo.
 */
package com.tallebex.apk.view.dialogfragment;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.GridLayoutManager;

import com.billy.android.swipe.SmartSwipe;
import com.billy.android.swipe.consumer.SpaceConsumer;
import com.melsanor.opensource.base.BaseActivity;
import com.melsanor.opensource.utils.NetUtil;
import com.melsanor.opensource.utils.SPUtil;
import com.melsanor.opensource.utils.ScreenUtil;
import com.melsanor.opensource.utils.StringUtil;
import com.melsanor.opensource.utils.ToastUtil;
import com.melsanor.opensource.utils.Utils;
import com.tallebex.apk.R;
import com.tallebex.apk.databinding.DialogFragmentDownloadInfoBinding;
import com.tallebex.apk.model.DownloadMission;
import com.tallebex.apk.view.adapter.VideoInfoListAdapter;
import com.tallebex.apk.view.divider.RecyclerViewDivider;
import com.tallebex.apk.viewmodel.VideoItemClickViewModel;

import java.util.List;
import java.util.Map;

@SuppressLint("ValidFragment")
public class DownloadInfoDialogFragment extends DialogFragment {

    private DialogFragmentDownloadInfoBinding binding;

    private VideoInfoListAdapter adapter;

    private String videoUrl;

    /**
     * Handed as-is to the adapter builder; null also marks a copy made by the system that must not
     * show anything.
     */
    private Map<String, List<DownloadMission>> downloadVideosMap;

    private VideoItemClickViewModel viewModel;

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setViewModel(VideoItemClickViewModel viewModel) {
        this.viewModel = viewModel;
    }

    /**
     * Kept only in a field, not in arguments; the adapter builder receives it.
     */
    private BaseActivity activity;
    /**
     * When StringUtil.isEmpty reports the title empty, the header falls back to "Quick download".
     */
    private String title;

    /**
     * Used by the system when it recreates the screen. Such a copy has no missions; the host shows
     * the dialog again from its view model, so the copy shows nothing and goes away.
     */
    public DownloadInfoDialogFragment() {
    }

    public DownloadInfoDialogFragment(BaseActivity activity, String videoUrl) {
        this.activity = activity;
        this.videoUrl = videoUrl;
    }
    public DownloadInfoDialogFragment(BaseActivity activity, String title, String videoUrl) {
        this.activity = activity;
        this.title = title;
        this.videoUrl = videoUrl;
    }

    public void setDownloadVideosMap(Map<String, List<DownloadMission>> downloadVideosMap) {
        this.downloadVideosMap = downloadVideosMap;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setShowsDialog(false) comes before dismiss so that no dialog window is made for a copy
        // that has no data.
        if (downloadVideosMap == null) {
            setShowsDialog(false);
            dismiss();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // No dialog exists when showsDialog is false, so this return must come before any
        // getDialog() call.
        if (downloadVideosMap == null) return null;
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().setCanceledOnTouchOutside(false);
        getDialog().getWindow().getDecorView().setPadding(0, 0, 0, 0);
        // Gives the window the full width and 4/5 of the screen height, anchored to the bottom;
        // for example, a 2000 px screen gives 2000 * 4 / 5 = 1600 px.
        WindowManager.LayoutParams lp = getDialog().getWindow().getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT; //设置宽度
        lp.height = ScreenUtil.getScreenHeight() * 4 / 5; //设置高度
        lp.gravity = Gravity.BOTTOM;
        getDialog().getWindow().setAttributes(lp);
        getDialog().getWindow().getDecorView().setMinimumWidth(getResources().getDisplayMetrics().widthPixels);
        getDialog().getWindow().getDecorView().setBackgroundColor(Color.WHITE);
        getDialog().getWindow().setGravity(Gravity.BOTTOM);
        getDialog().getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
        binding = DataBindingUtil.inflate(inflater, R.layout.dialog_fragment_download_info, container, false);
        binding.tableListHeader.tableHeaderTitle.setText(StringUtil.isEmpty(title) ? "Quick download" : title);
        binding.tableListHeader.tableHeaderTitle.setTextSize(ScreenUtil.px2sp(40));
        binding.tableListHeader.tableHeaderCancelIcon.setOnClickListener((v) -> {
            getDialog().dismiss();
        });

        // Three columns. The span lookup reads the adapter field, which is only assigned further
        // down; this works because spans are asked for during layout, after setAdapter.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 3);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // view types 0 and 9 take the full row
                switch (adapter.getItemViewType(position)) {
                    // Rows of view type 0 or 9 fill all 3 spans; every other type takes 1, so
                    // three regular items share a row.
                    case 0:
                        return 3;
                    case 9:
                        return 3;
                    default:
                        return 1;
                }
            }
        });
        adapter = VideoInfoListAdapter.buildWithVideoInfoAdapter(activity, downloadVideosMap);
        adapter.setVideoUrl(videoUrl);
        SmartSwipe.wrap(binding.recyclerView)
                .addConsumer(new SpaceConsumer())
                .setOpenDistance(ScreenUtil.dp2px(32))
                .enableVertical();
        binding.recyclerView.setLayoutManager(gridLayoutManager);
        binding.recyclerView.addItemDecoration(new RecyclerViewDivider(10));
        binding.recyclerView.setAdapter(adapter);
        // Only the first menu item of downloadButton gets a handler.
        binding.downloadButton.getMenu().getItem(0).setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                List<DownloadMission> selectedDownloadMissions = adapter.getSelectedDownloadVideos();
                // With nothing selected, the toast shows and the sheet stays open.
                if (Utils.checkListIsEmpty(selectedDownloadMissions)) {
                    ToastUtil.showShortToastSafe("Please select one to download");
                } else {
                    // The order matters. The missions go to the view model first; then the dismiss
                    // triggers onDismiss and its cancelGettingInfo. The share check runs last and
                    // uses the same selection list.
                    viewModel.downloadSelectVideos(selectedDownloadMissions);
                    getDialog().dismiss();
                    showShareFacebook(selectedDownloadMissions);
                }
                return true;
            }
        });
        return binding.getRoot();
    }

    /**
     * Offers sharing only when videoUrl is not empty and one selected mission has a download video
     * above 720p.
     */
    private void showShareFacebook(List<DownloadMission> selectedDownloadMissions) {
        if (!StringUtil.isEmpty(videoUrl)) {
            boolean isShowShare = false;
            for (DownloadMission downloadMission :
                    selectedDownloadMissions) {
                if (downloadMission.getDownloadVideo() != null) {
                    // "Unknown" is skipped; any other quality has its "p" removed and is parsed as
                    // a number. For example, "1080p" gives 1080, which passes, and "720p" gives
                    // 720, which does not. Quality strings must therefore be digits followed by
                    // "p".
                    if (!downloadMission.getDownloadVideo().getQuality().equals("Unknown") &&
                            Integer.parseInt(downloadMission.getDownloadVideo().getQuality().replace("p", "")) > 720) {
                        isShowShare = true;
                        break;
                    }
                }
            }
            // The share dialog gets a page address made from a fixed prefix and this video's
            // videoUrl; the search stops at the first qualifying mission.
            if (isShowShare) shareToFacebook("https://www.tallebex.com/youtube/" + videoUrl);
        }
    }

    /**
     * Shows the share dialog at most once every 14 days: 14 * 24 * 60 * 60 * 1000 = 1,209,600,000
     * ms.
     */
    private void shareToFacebook(String videoUrl) {
        long currentTime = System.currentTimeMillis();
        long timeSpan = 14 * 24 * 60 * 60 * 1000L;
        // When no time is stored, the default is currentTime itself. The difference is then 0,
        // which the second condition accepts, so the dialog shows until ShareDialogFragment
        // records a share.
        long lastTime = (long) SPUtil.getInstance().get("last_share_time", currentTime);
        if (currentTime - lastTime > timeSpan || currentTime - lastTime == 0L) {
            ShareDialogFragment shareDialogFragment = new ShareDialogFragment(videoUrl);
            // The share dialog is not shown when the fragment manager is null.
            if (getFragmentManager() != null) {
                shareDialogFragment.show(getFragmentManager(), null);
            }
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Runs on every dismissal: the cancel icon, the download action, and any other close.
        // viewModel must therefore be set before the sheet can close.
        viewModel.cancelGettingInfo();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes the network label on each resume, so it follows network changes made while the
        // app was in the background.
        binding.netType.setText("Network:" + NetUtil.getNetworkTypeName());
    }
}
