/*
 * Supplies the alarm type picker with event type codes. Devices whose model is 2 get their list
 * from QvAlarmCoreApi. Every other device, including a null one, gets a fixed default list, and
 * the chosen list goes straight to the view.
 */
package com.taltalia.eye.alarm.ui.presenter;

import com.velvelix.mvpart.mvp.BasePresenter;
import com.taltalia.eye.alarm.ui.contract.SelectAlarmTypeContract;
import com.taltalia.eye.publico.entity.Device;
import com.taltalia.eye.sdk.qv.api.QvAlarmCoreApi;

import java.util.ArrayList;
import java.util.List;

public class SelectAlarmTypePresenter extends BasePresenter<SelectAlarmTypeContract.Model, SelectAlarmTypeContract.View>
        implements SelectAlarmTypeContract.Presenter {

    public SelectAlarmTypePresenter(SelectAlarmTypeContract.Model mModel, SelectAlarmTypeContract.View mView) {
        super(mModel, mView);
    }

    @Override
    public void setDevice(Device device) {
        List<Integer> iotList;
        // A null device takes the default branch.
        if (device != null && device.getDeviceModel() == 2) {
            iotList = QvAlarmCoreApi.getInstance().getIotSupportAlarmEventList2(device);
        } else {
            // default alarm event types
            iotList = new ArrayList<>();
            iotList.add(2);
            iotList.add(3);
            iotList.add(4);
            iotList.add(10);
            iotList.add(23);
            iotList.add(11);
            iotList.add(12);
            iotList.add(13);
            iotList.add(14);
            iotList.add(15);
            iotList.add(24);
            iotList.add(25);
            iotList.add(26);
            iotList.add(27);
            iotList.add(28);
            iotList.add(29);
            iotList.add(30);
            iotList.add(31);
            iotList.add(32);
            iotList.add(33);
            iotList.add(49);
            iotList.add(50);
            iotList.add(6);
            iotList.add(21);
            iotList.add(51);
            iotList.add(52);
            iotList.add(54);
            iotList.add(55);
            iotList.add(56);
            iotList.add(57);
            iotList.add(58);
            iotList.add(59);
            iotList.add(60);
            iotList.add(61);
        }
        // The list is passed on as returned or built, with no filtering or sorting here.
        getV().showList(iotList);
    }
}
