/*
 * Maps raw sensor degrees to one of three screen orientations and asks the activity to take it. It
 * remembers the last orientation, so it asks again only on a change.
 */
package com.taltalia.eye.publico.util;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.provider.Settings;
import android.view.OrientationEventListener;

/**
 * Turns the activity to the way the device is held (portrait, landscape or reverse landscape)
 * while the system's auto-rotate is on.
 */
public class OrientationEventListenerImp extends OrientationEventListener {
    private final Activity activity;
    private int lastOrientation = -1;

    public OrientationEventListenerImp(Activity activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    public void onOrientationChanged(int degrees) {
        if (degrees == ORIENTATION_UNKNOWN || activity == null || activity.isFinishing()) return;
        int orientation;
        // Readings in the gaps between bands, such as 45 or 150, return early and keep the last
        // orientation; 90 gives reverse landscape and 270 gives landscape.
        if (degrees > 330 || degrees < 30) orientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
        else if (degrees > 60 && degrees < 120) orientation = ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE;
        else if (degrees > 240 && degrees < 300) orientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
        else return;
        if (orientation == lastOrientation) return;
        // Stored before the auto-rotate check, so a turn made while auto-rotate is off is not
        // applied later unless the device turns again.
        lastOrientation = orientation;
        boolean autoRotate = Settings.System.getInt(activity.getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, 0) == 1;
        if (autoRotate) activity.setRequestedOrientation(orientation);
    }
}
