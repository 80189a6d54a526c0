/*
 * Checks runtime permissions and asks for the missing ones through a headless fragment. The public
 * entry points pick permission sets and go through request. request answers at once when nothing
 * is missing or the context cannot host a fragment; otherwise it adds a PermissionFragment that
 * asks the system, forwards the result to the RequestPermission callback and then removes itself.
 * The CheckCallBack forms wrap request, report only success, and show the settings dialog after a
 * permanent denial, but only once init has supplied the dialog's string resources.
 */
package com.taltalia.qvlib.util;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Runtime permissions: runs the callback at once when the permissions are granted, else asks
 * (through a small headless fragment of the activity) and answers with the user's choice.
 */
public class QvPermissionUtils {
    /**
     * String resource ids set by init. 0 means unset, and the dialog then shows no title or
     * message and English button labels.
     */
    private static int titleRes, messageRes, resumeRes, cancelRes, settingRes;

    public interface CheckCallBack {
        void onRequestSuccess();
    }

    public interface RequestPermission {
        void onRequestPermissionSuccess();

        void onRequestPermissionFailure(List<String> permissions);

        void onRequestPermissionFailureWithNeverAskAgain(List<String> permissions);
    }

    public interface DialogCallBack {
        void onResume();
    }

    public static void init(int title, int message, int resume, int cancel, int setting) {
        titleRes = title;
        messageRes = message;
        resumeRes = resume;
        cancelRes = cancel;
        settingRes = setting;
    }

    private static String[] storage() {
        // From Android 10 (Q) on, no storage permission is asked, so the empty list makes request
        // report success straight away.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q ? new String[0]
                : new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
    }

    public static void externalStorage(Context context, CheckCallBack callBack) {
        check(context, callBack, storage());
    }

    public static void externalStorage(Context context, RequestPermission request) {
        request(context, request, storage());
    }

    public static void launchCamera(Context context, CheckCallBack callBack) {
        check(context, callBack, Manifest.permission.CAMERA);
    }

    public static void recordAudio(Context context, CheckCallBack callBack) {
        check(context, callBack, Manifest.permission.RECORD_AUDIO);
    }

    public static void readPhoneState(Context context, RequestPermission request) {
        request(context, request, Manifest.permission.READ_PHONE_STATE);
    }

    /**
     * Explains that a permission is missing: "setting" opens the app's system settings, "resume"
     * runs the callback (to ask again).
     */
    public static AlertDialog showSettingDialog2(Context context, DialogCallBack callBack) {
        // Not cancellable: the user leaves only through one of the three buttons, and Cancel just
        // closes it.
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setTitle(titleRes != 0 ? context.getString(titleRes) : null)
                .setMessage(messageRes != 0 ? context.getString(messageRes) : null)
                .setCancelable(false)
                .setPositiveButton(settingRes != 0 ? context.getString(settingRes) : "Settings", (d, w) -> {
                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                            Uri.fromParts("package", context.getPackageName(), null));
                    // Needed because context may be something other than an activity.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                })
                .setNeutralButton(resumeRes != 0 ? context.getString(resumeRes) : "Retry", (d, w) -> {
                    if (callBack != null) callBack.onResume();
                })
                .setNegativeButton(cancelRes != 0 ? context.getString(cancelRes) : "Cancel", null)
                .create();
        dialog.show();
        return dialog;
    }

    private static void check(Context context, CheckCallBack callBack, String... permissions) {
        request(context, new RequestPermission() {
            @Override
            public void onRequestPermissionSuccess() {
                if (callBack != null) callBack.onRequestSuccess();
            }

            @Override
            public void onRequestPermissionFailure(List<String> denied) {
            }

            @Override
            public void onRequestPermissionFailureWithNeverAskAgain(List<String> denied) {
                // A plain denial is ignored; only a permanent denial shows the settings dialog,
                // and only if init set a title. Its retry button does nothing here because no
                // callback is passed.
                if (titleRes != 0) showSettingDialog2(context, null);
            }
        }, permissions);
    }

    private static void request(Context context, RequestPermission request, String... permissions) {
        List<String> denied = new ArrayList<>();
        for (String p : permissions) {
            // Only the permissions not yet granted are asked for and reported.
            if (ContextCompat.checkSelfPermission(context, p) != PackageManager.PERMISSION_GRANTED) denied.add(p);
        }
        if (denied.isEmpty()) {
            request.onRequestPermissionSuccess();
        } else if (context instanceof FragmentActivity) {
            PermissionFragment fragment = new PermissionFragment();
            // Handed over through fields, not arguments, so a fragment that the system recreates
            // has neither of them.
            fragment.permissions = denied.toArray(new String[0]);
            fragment.request = request;
            ((FragmentActivity) context).getSupportFragmentManager().beginTransaction().add(fragment, "qv_permission").commitAllowingStateLoss();
        } else {
            // Without a FragmentActivity nothing is asked; the caller gets a failure with the
            // missing permissions.
            request.onRequestPermissionFailure(denied);
        }
    }

    /**
     * Invisible fragment that lives for one request only: it asks in onCreate and removes itself
     * once the answer arrives.
     */
    public static class PermissionFragment extends Fragment {
        String[] permissions;
        RequestPermission request;

        @Override
        public void onCreate(android.os.Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // A recreated fragment has lost its permissions and callback, so it removes itself
            // without asking or answering.
            if (permissions == null) {
                getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
                return;
            }
            // Request code 1 is not checked in the result, because each fragment handles only its
            // own request.
            requestPermissions(permissions, 1);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] perms, int[] results) {
            List<String> denied = new ArrayList<>();
            boolean never = false;
            // An empty result means the request was interrupted, so every permission that was
            // asked for is counted as denied.
            if (results.length == 0) {
                for (String p : permissions) denied.add(p);
            }
            for (int i = 0; i < perms.length; i++) {
                if (results[i] != PackageManager.PERMISSION_GRANTED) {
                    denied.add(perms[i]);
                    // After a denial, having no rationale to show means the user chose not to be
                    // asked again or a policy forbids it. One such permission sends the whole list
                    // to the never-ask callback.
                    never |= !shouldShowRequestPermissionRationale(perms[i]);
                }
            }
            if (denied.isEmpty()) request.onRequestPermissionSuccess();
            else if (never) request.onRequestPermissionFailureWithNeverAskAgain(denied);
            else request.onRequestPermissionFailure(denied);
            // Removed after answering, so a later request adds a fresh fragment.
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }
    }
}
