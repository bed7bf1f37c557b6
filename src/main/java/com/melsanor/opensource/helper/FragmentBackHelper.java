package com.melsanor.opensource.helper;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.melsanor.opensource.listener.OnFragmentBackListener;

import java.util.List;

/**
 * Hands a back press to the visible child fragments, topmost first, then pops the back stack.
 */
public class FragmentBackHelper {

    public static boolean handleBackPress(FragmentActivity activity) {
        return handleBackPress(activity.getSupportFragmentManager());
    }

    public static boolean handleBackPress(Fragment fragment) {
        return handleBackPress(fragment.getChildFragmentManager());
    }

    /**
     * True when a fragment consumed the press or a back stack entry was popped.
     */
    private static boolean handleBackPress(FragmentManager fragmentManager) {
        List<Fragment> fragments = fragmentManager.getFragments();
        // Checked from the last added fragment backwards; fragments that are hidden, detached or
        // not yet added are skipped.
        for (int i = fragments.size() - 1; i >= 0; i--) {
            Fragment child = fragments.get(i);
            if (child.isVisible() && child instanceof OnFragmentBackListener
                    && ((OnFragmentBackListener) child).onBackPressed()) {
                return true;
            }
        }
        if (fragmentManager.getBackStackEntryCount() > 0) {
            // The pop is asynchronous; the entry is gone only after the manager runs its pending
            // transactions.
            fragmentManager.popBackStack();
            return true;
        }
        // False leaves the press to the caller's default handling.
        return false;
    }
}
