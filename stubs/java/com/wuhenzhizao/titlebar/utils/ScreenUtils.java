// Stand-in for com.wuhenzhizao.titlebar.utils.ScreenUtils (wuhenzhizao titlebar library, not served
// here): the unit conversion the app calls.
package com.wuhenzhizao.titlebar.utils;

import android.content.Context;

public class ScreenUtils {
    public static int dp2PxInt(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
