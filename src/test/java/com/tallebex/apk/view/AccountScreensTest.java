/*
 * Robolectric tests of the account, settings, folder picker and about screens. Each test builds
 * its screen, acts on it with clicks, results or menu items, idles the main looper so posted work
 * runs, and checks views, saved preferences through SPUtil, created folders or the intent that was
 * started. The two folder picker tests share the downloadFolder helper, which grants storage
 * access and saves a temporary "Movies" folder as the download path so the picker opens there.
 */
package com.tallebex.apk.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.content.Intent;
import android.view.Menu;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;
import com.melsanor.downloadhelper.DownloadConstants;
import com.melsanor.opensource.utils.SPUtil;
import com.tallebex.apk.R;
import com.tallebex.apk.constants.ConfigConstants;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;

/**
 * J15 account, J16 settings, J17 folder picker, J18 about: each through its screen.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountScreensTest {
    /**
     * A fresh temporary folder for each test, deleted afterwards, so folders created by one test
     * cannot affect another.
     */
    @Rule
    public TemporaryFolder storage = new TemporaryFolder();

    @Test
    public void signInShowsTheChosenAccountAndSignOutHidesIt() {
        // Registers a Google-type account with the shadow AccountManager before the screen starts.
        shadowOf(AccountManager.get(RuntimeEnvironment.getApplication())).addAccount(new Account("kim@example.com", "com.google"));
        Activity activity = Robolectric.setupActivity(AccountActivity.class);
        View login = activity.findViewById(R.id.login_button);
        login.performClick();
        // Sign-in starts a picker for a result; its intent is kept so the result can be answered
        // for it.
        Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
        // Answers the picker as the system would, with RESULT_OK and the chosen account name.
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK,
                new Intent().putExtra(AccountManager.KEY_ACCOUNT_NAME, "kim@example.com"));
        // Runs the work the result posted to the main looper before the views are checked.
        ShadowLooper.idleMainLooper();
        assertEquals("kim@example.com", ((TextView) activity.findViewById(R.id.user_name)).getText().toString());
        assertEquals(View.GONE, login.getVisibility());

        activity.findViewById(R.id.logout_button).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(View.GONE, activity.findViewById(R.id.user_info).getVisibility());
        assertEquals(View.VISIBLE, login.getVisibility());

        Menu menu = ((NavigationView) activity.findViewById(R.id.account_nav_view)).getMenu();
        menu.performIdentifierAction(R.id.nav_later, 0);
        ShadowLooper.idleMainLooper();
        assertEquals(WatchLaterActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void settingsChangeTheThreadCountAndOpenTheFolderPicker() {
        Activity activity = Robolectric.setupActivity(SettingsActivity.class);
        Spinner threads = activity.findViewById(R.id.thread_number);
        // Spinner position 2 stands for 3 threads: the assertions expect position + 1.
        threads.setSelection(2);
        ShadowLooper.idleMainLooper();
        assertEquals(3, DownloadConstants.THREAD_COUNT_DOWNLOAD);
        // Reads the saved count with 0 as the default, so a missing value fails the check.
        assertEquals(3, SPUtil.getInstance().get(ConfigConstants.THREAD_NUMBER, 0));

        activity.findViewById(R.id.download_path).performClick();
        assertEquals(FileBrowserActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void folderPickerCreatesAFolderAndSelectsIt() throws Exception {
        File start = downloadFolder();
        FragmentActivity activity = Robolectric.setupActivity(FileBrowserActivity.class);
        ShadowLooper.idleMainLooper();

        // Calls the options handler with a RoboMenuItem rather than going through a real menu.
        activity.onOptionsItemSelected(new RoboMenuItem(R.id.new_folder));
        ShadowLooper.idleMainLooper();
        // The new folder dialog is the fragment tagged "new_folder".
        View dialog = activity.getSupportFragmentManager().findFragmentByTag("new_folder").getView();
        ((EditText) dialog.findViewById(R.id.et_file_name)).setText("Clips");
        dialog.findViewById(R.id.bt_confirm).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(new File(start, "Clips").isDirectory());
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        // After the new folder is created the list holds two rows, and the new folder is at
        // position 1.
        assertEquals(2, list.getAdapter().getItemCount());

        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        ShadowLooper.idleMainLooper();
        activity.findViewById(R.id.bt_select).performClick();
        // Selecting saves the folder's absolute path as the download path and finishes the picker.
        assertEquals(new File(start, "Clips").getAbsolutePath(), SPUtil.getInstance().get(ConfigConstants.DOWNLOAD_PATH, ""));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aboutShowsTheVersionAndItsLinksStartIntents() {
        Activity activity = Robolectric.setupActivity(AboutActivity.class);
        // The about text ends with the app's version name.
        assertTrue(((TextView) activity.findViewById(R.id.text_view)).getText().toString().endsWith("1.2.6"));
        activity.findViewById(R.id.privacy).performClick();
        // The link is started through the application, so it is read from the application's
        // shadow.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertTrue(intent.getDataString().endsWith("privacy-policy.html"));
    }

    @Test
    public void theNewFolderDialogKeepsItsFolderWhenTheScreenIsRecreated() throws Exception {
        File start = downloadFolder();
        ActivityController<FileBrowserActivity> controller = Robolectric.buildActivity(FileBrowserActivity.class).setup();
        controller.get().onOptionsItemSelected(new RoboMenuItem(R.id.new_folder));
        ShadowLooper.idleMainLooper();

        // Recreating destroys and rebuilds the activity; the dialog fragment is restored under the
        // same tag and must still create its folder in the start folder.
        controller.recreate();
        ShadowLooper.idleMainLooper();
        View dialog = controller.get().getSupportFragmentManager().findFragmentByTag("new_folder").getView();
        ((EditText) dialog.findViewById(R.id.et_file_name)).setText("Clips");
        dialog.findViewById(R.id.bt_confirm).performClick();
        assertTrue(new File(start, "Clips").isDirectory());
    }

    /** A "Movies" folder, saved as the download path, with storage access granted. */
    private File downloadFolder() throws Exception {
        // Storage permissions are granted first, then a temporary "Movies" folder is saved as the
        // download path so the picker opens in it.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        File start = storage.newFolder("Movies");
        SPUtil.getInstance().put(ConfigConstants.DOWNLOAD_PATH, start.getAbsolutePath());
        return start;
    }
}
