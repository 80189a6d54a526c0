/*
 * Shows each queried SMS alarm time entry as a row with its time range, weekdays and alarm event
 * names, plus an enable checkbox. notifiyData must be called before the RecyclerView asks for
 * items, because it supplies the list, the follow-device flag and the uId. onBindViewHolder fills
 * a row and builds its day and event text through helpers that share one StringBuilder. Clicks on
 * a row and on its checkbox are reported through the two constructor callbacks.
 */
package com.taltalia.eye.setting.ui.sms.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.taltalia.eye.publico.helper.AlarmHelper
import com.taltalia.eye.publico.manager.DeviceManager
import com.taltalia.eye.setting.R
import com.taltalia.eye.setting.databinding.ItemReminderTimerBinding
import com.taltalia.smsalarm.sms.entity.QvQueryDeviceSMSAlarmTimeInfo

class ReminderTimeQueryAdapter(
    /**
     * Item click callback
     */
    private val itemCallBack: (position: Int) -> Unit,
    /**
     * Time switch toggle listener
     */
    private val switchClickListener: (position: Int, enable: Int) -> Unit
) : RecyclerView.Adapter<ReminderTimeQueryAdapter.ReminderViewHolder>() {
    /**
     * Set in onCreateViewHolder and read by the text helpers, so binding relies on a holder having
     * been created first.
     */
    private lateinit var mContext: Context
    /**
     * getItemCount reads this lateinit list, so calling it before notifiyData throws.
     */
    private lateinit var alarmTimeList: List<QvQueryDeviceSMSAlarmTimeInfo>
    private var isFollowDevice = false
    private lateinit var uId: String
    /**
     * Day codes 1 to 7 map to Monday through Sunday, and the size 7 also serves as the every-day
     * test.
     */
    private val weekArr = arrayListOf(1, 2, 3, 4, 5, 6, 7)
    /**
     * Shared by all three text helpers, and each one clears it before use.
     */
    private val builder: StringBuilder = StringBuilder()
    class ReminderViewHolder(val binding: ItemReminderTimerBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun getItemCount(): Int = alarmTimeList.size

    /**
     * Replaces the list and both flags, then redraws every row.
     */
    fun notifiyData(
        alarmTimeList: List<QvQueryDeviceSMSAlarmTimeInfo>,
        isFollowDevice: Boolean,
        uId: String
    ) {
        this.alarmTimeList = alarmTimeList
        this.isFollowDevice = isFollowDevice
        this.uId = uId
        notifyDataSetChanged()
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: ReminderViewHolder, position: Int) {
        val bean = alarmTimeList[position]
        holder.binding.apply {
            tvTime.text = "${bean.startTime}-${bean.endTime}"
            cbTime.isChecked = bean.timeEnable == 1
            // A missing cycle is written back into the bean as [0], which getWeekDay shows as the
            // all-day text.
            if (bean.weekCycle == null) bean.weekCycle = listOf(0)
            tvDay.text = bean.weekCycle?.let { getWeekDay(it) }
            tvAlarmType.text = bean.alarmType?.let { getAlarmEvent(it) }
            root.setOnClickListener {
                itemCallBack.invoke(position)
            }
            // The new state is stored in the bean so the checkbox stays correct when the row is
            // rebound, then it is reported with the position captured at bind time.
            cbTime.setOnClickListener {
                val enable = if (cbTime.isChecked) 1 else 0
                bean.timeEnable = enable
                switchClickListener.invoke(position, enable)
            }
            // When following the device, the row is disabled and the checkbox is hidden but still
            // keeps its space.
            holder.itemView.isEnabled = !isFollowDevice
            if (isFollowDevice) cbTime.visibility = View.INVISIBLE
            else cbTime.visibility = View.VISIBLE
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ReminderViewHolder {
        mContext = parent.context
        return ReminderViewHolder(
            ItemReminderTimerBinding.inflate(
                LayoutInflater.from(parent.context),
                parent, false
            )
        )
    }

    /**
     * Any seven-entry list or a lone 0 gives the all-day text; otherwise codes 1 to 7 are joined
     * with "、", e.g. [1,3,5] gives Mon、Wed、Fri after the trailing separator is removed, and other
     * codes are skipped.
     */
    private fun getWeekDay(weekCycle: List<Int>): String {
        builder.clear()
        if (weekCycle.size == weekArr.size
            || weekCycle.size == 1 && weekCycle[0] == 0
        ) {
            builder.append(mContext.getString(R.string.key_alarm_all_day))
            return builder.toString()
        }
        for (i in weekCycle) when (i) {
            weekArr[0] -> builder.append(mContext.getString(R.string.mon)).append("、")
            weekArr[1] -> builder.append(mContext.getString(R.string.tue)).append("、")
            weekArr[2] -> builder.append(mContext.getString(R.string.wed)).append("、")
            weekArr[3] -> builder.append(mContext.getString(R.string.thu)).append("、")
            weekArr[4] -> builder.append(mContext.getString(R.string.fri)).append("、")
            weekArr[5] -> builder.append(mContext.getString(R.string.sat)).append("、")
            weekArr[6] -> builder.append(mContext.getString(R.string.sun)).append("、")
        }
        if (builder.isNotEmpty()) builder.deleteCharAt(builder.length - 1)
        return builder.toString()
    }

    /**
     * Event names are joined with commas, but a 0 anywhere drops what was built so far and returns
     * every event known for uId.
     */
    private fun getAlarmEvent(type: List<Int>): String {
        builder.clear()
        for (i in type) {
            if (i == 0) {
                builder.clear()
                return setAllAlarm()
            }
            builder.append(AlarmHelper.getInstance().getAlarmEventName(mContext, i)).append(",")
        }
        if (builder.isNotEmpty()) builder.deleteCharAt(builder.length - 1)
        return builder.toString()
    }

    /**
     * Relies on getAlarmEvent having just cleared the builder, and yields empty text when the map
     * has no entry for uId.
     */
    private fun setAllAlarm(): String {
        DeviceManager.getInstance().apply {
            val list = getAlarmEventMap()[uId]
            if (list != null) {
                for (i in list) {
                    builder.append(
                        AlarmHelper.getInstance()
                            .getAlarmEventName(mContext, i.eventType)
                    ).append(",")
                }
            }
        }
        if (builder.isNotEmpty()) builder.deleteCharAt(builder.length - 1)
        return builder.toString()
    }
}
