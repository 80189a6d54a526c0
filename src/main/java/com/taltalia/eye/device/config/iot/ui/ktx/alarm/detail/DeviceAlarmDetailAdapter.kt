/*
 * Always lists seven weekday rows, Monday first, and fills each from the schedule whose week
 * equals the row position. A day with no schedule shows default times and ignores clicks;
 * otherwise a click hands that schedule to the listener.
 */
package com.taltalia.eye.device.config.iot.ui.ktx.alarm.detail

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.taltalia.eye.device.config.iot.R
import com.taltalia.eye.device.config.iot.databinding.DciItemDeviceVideoProgramBinding
import com.taltalia.eye.device.config.model.entity.AlarmConfigInfo

class DeviceAlarmDetailAdapter(
    val list: List<AlarmConfigInfo.Schedule>,
    val listener: (AlarmConfigInfo.Schedule) -> Unit
) : RecyclerView.Adapter<DeviceAlarmDetailAdapter.ViewHolder>() {

    data class ViewHolder(val binding: DciItemDeviceVideoProgramBinding) : RecyclerView.ViewHolder(binding.root)

    override fun getItemCount(): Int {
        /**
         * Fixed at seven whatever the list size, so a schedule whose week is outside 0..6 is never
         * shown.
         */
        return 7
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            DciItemDeviceVideoProgramBinding.inflate(
                LayoutInflater.from(parent.context),
                parent, false
            )
        )
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Week 0 matches the Monday row; if two schedules share a week, only the first one found
        // is shown.
        val info = list.find { it.week == position }
        holder.binding.apply {
            when (position) {
                0 -> tvDate.setText(R.string.key_monday)
                1 -> tvDate.setText(R.string.key_tuesday)
                2 -> tvDate.setText(R.string.key_wednesday)
                3 -> tvDate.setText(R.string.key_thursday)
                4 -> tvDate.setText(R.string.key_friday)
                5 -> tvDate.setText(R.string.key_saturday)
                6 -> tvDate.setText(R.string.key_sunday)
            }
            // substring(0,5) keeps hours and minutes, for example "08:30:00" becomes "08:30", and
            // needs a string of at least five characters; the defaults are shown in full with
            // seconds.
            tvStartTime.text = info?.start?.substring(0,5) ?: "00:00:00"
            tvEndTime.text = info?.end?.substring(0,5) ?: "23:59:59"
            llBackground.setOnClickListener{
                // Rows without a schedule do nothing on click, so the listener always gets a
                // non-null schedule.
                info?.let {
                    listener(info)
                }
            }
        }
    }
}
