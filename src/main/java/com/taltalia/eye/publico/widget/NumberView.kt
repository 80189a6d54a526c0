/*
 * Draws a red circular count badge over the bottom-left corner of an image view. Setting number
 * redraws the view, and onDraw sizes the circle once from maxNum's text width, so every count
 * shares one circle size.
 */
package com.taltalia.eye.publico.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.text.Layout
import android.text.TextPaint

import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat

import com.taltalia.core.R
import com.taltalia.eye.publico.util.ConvertUtils

class NumberView @JvmOverloads constructor(
    context: Context
) : AppCompatImageView(context) {

    var number: Int = 0
        set(value) {
            if (field == value) {
                return
            }
            field = value
            invalidate()
        }

    private val backgroundPaint = Paint().apply {
        color = ContextCompat.getColor(context, R.color.red)
    }

    private val textPaint = TextPaint(Paint.ANTI_ALIAS_FLAG).apply {
        color = ContextCompat.getColor(context, R.color.public_text)
        textSize = ConvertUtils.sp2px(context, 10f).toFloat()
        textAlign = Paint.Align.CENTER
    }

    private val padding by lazy {
        ConvertUtils.dp2px(context, 4f)
    }

    var maxNum: Int = 0x63

    private var backgroundWidth: Float = -1f

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // Zero or less draws no badge, and a count above maxNum gets a plus sign: with maxNum 5
        // and number 7, "5+" is drawn.
        if (number <= 0) {
            return
        }

        val text = when {
            number > maxNum -> "$maxNum+"
            else -> number.toString()
        }

        // The radius is half of maxNum's text width plus 2dp, computed on the first draw and
        // reused.
        if (backgroundWidth <= 0) {
            backgroundWidth =
                (Layout.getDesiredWidth(maxNum.toString(), textPaint) / 2f) + ConvertUtils.dp2px(context, 2f)
        }

        val cx = padding.toFloat() + backgroundWidth
        // The circle touches the left and bottom padding edges.
        val cy = measuredHeight.toFloat() - padding - backgroundWidth
        canvas.drawCircle(cx, cy, backgroundWidth, backgroundPaint)

        val fontMetrics = textPaint.fontMetrics

        // The baseline puts the text's vertical middle on cy: with top -10 and bottom 3, the
        // baseline is cy + 3.5.
        val baseline = cy + ((fontMetrics.bottom - fontMetrics.top) / 2 - fontMetrics.bottom)
        canvas.drawText(text, cx, baseline, textPaint)
    }
}
