/*
 * Copies a local picture or video file into the shared MediaStore collections so it appears in the
 * gallery. A public entry point first inserts a row through insertFileIntoMediaStore. The private
 * SaveFile then opens the new item for writing and streams the source into it with copy. If the
 * source can't be opened or the copy fails, the row is deleted again. The album name set by
 * setPath is static state, read at insert time and only applied on Android 10 and later.
 */
package com.taltalia.publico.utils;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class QvMediaStoreUtil {

    /**
     * Null means no RELATIVE_PATH is written, so MediaStore chooses the folder.
     */
    private static String path;

    /**
     * The album folder (under Pictures/ and Movies/) that saved files go to.
     */
    public static void setPath(String albumName) {
        path = albumName;
    }

    /**
     * Saves a picture or a video (by the file's extension) to the gallery.
     */
    public static boolean SaveFile(Context context, File srcFile) {
        if (srcFile == null) return false;
        String name = srcFile.getName().toLowerCase();
        // Only these three extensions count as video; any other name, such as .png, takes the
        // picture path and is labelled image/jpeg.
        boolean isVideo = name.endsWith(".mp4") || name.endsWith(".avi") || name.endsWith(".h264");
        return isVideo ? SaveVideoFile(context, srcFile) : SavePictureFile(context, srcFile);
    }

    public static boolean SavePictureFile(Context context, File srcFile) {
        if(srcFile == null) return false;
        // A null Uri from a failed insert makes SaveFile return false.
        return SaveFile(context, srcFile, insertFileIntoMediaStore(context, srcFile, true));
    }

    public static boolean SaveVideoFile(Context context, File srcFile) {
        if(srcFile == null) return false;
        return SaveFile(context, srcFile, insertFileIntoMediaStore(context, srcFile, false));
    }

    private static boolean SaveFile(Context context, File srcFile, Uri savedMediaUrl) {
        if (savedMediaUrl == null) {
            LogUtil.e("url is null");
            return false;
        }
        LogUtil.i("SaveFile: " + srcFile.getName());
        ContentResolver resolver = context.getContentResolver();
        ParcelFileDescriptor parcelFileDescriptor = null;
        try {
            // A FileNotFoundException leaves the descriptor null, which ends the save below.
            parcelFileDescriptor = resolver.openFileDescriptor(savedMediaUrl, "w");
        } catch (FileNotFoundException e) {
            LogUtil.printStackTrace(e);
        }
        if (parcelFileDescriptor == null) {
            LogUtil.e("parcelFileDescriptor is null");
            return false;
        }

        FileOutputStream fileOutputStream = new FileOutputStream(parcelFileDescriptor.getFileDescriptor());
        FileInputStream fileInputStream;
        try {
            fileInputStream = new FileInputStream(srcFile);
        } catch (FileNotFoundException e) {
            LogUtil.e(e.toString());
            try {
                fileOutputStream.close();
            } catch (IOException ioE) {
                LogUtil.e(ioE.toString());
            }
            try {
                parcelFileDescriptor.close();
            } catch (IOException ioE) {
                LogUtil.e(ioE.toString());
            }
            // Removes the empty row inserted before the copy, so the gallery gets no blank entry.
            resolver.delete(savedMediaUrl, null, null);
            return false;
        }

        boolean copied = false;

        try {
            copy(fileInputStream, fileOutputStream);
            copied = true;
        } catch (IOException e) {
            LogUtil.e(e.toString());
            // The finally block still runs before this return, closing the streams and deleting
            // the row.
            return false;
        } finally {
            try {
                fileOutputStream.close();
            } catch (IOException e) {
                LogUtil.e(e.toString());
            }

            try {
                fileInputStream.close();
            } catch (IOException e) {
                LogUtil.e(e.toString());
            }

            try {
                parcelFileDescriptor.close();
            } catch (IOException e) {
                LogUtil.e(e.toString());
            }

            // copied stays false only when copy threw, so a finished copy is never deleted.
            if (!copied) {
                resolver.delete(savedMediaUrl, null, null);
            }
        }

        return true;
    }

    private static Uri insertFileIntoMediaStore(Context context, File saveFile, boolean isPic) {
        Uri uri = null;
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, saveFile.getName());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // DATE_TAKEN (milliseconds from lastModified) and RELATIVE_PATH are only written on
            // Android 10 (Q) and later; older devices get only name and MIME type.
            values.put(MediaStore.MediaColumns.DATE_TAKEN, saveFile.lastModified());
            if (path != null) {
                // Example: setPath("Cam") gives Pictures/Cam for pictures or Movies/Cam for
                // videos.
                values.put(MediaStore.MediaColumns.RELATIVE_PATH, (isPic ? "Pictures/" : "Movies/") + path);
            }
        }

        if (isPic) {
            values.put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg");
        } else {
            values.put(MediaStore.MediaColumns.MIME_TYPE, "video/mp4");
        }

        try {
            Uri mUri = context.getContentResolver().insert(
                    isPic ? MediaStore.Images.Media.EXTERNAL_CONTENT_URI : MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                    values);
            // Any exception from insert is logged, and the method returns null.
            return mUri;
        } catch (Exception e) {
            uri = null;
            LogUtil.printStackTrace(e);
        }
        return uri;
    }

    private static void copy(InputStream in, OutputStream out) throws IOException {
        final byte[] buffer = new byte[4 * 1024];
        int byteCount;
        // Reads in 4 KiB chunks until read returns -1, writing only byteCount bytes of the last
        // partial chunk.
        while ((byteCount = in.read(buffer)) != -1){
            out.write(buffer, 0, byteCount);
        }
        out.flush();
    }
}
