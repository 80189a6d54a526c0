/*
 * Screen that lists the event types a device supports, each row marked by whether it is currently
 * pushed, and sends changes through the push presenter. initView reads the device uid, the
 * supported and enabled type lists and a JSON push-info object from the intent. processLogic
 * builds the row pairs and the list from those values. Toggling a row edits the eventtype list of
 * the parsed push info and asks the presenter to update it, passing the row index. notifyAdapter
 * flips that row's stored flag and refreshes the row.
 */
package com.taltalia.eye.device.config.iot.ui.view

import android.os.Bundle

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager

import com.taltalia.eye.device.config.iot.R
import com.taltalia.eye.device.config.iot.databinding.DciActivityDeviceEventTypeConfigBinding
import com.taltalia.eye.device.config.iot.ui.adapter.DeviceEventTypeAdapter
import com.taltalia.eye.device.config.iot.ui.contract.DevicePushContract
import com.taltalia.eye.device.config.iot.ui.model.DevicePushModel
import com.taltalia.eye.device.config.iot.ui.presenter.DevicePushPresenter
import com.taltalia.eye.device.manage.common.BaseDeviceActivity
import com.taltalia.qvlib.util.QvGsonUtil
import com.taltalia.qvlib.util.QvNetUtil
import com.taltalia.qvweb.device.entity.QvAlarmQueryThirdPushInfo

class DeviceEventTypeActivity: BaseDeviceActivity<DciActivityDeviceEventTypeConfigBinding, DevicePushContract.Presenter>(), DevicePushContract.View {

    /**
     * One entry per supported type, in supportEventArr order: the type id and whether eventTypeArr
     * contains it.
     */
    private lateinit var eventTypePairList: ArrayList<Pair<Int, Boolean>>

    /**
     * Empty until initView reads them, so the list stays empty if initView returns early for lack
     * of network.
     */
    private var supportEventArr = ArrayList<Int>()
    private var eventTypeArr = ArrayList<Int>()

    private lateinit var eventTypeAdapter: DeviceEventTypeAdapter
    private var uId: String? = null
    private var qvAlarmQueryThirdPushInfo: QvAlarmQueryThirdPushInfo? = null

    override fun getViewBinding(): DciActivityDeviceEventTypeConfigBinding = DciActivityDeviceEventTypeConfigBinding.inflate(inflater)

    override fun hideView() {}

    /**
     * Flips the checked flag of row index and redraws only that row.
     */
    override fun notifyAdapter(index: Int) {
        val bool = eventTypePairList[index]
        eventTypePairList[index] = Pair(bool.first, !bool.second)
        eventTypeAdapter.notifyItemSetChangedData(index, true)
    }

    override fun refreshPushData(qvAlarmQueryThirdPushInfo: QvAlarmQueryThirdPushInfo) {}

    override fun showView() {}

    override fun createPresenter() = DevicePushPresenter(DevicePushModel(), this)

    override fun initView(savedInstanceState: Bundle?) {
        setTitlebar(getString(R.string.key_third_event_type))
        // Without a connection the intent is not read and the lists stay empty.
        if (!QvNetUtil.isNetworkConnected(mContext)) {
            showMessage(R.string.key_network_unavailable)
            return
        }

        uId = intent.getStringExtra("intent_device_uid")

        // Both extras must be present, because getIntegerArrayListExtra returns null for a missing
        // key and the cast would then throw.
        supportEventArr = intent.getIntegerArrayListExtra("intent_device_support_event_type") as ArrayList<Int>
        eventTypeArr = intent.getIntegerArrayListExtra("intent_device_event_type") as ArrayList<Int>

        val eventPushJson = intent.getStringExtra("intent_device_event_push_info")
        // This parsed object's eventtype list is edited in place by row toggles and passed to the
        // presenter.
        qvAlarmQueryThirdPushInfo = QvGsonUtil.getInstance().fromJson(eventPushJson, QvAlarmQueryThirdPushInfo::class.java)
        val eventtype = qvAlarmQueryThirdPushInfo?.eventtype
    }

    override fun processLogic() {

        initAdapterData()

        // The callback gets the row's checked state, its type id and its index.
        eventTypeAdapter = DeviceEventTypeAdapter(eventTypePairList) { isChecked, eventType, index ->
            val isNetworkConnected = QvNetUtil.isNetworkConnected(mContext)
            if (!isNetworkConnected) {
                // When offline, the row is refreshed with the second argument false and nothing is
                // sent.
                eventTypeAdapter.notifyItemSetChangedData(index, false)
                showMessage(R.string.key_network_unavailable)
                return@DeviceEventTypeAdapter
            }

            qvAlarmQueryThirdPushInfo?.apply {
                // Unchecked adds the type to eventtype if it is absent, and checked removes it if
                // it is present, so repeated calls never duplicate an entry. With no eventtype
                // list nothing changes.
                if (!isChecked) {
                    if (this.eventtype?.contains(eventType) == false) {
                        this.eventtype?.add(eventType)
                    }
                } else {
                    if (this.eventtype?.contains(eventType) == true) {
                        this.eventtype?.remove(eventType)
                    }
                }
            }

            // The index is passed along so the outcome can be tied back to this row.
            p.updatePushMessage(uId, qvAlarmQueryThirdPushInfo, index)
        }

        val decoration = DividerItemDecoration(context, DividerItemDecoration.VERTICAL)
        ContextCompat.getDrawable(context, R.drawable.divider_recyclerview)?.let { decoration.setDrawable(it) }
        binding.run {
            rvEventList.addItemDecoration(decoration)
            rvEventList.layoutManager = LinearLayoutManager(context)
            rvEventList.adapter = eventTypeAdapter
        }
    }

    /**
     * Marks each supported type true when eventTypeArr contains it, and drops types found only in
     * eventTypeArr. Example: supported [1,2,3] and enabled [2,5] give (1,false), (2,true),
     * (3,false).
     */
    private fun initAdapterData() {
        eventTypePairList = ArrayList()
        for (supportEvent in supportEventArr) {
            var innerType = Pair(supportEvent, false)
            for (eventType in eventTypeArr) {
                if (eventType == supportEvent) {
                    innerType = Pair(supportEvent, true)
                    break
                }
            }
            eventTypePairList.add(innerType)
        }
    }
}
