/*
 * Feeds per-day time schedules into a RecyclerView of MyTimeBarView rows. Callers choose one of
 * two modes by calling setData or setGuardPlanData. Each of these clears myData, rebuilds one
 * entry per day (a label plus lists of start/end ranges in seconds from midnight), sets the shared
 * itemType and calls notifyDataSetChanged. getItemViewType passes that single type to
 * onCreateViewHolder, which inflates the matching layout, and onBindViewHolder copies the day's
 * ranges and label into the view. Row clicks go to itemClickListener with the row position, but
 * only once the listener has been assigned.
 */
package com.taltalia.eye.device.config.ui.ktx.customView

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.taltalia.eye.device.config.R
import com.taltalia.eye.device.config.ui.ktx.videoProgram.config.info.VideoPlanInfoOfDay

import razerdp.util.PopupUtils

class MyTimeBarViewAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {


    /**
     * One entry per day, in input order: the display label, then the range lists drawn in that
     * row. Video-plan mode stores three lists per day and guard mode stores one.
     */
    private val myData = ArrayList<Pair<String, ArrayList<ArrayList<Pair<Long, Long>>>>>()

    private val TYPE_ALARMGUARD = 1
    private var TYPE_VIDEOPLAN = 0

    /**
     * Shared by every row. The adapter shows one mode at a time, so all rows get the same view
     * type and layout.
     */
    private var itemType = 0

    /**
     * Assigned from outside. Binding checks isInitialized, so clicks before assignment are ignored
     * instead of throwing.
     */
    lateinit var itemClickListener: OnItemClick

    interface OnItemClick {
        fun onClick(position: Int)
    }

    override fun getItemCount(): Int {
        return myData.size
    }

    override fun getItemViewType(position: Int): Int {
        return itemType
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is VideoViewHolder) {
            holder.myTimeBarView.apply {
                // Cleared before adding because a recycled holder still carries the previous row's
                // ranges.
                rangeList.clear()
                rangeList.addAll(myData[position].second)
                text = myData[position].first
                refresh()
                // The position is captured at bind time, and every bind replaces the previous
                // listener.
                setOnClickListener {
                    if (this@MyTimeBarViewAdapter::itemClickListener.isInitialized) {
                        this@MyTimeBarViewAdapter.itemClickListener.onClick(position)
                    }
                }
            }

        }

        if (holder is AlarmGuardViewHolder) {
            holder.myTimeBarView.apply {
                rangeList.clear()
                rangeList.addAll(myData[position].second)
                text = myData[position].first
                refresh()
                setOnClickListener {
                    if (this@MyTimeBarViewAdapter::itemClickListener.isInitialized) {
                        this@MyTimeBarViewAdapter.itemClickListener.onClick(position)
                    }
                }
            }
        }

    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Any viewType other than TYPE_VIDEOPLAN (0) gets the alarm-guard layout.
        return if (viewType == TYPE_VIDEOPLAN) {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.item_my_time_bar_view, parent, false)
            VideoViewHolder(view)
        } else {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.item_alarm_guard_time_bar_view, parent, false)
            AlarmGuardViewHolder(view)
        }

    }

    fun setData(planDayList: ArrayList<VideoPlanInfoOfDay>) {
        itemType = TYPE_VIDEOPLAN
        myData.clear()
        for (i in planDayList) {
            val weekRange: ArrayList<Pair<Long, Long>> = ArrayList()
            val eventRang: ArrayList<Pair<Long, Long>> = ArrayList()
            val invalidRang: ArrayList<Pair<Long, Long>> = ArrayList()
            // The order of these lists must match typeEnableList indices 0..2, which are read
            // below.
            val oneDayList: ArrayList<ArrayList<Pair<Long, Long>>> = arrayListOf(weekRange, eventRang, invalidRang)

            // Chinese or English day names are replaced with the localized ones
            when (i.week) {
                "\u661F\u671F\u65E5" -> i.week = PopupUtils.getString(R.string.key_sunday)
                "\u661F\u671F\u4E00" -> i.week = PopupUtils.getString(R.string.key_monday)
                "\u661F\u671F\u4E8C" -> i.week = PopupUtils.getString(R.string.key_tuesday)
                "\u661F\u671F\u4E09" -> i.week = PopupUtils.getString(R.string.key_wednesday)
                "\u661F\u671F\u56DB" -> i.week = PopupUtils.getString(R.string.key_thursday)
                "\u661F\u671F\u4E94" -> i.week = PopupUtils.getString(R.string.key_friday)
                "\u661F\u671F\u516D" -> i.week = PopupUtils.getString(R.string.key_saturday)
                "sunday" -> i.week = PopupUtils.getString(R.string.key_sunday)
                "monday" -> i.week = PopupUtils.getString(R.string.key_monday)
                "tuesday" -> i.week = PopupUtils.getString(R.string.key_tuesday)
                "wednesday" -> i.week = PopupUtils.getString(R.string.key_wednesday)
                "thursday" -> i.week = PopupUtils.getString(R.string.key_thursday)
                "friday" -> i.week = PopupUtils.getString(R.string.key_friday)
                "saturday" -> i.week = PopupUtils.getString(R.string.key_saturday)
            }


            for (plan in i.periodList) {
                val startTime = stringHHssmmToLong(plan.startTime)
                val endTime = stringHHssmmToLong(plan.endTime)
                val oneRang = Pair(startTime, endTime)

                // A period enabled for several types is added to each matching list, and those
                // lists share one Pair. typeEnableList needs at least three entries or this
                // throws. Example: flags [true, false, true] put the range in lists 0 and 2.
                for (index in 0..2) {
                    if (plan.typeEnableList[index]) {
                        oneDayList[index].add(oneRang)
                    }
                }
            }
            // i.week was rewritten in the caller's object, so the localized label is stored here
            // and also left in planDayList. Names that match no branch pass through unchanged.
            myData.add(Pair(i.week, oneDayList))
        }


        // A full refresh, because the whole list was replaced and so was the view type.
        notifyDataSetChanged()
    }


    fun setGuardPlanData(planDayList: ArrayList<VideoPlanInfoOfDay>) {
        itemType = TYPE_ALARMGUARD
        myData.clear()
        for (i in planDayList) {
            val weekRange: ArrayList<Pair<Long, Long>> = ArrayList()
            val oneDayList: ArrayList<ArrayList<Pair<Long, Long>>> = arrayListOf(weekRange)
            // Chinese or English day names are replaced with the localized ones
            when (i.week) {
                "\u661F\u671F\u65E5" -> i.week = PopupUtils.getString(R.string.key_sunday)
                "\u661F\u671F\u4E00" -> i.week = PopupUtils.getString(R.string.key_monday)
                "\u661F\u671F\u4E8C" -> i.week = PopupUtils.getString(R.string.key_tuesday)
                "\u661F\u671F\u4E09" -> i.week = PopupUtils.getString(R.string.key_wednesday)
                "\u661F\u671F\u56DB" -> i.week = PopupUtils.getString(R.string.key_thursday)
                "\u661F\u671F\u4E94" -> i.week = PopupUtils.getString(R.string.key_friday)
                "\u661F\u671F\u516D" -> i.week = PopupUtils.getString(R.string.key_saturday)
                "sunday" -> i.week = PopupUtils.getString(R.string.key_sunday)
                "monday" -> i.week = PopupUtils.getString(R.string.key_monday)
                "tuesday" -> i.week = PopupUtils.getString(R.string.key_tuesday)
                "wednesday" -> i.week = PopupUtils.getString(R.string.key_wednesday)
                "thursday" -> i.week = PopupUtils.getString(R.string.key_thursday)
                "friday" -> i.week = PopupUtils.getString(R.string.key_friday)
                "saturday" -> i.week = PopupUtils.getString(R.string.key_saturday)
            }

            for (plan in i.periodList) {
                val startTime = stringHHssmmToLong(plan.startTime)
                val endTime = stringHHssmmToLong(plan.endTime)
                val oneRang = Pair(startTime, endTime)


                // Only the first flag is read, so typeEnableList needs at least one entry. The
                // other flags are ignored in this mode.
                if (plan.typeEnableList[0]) {
                    oneDayList[0].add(oneRang)
                }
            }
            myData.add(Pair(i.week, oneDayList))
        }


        notifyDataSetChanged()
    }

    /**
     * Turns "H:mm" text into seconds since midnight: hours × 3600 plus minutes × 60, ignoring any
     * seconds field. Example: "08:30" gives 28800 + 1800 = 30600. Fewer than two fields throws
     * IndexOutOfBoundsException, and non-digit fields throw NumberFormatException.
     */
    fun stringHHssmmToLong(time: String): Long {
        val timeList = time.split(":")
        return timeList[0].toLong() * 360 * 10 + timeList[1].toLong() * 60
    }

    /**
     * Both holders look up the same view id, mv_time_view, in their own layouts; only the inflated
     * layout differs.
     */
    class AlarmGuardViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val myTimeBarView: MyTimeBarView = itemView.findViewById<MyTimeBarView>(R.id.mv_time_view)
    }

    class VideoViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val myTimeBarView: MyTimeBarView = itemView.findViewById<MyTimeBarView>(R.id.mv_time_view)
    }
}
