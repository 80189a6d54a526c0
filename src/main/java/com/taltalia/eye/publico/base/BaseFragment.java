/*
 * Base fragment that builds its view from a view binding and adds shared helpers. onCreateView
 * gets the binding from the subclass, stores its root in the parent's rootView field and runs
 * router injection, then hands off to the parent; getLayoutId returns 0 because no layout id is
 * used. The binding lives from onCreateView until onDestroyView clears it, so code that may run
 * after the view is gone should call checkBindingFail first.
 */
package com.taltalia.eye.publico.base;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.velvelix.mvpart.base.QvFragment;
import com.velvelix.mvpart.mvp.IPresenter;
import com.taltalia.common.helper.RouterCenter;
import com.taltalia.eye.publico.util.SystemUtil;
import com.taltalia.eye.sdk.qv.util.QvSdkErrorUtil;
import com.taltalia.qvlib.util.LogUtil;
import com.taltalia.qvlib.util.QvToastUtil;

/**
 * 对Fragment的抽象
 */
public abstract class BaseFragment<T extends ViewBinding, P extends IPresenter>
        extends QvFragment<P> {
    @Nullable
    protected T binding;

    @Override
    public boolean useButterKnife() {
        return false;
    }

    protected abstract T getViewBinding(@NonNull LayoutInflater inflater, @NonNull ViewGroup container);

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // getViewBinding must not return null, because the next line calls getRoot on the result.
        binding = getViewBinding(inflater, container);
        rootView = binding.getRoot();
        RouterCenter.INSTANCE.inject(this);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public int getLayoutId() {
        return 0;
    }

    public void toast(String message) {
        QvToastUtil.showS(message);
    }

    public void toast(int message) {
        QvToastUtil.showS(message);
    }

    @Override
    public void showError(int status, String result) {
        QvToastUtil.showS(result + "\n" + QvSdkErrorUtil.getSdkResult(status));
    }

    @Override
    public void showResult(int status) {
        showMessage(QvSdkErrorUtil.getSdkResult(status));
    }

    protected LayoutInflater getInflater() {
        // Returns null when the fragment is not attached to a context.
        return getContext() == null ? null : (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public boolean isEmpty(Object obj) {
        return isEmpty(getText(obj));
    }

    public String getText(Object obj) {
        // Any object that is not a TextView yields an empty string after an error is logged, so
        // isEmpty reports it as empty.
        if (obj instanceof TextView) {
            return ((TextView) obj).getText().toString();
        }

        LogUtil.e("类型转换异常");
        return "";
    }

    public boolean isEmpty(String str) {
        return TextUtils.isEmpty(str);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // 禁止系统深色模式强制修改 APP 颜色
        SystemUtil.setForceDarkNotAllowed(view);
    }

    protected void hideSoftInput() {
        // Without an attached activity there is no window to hide the keyboard from, so the method
        // does nothing.
        if (getActivity() == null)
            return;
        InputMethodManager inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Uses the token of the activity's decor view, so the keyboard is hidden no matter which
        // view has focus.
        if (inputMethodManager != null)
            inputMethodManager.hideSoftInputFromWindow(getActivity().getWindow().getDecorView().getWindowToken(), 0);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the binding so it holds no views once they are destroyed; binding stays null
        // until onCreateView runs again.
        binding = null;
    }

    public boolean checkBindingFail() {
        // True means the view has not been created yet or has already been destroyed; the failure
        // is only logged.
        boolean result = binding == null;
        if (result) {
            LogUtil.i("check view binding fail");
        }
        return result;
    }
}
