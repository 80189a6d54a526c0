/*
 * The constructor inflates three NumberPickers, bounds them and starts them at today. Any year or
 * month change reruns updateDayRange, so the day's maximum always matches the chosen month.
 * setCalendar and getMonth convert between Calendar's 0-based months and the picker's 1 to 12.
 */
package com.taltalia.eye.publico.widget.picker;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.taltalia.core.R;

import java.util.Calendar;

/**
 * Year, month and day pickers (layout date_picker). The day's range follows the chosen month;
 * getMonth is 0-based like Calendar.MONTH.
 */
public class DatePicker extends FrameLayout {
    private final NumberPicker yearPicker, monthPicker, dayPicker;

    public DatePicker(Context context) {
        this(context, null);
    }

    public DatePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.date_picker, this, true);
        yearPicker = findViewById(R.id.date_year);
        monthPicker = findViewById(R.id.date_month);
        dayPicker = findViewById(R.id.date_day);
        yearPicker.setMinValue(1970);
        yearPicker.setMaxValue(2100);
        // Without wrapping, stepping past 1970 or 2100 stops at that end.
        yearPicker.setWrapSelectorWheel(false);
        monthPicker.setMinValue(1);
        monthPicker.setMaxValue(12);
        monthPicker.setFormatter(value -> String.format("%02d", value));
        dayPicker.setMinValue(1);
        dayPicker.setFormatter(value -> String.format("%02d", value));
        // The day picker gets no listener because changing the day never alters the range.
        NumberPicker.OnValueChangeListener updateDays = (picker, oldVal, newVal) -> updateDayRange();
        yearPicker.setOnValueChangedListener(updateDays);
        monthPicker.setOnValueChangedListener(updateDays);
        setCalendar(Calendar.getInstance());
    }

    private void updateDayRange() {
        Calendar c = Calendar.getInstance();
        c.clear();
        // Example: year 2024 with the picker on 2 gives Calendar month 1, February, whose actual
        // maximum is 29; setMaxValue then clamps a day of 31 down to 29.
        c.set(yearPicker.getValue(), monthPicker.getValue() - 1, 1);
        dayPicker.setMaxValue(c.getActualMaximum(Calendar.DAY_OF_MONTH));
    }

    public void setCalendar(Calendar calendar) {
        // The order matters: the day is set last, after the range fits its month, so a day such as
        // 31 is not clamped by the old month.
        yearPicker.setValue(calendar.get(Calendar.YEAR));
        monthPicker.setValue(calendar.get(Calendar.MONTH) + 1);
        updateDayRange();
        dayPicker.setValue(calendar.get(Calendar.DAY_OF_MONTH));
    }

    public int getYear() {
        return yearPicker.getValue();
    }

    /** 0 for January. */
    public int getMonth() {
        return monthPicker.getValue() - 1;
    }

    public int getDay() {
        return dayPicker.getValue();
    }
}
