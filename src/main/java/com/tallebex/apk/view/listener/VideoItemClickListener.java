/*
 * Callbacks for a video row: a tap on its action item, and a tap on its download control.
 */
package com.tallebex.apk.view.listener;

import android.view.View;

import com.tallebex.apk.model.Video;

public interface VideoItemClickListener {
    public void onActionItemClick(View view, Video video);

    public void onVideoDownloadClick(View view, Video video);

}
