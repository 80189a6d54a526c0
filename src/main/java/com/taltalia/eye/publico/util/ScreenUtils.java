/*
 * Sizes come from the context's display metrics, which follow the current orientation, while the
 * long and short sides prefer values kept in SpUtil and fall back to the display. Orientation
 * queries read the resource configuration, and the setters ask the activity for a fixed
 * orientation.
 */
package com.taltalia.eye.publico.util;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;

import java.util.Locale;

/** Screen size, orientation and layout direction. */
public class ScreenUtils {
    /** Last system-UI visibility flags seen by a screen (navigation bar state). */
    public static int VIRTUAL_NAVIGATION_BAR_STATE = 0;

    private static DisplayMetrics metrics(Context context) {
        return context.getResources().getDisplayMetrics();
    }

    public static int getScreenWidth(Context context) {
        // Width in the current orientation, so it swaps with the height when the screen turns: a
        // 1080 by 2340 display gives 1080 held upright and 2340 on its side.
        return metrics(context).widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return metrics(context).heightPixels;
    }

    public static int getScreenW(Context context) {
        return getScreenWidth(context);
    }

    public static int getScreenH(Context context) {
        return getScreenHeight(context);
    }

    /** Width of one page of the play grid: the screen width. */
    public static int getScreenPointWidth(Context context) {
        return getScreenWidth(context);
    }

    /** The long side measured at start (SpUtil), else the display's. */
    public static int getScreenLongSideLength(Context context) {
        int stored = SpUtil.getInstance().getScreenLongSideLength();
        // A stored value of 0 or less counts as not measured; the larger of the current width and
        // height is then used, which does not depend on orientation.
        return stored > 0 ? stored : Math.max(getScreenWidth(context), getScreenHeight(context));
    }

    public static int getScreenShortSideLength(Context context) {
        int stored = SpUtil.getInstance().getScreenShortSideLength();
        return stored > 0 ? stored : Math.min(getScreenWidth(context), getScreenHeight(context));
    }

    public static boolean isPortrait(Context context) {
        // Any orientation other than landscape, undefined included, counts as portrait, so
        // isPortrait and isLandscape always give opposite answers.
        return context.getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE;
    }

    public static boolean isLandscape(Context context) {
        return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    public static void setLandscape(Activity activity) {
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
    }

    public static void setPortrait(Activity activity) {
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    /** Whether the current locale writes right to left. */
    public static boolean isRTL() {
        return TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL;
    }

    /** Whether the raw screen point (x, y) lies inside view. */
    public static boolean isTouchPointInView(View view, int x, int y) {
        if (view == null) {
            return false;
        }
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        // Both the rectangle and the point are in screen coordinates, so x and y must be raw
        // values such as MotionEvent.getRawX rather than view-relative ones; Rect.contains leaves
        // out the right and bottom edges.
        Rect rect = new Rect(location[0], location[1], location[0] + view.getWidth(), location[1] + view.getHeight());
        return rect.contains(x, y);
    }
}
