/*
 * Extends the base device list contract for choosing channels. The model queries devices and reads
 * or updates alarm switch states, and the presenter drives those queries. The view shows the
 * selected channel count, a tip when the selection limit is exceeded, and success.
 */
package com.taltalia.eye.alarm.ui.contract;

import androidx.annotation.NonNull;

import com.taltalia.eye.device.manage.common.BaseDeviceListContract;
import com.taltalia.eye.publico.entity.AppComResult;
import com.taltalia.eye.publico.entity.Device;
import com.taltalia.publico.common.LoadListener;
import com.taltalia.publico.common.SimpleLoadListener;
import com.taltalia.qvweb.Alarm.bean.request.AlarmQueryDeviceContent;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

public interface SelectChannelContract {
    interface Model extends BaseDeviceListContract.Model {
        Observable<AppComResult<List<Device>>> queryDeviceList(boolean b);

        /**
         * Takes a String-to-Boolean map and a query content object, and reports a
         * String-to-Boolean map through the listener rather than returning an Observable.
         */
        void queryAlarmSwitchStatus(Map<String, Boolean> map, AlarmQueryDeviceContent alarmQueryContent, LoadListener<Map<String, Boolean>> listener);

        void updateAlarmSwitchStatus(AlarmQueryDeviceContent alarmQueryDeviceContent, SimpleLoadListener listener);
    }

    interface View extends BaseDeviceListContract.View {
        @Override
        void showQueryDeviceListSucceedView(@NonNull List<Device> list);

        void showExceedNumLimitTip(int maxSelectNum);

        void showSelectChannelNumView(int selectChannelNum);

        void showAlarmDeviceSuccessView();
    }

    interface Presenter extends BaseDeviceListContract.Presenter {
        void queryDeviceList(boolean isRefresh, boolean isNeedLoad);

        void queryAlarmStatus(List<Device> list);

        void updateAlarmSwitchStatus(Device device, SimpleLoadListener listener);
    }
}
