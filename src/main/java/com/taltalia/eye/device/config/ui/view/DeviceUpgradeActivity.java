/*
 * Shows a device's firmware version and drives its upgrade from this screen. processLogic asks the
 * presenter for device info, which answers through showDeviceVersion and through showStatus with a
 * state code. State 0 offers an upgrade behind a yes/no confirmation, state 1 shows a progress bar
 * fed by showUpgradeProcess, and state 2 reports that the device is current. The button's action
 * is assigned inside showStatus rather than setListener, so it follows the latest state, and the
 * outcome is reported in a dialog from showUpgradeSuccess or showUpgradeFail.
 */
package com.taltalia.eye.device.config.ui.view;

import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.taltalia.eye.device.config.R;
import com.taltalia.eye.device.config.databinding.DcActivityDeviceUpgradeBinding;
import com.taltalia.eye.device.config.ui.contract.DeviceUpgradeContract;
import com.taltalia.eye.device.config.ui.model.DeviceUpgradeModel;
import com.taltalia.eye.device.config.ui.presenter.DeviceUpgradePresenter;
import com.taltalia.eye.device.manage.common.BaseDeviceActivity;
import com.taltalia.eye.publico.widget.dialog.MyDialog2;
import com.taltalia.qvlib.util.LogUtil;
import com.taltalia.qvlib.util.QvTextUtil;

@Route(path = "/deviceConfig/cloudUpgradeIpActivity")
public class DeviceUpgradeActivity extends BaseDeviceActivity<DcActivityDeviceUpgradeBinding, DeviceUpgradeContract.Presenter> implements DeviceUpgradeContract.View {

    @Override
    public void initView(Bundle savedInstanceState) {
        setTransparentTitleBar();
    }

    @Override
    public void processLogic() {
        getP().queryDeviceInfo();
    }

    /**
     * Nothing to bind here: the only button gets its click action per state in showStatus.
     */
    @Override
    public void setListener() {

    }

    @Override
    public void showDeviceVersion(String version) {
        LogUtil.i("showDeviceVersion: " + version);
        // A null version becomes empty so String.format and the click block never receive null.
        if (version == null) version = "";
        String msg = String.format(getString(R.string.key_new_version_hint), version);
        // Marks the version text inside the formatted message as a block coloured public_link; the
        // last argument is null.
        QvTextUtil.ClickBlock versionBlock = new QvTextUtil.ClickBlock(version, false, R.color.public_link, null);

        QvTextUtil.setClickText(binding.tvVersionHint, msg, versionBlock);
    }

    @Override
    public void showStatus(int status) {
        // Status codes other than 0, 1 and 2 fall through the switch and leave the screen
        // unchanged.
        switch (status) {
            // upgrade available
            case 0:
                // The keep-screen-on flag is added only in state 1 and cleared in both other
                // states.
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                binding.pbState.setVisibility(View.INVISIBLE);
                binding.llProcess.setVisibility(View.INVISIBLE);
                binding.btUpgrade.setVisibility(View.VISIBLE);
                binding.btUpgrade.setText(R.string.key_upgrade);
                // Tapping Upgrade only opens the confirmation; the upgrade itself starts from that
                // dialog's positive button.
                binding.btUpgrade.setOnClickListener(v -> showUpgradeHint());
                break;
            // upgrading
            case 1:
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                binding.pbState.setVisibility(View.VISIBLE);
                binding.llProcess.setVisibility(View.VISIBLE);
                binding.btUpgrade.setVisibility(View.INVISIBLE);
                break;
            // already the latest version
            case 2:
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                // Overwrites the version hint set by showDeviceVersion and turns the button into
                // an OK that closes the screen.
                binding.tvVersionHint.setText(R.string.key_device_manager_be_latest_version);
                binding.pbState.setVisibility(View.INVISIBLE);
                binding.llProcess.setVisibility(View.INVISIBLE);
                binding.btUpgrade.setVisibility(View.VISIBLE);
                binding.btUpgrade.setText(R.string.ok);
                binding.btUpgrade.setOnClickListener(v -> finish());
                break;
        }
    }

    @Override
    public void showUpgradeFail() {
        MyDialog2 myDialog2 = new MyDialog2(this);
        myDialog2.setMessage(getString(R.string.key_upgrade_fail));
        // Touching outside does not dismiss this dialog; its yes button does.
        myDialog2.setCanceledOnTouchOutside(false);
        myDialog2.setPositiveClickListener(getString(R.string.key_yes), myDialog2::dismiss);
        myDialog2.show();
    }

    @Override
    public void showUpgradeHint() {
        MyDialog2 myDialog2 = new MyDialog2(this);
        myDialog2.setMessage(getString(R.string.key_upgrade_hint));
        myDialog2.setPositiveClickListener(getString(R.string.key_yes), () -> {
            // Dismisses first, then asks the presenter to start the upgrade; the no button only
            // dismisses.
            myDialog2.dismiss();
            getP().upgrade();
        });
        myDialog2.setNegativeClickListener(getString(R.string.key_no), myDialog2::dismiss);
        myDialog2.show();
    }

    @Override
    public void showUpgradeProcess(int process) {
        // Example: 45 shows as 45% and sets the bar's progress to 45.
        String rate = process + "%";
        binding.tvProcess.setText(rate);
        binding.pbState.setProgress(process);
    }

    @Override
    public void showUpgradeSuccess() {
        MyDialog2 myDialog2 = new MyDialog2(this);
        myDialog2.setMessage(getString(R.string.key_upgrade_success_1));
        myDialog2.setCanceledOnTouchOutside(false);
        myDialog2.setPositiveClickListener(getString(R.string.key_yes), myDialog2::dismiss);
        myDialog2.show();
    }

    @Override
    public DeviceUpgradeContract.Presenter createPresenter() {
        return new DeviceUpgradePresenter(new DeviceUpgradeModel(), this);
    }

    @Override
    protected DcActivityDeviceUpgradeBinding getViewBinding() {
        return DcActivityDeviceUpgradeBinding.inflate(getInflater());
    }
}
