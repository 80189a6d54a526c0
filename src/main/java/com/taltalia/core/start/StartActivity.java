/*
 * Runs the launch screen: it measures the screen, asks for storage and phone-state permissions,
 * and hands the rest of startup to StartPresenter, which calls back to show a password dialog or
 * to leave. onPreStart sets the TV flags, builds the presenter and finishes early when this is not
 * the task root. initView then starts the permission chain, and the phone-state result always ends
 * in presenter start. A login-change event on the EventBus lets the presenter check its start
 * conditions again.
 */
package com.taltalia.core.start;

import android.app.UiModeManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;

import com.taltalia.core.R;
import com.taltalia.core.databinding.MainActivityStartBinding;
import com.taltalia.eye.publico.base.BaseActivity;
import com.taltalia.eye.publico.common.AppConfig;
import com.taltalia.eye.publico.common.AppVariate;
import com.taltalia.eye.publico.common.Constants;
import com.taltalia.eye.publico.event.MessageLoginChangeEvent;
import com.taltalia.eye.publico.manager.AppStatusManager;
import com.taltalia.eye.publico.util.SpUtil;
import com.taltalia.eye.publico.widget.dialog.MyDialog2;
import com.taltalia.eye.push.entity.AlarmMessageInfo;
import com.taltalia.qvlib.util.LogUtil;
import com.taltalia.qvlib.util.QvPermissionUtils;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Description: app的启动界面
 */
public class StartActivity extends BaseActivity<MainActivityStartBinding, StartPresenter> implements StartContract.View {

    /**
     * Cached so that createPresenter returns the same StartPresenter on every call.
     */
    private StartPresenter loadingPresenter = null;

    private AlarmMessageInfo alarmMessageInfo = null;

    /**
     * Kept so that a new password dialog can dismiss the one already showing.
     */
    private MyDialog2 dialogPwd;
    /**
     * Non-null while a settings dialog is held. The null checks below keep it to one dialog, and
     * onStop clears it so a later failure can show a fresh one.
     */
    private AlertDialog dialogPermission;

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        checkPermission();
    }

    @Override
    public void processLogic() {
    }

    /**
     * Runs on first view set-up, on each click of the root layout, and from the settings dialog's
     * retry. The phone-state request is issued as soon as the storage request call returns, not
     * from its callbacks.
     */
    private void checkPermission() {
        checkPhoneScreenSize();
        QvPermissionUtils.externalStorage(this, new QvPermissionUtils.RequestPermission() {
            @Override
            public void onRequestPermissionSuccess() {

            }

            @Override
            public void onRequestPermissionFailure(List<String> permissions) {
                if (dialogPermission == null) {
                    dialogPermission = QvPermissionUtils.showSettingDialog2(mContext, () -> checkPermission());
                }
            }

            @Override
            public void onRequestPermissionFailureWithNeverAskAgain(List<String> permissions) {
                if (dialogPermission == null) {
                    dialogPermission = QvPermissionUtils.showSettingDialog2(mContext, () -> checkPermission());
                }
            }
        });
        getReadPhonePermission();
    }

    private void checkPhoneScreenSize() {
        // Posting waits until the layout is attached, so the visible display frame is measured on
        // a laid-out window.
        binding.mainLlLayout.post(() -> {
            hideNavigationBar(() -> {
                Rect rect = new Rect();
                binding.mainLlLayout.getWindowVisibleDisplayFrame(rect);
                LogUtil.i("high = " + rect.bottom + " width = " + rect.right);
                // Max and min make the stored values independent of orientation: a frame with
                // bottom 2340 and right 1080 stores 2340 as the long side and 1080 as the short
                // side. A zero measurement leaves the stored value unchanged.
                int longLength = Math.max(rect.bottom, rect.right);
                int shortLength = Math.min(rect.bottom, rect.right);
                if (longLength > 0)
                    SpUtil.getInstance().setScreenLongSideLength(longLength);
                if (shortLength > 0)
                    SpUtil.getInstance().setScreenShortSideLength(shortLength);
            });
        });
    }

    @Override
    public void setListener() {
        binding.mainLlLayout.setOnClickListener((v) -> {
            checkPermission();
        });
    }

    /**
     * The TV flags are only ever set to true here, never reset. The presenter is built before the
     * task-root check, so its constructor work runs even when this instance finishes at once. An
     * instance that is not the task root, or was only brought to the front, finishes here and
     * returns false.
     */
    @Override
    protected boolean onPreStart() {
        super.onPreStart();
        AppVariate.isInStart = true;
        boolean screenIsTv = checkScreenIsTv(mContext);
        if (screenIsTv) {
            AppVariate.isPadMode = screenIsTv;
            AppConfig.IS_SUPPORT_VIDEO_PLAYBACK_SWITCH = screenIsTv;
            SpUtil.getInstance().setPadMode(screenIsTv);
            Constants.isTvDevice = screenIsTv;
        }
        mPresenter = createPresenter();

        if (!isTaskRoot() || (getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            finish();
            return false;
        }
        AppStatusManager.getInstance().setAppStatus(AppStatusManager.STATUS_NORMAL_START);
        return true;
    }

    @Override
    protected void onStart() {
        super.onStart();
        LogUtil.i("onStart");
    }

    @Override
    protected void onStop() {
        super.onStop();
        LogUtil.i("onStop");
        if (dialogPermission != null) {
            dialogPermission.dismiss();
            dialogPermission = null;
        }
    }

    /**
     * Passes the current login state on, and the presenter then checks whether every start
     * condition now holds.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageReceive(MessageLoginChangeEvent event) {
        LogUtil.i("onMessageReceive");
        getP().onLoginStateChange(AppVariate.isLoginSuccess());
    }

    @Override
    public void showPwdProtectDialog() {
        // Any visible password dialog is dismissed before a new one is built, so repeated calls
        // from start leave only one on screen.
        binding.mainLlLayout.post(() -> {
            if (dialogPwd != null && dialogPwd.isShowing()) {
                dialogPwd.dismiss();
            }
            dialogPwd = new MyDialog2(mContext);
            dialogPwd.setMessage(R.string.enter_pass);
            dialogPwd.setEditHintText(R.string.pwd_register);
            dialogPwd.setEtInputMaxBytes(6);
            dialogPwd.setEtInputFilterRegex("[<>]");
            dialogPwd.setEditPwd(true);
            // Not cancelable, so the only ways out are a correct password or Cancel, and Cancel
            // closes the launch screen.
            dialogPwd.setCancelable(false);
            dialogPwd.setPositiveClickListener(R.string.general_confirm, () -> {
                String passwd = dialogPwd.getEditText().trim();
                // The entry is trimmed before comparing. checkPwd already resumes startup on a
                // match, so confirm only has to close the dialog. A wrong entry shows an error and
                // leaves the dialog open for another try.
                if (!getP().checkPwd(passwd)) {
                    showMessage(R.string.PASS_ERROR);
                } else {
                    dialogPwd.dismiss();
                }
            });
            dialogPwd.setNegativeClickListener(R.string.cancel, () -> {
                dialogPwd.dismiss();
                finish();
            });
            dialogPwd.show();
        });
    }

    @Override
    public void showLoadingComplete(boolean isFirstStart) {
        if (!isTaskRoot()) {
            finish();
        } else {
            backToMain();
        }
    }

    @Override
    protected void onDestroy() {
        hideNavigationBar(null);
        super.onDestroy();
        AppVariate.isInStart = false;
    }

    /**
     * True only when the system UI mode is television.
     */
    private boolean checkScreenIsTv(Context context) {
        UiModeManager uiModeManager = (UiModeManager) context.getSystemService(UI_MODE_SERVICE);
        return (uiModeManager.getCurrentModeType() == Configuration.UI_MODE_TYPE_TELEVISION);
    }

    /**
     * Every outcome, granted or denied, marks the presenter's permission flag as true and calls
     * start, so startup never waits on this request.
     */
    private void getReadPhonePermission() {
        QvPermissionUtils.readPhoneState(getActivity(), new QvPermissionUtils.RequestPermission() {
            @Override
            public void onRequestPermissionSuccess() {
                getP().setGetStoragePermission(true);
                getP().start();
            }

            @Override
            public void onRequestPermissionFailure(List<String> permissions) {
                getP().setGetStoragePermission(true);
                getP().start();
            }

            @Override
            public void onRequestPermissionFailureWithNeverAskAgain(List<String> permissions) {
                getP().setGetStoragePermission(true);
                getP().start();
            }
        });
    }

    @Override
    public StartPresenter createPresenter() {
        if (loadingPresenter == null) {
            loadingPresenter = new StartPresenter(new StartModel(), this);
        }
        return loadingPresenter;
    }

    @Override
    protected MainActivityStartBinding getViewBinding() {
        return MainActivityStartBinding.inflate(getInflater());
    }

}
