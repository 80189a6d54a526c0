/*
 * Shows alarm events in a RecyclerView, with each row displaying its event's name and sending
 * clicks to the listener along with the event and its index. setData replaces the backing list and
 * redraws every row.
 */
package com.taltalia.eye.device.config.ui.ktx.alarmSetting

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.taltalia.eye.alarm.entity.AlarmEvent
import com.taltalia.eye.device.config.databinding.DeviceItemAlarmEventBinding
import com.taltalia.qvlib.util.ClickFilter

class DeviceAlarmEventAdapter(
    var list: List<AlarmEvent>?,
    var listener: (AlarmEvent, Int) -> Unit
) : RecyclerView.Adapter<DeviceAlarmEventAdapter.ViewHolder>() {

    /**
     * A null list counts as empty, so no rows are created or bound.
     */
    override fun getItemCount() = list?.size ?: 0

    fun setData(list: List<AlarmEvent>?) {
        this.list = list
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        list?.get(position)?.let { alarmEvent ->
            holder.binding.apply {
                ovAlarmEvent.name = alarmEvent.eventName
                ovAlarmEvent.setOnClickListener {
                    // If ClickFilter.filter returns true for this view's id, the click is dropped
                    // and never reaches the listener.
                    if (ClickFilter.filter(ovAlarmEvent.id)) return@setOnClickListener
                    listener(alarmEvent, position)
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ViewHolder(
        DeviceItemAlarmEventBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
    )

    data class ViewHolder(val binding: DeviceItemAlarmEventBinding) : RecyclerView.ViewHolder(binding.root)

}
