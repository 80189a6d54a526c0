/*
 * Draws a draggable playback time ruler: tick marks with time labels around a fixed center line,
 * the date and time under that line as text at the top, and coloured recording segments from a
 * list of TimeShaftRegionItem. The position is held as mHour plus a pixel offset mOffset from that
 * hour's tick. Touch drags and Scroller flings change mOffset, updateOffsetAndValue moves whole
 * hours into mHour, and each draw rebuilds minutes and seconds and writes them into the shared
 * static mCalendar. One hour spans getScaleNum() tick intervals of scaleUnitWidth pixels. A
 * zone-select mode switches to 12 ticks per hour and shows a frame with draggable edges, which
 * getSelectZone turns into begin and end times.
 */
package com.taltalia.eye.publico.widget.timescaleshaft;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.Layout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.Scroller;

import com.taltalia.core.R;
import com.taltalia.eye.publico.common.Constants;
import com.taltalia.eye.publico.util.ConvertUtils;
import com.taltalia.qvlib.util.QvTimeUtils;
import com.taltalia.qvplayer.publico.entity.QvDateTime;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Needs a layout pass before drawing or setZoneSelectMode gives useful results, because mWidth and
 * mHeight are only filled in onLayout and stay 0 until then.
 */
public class TimeScaleShaft extends View {
    /**
     * Static, so every instance of the view shares one indicator time. initCurrentTime keeps the
     * caller's Calendar by reference, so that object is changed as the ruler moves, and the same
     * object is passed to onValueChangeEnd.
     */
    public static Calendar mCalendar; // 当前指示线对应的时间
    /**
     * Read only when mCalendar is null at draw time, to seed it at minute precision; it must be
     * set before such a draw.
     */
    public static Date startDate;
    private static final int STROKE_WIDTH_DEFAULT = 2;
    private static final int STROKE_WIDTH_MIDDLE_LINE = 3;
    private static final int TEXT_SIZE_DEFAULT = 14;
    private static final int TEXT_SIZE_MIDDLE = 14;
    private static final int SCALE_LINE_HEIGHT = 14;
    private static final int SCALE_UNIT_INTERVAL = 48;
    private Paint mScaleLinePaint; // 刻度线画笔
    private Paint mCurrentScaleLinePaint; // 当前刻度线画笔
    private TextPaint mTextPaint; // 文本画笔
    private TextPaint mCurrentTimeTextPaint; // 文本画笔
    private Paint mTimeZonePaint; // 画资料片断，时区画笔
    private Paint mTimeRegionPaint; // 画资料片段，时区画笔
    private Scroller mScroller; // 弹性滑动
    private VelocityTracker mVelocityTracker; // 主要用来使刻度尺在滑动后还能因为惯性继续滑动
    /**
     * Pixel distance from the tick of mHour:00 to the center line. After updateOffsetAndValue it
     * lies in [0, getScaleNum() * scaleUnitWidth), i.e. less than one hour of ruler.
     */
    private float mOffset; // 偏移量
    private int mMinVelocity; // 最小滑动速度
    /**
     * mHour can go above 23 or below 0 after a drag or fling; drawScaleLine folds it back into
     * 0..23 and shifts mCalendar's day to match.
     */
    private int mHour, mMinute, mSecond; // 用以计算时间
    private float mWidth, mHeight; // 控件宽高
    private float mLastX; // 最后的X坐标，主要用于计算偏移量
    /**
     * Reused on each frame to hold the times at the left and right screen edges, so no Calendar is
     * allocated per draw.
     */
    private Calendar leftCalendar, rightCalendar; // 只显示屏幕内的资料片段
    private float scaleUnitWidth; // 刻度之间的间隔
    private float textWidth = 0;
    private float lineTop, lineBottom; // 刻度线的起始和终点
    /**
     * Hit box of the top time text, rebuilt on each draw by drawTimeText; null before the first
     * draw, so isInTimeRect reports no hit until then.
     */
    private Rect timeRect;
    private boolean isTouchTime; // 是否处理顶部时间位置的点击
    private View.OnClickListener onTimeClickListener; // 顶部时间的点击事件
    private boolean isChangeZoneStart, isChangeZoneEnd; // 是否在调整资料片段的时间范围
    /**
     * Pixel limits for the zone edges, ±3 tick intervals around the center, set by
     * setZoneSelectMode.
     */
    private float minZonePx, maxZonePx; // 时间区域最小最大的边界
    private float minZonePeriodPx; // 资料片段最小时间范围
    private float zoneLastX;
    public boolean isPicMode = false;
    // 添加一个标志来跟踪拖拽状态
    private boolean isDraggingScaleShaft = false;

    private boolean isZoneSelect = false;
    private float zoneStartPx, zoneEndPx; // 资料片段开始点和结束点的位置

    public List<TimeShaftRegionItem> getTimeShaftData() {
        return timeShaftData;
    }

    private List<TimeShaftRegionItem> timeShaftData; // 显示的文件时间轴数据

    private OnValueChangeListener mListener; // 监听事件

    // 设置监听
    public void setValueChangeListener(OnValueChangeListener listener) {
        mListener = listener;
    }

    /**
     * The whole call is dropped during a drag, data included, so an outside update can't move the
     * ruler under the user's finger. A null time replaces only the data and keeps the current
     * position.
     */
    public void setTimeShaftDataAndCurrentTime(List<TimeShaftRegionItem> timeShaftData, Calendar currentTime) {
        // 如果正在拖拽，则不更新
        if (isDraggingScaleShaft) {
            return;
        }

        this.timeShaftData = timeShaftData;
        if (currentTime != null) {
            initCurrentTime(currentTime);
            initOffset();
        }
        invalidate();
    }

    public void setTimeShaftData(List<TimeShaftRegionItem> timeShaftData) {
        // Unlike setTimeShaftDataAndCurrentTime, this replaces the data even during a drag.
        this.timeShaftData = timeShaftData;
        invalidate();
    }

    public Calendar getCurrentCalendar() {
        return mCalendar;
    }

    public void setCalendar(Calendar currentTime) {
        if (!isDraggingScaleShaft) {
            initCurrentTime(currentTime);
            initOffset();
            invalidate();
        }
    }

    public void setOnTimeClickListener(View.OnClickListener onTimeClickListener) {
        this.onTimeClickListener = onTimeClickListener;
    }

    public String date2Str_HMS(Date date) {
        return QvTimeUtils.date2String(date, "yyyy-MM-dd HH:mm:ss");
    }

    public String date2Str_YMD(Date date) {
        return QvTimeUtils.date2String(date, "yyyy-MM-dd");
    }

    public TimeScaleShaft(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
        initData();
    }

    private void initData() {
        // Drag speed in px/s below which a released finger does not start a fling.
        mMinVelocity = ViewConfiguration.get(getContext()).getScaledMinimumFlingVelocity();
        Calendar calendar = Calendar.getInstance();
        initCurrentTime(calendar);
        leftCalendar = Calendar.getInstance();
        rightCalendar = Calendar.getInstance();
        // scaleUnitWidth must be set before initOffset runs; otherwise the starting offset would
        // be computed as 0 and the ruler would start at the whole hour.
        scaleUnitWidth = dp2px(SCALE_UNIT_INTERVAL);
        initOffset();
    }

    private void initView(Context context) {
        mScroller = new Scroller(getContext());
        mScaleLinePaint = new Paint();
        mScaleLinePaint.setStrokeWidth(STROKE_WIDTH_DEFAULT);
        mScaleLinePaint.setColor(getResources().getColor(R.color.playback_scale_shaft_line_color));

        // 中间线初始化
        mCurrentScaleLinePaint = new Paint();
        mCurrentScaleLinePaint.setStrokeWidth(STROKE_WIDTH_MIDDLE_LINE);
        mCurrentScaleLinePaint.setColor(getResources().getColor(R.color.playback_scale_shaft_middle_line));

        // 文本初始化
        mTextPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        mTextPaint.setTextSize(sp2px(TEXT_SIZE_DEFAULT));
        mTextPaint.setColor(getResources().getColor(R.color.public_text));

        // 中间的文本
        mCurrentTimeTextPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        mCurrentTimeTextPaint.setTextSize(sp2px(TEXT_SIZE_MIDDLE));
        mCurrentTimeTextPaint.setColor(getResources().getColor(R.color.colorPrimary));
        mCurrentTimeTextPaint.setTextAlign(Paint.Align.CENTER);

        // 录像时间片段
        mTimeRegionPaint = new Paint();
        mTimeRegionPaint.setStrokeWidth(STROKE_WIDTH_DEFAULT);
        mTimeRegionPaint.setColor(context.getResources().getColor(R.color.playback_scale_shaft_time_region_default));

        // 资料片段选择
        mTimeZonePaint = new Paint();
        mTimeZonePaint.setStrokeWidth(8);
        mTimeZonePaint.setStyle(Paint.Style.STROKE);
        mTimeZonePaint.setColor(getResources().getColor(R.color.playback_scale_shaft_middle_line));
    }

    /**
     * 初始化刻度
     * @param calendar 当前时间
     */
    private void initCurrentTime(Calendar calendar) {
        mCalendar = calendar;
        mHour = calendar.get(Calendar.HOUR_OF_DAY);
        mMinute = calendar.get(Calendar.MINUTE);
        mSecond = calendar.get(Calendar.SECOND);
    }


    /**
     * 初始化 Offset，用以确定刻度指针相对当前整点刻度的偏移量
     */
    public void initOffset() {
        // Converts the minutes and seconds past mHour into pixels, with one hour spanning
        // getScaleNum() * scaleUnitWidth. Example: at 10:30:00 with getScaleNum() 2 and
        // scaleUnitWidth 100px, (1800) * 2 * 100 / 3600 = 100px.
        mOffset = (mMinute * 60 + mSecond) * getScaleNum() * scaleUnitWidth / 3600;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawScaleLine(canvas);
        // 绘制中间当前指示线
        drawMiddleLine(canvas);
    }

    // 绘制中间指示线
    private void drawMiddleLine(Canvas canvas) {
        canvas.save();
        // 绘制资料片段选择
        if (isZoneSelect) {
            // The zone frame covers the lower half of the view, from mid-height to one pixel above
            // the bottom.
            canvas.drawRect(zoneStartPx, mHeight / 2f, zoneEndPx, mHeight - 1, mTimeZonePaint);
        }
        // The indicator line sits at the horizontal center and runs from a third of the height
        // down to the bottom.
        canvas.drawLine(mWidth / 2f, mHeight / 3f, mWidth / 2f, mHeight, mCurrentScaleLinePaint);
        canvas.restore();
    }

    // 画刻度表：先画录像片段和当前时间文本，再分别向左右画刻度线，最后画底部边界线
    private void drawScaleLine(Canvas canvas) {
        canvas.save();
        // Ticks hang from the bottom padding up by SCALE_LINE_HEIGHT dp, and labels are drawn 5px
        // above the tick tops.
        lineBottom = mHeight - getPaddingBottom();
        lineTop = lineBottom - dp2px(SCALE_LINE_HEIGHT);

        if (timeShaftData != null && timeShaftData.size() > 0) {
            calculateDrawPosition(canvas);
        }

        // Calendar.set on DAY_OF_MONTH with an out-of-range value rolls into the next or previous
        // month in a lenient Calendar.
        if (mHour >= 24) {
            mCalendar.set(Calendar.DAY_OF_MONTH, mCalendar.get(Calendar.DAY_OF_MONTH) + 1);
        }
        // Java's % keeps the sign, so -1 stays -1 here, and the branch below turns it into 23 on
        // the previous day.
        mHour %= 24;
        if (mHour < 0) {
            mCalendar.set(Calendar.DAY_OF_MONTH, mCalendar.get(Calendar.DAY_OF_MONTH) - 1);
            mHour += 24;
        }
        // Minutes and seconds must be rebuilt from mOffset before drawTimeText writes them into
        // mCalendar.
        calculateCurrentMinAndSecond();
        //绘制文字
        drawTimeText(canvas);

        int count = 0;
        boolean drawRight = true;
        boolean drawLeft = true;
        // Walks outward from the mHour tick (count 0), drawing one tick to the right and one to
        // the left per step. Each side stops for good at the first tick that falls outside the
        // padded width.
        while (drawRight || drawLeft) {
            String rightText = getTimeStr(mHour, count);
            String leftText = getTimeStr(mHour, -count);
            // Tick count sits mOffset pixels left of the center line plus count intervals, so the
            // tick for mHour:00 is at mWidth/2 - mOffset.
            float rightLabelStart = mWidth / 2f - mOffset + count * scaleUnitWidth;
            if (drawRight && rightLabelStart + getPaddingRight() < mWidth) {
                canvas.drawLine(rightLabelStart, lineTop, rightLabelStart, lineBottom, mScaleLinePaint);
                textWidth = Layout.getDesiredWidth(rightText, mTextPaint);
                float rightTextStart = rightLabelStart - textWidth / 2;

                // Labels are centered on their tick by moving left half the measured text width.
                canvas.drawText(rightText, rightTextStart, lineTop - 5, mTextPaint);
            } else {
                drawRight = false;
            }

            // count = 0 只画一个刻度
            if (count > 0) {
                float getLeftLabelStart = mWidth / 2f - mOffset - count * scaleUnitWidth;
                if (drawLeft && getLeftLabelStart > getPaddingLeft()) {
                    canvas.drawLine(getLeftLabelStart, lineTop, getLeftLabelStart, lineBottom, mScaleLinePaint);
                    textWidth = Layout.getDesiredWidth(leftText, mTextPaint);
                    float leftTextStart = getLeftLabelStart - textWidth / 2;
                    canvas.drawText(leftText, leftTextStart, lineTop - 5, mTextPaint);
                } else {
                    drawLeft = false;
                }
            }

            count++;
        }

        // One-pixel baseline along the bottom edge of the view.
        canvas.drawRect(0, mHeight - 1, mWidth, mHeight, mScaleLinePaint);
        canvas.restore();
    }

    // 计算屏幕可见的时间范围，并绘制其中的录像片段
    private void calculateDrawPosition(Canvas canvas) {
        float timeDifference = mWidth / 2f;
        // Half the view width in milliseconds, giving the time span from the center line to either
        // edge.
        long timeRange = px2TimeOffset(timeDifference);
        long start = mCalendar.getTimeInMillis();
        leftCalendar.setTimeInMillis(start - timeRange);
        rightCalendar.setTimeInMillis(start + timeRange);

        for (int i = 0; i < timeShaftData.size(); i++) {
            TimeShaftRegionItem item = timeShaftData.get(i);
            Calendar item_start = item.getBeginCalendar();
            Calendar item_end = item.getEndCalendar();
            int mode = item.getiCreateMode();

            // The item starts inside the visible window: it is drawn from its own start, and the
            // first match ends the search.
            if (leftCalendar.before(item_start)
                    && rightCalendar.after(item_start)) {
                drawRegionRect(canvas, item_start, item_end, i, mode);
                break;
            }

            // The item began before the left edge and is still running, so its drawing starts at
            // the left edge.
            if (leftCalendar.after(item_start)
                    && leftCalendar.before(item_end)) {
                drawRegionRect(canvas, leftCalendar, item_end, i, mode);
                break;
            }

            if (rightCalendar.before(item_start)) {
                drawRegionRect(canvas, item_start, rightCalendar, i, mode);
                break;
            }

            // The item covers the whole window, so it is drawn edge to edge.
            if (leftCalendar.after(item_start)
                    && rightCalendar.before(item_end)) {
                drawRegionRect(canvas, leftCalendar, rightCalendar, i, mode);
                break;
            }
        }
    }

    // 绘制第一个可见片段，然后继续绘制起点仍在屏幕内的后续片段
    private void drawRegionRect(Canvas canvas, Calendar start, Calendar end, int i, int mode) {
        // Draws the first visible item, then keeps drawing later items until one starts past the
        // right edge. This expects timeShaftData to be ordered by start time.
        float startX = getPositionByTime(start);
        float endX = getPositionByTime(end);
        drawRegionItemRect(canvas, startX, lineTop, endX, lineBottom, mode);

        for (int next = i + 1; next < timeShaftData.size(); next++) {
            TimeShaftRegionItem nextItem = timeShaftData.get(next);
            Calendar nextItemStart = nextItem.getBeginCalendar();
            Calendar nextItemEnd = nextItem.getEndCalendar();
            startX = getPositionByTime(nextItemStart);
            endX = getPositionByTime(nextItemEnd);
            // Written as a negated <= so that a NaN position also ends the loop.
            if (!(startX <= mWidth)) {
                break;
            }
            drawRegionItemRect(canvas, startX, lineTop, endX, lineBottom, nextItem.getiCreateMode());
        }
    }

    private void drawRegionRect(Canvas canvas, Calendar start, Calendar end, int i) {
        drawRegionRect(canvas, start, end, i, 0);
    }

    private void drawRegionItemRect(Canvas canvas, float startX, float lineTop, float endX, float lineBottom, int mode) {

        int resId = R.color.playback_scale_shaft_time_region_default;
        // Record mode picks the colour: 1, 0 and 2 each have their own colour resource, and any
        // other value uses the default one.
        if (mode == 1) {
            resId = R.color.playback_scale_shaft_time_region_manual;
        } else if (mode == 0) {
            resId = R.color.playback_scale_shaft_time_region_timer;
        } else if (mode == 2) {
            resId = R.color.playback_scale_shaft_time_region_alarm;
        }
        mTimeRegionPaint.setColor(getContext().getResources().getColor(resId));
        // A rectangle with equal left and right covers no pixels, so a zero-length item is drawn
        // as a stroked line to stay visible.
        if (startX == endX) {
            canvas.drawLine(startX, lineTop, endX, lineBottom, mTimeRegionPaint);
        } else {
            canvas.drawRect(startX, lineTop, endX, lineBottom, mTimeRegionPaint);
        }
    }

    private float getPositionByTime(Calendar otherCalendar) {
        long timeDifference = mCalendar.getTimeInMillis() - otherCalendar.getTimeInMillis();
        // Converts the time difference to hours and then to pixels. Example: a time 30 minutes
        // before mCalendar, with getScaleNum() 2 and scaleUnitWidth 100px, gives 0.5 * 2 * 100 =
        // 100, so x = mWidth/2 - 100.
        return (float) (mWidth / 2f - timeDifference * 1.0 / 3600 / 1000 * getScaleNum() * scaleUnitWidth);
    }

    /**
     * 根据偏移量计算当前的分钟和秒。
     */
    private void calculateCurrentMinAndSecond() {
        // 单位刻度代表的分钟数
        float minuteOfTime = 60 / getScaleNum();
        // Example: getScaleNum() 12 gives 5 minutes per interval; an mOffset of 150px with
        // scaleUnitWidth 100px gives temp 7.5, so 7 minutes and 30 seconds.
        float temp = mOffset / scaleUnitWidth * minuteOfTime;
        mMinute = (int) temp;
        mSecond = (int) ((temp - mMinute) * 60);
    }

    private void drawTimeText(Canvas canvas) {
        if (mCalendar == null) {
            // Seeds mCalendar from startDate, truncated to the minute, if no time was set yet;
            // this throws if startDate is also null.
            String dateStr = new SimpleDateFormat("yyyy-MM-dd HH:mm").format(startDate);
            mCalendar = new QvDateTime(dateStr).toCalendar();
        }
        // The ruler state is written back into the shared calendar here, so every draw updates
        // mCalendar.
        mCalendar.set(Calendar.HOUR_OF_DAY, mHour);
        mCalendar.set(Calendar.MINUTE, mMinute);
        mCalendar.set(Calendar.SECOND, mSecond);
        String dateString = date2Str_HMS(mCalendar.getTime());
        textWidth = Layout.getDesiredWidth(dateString, mTextPaint);
        Rect textBounds = new Rect();
        // Only the first character's bounds are measured. Its height is used as the baseline,
        // which puts the text just inside the top edge.
        mCurrentTimeTextPaint.getTextBounds(dateString, 0, 1, textBounds);

        canvas.drawText(dateString, mWidth / 2f, textBounds.height(), mCurrentTimeTextPaint);
        // timeRect is the same Rect object, so the edits below turn it into a hit box the full
        // text width wide, from the top of the view down to the text height.
        timeRect = textBounds;
        float textHeight = textBounds.height();
        textBounds.left = (int) (mWidth / 2f - textWidth / 2);
        textBounds.right = (int) (mWidth / 2f + textWidth / 2);
        textBounds.top = 0;
        textBounds.bottom = (int) textHeight;
    }

    private boolean isInTimeRect(float x, float y) {
        if (timeRect == null) {
            return false;
        }
        return x >= timeRect.left && x <= timeRect.right && y >= timeRect.top && y <= timeRect.bottom;

    }

    // 根据刻度位置生成时间文本
    private String getTimeStr(int hour, int i) {
        // Splits a tick index into an hour and a minute. Example: getScaleNum() 12, hour 10, i -3
        // gives timeHour 9.75, so hour 9; minute -15 becomes 45, so the label is "09:45".
        float offsetHour = i / (float) getScaleNum();
        float timeHour = hour + offsetHour;
        if (timeHour < 0) {
            timeHour += 24;
        }
        int timeInt = (int) timeHour % 24;
        int minute = i * 60 / getScaleNum();
        int minuteInt = minute % 60;
        if (minuteInt < 0) {
            minuteInt += 60;
        }
        String strTime = String.valueOf(timeInt);
        // Only scales of 1, 2 and 12 have label formats; any other value falls through and returns
        // an empty label. With 2, odd ticks are half hours.
        switch (getScaleNum()) {
            case 1:
                if (strTime.length() == 1) {
                    return "0" + strTime + ":00";
                } else if (strTime.length() == 2) {
                    return strTime + ":00";
                }
                break;
            case 2:
                if (i % 2 == 0) {
                    if (strTime.length() == 1) {
                        return "0" + strTime + ":00";
                    } else if (strTime.length() == 2) {
                        return strTime + ":00";
                    }
                } else {
                    if (strTime.length() == 1) {
                        return "0" + strTime + ":30";
                    } else if (strTime.length() == 2) {
                        return strTime + ":30";
                    }
                }
                break;
            case 12:
                String strMin = String.valueOf(minuteInt);

                if (strTime.length() == 1) {
                    if (strMin.length() == 1) {
                        return "0" + timeInt + ":0" + strMin;
                    } else if (strMin.length() == 2) {
                        return "0" + timeInt + ":" + strMin;
                    }
                } else if (strTime.length() == 2) {
                    if (strMin.length() == 1) {
                        return timeInt + ":0" + strMin;
                    } else if (strMin.length() == 2) {
                        return timeInt + ":" + strMin;
                    }
                }
                break;
        }
        return "";
    }

    private int getScaleNum() {
        // Zone-select mode forces 12 intervals per hour, i.e. 5 minutes per tick, which
        // getSelectZone and setZoneSelectMode rely on.
        if (isZoneSelect) {
            return 12;
        }
        return Constants.SCALE_NUM;
    }

    /**
     * 像素宽度对应的时间跨度（毫秒）
     */
    private long px2TimeOffset(float px) {
        // Example: 540px with scaleUnitWidth 100px and getScaleNum() 2 is 5.4 intervals of 30
        // minutes, which is 9,720,000 ms (2h42m).
        return (long) (px / scaleUnitWidth * 3600 * 1000 / getScaleNum());
    }


    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // Cached sizes used by every drawing and hit-test method.
        mWidth = getWidth();
        mHeight = getHeight();
        super.onLayout(changed, left, top, right, bottom);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();
        int eventX = (int) event.getX();
        if (mVelocityTracker == null) {
            mVelocityTracker = VelocityTracker.obtain();
        }
        mVelocityTracker.addMovement(event);

        switch (action) {
            case MotionEvent.ACTION_DOWN:

                // In zone mode a touch on the time text starts a click gesture; it is only
                // reported on release if the finger is still inside the text.
                if (isZoneSelect && isInTimeRect(event.getX(), event.getY())) {
                    isTouchTime = true;
                    break;
                }

                // 调整选择区域的起点
                if (isZoneSelect && Math.abs(event.getX() - zoneStartPx) < 50
                        && !(zoneEndPx - zoneStartPx <= minZonePeriodPx + 1 && zoneStartPx - minZonePx <= 50)) {
                    // Reached unless the zone is at its minimum length near the left limit. In
                    // that case both edges are within 50px of the touch, so the end edge takes the
                    // touch instead.
                    isChangeZoneStart = true;
                    zoneLastX = event.getX();
                    break;
                }

                // 调整选择区域的终点
                if (isZoneSelect && Math.abs(event.getX() - zoneEndPx) < 50) {
                    // A touch within 50px of an edge drags that edge instead of the ruler.
                    isChangeZoneEnd = true;
                    zoneLastX = event.getX();
                    break;
                }

                // Stops any running fling so the drag starts from where the ruler is now.
                mScroller.forceFinished(true);
                mLastX = eventX;
                isDraggingScaleShaft = true; // 开始拖拽
                break;
            case MotionEvent.ACTION_MOVE:

                if (isTouchTime) {
                    break;
                }

                if (isChangeZoneStart) {
                    // zoneLastX moves even when the new position is rejected, so a blocked
                    // movement is dropped rather than saved up for later.
                    float newStartX = zoneStartPx + (event.getX() - zoneLastX);
                    zoneLastX = event.getX();
                    if (newStartX < minZonePx || newStartX > zoneEndPx - minZonePeriodPx) {
                        break;
                    }
                    zoneStartPx = newStartX;
                    postInvalidate();
                    break;

                } else if (isChangeZoneEnd) {
                    float newEndX = zoneEndPx + (event.getX() - zoneLastX);
                    zoneLastX = event.getX();
                    if (newEndX > maxZonePx || newEndX < zoneStartPx + minZonePeriodPx) {
                        break;
                    }
                    zoneEndPx = newEndX;
                    postInvalidate();
                    break;
                }

                // Moving the finger left increases mOffset, which moves the ruler toward later
                // times.
                mOffset += mLastX - eventX;
                updateOffsetAndValue();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (isTouchTime) {
                    if (isInTimeRect(event.getX(), event.getY())
                            && onTimeClickListener != null) {
                        onTimeClickListener.onClick(this);
                    }
                    isTouchTime = false;
                    break;
                }

                if (isChangeZoneStart) {
                    isChangeZoneStart = false;
                    break;
                }
                if (isChangeZoneEnd) {
                    isChangeZoneEnd = false;
                    break;
                }
                // countMoveEnd sets mLastX to 0 before the fling starts, because the fling begins
                // at x 0 and computeScroll applies mLastX minus its current x.
                countMoveEnd();
                countVelocityTracker(event);
                return false;
        }
        // Stores this event's X so the next ACTION_MOVE applies only the new movement.
        mLastX = eventX;
        return true;
    }

    @Override
    public void computeScroll() {
        super.computeScroll();
        if (mScroller.computeScrollOffset()) {
            // The fling has reached its end position, so the final value is reported and the drag
            // flag is cleared.
            if (mScroller.getCurrX() == mScroller.getFinalX()) { // 判断滚动是否结束
                countMoveEnd();
                notifyChangeOver();
            } else {
                int xPosition = mScroller.getCurrX();
                // Applies only the scroller's movement since the last frame; updateOffsetAndValue
                // posts a redraw, which calls computeScroll again.
                mOffset += (mLastX - xPosition);
                updateOffsetAndValue();
                mLastX = xPosition;
            }
        }
    }

    private void updateOffsetAndValue() {
        // Moves whole hours out of mOffset. Example with one hour = 200px: 450 gives 2 hours,
        // leaving 50. An mOffset of -30 truncates to 0, so one hour is taken back and mOffset
        // becomes 170.
        int offset = (int) (mOffset / scaleUnitWidth / getScaleNum());

        if (offset >= 1) { // 得到整数位的偏移量
            mHour += offset;
            mOffset -= offset * scaleUnitWidth * getScaleNum();
        } else if (mOffset < 0) {
            // 当偏移量小于0时
            mHour += offset - 1;
            mOffset -= (offset - 1) * scaleUnitWidth * getScaleNum();
        }
        postInvalidate();
    }

    private void countMoveEnd() {
        mLastX = 0;
        // Reports mHour, which may still be outside 0..23 until the next draw folds it back.
        notifyValueChange();
        postInvalidate();
    }

    private void countVelocityTracker(MotionEvent event) {
        // Velocity in px/s, limited to 1500 in either direction.
        mVelocityTracker.computeCurrentVelocity(1000, 1500);

        float xVelocity = mVelocityTracker.getXVelocity();
        if (Math.abs(xVelocity) > mMinVelocity) {
            // The fling has no bounds; it stops only when the scroller's deceleration ends.
            mScroller.fling(0, 0, (int) xVelocity, 0, Integer.MIN_VALUE, Integer.MAX_VALUE, 0, 0);
        } else {
            notifyChangeOver();
        }
    }

    private void notifyChangeOver() {
        // 拖拽结束
        isDraggingScaleShaft = false;

        if (mListener != null) {
            mListener.onValueChangeEnd(mCalendar);
        }
    }


    private void notifyValueChange() {
        if (mListener != null) {
            mListener.onValueChange(mHour);
        }
    }

    private int dp2px(float dp) {
        return ConvertUtils.dp2px(getContext(), dp);
    }

    private int sp2px(float sp) {
        return ConvertUtils.sp2px(getContext(), sp);
    }

    public interface OnValueChangeListener {

        void onValueChange(float value);

        void onValueChangeEnd(Calendar mCalendar);
    }


    /**
     * Example: mWidth 1080 and textWidth 40 give 1040 when interval is 20 or more, and 1060 below
     * 20.
     */
    public float countLeftStart(int interval, float mWidth, float textWidth) {
        float startWidth = 0;
        if (interval < 20) {
            startWidth = textWidth * 1;
        } else {
            startWidth = textWidth * 2;
        }
        return mWidth - startWidth / 2;
    }

    public String getDateStr(long clickTime) {
        return QvTimeUtils.milliseconds2String(clickTime);
    }

    public static float save2Decimal(float data) {
        // BigDecimal is built from the float's exact binary value before rounding half up to two
        // places, so 3.14159f gives 3.14.
        BigDecimal bigDecimal = new BigDecimal(data);
        return bigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP).floatValue();
    }

    public GradientDrawable createBackground() {
        float padding = dp2px(4);
        float corner = dp2px(6);
        int colorInt = Color.parseColor("#FF666666");
        int px = (int) padding;
        // Sets this view's own padding as a side effect (4dp on left, top and right, none at the
        // bottom), which moves where ticks stop and labels sit.
        setPadding(px, px, px, 0);

        GradientDrawable gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, new int[]{0xFF999999, 0xFFFFFFFF, 0xFF999999});
        gradientDrawable.setCornerRadius(corner);
        gradientDrawable.setStroke(px, colorInt);
        return gradientDrawable;
    }

    public void setZoneSelectMode(boolean isZoneSelect) {
        this.isZoneSelect = isZoneSelect;
        if (isZoneSelect) {
            // The zone may span ±3 tick intervals around the center; with 5 minutes per tick this
            // is ±15 minutes, and the zone starts at that full 30-minute width.
            minZonePx = mWidth / 2f - (int) (scaleUnitWidth * 3.0);
            maxZonePx = mWidth / 2f + (int) (scaleUnitWidth * 3.0);
            // One thirtieth of a 5-minute interval, so the zone can't be shorter than 10 seconds.
            minZonePeriodPx = (float) (scaleUnitWidth * (1 / 30.0));
            zoneStartPx = minZonePx;
            zoneEndPx = maxZonePx;
        }
        // The offset is recomputed because switching modes changes getScaleNum() and so the pixels
        // per hour.
        initOffset();
        invalidate();
    }

    public TimeShaftRegionItem getSelectZone() {
        TimeShaftRegionItem item = new TimeShaftRegionItem();
        float start = zoneStartPx - mWidth / 2f;
        // 300 is the seconds in one 5-minute tick of zone mode. Example: an edge 300px left of
        // center with scaleUnitWidth 100px gives -900 seconds, i.e. 15 minutes before mCalendar.
        int startSec = (int) (start / scaleUnitWidth * 300);
        // Working on a clone leaves the shared mCalendar unchanged.
        Calendar startValue = (Calendar) mCalendar.clone();
        startValue.add(Calendar.SECOND, startSec);
        float end = zoneEndPx - mWidth / 2f;
        int endSec = (int) (end / scaleUnitWidth * 300);
        Calendar endValue = (Calendar) mCalendar.clone();
        endValue.add(Calendar.SECOND, endSec);
        item.setBeginCalendar(startValue);
        item.setEndCalendar(endValue);
        return item;
    }

    public void drawWheel(Canvas canvas) {
        Drawable drawable = getResources().getDrawable(R.drawable.bg_scale);
        // Stretches the bg_scale drawable over the whole view.
        drawable.setBounds(0, 0, getWidth(), getHeight());
        drawable.draw(canvas);
    }
}
