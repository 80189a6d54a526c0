/*
 * Supplies the add-device presenter with its device calls as RxJava Observables, most of them
 * delegating to shared helper singletons. The presenter chains them in order: bind state, then
 * online state, then the reset code when needed, and then the add call itself.
 */
package com.taltalia.eye.device.add.ui.model;

import androidx.annotation.NonNull;

import com.velvelix.mvpart.mvp.BaseModel;
import com.taltalia.eye.device.add.ui.contract.AddDeviceContract;
import com.taltalia.eye.device.manage.entity.card.DeviceCard;
import com.taltalia.eye.publico.helper.DeviceHelper;
import com.taltalia.eye.sdk.core.common.SdkLocalRet;
import com.taltalia.eye.sdk.core.helper.SdkDeviceCoreHelper;
import com.taltalia.openapi.QvDeviceSDK;
import com.taltalia.publico.QvResetInfo;
import com.taltalia.publico.entity.QvDeviceBindInfo;
import com.taltalia.publico.entity.QvResult;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

public class AddDeviceModel extends BaseModel implements AddDeviceContract.Model {
    @Override
    public Observable<String> addDevice(@NonNull DeviceCard input) {
        return SdkDeviceCoreHelper.getInstance().addDevice(input);
    }

    @Override
    public Observable<Boolean> queryServerDeviceList() {
        // Emits true only when the SDK's local return code equals RET_DEV_GET_DEV_LIST_S; any
        // other code becomes false rather than an error, so callers must check the Boolean.
        return SdkDeviceCoreHelper.getInstance().queryDeviceList(false, false)
        .map(qvDeviceBaseInfoList -> qvDeviceBaseInfoList.getLocalRet() == SdkLocalRet.RET_DEV_GET_DEV_LIST_S);
    }

    @Override
    public Observable<QvDeviceBindInfo> queryDevBindState(@NonNull String uid, boolean hsCloud, boolean ipAdd) {
        return DeviceHelper.getInstance().queryDeviceBindState(uid, hsCloud, ipAdd);
    }

    @Override
    public Observable<Integer> queryDevOnlineState(@NonNull String uid) {
        return SdkDeviceCoreHelper.getInstance().queryDevOnlineState(uid);
    }

    @Override
    public Observable<QvResult<QvResetInfo>> getResetCode(String uid, String authCode) {
        // Wraps the callback-style SDK call so it fits the presenter's flatMap chain. The callback
        // emits its result once and then completes, so a failed lookup arrives as a QvResult with
        // a failure code rather than through onError. The work is subscribed on the io scheduler.
        return Observable.<QvResult<QvResetInfo>>create(emitter ->
                QvDeviceSDK.getInstance().getResetInfo(uid, authCode, result -> {
                    emitter.onNext(result);
                    emitter.onComplete();
                })).subscribeOn(Schedulers.io());
    }

    @Override
    public Observable<DeviceCard> queryDevAbilityAndChannelNum(DeviceCard deviceCard) {
        return SdkDeviceCoreHelper.getInstance().queryDevAbilityAndChannelNum(deviceCard);
    }
}
