/*
 * Base class for the device-adding screens. It reads the DeviceAddInfo and the add type from the
 * intent before super.onCreate runs, so they are already set by the time BaseDeviceAddPresenter's
 * constructor reads them through getDeviceAddInfo and getAddType. createIntent copies both values,
 * plus the device uid, into the intent for the next screen, so this state travels from step to
 * step. It also offers helpers for add-type checks, for restarting network setup and for a
 * confirm-to-cancel dialog.
 */
package com.taltalia.eye.device.add.common;

import android.content.Intent;
import android.os.Bundle;

import androidx.viewbinding.ViewBinding;

import com.taltalia.core.R;
import com.taltalia.core.export.RouterService;
import com.taltalia.eye.device.add.entity.DeviceAddInfo;
import com.taltalia.eye.publico.base.TitlebarBaseActivity;
import com.taltalia.eye.publico.widget.dialog.MyDialog2;

public abstract class BaseDeviceAddActivity<T extends ViewBinding, P extends IDeviceAddPresenter> extends TitlebarBaseActivity<T, P> implements IDeviceAddView {
    protected DeviceAddInfo deviceAddInfo;
    protected int addType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        deviceAddInfo = getIntent().getParcelableExtra("device_add_info");
        // Defaults to 0 when the extra is missing; isIpAddType treats 3 and 4 as IP adds and
        // isOnlyConfigWifi treats 2 as Wi-Fi-only setup.
        addType = getIntent().getIntExtra("intent_device_add_type", 0);
        super.onCreate(savedInstanceState);
    }

    @Override
    public DeviceAddInfo getDeviceAddInfo() {
        return deviceAddInfo;
    }

    @Override
    public int getAddType() {
        return addType;
    }

    protected boolean isIpAddType() {
        return addType == 3 || addType == 4;
    }

    protected boolean isOnlyConfigWifi() {
        return addType == 2;
    }

    protected void reconfigure() {
        // Passes an intent carrying this flow's add info to the network-config service, then
        // closes this screen.
        RouterService.DeviceNetConfig(service -> service.reconfigure(mContext, createIntent()));
        finish();
    }

    /**
     * Confirm dismisses the dialog and calls backToMain; cancel only dismisses it and stays on
     * this step.
     */
    protected void showCancelAddDialog() {
        MyDialog2 dialog = new MyDialog2(mContext);
        dialog.setMessage(getString(R.string.key_device_add_cancel));
        dialog.setPositiveClickListener(getString(R.string.general_confirm), () -> {
            dialog.dismiss();
            backToMain();
        });
        dialog.setNegativeClickListener(getString(R.string.cancel), dialog::dismiss);
        dialog.show();
    }

    @Override
    protected Intent createIntent(Class aClass) {
        Intent intent = new Intent(this, aClass);
        intent.putExtra("device_add_info", deviceAddInfo);
        intent.putExtra("intent_device_add_type", addType);
        // The uid extra is added only when add info is present; the add-info and type extras are
        // always copied.
        if (deviceAddInfo != null) {
            intent.putExtra("intent_device_uid", deviceAddInfo.getUid());
        }

        return intent;
    }

    /**
     * Callback shape that takes an Intent and returns an Intent to use in its place.
     */
    public interface Interceptor {
         Intent onInterceptor(Intent intent);
    }
}
