/*
 * Runs SMS alarm record queries and deletions through QvSMSAlarmSDK in coroutines and reports the
 * results through LiveData. Fetched lists go to alarmRecordList, and successful deletes go to
 * deleteState or deleteStateAll. A nonzero return code becomes a message text from ServiceHelper.
 */
package com.taltalia.eye.setting.ui.sms.record

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.taltalia.eye.device.ktx.base.BaseDeviceViewModel
import com.taltalia.eye.publico.helper.ServiceHelper
import com.taltalia.eye.setting.ui.contract.RecordConfigVcontract
import com.taltalia.smsalarm.QvSMSAlarmSDK
import com.taltalia.smsalarm.sms.entity.QvSMSAlarmRecordInfo
import com.taltalia.smsalarm.sms.entity.request.QvSmsRecordReq
import kotlinx.coroutines.launch

class RecordViewModel : BaseDeviceViewModel(), RecordConfigVcontract {

    val alarmRecordList = MutableLiveData<List<QvSMSAlarmRecordInfo>>()
    val deleteState = MutableLiveData<Int>()
    val deleteStateAll = MutableLiveData<Boolean>()

    override fun deleteSMSAlarmRecord(recordList: List<String>, deletePos: Int) {
        launch {
            val ret = QvSMSAlarmSDK.deleteSMSAlarmRecord(recordList)
            if (ret == 0) {
                // The caller's deletePos is posted back unchanged, so the observer knows which
                // position the deleted records belonged to.
                deleteState.postValue(deletePos)
            } else {
                showMessage(ServiceHelper.getInstance().showErrorRet(ret))
            }
        }
    }

    override fun deleteSMSAlarmRecordAll() {
        launch {
            val ret = QvSMSAlarmSDK.deleteSMSAlarmRecordAll()
            if (ret == 0) {
                deleteStateAll.postValue(true)
            } else {
                showMessage(ServiceHelper.getInstance().showErrorRet(ret))
            }
        }
    }

    override fun querySMSRecord(record: QvSmsRecordReq) {
        viewModelScope.launch {
            val ret = QvSMSAlarmSDK.querySMSAlarmRecord(record)
            if (ret.code == 0) {
                val recordList = ret.result
                // A successful response with a null result leaves alarmRecordList untouched, yet
                // the load below still counts as successful.
                if (null != recordList) {
                    alarmRecordList.postValue(recordList)
                }
            }
            setLoadRet(ret.code == 0)
        }
    }

    override fun retry() {
        // Retrying always starts from a default-constructed request, not from the last request
        // passed to querySMSRecord.
        querySMSRecord(QvSmsRecordReq())
    }

}
