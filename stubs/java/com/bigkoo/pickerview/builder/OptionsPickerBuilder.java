// Stand-in for com.bigkoo.pickerview.builder.OptionsPickerBuilder (Android-PickerView, not served
// here): builds a one-column OptionsPickerView.
package com.bigkoo.pickerview.builder;

import android.content.Context;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;

public class OptionsPickerBuilder {
    private final Context context;
    private final OnOptionsSelectListener listener;
    private CharSequence title, submitText, cancelText;
    private int selectOption;

    public OptionsPickerBuilder(Context context, OnOptionsSelectListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public OptionsPickerBuilder setTitleText(CharSequence text) {
        title = text;
        return this;
    }

    public OptionsPickerBuilder setSubmitText(CharSequence text) {
        submitText = text;
        return this;
    }

    public OptionsPickerBuilder setCancelText(CharSequence text) {
        cancelText = text;
        return this;
    }

    public OptionsPickerBuilder setSelectOptions(int option1) {
        selectOption = option1;
        return this;
    }

    public <T> OptionsPickerView<T> build() {
        // Unset button texts fall back to the platform's OK and Cancel strings here, while the
        // library shows its own bundled confirm and cancel strings.
        OptionsPickerView<T> view = new OptionsPickerView<>(context, listener, title,
                submitText != null ? submitText : context.getText(android.R.string.ok),
                cancelText != null ? cancelText : context.getText(android.R.string.cancel));
        view.setSelectOptions(selectOption);
        return view;
    }
}
