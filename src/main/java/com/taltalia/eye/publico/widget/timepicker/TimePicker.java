/*
 * Inflates a layout with three CustomNumberPickers for hour, minute and second. It gives them the
 * ranges 0–23, 0–59 and 0–59 with two-digit labels and exposes getters and setters for each value.
 * A change on any of the three pickers reports all three current values to the single listener, if
 * one is set.
 */
package com.taltalia.eye.publico.widget.timepicker;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.taltalia.core.R;

/**
 * Hour, minute and second wheels (layout time_picker_widget), 24-hour.
 */
public class TimePicker extends FrameLayout {

    public interface OnTimeChangedListener {
        void onTimeChanged(TimePicker view, int hourOfDay, int minute, int seconds);
    }

    private final CustomNumberPicker hour;
    private final CustomNumberPicker minute;
    private final CustomNumberPicker seconds;
    /**
     * Null until setOnTimeChangedListener is called; changes made before that are not reported.
     */
    private OnTimeChangedListener listener;

    public TimePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.time_picker_widget, this, true);
        hour = findViewById(R.id.hour);
        minute = findViewById(R.id.minute);
        seconds = findViewById(R.id.seconds);
        // Only the maximum differs between the three; setup gives every picker a minimum of 0.
        setup(hour, 23);
        setup(minute, 59);
        setup(seconds, 59);
    }

    private void setup(CustomNumberPicker picker, int max) {
        picker.setMinValue(0);
        picker.setMaxValue(max);
        picker.setFormatter(value -> String.format("%02d", value));
        // The lambda reads all three pickers, not just p, so the listener always receives the full
        // time.
        picker.setOnValueChangedListener((p, oldVal, newVal) -> {
            // The field is read when the change happens, so a listener set after setup still
            // receives later changes.
            if (listener != null) {
                listener.onTimeChanged(this, getCurrentHour(), getCurrentMinute(), getCurrentSeconds());
            }
        });
    }

    public void setOnTimeChangedListener(OnTimeChangedListener listener) {
        this.listener = listener;
    }

    public int getCurrentHour() {
        return hour.getValue();
    }

    public void setCurrentHour(int value) {
        hour.setValue(value);
    }

    public int getCurrentMinute() {
        return minute.getValue();
    }

    public void setCurrentMinute(int value) {
        minute.setValue(value);
    }

    public int getCurrentSeconds() {
        return seconds.getValue();
    }

    public void setCurrentSecond(int value) {
        seconds.setValue(value);
    }
}
