/*
 * An image view that draws a short text badge just right of its drawable, a little above the
 * vertical centre. The inflation constructor reads color, size, text and visibility from XML, and
 * the text paint is built once from those values on the first draw. showBadge and
 * setBadgeTextValue change state and call invalidate, so draw runs again and paints the badge over
 * the image.
 */
package com.taltalia.eye.play.publico.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextPaint;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.taltalia.eye.play.R;

public class BadgeImageView extends androidx.appcompat.widget.AppCompatImageView {
    private Context mContext;
    private Paint mBadgeTextPaint;
    private String mBadgeTextValue;
    private int mBadgeTextColor;
    private float mBadgeTextSize;
    private boolean mShowBadge;

    private int PADDING_2;
    private int PADDING_5;

    /**
     * Only mContext is set here, so every other field keeps its Java default: the badge stays
     * hidden until showBadge(true), both paddings are 0, and the paint later gets color 0 and size
     * 0.
     */
    public BadgeImageView(@NonNull Context context) {
        super(context);
        mContext = context;
    }

    public BadgeImageView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        loadAttributes(context, attrs);
        initPaint();
    }

    @Override
    public void draw(Canvas canvas) {
        // The badge is drawn after the image so that it sits on top.
        super.draw(canvas);
        if (mShowBadge) drawBadge(canvas);
    }

    private void drawBadge(Canvas canvas) {
        // The paint is created only once, so the color and size it uses are the values held at the
        // first draw.
        initPaint();
        float x = getWidth();
        float y = getHeight();
        // Text starts 2dp past the drawable's right edge, assuming it is centred. Width 100px,
        // drawable 40px, density 2 gives 50 + 20 + 4 = 74. A drawable must be set, because
        // getDrawable() is called without a check.
        float textX = x / 2 + getDrawable().getBounds().width() / 2F + PADDING_2;
        // The baseline sits 5dp above the vertical centre, so the text lies in the upper half.
        float textY = y / 2 - PADDING_5;
        canvas.drawText(String.format("%s", mBadgeTextValue), textX, textY, mBadgeTextPaint);
    }

    private void initPaint() {
        if (mBadgeTextPaint == null) {
            mBadgeTextPaint = new TextPaint();
            mBadgeTextPaint.setColor(mBadgeTextColor);
            mBadgeTextPaint.setTextSize(mBadgeTextSize);
            mBadgeTextPaint.setStyle(Paint.Style.FILL);
            mBadgeTextPaint.setAntiAlias(true);
        }
    }

    private void loadAttributes(Context context,@Nullable AttributeSet attrs) {
        PADDING_2 = dp2px(context, 2);
        PADDING_5 = dp2px(context, 5);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.BadgeImageView);
        mBadgeTextColor = typedArray.getColor(R.styleable.BadgeImageView_badgeTextColor, Color.BLACK);
        mBadgeTextSize = typedArray.getDimension(R.styleable.BadgeImageView_badgeTextSize, sp2px(context, 10));
        mBadgeTextValue = typedArray.getString(R.styleable.BadgeImageView_badgeTextValue);
        // A missing attribute makes getString return null, and this replaces it with an empty
        // string.
        if (mBadgeTextValue == null) {
            mBadgeTextValue = "";
        }
        mShowBadge = typedArray.getBoolean(R.styleable.BadgeImageView_isBadgeShow, true);
        // TypedArray instances are pooled, so recycle is needed once every attribute has been
        // read.
        typedArray.recycle();
    }

    public static int dp2px(Context context, float dpVal) {
        // Adding 0.5 before the int cast rounds to the nearest pixel: 5dp at density 1.5 gives 7.5
        // + 0.5 = 8.
        return (int) (dpVal * context.getResources().getDisplayMetrics().density + 0.5F);
    }

    public static int sp2px(Context context, float spVal) {
        // scaledDensity also applies the user's font scale, so the default 10sp size follows the
        // system text-size setting.
        return (int) (spVal * context.getResources().getDisplayMetrics().scaledDensity + 0.5F);
    }

    public String getBadgeTextValue() {
        return mBadgeTextValue == null ? "" : mBadgeTextValue;
    }

    /**
     * Null is accepted here, while the getter still returns an empty string for it.
     */
    public void setBadgeTextValue(String badgeTextValue) {
        this.mBadgeTextValue = badgeTextValue;
        invalidate();
    }
    
    public void showBadge(boolean showBadge) {
        this.mShowBadge = showBadge;
        invalidate();
    }
}
