package com.taltalia.eye.publico.util;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.io.File;

/** Loads local pictures into views through Glide. */
public class ImageLoaderUtils {
    /** A centre-cropped thumbnail of the picture (or the first frame of the video) at path. */
    public static void loadThumb(Context context, String path, ImageView imageView) {
        Glide.with(context).load(new File(path)).centerCrop().into(imageView);
    }
}
