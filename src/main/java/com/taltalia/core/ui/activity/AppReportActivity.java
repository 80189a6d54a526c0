/*
 * Screen for sending a log report: the user enters a title and body, may pick a device from a
 * spinner and may tick a box to include logs, and Submit hands all four to the presenter's
 * sendLog. The presenter is created in createPresenter and asked to init in processLogic, and
 * showDeviceList and showSendEmail are the view callbacks it can use. Once the email chooser is
 * launched, the isInSendingStatus flag decides whether stopping the screen closes it.
 */
package com.taltalia.core.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import androidx.annotation.Nullable;

import com.taltalia.core.R;
import com.taltalia.core.databinding.ActivityAppReportBinding;
import com.taltalia.core.ui.contract.AppReportContract;
import com.taltalia.core.ui.model.AppReportModel;
import com.taltalia.core.ui.presenter.AppReportPresenter;
import com.taltalia.eye.publico.base.TitlebarBaseActivity;
import com.taltalia.eye.publico.entity.Device;
import com.taltalia.eye.publico.util.ConvertUtils;
import com.taltalia.qvlib.util.LogUtil;

import java.util.List;

public class AppReportActivity extends TitlebarBaseActivity<ActivityAppReportBinding, AppReportContract.Presenter> implements AppReportContract.View {
    private Device selectDevice;
    /**
     * True from the moment the email chooser is started until a result for request code 0 arrives;
     * while it is true, onStop finishes the activity.
     */
    private boolean isInSendingStatus;

    @Override
    public void initView(Bundle savedInstanceState) {
        setTitlebar(getString(R.string.key_send_log));
        hideSoftInput();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtil.i("onActivityResult: " + requestCode + " " + resultCode + " " + data);
        // Request code 0 is the one showSendEmail uses for the chooser, so its result ends the
        // sending state and a later stop no longer closes the screen.
        if (requestCode == 0) {
            isInSendingStatus = false;
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (isInSendingStatus) {
            finish();
        }
    }

    @Override
    public void processLogic() {
        super.processLogic();
        getP().init();
    }

    @Override
    public void setListener() {
        super.setListener();
        // Fields are read at click time; selectDevice is still null if the placeholder entry is
        // chosen or no selection has been reported yet.
        binding.btSubmit.setOnClickListener(v -> {
            getP().sendLog(
                    binding.etTitle.getText().toString(),
                    binding.etMain.getText().toString(),
                    selectDevice,
                    binding.cbSendLog.isChecked());
        });

        binding.spDevice.setDropDownVerticalOffset(ConvertUtils.dp2px(this, 45.0F));

        binding.clBackground.setOnClickListener(v -> hideSoftInput());
    }

    @Override
    public void showDeviceList(final List<Device> list) {
        // One slot longer than the list because index 0 holds the placeholder label; with two
        // devices the array has three entries.
        String[] deviceNames = new String[list.size() + 1];
        deviceNames[0] = getString(R.string.device_channel);
        for (int i = 0; i < list.size(); i++) {
            deviceNames[i + 1] = list.get(i).getDeviceName();
        }
        ArrayAdapter<String> deviceSpinnerAdapter = new ArrayAdapter<>(this, R.layout.config_item_spiner, deviceNames);
        binding.spDevice.setAdapter(deviceSpinnerAdapter);
        binding.spDevice.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 is the placeholder and means no device; other positions shift down by
                // one, so spinner position 2 maps to list index 1.
                selectDevice = position == 0 ? null : list.get(position - 1);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    @Override
    public void showSendEmail(Intent intent) {
        // Set before launching, so a stop that happens while the chooser or mail app is in front
        // finishes this screen.
        isInSendingStatus = true;
        startActivityForResult(Intent.createChooser(intent, getString(R.string.key_select_email_hint)), 0);
    }

    @Override
    public AppReportContract.Presenter createPresenter() {
        return new AppReportPresenter(new AppReportModel(), this);
    }

    @Override
    protected ActivityAppReportBinding getViewBinding() {
        return ActivityAppReportBinding.inflate(getInflater());
    }
}
