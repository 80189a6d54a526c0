/*
 * Lists devices in a RecyclerView, binding each row to the device name and a bracketed favorite
 * count, and passes row taps to the caller's listener with the device's name and cId.
 */
package com.taltalia.eye.setting.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.taltalia.eye.setting.databinding.ItemListViewBinding
import com.taltalia.eye.setting.ui.model.DeviceInfo

class DeviceAdapter(private var deviceList: List<DeviceInfo>, private val listener: OnItemClickListener) :
    RecyclerView.Adapter<DeviceAdapter.ViewHolder>() {

    override fun getItemCount(): Int {
        return deviceList.size
    }

    /**
     * Keeps the given list reference and redraws every row, with no per-item change animation.
     */
    fun notifyData(deviceList: List<DeviceInfo>) {
        this.deviceList = deviceList
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val data = deviceList[position]
        holder.binding.tvDeviceName.text = data.deviceName

        // Clearing the text on null stops a recycled row from showing an old count; an empty list
        // shows (0), and three favorites show (3).
        if (data.favoriteList == null ) {
            holder.binding.tvCollectNum.text = ""
        } else {
            holder.binding.tvCollectNum.text = "(${data.favoriteList.size})"
        }

        // Sets the listener on each bind so a recycled holder reports the device now bound to it.
        holder.binding.clAll.setOnClickListener {
            listener.onClick(data.deviceName, data.cId)
        }
    }

    data class ViewHolder(
        val binding: ItemListViewBinding
    ) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemListViewBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding = binding)
    }

    interface OnItemClickListener {
        fun onClick(name: String, cId: String)
    }
}
