/*
 * Lets the user pick a playback day plus a start and end time, and returns them to the caller as
 * two formatted strings. It reads a SearchFileDaysParam from the launching intent and seeds two
 * 24-hour time pickers. It shows either a Gregorian CalendarView or a Persian CalendarPager,
 * chosen by AppConfig.IS_USE_PERSIAN_CALENDAR. When the visible month changes, it updates that
 * shared parameter and asks the presenter which days have recordings; the presenter answers
 * through showSchemeCalendarView so those days can be marked. The window is resized in code to sit
 * at the bottom-start corner, and it is recomputed on every configuration change.
 */
package com.taltalia.eye.play.ui.view;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.annotation.NonNull;
import androidx.core.view.GravityCompat;

import com.haibin.calendarview.CalendarView;
import com.haibin.calendarview.Calendar;
import com.taltalia.eye.play.R;
import com.taltalia.eye.play.databinding.PlayPlaybackActivitySelectTimeBinding;
import com.taltalia.eye.play.entity.SearchFileDaysParam;
import com.taltalia.eye.play.ui.contract.SelectPlaybackTimeContract;
import com.taltalia.eye.play.ui.model.SelectPlaybackTimeModel;
import com.taltalia.eye.play.ui.presenter.SelectPlaybackTimePresenter;
import com.taltalia.eye.publico.base.BaseActivity;
import com.taltalia.eye.publico.common.AppConfig;
import com.taltalia.eye.publico.common.AppVariate;
import com.taltalia.eye.publico.util.BarUtils;
import com.taltalia.eye.publico.util.ConvertUtils;
import com.taltalia.eye.publico.util.DateUtil;
import com.taltalia.eye.publico.util.PersianCalendarUtil;
import com.taltalia.eye.publico.util.ScreenUtils;
import com.taltalia.eye.publico.widget.persiancalendar.CalendarPager;
import com.taltalia.eye.publico.widget.persiancalendar.utils.FunctionsKt;
import com.taltalia.qvlib.base.QvBaseApp;
import com.taltalia.qvlib.util.ClickFilter;

import io.github.persiancalendar.calendar.AbstractDate;
import io.github.persiancalendar.calendar.CivilDate;
import io.github.persiancalendar.calendar.PersianDate;

import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class SelectPlaybackTimeActivity extends BaseActivity<PlayPlaybackActivitySelectTimeBinding, SelectPlaybackTimePresenter> implements SelectPlaybackTimeContract.View, CalendarView.OnCalendarSelectListener, View.OnClickListener {
	private TextView tvSelectedDate;
	private CalendarView mCalendarView;
	private TimePicker mStartTimePicker, mEndTimePicker;

	/**
	 * Shared search state: read from the intent, changed on month switches and by presenter
	 * callbacks, and passed to every presenter query.
	 */
	private SearchFileDaysParam mSearchParam;
	// Julian day numbers used by the Persian calendar pager
	private Long mLastSelectMonthJdn, mSelectJdn = mLastSelectMonthJdn = -1L;
	private CalendarPager calendarPager;
	/**
	 * Stays false until the first onMonthSelected callback, so that first callback keeps the day
	 * chosen in processLogic instead of moving the selection.
	 */
	private boolean isInitPersianCalendar = false;

 	@Override
 	protected void initActivityOrientation() {
 		// In pad mode the screen is locked to user-controlled landscape, except on API level 26,
 		// where, as on phones, orientation is left unspecified.
 		setRequestedOrientation(AppVariate.isPadMode && Build.VERSION.SDK_INT != Build.VERSION_CODES.O ? ActivityInfo.SCREEN_ORIENTATION_USER_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
	}

	@Override
	public void initView(Bundle savedInstanceState) {
		tvSelectedDate = binding.playbackTvSelectedDate;
		mCalendarView = binding.playbackCalendarView;
		mStartTimePicker = binding.playbackTimePicker;
		mEndTimePicker = binding.playbackTimePickerEnd;

		calendarPager = binding.calendarPager;
		// Must run after the picker fields are assigned, since it configures them; it may call
		// finish(), but initView still continues afterwards.
		initIntent();

		// Exactly one of the two calendar widgets is visible, matching the branch each later
		// method takes.
		calendarPager.setVisibility(AppConfig.IS_USE_PERSIAN_CALENDAR ? View.VISIBLE : View.GONE);
		mCalendarView.setVisibility(AppConfig.IS_USE_PERSIAN_CALENDAR ? View.GONE : View.VISIBLE);
	}

	@Override
	public void onAttachedToWindow() {
		super.onAttachedToWindow();
		// Sizing is redone here and on every configuration change so the window follows the
		// current orientation.
		adjustDialogLayout();
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		adjustDialogLayout();
		// Cell height is derived from screen height, so it must be recomputed after a rotation.
		adjustCalendarViewHeight();
	}

	@Override
	protected void onResume() {
		super.onResume();
		boolean isRTL = ScreenUtils.isRTL();
		// In right-to-left layouts the arrows swap, so the previous-month arrow points toward the
		// start edge.
		binding.playbackIvPreMonth.setImageResource(isRTL ? R.drawable.play_playback_selector_arrow_right : R.drawable.play_playback_selector_arrow_left);
		binding.playbackIvNextMonth.setImageResource(isRTL ? R.drawable.play_playback_selector_arrow_left : R.drawable.play_playback_selector_arrow_right);
	}

	@Override
	public void processLogic() {
		if (AppConfig.IS_USE_PERSIAN_CALENDAR) {
			// The Gregorian date from the parameter becomes a Julian day number, which is selected
			// in the pager and labelled; this branch issues no search here, because Persian
			// searches are sent from the onMonthSelected listener.
			long jdn = new CivilDate(mSearchParam.getYear(), mSearchParam.getMonth(), mSearchParam.getDay()).toJdn();
			calendarPager.setSelectedDay(jdn, true, true, false, false);
			showSelectedDateView(jdn);
		} else {
			// Builds a compact year-month-day key: for month 3 and day 5 it gives the year
			// followed by "0305".
			AppVariate.setChooseCalendarStr(mSearchParam.getYear() + String.format(Locale.ENGLISH, "%02d", mSearchParam.getMonth()) + String.format(Locale.ENGLISH, "%02d", mSearchParam.getDay()));

			mCalendarView.scrollToCalendar(mSearchParam.getYear(),
					mSearchParam.getMonth(),
					mSearchParam.getDay());

			// First query, covering the days of the selected date's month.
			getP().searchRecordFileDays(mSearchParam);
		}
	}

	@Override
	public void setListener() {
        binding.playbackIvCancel.setOnClickListener(this);
		binding.playbackIvPreMonth.setOnClickListener(this);
		binding.playbackIvNextMonth.setOnClickListener(this);
		binding.playbackIvConfirm.setOnClickListener(this);

		if (AppConfig.IS_USE_PERSIAN_CALENDAR) {
			// A day click only updates the label and mSelectJdn; it never triggers a search.
			calendarPager.setOnDayClicked(dayJdn -> {
				showSelectedDateView(dayJdn);
				return null;
			});

			calendarPager.setOnMonthSelected(() -> {
				long monthJdn = calendarPager.getSelectedMonth().toJdn();
				// Skips repeated callbacks for the same month, so each month change causes a
				// single query.
				if (mLastSelectMonthJdn != monthJdn) {
					mLastSelectMonthJdn = monthJdn;

					if (isInitPersianCalendar) {
						// After the first callback, moving to another month also moves the
						// selected day to monthJdn.
						calendarPager.setSelectedDay(monthJdn, true, false, true, true);
					} else {
						isInitPersianCalendar = true;
					}

					AbstractDate current = new PersianDate(monthJdn);
					// A Persian month spans parts of two Gregorian months, so the search is given
					// the list of Gregorian dates it covers.
					List<String> dateRangeList = PersianCalendarUtil.INSTANCE.toGregorianMonthRange(current.getYear(), current.getMonth());
					mSearchParam.setYearMonthDates(dateRangeList);
					getP().searchRecordFileDays(mSearchParam);
				}
				return null;
			});
		} else {
			mCalendarView.setOnCalendarSelectListener(this);
		}
	}

	@Override
	public void onCalendarSelect(Calendar calendar, boolean isClick) {
		if (calendar == null) {
			return;
		}

		// The label updates for every selection, whether from a click or a scroll.
		showSelectedDateView(DateUtil.toStandFormat(calendar.getYear(), calendar.getMonth(), calendar.getDay()));

		// Only non-click selections, such as those produced by paging months, start a search for
		// that calendar's year and month.
		if (!isClick) {
            mSearchParam.updateCurrentDate(calendar.getYear(), calendar.getMonth());
            getP().searchRecordFileDays(mSearchParam);
		}
	}

	@Override
	public void onCalendarOutOfRange(Calendar calendar) {

	}

	private void initIntent() {
		if (getIntent() == null) {
			finish();
			return;
		}

		// Without this extra the activity cannot work, so it closes itself.
		mSearchParam = (SearchFileDaysParam) getIntent().getSerializableExtra("searchFileDaysParam");
		if (mSearchParam == null) {
			finish();
			return;
		}

		// Tells downstream code which calendar system the dates come from.
		mSearchParam.setUsePersianCalendar(AppConfig.IS_USE_PERSIAN_CALENDAR);
      	mStartTimePicker.setIs24HourView(true);
		mStartTimePicker.setDescendantFocusability(TimePicker.FOCUS_BLOCK_DESCENDANTS);
		// Recolor the system time picker's hour/minute separator
		int dividerId = Resources.getSystem().getIdentifier("divider", "id", "android");
		// Looks up the time picker's hour/minute separator by its framework resource id.
		TextView dividerView = mStartTimePicker.findViewById(dividerId);
		dividerView.setTextColor(getResources().getColor(R.color.public_text));
		mStartTimePicker.setCurrentHour(mSearchParam.getHour());
		mStartTimePicker.setCurrentMinute(mSearchParam.getMinute());

		// The end time comes from a second extra and defaults to 23:59 when that extra is absent.
		SearchFileDaysParam searchFileDaysParamEnd = (SearchFileDaysParam) getIntent().getSerializableExtra("searchFileDaysParam1");
		mEndTimePicker.setIs24HourView(true);
		mEndTimePicker.setDescendantFocusability(TimePicker.FOCUS_BLOCK_DESCENDANTS);
		dividerView = mEndTimePicker.findViewById(dividerId);
		dividerView.setTextColor(getResources().getColor(R.color.public_text));
		mEndTimePicker.setCurrentHour(searchFileDaysParamEnd == null ? 23 : searchFileDaysParamEnd.getHour());
		mEndTimePicker.setCurrentMinute(searchFileDaysParamEnd == null ? 59 : searchFileDaysParamEnd.getMinute());

		if (AppConfig.IS_USE_PERSIAN_CALENDAR) {
			// The Persian helpers are initialised for the pager; the Gregorian view instead gets
			// its cell height set.
			FunctionsKt.initUtils(getApplicationContext());
		} else {
			adjustCalendarViewHeight();
		}
	}

	@Override
	public void showSelectedDateView(@NonNull String originalDate) {
		// Both overloads end here, so the label always shows the toMatchDateStr form of a
		// Gregorian date string.
		tvSelectedDate.setText(PersianCalendarUtil.INSTANCE.toMatchDateStr(originalDate));
	}

	private void showSelectedDateView(Long currentDayJdn) {
		// Keeps the chosen Julian day so submitSelectedDate can turn it back into a civil date.
		mSelectJdn = currentDayJdn;
		showSelectedDateView(PersianCalendarUtil.INSTANCE.toGregorianDateStr(currentDayJdn));
	}

	@Override
	public void showSchemeCalendarView(Map<String, Calendar> map) {
		// Presenter callback that marks days with recordings in the Gregorian view.
		mCalendarView.setSchemeDate(map);
	}

	@Override
	public void showSchemeCalendarView(HashSet<Long> monthEventSet) {
		// Presenter callback that marks days with recordings in the Persian pager.
		calendarPager.setMonthEventSet(monthEventSet);
	}

	@Override
	public void updateSearchParamAbilityState(int state) {
		// Guards against a callback arriving after initIntent found no parameter.
		if (mSearchParam == null) {
			return;
		}

        mSearchParam.setLastAbilityState(state);
	}

	@Override
	public void onClick(View view) {
		// ClickFilter drops rapid repeat taps on the same view id.
		if (ClickFilter.filter(view.getId())) {
			return;
		}

		int id = view.getId();
		if (id == R.id.playback_iv_cancel) {
			finish();
		} else if (id == R.id.playback_iv_pre_month) {
			if (AppConfig.IS_USE_PERSIAN_CALENDAR) {
				calendarPager.scrollToPreMonth(true);
			} else {
				mCalendarView.scrollToPre(true);
			}
		} else if (id == R.id.playback_iv_next_month) {
			if (AppConfig.IS_USE_PERSIAN_CALENDAR) {
				calendarPager.scrollToNextMonth(true);
			} else {
				mCalendarView.scrollToNext(true);
			}
		} else if (id == R.id.playback_iv_confirm) {
			submitSelectedDate();
		}
	}

	private void adjustCalendarViewHeight() {
		// Worked example, 2400 px screen at density 3 in portrait: 1600 minus 840 (280dp) is 760,
		// divided by 6 gives 126, which lies within 90..180. In landscape at 1080 px, (1080-840)/6
		// is 40, which is clamped up to 90.
		int screenHeight = ScreenUtils.isPortrait(this) ? (ScreenUtils.getScreenHeight(this) * 2 / 3) : ScreenUtils.getScreenHeight(this);
		int height = (screenHeight - ConvertUtils.dp2px(QvBaseApp.getInstance(), 280)) / 6;
		int minHeight = ConvertUtils.dp2px(QvBaseApp.getInstance(), 30);
		int maxHeight = ConvertUtils.dp2px(QvBaseApp.getInstance(), 60);
		height = Math.min(Math.max(height, minHeight), maxHeight);
		mCalendarView.setCalendarItemHeight(height);
	}

	private void adjustDialogLayout() {
		Window window = getWindow();
		View decorView = window.getDecorView();
		// The window's existing parameters are edited in place and pushed back with
		// updateViewLayout at the end.
		WindowManager.LayoutParams layoutParams = (WindowManager.LayoutParams) decorView.getLayoutParams();
		if (ScreenUtils.isPortrait(this)) {
			layoutParams.gravity = Gravity.BOTTOM | GravityCompat.START;
			layoutParams.x = 0;
			layoutParams.y = 0;
			layoutParams.width = ScreenUtils.getScreenWidth(this);
			boolean isSupportNavBar = BarUtils.isSupportNavBar();
			// Portrait height is two thirds of the screen plus the navigation bar height, with
			// 40dp used when the reported bar height is zero or less.
			int windowHeight  = ScreenUtils.getScreenHeight(this) * 2 / 3;
			if (isSupportNavBar) {
				int navBarHeight  = BarUtils.getNavBarHeight();
				int defaultNavBarHeight  = ConvertUtils.dp2px(QvBaseApp.getInstance(), 40);
				navBarHeight = navBarHeight <= 0 ? defaultNavBarHeight: navBarHeight;
				windowHeight += navBarHeight;
			}
			layoutParams.height = windowHeight;
		} else {
			layoutParams.x = 0;
			layoutParams.y = 0;
			layoutParams.gravity = Gravity.BOTTOM | GravityCompat.START;
			layoutParams.width = ScreenUtils.getScreenWidth(this) / 2;
			int statusHeight =  BarUtils.getStatusBarHeight();
			int padHeight = ScreenUtils.getScreenHeight(this);
			// In pad mode the status bar height is subtracted so the panel fits beneath it.
			layoutParams.height = AppVariate.isPadMode ? padHeight - statusHeight : padHeight;
		}
		getWindowManager().updateViewLayout(decorView, layoutParams);
    }

	private void submitSelectedDate() {

		int startHour = mStartTimePicker.getCurrentHour();
		int startMinute = mStartTimePicker.getCurrentMinute();
		int endHour = mEndTimePicker.getCurrentHour();
		int endMinute = mEndTimePicker.getCurrentMinute();

		// The end must be strictly later on the same day: 10:30 to 10:30 is rejected, and so is
		// 22:00 to 01:00.
		if ((startHour > endHour) || (startHour == endHour && startMinute >= endMinute)) {
			showMessage(R.string.key_video_schedule_time_tip);
			return;
		}

		int year, month, day;
		if (AppConfig.IS_USE_PERSIAN_CALENDAR) {
			// Turns the stored Julian day back into Gregorian year, month and day.
			AbstractDate civilDate = new CivilDate(mSelectJdn);
			year = civilDate.getYear();
			month = civilDate.getMonth();
			day = civilDate.getDayOfMonth();
		} else {
			Calendar calendar = mCalendarView.getSelectedCalendar();
			year = calendar.getYear();
			month = calendar.getMonth();
			day = calendar.getDay();
		}
		// Start and end share one date and differ only in hour and minute.
		String searchDate = DateUtil.toStandFormat(year, month, day, startHour, startMinute);
		String endTime = DateUtil.toStandFormat(year, month, day, endHour, endMinute);

		Intent intent = new Intent();
		intent.putExtra("searchDate", searchDate);
		intent.putExtra("endTime", endTime);
		setResult(RESULT_OK, intent);
		finish();
	}

	@Override
	public SelectPlaybackTimePresenter createPresenter() {
		// Connects the presenter to a new model and to this activity as its view.
		return new SelectPlaybackTimePresenter(new SelectPlaybackTimeModel(), this);
	}

	@Override protected PlayPlaybackActivitySelectTimeBinding getViewBinding() {
		return PlayPlaybackActivitySelectTimeBinding.inflate(getLayoutInflater());
	}
}
