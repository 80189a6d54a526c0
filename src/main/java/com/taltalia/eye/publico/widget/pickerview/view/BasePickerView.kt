/*
 * Builds a Dialog docked to the bottom of the screen, with a bar holding cancel and OK text
 * buttons above the inflated week-time wheel layout. All eight wheels start hidden; a subclass
 * turns on the ones it needs with showItems and fills them from range. The OK click stores the
 * tapped view in confirmView, calls returnData so the subclass can read it, then clears it and
 * dismisses the dialog. Cancel only dismisses.
 */
package com.taltalia.eye.publico.widget.pickerview.view

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.LinearLayout
import android.widget.TextView
import com.bigkoo.pickerview.adapter.ArrayWheelAdapter
import com.contrarywind.view.WheelView
import com.taltalia.core.R
import com.taltalia.core.databinding.GeneralPickerviewWeekTimeBinding

/**
 * A bottom dialog with cancel and confirm over the wheels of general_pickerview_week_time; the
 * subclass shows the wheels it uses and answers in [returnData], which confirm calls.
 */
abstract class BasePickerView(protected val context: Context) {
    protected val wheels: GeneralPickerviewWeekTimeBinding =
        GeneralPickerviewWeekTimeBinding.inflate(LayoutInflater.from(context))
    private val dialog = Dialog(context)
    protected var confirmView: View? = null

    init {
        // 16 dp converted to pixels; for example, at density 2.0 this gives 32 px of padding.
        val pad = (16 * context.resources.displayMetrics.density).toInt()
        val root = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setBackgroundColor(Color.WHITE)
        }
        val bar = LinearLayout(context).apply { gravity = Gravity.CENTER_VERTICAL }
        val cancel = button(R.string.cancel, pad)
        val submit = button(R.string.ok, pad)
        bar.addView(cancel)
        // A zero-width view with weight 1 takes up the spare width, which pushes cancel to the
        // left edge and OK to the right.
        bar.addView(View(context), LinearLayout.LayoutParams(0, 1, 1f))
        bar.addView(submit)
        root.addView(bar)
        root.addView(wheels.root)
        listOf(wheels.year, wheels.month, wheels.week, wheels.weekday, wheels.day, wheels.hour, wheels.min, wheels.second)
            .forEach { it.visibility = View.GONE }
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(root)
        dialog.window?.apply {
            setGravity(Gravity.BOTTOM)
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        cancel.setOnClickListener { dismiss() }
        submit.setOnClickListener {
            // confirmView is set only around the returnData call; outside that call it is null.
            confirmView = it
            returnData()
            confirmView = null
            dismiss()
        }
    }

    private fun button(text: Int, pad: Int) = TextView(context).apply {
        setText(text)
        textSize = 16f
        setPadding(pad, pad, pad, pad)
    }

    /** Shows the wheel with the items, not cyclic when it has a start and an end (a year). */
    protected fun WheelView.showItems(items: List<Any>, cyclic: Boolean = true) {
        visibility = View.VISIBLE
        // cyclic defaults to true, so hour and minute wheels wrap around from their last item to
        // their first.
        setCyclic(cyclic)
        adapter = ArrayWheelAdapter(items)
    }

    /**
     * Produces zero-padded strings, so range(1, 3) gives 01, 02, 03. A wheel index is then the
     * value minus from.
     */
    protected fun range(from: Int, to: Int): List<Any> = (from..to).map { String.format("%02d", it) }

    /** Hands the current choice to the listener. */
    abstract fun returnData()

    fun show() = dialog.show()

    fun dismiss() = dialog.dismiss()

    fun isShowing() = dialog.isShowing
}
