/*
 * Builds the directory strings where video, image and thumbnail files are stored, choosing the
 * location by the running Android API level. Below API 29 (Android 10, Q), video and image paths
 * sit under the SD card path in a folder named by the app_name string resource. On exactly API 29
 * they use the app's external Movies or Pictures directory, and above it they use QvSystemUtil's
 * internal file path. The context comes from SdkBaseUtil, and subclasses still supply the
 * error-message and language members.
 */
package com.taltalia.eye.sdk.base.processor;

import android.content.Context;
import android.os.Build;
import android.os.Environment;

import androidx.annotation.NonNull;

import com.taltalia.core.R;
import com.taltalia.eye.sdk.base.util.SdkBaseUtil;
import com.taltalia.qvlib.util.QvSystemUtil;

import java.io.File;

public abstract class BaseSdkProcessor implements IBaseSdkProcessor {
    @NonNull
    @Override
    public String getVideoPath() {
        // Three cases (below 29, exactly 29, above 29), and each result ends with a separator; for
        // example, on API 28 the result is the SD card path plus the app name plus "/video/".
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            return QvSystemUtil.getSdCardPath() + getAppContext().getString(R.string.app_name) + "/video/";
        } else if (Build.VERSION.SDK_INT == Build.VERSION_CODES.Q) {
            return getAppContext().getExternalFilesDir(Environment.DIRECTORY_MOVIES) + File.separator;
        } else {
            return QvSystemUtil.getInternalFilePath(getAppContext()) + "video" + File.separator;
        }
    }

    @NonNull
    @Override
    public String getAlbumPath() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            return QvSystemUtil.getSdCardPath() + getAppContext().getString(R.string.app_name) + "/image/";
        } else if (Build.VERSION.SDK_INT == Build.VERSION_CODES.Q) {
            return getAppContext().getExternalFilesDir(Environment.DIRECTORY_PICTURES) + File.separator;
        } else {
            return QvSystemUtil.getInternalFilePath(getAppContext()) + "image" + File.separator;
        }
    }

    /**
     * Protected, so a subclass can take its context from elsewhere; all three path getters go
     * through it.
     */
    protected Context getAppContext() {
        return SdkBaseUtil.getAppContext();
    }

    @NonNull
    @Override
    public String getThumbnailPath() {
        // Only two cases here: below API 29 falls into the same internal path as above 29, unlike
        // the video and album paths. The folder name starts with a dot in both branches.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.Q) {
            return getAppContext().getExternalFilesDir(Environment.DIRECTORY_PICTURES) + "/.thumbnail/";
        } else {
            return QvSystemUtil.getInternalFilePath(getAppContext()) + ".thumbnail" + File.separator;
        }
    }
}
