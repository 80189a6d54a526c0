/*
 * Binds SMS alarm records to the rows of a sticky-header list: getView fills a row, and
 * getHeaderId groups rows by the day part of the alarm time. A tap on a row or its check box only
 * calls the listener set through setOnItemSelectorListener. setData swaps the whole list and
 * redraws, so a position given to the listener refers to the list at the last redraw.
 */
package com.taltalia.eye.setting.ui.sms.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import com.taltalia.eye.publico.helper.AlarmHelper
import com.taltalia.eye.publico.widget.stickyListHeaders.StickyListHeadersAdapter
import com.taltalia.eye.setting.databinding.ItemHeaderBinding
import com.taltalia.eye.setting.databinding.ItemMessageRecordViewBinding
import com.taltalia.smsalarm.sms.entity.QvSMSAlarmRecordInfo

/**
 * SMS alarm records under one header per alarm day. Tapping a row (or its check box) reports the
 * position and the record id to the listener, which asks before deleting.
 */
class RecordSmsAdapter(
    private val mContext: Context,
    private var recordList: MutableList<QvSMSAlarmRecordInfo>
) : BaseAdapter(), StickyListHeadersAdapter {
    private val inflater = LayoutInflater.from(mContext)
    private var onItemSelector: ((position: Int, id: String?) -> Unit)? = null

    fun setData(list: MutableList<QvSMSAlarmRecordInfo>) {
        recordList = list
        notifyDataSetChanged()
    }

    fun setOnItemSelectorListener(listener: (position: Int, id: String?) -> Unit) {
        onItemSelector = listener
    }

    override fun getCount() = recordList.size

    override fun getItem(position: Int) = recordList[position]

    override fun getItemId(position: Int) = position.toLong()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        // A recycled row keeps its binding in the root view's tag, so a row is inflated only when
        // there is nothing to reuse.
        val binding = convertView?.tag as? ItemMessageRecordViewBinding
            ?: ItemMessageRecordViewBinding.inflate(inflater, parent, false).also { it.root.tag = it }
        val info = recordList[position]
        binding.run {
            tvName.text = info.deviceName
            // Channel and event name are joined by a space and trimmed, so a missing part leaves
            // no stray space. For example, channel 2 with no alarm type shows just "2"; with both
            // missing the line is empty.
            tvSubName.text = "${info.channelNo ?: ""} ${
                info.alarmType?.let { AlarmHelper.getInstance().getAlarmEventName(mContext, it) } ?: ""
            }".trim()
            tvEndName.text = info.deviceAlarmTime
            tvTelName.text = info.phone
            // A recycled row may carry a checked box from another record, so every row starts
            // unchecked.
            cbSelect.isChecked = false
            val select = View.OnClickListener {
                // The box is cleared again on every tap, so it never stays checked; what happens
                // to the record is up to the listener.
                cbSelect.isChecked = false
                onItemSelector?.invoke(position, info.id)
            }
            cbSelect.setOnClickListener(select)
            root.setOnClickListener(select)
        }
        return binding.root
    }

    override fun getHeaderView(position: Int, convertView: View?, parent: ViewGroup?): View =
        convertView ?: ItemHeaderBinding.inflate(inflater, parent, false).root

    /** Records of the same day ("yyyy-MM-dd ...") share a header. */
    override fun getHeaderId(position: Int): Long =
        recordList[position].deviceAlarmTime?.substringBefore(" ")?.filter { it.isDigit() }
            ?.toLongOrNull() ?: 0L
}
