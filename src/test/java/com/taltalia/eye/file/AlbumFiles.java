package com.taltalia.eye.file;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.SeekBar;

import com.alibaba.android.arouter.launcher.ARouter;
import com.taltalia.core.QvPlayerCore;
import com.taltalia.core.export.service.MainService;
import com.taltalia.eye.file.entity.MediaGridItem;
import com.taltalia.core.export.service.LocalFileManageService;
import com.taltalia.eye.file.ui.adapter.DropDeviceAdapter;
import com.taltalia.eye.file.ui.adapter.DropTypeAdapter;
import com.taltalia.eye.file.ui.presenter.PlayLocalVideoPresenterQv;
import com.taltalia.eye.file.ui.view.PhotoPagerActivity;
import com.taltalia.eye.file.ui.view.PlayLocalVideoActivityQv;
import com.taltalia.eye.play.AppSession;
import com.taltalia.eye.publico.common.AppVariate;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

/** Album files as the play jobs name them: <cid>_<yyyyMMddHHmmssSSS>.jpg / .mp4 (QvPlayerCoreApi). */
final class AlbumFiles {
    static String stamp(Calendar c) {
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
