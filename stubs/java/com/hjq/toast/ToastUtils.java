// Stand-in for com.hjq.toast.ToastUtils (hjq Toast library, not served here): only the members the
// app calls. Shows plain android.widget.Toast on the main thread.
package com.hjq.toast;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

public final class ToastUtils {
    private static Application sApp;
    private static int sGravity = -1, sX, sY;
    private static Toast sToast;

    private ToastUtils() {}

    public static void init(Application application) {
        sApp = application;
    }

    public static void setGravity(int gravity, int xOffset, int yOffset) {
        sGravity = gravity;
        sX = xOffset;
        sY = yOffset;
    }

    public static void show(int id) {
        if (sApp == null) return;
        CharSequence text;
        try {
            text = sApp.getResources().getText(id);
        } catch (Exception e) {
            text = String.valueOf(id);
        }
        show(text);
    }

    public static void show(Object object) {
        show(object != null ? object.toString() : "null");
    }

    public static void show(final CharSequence text) {
        if (sApp == null || text == null || text.length() == 0) return;
        Runnable r = () -> {
            if (sToast != null) sToast.cancel();
            sToast = Toast.makeText(sApp, text, text.length() > 20 ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
            // Gravity may not show: Toast.setGravity has no effect on plain text toasts for apps
            // targeting newer Android releases, whereas the library draws its own toast view.
            if (sGravity != -1) sToast.setGravity(sGravity, sX, sY);
            sToast.show();
        };
        if (Looper.myLooper() == Looper.getMainLooper()) r.run();
        else new Handler(Looper.getMainLooper()).post(r);
    }
}
