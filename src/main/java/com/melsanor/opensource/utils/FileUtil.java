package com.melsanor.opensource.utils;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.os.Parcel;

import androidx.core.content.FileProvider;

import io.reactivex.Observable;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.file.Files;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class FileUtil {

    /**
     * Root of the built-in storage, or of a removable card; null when there is no card.
     */
    public static String getStoragePath(Context context, boolean removable) {
        if (!removable) {
            return Environment.getExternalStorageDirectory().getAbsolutePath();
        }
        // Entries after the first are app folders on removable volumes, ".../Android/data/<pkg>/files".
        File[] dirs = context.getExternalFilesDirs(null);
        // Index 0 is the built-in volume; entries are null for volumes not mounted now, so the
        // first mounted card wins.
        for (int i = 1; i < dirs.length; i++) {
            if (dirs[i] != null) {
                String path = dirs[i].getAbsolutePath();
                // Cuts the app part: /storage/card/Android/data/pkg/files gives /storage/card.
                return path.substring(0, path.indexOf("/Android/data"));
            }
        }
        return null;
    }

    /**
     * The parent directory of path, without a trailing slash.
     */
    public static String getLastDirPath(String path) {
        // No SD card gives a null storage path, which has no parent.
        return path == null ? null : new File(path).getParent();
    }

    public static boolean mkdirs(String path) {
        return mkdirs(new File(path));
    }

    /**
     * False when the directory already existed or could not be made.
     */
    public static boolean mkdirs(File file) {
        return file.mkdirs();
    }

    public static boolean isFileExit(String path) {
        return path != null && new File(path).exists();
    }

    public static boolean deletefile(String path) {
        // Deletes files and empty directories only; false otherwise.
        return path != null && new File(path).delete();
    }

    /**
     * Makes a title usable as a file name: characters that file systems refuse and white space
     * (ffmpeg commands are split on spaces) become "_".
     */
    public static String formatFilename(String name) {
        // Runs collapse into one: "a/b: c?" gives "a_b_c_". Null throws.
        return name.replaceAll("[\\\\/:*?\"<>|\\s]+", "_");
    }

    /**
     * Bytes as "512 B", "1.5 KB", "12.34 MB" or "1.02 GB".
     */
    public static String formatFileSize(long size) {
        String[] units = {"B", "KB", "MB", "GB", "TB"};
        double value = size;
        int unit = 0;
        // Stops at TB: 1536 gives "1.5 KB"; negative sizes stay in B.
        while (value >= 1024 && unit < units.length - 1) {
            value /= 1024;
            unit++;
        }
        // Locale.US keeps a '.' separator on every device; up to two decimals, trailing zeros
        // dropped.
        return new DecimalFormat("0.##", DecimalFormatSymbols.getInstance(Locale.US)).format(value) + " " + units[unit];
    }

    public static Bitmap getLoacalBitmap(String path) {
        // decodeFile gives null for a missing file or one that is not an image.
        return path == null ? null : BitmapFactory.decodeFile(path);
    }

    public static boolean saveImage(Bitmap bitmap, String path, int quality, Bitmap.CompressFormat format) {
        // Bookmarks may be added without an icon.
        if (bitmap == null) return false;
        File file = new File(path);
        // path must have a parent directory part; it is created because FileOutputStream cannot
        // create one.
        file.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            // quality is 0 to 100 and is ignored by lossless PNG.
            return bitmap.compress(format, quality, out);
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Reads a Bundle written by writeBundleToStorage; null when the file is absent or unreadable.
     */
    public static Bundle readBundleFromStorage(String path) {
        File file = new File(path);
        if (!file.exists()) {
            return null;
        }
        Parcel parcel = Parcel.obtain();
        try {
            byte[] bytes = Files.readAllBytes(file.toPath());
            parcel.unmarshall(bytes, 0, bytes.length);
            // unmarshall leaves the position at the end; reading starts from 0.
            parcel.setDataPosition(0);
            // This class's loader resolves Parcelable classes inside the bundle; a malformed file
            // throws, as only IOException is caught.
            return parcel.readBundle(FileUtil.class.getClassLoader());
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            parcel.recycle();
        }
    }

    /**
     * Writes the Bundle as a marshalled Parcel when subscribed; emits true once written.
     */
    public static Observable<Boolean> writeBundleToStorage(Bundle bundle, String path) {
        // Nothing is written until subscribe; an IOException goes to onError. The parent directory
        // is created first.
        return Observable.fromCallable(() -> {
            Parcel parcel = Parcel.obtain();
            try {
                parcel.writeBundle(bundle);
                File file = new File(path);
                file.getParentFile().mkdirs();
                Files.write(file.toPath(), parcel.marshall());
                return true;
            } finally {
                parcel.recycle();
            }
        });
    }

    public static void openVideoFile(Context context, String path) throws FileNotFoundException {
        openFile(context, path, "video/*");
    }

    public static void openImageFile(Context context, String path) throws FileNotFoundException {
        openFile(context, path, "image/*");
    }

    /**
     * Hands the file to a viewer app through the FileProvider declared in the manifest.
     */
    private static void openFile(Context context, String path, String type) throws FileNotFoundException {
        File file = new File(path);
        if (!file.exists()) {
            throw new FileNotFoundException("File not found: " + path);
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // The authority must match the manifest provider's; a file outside its configured paths
        // throws IllegalArgumentException.
        intent.setDataAndType(FileProvider.getUriForFile(context, context.getPackageName() + ".FileProvider", file), type);
        // The read grant lets the viewer open the content URI; NEW_TASK allows a non-activity
        // context.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
