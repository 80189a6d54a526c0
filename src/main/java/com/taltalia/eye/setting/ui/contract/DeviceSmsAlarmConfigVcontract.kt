/*
 * Declares the operations an SMS alarm settings view model must offer: querying, buying, opening,
 * updating and initializing SMS configuration, plus handling alarm recipients, notifications and
 * server devices.
 */
package com.taltalia.eye.setting.ui.contract

interface DeviceSmsAlarmConfigVcontract {
    interface ViewModel {
        fun querySmsConfig(all: Boolean, cId: String)
        /**
         * All purchase fields are nullable, so implementations must accept missing values.
         */
        fun buySmsService(type: Int?,count: Int?,months: Int?,phone: String?,email: String?,name: String?,address: String?,remark: String?)
        fun openSmsConfig(cId : String)
        fun updateSmsConfig(cId: String, type: Int, interVal: Int, reportCount: Int, isEmail: Boolean)
        fun querySMSAlarmPerson()
        fun requestSmsNotification(enabled: Boolean)
        fun modifySMSAlarmPerson(id: String?, phone: String)
        fun queryServerDeviceList()
        fun initializeSmsConfig(cId: String, isEmail: Boolean, isAlarm: Boolean)
    }
}
