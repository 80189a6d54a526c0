/*
 * Shows a device's SD card usage and lets the user format the card. processLogic asks the
 * presenter for the card state, and the contract callbacks showTfNormalState, showTfErrorState and
 * showTfFormatError then redraw the usage bar, the status text and the format controls. The format
 * button opens a yes/no dialog, and only the yes branch asks the presenter to format.
 */
package com.taltalia.eye.device.config.iot.ui.view;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;

import com.taltalia.eye.device.config.iot.R;
import com.taltalia.eye.device.config.iot.databinding.DciActivityDeviceTfCardConfigBinding;
import com.taltalia.eye.device.config.iot.ui.contract.DeviceTfCardConfigContract;
import com.taltalia.eye.device.config.iot.ui.model.DeviceTfCardConfigModel;
import com.taltalia.eye.device.config.iot.ui.presenter.DeviceTfCardConfigPresenter;
import com.taltalia.eye.device.manage.common.BaseDeviceActivity;
import com.taltalia.eye.publico.widget.dialog.MyDialog2;

public class DeviceTfCardConfigActivity extends BaseDeviceActivity<DciActivityDeviceTfCardConfigBinding, DeviceTfCardConfigContract.Presenter>
        implements DeviceTfCardConfigContract.View {
    @Override
    public void initView(Bundle savedInstanceState) {
        setTitlebar(getString(R.string.key_sd_card));
    }

    @Override
    public void processLogic() {
        getP().queryState();
    }

    @Override
    public void setListener() {
        binding.btFormat.setOnClickListener(v -> showFormatDialog());
    }

    @Override
    public void showLoading() {
        super.showLoading();
        // The base class is expected to have created mProgressDialog in super.showLoading();
        // making it non-cancelable stops the back key from closing it while the presenter is busy.
        mProgressDialog.setCancelable(false);
    }

    @Override
    public void showTfErrorState(String message) {
        // The error state replaces the usage bar with a left-aligned text message.
        binding.pbUsedState.setVisibility(View.GONE);
        binding.tvUsedState.setGravity(Gravity.START);
        binding.tvUsedState.setText(message);
        String needAdd = getString(R.string.key_no_sd_card);
        String needFormat = getString(R.string.key_device_manager_format_sd_not_format);
        String recordError = getString(R.string.key_device_manager_format_sd_card_error);
        // The branch depends on exact string equality with these localized resources, so the
        // presenter must pass one of them unchanged. No card shows the hint row without the format
        // button, an unformatted or faulty card shows both, and any other message shows only the
        // button.
        if (message.equals(needAdd)) {
            binding.llFormat.setVisibility(View.VISIBLE);
            binding.btFormat.setVisibility(View.GONE);
        } else if (message.equals(needFormat) || message.equals(recordError)) {
            binding.llFormat.setVisibility(View.VISIBLE);
            binding.btFormat.setVisibility(View.VISIBLE);
        } else {
            binding.llFormat.setVisibility(View.GONE);
            binding.btFormat.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showTfFormatError() {
        MyDialog2.Builder.ShowCommonDialog(mContext, R.string.key_device_manager_format_sd_card_fail_reset, () -> {});
    }

    @Override
    public void showTfNormalState(String total, String remain) {
        // Strips "GB" and truncates to int: for total "29.7GB" and remain "64GB", the bar max is
        // 64, the progress is 29, and the text reads "29.7GB/64GB". A value that is not numeric
        // after stripping throws NumberFormatException.
        Double leftValue = Double.valueOf(total.replace("GB", ""));
        Double allValue = Double.valueOf(remain.replace("GB", ""));
        binding.pbUsedState.setVisibility(View.VISIBLE);
        binding.pbUsedState.setMax(allValue.intValue());
        binding.pbUsedState.setProgress(leftValue.intValue());
        binding.tvUsedState.setGravity(Gravity.END);
        binding.tvUsedState.setText(total + "/" + remain);
        binding.llFormat.setVisibility(View.GONE);
        binding.btFormat.setVisibility(View.VISIBLE);
    }

    private void showFormatDialog() {
        MyDialog2 myDialog = new MyDialog2(mContext);
        myDialog.setMessage(getString(R.string.key_device_manager_format_sd_card) + "?");
        myDialog.setPositiveClickListener(R.string.key_yes, () -> {
            // The dialog is dismissed before the presenter call, so a loading dialog shown by the
            // presenter is not stacked under it.
            myDialog.dismiss();
            getP().setTfCardFormat();
        });
        myDialog.setNegativeClickListener(R.string.key_no, () -> myDialog.dismiss());
        myDialog.show();
    }

    @Override
    protected DciActivityDeviceTfCardConfigBinding getViewBinding() {
        return DciActivityDeviceTfCardConfigBinding.inflate(getInflater());
    }

    @Override
    public DeviceTfCardConfigContract.Presenter createPresenter() {
        return new DeviceTfCardConfigPresenter(new DeviceTfCardConfigModel(), this);
    }
}
