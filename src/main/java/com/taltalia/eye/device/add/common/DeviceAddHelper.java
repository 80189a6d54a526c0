/*
 * Singleton holding the checks run before a device is added. The login check shows a login prompt
 * when the user is not logged in. The local duplicate check shows a "device exists" dialog with
 * the alias and the serial number or IP. The async add-able check uses three layered overloads.
 * The QvActivity overload wraps it in a loading indicator and forwards only success. The Activity
 * overload shows an error dialog that returns to the main screen. The private overload does the
 * DeviceManager lookup. The returned QvObservable holds the subscription, so a caller can cancel a
 * pending check.
 */
package com.taltalia.eye.device.add.common;

import android.app.Activity;

import com.velvelix.mvpart.base.QvActivity;
import com.taltalia.common.helper.RouterCenter;
import com.taltalia.core.R;
import com.taltalia.eye.publico.base.SimpleObserver;
import com.taltalia.eye.publico.base.TitlebarBaseActivity;
import com.taltalia.eye.publico.common.AppVariate;
import com.taltalia.eye.publico.entity.Device;
import com.taltalia.eye.publico.helper.UserHelper;
import com.taltalia.eye.publico.manager.DeviceManager;
import com.taltalia.eye.publico.widget.dialog.MyDialog2;
import com.taltalia.publico.common.SimpleLoadListener;
import com.taltalia.publico.entity.QvObservable;
import com.taltalia.qvlib.util.LogUtil;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class DeviceAddHelper {
    /**
     * Holder-class idiom: the JVM creates the instance on the first getInstance call, and class
     * initialization makes that creation thread-safe.
     */
    public static DeviceAddHelper getInstance() {
        return SingletonHolder.instance;
    }

    private DeviceAddHelper() {

    }

    public boolean checkAccountLoginStatus(Activity activity, int requestCode) {
        // With no listener, cancel only closes the dialog.
        return checkAccountLoginStatus(activity, requestCode, null);
    }

    public boolean checkAccountLoginStatus(Activity activity, int requestCode, MyDialog2.onNegativeClickListener listener) {
        return checkAccountLoginStatus(activity, true, requestCode, listener);
    }

    public boolean checkAccountLoginStatus(Activity activity, boolean hasLogin, int requestCode, MyDialog2.onNegativeClickListener listener) {
        // Returns true at once with no dialog when logged in. Otherwise it returns false straight
        // away while the dialog stays open; a login, if chosen, is reported back to the activity
        // under requestCode.
        if (AppVariate.isLoginSuccess()) {
            return true;
        }

        MyDialog2 dialog = new MyDialog2(activity);
        // hasLogin picks between the two login hint texts; the shorter overloads always pass true.
        dialog.setMessage(hasLogin ? R.string.key_login_request_hint : R.string.key_login_request_hint2);
        dialog.setPositiveClickListener(R.string.login, () -> {
            dialog.dismiss();
            UserHelper.getInstance().requestLogin(activity, requestCode);
        });
        dialog.setNegativeClickListener(R.string.cancel, () -> {
            dialog.dismiss();
            if (listener != null) {
                listener.onClick();
            }
        });
        // The dialog cannot be dismissed from outside, so the user must choose login or cancel.
        dialog.setCancelable(false);
        dialog.show();

        return false;
    }

    public boolean checkDeviceAddAble(TitlebarBaseActivity<?, ?> activity, String cid) {
        Device device = DeviceManager.getDevice(cid);
        // true means the cid is not yet in DeviceManager; false shows the dialog and blocks the
        // add.
        boolean result = device == null;
        if (!result) {
            MyDialog2 dialog = new MyDialog2(activity);
            dialog.setTitle(R.string.device_exist);
            String msg = activity.getString(R.string.devices_alias) + ": " + device.getDeviceName() + "\n"
                    + activity.getString(device.isIpAdd() ? R.string.key_ip_address : R.string.serial_number) + ": " + device.getCid();
            dialog.setMessage(msg);
            dialog.setPositiveClickListener(R.string.general_confirm, dialog::dismiss);
            dialog.show();
        }

        return result;
    }

    public QvObservable checkDeviceCloudAddAble(QvActivity<?> activity, String cid, SimpleLoadListener listener) {
        // The loading indicator is hidden on every result, but the listener hears only success
        // (0). On failure the Activity overload below shows the error dialog instead.
        activity.showLoading();
        return checkDeviceCloudAddAble((Activity) activity, cid, resultCode -> {
            activity.hideLoading();
            if (resultCode == 0) {
                listener.onResult(resultCode);
            }
        });
    }

    public QvObservable checkDeviceCloudAddAble(Activity activity, String cid, SimpleLoadListener listener) {
        return checkDeviceCloudAddAble(cid, resultCode -> {
            listener.onResult(resultCode);
            if (resultCode != 0) {
                MyDialog2 dialog = new MyDialog2(activity);
                // -1 shows the "device exists" text; any other non-zero code shows the generic
                // add-error text.
                dialog.setMessage(resultCode == -1 ? R.string.device_exist : R.string.key_add_device_error);
                dialog.setPositiveClickListener(R.string.general_confirm, () -> {
                    dialog.dismiss();
                    // Confirming sends the user to the main screen and closes the current
                    // activity.
                    RouterCenter.INSTANCE.navigationActivity(activity, "/main/MainActivity");
                    activity.finish();
                });
                dialog.setCancelable(false);
                dialog.show();
            }
        });
    }

    // Reports 0 when the device is not yet in the local list, -1 otherwise.
    private QvObservable checkDeviceCloudAddAble(String cid, SimpleLoadListener listener) {
        LogUtil.i("checkDeviceAddAble: " + cid);

        QvObservable qvObservable = new QvObservable();
        // The lookup runs on an io thread and the result is delivered on the main thread, so
        // listeners may touch the UI.
        Observable.create((ObservableOnSubscribe<Boolean>) emitter -> {
            boolean result = DeviceManager.getDevice(cid) == null;
            emitter.onNext(result);
            emitter.onComplete();
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleObserver<Boolean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // The disposable is stored so the caller can cancel through the returned
                        // QvObservable; after disposal onNext is no longer delivered.
                        qvObservable.setDisposable(d);
                    }

                    @Override
                    public void onNext(@NonNull Boolean addable) {
                        listener.onResult(addable ? 0 : -1);
                    }
                });

        return qvObservable;
    }

    private static class SingletonHolder {
        private static final DeviceAddHelper instance = new DeviceAddHelper();
    }
}
