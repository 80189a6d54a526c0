package com.taltalia.eye.device.config.ui.ktx.alarmSetting

import com.taltalia.eye.alarm.entity.AlarmEvent

/**
 * Groups the view side and the view-model side of the alarm event list screen.
 */
class DeviceAlarmConfigVContract {

    interface View {

        /**
         * show alarm event list result
         *
         * @param list
         */
        fun showAlarmEventListView(list: List<AlarmEvent>?)
    }

    interface ViewModel {

        /**
         * query device support alarm event list.
         */
        fun queryDeviceSupportAlarmEventList()
    }
}
