/*
 * Shows an array of strings in the drop-down, copying the array to a list and writing each entry
 * into mText.
 */
package com.taltalia.eye.file.ui.adapter

import android.content.Context

class DropTypeAdapter(
    context: Context?,
    list: Array<String?>
) : GirdDropDownBaseAdapter<String?>(context, list.toList()) {
    override fun convert(
        holder: ViewHolder?,
        item: String?
    ) {
        holder?.mText?.text = item
    }
}
