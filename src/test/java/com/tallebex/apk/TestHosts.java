package com.tallebex.apk;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.melsanor.opensource.constants.ApiConstants;
import com.tallebex.stubserver.StubServer;

import java.time.Duration;
import java.util.function.Supplier;

/** Starts the stand-in server once and points every remote host of the app at it. */
public class TestHosts {

    public static String start() {
        // Every remote host is set to the same URL, so Google and YouTube requests also reach
        // StubServer.
        String url = StubServer.start();
        ApiConstants.TALLEBEX_URL = url;
        ApiConstants.PARSE_TALLEBEX_URL = url;
        ApiConstants.GOOGLE_URL = url;
        ApiConstants.YOUTUBE_URL = url;
        ApiConstants.BASE_URL = url;
        return url;
    }

    /**
     * Runs the main looper, letting the server's answers arrive, until the value is there. A
     * refused connection is retried for about 6 s before it fails.
     */
    public static <T> T waitFor(Supplier<T> value) {
        // Polls for up to 15 s of real time: each round runs 50 ms of looper time, then sleeps 20
        // ms so other threads can deliver.
        for (long end = System.currentTimeMillis() + 15000; System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            T t = value.get();
            // Null and Boolean.FALSE both mean not yet, so a condition can be passed as a
            // Supplier<Boolean>.
            if (t != null && !Boolean.FALSE.equals(t)) {
                return t;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        throw new AssertionError("timed out");
    }

    /** The texts of every TextView under a view, one per line. */
    public static String texts(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText() + "\n";
        }
        StringBuilder texts = new StringBuilder();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts.toString();
    }
}
