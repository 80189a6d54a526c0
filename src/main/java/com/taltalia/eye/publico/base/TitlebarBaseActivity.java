package com.taltalia.eye.publico.base;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.viewbinding.ViewBinding;

import com.taltalia.core.R;
import com.taltalia.eye.publico.common.AppConfig;
import com.taltalia.qvlib.util.QvSystemUtil;
import com.velvelix.mvpart.mvp.IPresenter;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

/**
 * Activity whose layout carries a title bar with id publico_titlebar; mTitlebar is found once the
 * layout is set (before initView), so the setters below may be used from initView on.
 */
public abstract class TitlebarBaseActivity<VB extends ViewBinding, P extends IPresenter> extends BaseActivity<VB, P> {
    public CommonTitleBar mTitlebar;

    @Override
    public void onLayoutComplete(View view) {
        super.onLayoutComplete(view);
        mTitlebar = view.findViewById(R.id.publico_titlebar);
    }

    /** The title shown, without surrounding whitespace. */
    public String getTitleName() {
        return mTitlebar.getCenterTextView().getText().toString().trim();
    }

    /** A null or empty title leaves the current text as it is. */
    public void setTitleName(String titleName) {
        if (!TextUtils.isEmpty(titleName)) {
            TextView tvTitle = mTitlebar.getCenterTextView();
            tvTitle.setVisibility(View.VISIBLE);
            tvTitle.setText(titleName);
        }
    }

    /** Light backgrounds get dark title text and status-bar mode 0, dark ones white text and mode 1. */
    public void setTitlebarBg(@ColorRes int id) {
        int color = getResources().getColor(id);
        mTitlebar.setBackgroundColor(color);
        mTitlebar.setStatusBarColor(color);
        if (QvSystemUtil.isLightColor(color)) {
            mTitlebar.getCenterTextView().setTextColor(Color.parseColor("#333333"));
            mTitlebar.changeStatusBarMode(0);
        } else {
            mTitlebar.getCenterTextView().setTextColor(Color.WHITE);
            mTitlebar.changeStatusBarMode(1);
        }
    }

    protected void setTitlebar(String titleName) {
        setTitlebar(titleName, R.color.public_titlebar_bg, true);
    }

    /** With showBack the left button goes back (title-bar action 2); else it is hidden, keeping its space. */
    protected void setTitlebar(String titleName, @ColorRes int colorId, boolean showBack) {
        setTitleName(titleName);
        setTitlebarBg(colorId);
        ImageButton imageButton = mTitlebar.getLeftImageButton();
        if (showBack) {
            imageButton.setVisibility(View.VISIBLE);
            imageButton.setImageResource(AppConfig.IS_WHITE_BG && colorId == R.color.transparent
                    ? R.drawable.publico_selector_btn_back_black : R.drawable.publico_selector_btn_back);
            mTitlebar.setListener((v, action, extra) -> {
                if (action == 2) {
                    onBackPressed();
                }
            });
        } else {
            imageButton.setVisibility(View.INVISIBLE);
        }
    }

    /** The left button shows drawbleId and runs onClickListener. */
    protected void setTitlebar(String titleName, @DrawableRes int drawbleId, View.OnClickListener onClickListener) {
        setTitleName(titleName);
        setTitlebarBg(R.color.public_titlebar_bg);
        ImageButton imageButton = mTitlebar.getLeftImageButton();
        imageButton.setImageResource(drawbleId);
        imageButton.setOnClickListener(onClickListener);
    }

    protected void setTransparentTitleBar() {
        setTransparentTitleBar(true);
    }

    /** A see-through title bar; the empty title keeps any text already set. */
    protected void setTransparentTitleBar(boolean showBack) {
        setTitlebar("", R.color.transparent, showBack);
    }

    public void setTitlebarRightBtn(@DrawableRes int drawbleId, View.OnClickListener onClickListener) {
        if (mTitlebar == null || mTitlebar.getRightImageButton() == null) {
            return;
        }
        ImageButton imageButton = mTitlebar.getRightImageButton();
        imageButton.setImageResource(drawbleId);
        imageButton.setOnClickListener(onClickListener);
    }

    /** Changes only the image, keeping the click listener. */
    public void setRightBtn(@DrawableRes int drawbleId, View.OnClickListener onClickListener) {
        setTitlebarRightBtn(drawbleId, onClickListener);
    }

    public void setTitlebarRightBtnDrawable(@DrawableRes int id) {
        if (mTitlebar == null || mTitlebar.getRightImageButton() == null) {
            return;
        }
        mTitlebar.getRightImageButton().setImageResource(id);
    }

    /** The right button becomes a cancel icon that returns to the main screen. */
    protected void setRightBackBtn() {
        setTitlebarRightBtn(R.drawable.publico_selector_btn_cancel, v -> backToMain());
    }
}
