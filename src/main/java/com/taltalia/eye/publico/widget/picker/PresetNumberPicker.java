/*
 * Adapts the value-change and scroll callbacks of the same-package NumberPicker so that listeners
 * receive this picker typed as PresetNumberPicker. Each setter wraps the given listener in an
 * adapter of the base listener type and hands that adapter to the superclass. Passing null clears
 * the base listener instead of wrapping it.
 */
package com.taltalia.eye.publico.widget.picker;

import android.content.Context;
import android.util.AttributeSet;

/** A NumberPicker for one digit of a PTZ preset number, with listeners that name this type. */
public class PresetNumberPicker extends NumberPicker {

    public interface OnValueChangeListener {
        void onValueChange(PresetNumberPicker picker, int oldVal, int newVal);
    }

    public interface OnScrollListener {
        void onScrollStateChange(PresetNumberPicker view, int scrollState);

        void onScrollCompleted();
    }

    public PresetNumberPicker(Context context) {
        super(context);
    }

    public PresetNumberPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnValueChangedListener(OnValueChangeListener listener) {
        // The lambda ignores the picker argument it is given and passes this instead, so the
        // listener sees the subclass. oldVal and newVal are forwarded unchanged.
        super.setOnValueChangedListener(listener == null ? null
                : (NumberPicker.OnValueChangeListener) (picker, oldVal, newVal) -> listener.onValueChange(this, oldVal, newVal));
    }

    public void setOnScrollListener(OnScrollListener listener) {
        super.setOnScrollListener(listener == null ? null : new NumberPicker.OnScrollListener() {
            @Override
            public void onScrollStateChange(NumberPicker view, int scrollState) {
                // The qualified PresetNumberPicker.this is needed here because a plain this inside
                // the anonymous class would refer to the adapter, not the picker.
                listener.onScrollStateChange(PresetNumberPicker.this, scrollState);
            }

            @Override
            public void onScrollCompleted() {
                listener.onScrollCompleted();
            }
        });
    }
}
