/*
 * Binds a list of time periods for an alarm guard plan into RecyclerView rows, each showing a
 * numbered period label, a zero-padded start and end time and a checkbox icon. The caller owns the
 * list. setData swaps the list in and redraws every row. Tapping a label flips the first flag of
 * typeEnableList on the shared period object itself, so the caller sees the change without any
 * callback. Taps on the time area are forwarded by position to clickListener, and after the caller
 * edits a period it calls setDataNotifyItem to redraw just that row.
 */
package com.taltalia.eye.device.config.ui.ktx.alarmSetting.alarmGuardPlan.alarmGuardPlanDateSetting.adapter

import android.content.Context
import android.graphics.Rect
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.taltalia.common.base.App
import com.taltalia.eye.device.config.R
import com.taltalia.eye.device.config.databinding.ItemDateSettingConfigViewBinding
import com.taltalia.eye.device.config.ui.ktx.videoProgram.config.info.VideoPlanInfoOfPeriod

class AlarmDateSettingConfigAdapter(myData: ArrayList<VideoPlanInfoOfPeriod>) :
    RecyclerView.Adapter<AlarmDateSettingConfigAdapter.ViewHolder>() {
    var context: Context? = null
    private var myData: ArrayList<VideoPlanInfoOfPeriod>
    /**
     * If this is never assigned, taps on a row's time area do nothing, because onBindViewHolder
     * checks isInitialized first.
     */
    lateinit var clickListener: OnTimeClick

    init {
        this.myData = myData
    }

    override fun getItemCount(): Int {
        return myData.size
    }

    fun setData(myData: ArrayList<VideoPlanInfoOfPeriod>) {
        this.myData = myData
        notifyDataSetChanged()
    }

    /**
     * Only redraws the row at station, so the caller must already have changed myData at that
     * index.
     */
    fun setDataNotifyItem(station: Int) {
        notifyItemChanged(station)
    }

    override fun onBindViewHolder(holder: ViewHolder, num: Int) {
        val status = myData[num]
        holder.binding.apply {
            // Periods are numbered from 1, so the row at position 0 shows the label followed by 1.
            tvTime.text = App.context.getString(R.string.share_time_period) + (num + 1)
            // Times are expected as "hour:minute" text; fewer than two parts, or a one-character
            // part that is not a digit, throws while the row is bound.
            val timeStart = status.startTime.split(":")
            val timeEnd = status.endTime.split(":")
            tvTimeStart.text = convertStartTime(timeStart)
            tvTimeEnd.text = convertEndTime(timeEnd)
            changeStatus(tvTime, status) // 修改复选框
            tvTime.setOnClickListener {
                // Mutates the period in the caller's list directly, then redraws only this label's
                // icon instead of rebinding the whole row.
                status.typeEnableList[0] = !status.typeEnableList[0]
                changeStatus(tvTime, status)
            }
            rlTimeSelect.setOnClickListener {
                if (this@AlarmDateSettingConfigAdapter::clickListener.isInitialized) {
                    // Sends the position captured when this row was last bound.
                    clickListener.onClick(num)
                }
            }
        }
    }

    /**
     * The icon reflects only the first entry of typeEnableList, which is the same flag the label's
     * tap handler toggles.
     */
    private fun changeStatus(view: TextView, status: VideoPlanInfoOfPeriod) {
        val isFocus = status.typeEnableList[0]
        val drawable = view.resources.getDrawable(
            if (isFocus) {
                R.drawable.device_select_focus
            } else {
                R.drawable.device_select_normal
            }
        )
        // 这一步必须要做,否则不会显示.
        drawable.setBounds(Rect(0, 0, 50, 50))
        // setCompoundDrawables draws the icon within the drawable's own bounds, which are in
        // pixels, so the icon is 50 by 50 pixels on every screen density.
        view.setCompoundDrawables(drawable, null, null, null)
    }

    /**
     * Pads a one-character hour or minute with a leading zero and keeps longer parts as they are,
     * so "7:5" becomes "07:05", "9:45" becomes "09:45" and "12:30" stays the same; any parts after
     * the second are dropped.
     */
    private fun convertStartTime(timeStart: List<String>): String {
        return if (timeStart[0].length == 1 && timeStart[0].toInt() < 10) {
            ("0" + timeStart[0]
                    + ":"
                    + if (timeStart[1].length == 1 && timeStart[1].toInt() < 10) {
                "0" + timeStart[1]
            } else {
                timeStart[1]
            })
        } else {
            (timeStart[0]
                    + ":"
                    + if (timeStart[1].length == 1 && timeStart[1].toInt() < 10) {
                "0" + timeStart[1]
            } else {
                timeStart[1]
            })
        }
    }

    /**
     * Applies the same padding as convertStartTime to the end time, so "8:0" becomes "08:00".
     */
    private fun convertEndTime(timeEnd: List<String>): String {
        return if (timeEnd[0].length == 1 && timeEnd[0].toInt() < 10) {
            ("0" + timeEnd[0]
                    + ":"
                    + if (timeEnd[1].length == 1 && timeEnd[1].toInt() < 10) {
                "0" + timeEnd[1]
            } else {
                timeEnd[1]
            })
        } else {
            (timeEnd[0]
                    + ":"
                    + if (timeEnd[1].length == 1 && timeEnd[1].toInt() < 10) {
                "0" + timeEnd[1]
            } else {
                timeEnd[1]
            })
        }
    }

    private fun setCheckedListener(list: ArrayList<Boolean>, pos: Int, view: TextView) {
        var drawable = view.resources.getDrawable(
            if (list[pos]) {
                R.drawable.device_select_focus
            } else {
                R.drawable.device_select_normal
            }
        )
        // 这一步必须要做,否则不会显示.
        drawable.setBounds(Rect(0, 0, 50, 50))
        view.setCompoundDrawables(drawable, null, null, null)
        view.setOnClickListener {
            list[pos] = !list[pos]
            if (list[pos]) {
                drawable = view.resources.getDrawable(R.drawable.device_select_focus)
                // 这一步必须要做,否则不会显示.
                drawable.setBounds(Rect(0, 0, 50, 50))
                view.setCompoundDrawables(drawable, null, null, null)
            } else {
                drawable = view.resources.getDrawable(R.drawable.device_select_normal)
                // 这一步必须要做,否则不会显示.
                drawable.setBounds(Rect(0, 0, 50, 50))
                view.setCompoundDrawables(drawable, null, null, null)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // This field is overwritten with each new row's parent context, and viewType is ignored
        // because every row is built from one layout.
        context = parent.context
        return ViewHolder(
            ItemDateSettingConfigViewBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    interface OnTimeClick {
        fun onClick(pos: Int)
    }

    data class ViewHolder(val binding: ItemDateSettingConfigViewBinding) :
        RecyclerView.ViewHolder(binding.root)
}
