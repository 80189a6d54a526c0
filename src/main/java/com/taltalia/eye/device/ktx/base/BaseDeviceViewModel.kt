/*
 * Holds the device, channel and connect mode chosen by the activity, and runs device queries whose
 * outcome is published as loadSuccessState.
 */
package com.taltalia.eye.device.ktx.base

import androidx.lifecycle.MutableLiveData
import com.taltalia.eye.publico.entity.Channel
import com.taltalia.eye.publico.entity.Device
import com.taltalia.eye.publico.ktx.mvvm.BaseViewModel
import com.taltalia.publico.entity.QvResult

open class BaseDeviceViewModel: BaseViewModel() {

    lateinit var device: Device
        protected set
    protected lateinit var channel: Channel
    protected var deviceConnectMode = 0
    var uid = ""
        protected set
    val loadSuccessState = MutableLiveData<Boolean>()

    /**
     * On failure the result code is shown instead of calling onSuccess; both outcomes update the
     * activity's overlay.
     */
    protected fun <T> getDeviceInfo(function: suspend () -> QvResult<T>,  onSuccess: (T) -> Unit) {
        launch {
            val result = function.invoke()
            if(result.retSuccess()) onSuccess(result.result)
            else showResult(result.code)
            setLoadRet(result.retSuccess())
        }
    }

    /**
     * Must run before device or channel is read, since both are lateinit.
     */
    fun init (device: Device, channel: Channel, deviceConnectMode: Int) {
        this.device = device
        this.channel = channel
        this.deviceConnectMode = deviceConnectMode
        uid = device.cid
    }

    fun setLoadRet(it: Boolean) = loadSuccessState.postValue(it)

    /**
     * Only shows a message; subclasses override it to repeat their load.
     */
    open fun retry(){
        showMessage("retry")
    }
}
