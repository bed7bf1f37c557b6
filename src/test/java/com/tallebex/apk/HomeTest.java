/*
 * Robolectric tests of the splash screen, the home feed and the drawer, run against the StubServer
 * that hosts() starts before each test. Each test builds an activity, lets TestHosts.waitFor idle
 * the main looper until the app's asynchronous server answers have arrived, and then checks the
 * screen or the started intent. The expected values come from the same server endpoints fetched
 * through post, so the tests track the server's data rather than fixed lists. The count and row
 * helpers find feed rows by adapter view type: type 5 rows carry the retry button, type 2 rows are
 * videos and type 1 rows are category footers.
 */
package com.tallebex.apk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static com.tallebex.apk.TestHosts.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.tallebex.apk.model.VideoGroup;
import com.tallebex.apk.view.AboutActivity;
import com.tallebex.apk.view.AccountActivity;
import com.tallebex.apk.view.MainActivity;
import com.tallebex.apk.view.SettingsActivity;
import com.tallebex.apk.view.WelcomeActivity;
import com.tallebex.stubserver.StubServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * Each test gets a fresh application and runs on the Robolectric main looper, which only advances
 * when waitFor idles it.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    /**
     * Base URL of the server, reset by hosts() before every test; post appends endpoint paths to
     * it, and the retry test reads the port from its last colon.
     */
    private String server;
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void hosts() {
        // Besides starting the server, TestHosts.start points every ApiConstants host at it, so
        // the app's own requests and post reach the same data.
        server = TestHosts.start();
    }

    @Test
    public void splashHandsTheServersGroupsToHome() throws Exception {
        WelcomeActivity splash = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        // getNextStartedActivity returns null until the splash has loaded its data and moved on,
        // so waitFor keeps idling the looper until an intent appears, for up to 15 s.
        Intent next = waitFor(() -> shadowOf(splash).getNextStartedActivity());

        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        TextView notice = splash.findViewById(R.id.tv_notice);
        // The notice text is filled in asynchronously and may land after the next activity is
        // started, so the test waits for non-empty text before comparing it.
        waitFor(() -> notice.getText().length() > 0);
        assertEquals(post("/api/v2/notice", "").getAsJsonObject("data").get("content").getAsString(), notice.getText().toString());
        List<String> expected = new ArrayList<>();
        // The handed-over groups begin with a Trending group and then follow the server's
        // categories in the order the endpoint returns them.
        expected.add("Trending");
        for (JsonElement group : post("/api/v2/category-video", "").getAsJsonArray("data")) {
            expected.add(group.getAsJsonObject().get("category").getAsString());
        }
        List<String> titles = new ArrayList<>();
        // Unchecked cast: the list is passed through the intent as a serializable extra.
        for (VideoGroup group : (List<VideoGroup>) next.getSerializableExtra("video_groups")) {
            titles.add(group.getTitle());
        }
        assertEquals(expected, titles);
    }

    @Test
    public void tryAgainLoadsTheFeedAndMorePagesACategory() throws Exception {
        // The splash handed over no groups, so the list offers "try again".
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent(app, MainActivity.class)).setup().get();
        RecyclerView list = main.findViewById(R.id.recycler_view);
        // With the server down, the first retry must fail and the screen must show the retry row
        // again.
        StubServer.stop();
        // The failed adapter is kept so the wait below can tell that a fresh adapter has replaced
        // it, rather than matching the original retry row.
        RecyclerView.Adapter failed = list.getAdapter();
        row(list, 5, 0).findViewById(R.id.button).performClick();
        waitFor(() -> list.getAdapter() != failed && list.getAdapter().getItemViewType(0) == 5);

        // Restarts the server on the port it had, so the app's configured URLs work again; a URL
        // ending in ":8080" gives port 8080.
        StubServer.start(Integer.parseInt(server.substring(server.lastIndexOf(':') + 1)));
        row(list, 5, 0).findViewById(R.id.button).performClick();
        // Expected video rows: every trend video plus every video in each category's data array,
        // because the feed shows all of them.
        int videos = post("/api/v2/trend", "").getAsJsonArray("data").size();
        for (JsonElement group : post("/api/v2/category-video", "").getAsJsonArray("data")) {
            videos += group.getAsJsonObject().getAsJsonArray("data").size();
        }
        // Copied into an effectively final local so the wait lambda can capture it.
        int loaded = videos;
        waitFor(() -> count(list, 2) == loaded);

        // "More+" of the first category (the second footer, after Trending's) appends the server's
        // next page of it, less the four videos the page repeats.
        JsonObject music = post("/api/v2/category-video", "").getAsJsonArray("data").get(0).getAsJsonObject();
        // Requests the category's next page with the same category_id and page_token the feed
        // holds; with a 20-video page, 16 rows are expected to be appended.
        int more = post("/api/v2/category", "category=" + music.get("category_id").getAsInt()
                + "&page_token=" + music.get("page_token").getAsString()).getAsJsonArray("data").size() - 4;
        // The second type 1 row is the first category's footer, because Trending's footer comes
        // first.
        row(list, 1, 1).findViewById(R.id.bt_load_more).performClick();
        waitFor(() -> count(list, 2) == loaded + more);

        // The footer offers "More+" again, and a second press asks the server for the next page,
        // which is empty: the footer then offers "Try Again".
        waitFor(() -> "More+".equals(footerText(list)));
        Thread.sleep(500); // "More+" ignores a click within 500 ms of the last (Utils.isFastClick)
        row(list, 1, 1).findViewById(R.id.bt_load_more).performClick();
        waitFor(() -> "Try Again".equals(footerText(list)));
        // The empty page adds no rows, so the count stays where the first "More+" left it.
        assertEquals(loaded + more, count(list, 2));
    }

    @Test
    public void eachDrawerItemStartsItsScreenOrIntent() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent(app, MainActivity.class)).setup().get();
        NavigationView nav = main.findViewById(R.id.nav_view);
        // Parallel arrays: for each drawer item, the expected activity class for in-app screens or
        // the intent action for implicit intents.
        int[] items = {R.id.nav_account, R.id.nav_like, R.id.nav_update, R.id.nav_settings, R.id.nav_share, R.id.nav_feedback, R.id.nav_about};
        String[] expected = {AccountActivity.class.getName(), Intent.ACTION_VIEW, Intent.ACTION_VIEW, SettingsActivity.class.getName(),
                Intent.ACTION_CHOOSER, Intent.ACTION_VIEW, AboutActivity.class.getName()};
        for (int i = 0; i < items.length; i++) {
            nav.getMenu().performIdentifierAction(items[i], 0);
            // Reading from the application's shadow also consumes the intent, so each pass of the
            // loop sees only the intent started by its own item.
            Intent started = waitFor(() -> shadowOf(app).getNextStartedActivity());
            // Explicit intents are compared by component class and implicit ones by action,
            // matching how the expected array mixes the two.
            assertEquals(expected[i], started.getComponent() != null ? started.getComponent().getClassName() : started.getAction());
        }
    }

    /**
     * Counts adapter positions whose view type matches, checking every item currently in the
     * adapter.
     */
    private static int count(RecyclerView list, int type) {
        int n = 0;
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            n += list.getAdapter().getItemViewType(i) == type ? 1 : 0;
        }
        return n;
    }

    /** The text of the first category's footer button, as laid out on screen. */
    private static String footerText(RecyclerView list) {
        // The cast is needed because row returns a plain View.
        return ((TextView) row(list, 1, 1).findViewById(R.id.bt_load_more)).getText().toString();
    }

    /** The row of the nth item of the given view type, scrolled into view. */
    private static View row(RecyclerView list, int type, int nth) {
        // Walks positions until nth + 1 matches have been seen; for type 1 and nth 1, the first
        // footer brings nth to 0 and the second to -1, which ends the loop with that second
        // footer's position.
        int position = -1;
        for (int i = 0; nth >= 0; i++) {
            if (list.getAdapter().getItemViewType(i) == type) {
                nth--;
                position = i;
            }
        }
        // A row far down the feed has no view holder until it is scrolled into view and laid out,
        // which waitFor lets the looper do.
        list.scrollToPosition(position);
        // Copied into an effectively final local for the lambda.
        int at = position;
        return waitFor(() -> list.findViewHolderForAdapterPosition(at)).itemView;
    }

    /**
     * Enabling output makes HttpURLConnection send a POST, with the form string as the body; an
     * empty form sends an empty body.
     */
    private JsonObject post(String path, String form) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(server + path).openConnection();
        connection.setDoOutput(true);
        try (OutputStream out = connection.getOutputStream()) {
            out.write(form.getBytes(StandardCharsets.UTF_8));
        }
        // The whole response is parsed as one JSON object; callers pick its "data" member.
        return JsonParser.parseReader(new InputStreamReader(connection.getInputStream(), StandardCharsets.UTF_8)).getAsJsonObject();
    }
}
