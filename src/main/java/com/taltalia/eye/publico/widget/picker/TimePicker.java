/*
 * Inflates a layout holding two NumberPickers and hides its time_switcher view. It then sets the
 * hour picker to 0–23 and the minute picker to 0–59, both with two-digit labels, and starts them
 * at the current time. setCalendar copies a Calendar's 24-hour hour and its minute into the
 * pickers, and the getters read those values back.
 */
package com.taltalia.eye.publico.widget.picker;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.taltalia.core.R;

import java.util.Calendar;

/** Hour (0-23) and minute pickers (layout time_picker), 24-hour. */
public class TimePicker extends FrameLayout {
    private final NumberPicker hourPicker, minutePicker;

    public TimePicker(Context context) {
        this(context, null);
    }

    public TimePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.time_picker, this, true);
        // Hiding the switcher leaves only the two 24-hour wheels visible.
        findViewById(R.id.time_switcher).setVisibility(GONE);
        hourPicker = findViewById(R.id.time_hours);
        minutePicker = findViewById(R.id.time_minutes);
        hourPicker.setMinValue(0);
        hourPicker.setMaxValue(23);
        minutePicker.setMinValue(0);
        minutePicker.setMaxValue(59);
        // %02d pads single digits, so the value 7 is shown as 07.
        NumberPicker.Formatter twoDigits = value -> String.format("%02d", value);
        hourPicker.setFormatter(twoDigits);
        minutePicker.setFormatter(twoDigits);
        // This runs after both ranges are set, so every HOUR_OF_DAY and MINUTE value falls inside
        // them.
        setCalendar(Calendar.getInstance());
    }

    public void setCalendar(Calendar calendar) {
        // HOUR_OF_DAY is the 24-hour field, so 9 pm sets the hour picker to 21.
        hourPicker.setValue(calendar.get(Calendar.HOUR_OF_DAY));
        minutePicker.setValue(calendar.get(Calendar.MINUTE));
    }

    public int getHourOfDay() {
        return hourPicker.getValue();
    }

    public int getMinute() {
        return minutePicker.getValue();
    }
}
