/*
 * Video-side download record that adds one flag. Its setter unboxes, so passing null throws
 * NullPointerException.
 */
package com.tallebex.apk.model;

import java.io.Serializable;

public class DownloadVideo extends DownloadMultimediaInfo implements Serializable {
    private boolean isYoutube;

    public Boolean getYoutube() {
        return isYoutube;
    }

    public void setYoutube(Boolean isYoutube) {
        this.isYoutube = isYoutube;
    }
}
