/*
 * Renders SMS configuration options as RecyclerView cells, each a pair of key and selected flag;
 * selected cells get the unpressed background and the rest the disable one. Tapping an unselected
 * cell rewrites the shared list so only that index is true, redraws every cell, then reports the
 * key to the listener if one was set. notifyDataChange swaps in a new list, which later taps then
 * modify in place.
 */
package com.taltalia.eye.setting.ui.sms.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.taltalia.eye.setting.R
import com.taltalia.eye.setting.databinding.ItemSmsConfigViewBinding

class DeviceSmsConfigAdapter(private var smsConfigList: MutableList<Pair<String, Boolean>>) :
    RecyclerView.Adapter<DeviceSmsConfigAdapter.SmsConfigViewHolder>() {

    private lateinit var onItemClickListener : OnItemClickListener

    @SuppressLint("SetTextI18n", "NotifyDataSetChanged")
    override fun onBindViewHolder(holder: SmsConfigViewHolder, @SuppressLint("RecyclerView") position: Int) {
        val pair = smsConfigList[position]
        if (pair.second) {
            holder.binding.tvName.setBackgroundResource(R.drawable.publico_shape_round_rect_unpressed)
        } else {
            holder.binding.tvName.setBackgroundResource(R.drawable.publico_shape_round_rect_disable)
        }
        // Shows the part after the first underscore, so "a_b_c" displays "b"; a key without an
        // underscore throws IndexOutOfBoundsException.
        holder.binding.tvName.text = pair.first.split("_")[1]
        holder.binding.tvName.setOnClickListener {
            // Tapping an already selected cell does nothing, so the listener fires only when the
            // selection changes.
            if (smsConfigList[position].second) return@setOnClickListener

            notifyItemData(position)
            // The listener is lateinit, and this check avoids an
            // UninitializedPropertyAccessException when none was registered.
            if (this@DeviceSmsConfigAdapter::onItemClickListener.isInitialized)
                onItemClickListener.onItemClick(smsConfigList[position].first)
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun notifyItemData(position: Int) {
        // Writes through indices rather than adding or removing, so iterating and replacing
        // elements together is allowed here.
        smsConfigList.forEachIndexed { index, _ ->
            if (index == position) {
                smsConfigList[index] = Pair(smsConfigList[index].first, true)
            } else {
                smsConfigList[index] = Pair(smsConfigList[index].first, false)
            }
        }
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return smsConfigList.size
    }

    fun notifyDataChange(smsConfigList: MutableList<Pair<String, Boolean>>) {
        this.smsConfigList = smsConfigList
        notifyDataSetChanged()
    }

    fun setOnItemClickListener(onItemClickListener: OnItemClickListener) {
        this.onItemClickListener = onItemClickListener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SmsConfigViewHolder {
        val binding = ItemSmsConfigViewBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return SmsConfigViewHolder(binding)
    }

    class SmsConfigViewHolder(val binding: ItemSmsConfigViewBinding) :
        RecyclerView.ViewHolder(binding.root)

    interface OnItemClickListener {
        fun onItemClick(name: String)
    }
}
