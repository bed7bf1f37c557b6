/*
 * Robolectric tests of search, search suggestions, the video page and the per-video popup menu,
 * each run against the StubServer started before the test. They open an activity, idle the main
 * looper through TestHosts.waitFor until the view model's LiveData or a started intent reaches the
 * expected state, and compare it with results fetched directly from the same endpoint by
 * serverTitles. The titles, first, contents and byContent helpers filter the mixed item lists of
 * the view models, which also hold non-video and non-suggestion entries. Watch later, loved and
 * history lists are read through Video's static accessors after the app has written them.
 */
package com.tallebex.apk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static com.tallebex.apk.TestHosts.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.pierfrancescosoffritti.androidyoutubeplayer.player.PlayerConstants;
import com.pierfrancescosoffritti.androidyoutubeplayer.player.YouTubePlayerView;
import com.tallebex.apk.model.Suggest;
import com.tallebex.apk.model.Video;
import com.tallebex.apk.view.SearchActivity;
import com.tallebex.apk.view.SearchSuggestActivity;
import com.tallebex.apk.view.VideoActivity;
import com.tallebex.apk.viewmodel.VideoViewModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * Sets the screen height to 1000 dp, which decides how many list rows are laid out at once and how
 * far the last test's scrollBy moves.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1000dp")
public class SearchVideoTest {
    /**
     * Base URL set by hosts() before each test; serverTitles posts to paths under it.
     */
    private String server;
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void hosts() {
        server = TestHosts.start();
    }

    @Test
    public void aQueryAndAFilteredQueryListTheServersMatches() throws Exception {
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class,
                new Intent(app, SearchActivity.class).putExtra("query", "building")).setup().get();
        // The server's own answer to the same query, fetched directly so the expectation follows
        // the server's data.
        List<String> all = serverTitles("/api/v2/search", "q=building");
        // refresh holds the list the screen shows; titles keeps only its Video entries, so headers
        // and footers do not affect the comparison.
        waitFor(() -> titles(search.getViewModel().refresh.getValue()).equals(all));
        // The search list shows no group header.
        RecyclerView list = search.findViewById(R.id.video_list);
        // Position 0 is the group header row, which the search screen keeps GONE.
        assertEquals(View.GONE, waitFor(() -> list.findViewHolderForAdapterPosition(0)).itemView.getVisibility());

        // The dialog sends every spinner but the unset "any" ones; sort's first entry is date.
        shadowOf(search).clickMenuItem(R.id.action_filter);
        // The filter dialog opened by the menu item is the latest dialog Robolectric has recorded.
        Dialog filter = ShadowDialog.getLatestDialog();
        ((Spinner) filter.findViewById(R.id.duration)).setSelection(1);
        filter.findViewById(R.id.filter_ok).performClick();
        // The form the app is expected to send once duration entry 1 is chosen: every other
        // spinner still at its default.
        List<String> longOnes = serverTitles("/api/v2/search",
                "q=building&duration=long&sort=date&type=video&video_definition=any&caption=any&dimension=any");
        // The filtered list must really be shorter, or the wait below could pass on the unfiltered
        // list.
        assertTrue(longOnes.size() < all.size());
        waitFor(() -> titles(search.getViewModel().refresh.getValue()).equals(longOnes));

        // Back to "any" drops the duration filter: the full list again.
        Thread.sleep(500); // the new list's footer loads it by a click, which Utils.isFastClick drops within 500 ms of the last
        shadowOf(search).clickMenuItem(R.id.action_filter);
        filter = ShadowDialog.getLatestDialog();
        ((Spinner) filter.findViewById(R.id.duration)).setSelection(0);
        filter.findViewById(R.id.filter_ok).performClick();
        List<String> anyLength = serverTitles("/api/v2/search",
                "q=building&sort=date&type=video&video_definition=any&caption=any&dimension=any");
        // Without a duration filter the server returns as many matches as the plain query did.
        assertEquals(all.size(), anyLength.size());
        waitFor(() -> titles(search.getViewModel().refresh.getValue()).equals(anyLength));
    }

    @Test
    public void typedTextShowsHistoryAndSuggestionsAndTheChosenOneIsSaved() throws Exception {
        SearchSuggestActivity suggest = Robolectric.buildActivity(SearchSuggestActivity.class).setup().get();
        ((EditText) suggest.findViewById(R.id.search_edittext)).setText("retro");
        // Waits for the first type 1 suggestion the view model holds for "retro" and keeps its
        // text as the pick.
        String chosen = waitFor(() -> {
            List<String> google = contents(suggest.getViewModel().getItems(), 1);
            return google.isEmpty() ? null : google.get(0);
        });
        RecyclerView list = suggest.findViewById(R.id.search_results);
        // The adapter position is the suggestion's index in the view model's items, found through
        // byContent.
        int position = suggest.getViewModel().getItems().indexOf(byContent(suggest.getViewModel().getItems(), chosen));
        waitFor(() -> list.findViewHolderForAdapterPosition(position)).itemView.performClick();
        // Picking a suggestion starts the next screen with that text as its "query" extra.
        Intent started = waitFor(() -> shadowOf(suggest).getNextStartedActivity());
        assertEquals(chosen, started.getStringExtra("query"));

        // A new suggestion screen, so the pick must have been saved beyond the first activity.
        SearchSuggestActivity again = Robolectric.buildActivity(SearchSuggestActivity.class).setup().get();
        ((EditText) again.findViewById(R.id.search_edittext)).setText(chosen.substring(0, 4));
        // Checked without waiting: the saved pick is the only type 0 entry, and it is present as
        // soon as the text is set.
        assertEquals(List.of(chosen), contents(again.getViewModel().getItems(), 0));
        // Type 1 entries come back from the server later, so this one is awaited.
        waitFor(() -> contents(again.getViewModel().getItems(), 1).contains(chosen));
    }

    @Test
    public void theVideoPageShowsTheServersDataAndAutoPlaysTheNext() throws Exception {
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class,
                new Intent(app, SearchActivity.class).putExtra("query", "jazz")).setup().get();
        // waitFor returns Object here, because first returns Object, so the result is cast to
        // Video.
        Video video = (Video) waitFor(() -> first(search.getViewModel().refresh.getValue()));
        Thread.sleep(500); // the lists' "More+" ignores a click within 500 ms of the last (Utils.isFastClick)
        VideoActivity page = watch(video);

        assertEquals(video.getTitle(), ((TextView) page.findViewById(R.id.video_title)).getText().toString());
        assertEquals(video.getChannelTitle(), ((TextView) page.findViewById(R.id.video_author)).getText().toString());
        // The recommendations the page should list, asked of the server with the video's id.
        List<String> recommended = serverTitles("/api/v2/recommend-videos", "video_id=" + video.getVideoId());
        waitFor(() -> titles(page.getViewModel().refresh.getValue()).equals(recommended));
        YouTubePlayerView player = page.findViewById(R.id.player);
        assertEquals(video.getVideoId(), player.getPlayer().getVideoId());
        // Opening the page records the video, so the history holds exactly this one.
        assertEquals(List.of(video.getTitle()), titles(Video.getAllHistoryVideos()));

        // waitFor treats Boolean.FALSE as not ready, so this waits until the view model has set
        // nextVideo.
        waitFor(() -> page.getViewModel().nextVideo);
        // Reporting the ENDED state as the player would is what triggers the automatic start of
        // the next video.
        player.getPlayer().reportState(PlayerConstants.PlayerState.ENDED);
        Intent next = waitFor(() -> shadowOf(page).getNextStartedActivity());
        // The next video is the first recommendation, passed under the VideoViewModel.VIDEO extra.
        assertEquals(recommended.get(0), ((Video) next.getSerializableExtra(VideoViewModel.VIDEO)).getTitle());
    }

    @Test
    public void theMenuSavesForLaterAndLovedAndShares() throws Exception {
        // The search screen's view model hides the share chooser's LiveData with its own field.
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class,
                new Intent(app, SearchActivity.class).putExtra("query", "jazz")).setup().get();
        Video video = (Video) waitFor(() -> first(search.getViewModel().refresh.getValue()));
        // The first bound row's action button, found by searching the whole list for its id.
        View action = waitFor(() -> search.findViewById(R.id.video_list).findViewById(R.id.video_action));
        // Opens the popup again for each of the first three entries, because clicking an entry is
        // done on a fresh popup each time.
        for (int item = 0; item < 3; item++) {
            action.performClick();
            // The popup window is null until the click has shown it; listIn then finds the
            // ListView inside its content view.
            ListView menu = waitFor(() -> shadowOf(app).getLatestPopupWindow() == null ? null
                    : listIn(shadowOf(app).getLatestPopupWindow().getContentView()));
            // Clicks entry `item` with a null view, using the position as the id too.
            menu.performItemClick(null, item, item);
        }
        // After the three entries, the video is in both the watch later and the loved lists, and a
        // chooser intent has been started.
        assertEquals(List.of(video.getTitle()), titles(Video.getAllWatchLaterVideos()));
        assertEquals(List.of(video.getTitle()), titles(Video.getAllLoveVideos()));
        Intent share = waitFor(() -> shadowOf(search).getNextStartedActivity());
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
    }

    /**
     * Builds the video page for the given video and waits until its title view is present before
     * returning it.
     */
    private VideoActivity watch(Video video) throws Exception {
        VideoActivity page = Robolectric.buildActivity(VideoActivity.class,
                new Intent(app, VideoActivity.class).putExtra(VideoViewModel.VIDEO, video)).setup().get();
        waitFor(() -> page.findViewById(R.id.video_title));
        return page;
    }

    /**
     * Returns the titles of the Video entries in order, skipping other item kinds; a null list
     * gives an empty result.
     */
    private static List<String> titles(List<?> items) {
        List<String> titles = new ArrayList<>();
        for (Object o : items == null ? List.of() : items) {
            if (o instanceof Video) titles.add(((Video) o).getTitle());
        }
        return titles;
    }

    /**
     * Returns the first Video in the list, or null when there is none or the list is null, which
     * keeps waitFor polling.
     */
    private static Object first(List<?> items) {
        for (Object o : items == null ? List.of() : items) {
            if (o instanceof Video) return o;
        }
        return null;
    }

    /**
     * Returns the content of each Suggest of the given type, in list order; items must not be
     * null.
     */
    private static List<String> contents(List<?> items, int type) {
        List<String> contents = new ArrayList<>();
        for (Object o : items) {
            if (o instanceof Suggest && ((Suggest) o).getType() == type) contents.add(((Suggest) o).getContent());
        }
        return contents;
    }

    /**
     * Returns the first Suggest whose content equals the given text, or null, in which case
     * indexOf gives -1.
     */
    private static Object byContent(List<?> items, String content) {
        for (Object o : items) {
            if (o instanceof Suggest && ((Suggest) o).getContent().equals(content)) return o;
        }
        return null;
    }

    /**
     * Depth-first search for the first ListView in the view tree; returns null when there is none.
     */
    private static ListView listIn(View view) {
        if (view instanceof ListView) return (ListView) view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            ListView found = listIn(((ViewGroup) view).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }

    /**
     * Posts the form to the path and returns the title of each entry in the response's "data"
     * array, in server order.
     */
    private List<String> serverTitles(String path, String form) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(server + path).openConnection();
        connection.setDoOutput(true);
        try (OutputStream out = connection.getOutputStream()) {
            out.write(form.getBytes(StandardCharsets.UTF_8));
        }
        List<String> titles = new ArrayList<>();
        for (JsonElement e : JsonParser.parseReader(new InputStreamReader(connection.getInputStream(), StandardCharsets.UTF_8))
                .getAsJsonObject().getAsJsonArray("data")) {
            titles.add(e.getAsJsonObject().get("title").getAsString());
        }
        return titles;
    }

    @Test
    public void aCardScrolledOffFromAVideoWithNoViewsShowsTheViewsOfTheNext() throws Exception {
        // By date the new upload, with no views yet, comes first; scrolling past it hands its
        // card to a video with views.
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class,
                new Intent(app, SearchActivity.class).putExtra("query", "in")).setup().get();
        // Waits for the initial results so the filter menu acts on a loaded screen.
        waitFor(() -> first(search.getViewModel().refresh.getValue()));
        shadowOf(search).clickMenuItem(R.id.action_filter);
        // Confirming without changing anything applies the dialog's defaults, whose sort is by
        // date.
        ShadowDialog.getLatestDialog().findViewById(R.id.filter_ok).performClick();
        List<String> byDate = serverTitles("/api/v2/search", "q=in&sort=date&type=video&video_definition=any&caption=any&dimension=any");
        waitFor(() -> titles(search.getViewModel().refresh.getValue()).equals(byDate));
        // The first result by date is the upload with a view count of 0.
        assertEquals(0L, (long) ((Video) first(search.getViewModel().refresh.getValue())).getViewCount());
        RecyclerView list = search.findViewById(R.id.video_list);
        // Waits until at least two rows are laid out before scrolling.
        waitFor(() -> list.findViewHolderForAdapterPosition(1));
        // Scrolling by a full list height pushes the first card off screen, so its view holder is
        // reused for a later video.
        list.scrollBy(0, list.getHeight());
        // Each visible row's views label is either absent or VISIBLE, so no reused card keeps the
        // hidden state from the zero-view video.
        for (int i = 0; i < list.getChildCount(); i++) {
            View views = list.getChildAt(i).findViewById(R.id.video_views);
            assertTrue(views == null || views.getVisibility() == View.VISIBLE);
        }
    }
}
