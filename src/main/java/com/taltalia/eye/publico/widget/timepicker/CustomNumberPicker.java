/*
 * A NumberPicker whose EditText children, when added through addView(View, LayoutParams), get a
 * fixed text color and lose focusability. A separate call replaces the private selection-divider
 * drawable with a gray one via reflection.
 */
package com.taltalia.eye.publico.widget.timepicker;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;

import androidx.core.content.ContextCompat;

import com.taltalia.core.R;
import com.taltalia.qvlib.util.LogUtil;

import java.lang.reflect.Field;

public class CustomNumberPicker extends NumberPicker {

	public CustomNumberPicker(Context context) {
		super(context);
	}

	public CustomNumberPicker(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public CustomNumberPicker(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	public CustomNumberPicker(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
	}

	/**
	 * Non-EditText views pass through unchanged; disabling both focus modes stops the number field
	 * from taking focus for typed input.
	 */
	private void updateView(View view) {
		if (view instanceof EditText) {
			((EditText) view).setTextColor(ContextCompat.getColor(getContext(),R.color.public_text));
			((EditText) view).setFocusable(false);
			((EditText) view).setFocusableInTouchMode(false);
		}
	}

	@Override
	public void addView(View view, ViewGroup.LayoutParams params) {
		super.addView(view, params);
		// Styling runs after the parent has added the view, so it applies on top of whatever setup
		// the superclass performs.
		updateView(view);
	}

	/**
	 * Scans only NumberPicker's own declared fields; if none is named mSelectionDivider, nothing
	 * changes, and a failed set is logged rather than thrown.
	 */
	public void setNumberPickerDividerColor() {
		Field[] pickerFields = NumberPicker.class.getDeclaredFields();
		for (Field pf : pickerFields) {
			if (pf.getName().equals("mSelectionDivider")) {
				pf.setAccessible(true);
				try {
					pf.set(this, new ColorDrawable(getResources().getColor(android.R.color.darker_gray)));
				}
				catch (Exception e) {
					LogUtil.e(e.toString());
				}
				break;
			}
		}
	}
}
