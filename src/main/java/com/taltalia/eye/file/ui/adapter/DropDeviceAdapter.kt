/*
 * Binds each Device row of the drop-down list by writing its deviceName into the holder's mText
 * view.
 */
package com.taltalia.eye.file.ui.adapter

import android.content.Context

import com.taltalia.eye.publico.entity.Device

class DropDeviceAdapter(
    context: Context?,
    list: List<Device>?
) : GirdDropDownBaseAdapter<Device>(context, list) {
    override fun convert(
        holder: ViewHolder?,
        item: Device?
    ) {
        holder?.mText?.text = item?.deviceName
    }

}
