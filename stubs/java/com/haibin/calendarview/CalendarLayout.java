// Stand-in for com.haibin.calendarview.CalendarLayout (Haibin CalendarView, not served here): the
// vertical container of a CalendarView and the content under it. A CalendarView placed in it shows
// one week at a time.
package com.haibin.calendarview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class CalendarLayout extends LinearLayout {
    public CalendarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }
}
