/*
 * Base activity that joins a view binding to the parent MVP activity and adds shared helpers.
 * getLayoutId inflates the binding, sets it as the content view, calls onLayoutComplete and runs
 * router injection, then returns 0 instead of a layout id. onCreate first checks that the app
 * started normally and restarts it if not; otherwise it initializes the SDK and starts watching
 * navigation bar visibility. Subclasses supply getViewBinding, and the keyboard-driven mover
 * created by setTopMoveView lives until onDestroy releases it.
 */
package com.taltalia.eye.publico.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.velvelix.mvpart.base.QvActivity;
import com.velvelix.mvpart.mvp.IPresenter;
import com.taltalia.common.helper.RouterCenter;
import com.taltalia.core.R;
import com.taltalia.core.export.RouterService;
import com.taltalia.core.export.service.MainService;
import com.taltalia.eye.publico.common.AppConfig;
import com.taltalia.eye.publico.common.AppVariate;
import com.taltalia.eye.publico.manager.AppStatusManager;
import com.taltalia.eye.publico.util.AutoMoveHelper;
import com.taltalia.eye.publico.util.ScreenUtils;
import com.taltalia.eye.publico.util.SnackBarUtil;
import com.taltalia.eye.publico.util.SystemUtil;
import com.taltalia.eye.sdk.SdkManager;
import com.taltalia.eye.sdk.qv.util.QvSdkErrorUtil;
import com.taltalia.qvlib.util.LogUtil;
import com.taltalia.qvlib.util.QvSoftKeyBoardListener;
import com.taltalia.qvlib.util.QvToastUtil;

/**
 * 对于Activity的封装
 */
public abstract class BaseActivity<T extends ViewBinding, P extends IPresenter>
        extends QvActivity<P> {
    /**
     * Null until getLayoutId runs.
     */
    protected T binding;

    public static final String BASE_INTENT_BUNDLE = "BASE_INTENT_BUNDLE";
    private AutoMoveHelper autoMoveHelper;

    @Override
    public boolean useButterKnife() {
        return false;
    }

    @Override
    public void setListener() {

    }

    @Override
    public void processLogic() {

    }

    private void listenNavigationState() {
        // Stores each system UI visibility change in a static field on ScreenUtils, so the last
        // value seen by any activity is shared across the app.
        getWindow().getDecorView().setOnSystemUiVisibilityChangeListener(visibility -> {
            ScreenUtils.VIRTUAL_NAVIGATION_BAR_STATE = visibility;
        });
    }

    protected Activity getContext() {
        return mContext;
    }

    protected abstract T getViewBinding();

    public void toast(String message) {
        QvToastUtil.showS(message);
    }

    public void toast(int message) {
        QvToastUtil.showS(message);
    }

    protected void showSnackBar(View view, String text) {//提示条
        SnackBarUtil.Show(view, text);
    }

    protected void showSnackBar(View view, int textId) {//提示条
        SnackBarUtil.Show(view, this.getString(textId));
    }

    protected void initActivityOrientation() {
        AppConfig.configDefaultActivityOrientation(this);
    }

    protected void backToMain(IntentCallBack back) {
        // The callback fills in the intent before it is handed to the main service, and this
        // activity finishes right after making the request.
        Intent intent = createIntent();
        back.onStart(intent);
        RouterService.Main((MainService service) -> service.backMain(mContext, intent));
        finish();
    }

    protected void backToMain() {
        // Navigates by route path rather than through the main service, then finishes this
        // activity.
        RouterCenter.INSTANCE.navigationActivity(this, "/main/MainActivity");
        finish();
    }

    @Override
    public int getLayoutId() {
        // The binding is built here, and the 0 returned below means the content view has already
        // been set from the binding root.
        binding = getViewBinding();
        setContentView(binding.getRoot());
        onLayoutComplete(binding.getRoot());
        RouterCenter.INSTANCE.inject(this);
        return 0;
    }

    protected Intent createIntent() {
        return createIntent(BaseActivity.class);
    }

    protected void setTopMoveView(View topMoveView) {
        // Only the first call has any effect: later views are ignored, and only one keyboard
        // listener is registered.
        if (autoMoveHelper == null) {
            autoMoveHelper = new AutoMoveHelper(topMoveView);
            QvSoftKeyBoardListener.SetListener(this, (isTop, keyboardHeight) -> {
                // The listener's isTop flag chooses between moving the view up and moving it back
                // down; the keyboard height is not used.
                if (isTop) {
                    autoMoveHelper.moveTop();
                } else {
                    autoMoveHelper.moveBottom();
                }
            });
        }
    }

    protected LayoutInflater getInflater() {
        return (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    protected boolean isDarkFont() {
        return true;
    }

    @Override
    protected int getStatusBarColor() {
        return R.color.colorPrimary;
    }

    public boolean isEmpty(Object obj) {
        // An object that is not a TextView reads as an empty string, so it counts as empty.
        return isEmpty(getText(obj));
    }

    public String getText(Object obj) {
        if (obj instanceof TextView) {
            return ((TextView) obj).getText().toString();
        }
        LogUtil.e("类型转换异常");
        return "";
    }

    public boolean isEmpty(String str) {
        return TextUtils.isEmpty(str);
    }

    public void setText(Object obj, String text) {
        // Null or empty text leaves the view unchanged, so this method cannot clear a TextView.
        if (isEmpty(text))
            return;
        if (obj != null && obj instanceof TextView)
            ((TextView) obj).setText(text);
    }

    @Override
    public void showError(int status, String result) {
        // Shows the caller's text and the SDK message for the status code on two separate lines.
        QvToastUtil.showS(result + "\n" + QvSdkErrorUtil.getSdkResult(status));
    }

    @Override
    public void showResult(int status) {
        showMessage(QvSdkErrorUtil.getSdkResult(status));
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent before injecting, so getIntent returns the new intent when
        // injection runs again.
        setIntent(intent);
        RouterCenter.INSTANCE.inject(this);
    }

    @Override
    protected boolean onPreStart() {
        // The orientation is configured before the parent's start logic runs.
        initActivityOrientation();
        return super.onPreStart();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 禁止系统深色模式强制修改 APP 颜色
        SystemUtil.setForceDarkNotAllowed(getWindow().getDecorView());
        // If the app did not start normally, it is restarted and this method returns early,
        // skipping SDK initialization and the navigation listener.
        if (!AppStatusManager.getInstance().isNormalStart()) {
            LogUtil.e(TAG, "应用在后台被强杀，重启应用");
            SystemUtil.restartApp(this);
            return;
        }
        // 每次进入应用都进行一次Sdk的初始化工作
        SdkManager.getInstance().init();
        listenNavigationState();
    }


    @Override
    protected void onResume() {
        if (AppVariate.isPadMode) {
            // In pad mode, the navigation bar is hidden on every resume, before the parent's
            // resume runs.
            hideNavigationBar(null);
        }
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the keyboard mover and drops the reference so it holds no view after
        // destruction.
        if (autoMoveHelper != null) {
            autoMoveHelper.release();
            autoMoveHelper = null;
        }
    }
}
