/*
 * Drives the volume setting screen, taking the device cid from the view on every request.
 * requestVolumeData loads the prompt volume range and its current level into the view.
 * setVolumData writes a single level to both the talk and prompt channels.
 */
package com.taltalia.eye.device.config.iot.ui.presenter

import com.taltalia.eye.device.config.iot.ui.contract.DeviceVolumSettingContract
import com.taltalia.eye.device.manage.common.BaseDevicePresenter
import com.taltalia.eye.publico.util.ToastUtils
import com.taltalia.eye.sdk.qv.util.QvSdkErrorUtil
import com.taltalia.qvweb.device.entity.QvDeviceVolumeInfo

class DeviceVolumSettingPresenter(m: DeviceVolumSettingContract.Model?, v:DeviceVolumSettingContract.View?) :
    DeviceVolumSettingContract.Presenter,
    BaseDevicePresenter<DeviceVolumSettingContract.Model, DeviceVolumSettingContract.View>(m, v) {

    override fun requestVolumeData() {
        getV()?.showLoading()
        getM()?.getVolumeData(getV()?.getDevice()?.cid){ result ->
            if (result?.code == 0) {
                // A missing result, prompt or level falls back to 0; for example, a null prompt
                // yields min 0, level 0 and max 0.
                getV()?.refreshVolumData(
                    result.result?.prompt?.minLevel ?: 0,
                    result.result?.prompt?.level ?: 0,
                    result.result?.prompt?.maxLevel ?: 0,
                )
                getV()?.showView()
            } else {
                // A null result or a nonzero code hides the settings; with a null result the toast
                // gets null, since there is no code to look up.
                getV()?.hideView()
                ToastUtils.showS(result?.code?.let{ QvSdkErrorUtil.getSdkResult(it) })
            }
            getV()?.hideLoading()

        }
    }

    override fun setVolumData(progress: Int) {
        getV()?.showLoading()
        val info = QvDeviceVolumeInfo();
        val vol = QvDeviceVolumeInfo.Info()
        vol.level = progress
        info.talk = vol
        // Talk and prompt point at the same Info object, so both share one level, and the other
        // Info fields keep their defaults.
        info.prompt = vol

        getM()?.setVolumeData(getV()?.getDevice()?.cid,info){
            // The loading indicator is hidden on both outcomes. Only a failure shows a toast, and
            // a success does not refresh the view.
            if (0 == it) {
                getV()?.hideLoading()
            } else {
                getV()?.hideLoading()
                ToastUtils.showS(QvSdkErrorUtil.getSdkResult(it))
            }
        }
    }
}
