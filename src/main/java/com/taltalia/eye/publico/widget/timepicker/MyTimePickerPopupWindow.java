/*
 * A full-width popup anchored at the bottom that lets the user pick a start and an end time, each
 * as hour, minute and second. The constructor stores the initial values, and initView later pushes
 * them into the two TimePicker views found in the layout from onCreateContentView. On confirm,
 * both times are converted to seconds since midnight, and an end not after the start is rejected
 * with a toast. Otherwise the listener decides whether the popup closes. setPositiveButtonRes only
 * affects the label if it is called before initView.
 */
package com.taltalia.eye.publico.widget.timepicker;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.taltalia.core.R;
import com.taltalia.eye.publico.util.AnimationUtil;
import com.taltalia.qvlib.util.QvToastUtil;

import com.taltalia.eye.publico.dialog.BaseBottomPopupWindow;

public class MyTimePickerPopupWindow extends BaseBottomPopupWindow {

	private TimePicker mStartTimePicker;
	private TimePicker mEndTimePicker;
	private final OnTimeSetListener mCallback;
	private final int mStartInitialHourOfDay;
	private final int mStartInitialMinute;
	private final int mStartInitialSeconds;
	private final int mEndInitialHourOfDay;
	private final int mEndInitialMinute;
	private final int mEndInitialSeconds;
	private int positiveButtonRes;
	private Activity context;

	/**
	 * Return true to let the popup dismiss; returning false keeps it open, for example after the
	 * caller rejects the range.
	 */
	public interface OnTimeSetListener {
		boolean onTimeSet(int startHourOfDay,int startMinute,int startSeconds, int endHourOfDay, int endMinute,int endSeconds);
	}

	public MyTimePickerPopupWindow(Activity context,
								   int startHourOfDay, int startMinute, int startSeconds,
								   int endHourOfDay, int endMinute, int endSeconds,
								   OnTimeSetListener callBack) {
		super(context);
		this.context = context;
		this.mCallback = callBack;
		this.mStartInitialHourOfDay = startHourOfDay;
		this.mStartInitialMinute = startMinute;
		this.mStartInitialSeconds = startSeconds;
		this.mEndInitialHourOfDay = endHourOfDay;
		this.mEndInitialMinute = endMinute;
		this.mEndInitialSeconds = endSeconds;
		// Slide-in and slide-out from the bottom both use a duration of 300.
		setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		setPopupGravity(Gravity.BOTTOM);
		setShowAnimation(AnimationUtil.In.INSTANCE.TranslateFromBottom(300));
		setDismissAnimation(AnimationUtil.Out.INSTANCE.TranslateFromBottom(300));
	}

	/**
	 * findViewById here depends on the content view created from time_picker_dialog; the ids
	 * tp_start, tp_end, tv_confirm and tv_cancel must exist there.
	 */
	public void initView() {
		mStartTimePicker = (TimePicker) findViewById(R.id.tp_start);
		mEndTimePicker = (TimePicker) findViewById(R.id.tp_end);
		mStartTimePicker.setCurrentHour(mStartInitialHourOfDay);
		mStartTimePicker.setCurrentMinute(mStartInitialMinute);
		mStartTimePicker.setCurrentSecond(mStartInitialSeconds);
		// No-op listener: picker values are read only when confirm is tapped.
		mStartTimePicker.setOnTimeChangedListener((view, hourOfDay, minute,seconds) -> { });

		mEndTimePicker.setCurrentHour(mEndInitialHourOfDay);
		mEndTimePicker.setCurrentMinute(mEndInitialMinute);

		mEndTimePicker.setCurrentSecond(mEndInitialSeconds);
		mEndTimePicker.setOnTimeChangedListener((view, hourOfDay, minute,seconds) -> { });

		TextView btnConfirm = (TextView) findViewById(R.id.tv_confirm);
		btnConfirm.setOnClickListener(view -> {
			int startHour = mStartTimePicker.getCurrentHour();
			int startMinute = mStartTimePicker.getCurrentMinute();
			int startSecond = mStartTimePicker.getCurrentSeconds();
			int endHour = mEndTimePicker.getCurrentHour();
			int endMinute = mEndTimePicker.getCurrentMinute();
			int endSecond = mEndTimePicker.getCurrentSeconds();
			// Example: 1:30:15 gives 3600 + 1800 + 15 = 5415 seconds.
			long endSeconds = endHour * 60 * 60 + endMinute * 60 + endSecond;
			long startSeconds = startHour * 60 * 60 + startMinute * 60 + startSecond;
			// Equal times are rejected too, and a range crossing midnight (end earlier than start)
			// cannot be entered.
			if(endSeconds <= startSeconds) {
				QvToastUtil.showS(R.string.key_video_schedule_time_tip);
				return;
			}
			// With no listener, a valid range simply closes the popup.
			if (mCallback != null) {
				if(mCallback.onTimeSet(startHour, startMinute, startSecond,
						endHour,endMinute,endSecond)) {
					dismiss();
				}
			}else{
				dismiss();
			}
		});
		// Zero means no override, so the label from the layout stays.
		if(positiveButtonRes != 0) {
			btnConfirm.setText(positiveButtonRes);
		}
		TextView btnCancel = (TextView) findViewById(R.id.tv_cancel);
		btnCancel.setOnClickListener(view -> dismiss());
	}

	@Override
	public View onCreateContentView() {
		return createPopupById(R.layout.time_picker_dialog);
	}

	/**
	 * Stored for initView, which reads it once; later calls do not relabel an already set-up
	 * button.
	 */
	public void setPositiveButtonRes(int positiveButtonRes) {
		this.positiveButtonRes = positiveButtonRes;
	}
}
