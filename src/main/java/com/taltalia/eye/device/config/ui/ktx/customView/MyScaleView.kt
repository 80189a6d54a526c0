/*
 * Draws one row of centred labels 0, 2, 4, … up to 2 × blocks, spread evenly across the width and
 * inset by margin at each end. Colour, text size and margin come from styled attributes and
 * default to black, 30 and 30. The measured height fits exactly one line of text.
 */
package com.taltalia.eye.device.config.ui.ktx.customView

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

import com.taltalia.eye.device.config.R

import kotlin.properties.Delegates

class MyScaleView @JvmOverloads constructor(context: Context, set: AttributeSet? = null) : View(context, set) {
    private var mHeight: Int = 0
    private var mWidth: Int = 0
    private var textColor: Int by Delegates.notNull()
    private var mTextSize: Float by Delegates.notNull()
    private var margin: Float by Delegates.notNull()

    init {
        val array = context.obtainStyledAttributes(set, R.styleable.MyScaleView)
        textColor = array.getColor(R.styleable.MyScaleView_MyScaleView_mTextColor, Color.BLACK)
        mTextSize = array.getDimension(R.styleable.MyScaleView_MyScaleView_mTextSize, 30f)
        margin = array.getDimension(R.styleable.MyScaleView_MyScaleView_margin, 30f)
        array.recycle()
    }

    /**
     * Set to 12 by the second init; after changing it, call refresh so the scale is redrawn.
     */
    var blocks : Int = 0
    /**
     * Built lazily, so it reads textColor and mTextSize only after the first init has set them.
     */
    private val paint:Paint by lazy {
        Paint().apply {
            color = textColor
            textSize = mTextSize
            textAlign = Paint.Align.CENTER
            isAntiAlias = true
        }
    }

    init {
        blocks = 12
    }

    override fun onDraw(canvas: Canvas) {
        val fontMetrics = paint.fontMetrics
        // Example: width 1060, margin 30, blocks 12 gives step (1060 − 60) / 12 ≈ 83.3, so the
        // labels 0 to 24 sit from x = 30 to x = 1030.
        val step = (mWidth - 2 * margin) / blocks
        // The inclusive range draws blocks + 1 labels, so both ends of the scale get one.
        for (i in 0..blocks) {
            // Putting the baseline at mHeight − bottom keeps descenders inside the view.
            canvas.drawText("${i * 2}", step * i + margin, mHeight - fontMetrics.bottom, paint)
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        mWidth = MeasureSpec.getSize(widthMeasureSpec)
        mHeight = MeasureSpec.getSize(heightMeasureSpec)
        // The height is one line of text, from top to bottom of the font metrics; the height taken
        // from the spec is replaced later in onSizeChanged.
        setMeasuredDimension(mWidth, (paint.fontMetrics.bottom - paint.fontMetrics.top).toInt())
    }

    override fun onSizeChanged(w: Int, h: Int, oldW: Int, oldH: Int) {
        super.onSizeChanged(w, h, oldW, oldH)
        mWidth = w
        mHeight = h
    }

    fun refresh() {
        invalidate()
    }
}
