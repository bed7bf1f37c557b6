/*
 * Runs the app in Robolectric from its launcher activity and follows the chain of explicit intents
 * it starts. For each screen it runs the looper until a next activity is started or a time limit
 * passes, then prints the visible texts and writes a PNG of the window, plus one of any dialog
 * that is showing. The loop ends at the first screen that starts no activity or starts one with no
 * component.
 */
package com.tallebex.apk;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.melsanor.downloadhelper.DownloadHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;

/**
 * The start command, not a test: runs the app under Robolectric against the stand-in server.
 * It launches the manifest's launcher activity, follows every activity the app starts, and for
 * each screen prints its visible texts and saves it as target/screens/N-Screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp")
public class StartApp {

    @Test
    public void start() throws Exception {
        // Starting the server through TestHosts also points the app's hosts at it, and the printed
        // URL shows where it listens.
        System.out.println("Stand-in server: " + TestHosts.start());
        Application app = RuntimeEnvironment.getApplication();
        // What the device would give: the storage permissions granted, a network, WorkManager
        // and the ffmpeg services.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        DownloadHost.start(app);
        File dir = new File("target/screens");
        dir.mkdirs();
        // The manifest's launcher intent is the first screen; null would mean no launcher activity
        // and nothing to run.
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // n numbers the screens in the order they are reached and prefixes each PNG file name.
        for (int n = 1; intent != null; n++) {
            Activity activity = Robolectric.buildActivity(
                    Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
            // Runs the app until it starts the next activity, or for 8 s when it starts none.
            Intent next = null;
            // Each pass advances looper time by 100 ms, and the 50 ms real sleep gives background
            // threads time to post their results.
            for (int i = 0; i < 80 && next == null; i++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                Thread.sleep(50);
                next = shadowOf(activity).getNextStartedActivity();
            }
            show(activity.getWindow().getDecorView(), new File(dir, n + "-" + activity.getClass().getSimpleName() + ".png"));
            // ShadowDialog keeps the last dialog shown anywhere in the run, so it is saved only if
            // it is still showing.
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (dialog != null && dialog.isShowing()) {
                System.out.println("  dialog:");
                show(dialog.getWindow().getDecorView(), new File(dir, n + "-" + activity.getClass().getSimpleName() + "-dialog.png"));
            }
            // Implicit intents have no component to build an activity from, so they end the run
            // like no intent at all.
            intent = next != null && next.getComponent() != null ? next : null;
        }
    }

    private static void show(View root, File png) throws Exception {
        System.out.println("== " + png.getName());
        print(root);
        // createBitmap rejects a width or height of 0, which an unlaid-out view has, so each size
        // is at least 1.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (OutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    private static void print(View view) {
        // A view that is not shown hides its whole subtree, so nothing under it is printed.
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
