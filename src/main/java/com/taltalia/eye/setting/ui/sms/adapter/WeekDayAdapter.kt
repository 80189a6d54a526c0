/*
 * Shows seven day cells, Sunday first and then Monday to Saturday, and toggles selection in the
 * map keyed by day codes 1 to 7. Selected days get a blue circle and others a gray one. A tap that
 * would leave no day selected is refused with a toast.
 */
package com.taltalia.eye.setting.ui.sms.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.taltalia.eye.publico.util.ToastUtils
import com.taltalia.eye.setting.R
import com.taltalia.eye.setting.databinding.ItemWeekDayBinding

import java.util.LinkedHashMap

class WeekDayAdapter(
    private var weekDayMap: LinkedHashMap<Int, Boolean>
) : RecyclerView.Adapter<WeekDayAdapter.WeekHolder>() {
    private lateinit var mContext: Context
    private val weekArr = arrayListOf(1, 2, 3, 4, 5, 6, 7)
    /**
     * Counts unselected days during a single click and is reset to zero after the check.
     */
    private var invertCount = 0
    class WeekHolder(val binding: ItemWeekDayBinding) : RecyclerView.ViewHolder(binding.root)
    override fun getItemCount() = weekArr.size

    /**
     * Position 0 maps to code 7, and positions 1 to 6 keep their value as the day code.
     */
    override fun onBindViewHolder(holder: WeekHolder, element: Int) {
        // Position 0 shows Sunday (day 7)
        var pos = if (element == 0) element + weekArr[6] else element
        holder.binding.apply {
            tvDay.text = setDay(pos)
            if (weekDayMap[pos] == true)
                tvDay.setBackgroundResource(R.drawable.circle_blue_shap)
            else tvDay.setBackgroundResource(R.drawable.circle_gray_shap)
            holder.itemView.setOnClickListener {
                // If six other days are unselected, this is the last selected day. For example,
                // with only Tuesday on, the count reaches 6, so the toast shows and nothing
                // changes.
                if (weekDayMap[pos] == true) {
                    for (i in 1..7) {
                        if (weekDayMap[i] == false)
                            ++invertCount
                    }
                    // At least one day must stay selected
                    if (invertCount == 6)
                        ToastUtils.showS(mContext.getString(R.string.taltalia_key_least_one_day))
                    else {
                        weekDayMap[pos] = !weekDayMap[pos]!!
                        // Converts Sunday's code 7 back to adapter position 0 so the correct cell
                        // is rebound.
                        if (pos == weekArr[6]) pos -= weekArr[6]
                        notifyItemChanged(pos)
                    }
                    invertCount = 0
                } else {
                    // Selecting an unselected day needs no check.
                    weekDayMap[pos] = !weekDayMap[pos]!!
                    if (pos == weekArr[6]) pos -= weekArr[6]
                    notifyItemChanged(pos)
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): WeekHolder {
        mContext = parent.context
        val binding = ItemWeekDayBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return WeekHolder(binding)
    }

    /**
     * Turns day codes 1 to 7 into localized short names, and any other value gets no label.
     */
    private fun setDay(pos: Int): String {
        when (pos) {
            weekArr[0] -> return mContext.getString(R.string.mon)
            weekArr[1] -> return mContext.getString(R.string.tue)
            weekArr[2] -> return mContext.getString(R.string.wed)
            weekArr[3] -> return mContext.getString(R.string.thu)
            weekArr[4] -> return mContext.getString(R.string.fri)
            weekArr[5] -> return mContext.getString(R.string.sat)
            weekArr[6] -> return mContext.getString(R.string.sun)
        }
        return ""
    }
}
