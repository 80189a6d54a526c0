package com.taltalia.eye.account.listener;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * Watches a password field prefilled with the saved password. The first edit drops the saved
 * password as a whole and keeps only what was just typed (a deletion empties the field); later
 * edits pass through unchanged.
 */
public class PwdEditChangedListener implements TextWatcher {
    private final EditText editText;
    private boolean isFirstEdit = true;
    private CharSequence typed;

    public PwdEditChangedListener(EditText editText) {
        this.editText = editText;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (isFirstEdit) {
            typed = s.subSequence(start, start + count).toString();
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (!isFirstEdit) {
            return;
        }
        isFirstEdit = false;
        editText.setText(typed);
        editText.setSelection(editText.getText().length());
    }
}
