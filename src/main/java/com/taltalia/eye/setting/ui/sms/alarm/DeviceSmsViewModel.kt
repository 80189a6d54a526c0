/*
 * Drives a device's SMS alarm settings screen through the SMS alarm SDK: it checks whether an SMS
 * package exists, reads, creates or updates the device's SMS alarm config, edits the recipient
 * phone, starts purchases and handles pending device-share requests. Each result goes to a
 * LiveData, and each failure code is turned into text by ServiceHelper and shown with showMessage.
 * querySmsConfig and initializeSmsConfig store uId, which modifySmsCOnfig reads later.
 * querySmsStatus also drives a choice: when it is empty, modifySmsCOnfig creates a new config
 * instead of updating one.
 */
package com.taltalia.eye.setting.ui.sms.alarm

import android.annotation.SuppressLint
import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.taltalia.eye.device.ktx.base.BaseDeviceViewModel
import com.taltalia.eye.publico.common.AppConfig
import com.taltalia.eye.publico.entity.AppComResult
import com.taltalia.eye.publico.entity.Device
import com.taltalia.eye.publico.helper.ServiceHelper
import com.taltalia.eye.publico.manager.DeviceManager
import com.taltalia.eye.publico.widget.dialog.MyDialog2
import com.taltalia.eye.sdk.core.helper.SdkDeviceCoreHelper
import com.taltalia.eye.setting.R
import com.taltalia.eye.setting.ui.contract.DeviceSmsAlarmConfigVcontract
import com.taltalia.eye.share.entity.card.DeviceShareCard
import com.taltalia.openapi.QvShareSDK
import com.taltalia.smsalarm.QvSMSAlarmSDK
import com.taltalia.smsalarm.sms.entity.QvDeviceSMSConfigInfo
import com.taltalia.smsalarm.sms.entity.QvSMSAlarmConfigInfo
import com.taltalia.smsalarm.sms.entity.QvSMSPackageInfo
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.launch

class DeviceSmsViewModel : BaseDeviceViewModel(), DeviceSmsAlarmConfigVcontract.ViewModel {

    /**
     * Set to true by buySmsService when buyType is non-null, and by requestSmsNotification on code
     * 310101002. Set to false when the package query returns 0.
     */
    internal var buyService = false //判断是否开通短信服务
    val qvSMSNotification = MutableLiveData<QvSMSPackageInfo?>() //获取短信服务的开通状态
    val querySmsStatus = MutableLiveData<QvDeviceSMSConfigInfo?>()
    val updateSMSAlarmStatus = MutableLiveData<Boolean?>()

    val buySMSUrl = MutableLiveData<String?>()
    val personInfo = MutableLiveData<QvSMSAlarmConfigInfo?>()
    val modifyPhoneSuccess = MutableLiveData<Boolean>()
    /**
     * Cached only by querySmsConfig. queryConfig marks this cached object as enabled and reposts
     * it, so it holds whatever querySmsConfig last stored.
     */
    var qvDeviceSMSConfigInfo: QvDeviceSMSConfigInfo? = null //设备推送信息
    val showIntroduce = MutableLiveData<Boolean>()
    /**
     * Cleared by queryDevice when no devices are waiting for share acceptance.
     */
    internal var selectedDev: String = "" //存放选中的设备
    internal var uId = ""

    //判断本地是否有设备
    private fun judgeLocalDevice(): Boolean {
        // Returns true as soon as one device has isIpAdd false. An empty list, or one where every
        // device is an IP-added device, gives false.
        val list = DeviceManager.getDeviceList()
        if (list.isEmpty()) {
            return false
        } else list.forEach {
            if (!it.isIpAdd) {
                return true
            }
        }
        return false
    }

    //已有配置则更新，否则新建配置
    private suspend fun modifySmsCOnfig() {
        // A posted config means one already exists, so it is updated with alarmEnable 1, keeping
        // its dailyLimit and alarmInterval (0 if missing). A null value, such as after a failed
        // querySmsConfig, leads to creating a config for uId.
        if (querySmsStatus.value != null) {
            val result = QvSMSAlarmSDK.updateDeviceSMSAlarmConfig(
                querySmsStatus.value?.id.toString(),
                1,
                querySmsStatus.value?.dailyLimit ?: 0,
                querySmsStatus.value?.alarmInterval ?: 0,
                listOf(1, 2, 3, 4),
                listOf(1, 2, 3, 4)
            )
            // The update path passes refetch false and reuses the cached object. The create path
            // refetches because nothing is cached for the new config yet.
            queryConfig(result, uId, false)
        } else {
            val result = QvSMSAlarmSDK.configDeviceSMSAlarm(
                uId, 1, listOf(0), if (DeviceManager.getDeviceMap()[uId]?.channelNum != 1) 1 else 0
            )
            queryConfig(result, uId, true)
        }
    }

    /**
     * ret 0 means success. On failure, if every local device is IP-added, the user is told to add
     * a device instead of seeing the mapped error text. Loading is hidden on every path.
     */
    private fun queryConfig(ret: Int, uId: String, refetch: Boolean) {
        if (ret == 0) {
            if (refetch) {
                querySmsConfig(showLoading = false, uId = uId)
            } else {
                qvDeviceSMSConfigInfo?.alarmEnable = 1
                querySmsStatus.postValue(qvDeviceSMSConfigInfo)
            }
        } else {
            if (!judgeLocalDevice()) {
                showMessage(R.string.key_alarm_add_device)
            } else {
                val showStr = ServiceHelper.getInstance().showErrorRet(ret)
                showMessage(showStr)
            }
        }
        showOrHideLoading(false)
    }

    /**
     * @param method  购买方式
     * @param buyType 购买方式
     * @param userPkgId  购买的短信服务id
     * @param language 调用方当前语言
     * @param orderNo 订单号
     * @param appId 应用id
     * @param payPlatform 支付平台
     */
    override fun buySmsService(
        serverType: Int?,
        method: Int?,
        buyType: Int?,
        userPkgId: String?,
        language: String?,
        orderNo: String?,
        appId: String?,
        payPlatform: String?,
    ) {
        launch {
            val result = QvSMSAlarmSDK.buySMSAlarm(
                serverType, method, buyType, userPkgId.orEmpty(), language.orEmpty(), orderNo.orEmpty(), appId.orEmpty(), payPlatform.orEmpty()
            )
            if (result.code == 0) {
                // A purchase with a null buyType succeeds without changing buyService.
                if (buyType != null) buyService = true
                // The URL to open for purchase is read from the result's phone field.
                buySMSUrl.postValue(result.result.phone)
            } else {
                val showStr = ServiceHelper.getInstance().showErrorRet(result.code)
                showMessage(showStr)
            }
        }
    }

    /**
     * Only isStepBack true with isClickOpen false goes to openSmsConfig. The other three
     * combinations create or update the config.
     */
    override fun initializeSmsConfig(uId: String, isStepBack: Boolean, isClickOpen: Boolean) {
        this.uId = uId
        viewModelScope.launch {
            // Shown here and hidden by queryConfig at the end of modifySmsCOnfig.
            showOrHideLoading(true)
            if (isStepBack) {
                if (isClickOpen) {
                    modifySmsCOnfig()
                } else {
                    openSmsConfig(uId)
                }
            } else {
                modifySmsCOnfig()
            }
        }
    }

    //修改收短信人
    override fun modifySMSAlarmPerson(id: String?, phone: String) {
        launch {
            val ret = QvSMSAlarmSDK.modifySMSAlarmConfig(id.orEmpty(), phone)
            if (ret == 0) {
                modifyPhoneSuccess.postValue(true)
            } else {
                val showStr = ServiceHelper.getInstance().showErrorRet(ret)
                showMessage(showStr)
            }
        }
    }

    override fun openSmsConfig(uId: String) {
        launch {
            val result = QvSMSAlarmSDK.queryDeviceSMSConfig(uId)
            if (result.code == 0) {
                // The alarm is marked enabled only on the local object before posting. Nothing is
                // written to the server, and the cached qvDeviceSMSConfigInfo is not touched. On
                // failure, nothing is posted.
                result.result.alarmEnable = 1
                querySmsStatus.postValue(result.result)
            }
        }
    }

    fun queryDevice(mContext: Context, card: DeviceShareCard) {
        showOrHideLoading(true)
        // The device list is refreshed on the io scheduler and observed on the main thread, so the
        // dialog and loading calls below run on the UI thread.
        SdkDeviceCoreHelper.getInstance().queryDeviceList(false, false)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<AppComResult<List<Device>>> {
                override fun onSubscribe(d: Disposable) {
                }

                override fun onNext(t: AppComResult<List<Device>>) {
                    // The dialog shows the passed card, not the matched device, and appears at
                    // most once because of the break. If devices are waiting but none has
                    // shareStatus 0, nothing is shown and selectedDev keeps its value.
                    if (DeviceManager.getWaitAcceptShareDevList().size > 0) {
                        for (dev in DeviceManager.getWaitAcceptShareDevList()) {
                            if (dev.shareStatus == 0) {
                                showNewDeviceShareDialog(mContext, card)
                                break
                            }
                        }
                    } else {
                        selectedDev = ""
                    }

                    showOrHideLoading(false)
                }

                override fun onError(e: Throwable) {
                    showOrHideLoading(false)
                    e.message?.let { showMessage(it) }
                }

                override fun onComplete() {
                }

            })
    }

    override fun querySMSAlarmPerson() {
        launch {
            val result = QvSMSAlarmSDK.querySMSAlarmConfig()
            if (result.code == 0) {
                personInfo.postValue(result.result)
            } else {
                val showStr = ServiceHelper.getInstance().showErrorRet(result.code)
                showMessage(showStr)
            }
        }
    }

    /**
     * The returned Disposable is dropped, so the refresh cannot be cancelled from here.
     */
    @SuppressLint("CheckResult")
    override fun queryServerDeviceList() {
        // Loading is hidden both in map and in either subscribe branch, so it ends whether the
        // refresh succeeds or fails.
        SdkDeviceCoreHelper.getInstance().queryDeviceList(false, false)
            .map { showOrHideLoading(false) }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ ret -> showOrHideLoading(false) }, { e -> showOrHideLoading(false) })
    }

    override fun querySmsConfig(showLoading: Boolean, uId: String) {
        // Stored so that modifySmsCOnfig and updateSmsConfig's re-query use the same device.
        this.uId = uId
        launch(showLoading) {
            val result = QvSMSAlarmSDK.queryDeviceSMSConfig(uId)
            if (result.code == 0) {
                qvDeviceSMSConfigInfo = result.result
                querySmsStatus.postValue(result.result)
            } else {
                // Posting null on failure makes the next modifySmsCOnfig create a config instead
                // of updating one.
                querySmsStatus.postValue(null)
            }
            showOrHideLoading(false)
        }
    }

    override fun requestSmsNotification(hideRetry: Boolean) {
        viewModelScope.launch {
            val result = QvSMSAlarmSDK.querySMSPackageInfo()
            // Code 0 delivers package info. 310101002 shows the introduction, and marks the load
            // as succeeded only when called with hideRetry. Any other code reports success
            // according to retSuccess.
            when (result.code) {
                0 -> {
                    buyService = false
                    qvSMSNotification.postValue(result.result)
                    setLoadRet(true)
                }

                // 未购买短信服务
                310101002 -> {
                    buyService = true
                    if (hideRetry) {
                        setLoadRet(true)
                    }
                    showIntroduce.postValue(true)
                    showOrHideLoading(false)
                }

                else -> {
                    setLoadRet(result.retSuccess())
                    showOrHideLoading(false)
                }
            }
        }
    }

    override fun retry() {
        // Passing true lets a retry on the no-package code clear the retry state.
        requestSmsNotification(true)
    }

    fun showNewDeviceShareDialog(mContext: Context, card: DeviceShareCard) {     // 展示
        val dialog = MyDialog2(mContext)
        // The dialog can only be closed through its two buttons.
        dialog.setCanceledOnTouchOutside(false)
        dialog.setCancelable(false)
        dialog.setMessage(
            String.format(
                mContext.getString(R.string.key_share_request_info), card.srcName, card.devName
            )
        )
        dialog.setPositiveClickListener(R.string.key_accept) {
            // Accepting audits the share with 1, then refreshes the server device list in the
            // callback. Ignoring audits with 2 and does nothing with the result. In both cases the
            // dialog is dismissed at once, without waiting for the callback.
            QvShareSDK.getInstance()
                .deviceAuditShare(card.devUid, "", 1, AppConfig.AUTO_CLOSE_QV_DEVICE_PUSH) { ret ->
                    queryServerDeviceList()
                }
            dialog.dismiss()
        }
        dialog.setNegativeClickListener(R.string.share_ignore) {
            QvShareSDK.getInstance()
                .deviceAuditShare(card.devUid, "", 2, AppConfig.AUTO_CLOSE_QV_DEVICE_PUSH) { ret -> }
            dialog.dismiss()
        }
        dialog.show()
    }

    override fun updateSmsConfig(
        id: String, alarmEnable: Int, dailyLimit: Int, interval: Int, notifyReminder: Boolean
    ) {
        launch {
            // The two lists are always sent as 1 to 4, whatever the caller passes.
            val result = QvSMSAlarmSDK.updateDeviceSMSAlarmConfig(
                id, alarmEnable, dailyLimit, interval, listOf(1, 2, 3, 4), listOf(1, 2, 3, 4)
            )
            if (result == 0) {
                updateSMSAlarmStatus.postValue(true)
                // The re-query uses the stored uId, not id, and shows loading.
                if (notifyReminder) querySmsConfig(true, uId)
            } else {
                val showStr = ServiceHelper.getInstance().showErrorRet(result)
                showMessage(showStr)
                updateSMSAlarmStatus.postValue(false)
            }
        }
    }

    /**
     * Keys for Intent extras and result codes, kept as compile-time constants so other classes can
     * use them without an instance.
     */
    companion object {
        const val INTENT_BUNDLE = "intent_bundle"
        const val INTENT_ONRESULT = "intent_onresult"
        const val INTENT_ID = "intent_id"
        const val INTENT_ALARM_ENABLE = "intent_alarm_enable"
        const val INTENT_DAILY_LIMIT = "intent_daily_limit"
        const val INTENT_TODAY_LIMIT = "intent_today_remain_limit"
        const val INTENT_INTERVAL = "intent_interval"
        const val RESULT_CODE_BUYSMSALARM = 1002
        const val RESULT_CODE_SMSALARMCONFIG = 1001
    }

}
