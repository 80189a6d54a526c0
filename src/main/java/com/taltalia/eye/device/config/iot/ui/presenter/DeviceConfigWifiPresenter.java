/*
 * Shows the device's Wi-Fi scan list with the network it is on split out, and sends a chosen SSID
 * and password to the device. getWifiList wraps two callback-based model calls as Observables and
 * zips them, so the view updates only after both succeed. The zip function stores the current
 * network's encryption flag in currentEncrypt, and onMyNext reads it on the main thread. setWifi
 * is a single model call whose error code selects either the success view or a result message.
 */
package com.taltalia.eye.device.config.iot.ui.presenter;

import com.taltalia.eye.device.config.iot.ui.contract.DeviceConfigWifiContract;
import com.taltalia.eye.device.manage.common.BaseDevicePresenter;
import com.taltalia.eye.publico.entity.Device;
import com.taltalia.eye.publico.util.EmitterUtils;
import com.taltalia.eye.publico.util.MyObserver;
import com.taltalia.qvweb.device.entity.QvDeviceWifiInfo;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.Iterator;
import java.util.List;

public class DeviceConfigWifiPresenter extends BaseDevicePresenter<DeviceConfigWifiContract.Model, DeviceConfigWifiContract.View>
        implements DeviceConfigWifiContract.Presenter {
    /**
     * Encryption flag of the scan entry whose SSID equals the device's SSID, or null when no entry
     * matched. It is written in the zip function and read in onMyNext, so it only means something
     * after a getWifiList round.
     */
    private Boolean currentEncrypt;

    public DeviceConfigWifiPresenter(DeviceConfigWifiContract.Model model, DeviceConfigWifiContract.View v) {
        super(model, v);
    }

    @Override
    public void getWifiList() {
        getV().showRefresh(true);

        // Error code 0 emits a single 0 and completes; any other code goes to
        // EmitterUtils.onError, which makes the zipped stream fail.
        Observable<Integer> getAllInfo = Observable.create(emitter -> getM().getAllInfo(errorCode -> {
            if (errorCode == 0) {
                emitter.onNext(0);
                emitter.onComplete();
            }
            else {
                EmitterUtils.onError(emitter, errorCode);
            }
        }));

        Observable<List<QvDeviceWifiInfo>> getWifiList = Observable.create(emitter -> getM().getWifiList(result -> {
            if (result.retSuccess()) {
                emitter.onNext(result.getResult());
                emitter.onComplete();
            }
            else {
                EmitterUtils.onError(emitter, result.getCode());
            }
        }));

        // zip combines only once both sources have emitted, so the device read here comes after
        // getAllInfo reported success. If either source errors, onMyError only stops the refresh
        // indicator.
        Observable.zip(getAllInfo, getWifiList, (integer, wifiList) -> {
            Device device = getDevice();
            // Reset first so a flag from an earlier refresh is not shown when the current SSID is
            // missing from this scan.
            currentEncrypt = null;
            Iterator<QvDeviceWifiInfo> it = wifiList.iterator();
            // Every entry matching the current SSID is removed, duplicates included, with the last
            // match's flag kept. The list then holds only other networks, and the current one is
            // shown through showCurrentStatus.
            while(it.hasNext()) {
                QvDeviceWifiInfo wifi = it.next();
                if(wifi.getSsid().equals(device.getSsid())) {
                    currentEncrypt = wifi.isEncrypt();
                    it.remove();
                }
            }
            return wifiList;
        })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MyObserver<List<QvDeviceWifiInfo>>(mDisposable, this) {

                    @Override
                    public void onMyNext(List<QvDeviceWifiInfo> value) {
                        super.onMyNext(value);
                        Device device = getDevice();
                        // currentEncrypt is null here when no scan entry matched the device's
                        // SSID.
                        getV().showCurrentStatus(device.getSsid(), device.getRssi(), currentEncrypt);
                        getV().showWifiList(value);
                        getV().showRefresh(false);
                    }

                    @Override
                    public void onMyError(Throwable e) {
                        super.onMyError(e);
                        getV().showRefresh(false);
                    }
                });
    }

    @Override
    public void setWifi(String ssid, String password) {
        getV().showLoading();
        // Error code 0 shows the success state; any other code is passed to showResult.
        getM().setWifi(ssid, password, getSimpleLoadListener(errorCode -> {
            if(errorCode == 0) {
                getV().showSetWifiSuccess();
            }
            else {
                getV().showResult(errorCode);
            }
        }));
    }
}
