// Stand-in for com.haibin.calendarview.CalendarView (Haibin CalendarView, not served here), with
// the members its callers use: setSchemeDate / clearSchemeDate (the marked days), scrollToCalendar,
// scrollToNext / scrollToPre (month, or week), OnCalendarSelectListener, OnWeekChangeListener.
// It draws a weekday header and a month grid (one week row when it
// sits in a CalendarLayout); marked days get a dot, the selected day a circle. A tap selects a
// day (isClick true); a horizontal fling pages.
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import java.text.DateFormatSymbols;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CalendarView extends View {
    public interface OnCalendarSelectListener {
        /**
         * This stub never calls onCalendarOutOfRange; the library calls it when a day outside the
         * allowed range is tapped.
         */
        void onCalendarOutOfRange(Calendar calendar);

        void onCalendarSelect(Calendar calendar, boolean isClick);
    }

    public interface OnWeekChangeListener {
        void onWeekChange(List<Calendar> weekCalendars);
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final GestureDetector gestureDetector;
    private final Map<String, Calendar> schemes = new HashMap<>();
    private final String[] weekdayNames = new String[7];
    private OnCalendarSelectListener selectListener;
    private OnWeekChangeListener weekChangeListener;
    private int itemHeight;
    private final int headerHeight;
    private Calendar selected;
    /** First day (a Sunday) of the first row shown. */
    private final java.util.Calendar firstShown = java.util.Calendar.getInstance();
    private int shownYear, shownMonth; // the month shown (month mode)

    public CalendarView(Context context) {
        this(context, null);
    }

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        itemHeight = (int) (46 * density);
        headerHeight = (int) (30 * density);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(14 * getResources().getDisplayMetrics().scaledDensity);
        String[] shortNames = new DateFormatSymbols().getShortWeekdays();
        for (int i = 0; i < 7; i++) weekdayNames[i] = shortNames[java.util.Calendar.SUNDAY + i];
        java.util.Calendar today = java.util.Calendar.getInstance();
        selected = Calendar.of(today.get(java.util.Calendar.YEAR), today.get(java.util.Calendar.MONTH) + 1, today.get(java.util.Calendar.DAY_OF_MONTH));
        show(selected);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                Calendar day = dayAt(e.getX(), e.getY());
                if (day == null || (!isWeekMode() && day.getMonth() != shownMonth)) return false;
                selected = day;
                invalidate();
                if (selectListener != null) selectListener.onCalendarSelect(day, true);
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float vx, float vy) {
                if (Math.abs(vx) < Math.abs(vy)) return false;
                if (vx < 0) scrollToNext(true);
                else scrollToPre(true);
                return true;
            }
        });
    }

    private boolean isWeekMode() {
        // Week mode here depends only on the parent being a CalendarLayout, whereas the library
        // switches between its month and week views as that layout expands and shrinks.
        return getParent() instanceof CalendarLayout;
    }

    private int rows() {
        return isWeekMode() ? 1 : 6;
    }

    /** Makes the month (or week) holding the given day the one shown. */
    private void show(Calendar day) {
        shownYear = day.getYear();
        shownMonth = day.getMonth();
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.clear();
        if (isWeekMode()) c.set(day.getYear(), day.getMonth() - 1, day.getDay());
        else c.set(day.getYear(), day.getMonth() - 1, 1);
        c.add(java.util.Calendar.DAY_OF_MONTH, java.util.Calendar.SUNDAY - c.get(java.util.Calendar.DAY_OF_WEEK));
        firstShown.setTimeInMillis(c.getTimeInMillis());
    }

    private Calendar dayOf(int cellIndex) {
        java.util.Calendar c = (java.util.Calendar) firstShown.clone();
        c.add(java.util.Calendar.DAY_OF_MONTH, cellIndex);
        return Calendar.of(c.get(java.util.Calendar.YEAR), c.get(java.util.Calendar.MONTH) + 1, c.get(java.util.Calendar.DAY_OF_MONTH));
    }

    private Calendar dayAt(float x, float y) {
        if (y < headerHeight || getWidth() == 0) return null;
        int row = (int) ((y - headerHeight) / itemHeight);
        int col = (int) (x / (getWidth() / 7f));
        if (row >= rows() || col > 6) return null;
        return dayOf(row * 7 + col);
    }

    private void notifyWeekChange() {
        if (weekChangeListener == null || !isWeekMode()) return;
        List<Calendar> week = new ArrayList<>();
        for (int i = 0; i < 7; i++) week.add(dayOf(i));
        weekChangeListener.onWeekChange(week);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        show(selected);
        requestLayout();
    }

    /** Shows and selects the day, reported with isClick false. */
    public void scrollToCalendar(int year, int month, int day) {
        selected = Calendar.of(year, month, day);
        show(selected);
        invalidate();
        notifyWeekChange();
        if (selectListener != null) selectListener.onCalendarSelect(selected, false);
    }

    /** Goes to the next month (the first day is selected), or the next week. */
    public void scrollToNext(boolean smoothScroll) {
        // smoothScroll is ignored in this stub, which always jumps; the library animates the page
        // change when it is true.
        page(1);
    }

    /** Goes to the previous month (the first day is selected), or the previous week. */
    public void scrollToPre(boolean smoothScroll) {
        // As in scrollToNext, smoothScroll is ignored here and the page changes at once.
        page(-1);
    }

    private void page(int step) {
        if (isWeekMode()) {
            firstShown.add(java.util.Calendar.DAY_OF_MONTH, 7 * step);
            invalidate();
            notifyWeekChange();
            return;
        }
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.clear();
        c.set(shownYear, shownMonth - 1, 1);
        c.add(java.util.Calendar.MONTH, step);
        scrollToCalendar(c.get(java.util.Calendar.YEAR), c.get(java.util.Calendar.MONTH) + 1, 1);
    }

    public void clearSchemeDate() {
        schemes.clear();
        invalidate();
    }

    public void setSchemeDate(Map<String, Calendar> schemeDates) {
        schemes.clear();
        if (schemeDates != null) schemes.putAll(schemeDates);
        invalidate();
    }

    public void setOnCalendarSelectListener(OnCalendarSelectListener listener) {
        selectListener = listener;
    }

    public void setOnWeekChangeListener(OnWeekChangeListener listener) {
        weekChangeListener = listener;
    }

    public void setCalendarItemHeight(int height) {
        itemHeight = height;
        requestLayout();
        invalidate();
    }

    public Calendar getSelectedCalendar() {
        return selected;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(headerHeight + rows() * itemHeight, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cellW = getWidth() / 7f;
        Paint.FontMetrics fm = paint.getFontMetrics();
        float textOffset = -(fm.ascent + fm.descent) / 2;
        paint.setColor(Color.GRAY);
        for (int i = 0; i < 7; i++) {
            canvas.drawText(weekdayNames[i], cellW * (i + 0.5f), headerHeight / 2f + textOffset, paint);
        }
        java.util.Calendar now = java.util.Calendar.getInstance();
        Calendar today = Calendar.of(now.get(java.util.Calendar.YEAR), now.get(java.util.Calendar.MONTH) + 1, now.get(java.util.Calendar.DAY_OF_MONTH));
        float radius = Math.min(cellW, itemHeight) * 0.4f;
        for (int i = 0; i < rows() * 7; i++) {
            Calendar day = dayOf(i);
            float cx = cellW * (i % 7 + 0.5f);
            float cy = headerHeight + itemHeight * (i / 7 + 0.5f);
            boolean inMonth = isWeekMode() || day.getMonth() == shownMonth;
            boolean isSelected = day.equals(selected);
            if (isSelected && inMonth) {
                paint.setColor(0xFF3F8CFF);
                canvas.drawCircle(cx, cy, radius, paint);
            }
            paint.setColor(isSelected && inMonth ? Color.WHITE : !inMonth ? Color.LTGRAY
                    : day.equals(today) ? 0xFF3F8CFF : 0xFF333333);
            canvas.drawText(String.valueOf(day.getDay()), cx, cy + textOffset, paint);
            if (inMonth && schemes.containsKey(day.toString())) {
                paint.setColor(isSelected ? Color.WHITE : 0xFFFF6A3F);
                canvas.drawCircle(cx, cy + radius * 0.7f, radius * 0.1f + 1, paint);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return gestureDetector.onTouchEvent(event) || super.onTouchEvent(event);
    }
}
