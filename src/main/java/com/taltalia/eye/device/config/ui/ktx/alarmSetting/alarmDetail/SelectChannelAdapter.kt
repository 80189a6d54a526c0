/*
 * Lists channels as tappable rows showing each channel number, with an arrow on the selected row.
 * setData stores a new list and a selected channel number, converts that number to a row index
 * through selectPosition, then redraws every row. onBindViewHolder compares each row's position
 * with that index. A tap passes the row's Channel to listener.
 */
package com.taltalia.eye.device.config.ui.ktx.alarmSetting.alarmDetail

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.taltalia.eye.device.config.databinding.ItemSelectChannelBinding
import com.taltalia.eye.publico.entity.Channel

class SelectChannelAdapter(
    private var myData: List<Channel>,
    private var channel: Int,
    private val listener: (Channel) -> Unit
) :
    RecyclerView.Adapter<SelectChannelAdapter.ViewHolder>() {

    data class ViewHolder(val binding: ItemSelectChannelBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun getItemCount(): Int {
        return myData.size
    }

    // Turns the channel number into the index of the matching item
    private fun selectPosition() {
        // The first match wins. For example, with channel numbers [1, 2, 3] and channel 2, channel
        // becomes 1. If nothing matches, channel keeps the number and is then compared with row
        // positions as it is.
        for (i in myData.indices) {
            if (myData[i].channelNo == channel) {
                channel = i
                break
            }
        }
    }

    fun setData(myData: List<Channel>, channel: Int) {
        this.myData = myData
        this.channel = channel
        // This must run after myData is replaced, because the lookup scans the new list.
        selectPosition()
        notifyDataSetChanged()
    }


    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.binding.tvItemDevice.text = myData[position].channelNo.toString()
        holder.binding.llMain.setOnClickListener {
            // Uses the position captured when the row was bound. Rows are rebound whenever setData
            // is called.
            listener(myData[position])
        }
        if (position == channel) {
            holder.binding.deviceIvRightArrow.visibility = View.VISIBLE
        } else {
            holder.binding.deviceIvRightArrow.visibility = View.GONE
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemSelectChannelBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return ViewHolder(binding)
    }
}
