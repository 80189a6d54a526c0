/*
 * Renders multi-channel SMS alarm records as RecyclerView rows with an enable checkbox, a
 * device-and-channel label and a time-configuration type. Toggling the checkbox flips the item's
 * channelEnable in place, redraws that row and passes the position to checkBlock; tapping the row
 * passes position and label to itemBlock. mContext is set from the parent in onCreateViewHolder,
 * so binding depends on that having run first.
 */
package com.taltalia.eye.setting.ui.sms.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.taltalia.eye.publico.manager.DeviceManager
import com.taltalia.eye.setting.R
import com.taltalia.eye.setting.databinding.ItemMultiChannelViewBinding
import com.taltalia.smsalarm.sms.entity.response.QvSMSAlarmMultiChannelResp

class MultiChannelAdapter(
    private var channelList: MutableList<QvSMSAlarmMultiChannelResp>,
    private val checkBlock: (position: Int) -> Unit,
    private val itemBlock: (position: Int, channelName: String) -> Unit
) :
    RecyclerView.Adapter<MultiChannelAdapter.MultiViewHolder>() {

    private lateinit var mContext: Context

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: MultiViewHolder, position: Int) {
        val item = channelList[position]
        holder.binding.cbTime.isChecked = item.channelEnable == 1

        // The device name is looked up by deviceId; if it is absent, the template prints "null",
        // giving for example "null : 3".
        val channelName =
            "${DeviceManager.getDeviceMap()[item.deviceId]?.deviceName} : ${item.channelNo}"

        holder.binding.tvChannel.text = channelName
        holder.binding.tvType.text = setTimeConfigType(item.timeConfigType)
        holder.binding.cbTime.setOnClickListener {
            // Any value other than 1 counts as off and becomes 1.
            if (item.channelEnable == 1) {
                item.channelEnable = 0
            } else {
                item.channelEnable = 1
            }
            notifyItemChanged(position)
            checkBlock(position)
        }

        holder.itemView.setOnClickListener {
            itemBlock(position, channelName)
        }
    }

    /**
     * Type 1 shows the follow-device label; every other value, including 0, shows the custom
     * label.
     */
    private fun setTimeConfigType(type: Int) = if (type == 1) mContext.getString(R.string.key_follow_device)
    else mContext.getString(R.string.key_custom_device)

    override fun getItemCount(): Int {
        return channelList.size
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setData(channelList: MutableList<QvSMSAlarmMultiChannelResp>) {
        this.channelList = channelList
        notifyDataSetChanged()
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MultiViewHolder {
        mContext = parent.context
        val binding = ItemMultiChannelViewBinding.inflate(LayoutInflater.from(mContext), parent, false)
        return MultiViewHolder(binding)
    }

    class MultiViewHolder(val binding: ItemMultiChannelViewBinding) :
        RecyclerView.ViewHolder(binding.root)

}
