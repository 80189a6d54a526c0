/*
 * Shows a Group's children in a RecyclerView, one row per child. Each row shows the sub-channel
 * name and a shared or not-shared label, coloured by the child's isChecked flag. A tap reports the
 * row index and the child to the listener. setData replaces the whole group and redraws every row.
 */
package com.taltalia.eye.device.manage.ui.ktx.modifychannel

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.taltalia.eye.device.manage.R
import com.taltalia.eye.device.manage.databinding.DmShareItemModifyShareChannelBinding
import com.taltalia.eye.publico.entity.Child
import com.taltalia.eye.publico.entity.Group

class ModifyShareChannelAdapter(
    private var data: Group,
    private val listener: (i: Int, child: Child) -> Unit,
) : RecyclerView.Adapter<ModifyShareChannelAdapter.ViewHolder>() {
    private lateinit var mContext: Context

    fun setData(data: Group) {
        this.data = data
        notifyDataSetChanged()
    }

    /**
     * The row count follows childCount, so getChildItem must return a child for every index from 0
     * to childCount - 1.
     */
    override fun getItemCount() = data.childCount

    override fun onCreateViewHolder(parent: ViewGroup, i: Int): ViewHolder {
        mContext = parent.context
        return ViewHolder(
            DmShareItemModifyShareChannelBinding.inflate(
                LayoutInflater.from(
                    mContext
                ), parent, false
            )
        )
    }

    override fun onBindViewHolder(holder: ViewHolder, i: Int) {
        holder.binding.run {
            val it = data.getChildItem(i)
            this.ovItem.run {
                name = it.subChannel.name
                // isChecked picks both the label and its colour: green "shared" when true, light
                // "not shared" when false.
                setNameEnd(if (it.isChecked) R.string.device_shared else R.string.device_not_shared)
                setEndNameColor(if (it.isChecked) R.color.green_select else R.color.public_text_light)
                // The click lambda captures the index and child as they were bound; setData
                // rebinds all rows, so a tap reports an entry of the current group.
                setOnClickListener { _ ->
                    listener.invoke(i, it)
                }
            }
        }
    }

    data class ViewHolder(val binding: DmShareItemModifyShareChannelBinding) :
        RecyclerView.ViewHolder(binding.root)
}
