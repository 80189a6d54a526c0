/*
 * Declares the view, model and presenter interfaces for a screen that edits a single device's
 * name, IP, port, CGI port, username, password and auth code, and that deletes the device. Model
 * methods are asynchronous in two styles: device-level changes return RxJava Observables of
 * AppComResult, while username, password and auth-code changes report through listener callbacks
 * keyed by a device ID string. The view pairs dialog-opening methods with one success method per
 * edit. Several success methods carry back the new value, so the view can show it without querying
 * again.
 */
package com.taltalia.eye.device.manage.ui.contract;

import androidx.annotation.NonNull;

import com.velvelix.mvpart.mvp.IModel;
import com.velvelix.mvpart.mvp.IPresenter;
import com.velvelix.mvpart.mvp.IView;
import com.taltalia.eye.publico.entity.AppComResult;
import com.taltalia.eye.publico.entity.Device;
import com.taltalia.publico.common.LoadListener;
import com.taltalia.publico.common.SimpleLoadListener;
import com.taltalia.publico.entity.QvDevice;

import io.reactivex.Observable;

public interface DeviceInfoContract {
    interface View extends IView {
        void showDeviceInfoView();
        void showModifyDeviceNameDialog();
        void showModifyDeviceNameSucceed();
        /**
         * Gets both the new IP and a port, although the matching model and presenter calls take
         * only the IP.
         */
        void showModifyDeviceIpSucceed(String ip, String port);
        void showModifyDevicePortSucceed();
        void showModifyDeviceCgiPortSucceed();
        void showDeleteDeviceDialog();
        void showDeleteDeviceSuccessView();
        void showModifyDevUsernameDialog();
        void showModifyDevUsernameSucceed(String username);
        void showModifyDevPasswordDialog();
        void showModifyHsDevPasswordSucceed(String password);
        void showModifyAuthCodeSucceed(String authCode);
    }

    interface Model extends IModel {
        Observable<AppComResult> modifyDeviceName(@NonNull Device device, String name);
        Observable<AppComResult> modifyDeviceIP(Device device, String ip);
        Observable<AppComResult> modifyDevicePort(Device device, String port);
        /**
         * The hsDev flag travels with the port, so one call covers both device kinds instead of
         * splitting into two methods.
         */
        Observable<AppComResult> modifyDeviceCgiPort(Device device, boolean hsDev, String port);
        Observable<AppComResult> deleteDevice(@NonNull Device device);

        /**
         * Completion arrives on the SimpleLoadListener rather than an Observable, so callers
         * cannot compose it with the Rx-based calls above.
         */
        void modifyHsDevUsername(String sDeviceID, String username, SimpleLoadListener listener);

        /**
         * Unlike the other listener calls, this listener is typed with QvDevice, so a successful
         * password change yields a device object.
         */
        void modifyHsDevPassword(String sDeviceID, String password, LoadListener<QvDevice> listener);

        void modifyDevAuthCode(String sDeviceID, String authCode, SimpleLoadListener listener);
    }

    interface Presenter extends IPresenter {
        void modifyDeviceIP(Device device, String ip);
        void modifyDevicePort(Device device, String port);
        void modifyDeviceCgiPort(Device device,boolean hsDev, String port);
        void deleteDevice(@NonNull Device device);

        void modifyDevUsername(String sDeviceID,String username);

        void modifyDevPassword(String sDeviceID, String password);
        /**
         * Takes a whole Device, while the model's auth-code call needs only a device ID string.
         */
        void modifyDevAuthCode(Device device, String authCode);

    }
}
