/*
 * Wraps turning a player core's audio listening on or off in an Observable that runs the call on
 * an IO thread and delivers the result on the Android main thread.
 */
package com.taltalia.eye.sdk.qv.model;

import androidx.annotation.NonNull;

import com.velvelix.mvpart.mvp.BaseModel;
import com.taltalia.core.QvPlayerCore;
import com.taltalia.eye.sdk.qv.contract.QvPlayerCoreBaseContract;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class QvPlayerCoreBaseModel extends BaseModel implements QvPlayerCoreBaseContract.Model {

    public QvPlayerCoreBaseModel() {
    }

    @Override
    public Observable<Integer> switchAudio(@NonNull QvPlayerCore pc, boolean isOpen) {
        return Observable.<Integer>create(e -> {
            if (isOpen) {
                pc.startListen();
            } else {
                pc.stopListen();
            }
            // The emitted 0 is fixed and does not come from the listen call itself.
            e.onNext(0);
            e.onComplete();
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
