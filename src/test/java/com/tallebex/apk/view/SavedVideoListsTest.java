/*
 * Each of the three tests uses checkList to save two videos marked for one saved list, open that
 * list's screen and delete the older video in edit mode. The mark callback sets the list's status
 * and timestamp. The supplier reads the stored list back, so both the adapter and storage are
 * checked. Rows are read after a forced 1080x1920 measure and layout, so the RecyclerView has
 * children to read.
 */
package com.tallebex.apk.view;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.tallebex.apk.R;
import com.tallebex.apk.model.Video;

import java.util.List;
import java.util.function.BiConsumer;
import java.util.function.Supplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SavedVideoListsTest {

    @Test
    public void watchLaterListsMarkedVideosAndDeletesOnlyTheCheckedOne() {
        checkList(WatchLaterActivity.class, (video, at) -> {
            video.setInWatchLater(Video.STATUS_WATCH_LATER);
            video.setWatchLaterAt(at);
        }, Video::getAllWatchLaterVideos);
    }

    @Test
    public void historyListsWatchedVideosAndDeletesOnlyTheCheckedOne() {
        checkList(HistoryActivity.class, (video, at) -> {
            video.setInHistory(Video.STATUS_IN_HISTORY);
            video.setWatchAt(at);
        }, Video::getAllHistoryVideos);
    }

    @Test
    public void loveListsLovedVideosAndDeletesOnlyTheCheckedOne() {
        checkList(LoveActivity.class, (video, at) -> {
            video.setInLove(Video.STATUS_LOVED);
            video.setLoveAt(at);
        }, Video::getAllLoveVideos);
    }

    /** Saves an older and a newer marked video, then deletes the older one in edit mode. */
    private void checkList(Class<? extends Activity> screen, BiConsumer<Video, Long> mark, Supplier<List<Video>> saved) {
        // With timestamps 1 and 2, video 2 is the newer one and must be listed first.
        for (long at = 1; at <= 2; at++) {
            // The id, description and date vary with at, so the two saves are distinct videos.
            Video video = new Video("Video " + at, "video000000" + at, null, "Channel", "channel", 10L, "0:03",
                    "description " + at, "2020-01-0" + at, null, 1, 0);
            mark.accept(video, at);
            video.save();
        }
        Activity activity = Robolectric.buildActivity(screen).setup().get();
        RecyclerView list = activity.findViewById(R.id.video_list);
        assertEquals("Video 2", title(list, 0));
        assertEquals("Video 1", title(list, 1));

        activity.findViewById(R.id.edit_mode_switch).performClick();
        // Row 1 holds the older video, and only its checkbox is ticked.
        row(list, 1).findViewById(R.id.checkbox_operate_data).performClick();
        BottomNavigationView navigation = activity.findViewById(R.id.navigation);
        // Runs the delete item's action as a tap on the bottom navigation would.
        navigation.getMenu().performIdentifierAction(R.id.navigation_delete, 0);

        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("Video 2", title(list, 0));
        // Storage must also keep only the newer video, not just the adapter.
        assertEquals(1, saved.get().size());
        assertEquals("Video 2", saved.get().get(0).getTitle());
    }

    /**
     * Lays the list out before each read so the rows match the adapter's current data. A position
     * with no row gives null.
     */
    private static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.getChildAt(position);
    }

    private static String title(RecyclerView list, int position) {
        return ((TextView) row(list, position).findViewById(R.id.video_title)).getText().toString();
    }
}
