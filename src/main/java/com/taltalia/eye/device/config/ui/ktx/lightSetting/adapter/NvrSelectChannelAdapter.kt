/*
 * Shows each channel by name. Tapping a row opens DeviceLightSettingControlActivity for that
 * channel. The intent carries the channel's cid, its channel number, a zero-based index, the type
 * "NVR" and the channel name as title.
 */
package com.taltalia.eye.device.config.ui.ktx.lightSetting.adapter

import android.content.Intent
import android.widget.LinearLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.taltalia.eye.device.config.R
import com.taltalia.eye.device.config.ui.ktx.lightSetting.DeviceLightSettingControlActivity
import com.taltalia.eye.publico.entity.Channel

class NvrSelectChannelAdapter : BaseQuickAdapter<Channel, BaseViewHolder>(R.layout.item_nvr_select_channel) {

    override fun convert(baseViewHolder: BaseViewHolder, devInfo: Channel) {
        (baseViewHolder.setText(R.id.tv_item_device, devInfo.chanName))
            .getView<LinearLayout>(R.id.ll_main)
            .setOnClickListener {
                val intent = Intent(it.context, DeviceLightSettingControlActivity::class.java)
                intent.putExtra("intent_device_uid", devInfo.cid)
                // channelNo is treated as one-based here, so channel 3 gives index 2.
                intent.putExtra("index", devInfo.channelNo - 1)
                intent.putExtra("DevChNo", devInfo.channelNo)
                intent.putExtra("type", "NVR")
                intent.putExtra("title", devInfo.chanName)
                // Starts the screen with the adapter's mContext rather than the clicked view's
                // context.
                mContext.startActivity(intent)
            }
    }
}
