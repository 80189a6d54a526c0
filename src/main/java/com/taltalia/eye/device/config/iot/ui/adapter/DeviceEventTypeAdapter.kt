/*
 * Shows each event code with its on/off flag as a row, taking the label from AlarmHelper and an on
 * or off image from the flag, and forwards a row click to block with the flag, the event code and
 * the position. The Context captured when a holder is created is what bind passes to the label
 * lookup. notifyItemSetChangedData lets the caller rebind one row while keeping its image
 * unchanged for that single bind.
 */
package com.taltalia.eye.device.config.iot.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.taltalia.eye.device.config.iot.R
import com.taltalia.eye.device.config.iot.databinding.ItemEventTypeViewBinding
import com.taltalia.eye.publico.helper.AlarmHelper

class DeviceEventTypeAdapter(val eventTypePair: ArrayList<Pair<Int, Boolean>>,
                             val block: (isSelect: Boolean, event: Int, pos: Int) -> Unit):RecyclerView.Adapter<DeviceEventTypeAdapter.ViewHolder>() {

    override fun getItemCount() = eventTypePair.size
    private var mContext: Context? = null
    /**
     * One flag for the row refreshed, not kept per row. It applies only to the next bind of that
     * row.
     */
    private var isCliable: Boolean = true
    private var cliablePos: Int = RecyclerView.NO_POSITION

    /**
     * Sets the flag and position before notifyItemChanged, so the rebind it schedules reads them;
     * for example (3, false) rebinds row 3 with its old image left in place.
     */
    fun notifyItemSetChangedData(pos: Int, isCliable: Boolean) {
        this.isCliable = isCliable
        cliablePos = pos
        notifyItemChanged(pos)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        eventTypePair[position].apply {
            var msg = AlarmHelper.getInstance().getAlarmEventName(mContext, this.first)

            holder.binding.cbPushSwitch.setText(msg)
            // When isCliable is false the refreshed row's image is left untouched once, so that
            // row keeps whatever drawable its holder last showed.
            if (isCliable || position != cliablePos) {
                if (this.second) {
                    holder.binding.imgBtn.setImageResource(R.drawable.alarmmangement_btn_on)
                } else {
                    holder.binding.imgBtn.setImageResource(R.drawable.alarmmangement_btn_off)
                }
            } else {
                // Resetting here means only one bind is skipped, so any later bind of the same row
                // draws the image again.
                isCliable = true
            }
            holder.binding.clView.setOnClickListener {
                // Pair is immutable and position is captured at bind time, so a click reports the
                // values as they were at the last bind of this row.
                block(this.second, this.first, position)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // Stays null until the first holder is created; bind always follows creation, so the label
        // lookup has a context.
        mContext = parent.context
        val binding = ItemEventTypeViewBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    class ViewHolder(val binding: ItemEventTypeViewBinding):RecyclerView.ViewHolder(binding.root)
}
