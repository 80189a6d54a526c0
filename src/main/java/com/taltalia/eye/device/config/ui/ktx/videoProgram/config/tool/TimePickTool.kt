/*
 * Shows a full-width dialog at the bottom of the screen with two 24-hour pickers for editing the
 * start and end times of a VideoPlanInfoOfPeriod. showTimePickView parses the period's "H:M" or
 * "H:M:S" strings into this object's fields, and the picker listeners update those fields as the
 * user scrolls. Confirm writes the fields back through notifyItemBean only when the end is not
 * before the start, and Clear writes a fixed time range instead. Either path then calls
 * notifyBlock and closes the dialog. Every call shares the same fields, because they live in a
 * singleton.
 */
package com.taltalia.eye.device.config.ui.ktx.videoProgram.config.tool

import android.app.Activity
import android.app.Dialog
import android.view.Gravity
import android.view.WindowManager
import com.taltalia.core.databinding.DialogVideoProgramBinding
import com.taltalia.eye.device.config.R
import com.taltalia.eye.device.config.ui.ktx.videoProgram.config.info.VideoPlanInfoOfPeriod
import com.taltalia.eye.publico.util.ToastUtils

/**
 * The confirm handler and notifyItemBean read these values, the picker listeners change them, and
 * showTimePickView reloads them from the item at the start of each call.
 */
object TimePickTool {
    private var startHour: Int = 0
    private var startMinute: Int = 0
    private var endHour: Int = 0
    private var endMinute: Int = 0
    private var endSeconds: Int = 0
    private var startSeconds: String = ""

    /**
     * Keeps the number of parts in each existing string and does not zero-pad. For example, start
     * "08:30:15" with the picker moved to 9:05 becomes "9:5:15", while "08:30" would become "9:5".
     */
    private fun notifyItemBean(period: VideoPlanInfoOfPeriod) {

        if (period.startTime.split(":").size > 2) {
            period.startTime = "$startHour:$startMinute:$startSeconds"
        } else {
            period.startTime = "$startHour:$startMinute"
        }
        if (period.endTime.split(":").size > 2) {
            period.endTime = "$endHour:$endMinute:$endSeconds"
        } else {
            period.endTime = "$endHour:$endMinute"
        }


    }

    /**
     * Sets the window width to the display width in pixels, and is called after dialog.show().
     */
    private fun setDialogWidth(activity: Activity, dialog: Dialog){
        val m = activity.windowManager
        val d = m.defaultDisplay //为获取屏幕宽、高
        val p: WindowManager.LayoutParams = dialog.window!!.attributes //获取对话框当前的参数值
        p.width = d.width //宽度设置为屏幕宽度
        dialog.window!!.attributes = p
    }
    /**
     * Both times must hold at least two colon-separated integer parts, or the indexing or toInt
     * calls here throw. Seconds are parsed only when a third part exists.
     */
    fun showTimePickView(mConetxt: Activity, beanItem: VideoPlanInfoOfPeriod, notifyBlock:() -> Unit) {

        val startTime = beanItem.startTime
        val endTime = beanItem.endTime
        val dialogBinding = DialogVideoProgramBinding.inflate(mConetxt.layoutInflater, null, false)
        val dialog = Dialog(mConetxt, R.style.MyDialog).apply {
            setContentView(dialogBinding.root)
        }
        val startTimeStr = startTime.split(":");
        startHour = startTimeStr[0].toInt()
        startMinute = startTimeStr[1].toInt()
        if (startTimeStr.size > 2) {
            startSeconds = startTimeStr[2]
        }

        val endTimeStr = endTime.split(":")
        endHour = endTimeStr[0].toInt()
        endMinute = endTimeStr[1].toInt()
        if (endTimeStr.size > 2) {
            endSeconds = endTimeStr[2].toInt()
        }
        dialogBinding.tpStart.currentHour = startHour
        dialogBinding.tpStart.currentMinute = startMinute
        dialogBinding.tpStart.setIs24HourView(true)
        dialogBinding.tpStart.setOnTimeChangedListener { _, h, m ->
            startHour = h
            startMinute = m
        }
        dialogBinding.tpEnd.currentHour = endHour

        dialogBinding.tpEnd.currentMinute = endMinute
        dialogBinding.tpEnd.setIs24HourView(true)
        dialogBinding.tpEnd.setOnTimeChangedListener { _, h, m ->
            endHour = h
            endMinute = m
        }
        // The style of the new start follows the original start hour: "08:00" gives "00:00:59" and
        // "8:00" gives "0:0:59". The end becomes "23:59:59" in both cases.
        dialogBinding.tvClear.setOnClickListener {
            if (startTimeStr[0].length > 1) {
                beanItem.startTime = "00:00:59"
            } else {
                beanItem.startTime = "0:0:59"
            }
            beanItem.endTime = "23:59:59"
            notifyBlock()
            dialog.dismiss()
        }
        // Only hours and minutes are compared, so equal times pass. Start 10:30 with end 10:15
        // shows the tip and leaves the dialog open with the item unchanged.
        dialogBinding.tvConfirm.setOnClickListener {
            //结束时间未比开始时间大
            if (endHour < startHour || (endHour == startHour && endMinute < startMinute)) {
                ToastUtils.showS(R.string.key_video_schedule_time_tip)
                return@setOnClickListener
            }
            notifyItemBean(beanItem)
            notifyBlock()
            dialog.dismiss()

        }
        dialog.window!!.setGravity(Gravity.BOTTOM)
        dialog.window!!.setWindowAnimations(R.style.BottomDialog_Animation)
        dialog.show()
        setDialogWidth(mConetxt,dialog)
    }
}
