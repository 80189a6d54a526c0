/*
 * Drives the push settings screen. Each request shows a loading indicator and calls the model. In
 * the model's callback it either updates the view or shows a toast with the SDK error text for the
 * code, then hides the loading indicator. Model and view are reached through safe calls.
 */
package com.taltalia.eye.device.config.iot.ui.presenter

import com.taltalia.eye.device.config.iot.ui.contract.DevicePushContract
import com.taltalia.eye.device.manage.common.BaseDevicePresenter
import com.taltalia.eye.publico.util.ToastUtils
import com.taltalia.eye.sdk.qv.util.QvSdkErrorUtil
import com.taltalia.qvweb.device.entity.QvAlarmQueryThirdPushInfo

class DevicePushPresenter(m: DevicePushContract.Model?, v: DevicePushContract.View?) :
    DevicePushContract.Presenter,
    BaseDevicePresenter<DevicePushContract.Model, DevicePushContract.View>(m, v) {

    override fun requestThirdPush(cid: String?) {
        getV()?.showLoading()
        getM()?.requestThirdPushInfo(cid) {
            // A success code with a null payload neither refreshes nor shows the view, but the
            // loading indicator is still hidden below.
            if (it.code == 0) {
                if (it.getResult() != null) {
                    getV()?.refreshPushData(it.getResult())
                    getV()?.showView()
                }
            } else {
                ToastUtils.showS(QvSdkErrorUtil.getSdkResult(it.code))
            }
            getV()?.hideLoading()
        }
    }

    override fun updatePushMessage(uId: String, info: QvAlarmQueryThirdPushInfo?, i: Int) {
        getV()?.showLoading()
        getM()?.requestUpdatePushMessage(uId, info) {
            if (0 == it) {
                // Only on success is the view told to refresh item i, which is passed through
                // untouched from the caller.
                getV()?.notifyAdapter(i)
            } else {
                ToastUtils.showS(QvSdkErrorUtil.getSdkResult(it))
            }
            getV()?.hideLoading()
        }
    }
}
