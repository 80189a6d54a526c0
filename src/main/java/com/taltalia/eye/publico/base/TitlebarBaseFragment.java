/*
 * Fragment base that finds a CommonTitleBar in the laid-out view and offers helpers to set the
 * title, background colour, left and right buttons and right-side text, and on each resume sets
 * the activity's orientation. onLayoutComplete must run first: most helpers return quietly while
 * the title bar is null, but getTitleName, setTitlebarBg and the setTitlebar overloads use it
 * without a check.
 */
package com.taltalia.eye.publico.base;

import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.viewbinding.ViewBinding;

import com.velvelix.mvpart.mvp.IPresenter;
import com.taltalia.core.R;
import com.taltalia.eye.publico.common.AppVariate;
import com.taltalia.qvlib.util.QvSystemUtil;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

public abstract class TitlebarBaseFragment<VB extends ViewBinding, T extends IPresenter> extends BaseFragment<VB, T>{
    /**
     * Null until onLayoutComplete finds the view with id publico_titlebar.
     */
    public CommonTitleBar mTitlebar;

    /**
     * Returns the centre text with surrounding whitespace trimmed.
     */
    public String getTitleName() {
        return mTitlebar.getCenterTextView().getText().toString().trim();
    }

    /**
     * A null or empty title leaves the current text and visibility unchanged.
     */
    public void setTitleName(String titleName){
        if (!TextUtils.isEmpty(titleName)) {
            TextView tvTitle = mTitlebar.getCenterTextView();
            tvTitle.setVisibility(View.VISIBLE);
            tvTitle.setText(titleName);
        }
    }

    public CommonTitleBar getTitlebar() {
        return mTitlebar;
    }

    @Override
    public void onLayoutComplete(View view) {
        super.onLayoutComplete(view);

        mTitlebar = view.findViewById(R.id.publico_titlebar);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Pad mode leaves orientation alone; otherwise the preview or playback module lets the
        // system choose and every other screen is locked to portrait.
        if (getActivity() != null && !AppVariate.isPadMode) {
            if (AppVariate.isInPreviewOrPlaybackModule)
                getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
            else
                getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    /**
     * Does nothing before the title bar is found or when it has no left button.
     */
    public void setLeftImageButtonVisible(boolean bVisible) {
        if (mTitlebar == null) {
            return;
        }
        ImageButton imageButton = mTitlebar.getLeftImageButton();
        if (imageButton == null) {
            return;
        }
        imageButton.setVisibility(bVisible ? View.VISIBLE : View.GONE);
    }

    public void setRightImageButtonVisible(boolean bVisible) {
        if (mTitlebar == null) {
            return;
        }
        ImageButton imageButton = mTitlebar.getRightImageButton();
        if (imageButton == null) {
            return;
        }
        imageButton.setVisibility(bVisible ? View.VISIBLE : View.GONE);
    }

    /**
     * Uses the centre title's current colour so the right text matches the title.
     */
    public void setTitlebarRightTv(String str, View.OnClickListener onClickListener) {
        if (mTitlebar == null) {
            return;
        }
        @ColorInt
        int color = mTitlebar.getCenterTextView().getCurrentTextColor();
        setTitlebarRightTv(str, color, onClickListener);
    }

    public void setTitlebarRightTv(String str, @ColorInt int color, View.OnClickListener onClickListener) {
        if (mTitlebar == null) {
            return;
        }
        TextView textView = mTitlebar.getRightTextView();
        if (textView == null) {
            return;
        }
        textView.setText(str);
        textView.setTextColor(color);
        textView.setOnClickListener(onClickListener);
    }

    /**
     * Sets the button's own click listener, unlike the back-button setup in setTitlebar, which
     * uses the title bar listener.
     */
    public void setTitlebarLeftBtn(@DrawableRes int drawbleId, View.OnClickListener onClickListener) {
        if (mTitlebar == null) {
            return;
        }
        ImageButton imageButton = mTitlebar.getLeftImageButton();
        if (imageButton == null) {
            return;
        }
        imageButton.setImageResource(drawbleId);
        imageButton.setOnClickListener(onClickListener);
    }

    public void setTitlebarRightBtn(@DrawableRes int drawbleId, View.OnClickListener onClickListener) {
        if (mTitlebar == null) {
            return;
        }
        ImageButton imageButton = mTitlebar.getRightImageButton();
        if (imageButton == null) {
            return;
        }
        imageButton.setImageResource(drawbleId);
        imageButton.setOnClickListener(onClickListener);
    }

    /**
     * Changes only the image; any listener already set is kept.
     */
    public void setTitlebarRightBtnDrawable(@DrawableRes int id) {
        if (mTitlebar == null) {
            return;
        }
        ImageView imageButton = mTitlebar.getRightImageButton();
        if (imageButton == null) {
            return;
        }
        imageButton.setImageResource(id);
    }


    /**
     * The resource is resolved to a colour for the bar and status bar; a light colour gets the
     * fixed "#333333" title text and mode 0, any other gets white text and mode 1.
     */
    public void setTitlebarBg(@ColorRes int id) {
        int color = getResources().getColor(id);
        mTitlebar.setBackgroundColor(color);
        mTitlebar.setStatusBarColor(color);
        TextView tv = mTitlebar.getCenterTextView();
        if (QvSystemUtil.isLightColor(getResources().getColor(id))) {
            tv.setTextColor(Color.parseColor("#333333"));
            mTitlebar.changeStatusBarMode(0);
        } else {
            tv.setTextColor(Color.WHITE);
            mTitlebar.changeStatusBarMode(1);
        }
    }

    /**
     * Uses the default title bar colour and shows the back button.
     */
    protected void setTitlebar(String titleName) {
        setTitlebar(titleName, R.color.public_titlebar_bg, true);
    }

    protected void setTitlebar(String titleName, boolean bShowLeftBtn) {
        setTitlebar(titleName, R.color.public_titlebar_bg, bShowLeftBtn);
    }

    protected void setTitlebar(String titleName, @ColorRes int colorId) {
        setTitlebar(titleName, colorId, true);
    }

    /**
     * Shown: the left button gets the back selector and the title bar listener calls onBackPressed
     * for action 2 while the fragment is attached; hidden: the button is gone and no listener is
     * set.
     */
    protected void setTitlebar(String titleName, @ColorRes int colorId, boolean bShowLeftBtn) {
        setTitleName(titleName);
        setTitlebarBg(colorId);

        ImageButton imageButton = mTitlebar.getLeftImageButton();
        if (bShowLeftBtn) {
            imageButton.setVisibility(View.VISIBLE);
            imageButton.setImageResource(R.drawable.publico_selector_btn_back);
            mTitlebar.setListener(new CommonTitleBar.OnTitleBarListener() {
                @Override
                public void onClicked(View v, int action, String extra) {
                    // action 2: left button clicked
                    if (action == 2 && null != getActivity()) {
                        getActivity().onBackPressed();
                    }
                }
            });
        } else {
            imageButton.setVisibility(View.GONE);
        }
    }

    /**
     * Uses the default title bar colour with a custom left button.
     */
    protected void setTitlebar(String titleName, @DrawableRes int drawbleId, View.OnClickListener onClickListener) {
        setTitlebar(titleName, R.color.public_titlebar_bg, drawbleId, onClickListener);
    }

    /**
     * The left button gets the given image and listener directly, and its visibility is left as it
     * is.
     */
    protected void setTitlebar(String titleName, @ColorRes int colorId, @DrawableRes int drawbleId, View.OnClickListener onClickListener) {
        setTitleName(titleName);
        setTitlebarBg(colorId);

        ImageButton imageButton = mTitlebar.getLeftImageButton();
        imageButton.setImageResource(drawbleId);
        imageButton.setOnClickListener(onClickListener);
    }
}
