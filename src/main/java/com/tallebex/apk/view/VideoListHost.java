package com.tallebex.apk.view;

import android.app.ProgressDialog;
import android.view.View;

import androidx.appcompat.widget.PopupMenu;

import com.melsanor.opensource.base.BaseActivity;
import com.melsanor.opensource.utils.PermissionUtil;
import com.tallebex.apk.R;
import com.tallebex.apk.model.Video;
import com.tallebex.apk.view.adapter.VideoListAdapter;
import com.tallebex.apk.view.dialogfragment.DownloadInfoDialogFragment;
import com.tallebex.apk.viewmodel.VideoItemClickViewModel;

import java.util.Map;

/**
 * What every screen hosting video cards or the download dialog does with the events of its
 * VideoItemClickViewModel, and the ⋮ menu of a card.
 */
public final class VideoListHost {

    private VideoListHost() {
    }

    /**
     * Observes the download dialog, the parsing progress dialog, the storage permission request and
     * the share chooser. vm is typed as VideoItemClickViewModel on purpose: its goActivity is hidden
     * by a field of the same name in some subclasses.
     */
    public static void observeCommon(BaseActivity activity, VideoItemClickViewModel vm) {
        ProgressDialog[] progress = new ProgressDialog[1];
        vm.showDownloadInfoDialog.observe(activity, objects -> {
            DownloadInfoDialogFragment fragment = new DownloadInfoDialogFragment(activity, (String) objects[1], (String) objects[2]);
            // Both setters must run before show().
            fragment.setDownloadVideosMap((Map) objects[0]);
            fragment.setViewModel(vm);
            fragment.show(activity.getSupportFragmentManager(), "download_info");
        });
        vm.showProgressDialog.observe(activity, s -> {
            progress[0] = ProgressDialog.show(activity, null, "Parsing…", true, true, dialog -> vm.cancelGettingInfo());
        });
        vm.cancelProgressDialog.observe(activity, s -> {
            if (progress[0] != null) {
                progress[0].dismiss();
            }
        });
        vm.checkStoragePermission.observe(activity, PermissionUtil::checkStoragePermission);
        vm.goActivity.observe(activity, activity::startActivity);
    }

    public static void showActionPopup(BaseActivity activity, View anchor, VideoItemClickViewModel vm, Video video) {
        PopupMenu popup = new PopupMenu(activity, anchor);
        popup.inflate(R.menu.video_action);
        popup.setOnMenuItemClickListener(item -> {
            int id = item.getItemId();
            vm.doAction(id == R.id.action_watch_later ? VideoListAdapter.ACTION_WATCH_LATER
                    : id == R.id.action_love_it ? VideoListAdapter.ACTION_LOVE_IT : VideoListAdapter.ACTION_SHARE, video);
            return true;
        });
        popup.show();
    }
}
