// Stand-in for com.gyf.immersionbar.ImmersionBar (ImmersionBar library, not served here): the fluent
// calls the app makes; init() applies them to the Activity's window (bar colours, light status bar
// icons, soft input mode; a transparent bar lets the content draw under the bars).
package com.gyf.immersionbar;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.Window;

public class ImmersionBar {
    private static final int LAYOUT_FLAGS = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION;
    private final Activity activity;
    private Integer statusBarColor, navigationBarColor, keyboardMode;
    private boolean drawUnderBars, darkFont;

    private ImmersionBar(Activity activity) {
        this.activity = activity;
    }

    public static ImmersionBar with(Activity activity) {
        // Gives a fresh builder on each call, whereas the library reuses one instance for each
        // Activity.
        return new ImmersionBar(activity);
    }

    public ImmersionBar transparentBar() {
        statusBarColor = Color.TRANSPARENT;
        navigationBarColor = Color.TRANSPARENT;
        drawUnderBars = true;
        return this;
    }

    public ImmersionBar statusBarColor(int colorRes) {
        statusBarColor = activity.getResources().getColor(colorRes);
        drawUnderBars = false;
        return this;
    }

    public ImmersionBar navigationBarColor(int colorRes) {
        navigationBarColor = activity.getResources().getColor(colorRes);
        drawUnderBars = false;
        return this;
    }

    /**
     * The statusAlpha argument is ignored here, whereas the library uses it to darken the status
     * bar on systems that cannot show dark status bar icons.
     */
    public ImmersionBar statusBarDarkFont(boolean isDarkFont, float statusAlpha) {
        darkFont = isDarkFont;
        return this;
    }

    public ImmersionBar keyboardMode(int mode) {
        keyboardMode = mode;
        return this;
    }

    public void init() {
        Window window = activity.getWindow();
        if (window == null) return;
        if (statusBarColor != null) window.setStatusBarColor(statusBarColor);
        if (navigationBarColor != null) window.setNavigationBarColor(navigationBarColor);
        if (keyboardMode != null) window.setSoftInputMode(keyboardMode);
        View decor = window.getDecorView();
        int flags = decor.getSystemUiVisibility();
        flags = drawUnderBars ? flags | LAYOUT_FLAGS : flags & ~LAYOUT_FLAGS;
        flags = darkFont ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        decor.setSystemUiVisibility(flags);
    }
}
