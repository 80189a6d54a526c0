package com.taltalia.qvlib.util;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.List;

/**
 * Offers the back key to the visible fragments first: a fragment implementing
 * HandleBackInterface that returns true has used it.
 */
public class QvHandleBackUtil {
    public interface HandleBackInterface {
        boolean onBackPressed();
    }

    public static boolean handleBackPress(FragmentActivity activity) {
        return activity != null && handle(activity.getSupportFragmentManager().getFragments());
    }

    private static boolean handle(List<Fragment> fragments) {
        for (int i = fragments.size() - 1; i >= 0; i--) {
            Fragment f = fragments.get(i);
            if (f == null || !f.isVisible()) continue;
            if (handle(f.getChildFragmentManager().getFragments())) return true;
            if (f instanceof HandleBackInterface && ((HandleBackInterface) f).onBackPressed()) return true;
        }
        return false;
    }
}
