/*
 * Shows a device's alarm settings menu, which offers four detection rows, each opening its own
 * query through the presenter. Before any query it checks network connectivity. When offline it
 * hides the scroll content, shows the network-unavailable panel and a message, and skips the
 * query. The presenter sets row visibility through showOrHideView and opens detail screens through
 * showAlarmQuery, using the same index scheme: 0 motion, 1 cry, 2 human, 3 PIR.
 */
package com.taltalia.eye.device.config.iot.ui.view;

import android.os.Bundle;
import android.view.View;

import com.velvelix.mvpart.base.QvActivity;
import com.taltalia.eye.device.config.iot.R;
import com.taltalia.eye.device.config.iot.databinding.DciActivityDeviceAlarmConfigBinding;
import com.taltalia.eye.device.config.iot.ui.contract.DeviceAlarmConfigContract;
import com.taltalia.eye.device.config.iot.ui.model.DeviceAlarmConfigModel;
import com.taltalia.eye.device.config.iot.ui.presenter.DeviceAlarmConfigPresenter;
import com.taltalia.eye.device.manage.common.BaseDeviceActivity;
import com.taltalia.qvlib.util.QvNetUtil;

public class DeviceAlarmConfigActivity extends BaseDeviceActivity<DciActivityDeviceAlarmConfigBinding, DeviceAlarmConfigContract.Presenter> implements DeviceAlarmConfigContract.View {

    @Override
    public void hideView() {
        binding.svWindow.setVisibility(View.GONE);
        binding.clNetworkUnavailable.getRoot().setVisibility(View.VISIBLE);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setTitlebar(getString(R.string.alarm_settings));
    }

    @Override
    public void processLogic() {
        super.processLogic();
        // Without a connection queryStatus is never called, so the presenter gets no request until
        // the retry button succeeds.
        if (!QvNetUtil.isNetworkConnected(mContext)) {
            hideView();
            showMessage(R.string.key_network_unavailable);
            return;
        }
        getP().queryStatus();
    }

    @Override
    public void setListener() {
        super.setListener();
        // Returning true consumes every touch on the offline panel, so taps do not reach views
        // behind it.
        binding.clNetworkUnavailable.clNetworkUnavailable.setOnTouchListener((v, event) -> true);
        // Each index passed to queryAlarm matches the type code that showOrHideView uses for the
        // same row.
        binding.ovMotionDetection.setOnClickListener(v -> getP().queryAlarm(0));
        binding.ovCryDetection.setOnClickListener(v -> getP().queryAlarm(1));
        binding.ovHumanDetection.setOnClickListener(v -> getP().queryAlarm(2));
        binding.ovPirDetection.setOnClickListener(v -> getP().queryAlarm(3));
        // Retry checks the network again and only re-runs queryStatus when connected. It does not
        // itself hide the offline panel.
        binding.clNetworkUnavailable.btRetry1.setOnClickListener(v -> {
            if (!QvNetUtil.isNetworkConnected(mContext)) {
                showMessage(R.string.key_network_unavailable);
                return;
            }
            getP().queryStatus();
        });
    }

    @Override
    public void showAlarmQuery(Class<?> clazz, QvActivity.IntentCallBack callBack) {
        // A non-null callback is passed along with the class to the startActivity overload that
        // accepts one. Otherwise the screen is started plainly.
        if (callBack != null) {
            startActivity(clazz, callBack);
        } else {
            startActivity(clazz);
        }

    }

    @Override public void showOrHideView(int type, boolean isShow) {
        int visibility = isShow ? View.VISIBLE : View.GONE;
        switch (type) {
            case 0:
                binding.ovMotionDetection.setVisibility(visibility);
                break;
            case 1:
                binding.ovCryDetection.setVisibility(visibility);
                break;
            case 2:
                binding.ovHumanDetection.setVisibility(visibility);
                break;
            case 3:
                binding.ovPirDetection.setVisibility(visibility);
                break;
            // Unknown type codes are ignored.
            default:
                break;
        }
    }

    @Override
    public void showView() {
        binding.svWindow.setVisibility(View.VISIBLE);
        binding.clNetworkUnavailable.getRoot().setVisibility(View.GONE);
    }

    @Override
    public DeviceAlarmConfigContract.Presenter createPresenter() {
        return new DeviceAlarmConfigPresenter(new DeviceAlarmConfigModel(), this);
    }

    @Override
    protected DciActivityDeviceAlarmConfigBinding getViewBinding() {
        return DciActivityDeviceAlarmConfigBinding.inflate(getInflater());
    }
}
