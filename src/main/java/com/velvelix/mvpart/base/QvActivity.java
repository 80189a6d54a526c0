/*
 * Base activity for the app's MVP screens. It owns one presenter and implements IView with a
 * reused progress dialog and toasts. It also wraps intent building, fragment show and hide, and
 * status and navigation bar flags. The activity joins QvBaseApp's list before onPreStart runs and
 * leaves it in onDestroy, so a screen that stops early stays listed until it is destroyed.
 * EventBus registration is kept in a flag, so onDestroy unregisters only what onCreate registered.
 */
package com.velvelix.mvpart.base;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.taltalia.qvlib.base.QvBaseApp;
import com.taltalia.qvlib.util.QvToastUtil;
import com.velvelix.mvpart.mvp.IPresenter;
import com.velvelix.mvpart.mvp.IView;

import org.greenrobot.eventbus.EventBus;

/**
 * MVP activity: onCreate runs onPreStart (false stops there), creates the presenter unless
 * onPreStart already did, sets the layout of getLayoutId() (0 means the subclass set it itself),
 * starts the presenter, then initView, setListener and processLogic.
 */
public abstract class QvActivity<P extends IPresenter> extends AppCompatActivity implements IView {
    protected final String TAG = getClass().getSimpleName();
    /**
     * Set to this at the start of onCreate and null before then.
     */
    protected Activity mContext;
    protected P mPresenter;
    protected ProgressDialog mProgressDialog;
    /**
     * True only when onCreate did the registering. If the bus already held this activity, the flag
     * stays false and onDestroy leaves that registration alone.
     */
    private boolean eventBusRegistered;

    /**
     * Receives the intent after it is built and before it is started, so the caller can add extras
     * or flags.
     */
    public interface IntentCallBack {
        void onStart(Intent intent);
    }

    public abstract P createPresenter();

    public abstract int getLayoutId();

    public abstract void initView(Bundle savedInstanceState);

    public boolean useButterKnife() {
        return false;
    }

    public boolean useEventBus() {
        return false;
    }

    public void setListener() {
    }

    public void processLogic() {
    }

    public void onLayoutComplete(View view) {
    }

    /**
     * Runs after the activity is already in QvBaseApp's list, and onDestroy removes it from that
     * list whatever this returns.
     */
    protected boolean onPreStart() {
        return true;
    }

    protected boolean isDarkFont() {
        return true;
    }

    /** A colour resource id for the status bar; 0 leaves the theme's colour. */
    protected int getStatusBarColor() {
        return 0;
    }

    public P getP() {
        return mPresenter;
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        QvBaseApp.addActivity(this);
        if (!onPreStart()) {
            return;
        }
        if (mPresenter == null) {
            mPresenter = createPresenter();
        }
        initStatusBar();
        int layoutId = getLayoutId();
        if (layoutId != 0) {
            View view = getLayoutInflater().inflate(layoutId, null);
            setContentView(view);
            onLayoutComplete(view);
        }
        // Registers only when the subclass asks and the bus does not yet hold this instance,
        // because EventBus refuses a second registration of the same subscriber.
        if (useEventBus() && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
            eventBusRegistered = true;
        }
        // The presenter's onStart runs before initView, so nothing initView sets up exists yet
        // when the presenter starts.
        if (mPresenter != null) {
            mPresenter.onStart();
        }
        initView(savedInstanceState);
        setListener();
        processLogic();
    }

    private void initStatusBar() {
        if (getStatusBarColor() != 0) {
            getWindow().setStatusBarColor(getResources().getColor(getStatusBarColor()));
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decorView = getWindow().getDecorView();
            int flags = decorView.getSystemUiVisibility();
            // When isDarkFont is true, SYSTEM_UI_FLAG_LIGHT_STATUS_BAR is ORed into the current
            // flags for dark icons; when false it is masked out. Every other flag is kept.
            flags = isDarkFont() ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            decorView.setSystemUiVisibility(flags);
        }
    }

    protected Intent createIntent(Class<?> clazz) {
        return new Intent(this, clazz);
    }

    public void startActivity(Class<?> clazz) {
        startActivity(clazz, null);
    }

    public void startActivity(Class<?> clazz, IntentCallBack callBack) {
        Intent intent = createIntent(clazz);
        if (callBack != null) {
            callBack.onStart(intent);
        }
        startActivity(intent);
    }

    public void startActivityForResult(Class<?> clazz, int requestCode) {
        startActivityForResult(clazz, requestCode, null);
    }

    public void startActivityForResult(Class<?> clazz, int requestCode, IntentCallBack callBack) {
        Intent intent = createIntent(clazz);
        if (callBack != null) {
            callBack.onStart(intent);
        }
        startActivityForResult(intent, requestCode);
    }

    /** Hides the navigation bar (sticky immersive); the callback runs 300 ms later. */
    protected void hideNavigationBar(Runnable callBack) {
        View decorView = getWindow().getDecorView();
        // ORs both flags into the current ones so other system UI flags stay set.
        // showNavigationBar clears exactly these two.
        decorView.setSystemUiVisibility(decorView.getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        if (callBack != null) {
            decorView.postDelayed(callBack, 300);
        }
    }

    protected void showNavigationBar(Runnable callBack) {
        View decorView = getWindow().getDecorView();
        decorView.setSystemUiVisibility(decorView.getSystemUiVisibility()
                & ~View.SYSTEM_UI_FLAG_HIDE_NAVIGATION & ~View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        if (callBack != null) {
            decorView.postDelayed(callBack, 300);
        }
    }

    /** Whether the screen is still alive for a late callback to touch. */
    public boolean isViewAttached() {
        // Turns false as soon as finish() is called, before onDestroy has run.
        return !isFinishing() && !isDestroyed();
    }

    protected void hideSoftInput() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // Uses the decor view's window token, so the keyboard hides whichever view has focus.
            // Flag 0 means no extra hide options.
            imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
        }
    }

    /** Adds fragment to container (tagged with its class name) the first time, else shows it. */
    protected void showFragment(int containerId, Fragment fragment) {
        if (fragment == null) {
            return;
        }
        if (fragment.isAdded()) {
            // commitAllowingStateLoss lets this run after the state is saved, at the cost that the
            // change may be lost if the activity is recreated.
            getSupportFragmentManager().beginTransaction().show(fragment).commitAllowingStateLoss();
        } else {
            getSupportFragmentManager().beginTransaction()
                    .add(containerId, fragment, fragment.getClass().getSimpleName()).commitAllowingStateLoss();
        }
    }

    protected void hideFragment(Fragment fragment) {
        if (fragment != null && fragment.isAdded()) {
            getSupportFragmentManager().beginTransaction().hide(fragment).commitAllowingStateLoss();
        }
    }

    @Override
    public void showLoading() {
        showLoading(false);
    }

    @Override
    public void showLoading(boolean cancelable) {
        if (isFinishing()) {
            return;
        }
        // Created once and reused. Cancel-on-touch-outside is fixed at false, while cancelable is
        // reset on every call.
        if (mProgressDialog == null) {
            mProgressDialog = new ProgressDialog(this);
            mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            mProgressDialog.setCanceledOnTouchOutside(false);
        }
        mProgressDialog.setCancelable(cancelable);
        // The isShowing check stops a second showLoading from showing the same dialog twice; only
        // cancelable changes then.
        if (!mProgressDialog.isShowing()) {
            mProgressDialog.show();
        }
    }

    @Override
    public void hideLoading() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }

    @Override
    public void showMessage(String message) {
        QvToastUtil.showS(message);
    }

    @Override
    public void showMessage(int messageId) {
        QvToastUtil.showS(messageId);
    }

    @Override
    public void showError(int status, String result) {
        showMessage(result);
    }

    @Override
    public void showError(int status, int resultId) {
        // Resolves the text and goes through the String overload, so a subclass that overrides
        // that overload covers both.
        showError(status, getString(resultId));
    }

    @Override
    public void showResult(int status) {
    }

    @Override
    protected void onDestroy() {
        // Dismissed before super.onDestroy so the dialog does not outlive the activity it was
        // shown on.
        hideLoading();
        if (eventBusRegistered) {
            EventBus.getDefault().unregister(this);
            eventBusRegistered = false;
        }
        // Null-checked because onPreStart can end onCreate before a presenter is made.
        if (mPresenter != null) {
            mPresenter.onDestroy();
        }
        QvBaseApp.removeActivity(this);
        super.onDestroy();
    }
}
