/*
 * Composes a preset number from three digit wheels for hundreds, tens and units, kept between 001
 * and 255. A change on any wheel recomputes the total, forces the changed digit down when the
 * total passes 255, and hands the three digits to updateNumber. updateNumber clamps again,
 * rewrites all three wheels and then notifies the scroll listener. The wheels start at 001.
 */
package com.taltalia.eye.play.publico.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.taltalia.eye.play.R;
import com.taltalia.eye.publico.widget.picker.PresetNumberPicker;

public class PresetPicker extends FrameLayout implements View.OnClickListener {
    private PresetNumberPicker mStartPicker;
    private PresetNumberPicker mMiddlePicker;
    private PresetNumberPicker mEndPicker;
    /**
     * Labels 0 to 9, indexed by digit, shared by all three wheels.
     */
    private String[] mNumberDisplay;
    private PresetNumberPicker.OnScrollListener mOnScrollListener;
    private Context mContext;

    public PresetPicker(Context context) {
        this(context, null);
    }

    public PresetPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;

        // Must run before the wheels are configured because the label array is passed to each of
        // them below.
        initMonthDisplay();
        ((LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                .inflate(R.layout.play_preset_picker, this, true);
        mStartPicker = (PresetNumberPicker) findViewById(R.id.start_num);
        mMiddlePicker = (PresetNumberPicker) findViewById(R.id.middle_num);
        mEndPicker = (PresetNumberPicker) findViewById(R.id.end_num);

        mEndPicker.setMinValue(0);
        mEndPicker.setMaxValue(9);
        mEndPicker.setDisplayedValues(mNumberDisplay);
        // The units wheel starts at 1 so the initial number is 001 rather than 000.
        mEndPicker.setValue(1);

        mMiddlePicker.setMinValue(0);
        mMiddlePicker.setMaxValue(9);
        mMiddlePicker.setDisplayedValues(mNumberDisplay);
        mMiddlePicker.setValue(0);

        mStartPicker.setMinValue(0);
        mStartPicker.setMaxValue(9);
        mStartPicker.setDisplayedValues(mNumberDisplay);
        mStartPicker.setValue(0);

        // Worked case: hundreds 2, units 9, tens moved to 7 gives 279, so tens is forced to 5,
        // giving "259"; updateNumber then clamps that to 255.
        mMiddlePicker.setOnValueChangedListener(new PresetNumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(PresetNumberPicker picker, int oldVal, int newVal) {
                int tempMiddle = Integer.valueOf(newVal);
                int tempStart = Integer.valueOf(mStartPicker.getValue()) * 100;
                int tempEnd = Integer.valueOf(mEndPicker.getValue());
                if (tempStart + tempMiddle * 10 + tempEnd > 255) {
                    tempMiddle = 5;
                }
                updateNumber(String.valueOf(mStartPicker.getValue()) + tempMiddle + mEndPicker.getValue());
            }
        });
        // Worked case: hundreds 2, tens 5, units moved to 8 gives 258, so units is forced to 5 and
        // the result is 255.
        mEndPicker.setOnValueChangedListener(new PresetNumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(PresetNumberPicker picker, int oldVal, int newVal) {
                int tempEnd = Integer.valueOf(newVal);
                int tempStart = Integer.valueOf(mStartPicker.getValue()) * 100;
                int tempMiddle = Integer.valueOf(mMiddlePicker.getValue()) * 10;
                if (tempStart + tempEnd + tempMiddle > 255) {
                    tempEnd = 5;
                }
                updateNumber(String.valueOf(mStartPicker.getValue()) + mMiddlePicker.getValue() + tempEnd);
            }
        });
        // Worked case: hundreds moved to 3 with 00 gives 300, so hundreds is forced to 2 and the
        // result is 200; with tens 6 the "260" is clamped to 255 by updateNumber.
        mStartPicker.setOnValueChangedListener(new PresetNumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(PresetNumberPicker picker, int oldVal, int newVal) {
                int tempStart = Integer.valueOf(newVal);
                int tempMiddle = Integer.valueOf(mMiddlePicker.getValue()) * 10;
                int tempEnd = Integer.valueOf(mEndPicker.getValue());
                if (tempStart * 100 + tempMiddle + tempEnd > 255) {
                    tempStart = 2;
                }
                updateNumber(String.valueOf(tempStart) + mMiddlePicker.getValue() + mEndPicker.getValue());
            }
        });
        // The listener is still null here, so this first sync notifies no one.
        updateNumber(String.valueOf(mStartPicker.getValue()) + mMiddlePicker.getValue() + mEndPicker.getValue());
    }

    private void initMonthDisplay() {
        mNumberDisplay = new String[10];
        mNumberDisplay[0] = "0";
        mNumberDisplay[1] = "1";
        mNumberDisplay[2] = "2";
        mNumberDisplay[3] = "3";
        mNumberDisplay[4] = "4";
        mNumberDisplay[5] = "5";
        mNumberDisplay[6] = "6";
        mNumberDisplay[7] = "7";
        mNumberDisplay[8] = "8";
        mNumberDisplay[9] = "9";
    }

    /**
     * The in-range branch splits by position, so the string must hold exactly three digits such as
     * "042"; with "42", substring(2) is empty and Integer.valueOf throws NumberFormatException.
     */
    private void updateNumber(String newNumber) {
        // Clamp the preset number to the range 1..255
        if (Integer.valueOf(newNumber) > 255) {
            mStartPicker.setValue(2);
            mMiddlePicker.setValue(5);
            mEndPicker.setValue(5);
        } else if (Integer.valueOf(newNumber) == 0) {
            mStartPicker.setValue(0);
            mMiddlePicker.setValue(0);
            mEndPicker.setValue(1);
        } else {
            mStartPicker.setValue(Integer.valueOf(newNumber.substring(0, 1)));
            mMiddlePicker.setValue(Integer.valueOf(newNumber.substring(1, 2)));
            mEndPicker.setValue(Integer.valueOf(newNumber.substring(2)));
        }
        // Runs after every update, including clamped ones and those made from the wheel listeners.
        if (mOnScrollListener != null) {
            mOnScrollListener.onScrollCompleted();
        }
    }

    public int getEnd() {
        return Integer.valueOf(mEndPicker.getValue());
    }

    public int getMiddle() {
        return Integer.valueOf(mMiddlePicker.getValue());
    }

    /**
     * Always three characters with leading zeros, e.g. "007", so the result can be passed straight
     * back to setNumber.
     */
    public String getNumber() {
        return String.valueOf(mStartPicker.getValue()) + mMiddlePicker.getValue() + mEndPicker.getValue();
    }

    public int getStart() {
        return Integer.valueOf(mStartPicker.getValue());
    }

    @Override
    public void onClick(View view) {
    }

    /**
     * set the preset number
     */
    public void setNumber(String number) {
        // Goes through the same clamping, so "300" shows 255 and "000" shows 001.
        updateNumber(number);
    }

    /**
     * callback after the preset number is updated
     */
    public void setOnScrollListener(PresetNumberPicker.OnScrollListener onScrollListener) {
        // A listener set after construction is called on the next update, not for the initial
        // value.
        mOnScrollListener = onScrollListener;
    }
}
