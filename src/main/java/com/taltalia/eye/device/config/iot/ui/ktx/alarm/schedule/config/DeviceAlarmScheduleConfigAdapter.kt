/*
 * Lists the schedule entries of one alarm day, one row per entry, each showing a plan label with
 * start and end times. Rows read straight from day.schedule, so the item count and positions
 * follow that list as it stands whenever the adapter is notified. Taps on either time go back
 * through the callback with the row's position and entry, leaving all editing to the caller.
 */
package com.taltalia.eye.device.config.iot.ui.ktx.alarm.schedule.config

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.taltalia.eye.device.config.iot.R
import com.taltalia.eye.device.config.iot.databinding.DciItemDeviceScheduleBinding
import com.taltalia.eye.device.config.model.entity.AlarmConfigInfo

/**
 * 告警计划布防时间配置项列表adapter
 */
class DeviceAlarmScheduleConfigAdapter(private val day: AlarmConfigInfo.Day,
                                       private val onItemClickListener:
                                       (Int, AlarmConfigInfo.Schedule, Boolean) -> Unit):
        RecyclerView.Adapter<DeviceAlarmScheduleConfigAdapter.ViewHolder>() {

    companion object {
        const val TIME_ZERO = "00:00"
    }

    data class ViewHolder(val binding: DciItemDeviceScheduleBinding):
            RecyclerView.ViewHolder(binding.root)

    /**
     * Cuts a time down to hours and minutes: null or empty gives "00:00", and "08:30:00" gives
     * "08:30"; any other value needs at least five characters.
     */
    private fun showTime(timeValue: String?): String {
        return if (TextUtils.isEmpty(timeValue)) {
            TIME_ZERO
        } else timeValue?.substring(0, 5) ?: TIME_ZERO
    }

    override fun getItemCount(): Int {
        return day.schedule.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val schedule = day.schedule[position]
        holder.binding.run {
            tvPlan.text = String.format(tvPlan.context.getString(R.string.key_plan_num),
                    schedule.week)

            // A disabled entry always shows 00:00 to 00:00, whatever start and end it holds.
            if (schedule.enable) {
                tvTimeStart.text = showTime(schedule.start)
                tvTimeEnd.text = showTime(schedule.end)
            } else {
                tvTimeStart.text = TIME_ZERO
                tvTimeEnd.text = TIME_ZERO
            }

            // The Boolean tells the callback which time was tapped: true for start, false for end.
            tvTimeStart.setOnClickListener {
                onItemClickListener.invoke(position, schedule, true)
            }
            tvTimeEnd.setOnClickListener {
                onItemClickListener.invoke(position, schedule, false)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = DciItemDeviceScheduleBinding.inflate(LayoutInflater.from(parent.context),
                parent, false)
        return ViewHolder(binding)
    }

}
