/*
 * Shows alarm voice files as rows and marks the row whose name equals alarmlink. A tap only passes
 * that row's name to the listener and does not move the mark itself. The owner moves it by calling
 * setData, which replaces both the selected name and the list and then redraws every row.
 */
package com.taltalia.eye.device.config.ui.ktx.alarmVoice

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.taltalia.eye.device.config.databinding.ItemAlarmVoiceViewBinding
import com.taltalia.eye.publico.util.ToastUtils
import com.taltalia.qvweb.device.entity.QvDeviceAlarmVoiceInfo

class DeviceAlarmVoiceAdapter(
    var alarmList: List<QvDeviceAlarmVoiceInfo.File>?,
    var listener: (String) -> Unit
) : RecyclerView.Adapter<DeviceAlarmVoiceAdapter.ViewHolder>() {

    /**
     * Name of the selected file. Rows are matched by plain equality on name, so a value that
     * matches no row leaves every mark hidden.
     */
    var alarmlink = ""

    override fun getItemCount(): Int {
        return alarmList?.size ?: 0
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setData(alarmlink: String, alarmList: List<QvDeviceAlarmVoiceInfo.File>?) {
        this.alarmlink = alarmlink
        this.alarmList = alarmList
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: ViewHolder, i: Int) {
        val alarmItem = alarmList?.get(i)
        holder.binding.tvName.text = alarmItem?.name

        // Both branches set the visibility because row views are recycled. A view reused from the
        // selected row would otherwise keep its mark.
        if (alarmlink == alarmItem?.name) {
            holder.binding.imgSelect.visibility = View.VISIBLE
        } else {
            holder.binding.imgSelect.visibility = View.GONE
        }

        holder.itemView.setOnClickListener {
            alarmItem?.name?.let { it1 ->
                listener.invoke(it1)
            }
        }

        // Returning true consumes the long press for every row, so a long press never also counts
        // as a tap. Only read-only items show a toast.
        holder.itemView.setOnLongClickListener {
            if (alarmItem?.readonly==true){
                ToastUtils.showL("只读")
            }
            true
        }
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, i: Int): ViewHolder {
        val binding = ItemAlarmVoiceViewBinding.inflate(LayoutInflater.from(viewGroup.context), viewGroup,false)
        return ViewHolder(binding)
    }

    data class ViewHolder(val binding: ItemAlarmVoiceViewBinding) : RecyclerView.ViewHolder(binding.root)
}
