/*
 * Measures all children, then flows them left to right with a fixed gap, starting a new row when
 * the next child would pass the available width. place does this walk twice. onMeasure runs it
 * without positioning to learn the size, and onLayout runs it again with the final width to
 * position the children. setTextList rebuilds the children from the caller's list and keeps that
 * same list, whose entries taps replace in place.
 */
package com.taltalia.eye.setting.ui.sms.timeSetting.view

import android.content.Context
import android.util.AttributeSet
import android.util.Pair
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.taltalia.eye.publico.helper.AlarmHelper
import com.taltalia.eye.setting.R
import com.taltalia.eye.setting.databinding.ItemFlowTextBinding

/**
 * Alarm types laid out left to right, wrapping into rows. Each entry is (event type, selected);
 * a tap flips the selection by replacing the entry in the list given to setTextList, so the
 * caller reads the choice back from its own list.
 */
class MyFlowLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    ViewGroup(context, attrs) {
    private var rowMargin = 0
    /**
     * Horizontal gap between items: 12 dp, turned into pixels once with the screen density.
     */
    private val itemMargin = (12 * resources.displayMetrics.density).toInt()
    /**
     * Holds the list passed to setTextList itself, so the flips made by taps are seen by the
     * caller.
     */
    private var textList: ArrayList<Pair<Int, Boolean>> = ArrayList()

    fun setVerticalMargin(margin: Float) {
        // Gap between rows in pixels; the fraction is dropped.
        rowMargin = margin.toInt()
        requestLayout()
    }

    fun setTextList(list: ArrayList<Pair<Int, Boolean>>) {
        textList = list
        // Old children are removed first, so calling again replaces the items instead of appending
        // them.
        removeAllViews()
        list.indices.forEach { index ->
            val item = ItemFlowTextBinding.inflate(LayoutInflater.from(context), this, false)
            item.tvItem.text = AlarmHelper.getInstance().getAlarmEventName(context, list[index].first)
            showSelected(item, list[index].second)
            item.root.setOnClickListener {
                // android.util.Pair is immutable, so the flip stores a new pair at the same index.
                // The index is fixed when the views are built.
                textList[index] = Pair(textList[index].first, !textList[index].second)
                showSelected(item, textList[index].second)
            }
            addView(item.root, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        }
    }

    private fun showSelected(item: ItemFlowTextBinding, selected: Boolean) {
        item.root.isSelected = selected
        item.tvItem.setTextColor(ContextCompat.getColor(context, if (selected) R.color.blue_tony else R.color.grey))
    }

    /** Places the children row by row; returns the height used. */
    private fun place(maxWidth: Int, layout: Boolean): Pair<Int, Int> {
        // Example with maxWidth 200, a 12 px gap and three children 80 px wide. The first sits at
        // x 0 and the second at x 92, ending at 172. The third would end at 264, so it wraps to x
        // 0 on the next row. The width reported is 172, since the gap after a row's last child is
        // not counted.
        var x = 0
        var y = 0
        var rowHeight = 0
        var usedWidth = 0
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            // Gone children take no space and add no gap.
            if (child.visibility == GONE) continue
            // The x > 0 test keeps a child wider than the row on a row of its own, instead of
            // wrapping before it and leaving an empty row.
            if (x > 0 && x + child.measuredWidth > maxWidth) {
                x = 0
                y += rowHeight + rowMargin
                rowHeight = 0
            }
            if (layout) child.layout(paddingLeft + x, paddingTop + y,
                paddingLeft + x + child.measuredWidth, paddingTop + y + child.measuredHeight)
            x += child.measuredWidth
            usedWidth = maxOf(usedWidth, x)
            x += itemMargin
            rowHeight = maxOf(rowHeight, child.measuredHeight)
        }
        return Pair(usedWidth, y + rowHeight)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        measureChildren(widthMeasureSpec, heightMeasureSpec)
        // With no width limit, every child fits on one row.
        val maxWidth = if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED) Int.MAX_VALUE
        else MeasureSpec.getSize(widthMeasureSpec) - paddingLeft - paddingRight
        val size = place(maxWidth, false)
        // resolveSize lets an exact or at-most spec cap the size that the walk asked for.
        setMeasuredDimension(
            resolveSize(size.first + paddingLeft + paddingRight, widthMeasureSpec),
            resolveSize(size.second + paddingTop + paddingBottom, heightMeasureSpec)
        )
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        // Runs the walk again with the width actually given, so the rows can differ from the
        // measured ones if that width differs.
        place(r - l - paddingLeft - paddingRight, true)
    }
}
