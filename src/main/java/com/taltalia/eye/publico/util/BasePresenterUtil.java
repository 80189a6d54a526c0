package com.taltalia.eye.publico.util;

import android.app.Activity;
import android.text.TextUtils;

import com.taltalia.eye.sdk.qv.util.QvSdkErrorUtil;

/** Texts the presenters show for their errors. */
public class BasePresenterUtil {
    /** The error's own extended message when it has one, else the text of its result code. */
    public static String getShowMsg(Activity activity, EmitterUtils.ExtError e) {
        if (!TextUtils.isEmpty(e.getExtMsg())) return e.getExtMsg();
        return QvSdkErrorUtil.getSdkResult(e.getResult());
    }
}
