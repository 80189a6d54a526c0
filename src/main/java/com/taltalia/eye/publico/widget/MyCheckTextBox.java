/*
 * A text view used as a checkbox. It shows an on or off drawable beside its text according to
 * isSelect: on the right in LTR and on the left in RTL. The direction is read once from RtlUtils
 * when the view is created, and setSelect stores the state and redraws the drawable.
 */
package com.taltalia.eye.publico.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.taltalia.core.R;
import com.taltalia.publico.utils.RtlUtils;

public class MyCheckTextBox extends AppCompatTextView {
	
	private boolean isSelect;
	private boolean isRtl = RtlUtils.isRTL();

	public MyCheckTextBox(Context context) {
		super(context);
		showStatus();
	}
	
	public MyCheckTextBox(Context context, AttributeSet attrs) {
		super(context, attrs);
		showStatus();
	}
	
	public MyCheckTextBox(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		showStatus();
	}
	
	private void showStatus() {
		// Bounds are needed because setCompoundDrawables uses the drawable's own bounds.
		Drawable drawableRight = getResources().getDrawable(isSelect ? R.drawable.devicelist_btn_logforget_on : R.drawable.devicelist_btn_logforget_off);
			drawableRight.setBounds(0, 0, drawableRight.getMinimumWidth(), drawableRight.getMinimumHeight());
		// The other three slots are set to null, so any compound drawables from XML are replaced.
		if(isRtl) {
			setCompoundDrawables(drawableRight, null, null, null);
		} else {
			setCompoundDrawables(null, null, drawableRight, null);
		}
	}

	public boolean isSelect() {
		return isSelect;
	}

	public void setSelect(boolean isSelect) {
		this.isSelect = isSelect;
		showStatus();
	}

}
