/*
 * Shows one device channel's fill-light mode and sub-type as a two-line summary, and lets the user
 * pick new values on two wheel pickers in a bottom popup before sending them to the device.
 * initData reads the uid and channel from the intent, checks the network and asks the view model
 * to load the state. The load observer builds the mode and sub-type lists, the remembered sub-type
 * index for each mode and the summary, and it clears isLoad so a tap can open the popup. The
 * popup's wheels set modeIndex, typeIndex, currentLightmode and mode, and the confirm button packs
 * these into a request. A successful request commits them as the current value, and a failed one
 * closes the screen.
 */
package com.taltalia.eye.device.config.ui.ktx.lightSetting

import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewGroup

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter
import com.taltalia.eye.device.config.R
import com.taltalia.eye.device.config.databinding.ActivityDeviceLightSettingControlBinding
import com.taltalia.eye.device.config.databinding.PopupSelectLightTypeViewBinding
import com.taltalia.eye.device.config.ui.ktx.lightSetting.util.DeviceLightSettingDataUtil
import com.taltalia.eye.device.ktx.base.BaseDeviceVMActivity
import com.taltalia.eye.device.ktx.base.BaseDeviceViewModel
import com.taltalia.eye.publico.dialog.BaseBottomPopupWindow
import com.taltalia.eye.publico.widget.dialog.MyDialog2
import com.taltalia.qvlib.util.QvNetUtil
import com.taltalia.qvmvvm.core.base.KtxBaseViewModel
import com.taltalia.qvweb.device.bean.requset.DeviceFillLightModeRequest
import org.koin.androidx.viewmodel.ext.android.viewModel

class DeviceLightSettingControlActivity : BaseDeviceVMActivity<ActivityDeviceLightSettingControlBinding>() {
    private val viewModel by viewModel<DeviceLightSettingViewModel>()
    private lateinit var uId: String
    private var channelNo: Int = 1
    private lateinit var lightPopWindow: BaseBottomPopupWindow
    private var modeAdapter: ArrayWheelAdapter<String>? = null
    private var typeAdapter: ArrayWheelAdapter<String>? = null
    /**
     * Maps each supported mode key to its raw sub-type values, in device order; "smart" always
     * gets the single value "auto".
     */
    private var typeMap: MutableMap<String, List<String>> = mutableMapOf()
    /**
     * Remembered sub-type positions for each mode; indexOf leaves -1 when the device's current
     * sub-type is missing from its support list.
     */
    var irModeIndex = 0
    var ledModeIndex = 0
    var smartModeIndex = 0
    private var currentChannelNo = 1
    /**
     * The mode the device last reported or accepted; set on load and after a successful request.
     */
    var lightModeValue = ""
    private var modeIndex = 0
    private var typeIndex = 0
    private var showModeList = listOf<String>()
    private var showTypeList = listOf<String>()
    private var modeList = listOf<String>()
    private var typeList = listOf<String>()
    /**
     * Mode picked on the mode wheel, while mode holds the raw sub-type value picked on the type
     * wheel.
     */
    private var currentLightmode = ""
    private var mode = ""
    /**
     * Stays true until the first response arrives, so the popup cannot be built while the lists it
     * indexes are still empty.
     */
    private var isLoad = true

    override fun initData() {
        // A missing extra becomes the string "null" here, so the emptiness check only catches an
        // empty extra.
        uId = intent.getStringExtra("intent_device_uid").toString()
        channelNo = intent.getIntExtra("DevChNo", 1)
        if (TextUtils.isEmpty(uId)) {
            return
        }
        viewModel.deviceFillLightChannel.value = channelNo
        // Without a network the banner is shown and nothing loads, so isLoad stays true and taps
        // on the setting do nothing.
        if (!QvNetUtil.isNetworkConnected(mContext)) {
            showMessage(R.string.key_network_unavailable)
            binding.clNetworkUnavailable.root.visibility = View.VISIBLE
            return
        }
        viewModel.getDeviceFillLightModeState(channelNo)
    }

    override fun initView(savedInstanceState: Bundle?) {
        val type = intent.getStringExtra("type")
        val title = intent.getStringExtra("title")
        // IPC devices get a fixed title, NVR devices take the title extra, and any other type
        // leaves the title unset.
        if (type?.contains("IPC") == true) {
            setTitlebar(getString(R.string.key_device_light_setting))
        } else if (type?.contains("NVR") == true) {
            setTitlebar(title)
        }
        binding.ovSettingLight.setOnClickListener {
            if (isLoad) return@setOnClickListener
            showPopWindow()
        }
        // Lets the summary wrap onto its second line for the sub-type.
        binding.ovSettingLight.tvEnd.isSingleLine = false
    }

    override fun getBaseViewModel(): BaseDeviceViewModel =viewModel

    override fun getViewBinding(): ActivityDeviceLightSettingControlBinding =
        ActivityDeviceLightSettingControlBinding.inflate(layoutInflater)

    override fun startObserve(): KtxBaseViewModel {
        viewModel.deviceFillLightModeResp.observe(this){
            isLoad = false
            currentChannelNo = it.id
            val mode = it.ill.lightmode.mode
            lightModeValue = mode
            val modes = it.ill.lightmode.support
            // For example "ir,led,smart" gives ["ir","led","smart"]; the display list must keep
            // the same order, because modeIndex from this list is used to index it.
            modeList = modes.split(",")
            showModeList =
                DeviceLightSettingDataUtil.toList(mContext, modes.split(","))
            modeAdapter = ArrayWheelAdapter(showModeList)
            // This loop variable shadows the field mode, so the selected sub-type is not touched
            // here.
            for (mode in modeList) {
                when (mode) {
                    "ir" -> {
                        val irModes = it.ill.ir.support
                        val irModeList = irModes.split(",")
                        typeMap[mode] = irModeList
                        irModeIndex = irModeList.indexOf(it.ill.ir.mode)
                    }

                    "led" -> {
                        val ledModes = it.ill.led.support
                        val ledModeList = ledModes.split(",")
                        typeMap[mode] = ledModeList
                        ledModeIndex = ledModeList.indexOf(it.ill.led.mode)
                    }

                    "smart" -> {
                        typeMap[mode] = listOf("auto")
                        smartModeIndex = 0
                    }
                }
            }
            // Picks the remembered index of the active mode; an unrecognised mode leaves typeIndex
            // unchanged.
            when (lightModeValue) {
                "ir" -> typeIndex = irModeIndex
                "led" -> typeIndex = ledModeIndex
                "smart" -> typeIndex = smartModeIndex
            }

            // Throws if the active mode is not in the support list, because typeMap only holds
            // supported modes.
            typeList = typeMap[lightModeValue]!!
            // The display list comes from the mode key and is indexed with positions from
            // typeList, so both lists must line up.
            showTypeList = DeviceLightSettingDataUtil.modeGetTypeList(mContext, lightModeValue)
            typeAdapter = ArrayWheelAdapter(showTypeList)
            modeIndex = modeList.indexOf(lightModeValue)
            binding.ovSettingLight.setNameEnd(showModeList[modeIndex] + "\n" + showTypeList[typeIndex])
        }
        viewModel.deviceFillLightModeRequest.observe(this){
            // After success, modeIndex and typeIndex still hold the popup's choice, so the summary
            // now shows the new setting before it is committed.
            binding.ovSettingLight.setNameEnd(showModeList[modeIndex] + "\n" + showTypeList[typeIndex])
            lightModeValue = currentLightmode
            // Stores the confirmed position under its mode, so reopening the popup or switching
            // back to that mode starts there.
            when (currentLightmode) {
                "ir" -> irModeIndex = typeIndex
                "led" -> ledModeIndex = typeIndex
                "smart" -> smartModeIndex = typeIndex
            }
        }
        viewModel.deviceFillLightModeRequestError.observe(this){
            // Any failed set request closes the screen.
            finish()
        }
        return viewModel
    }
    /**
     * Runs only on the first tap; later taps show the same view again, so the wheels keep their
     * last positions.
     */
    private fun createLightView(): View {
        val view = PopupSelectLightTypeViewBinding.inflate(layoutInflater)
        view.ivClose.setOnClickListener {
            lightPopWindow.dismiss()
        }
        view.ivConfig.setOnClickListener {
            val request = DeviceFillLightModeRequest()
            request.channel = DeviceFillLightModeRequest.Channel().apply {
                // Uses the channel id from the device response, not the intent's channel number.
                id = currentChannelNo
                ill = DeviceFillLightModeRequest.Channel.Ill().apply {
                    lightmode = DeviceFillLightModeRequest.Channel.Ill.LightMode().apply {
                        mode = currentLightmode
                    }
                }
            }
            when (currentLightmode) {
                "ir" -> {
                    // The qualified this takes the activity's selected sub-type instead of the
                    // request object's own mode field.
                    request.channel.ill.ir = DeviceFillLightModeRequest.Channel.Ill.Ir().apply { this.mode = this@DeviceLightSettingControlActivity.mode }
                }
                "led" -> {
                    request.channel.ill.led = DeviceFillLightModeRequest.Channel.Ill.Led().apply { this.mode = this@DeviceLightSettingControlActivity.mode}
                }
                "smart" -> {
                    request.channel.ill.smart = DeviceFillLightModeRequest.Channel.Ill.Smart().apply { this.mode = this@DeviceLightSettingControlActivity.mode}
                }
            }
            // Switching to smart from another mode shows a tip when the led or ir index is 0; the
            // request is still sent either way.
            if (TextUtils.equals(currentLightmode,"smart")&& !TextUtils.equals(lightModeValue,"smart")&&(ledModeIndex==0||irModeIndex==0)) {
                showDialog()
            }
            viewModel.setDeviceFillLightModeState(request)
            lightPopWindow.dismiss()
        }
        view.wvMode.setAdapter(modeAdapter)
        view.wvMode.currentItem = modeIndex
        // Set here so pressing confirm without scrolling still sends the currently shown mode.
        currentLightmode = modeList[modeIndex]
        view.wvMode.setGravity(Gravity.CENTER)
        view.wvMode.setTextColorCenter(getColor(R.color.white))
        view.wvMode.setCyclic(false)
        view.wvMode.setLineSpacingMultiplier(2.5f)
        view.wvMode.setOnItemSelectedListener { index ->
            view.wvType.adapter = null
            currentLightmode = modeList[index]
            typeList = typeMap[currentLightmode]!!
            showTypeList = DeviceLightSettingDataUtil.modeGetTypeList(mContext, currentLightmode)
            typeAdapter = ArrayWheelAdapter(showTypeList)
            view.wvType.adapter = typeAdapter
            modeIndex = index
            when(currentLightmode){
                "ir" -> {
                    typeIndex = irModeIndex
                }
                "led" -> {
                    typeIndex = ledModeIndex
                }
                "smart" -> {
                    typeIndex = smartModeIndex
                }
            }
            // Restores the sub-type position remembered for the newly picked mode, and mode then
            // takes the raw value at that position.
            view.wvType.currentItem = typeIndex
            mode = typeList[view.wvType.currentItem]
        }
        view.wvType.adapter = typeAdapter
        view.wvType.currentItem = typeIndex
        // Starts the sub-type from the loaded position, so an unchanged confirm resends the
        // current setting.
        mode = typeList[view.wvType.currentItem]
        view.wvType.setGravity(Gravity.CENTER)
        view.wvType.setTextColorCenter(getColor(R.color.white))
        view.wvType.setLineSpacingMultiplier(2.5f)
        view.wvType.setCyclic(false)
        // Type picks only update the working selection; the per-mode indexes change only after the
        // device accepts a request.
        view.wvType.setOnItemSelectedListener { index ->
            mode = typeList[index]
            typeIndex = index
        }
        return view.root
    }
    private fun showDialog(){
        val dialog = MyDialog2(mContext)
        dialog.setMessage(R.string.key_light_setting_mode_tip)
        dialog.setPositiveClickListener(R.string.general_confirm) {
            dialog.dismiss()
        }
        dialog.setCanceledOnTouchOutside(false)
        dialog.show()
    }

    private fun showPopWindow() {
        // Builds the popup on the first tap and reuses it after that.
        if (::lightPopWindow.isInitialized) {
            lightPopWindow.show()
        } else {
            lightPopWindow = object : BaseBottomPopupWindow(mContext) {
                override fun onCreateContentView(): View = createLightView()
            }
            lightPopWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
            lightPopWindow.show()
        }
    }
}
