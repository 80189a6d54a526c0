// Stand-in for com.contrarywind.view.WheelView (Android-PickerView wheelview, not served here): a
// vertical wheel of text items. Drag or fling it; it settles on the item nearest the centre and
// tells the OnItemSelectedListener that item's index.
package com.contrarywind.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.OverScroller;

import com.contrarywind.adapter.WheelAdapter;
import com.contrarywind.interfaces.IPickerViewData;
import com.contrarywind.listener.OnItemSelectedListener;

public class WheelView extends View {
    private static final int ITEMS_VISIBLE = 7;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final OverScroller scroller;
    private final GestureDetector gestureDetector;
    private WheelAdapter adapter;
    private OnItemSelectedListener listener;
    private int textColorCenter = 0xFF2A2A2A, textColorOut = 0xFFA8A8A8, dividerColor = 0xFFD5D5D5;
    private float lineSpacingMultiplier = 1.6f;
    private boolean cyclic = true;
    private int gravity = Gravity.CENTER;
    private float scrollPos; // offset of the centre line from item 0, in pixels
    private int lastSettled = -1;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scroller = new OverScroller(context);
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18, getResources().getDisplayMetrics()));
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                scroller.forceFinished(true);
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
                scrollPos = clamp(scrollPos + dy);
                invalidate();
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float vx, float vy) {
                int max = cyclic ? Integer.MAX_VALUE / 2 : (int) maxScroll();
                int min = cyclic ? Integer.MIN_VALUE / 2 : 0;
                scroller.fling(0, (int) scrollPos, 0, (int) -vy, 0, 0, min, max);
                postInvalidateOnAnimation();
                return true;
            }
        });
    }

    public void setAdapter(WheelAdapter adapter) {
        this.adapter = adapter;
        scroller.forceFinished(true);
        scrollPos = 0;
        lastSettled = -1;
        requestLayout();
        invalidate();
    }

    public WheelAdapter getAdapter() {
        return adapter;
    }

    public void setCurrentItem(int index) {
        scroller.forceFinished(true);
        scrollPos = clamp(index * itemHeight());
        lastSettled = getCurrentItem();
        invalidate();
    }

    public int getCurrentItem() {
        int count = count();
        if (count == 0) return 0;
        int index = Math.round(scrollPos / itemHeight());
        if (cyclic) return ((index % count) + count) % count;
        return Math.max(0, Math.min(count - 1, index));
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
        scrollPos = clamp(scrollPos);
        invalidate();
    }

    public void setGravity(int gravity) {
        this.gravity = gravity;
        invalidate();
    }

    public void setTextColorCenter(int color) {
        textColorCenter = color;
        invalidate();
    }

    public void setLineSpacingMultiplier(float multiplier) {
        lineSpacingMultiplier = multiplier;
        requestLayout();
        invalidate();
    }

    private int count() {
        return adapter == null ? 0 : adapter.getItemsCount();
    }

    private float itemHeight() {
        Paint.FontMetrics fm = paint.getFontMetrics();
        float h = (fm.descent - fm.ascent) * lineSpacingMultiplier;
        return h > 0 ? h : 1;
    }

    private float maxScroll() {
        return Math.max(0, (count() - 1) * itemHeight());
    }

    private float clamp(float pos) {
        return cyclic ? pos : Math.max(0, Math.min(maxScroll(), pos));
    }

    private String textOf(Object item) {
        if (item == null) return "";
        if (item instanceof IPickerViewData) return ((IPickerViewData) item).getPickerViewText();
        return item.toString();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int h = (int) (itemHeight() * ITEMS_VISIBLE);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(h, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int count = count();
        float itemH = itemHeight();
        float centerY = getHeight() / 2f;
        paint.setColor(dividerColor);
        canvas.drawLine(0, centerY - itemH / 2, getWidth(), centerY - itemH / 2, paint);
        canvas.drawLine(0, centerY + itemH / 2, getWidth(), centerY + itemH / 2, paint);
        if (count == 0) return;
        Paint.FontMetrics fm = paint.getFontMetrics();
        int first = (int) Math.floor((scrollPos - centerY) / itemH) - 1;
        int last = (int) Math.ceil((scrollPos + centerY) / itemH) + 1;
        for (int i = first; i <= last; i++) {
            int index = i;
            if (cyclic) index = ((i % count) + count) % count;
            else if (i < 0 || i >= count) continue;
            float y = centerY + i * itemH - scrollPos;
            String text = textOf(adapter.getItem(index));
            paint.setColor(Math.abs(y - centerY) < itemH / 2 ? textColorCenter : textColorOut);
            float w = paint.measureText(text);
            int hg = gravity & Gravity.HORIZONTAL_GRAVITY_MASK;
            float x = hg == Gravity.LEFT || hg == Gravity.START ? getPaddingLeft()
                    : hg == Gravity.RIGHT || hg == Gravity.END ? getWidth() - getPaddingRight() - w
                    : (getWidth() - w) / 2;
            canvas.drawText(text, x, y - (fm.ascent + fm.descent) / 2, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean handled = gestureDetector.onTouchEvent(event);
        int action = event.getActionMasked();
        // Lifting the finger only settles the wheel on the nearest row, whereas the library's
        // wheel also scrolls to a row that is tapped without dragging.
        if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && scroller.isFinished()) {
            settle();
        }
        return handled || super.onTouchEvent(event);
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            scrollPos = clamp(scroller.getCurrY());
            if (scroller.isFinished()) settle();
            postInvalidateOnAnimation();
        }
    }

    /** Scrolls to the nearest item; once there, reports it. */
    private void settle() {
        float itemH = itemHeight();
        float target = clamp(Math.round(scrollPos / itemH) * itemH);
        int delta = (int) (target - scrollPos);
        if (Math.abs(delta) >= 1) {
            scroller.startScroll(0, (int) scrollPos, 0, delta, 200);
            postInvalidateOnAnimation();
            return;
        }
        scrollPos = target;
        invalidate();
        int index = getCurrentItem();
        if (index != lastSettled) {
            lastSettled = index;
            if (listener != null) listener.onItemSelected(index);
        }
    }
}
