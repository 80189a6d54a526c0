/*
 * A password field whose end icon toggles between hidden and visible characters. init runs after
 * the parent's attribute handling, so password mode and the icon are forced whatever the XML says.
 * Each click flips isShowPassword, then updates the input type and the icon to match.
 */
package com.taltalia.eye.publico.widget;

import android.content.Context;
import android.text.InputType;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import com.taltalia.core.R;

public class MyPasswordEditView extends MyCheckEditView {

    /**
     * Starts false to match setPasswordMode(true) in init. Calling setPasswordVisible directly
     * does not update it, so the next click flips from this flag's value.
     */
    private boolean isShowPassword = false;

    public MyPasswordEditView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MyPasswordEditView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        setEndIcon(R.drawable.publico_btn_show_password);
        setPasswordMode(true);
        setEndClickListener(v -> {
            isShowPassword = !isShowPassword;
            setPasswordVisible(isShowPassword);
            setEndIcon(isShowPassword ? R.drawable.publico_btn_show_password_pre : R.drawable.publico_btn_show_password);
        });
    }

    public void setPasswordVisible(boolean visible) {
        if (visible) {
            // The visible-password variation shows the characters while keeping the password input
            // type class.
            etInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
        } else {
            etInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        }
        // Puts the cursor back at the end after the input type change.
        etInput.setSelection(etInput.getText().length());
    }
}
