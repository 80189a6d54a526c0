package com.taltalia.eye.publico.util;

import com.taltalia.qvlib.util.QvToastUtil;

/** Short and long toasts. */
public class ToastUtils {
    public static void showS(String text) {
        QvToastUtil.showS(text);
    }

    public static void showL(String text) {
        QvToastUtil.showL(text);
    }

    /** Short toast of a string resource. */
    public static void showS(int resId) {
        QvToastUtil.showS(resId);
    }

    /** Long toast of a string resource. */
    public static void showL(int resId) {
        QvToastUtil.showL(resId);
    }
}
