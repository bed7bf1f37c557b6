package com.melsanor.downloadhelper;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.os.Looper;
import android.util.LongSparseArray;

import androidx.work.Configuration;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.constraints.trackers.Trackers;
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor;

import com.melsanor.ffmpeg.FFmpegExecutor;
import com.melsanor.ffmpeg.FFmpegService1;
import com.melsanor.ffmpeg.FFmpegService2;
import com.melsanor.ffmpeg.FFmpegService3;
import com.melsanor.ffmpeg.FFmpegService4;
import com.melsanor.ffmpeg.FFmpegService5;

import java.lang.reflect.Field;
import java.util.Collection;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowNetworkInfo;

/**
 * The platform's part for the download engine, which Robolectric leaves out: a connected,
 * validated network (WorkManager waits for one), a WorkManager for this application (what the
 * manifest's initializer provider does on a device), and the ffmpeg services answering
 * bindService (on a device each starts in its own process).
 */
public final class DownloadHost {

    private DownloadHost() {
    }

    public static void start(Application app) {
        // a new process starts without the engine's tasks and ffmpeg pool of the last one
        clear(DownloadWorker.class, "downloadTaskMap");
        clear(DownloadWorker.class, "arrayBlockingQueue");
        clear(FFmpegExecutor.class, "INSTANCE");
        ConnectivityManager cm = app.getSystemService(ConnectivityManager.class);
        // A connected Wi-Fi network as the active one.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        NetworkCapabilities capabilities = ShadowNetworkCapabilities.newInstance();
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        // The capabilities are attached to the active network set just above.
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), capabilities);
        // WorkManager keeps one set of constraint trackers, made with the first application
        Trackers.setInstance(null);
        Configuration configuration = new Configuration.Builder().build();
        // The delegate makes WorkManager.getInstance() return this instance, bound to this
        // application.
        WorkManagerImpl.setDelegate(new WorkManagerImpl(app, configuration,
                new WorkManagerTaskExecutor(configuration.getTaskExecutor())));
        for (Class<? extends Service> c : List.of(FFmpegService1.class, FFmpegService2.class, FFmpegService3.class,
                FFmpegService4.class, FFmpegService5.class)) {
            // setupService runs onCreate; the binder from onBind then answers any bindService for
            // that component within this process.
            Service service = Robolectric.setupService(c);
            shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(new Intent(app, c),
                    new ComponentName(app, c), service.onBind(new Intent(app, c)));
        }
    }

    /**
     * Collections are emptied in place and any other value is set to null. LongSparseArray is
     * checked first because it is not a Collection. A missing field fails start with an
     * IllegalStateException.
     */
    private static void clear(Class<?> owner, String name) {
        try {
            Field field = owner.getDeclaredField(name);
            field.setAccessible(true);
            Object value = field.get(null);
            if (value instanceof LongSparseArray) {
                ((LongSparseArray<?>) value).clear();
            } else if (value instanceof Collection) {
                ((Collection<?>) value).clear();
            } else {
                field.set(null, null);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Runs the main looper until the condition holds, and once more after that (for what the
     * threads post right after the state seen); fails after 60 s.
     */
    public static void runUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 60_000;
        boolean met;
        do {
            // The deadline is checked before each poll, so a condition first met after 60 s still
            // fails.
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            met = condition.getAsBoolean();
            try {
                // Polls every 20 ms. Once the condition is met, it waits 100 ms and idles the
                // looper one last time before returning.
                Thread.sleep(met ? 100 : 20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            shadowOf(Looper.getMainLooper()).idle();
        } while (!met);
    }
}
