/*
 * Shows a list of labelled rows whose second value is a status string, "true", "false" or "null",
 * drawn as a selected, unselected or fixed icon. Row 0 acts as a whole-set toggle: tapping it runs
 * the supplied block, while tapping any other row flips that row and may then re-derive row 0 from
 * the rest. statusList mirrors the statuses of rows 1 onward. setDataNotify, which calls
 * setStatusArray, must therefore run before rows are tapped, or the index into statusList fails.
 */
package com.taltalia.eye.device.config.ui.ktx.videoProgram.config.adapter

import android.annotation.SuppressLint
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.taltalia.eye.device.config.R
import com.taltalia.eye.device.config.databinding.ItemCopyViewBinding
import razerdp.util.PopupUtils

class CopyViewAdapter(private var myData :MutableList<Pair<String, String>>,val block:(()-> Unit))
    : RecyclerView.Adapter<CopyViewAdapter.ViewHolder>() {

    /**
     * Holds the statuses of rows 1 onward, where index i matches row i+1, and switchTotalSwitch
     * keeps it in step on each toggle.
     */
    private var statusList :MutableList<String> = mutableListOf()

    data class ViewHolder(val binding: ItemCopyViewBinding) : RecyclerView.ViewHolder(binding.root)

    override fun getItemCount(): Int {
        return myData.size
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setDataNotify(myData: MutableList<Pair<String, String>>) {
        this.myData = myData
        setStatusArray(myData)
        notifyDataSetChanged()
    }

    /**
     * Mutates the passed list: with exactly two rows, row 0 becomes "null" (fixed). For example,
     * [(all,"false"),(Mon,"true")] leaves row 0 fixed and statusList as ["true"].
     */
    fun setStatusArray(data: MutableList<Pair<String, String>>) {
        statusList.clear()
        for ((index, value) in data.withIndex()) {
            if(index == 0 && data.size == 2) { //如果只有一个周期，则固定显示
                data[index] = Pair(data[index].first,"null")
            }
            statusList.add(value.second)
        }
        if(statusList.size > 0){
            statusList.removeAt(0)
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val binding = holder.binding

        val item = myData[position]
        binding.tvItem.text = item.first

        val drawable: Drawable
        when(item.second){
            "null" -> {
                drawable = binding.tvItem.resources.getDrawable(R.drawable.device_plan_fixed)
            }
                "true" -> {
                drawable = binding.tvItem.resources.getDrawable(R.drawable.device_plan_select)
            }
            else -> {
                drawable = binding.tvItem.resources.getDrawable(R.drawable.device_select_normal)
            }
        }
        drawable.setBounds(Rect(0, 0, 50, 50))
        binding.tvItem.setCompoundDrawables(null,null,drawable,null)

        binding.llCopyView.setOnClickListener {
            changeStatus(position,binding.tvItem)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(ItemCopyViewBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    private fun changeStatus(position: Int, tvItem: TextView) {
        if(position == 0) {
            block()
            return
        }
        if(myData[position].second == "null")
            return

        myData[position] = if(myData[position].second == "false") {
            Pair(myData[position].first,"true")
        }else{
            Pair(myData[position].first,"false")
        }
        notifyItemChanged(position)

        val totalSwitch = switchTotalSwitch(position)
        // This check is skipped when row 0 is fixed, so the single-row case never rewrites it.
        if (totalSwitch == null || myData[0].second == "null") return
        if (totalSwitch) {
            myData[0] = Pair(PopupUtils.getString(R.string.key_video_plan_whole),"true")
            notifyItemChanged(0)
        } else {
            myData[0] = Pair(PopupUtils.getString(R.string.key_video_plan_whole),"false")
            notifyItemChanged(0)
        }
    }

    private fun switchTotalSwitch(position: Int): Boolean? {
        statusList[(position-1)] = myData[position].second // 0 是整周的状态，需要 - 1
        // With statuses [true,false] and row 0 "true", the result is false and row 0 is cleared;
        // with row 0 "false", the result is null and nothing changes. When every status is "true",
        // the result is true. When every status is "false", the result is false unless row 0 is
        // already "false".
        return if (statusList.contains("true") && statusList.contains("false")) {
            if (myData[0].second == "true") false else null
        }else{
            if (statusList.contains("true")) true
            else if (statusList.contains("false") && myData[0].second != "false") false else null
        }
    }
}
