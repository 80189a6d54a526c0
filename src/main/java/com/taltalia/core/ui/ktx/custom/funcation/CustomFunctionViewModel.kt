/*
 * Holds the logic behind the settings screen. Each toggle reads the current global AppConfig flag,
 * writes back its opposite along with related flags, saves it through SpUtil and posts the value
 * to LiveData for the activity to redraw. It also builds the IP-add mode list by pairing fixed
 * mode codes with string-array labels.
 */
package com.taltalia.core.ui.ktx.custom.funcation

import androidx.lifecycle.MutableLiveData
import com.taltalia.common.base.App
import com.taltalia.core.R
import com.taltalia.eye.device.ktx.base.BaseDeviceViewModel
import com.taltalia.eye.publico.common.AppConfig
import com.taltalia.eye.publico.entity.TypeBaseItem
import com.taltalia.eye.publico.util.SpUtil
import com.taltalia.publico.common.SDKConfig

class CustomFunctionViewModel: BaseDeviceViewModel(), CustomFunctionContract.ViewModel {

    var usePersianCalendarState = MutableLiveData<Boolean>()
    var supportSubShareState = MutableLiveData<Boolean>()
    private val ipAddModeArr = arrayOf(0, 1, 2)

    override fun switchSupportSubShare() {
        // Turning sub-share on also sets SDKConfig to accept sub shares and turns off the old
        // add-share process; turning it off reverses both.
        val isSupport = !AppConfig.IS_SUPPORT_SUB_SHARE
        AppConfig.IS_SUPPORT_SUB_SHARE = isSupport
        SDKConfig.ACCEPT_SUB_SHARE = isSupport
        AppConfig.IS_USE_OLD_ADD_SHARE_PROCESS = !isSupport
        SpUtil.getInstance().setSupportSubShare(isSupport)
        showMessage(R.string.debug_restart_tip)
        supportSubShareState.value = isSupport
    }

    override fun switchUsePersianCalendar() {
        val isUse = !AppConfig.IS_USE_PERSIAN_CALENDAR
        AppConfig.IS_USE_PERSIAN_CALENDAR = isUse
        SpUtil.getInstance().setUsePersianCalendar(isUse)
        usePersianCalendarState.value = isUse
    }

    override fun getIpAddModeList(): List<TypeBaseItem> {
        return mutableListOf<TypeBaseItem>().apply {
            val ipAddModeArr = App.instances.resources.getStringArray(R.array.ip_add_modes)
            // This pairs each code with the label at the same index: code 0 gets the first label.
            // The string array must hold at least three entries, or the lookup fails.
            this@CustomFunctionViewModel.ipAddModeArr.forEachIndexed { index, mode -> this.add(TypeBaseItem(mode, ipAddModeArr[index])) }
        }
    }

}
