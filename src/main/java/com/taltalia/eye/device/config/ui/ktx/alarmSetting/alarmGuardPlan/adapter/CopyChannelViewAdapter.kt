/*
 * Shows pairs of a name and an AlarmChannelInfo as rows to copy channels to, and toggles their
 * state when tapped. Item 0 is a select-all row, and its channeltype decides which rows are
 * enabled. isChecked is a string: "null" marks a fixed row, while "true" and "false" mark a
 * selectable one. setDataNotify swaps the list, lets setStatusArray record item 0 and compare
 * states, then redraws.
 */
package com.taltalia.eye.device.config.ui.ktx.alarmSetting.alarmGuardPlan.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.Rect
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.taltalia.eye.device.config.R
import com.taltalia.eye.device.config.databinding.ItemCopyViewBinding
import com.taltalia.eye.device.config.ui.ktx.alarmSetting.alarmGuardPlan.model.AlarmChannelInfo

class CopyChannelViewAdapter(
    private var myData: MutableList<Pair<String, AlarmChannelInfo>>,
    val block: (arm: String) -> Unit
) :
    RecyclerView.Adapter<CopyChannelViewAdapter.ViewHolder>() {

    private lateinit var mContext: Context

    /**
     * These are taken from item 0 by setStatusArray. Rows of another type are drawn grey and have
     * no icon.
     */
    private var mChanneltype = ""
    private var mChannelFirstName = ""

    /**
     * Flipped on every tap of row 0 and sent to block as "true" or "false". setDataNotify does not
     * reset it.
     */
    private var isChannelAll = false

    /**
     * Stays null until a comparison is made. It becomes true when the compared isChecked strings
     * match, and false at the first mismatch. It is not reset between calls.
     */
    private var isAllTrue: Boolean? = null

    private var isBreak = false

    data class ViewHolder(val binding: ItemCopyViewBinding) : RecyclerView.ViewHolder(binding.root)

    override fun getItemCount(): Int {
        return myData.size
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setDataNotify(myData: MutableList<Pair<String, AlarmChannelInfo>>) {
        this.myData = myData
        setStatusArray(myData)
        notifyDataSetChanged()
    }

    fun setStatusArray(myData: MutableList<Pair<String, AlarmChannelInfo>>) {
        // Index of the item the others are compared with; fixed ("null") items move it forward
        var compareIndex = 1
        for (i in myData.indices) {
            if (i == 0) {
                // With exactly one other item, row 0 becomes fixed but keeps its type. This writes
                // into the passed list.
                if (myData.size == 2) {
                    myData[0] = Pair(myData[0].first, AlarmChannelInfo("null", myData[0].second.channeltype))
                }
                mChanneltype = myData[0].second.channeltype
                mChannelFirstName = myData[0].first
                continue
            } else {
                // Only the row at compareIndex is tested for "null", and compareIndex never passes
                // i. Example: for [header, null, true, false], i=1 moves compareIndex to 2, i=2 is
                // compareIndex itself, and i=3 compares true with false, so isAllTrue becomes
                // false.
                if (myData[compareIndex].second.isChecked == "null") {
                    compareIndex++
                    continue
                } else {
                    if (compareIndex != i) {
                        if (myData[compareIndex].second.isChecked != myData[i].second.isChecked) {
                            isAllTrue = false
                            break
                        } else {
                            isAllTrue = true
                            continue
                        }
                    }
                }
            }
        }
    }

    private fun changeStatus(position: Int, pair: Pair<String, AlarmChannelInfo>) {
        // Row 0 is handled first, so it toggles even when marked fixed. It returns without
        // notifying, so no row is redrawn.
        if (position == 0) {
            isChannelAll = !isChannelAll
            block(isChannelAll.toString())
            return
        } else {
            if (pair.second.isChecked == "null") {
                return
            } else if (pair.second.isChecked == "false") {
                // The pair is replaced, and the rebind below captures the new pair in the click
                // handler.
                myData[position] = Pair(pair.first, AlarmChannelInfo("true", pair.second.channeltype))
            } else {
                myData[position] = Pair(pair.first, AlarmChannelInfo("false", pair.second.channeltype))
            }
        }
        notifyItemChanged(position)
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        val pair = myData[position]
        holder.binding.tvItem.text = pair.first
        if (pair.second.channeltype != mChanneltype) {
            holder.binding.tvItem.setCompoundDrawables(null, null, null, null)
            holder.binding.tvItem.isClickable = false
            holder.binding.tvItem.setTextColor(Color.rgb(0xa2, 0xa3, 0xa3))
        } else {
            holder.binding.tvItem.isClickable = true
            holder.binding.tvItem.setTextColor(Color.rgb(0xfe, 0xfe, 0xfe))
            val drawableRes = when (pair.second.isChecked) {
                "null" -> {
                    R.drawable.device_plan_fixed
                }
                "true" -> {
                    R.drawable.device_plan_select
                }
                else -> {
                    R.drawable.device_select_normal
                }
            }
            val drawable = holder.binding.tvItem.resources.getDrawable(drawableRes)
            // setCompoundDrawables uses the drawable's existing bounds, so they are set here.
            drawable.bounds = Rect(0, 0, 50, 50)
            holder.binding.tvItem.setCompoundDrawables(null, null, drawable, null)
        }

        holder.binding.tvItem.setOnClickListener {
            changeStatus(position, pair)
        }
        // Set after setOnClickListener, which makes the view clickable, so that rows of another
        // type stay unclickable.
        holder.binding.tvItem.isClickable = pair.second.channeltype == mChanneltype


    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        mContext = parent.context
        val binding = ItemCopyViewBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return ViewHolder(binding)
    }
}
