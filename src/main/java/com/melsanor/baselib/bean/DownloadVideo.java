/*
 * Video download record built on DownloadMultimediaInfo that can also carry a separate
 * DownloadAudio in combineAudio, set through the constructor or the setter.
 */
package com.melsanor.baselib.bean;

import java.io.Serializable;

public class DownloadVideo extends DownloadMultimediaInfo implements Serializable {

    private DownloadAudio combineAudio;

    public DownloadVideo() {
    }

    public DownloadVideo(DownloadAudio combineAudio) {
        this.combineAudio = combineAudio;
    }

    public DownloadAudio getCombineAudio() {
        return combineAudio;
    }

    public void setCombineAudio(DownloadAudio audio) {
        this.combineAudio = audio;
    }
}
