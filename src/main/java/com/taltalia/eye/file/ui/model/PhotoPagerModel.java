/*
 * Copies one viewed file into the shared media store on the IO scheduler and delivers a single
 * success flag on the Android main thread.
 */
package com.taltalia.eye.file.ui.model;

import com.velvelix.mvpart.mvp.BaseModel;
import com.taltalia.eye.file.ui.contract.PhotoPagerContract;
import com.taltalia.qvlib.base.QvBaseApp;
import com.taltalia.publico.utils.QvMediaStoreUtil;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;

public class PhotoPagerModel extends BaseModel implements PhotoPagerContract.Model {
    @Override
    public Observable<Boolean> saveFileToLocal(final String imagePath) {
        return Observable.<Boolean>create((ObservableEmitter<Boolean> emitter) -> {
            File file = new File(imagePath);
            // Whatever SaveFile returns is emitted as is; an exception instead goes to onError.
            boolean isSuccess = QvMediaStoreUtil.SaveFile(QvBaseApp.getInstance(), file);
            emitter.onNext(isSuccess);
            emitter.onComplete();
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
