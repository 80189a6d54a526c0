/*
 * Shows one row per disk in the storage info it was given, numbering rows from 1. Rows for present
 * disks are clickable and show the name, the space and an arrow. Rows for absent disks show only
 * the number and a no-disk label. updateData replaces the held list's contents in place and
 * redraws every row.
 */
package com.taltalia.eye.device.config.ui.ktx.storage.list

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.taltalia.eye.device.config.R
import com.taltalia.eye.device.config.databinding.DcItemStorageBinding
import com.taltalia.eye.publico.helper.DeviceHelper
import com.taltalia.qvweb.device.entity.QvDeviceStorageInfo

class DeviceStorageListAdapter(
    private val storageInfo: QvDeviceStorageInfo,
    private val onItemClickListener: (QvDeviceStorageInfo.Hdd) -> Unit,
) : RecyclerView.Adapter<DeviceStorageListAdapter.ViewHolder>() {

    override fun getItemCount() = storageInfo.hddList.size

    @SuppressLint("NotifyDataSetChanged")
    fun updateData(info: QvDeviceStorageInfo) {
        storageInfo.hddList.clear()
        storageInfo.hddList.addAll(info.hddList)
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val hdd = storageInfo.hddList[position]
        holder.binding.ovItem.apply {
            // Rows are recycled, so the absent branch must clear the listener and hide the arrow
            // left by a present disk bound to the same row earlier.
            if (hdd.isExist) {
                setClickListener {
                    onItemClickListener(hdd)
                }
                // Position 0 is labelled [1], position 1 is labelled [2], and so on.
                setName("[${position + 1}]   ${hdd.name}")
                setNameEnd(
                    DeviceHelper.getInstance()
                        .getStorageSpaceSize(hdd.free, hdd.total)
                )
                setShowArrow(true)
            } else {
                setClickListener(null)
                setName("[${position + 1}]")
                setNameEnd(R.string.key_no_hhd)
                setShowArrow(false)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ViewHolder(
        DcItemStorageBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    )

    data class ViewHolder(val binding: DcItemStorageBinding) :
        RecyclerView.ViewHolder(binding.root)
}
