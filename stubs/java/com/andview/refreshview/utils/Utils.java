// Stand-in for com.andview.refreshview.utils.Utils (XRefreshView library, not served here): the
// screen-size helper the app calls.
package com.andview.refreshview.utils;

import android.content.Context;
import android.graphics.Point;
import android.util.DisplayMetrics;

public class Utils {
    /** The screen's size in pixels, width and height. */
    public static Point getScreenSize(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return new Point(dm.widthPixels, dm.heightPixels);
    }
}
