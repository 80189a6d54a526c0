/*
 * Creates the files and view lookups that the album tests need. stamp formats a time as the
 * millisecond part of a file name. picture writes a small JPEG, and recording writes a minimal MP4
 * whose header carries a chosen length. Both writers create the parent folders first and return
 * the file they were given, and find searches a view tree.
 */
package com.taltalia.eye.file;

import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/** Album files as the play jobs name them: <cid>_<yyyyMMddHHmmssSSS>.jpg / .mp4 (QvPlayerCoreApi). */
final class AlbumFiles {
    static String stamp(Calendar c) {
        // A new formatter is built on each call. Locale.ENGLISH keeps the digits ASCII whatever
        // the default locale is.
        return new SimpleDateFormat("yyyyMMddHHmmssSSS", Locale.ENGLISH).format(c.getTime());
    }

    static File picture(File f) throws Exception {
        f.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(f)) {
            Bitmap.createBitmap(16, 9, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 80, out);
        }
        return f;
    }

    /** An MP4 of the given length: ftyp, then moov holding a version-0 mvhd (time scale 1000). */
    static File recording(File f, int seconds) throws Exception {
        f.getParentFile().mkdirs();
        try (DataOutputStream out = new DataOutputStream(new FileOutputStream(f))) {
            // Each box size includes its own 8-byte header: ftyp is 4+4+4+4+8 = 24, mvhd is 8 plus
            // five 4-byte fields plus 80 bytes = 108, and moov is 8 + 108 = 116.
            out.writeInt(24);
            out.writeBytes("ftypisom");
            out.writeInt(0x200);
            out.writeBytes("isommp41");
            out.writeInt(116);
            out.writeBytes("moov");
            out.writeInt(108);
            out.writeBytes("mvhd");
            long t = System.currentTimeMillis() / 1000 + 2082844800L;
            out.writeInt(0);
            out.writeInt((int) t);
            out.writeInt((int) t);
            out.writeInt(1000);
            // The duration is counted in the 1000-per-second scale written just above, so 60
            // seconds becomes 60000.
            out.writeInt(seconds * 1000);
            out.write(new byte[80]);
        }
        return f;
    }

    interface Match<T> {
        boolean test(T v);
    }

    @SuppressWarnings("unchecked")
    static <T extends View> T find(View v, Class<T> type, Match<T> match) {
        // The search is depth-first with each parent checked before its children. The first match
        // wins, and null comes back if no view matches.
        if (type.isInstance(v) && match.test((T) v)) return (T) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                T found = find(((ViewGroup) v).getChildAt(i), type, match);
                if (found != null) return found;
            }
        }
        return null;
    }
}
