/*
 * Every value change goes through setValueInternal, which clamps into min..max and refreshes the
 * text. For user changes it also passes the old and new values to OnValueChangeListener. Changes
 * come from button touches (a step now, then a repeating runnable), vertical drags counted in 24dp
 * steps, and text taken on Done or when focus leaves the field. The public setters never notify.
 * The scrollState helper reports only real switches between touch and idle.
 */
package com.taltalia.eye.publico.widget.picker;

import android.content.Context;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatEditText;

import com.taltalia.core.R;

/**
 * A number picker in the classic form (layout number_picker): an increment button, the value in
 * a text field and a decrement button. The buttons (held down, they repeat) and a vertical drag
 * on the field step the value between min and max, wrapping around; a typed value is taken when
 * the field is done. The value can be shown through displayed values or a formatter.
 */
public class NumberPicker extends LinearLayout {

    public interface OnValueChangeListener {
        void onValueChange(NumberPicker picker, int oldVal, int newVal);
    }

    /** Told when the user starts and stops changing the value, and after each change. */
    public interface OnScrollListener {
        int SCROLL_STATE_IDLE = 0;
        int SCROLL_STATE_TOUCH_SCROLL = 1;

        void onScrollStateChange(NumberPicker view, int scrollState);

        void onScrollCompleted();
    }

    public interface Formatter {
        String format(int value);
    }

    /**
     * Example: a held button steps at touch down, again after 400 ms, then every 150 ms until
     * release.
     */
    private static final long REPEAT_START_DELAY = 400, REPEAT_DELAY = 150;

    private final CustomEditText input;
    /**
     * Until set, the range is 0 to 9 and the value is 0.
     */
    private int minValue, maxValue = 9, value;
    private String[] displayedValues;
    private Formatter formatter;
    private boolean wrapSelectorWheel = true;
    private OnValueChangeListener onValueChangeListener;
    private OnScrollListener onScrollListener;
    private int repeatStep;
    private float dragY;
    /**
     * Pixels per step: 24dp scaled by screen density.
     */
    private final int stepHeight;

    private final Runnable repeater = new Runnable() {
        @Override
        public void run() {
            changeValueBy(repeatStep);
            // The runnable posts itself again, so it runs until removeCallbacks on up or cancel.
            postDelayed(this, REPEAT_DELAY);
        }
    };

    public NumberPicker(Context context) {
        this(context, null);
    }

    public NumberPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        LayoutInflater.from(context).inflate(R.layout.number_picker, this);
        stepHeight = (int) (24 * getResources().getDisplayMetrics().density);
        input = findViewById(R.id.numberpicker_input);
        input.setGravity(Gravity.CENTER);
        input.setSingleLine();
        input.setInputType(InputType.TYPE_CLASS_NUMBER);
        input.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_DONE) takeInput();
            return false;
        });
        input.setOnFocusChangeListener((v, hasFocus) -> {
            if (!hasFocus) takeInput();
        });
        setupButton(findViewById(R.id.increment), 1);
        setupButton(findViewById(R.id.decrement), -1);
        updateInput();
    }

    private void setupButton(ImageButton button, int step) {
        button.setOnTouchListener((v, event) -> {
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    // Clearing focus first makes the focus listener take any typed value before
                    // the button steps from it.
                    input.clearFocus();
                    scrollState(OnScrollListener.SCROLL_STATE_TOUCH_SCROLL);
                    repeatStep = step;
                    changeValueBy(step);
                    postDelayed(repeater, REPEAT_START_DELAY);
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    removeCallbacks(repeater);
                    scrollState(OnScrollListener.SCROLL_STATE_IDLE);
                    // The listener consumes every event, so the click is performed here on
                    // release.
                    if (event.getActionMasked() == MotionEvent.ACTION_UP) v.performClick();
                    break;
            }
            return true;
        });
    }

    /** A vertical drag over the enabled picker steps the value: up for higher, down for lower. */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) dragY = ev.getY();
        // Taking the gesture only after half a step of movement lets taps still reach the buttons
        // and field. Example: at density 2 the step is 48 px, so the finger must move more than 24
        // px.
        return isEnabled() && ev.getActionMasked() == MotionEvent.ACTION_MOVE && Math.abs(ev.getY() - dragY) > stepHeight / 2f;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                dragY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                // Example: with a 48 px step, moving up 100 px gives 2 steps. dragY then moves by
                // 96, so the 4 px left over carries into the next move.
                int steps = (int) ((dragY - ev.getY()) / stepHeight);
                if (steps != 0 && isEnabled()) {
                    scrollState(OnScrollListener.SCROLL_STATE_TOUCH_SCROLL);
                    dragY -= steps * stepHeight;
                    changeValueBy(steps);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                scrollState(OnScrollListener.SCROLL_STATE_IDLE);
                return true;
        }
        return super.onTouchEvent(ev);
    }

    private int scrollState = OnScrollListener.SCROLL_STATE_IDLE;

    private void scrollState(int state) {
        if (scrollState == state) return;
        scrollState = state;
        if (onScrollListener != null) {
            onScrollListener.onScrollStateChange(this, state);
            // onScrollCompleted follows each return to idle.
            if (state == OnScrollListener.SCROLL_STATE_IDLE) onScrollListener.onScrollCompleted();
        }
    }

    private void takeInput() {
        String text = String.valueOf(input.getText()).trim();
        int newValue = value;
        if (displayedValues != null) {
            for (int i = 0; i < displayedValues.length; i++) {
                // The match ignores case and does not stop, so with duplicate labels the last one
                // wins. Text that matches nothing or does not parse keeps the old value, and the
                // field is rewritten with it.
                if (displayedValues[i].equalsIgnoreCase(text)) newValue = minValue + i;
            }
        } else {
            try {
                newValue = Integer.parseInt(text);
            } catch (NumberFormatException ignored) {
            }
        }
        setValueInternal(newValue, true);
    }

    private void changeValueBy(int delta) {
        int range = maxValue - minValue + 1;
        int next = value + delta;
        // floorMod keeps downward wrapping positive. Example: range 1 to 12 at value 1 with delta
        // -1 gives next 0 and 1 + floorMod(-1, 12) = 12. Without wrapping, the clamp below stops
        // the value at the ends.
        if (wrapSelectorWheel) next = minValue + Math.floorMod(next - minValue, range);
        setValueInternal(next, true);
    }

    private void setValueInternal(int newValue, boolean notify) {
        newValue = Math.max(minValue, Math.min(maxValue, newValue));
        int old = value;
        value = newValue;
        updateInput();
        if (notify && old != newValue && onValueChangeListener != null) {
            onValueChangeListener.onValueChange(this, old, newValue);
        }
    }

    private void updateInput() {
        String text;
        // Labels are indexed from minValue; a value past the end of a short array falls back to
        // the formatter or the plain number.
        if (displayedValues != null && value - minValue < displayedValues.length) text = displayedValues[value - minValue];
        else if (formatter != null) text = formatter.format(value);
        else text = String.valueOf(value);
        input.setText(text);
    }

    public void setOnValueChangedListener(OnValueChangeListener listener) {
        onValueChangeListener = listener;
    }

    public void setOnScrollListener(OnScrollListener listener) {
        onScrollListener = listener;
    }

    public void setFormatter(Formatter formatter) {
        this.formatter = formatter;
        updateInput();
    }

    public void setDisplayedValues(String[] displayedValues) {
        this.displayedValues = displayedValues;
        // A text keyboard lets the labels be typed.
        input.setInputType(displayedValues == null ? InputType.TYPE_CLASS_NUMBER : InputType.TYPE_CLASS_TEXT);
        updateInput();
    }

    public String[] getDisplayedValues() {
        return displayedValues;
    }

    public void setMinValue(int minValue) {
        this.minValue = minValue;
        // Min stays at or below max, and the current value is clamped again without notifying.
        if (maxValue < minValue) maxValue = minValue;
        setValueInternal(value, false);
    }

    public int getMinValue() {
        return minValue;
    }

    public void setMaxValue(int maxValue) {
        this.maxValue = maxValue;
        if (minValue > maxValue) minValue = maxValue;
        setValueInternal(value, false);
    }

    public int getMaxValue() {
        return maxValue;
    }

    public void setValue(int value) {
        setValueInternal(value, false);
    }

    public int getValue() {
        return value;
    }

    public void setWrapSelectorWheel(boolean wrap) {
        wrapSelectorWheel = wrap;
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // The buttons and the field are disabled too; drags check isEnabled on their own.
        for (int i = 0; i < getChildCount(); i++) getChildAt(i).setEnabled(enabled);
    }

    /** The number's text field inside the picker. */
    public static class CustomEditText extends AppCompatEditText {
        public CustomEditText(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        /** Done on the keyboard also leaves the field, so the picker takes the typed value. */
        @Override
        public void onEditorAction(int actionCode) {
            super.onEditorAction(actionCode);
            // Losing focus also fires the picker's focus listener.
            if (actionCode == EditorInfo.IME_ACTION_DONE) clearFocus();
        }
    }
}
