/*
 * Lists time periods in a RecyclerView, one row per VideoPlanInfoOfPeriod, each with a numbered
 * title, zero-padded start and end times and three toggleable checkboxes. onBindViewHolder reads
 * the shared myData list by position, formats the times and wires each checkbox to flip an entry
 * of that period's typeEnableList in place. Tapping the time area reports the row position through
 * clickListener, which callers assign after construction. setData swaps the whole list and redraws
 * every row, while setDataNotifyItem redraws a single row.
 */
package com.taltalia.eye.device.config.ui.ktx.videoProgram.config.adapter

import android.graphics.Rect
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.taltalia.common.base.App
import com.taltalia.eye.device.config.R
import com.taltalia.eye.device.config.databinding.ItemVideoPlanConfigViewBinding
import com.taltalia.eye.device.config.ui.ktx.videoProgram.config.info.VideoPlanInfoOfPeriod

class VideoProgramConfigAdapter(
    private var notifyItem: Boolean,
    var myData: ArrayList<VideoPlanInfoOfPeriod>
) :
    RecyclerView.Adapter<VideoProgramConfigAdapter.ViewHolder>() {

    /**
     * May stay unset, since onBindViewHolder checks isInitialized before calling it, so rows still
     * bind without a listener.
     */
    lateinit var clickListener: OnTimeClick

    data class ViewHolder(val binding: ItemVideoPlanConfigViewBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemVideoPlanConfigViewBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return ViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return myData.size
    }

    fun setData(notifyItem: Boolean, myData: ArrayList<VideoPlanInfoOfPeriod>) {
        // Stores the caller's list reference itself, so the adapter and the caller share one list
        // from here on.
        this.myData = myData
        this.notifyItem = notifyItem
        notifyDataSetChanged()
    }

    fun setDataNotifyItem(notifyItem: Boolean, position: Int) {
        this.notifyItem = notifyItem
        // Only redraws the row at position and leaves myData untouched, so the item must already
        // hold its new values.
        notifyItemChanged(position)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val binding = holder.binding
        val timePeriod = myData[position]
        // Row titles are 1-based: row 0 shows the share_time_period string followed by "1".
        val time = "" + (position + 1)
        binding.tvTime.text = App.context.getString(R.string.share_time_period) + time
        // Times must look like "H:M", because the converters read parts 0 and 1 and throw if the
        // colon is missing, e.g. "8:05" splits into ["8", "05"].
        val startTime = timePeriod.startTime.split(":")
        val endTime = timePeriod.endTime.split(":")
        binding.tvTimeStart.text = convertStartTime(startTime)
        binding.tvTimeEnd.text = convertEndTime(endTime)
        setCheckedListener(timePeriod.typeEnableList, 0, binding.cbOrdinary)
        setCheckedListener(timePeriod.typeEnableList, 1, binding.cbTest)
        setCheckedListener(timePeriod.typeEnableList, 2, binding.cbAlarm)
        binding.rlTimeSelect.setOnClickListener {
            if (::clickListener.isInitialized) {
                // Reports the position captured when this row was last bound.
                clickListener.onClick(position)
            }
        }
    }

    interface OnTimeClick {
        fun onClick(position: Int)
    }
    /*
    开始时间
     */
    private fun convertStartTime(startTime: List<String>): String {
        // Pads a single-digit part with a leading zero, so "8:5" becomes "08:05" while "12:30"
        // stays unchanged.
        val initHour = if (startTime[0].length == 1 && startTime[0].toInt() < 10) {
            "0${startTime[0]}"
        } else {
            startTime[0]
        }
        val initMinute = if (startTime[1].length == 1 && startTime[1].toInt() < 10) {
            "0${startTime[1]}"
        } else {
            startTime[1]
        }
        return "$initHour:$initMinute"
    }

    /*
    结束时间
     */
    private fun convertEndTime(endTime: List<String>): String {
        // Same padding as the start time, e.g. "9:0" becomes "09:00".
        val initHour = if (endTime[0].length == 1 && endTime[0].toInt() < 10) {
            "0${endTime[0]}"
        } else {
            endTime[0]
        }
        val initMinute = if (endTime[1].length == 1 && endTime[1].toInt() < 10) {
            "0${endTime[1]}"
        } else {
            endTime[1]
        }
        return "$initHour:$initMinute"
    }

    /*
    复选框的监听
     */
    private fun setCheckedListener(
        listener: java.util.ArrayList<Boolean>,
        index: Int,
        textView: TextView,
    ) {
        // Sets the icon from the stored flag at 50x50 pixels on the left; setCompoundDrawables
        // uses the bounds as set, so they must be set first.
        if (listener[index]) {
            val drawable =
                textView.resources.getDrawable(R.drawable.device_select_focus)
            drawable.setBounds(Rect(0, 0, 50, 50))
            textView.setCompoundDrawables(drawable, null, null, null)
        } else {
            val drawable =
                textView.resources.getDrawable(R.drawable.device_select_normal)
            drawable.setBounds(Rect(0, 0, 50, 50))
            textView.setCompoundDrawables(drawable, null, null, null)
        }
        textView.setOnClickListener {
            // Flips the flag inside the period's own list, so the choice lives in myData and
            // survives rebinding; the call sites use indices 0, 1 and 2, so the list needs at
            // least three entries.
            listener[index] = !listener[index]
            if (listener[index]) {
                val drawable =
                    textView.resources.getDrawable(R.drawable.device_select_focus)
                drawable.setBounds(Rect(0, 0, 50, 50))
                textView.setCompoundDrawables(drawable, null, null, null)
            } else {
                val drawable =
                    textView.resources.getDrawable(R.drawable.device_select_normal)
                drawable.setBounds(Rect(0, 0, 50, 50))
                textView.setCompoundDrawables(drawable, null, null, null)
            }
        }
    }
}
