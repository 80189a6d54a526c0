package com.taltalia.eye.publico.util;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.ColorMatrix;
import android.webkit.MimeTypeMap;
import android.widget.ImageView;

import com.taltalia.qvlib.util.QvTimeUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.Date;
import java.util.Locale;

public class Utils {
    public static boolean isNetworkAvailable(Context context) {
        return NetworkUtils.isNetworkAvailable(context);
    }

    /** Whether str is a whole number, optionally negative. */
    public static boolean isNumer(String str) {
        return str != null && str.matches("-?\\d+");
    }

    /** "yyyy-MM-dd HH:mm:ss" text of date. */
    public static String date2Str(Date date) {
        return QvTimeUtils.date2String(date);
    }

    public static String date2Str(Date date, String format) {
        return QvTimeUtils.date2String(date, format);
    }

    /** The date of "yyyy-MM-dd HH:mm:ss" text; null when it does not parse. */
    public static Date strToDate(String text) {
        return QvTimeUtils.string2Date(text);
    }

    public static Date strToDate(String text, String format) {
        return QvTimeUtils.string2Date(text, format);
    }

    private static String extension(String path) {
        int dot = path == null ? -1 : path.lastIndexOf('.');
        return dot < 0 ? "" : path.substring(dot + 1).toLowerCase(Locale.ENGLISH);
    }

    /** Whether the file name is that of a recording (mp4, avi and the like). */
    public static boolean isVideoFileUri(String path) {
        switch (extension(path)) {
            case "mp4": case "avi": case "3gp": case "mkv": case "mov": case "h264": case "h265":
                return true;
            default:
                return false;
        }
    }

    /** Whether the file name is that of a picture (jpg, png and the like). */
    public static boolean isImageFileUri(String path) {
        switch (extension(path)) {
            case "jpg": case "jpeg": case "png": case "bmp": case "gif": case "webp":
                return true;
            default:
                return false;
        }
    }

    /** The MIME type of the file by its extension; any type when unknown. */
    public static String getMimeType(String path) {
        String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension(path));
        if (type == null) type = isVideoFileUri(path) ? "video/*" : isImageFileUri(path) ? "image/*" : "*/*";
        return type;
    }

    /** Whether some installed app can handle the intent. */
    public static boolean hasApplication(Context context, Intent intent) {
        return !context.getPackageManager().queryIntentActivities(intent, 0).isEmpty();
    }

    public static boolean isContains(Integer[] values, int value) {
        if (values == null) return false;
        for (Integer v : values) {
            if (v != null && v == value) return true;
        }
        return false;
    }

    /** Shows the bitmap in the view, faded in when fadeIn. */
    public static void setImageBitmap(ImageView imageView, Bitmap bitmap, boolean fadeIn) {
        imageView.setImageBitmap(bitmap);
        if (fadeIn) {
            imageView.setAlpha(0f);
            imageView.animate().alpha(1f).setDuration(200).start();
        }
    }

    /** A colour matrix changing only the contrast: scale 1 + contrast about the middle grey. */
    public static ColorMatrix setContrastScaleOnly(float contrast) {
        float scale = contrast + 1f;
        float translate = (-0.5f * scale + 0.5f) * 255f;
        return new ColorMatrix(new float[]{
                scale, 0, 0, 0, translate,
                0, scale, 0, 0, translate,
                0, 0, scale, 0, translate,
                0, 0, 0, 1, 0});
    }

    public static boolean isWifiAvailable(Context context) {
        return NetworkUtils.isWifiConnected(context);
    }

    public static boolean isMobileAvailable(Context context) {
        return NetworkUtils.isMobileConnected(context);
    }

    /** Whether text is a JSON object or array. */
    public static boolean isJSON(String text) {
        if (text == null) return false;
        try {
            String t = text.trim();
            if (t.startsWith("[")) new JSONArray(t);
            else new JSONObject(t);
            return true;
        } catch (JSONException e) {
            return false;
        }
    }
}
