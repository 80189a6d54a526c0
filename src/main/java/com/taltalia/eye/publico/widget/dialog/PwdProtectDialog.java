/*
 * A plain Dialog subclass that only forwards its two constructors to Dialog, adding no views,
 * state or behavior.
 */
package com.taltalia.eye.publico.widget.dialog;

import android.app.Dialog;
import android.content.Context;

import androidx.annotation.NonNull;

public class PwdProtectDialog extends Dialog {

    public PwdProtectDialog(@NonNull Context context) {
        super(context);
    }

    public PwdProtectDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }


}
