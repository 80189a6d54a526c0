/*
 * Declares the roles for one channel's alarm settings screen: the push on/off state and the list
 * of supported alarm event types. The model extends the device info check model and mixes two
 * styles: push state methods report through LoadListener or SimpleLoadListener callbacks, while
 * event list methods return Observables. The presenter turns view switches and item clicks into
 * those calls, and the view shows the switch states and the event list.
 */
package com.taltalia.eye.alarm.ui.contract;

import androidx.annotation.NonNull;

import com.velvelix.mvpart.mvp.IPresenter;
import com.velvelix.mvpart.mvp.IView;
import com.taltalia.eye.alarm.entity.AlarmEvent;
import com.taltalia.eye.publico.entity.subDevices.SubChannel;
import com.taltalia.eye.sdk.qv.contract.QvDeviceInfoCheckContract;
import com.taltalia.publico.common.LoadListener;
import com.taltalia.publico.common.SimpleLoadListener;
import com.taltalia.publico.entity.QvAlarmStatus;
import com.taltalia.publico.entity.QvResult;

import io.reactivex.Observable;

import java.util.List;

public interface AlarmSettingDetailContract {

    /**
     * Push state calls report through listeners, whereas the event list calls return Observables
     * that do nothing until subscribed.
     */
    interface Model extends QvDeviceInfoCheckContract.Model {

        void querySubDeviceAlarmPushState(String deviceId, Integer channelId, String iotId, LoadListener<QvAlarmStatus> listener);

        void queryAlarmPushState(String sessionId, Integer channelIndex, LoadListener<QvAlarmStatus> listener);

        void setAlarmPushState(String sessionId, Integer channelIndex, QvAlarmStatus mQvAlarmStatus, SimpleLoadListener listener);

        void setSubDeviceAlarmPushState(String sessionId, Integer channelIndex, String iotId, QvAlarmStatus mQvAlarmStatus, SimpleLoadListener listener);

        Observable<QvResult<List<AlarmEvent>>> querySupportAlarmEventList(SubChannel channel);

        /**
         * Each event in the list carries its wanted enable state. The model copies those states
         * onto the events it last queried for the channel before saving them.
         */
        Observable<Integer> setAlarmEventState(SubChannel channel, List<AlarmEvent> list);
    }

    interface View extends IView {
        void showAlarmPushStateView(boolean b);

        void showAllSelectAlarmTypeView(boolean b);

        void showAlarmEventListView(List<AlarmEvent> list);

        void initAlarmEventAdapter(List<AlarmEvent> list);

        void refreshLocalData(@NonNull SubChannel channel);
    }

    interface Presenter extends IPresenter {

        void switchPushState(boolean isChecked);

        void switchAllSelectAlarmTypeState(boolean isChecked);

        void queryAlarmPushState(String deviceId, Integer channelId);

        void querySubDeviceAlarmPushState(String deviceId, Integer channelId, String subDeviceId);

        void setSubDeviceAlarmPushState(String deviceId, Integer channelId, String subDeviceId);

        void queryAlarmEventList(SubChannel channel);

        void updateAlarmSetting(SubChannel channel, Integer alarmType);

        void clickAlarmEventListItem(int position);
    }
}
