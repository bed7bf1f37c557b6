package com.melsanor.opensource.utils;

import android.media.MediaScannerConnection;

public class GalleryUtil {

    /**
     * Asks the media scanner to add, update or drop the file at path.
     */
    public static void updateGallery(String path) {
        // Needs Utils.init first; a null MIME type lets the scanner infer it.
        MediaScannerConnection.scanFile(Utils.getContext(), new String[]{path}, null, null);
    }
}
