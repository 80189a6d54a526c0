/*
 * Lists four schedule modes, all day, daytime, night and custom, with the row position serving as
 * the mode number. The row equal to selectMode shows the checked icon and the others the unchecked
 * one. A click only reports the position to the listener; the check moves when the caller then
 * calls switchMode, which rebinds the old and new rows.
 */
package com.taltalia.eye.device.config.iot.ui.ktx.alarm.detail

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.taltalia.eye.device.config.iot.R
import com.taltalia.eye.device.config.iot.databinding.DciItemAlarmScheduleModeBinding

class DeviceAlarmDetailScheduleAdapter(
    private var selectMode: Int,
    val listener: (mode: Int) -> Unit
): RecyclerView.Adapter<DeviceAlarmDetailScheduleAdapter.ViewHolder>() {

    data class ViewHolder(
        val binding: DciItemAlarmScheduleModeBinding
    ) : RecyclerView.ViewHolder(binding.root)

    override fun getItemCount(): Int {
        return 4
    }

    // DO NOT trigger listener from here
    fun switchMode(mode: Int) {
        // Mode is used directly as a row index, so it must be 0..3; an unchanged mode returns
        // early and redraws nothing.
        if (selectMode == mode) return
        val pre = selectMode
        selectMode = mode
        // Rebinding both rows keeps a single check shown, for example switching from 1 to 3
        // redraws rows 1 and 3.
        notifyItemChanged(pre)
        notifyItemChanged(mode)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = DciItemAlarmScheduleModeBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        with(holder.binding) {
            with(ovItem) {
                when (position) {
                    0 -> {
                        setName(R.string.key_schedule_mode_all_day)
                        setSubName(R.string.key_schedule_mode_all_day_hint)
                    }
                    1 -> {
                        setName(R.string.key_schedule_mode_daytime)
                        setSubName(R.string.key_schedule_mode_daytime_hint)
                    }
                    2 -> {
                        setName(R.string.key_schedule_mode_night)
                        setSubName(R.string.key_schedule_mode_night_hint)
                    }
                    3 -> {
                        setName(R.string.key_schedule_mode_custom)
                        // Custom has no hint, so its sub text is set empty rather than left from a
                        // holder that showed another mode.
                        setSubName("")
                    }
                }
                // Set on every bind so a recycled holder never keeps the check of the row it
                // showed before.
                setEndIcon(if (position == selectMode) R.drawable.btn_checkbox_pre else R.drawable.btn_checkbox_n)
                setClickListener {
                    // Selection is not changed here; without a switchMode call from the caller,
                    // the check stays on the previous mode.
                    listener(position)
                }
            }
        }
    }
}
