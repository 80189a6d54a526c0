/*
 * Draws a horizontal 24-hour bar that marks chosen time ranges, with hour ticks along the top and
 * bottom edges and one line of centred text. Time turns an hour, minute and second, or an "h:m:s"
 * string, into seconds since midnight. addTime sets one flag per covered second in a day-long
 * boolean array, and clearTime resets every flag. On each draw, onDraw paints the rounded border,
 * then one filled rounded block per run of set seconds, then the ticks, then the text. Marking or
 * clearing ranges does not repaint by itself, so callers must call flush afterwards.
 */
package com.taltalia.eye.device.config.iot.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.taltalia.eye.device.config.iot.R;

public class Ruler extends View {

    /**
     * A time of day that checks its own range once, when it is built, and keeps the result for
     * getValidate.
     */
    public static class Time {
        private int hour;
        private int minute;
        private int second;
        private boolean isValidate;

        public Time(int hour, int minute, int second) {
            this.hour = hour;
            this.minute = minute;
            this.second = second;
            setIsValidate();
        }

        /**
         * Parts are split on ':' and any missing trailing part stays 0, so "8" gives 08:00:00 and
         * "8:30" gives 08:30:00. Parts after the third are ignored, and a part that is not a
         * number makes Integer.parseInt throw NumberFormatException.
         */
        public Time(String time) {
            String[] timeArray = time.split(":");
            if (timeArray.length > 0) {
                hour = Integer.parseInt(timeArray[0]);
            }
            if (timeArray.length > 1) {
                minute = Integer.parseInt(timeArray[1]);
            }
            if (timeArray.length > 2) {
                second = Integer.parseInt(timeArray[2]);
            }
            setIsValidate();
        }

        /**
         * Hour may be 0 to 24, and minute and second 0 to 59. An hour of 24 is kept only as
         * exactly 24:00:00, which gives 86400 seconds, the end of the day. With a non-zero minute
         * or second the hour becomes 0, so 24:30:00 becomes 00:30:00, which is 1800 seconds.
         */
        private void setIsValidate() {
            if (hour <0 || hour > 24) {
                isValidate = false;
            } else if (minute <0 || minute > 59) {
                isValidate = false;
            } else if (second <0 || second > 59) {
                isValidate = false;
            } else {
                isValidate = true;
                if (hour == 24 && (minute > 0 || second > 0)) {
                    hour = 0;
                }
            }
        }

        /**
         * For example, 01:30:15 gives 3600 + 1800 + 15 = 5415.
         */
        public int computeSeconds() {
            return hour * 60 * 60 + minute * 60 + second;
        }

        public boolean getValidate() {
            return isValidate;
        }
    }

    private Context context;
    private final int secondsOfDay = 24 * 60 * 60;

    private int width;
    private int height;
    private float longScaleLength;
    private float shortScaleLength;

    private boolean isInit = false;
    private float padding = 0;
    private int idx = 0;

    private Paint linePaint;
    private Paint bgPaint;
    private Paint txtPaint;
    private Paint.FontMetrics fontMetrics;

    private String txt = "";

    /**
     * Holds one flag per second of the day, indexed by Time.computeSeconds. A true flag means that
     * second lies inside an added range.
     */
    private boolean[] intervals = new boolean[secondsOfDay];

    public Ruler(Context context) {
        super(context);
        this.context = context;
        setInterval(0, intervals.length, false);
    }

    public Ruler(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        setInterval(0, intervals.length, false);
    }

    public Ruler(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        setInterval(0, intervals.length, false);
    }

    /**
     * Size is read only on the first draw, and later draws keep those values. The padding is the
     * spacing between hour ticks. For example, a view 480 wide and 80 high gives ticks every 20
     * px, with long ticks 20 px and short ticks 10 px.
     */
    private void initSize() {
        if (isInit) {
            return;
        }
        isInit = true;
        width = this.getWidth();
        height = this.getHeight();
        padding = width / 24.0f;
        longScaleLength = height / 4.0f;
        shortScaleLength = height / 8.0f;
    }

    /**
     * The end index is exclusive. Values must stay within 0 to 86400, or the array access throws
     * ArrayIndexOutOfBoundsException.
     */
    private void setInterval(int start, int end, boolean flag) {
        for (int i = start; i < end; i++) {
            intervals[i] = flag;
        }
    }

    public Ruler setTxt(String txt) {
        this.txt = txt;
        return this;
    }

    /**
     * Marks the seconds from start up to, but not including, end, added to any ranges already
     * marked. If either time is invalid, the call is silently ignored. If start is not earlier
     * than end, nothing is marked, so a range cannot wrap past midnight.
     */
    public Ruler addTime(Time start, Time end) {
        if(!start.getValidate() || !end.getValidate()) {
            return this;
        }
        int si = start.computeSeconds();
        int ei = end.computeSeconds();
        setInterval(si, ei, true);
        return this;
    }

    public Ruler clearTime() {
        setInterval(0, intervals.length, false);
        return this;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Order matters: drawBorder creates linePaint, which drawScale then uses. The blocks cover
        // the inside of the border, and the ticks and text are painted over them.
        initSize();
        drawBorder(canvas);
        drawBg(canvas);
        drawScale(canvas);
        drawTxt(canvas);
        super.onDraw(canvas);
    }

    private void drawBorder(Canvas canvas) {
        if (linePaint == null) {
            linePaint = new Paint();
            linePaint.setColor(context.getResources().getColor(R.color.ruler_line));
            linePaint.setAntiAlias(true);//是否抗锯齿
            linePaint.setDither(true);//是否执行抖动处理
            linePaint.setStrokeWidth(3f);//画笔的宽度
            linePaint.setStyle(Paint.Style.STROKE);//实心空心
        }
        RectF rect = new RectF(0, 0, width, height);
        canvas.drawRoundRect(rect, 20, 20, linePaint);
    }

    /**
     * getArea(-1) resumes from the field idx, which each call leaves just past the run it found.
     * The run therefore spans idx - area to idx - 1. For example, with seconds 3600 to 7199 set,
     * the first call returns 3600 and leaves idx at 7200, so the block spans 3600 to 7199. The
     * next call finds no set flag and returns 0, which ends the loop.
     */
    private void drawBg(Canvas canvas) {
        idx = 0;
        int area = getArea(-1);
        while (area > 0) {
            int sh = idx - area;
            int eh = idx - 1;
            drawBg(sh, eh, canvas);
            area = getArea(-1);
        }
    }

    private void drawBg(int sh, int eh, Canvas canvas) {
        if (bgPaint == null) {
            bgPaint = new Paint();
            bgPaint.setColor(context.getResources().getColor(R.color.colorPrimary));
            bgPaint.setAntiAlias(true);//是否抗锯齿
            bgPaint.setDither(true);//是否执行抖动处理
            bgPaint.setStyle(Paint.Style.FILL);//实心空心
        }
        // Seconds are scaled into the width minus a 5 px inset on each side. For example, with a
        // width of 490, second 3600 maps to x = 5 + (3600 / 86400) × 480 = 25.
        RectF rect = new RectF(5 + (sh * 1.0f / 86400) * (width - 10), 5, 5 + (eh * 1.0f / 86400) * (width - 10), height - 5);
        canvas.drawRoundRect(rect, 20, 20, bgPaint);
    }


    /**
     * Ticks sit at hours 1 to 23. Every fourth hour (4, 8, 12, 16 and 20) gets a long tick, and
     * the rest get short ones, each mirrored on the top and bottom edges.
     */
    private void drawScale(Canvas canvas) {
        for (int i = 1; i <= 23; i++) {
            if (i % 4 == 0) {
                canvas.drawLine(i * padding, 0, i * padding, longScaleLength, linePaint);
                canvas.drawLine(i * padding, height - longScaleLength, i * padding, height, linePaint);
            } else {
                canvas.drawLine(i * padding, 0, i * padding, shortScaleLength, linePaint);
                canvas.drawLine(i * padding, height - shortScaleLength, i * padding, height, linePaint);
            }
        }
    }

    public void drawTxt(Canvas canvas) {
        if (txtPaint == null) {
            txtPaint = new Paint();
            txtPaint.setColor(context.getResources().getColor(R.color.ruler_txt));
            txtPaint.setTextAlign(Paint.Align.CENTER);
            txtPaint.setTextSize(50f);
            txtPaint.setStrokeWidth(8f);
            txtPaint.setAntiAlias(true);
            fontMetrics = txtPaint.getFontMetrics();
        }
        // fontMetrics.top is negative, so bottom − top is the full text height. Adding half of it
        // to the middle and subtracting bottom puts the text's vertical centre at height / 2.
        float baseline = height / 2f + (fontMetrics.bottom - fontMetrics.top) / 2f - fontMetrics.bottom;
        canvas.drawText(txt, width / 2f, baseline, txtPaint);
    }


    /**
     * Skips unset flags, counts the next run of set flags, and stops at the first unset flag after
     * that run, or at the end of the array. A negative argument means continue from the stored
     * idx. The stop position is stored back into idx, and the return value is 0 once no set flag
     * remains.
     */
    private int getArea(int idx) {
        if (idx < 0) {
            idx = this.idx;
        }
        int ret = 0;
        boolean isDetecting = false;
        while (idx < intervals.length) {
            if (!intervals[idx]) {
                if(isDetecting) {
                    break;
                }
            } else {
                ret++;
                isDetecting = true;
            }
            idx++;
        }
        this.idx = idx;
        return ret;
    }

    /**
     * Schedules a redraw so that changes made by addTime, clearTime or setTxt appear.
     */
    public void flush(){
        invalidate();
    }
}
