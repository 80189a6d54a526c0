/*
 * Binds each child of a Group to a row that shows the channel name, a permissions summary and a
 * check box. Tapping the check box flips the child's checked flag and redraws the box.
 * selectStateListener is called with the new group select state only when that tap changed it.
 * Tapping the config icon passes the row position and its SubChannel to modifyConfigListener.
 * setData replaces the whole group and redraws every row.
 */
package com.taltalia.eye.device.manage.ui.ktx.selectchannel

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.taltalia.eye.device.manage.R
import com.taltalia.eye.device.manage.databinding.DmShareItemSelectShareChannelBinding
import com.taltalia.eye.publico.entity.DevicePermissionInfo
import com.taltalia.eye.publico.entity.Group
import com.taltalia.eye.publico.entity.subDevices.SubChannel

/**
 * 描述：分享通道列表适配器
 */
internal class SelectShareChannelAdapter(
    private var data: Group,
    private val selectStateListener: ((status: Int) -> Unit),
    private val modifyConfigListener: ((position: Int, subChannel: SubChannel) -> Unit),
) : RecyclerView.Adapter<SelectShareChannelAdapter.ViewHolder>() {

    /**
     * Set from the parent in onCreateViewHolder. While it is null, getPermissionsText returns null
     * and the row shows no permission text.
     */
    private var mContext: Context? = null

    data class ViewHolder(val binding: DmShareItemSelectShareChannelBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * Returns the permission label, a space, then the allowed menus joined by commas. For example,
     * preview and alarm allowed but not playback gives label, preview, comma, alarm. With nothing
     * allowed, only the label and the space remain.
     */
    private fun getPermissionsText(context: Context?, permissions: String): String? {
        var value: String? = null

        val info = DevicePermissionInfo(permissions)
        if (context != null) {
            val permissions = StringBuilder()
            appendInfo(permissions, context.getString(R.string.real_preview_menu), info.allowPreview())
            appendInfo(permissions, context.getString(R.string.playback_menu), info.allowPlayback())
            appendInfo(permissions, context.getString(R.string.alarmmanager_menu), info.allowAlarm())
            value = context.getString(R.string.device_permission) + " " + permissions.toString()
        }

        return value
    }

    /**
     * Skips entries that are not allowed and puts a comma only between entries, so the first one
     * has no leading separator.
     */
    private fun appendInfo(builder: StringBuilder, info: String, append: Boolean) {
        if (!append) return

        if (builder.isEmpty()) {
            builder.append(info)
        } else {
            builder.append(",").append(info)
        }
    }

    private fun setCheckStateView(holder: ViewHolder, checked: Boolean) {
        holder.binding.ivCheckState.setImageResource(if (checked) R.drawable.btn_checkbox_pre else R.drawable.btn_checkbox_n)
    }

    override fun getItemCount(): Int {
        return data.childCount
    }

    /**
     * The item count follows the new group's childCount, so the full refresh is needed when the
     * size changes.
     */
    fun setData(data: Group) {
        this.data = data
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val binding = holder.binding
        val child = data.getChildItem(position)
        binding.tvName.text = child.subChannel.name
        binding.tvSubName.text = getPermissionsText(mContext, child.subChannel.powers)
        setCheckStateView(holder, child.isChecked)

        binding.ivCheckState.setOnClickListener {
            // Read before toggling, so the listener fires only when this tap changes the group's
            // overall select state, not on every tap.
            val selectState = data.selectState
            child.setChecked(!child.isChecked, true)
            setCheckStateView(holder, child.isChecked)
            if (data.selectState != selectState) {
                selectStateListener(data.selectState)
            }
        }

        binding.ivModifyConfig.setOnClickListener {
            val subChannel = child.subChannel
            // The position is the one captured when the row was bound.
            modifyConfigListener(position, subChannel)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // Each new holder refreshes the context from its parent, and permission text uses it on
        // bind.
        mContext = parent.context
        val binding = DmShareItemSelectShareChannelBinding.inflate(LayoutInflater.from(mContext), parent, false)
        return ViewHolder(binding)
    }

}
