/*
 * Shows a list of channel strings as rows and puts a check icon on the row at mPosition. Each row
 * is labelled with the text after the first colon, or with the whole string when there is no
 * colon. setData replaces the list and then moves the check to the entry that matches nameEnd.
 * Tapping a row moves the check and reports the raw entry and its index through block.
 */
package com.taltalia.eye.device.config.ui.ktx.videoConfiguration

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.taltalia.eye.device.config.R
import com.taltalia.eye.device.config.databinding.DcDeviceItemVideoBinding

class DeviceSelectChannelListAdapter constructor(
    private var mPosition: Int = 0,
    private var videoList: List<String>,
    private var nameEnd: String,
    private val block: (String, Int) -> Unit
) :
    RecyclerView.Adapter<DeviceSelectChannelListAdapter.DeviceVideoViewHolder>() {

    // Selects the entry whose name (the part after ":" if present) matches nameEnd
    private fun selectPosition() {
        // The first match wins because the loop breaks. If nothing matches, mPosition keeps the
        // value passed to setData. No init block calls this, so nameEnd is only matched after
        // setData.
        for (index in videoList.indices) {
            val item = videoList[index]
            val text = if (item.contains(":")) {
                val thisItem = item.split(":")
                // Only the segment between the first and second colon is compared, e.g.
                // "1:Front:HD" compares "Front".
                thisItem[1]
            } else {
                item
            }
            if (text == nameEnd) {
                mPosition = index
                break
            }
        }
    }

    override fun getItemCount() = videoList.size

    fun setData(mPosition: Int, videoList: List<String>, nameEnd: String) {
        this.mPosition = mPosition
        this.videoList = videoList
        this.nameEnd = nameEnd
        // Runs after the fields are assigned so the match uses the new list and name; a match
        // overrides the mPosition argument.
        selectPosition()
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: DeviceVideoViewHolder, position: Int) {
        // Uses the same label rule as selectPosition, so the shown name is what nameEnd is
        // compared against.
        if (videoList[position].contains(":")) {
            holder.binding.ovItem.setName(videoList[position].split(":")[1])
        } else {
            holder.binding.ovItem.setName(videoList[position])
        }
        if (position == mPosition) {
            holder.binding.ovItem.setEndIcon(R.drawable.check_sign)
        } else {
            // Holders are recycled, so unselected rows must reset the icon or a reused row could
            // keep an old check.
            holder.binding.ovItem.setEndIcon(0)
        }
        holder.binding.ovItem.setOnClickListener {
            this.mPosition = position
            // block receives the full entry, including any prefix before the colon, not the shown
            // label.
            block(videoList[position], position)
            // A full refresh rebinds the previously checked row as well, which removes its check.
            notifyDataSetChanged()
        }
    }

    private lateinit var mContext: Context

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): DeviceVideoViewHolder {
        mContext = parent.context
        val binding =
            DcDeviceItemVideoBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return DeviceVideoViewHolder(binding)
    }

    data class DeviceVideoViewHolder(val binding: DcDeviceItemVideoBinding) :
        RecyclerView.ViewHolder(binding.root)

}
