/*
 * Shows and saves the device's video program: a program type plus a schedule of per-day entries.
 * getVideoProgram draws the cached Device at once, then refreshes all info from the model and
 * draws again. setVideoProgramType sends the type and schedule; on success it stores the type and
 * closes the activity. showInfo fills gaps in the schedule with default entries before handing it
 * to the view.
 */
package com.taltalia.eye.device.config.iot.ui.presenter;

import com.taltalia.eye.device.config.iot.R;
import com.taltalia.eye.device.config.iot.ui.contract.DeviceVideoProgramContract;
import com.taltalia.eye.device.manage.common.BaseDevicePresenter;
import com.taltalia.eye.publico.entity.Device;
import com.taltalia.qvweb.device.entity.QvDeviceVideoProgramInfo;

import java.util.ArrayList;
import java.util.List;

public class DeviceVideoProgramPresenter extends BaseDevicePresenter<DeviceVideoProgramContract.Model, DeviceVideoProgramContract.View>
        implements DeviceVideoProgramContract.Presenter {

    public DeviceVideoProgramPresenter(DeviceVideoProgramContract.Model model, DeviceVideoProgramContract.View v) {
        super(model, v);
    }

    @Override
    public void getVideoProgram() {
        // The first draw uses cached data so the screen has content while the query runs.
        showInfo();
        getV().showLoading();
        getM().getAllInfo(getSimpleLoadListener(errorCode -> {
            if (errorCode == 0) {
                getV().showView();
            }
            else {
                getV().hideView();
            }
            // Redraws even on error, using whatever the Device holds.
            showInfo();
        }));
    }

    @Override
    public void setVideoProgramType(int type, List<QvDeviceVideoProgramInfo> programList) {
        Device device = getDevice();
        getV().showLoading();
        getM().setVideoProgramType(type, programList, getSimpleLoadListener(errorCode -> {
            if (errorCode == 0) {
                // Only the type is stored on the Device here; programList is not written back by
                // this method.
                device.setVideoProgram(type);
                getV().showMessage(R.string.operation_success);
                getV().getActivity().finish();
            }
            else {
                // The failure text is the modify-fail string, a colon, then the error code.
                getV().showMessage(getV().getActivity().getString(R.string.modify_fail) + ":" + errorCode);
            }
        }));
    }

    private void showInfo() {
        Device device = getDevice();

        int programType = device.getVideoProgram();
        getV().showVideoType(programType);

        List<QvDeviceVideoProgramInfo> infoList = device.getVideoProgramInfo();
        // With no schedule, seven entries are built for days 1 to 7, each of type 2 with start and
        // end "00:00:00". They are stored on the Device so later reads and edits share the same
        // list.
        if (infoList == null) {
            infoList = new ArrayList<>();
            for (int i = 0; i < 7; i++) {
                QvDeviceVideoProgramInfo program = new QvDeviceVideoProgramInfo();
                program.setType(2);
                program.setStartTime("00:00:00");
                program.setEndTime("00:00:00");
                program.setDay(i + 1);
                infoList.add(program);
            }
            device.setVideoProgramInfo(infoList);
        }
        else {
            // An existing list keeps its length; only null slots are replaced with the default,
            // and the day comes from the position, so index 0 becomes day 1.
            for (int i = 0; i < infoList.size(); i++) {
                QvDeviceVideoProgramInfo program = infoList.get(i);
                if (program == null) {
                    program = new QvDeviceVideoProgramInfo();
                    program.setType(2);
                    program.setStartTime("00:00:00");
                    program.setEndTime("00:00:00");
                    program.setDay(i + 1);
                    infoList.set(i, program);
                }
            }
        }

        getV().showTimeSelectView(infoList);
    }
}
