// Stand-in for com.huawei.hms.hmsscankit.RemoteView (Huawei ScanKit's camera scanner view, not
// served here): a plain stand-in. There is no camera here, so it shows a black view, follows the
// lifecycle calls, keeps the torch and pause state, and reports no code.
package com.huawei.hms.hmsscankit;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.widget.FrameLayout;

public class RemoteView extends FrameLayout {
    private final Rect boundingBox;
    private final int[] formats;
    private OnResultCallback callback;
    private boolean lightOn, scanning, started;

    private RemoteView(Context context, Rect boundingBox, int[] formats) {
        super(context);
        this.boundingBox = boundingBox;
        this.formats = formats;
        setBackgroundColor(Color.BLACK);
    }

    public void onCreate(Bundle savedInstanceState) {
        scanning = true;
    }

    public void onStart() {
        started = true;
    }

    public void onResume() {
    }

    public void onPause() {
        lightOn = false;
    }

    public void onStop() {
        started = false;
    }

    public void onDestroy() {
        callback = null;
    }

    /**
     * The callback is kept but never called in this stub; ScanKit's RemoteView calls it with the
     * codes the camera finds.
     */
    public void setOnResultCallback(OnResultCallback callback) {
        this.callback = callback;
    }

    public void pauseContinuouslyScan() {
        scanning = false;
    }

    public void resumeContinuouslyScan() {
        scanning = true;
    }

    /**
     * Only flips a flag here; ScanKit's RemoteView turns the camera torch on or off.
     */
    public void switchLight() {
        lightOn = !lightOn;
    }

    public boolean getLightStatus() {
        return lightOn;
    }

    public static class Builder {
        private Activity context;
        private Rect boundingBox;
        private int[] formats = {};

        public Builder setContext(Activity context) {
            this.context = context;
            return this;
        }

        public Builder setBoundingBox(Rect rect) {
            boundingBox = rect;
            return this;
        }

        public Builder setFormat(int format, int... moreFormats) {
            formats = new int[moreFormats.length + 1];
            formats[0] = format;
            System.arraycopy(moreFormats, 0, formats, 1, moreFormats.length);
            return this;
        }

        public RemoteView build() {
            return new RemoteView(context, boundingBox, formats);
        }
    }
}
