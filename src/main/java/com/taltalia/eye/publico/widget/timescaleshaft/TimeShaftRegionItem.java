/*
 * Holds one time span on the timeline: a begin and end Calendar plus a record-creation mode code,
 * and logs them. Getters return the same Calendar objects that were passed in or set, so changing
 * one from outside changes the item. showInfo writes the mode and both ends, formatted from epoch
 * milliseconds, as one log line.
 */
package com.taltalia.eye.publico.widget.timescaleshaft;

import com.taltalia.qvlib.util.LogUtil;
import com.taltalia.qvlib.util.QvTimeUtils;

import java.util.Calendar;

/*
时间轴控件
 */
public class TimeShaftRegionItem {
	public static final int FILE_CREATE_MODE_ALL = 0;					///< 所有录像类型
	public static final int FILE_CREATE_MODE_ALARM = 1;					///< 报警录像
	public static final int FILE_CREATE_MODE_MANUAL = 2;				///< 手劢录像
	public static final int FILE_CREATE_MODE_TIMER = 3;				///< 定时录像

	private Calendar beginCalendar;
	private Calendar endCalendar;
	private int iCreateMode;

	public TimeShaftRegionItem(Calendar beginCalendar, Calendar endCalendar, int iCreateMode){
		this.beginCalendar = beginCalendar;
		this.endCalendar = endCalendar;
		this.iCreateMode = iCreateMode;
	}

	/**
	 * Both ends default to the current time. The mode defaults to 0xFF, which matches none of the
	 * FILE_CREATE_MODE constants.
	 */
	public TimeShaftRegionItem(){
		this(Calendar.getInstance(), Calendar.getInstance(), 0xFF);
	}

	public Calendar getBeginCalendar() {
		return beginCalendar;
	}

	public Calendar getEndCalendar() {
		return endCalendar;
	}
	public int getiCreateMode(){
		return this.iCreateMode;
	}

	public void setBeginCalendar(Calendar beginCalendar) {
		this.beginCalendar = beginCalendar;
	}

	public void setEndCalendar(Calendar endCalendar) {
		this.endCalendar = endCalendar;
	}
	public void setiCreateMode(int iCreateMode){
		this.iCreateMode = iCreateMode;
	}

	public void showInfo(){
		// The mode is logged as its raw number, not mapped to a name.
		String strFileCreateModel = "create mode: " + iCreateMode + " ,";
		LogUtil.i(strFileCreateModel +
						"start: " + QvTimeUtils.milliseconds2String(beginCalendar.getTimeInMillis()) + " ,"+
						"end: " + QvTimeUtils.milliseconds2String(endCalendar.getTimeInMillis()));
	}
}
