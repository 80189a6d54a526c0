/*
 * Holds a PTZ button whose clicks go to the preview presenter of an attached fragment, and builds
 * a SimpleOperationListener that updates that button's enabled state and icon. When inflation
 * finishes it finds the button and then creates the listener, so getOperationListener returns null
 * before that. attachFragment must be called before clicks or getPlayWindow, because both use the
 * fragment.
 */
package com.taltalia.eye.play.publico.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.velvelix.mvpart.base.QvFragment;
import com.taltalia.eye.play.R;
import com.taltalia.eye.play.entity.PlayWindow;
import com.taltalia.eye.play.helper.PlayWindowHelper;
import com.taltalia.eye.play.listener.impl.SimpleOperationListener;
import com.taltalia.eye.play.ui.presenter.PreviewPresenterQv;
import com.taltalia.eye.play.ui.view.fragment.PreviewFragmentQv;
import com.taltalia.eye.publico.common.AppConfig;
import com.taltalia.qvlib.util.ClickFilter;

public class WindowMenuLayout extends LinearLayout implements OnClickListener {

    private ImageView ivPtz;
    private SimpleOperationListener operationListener;
    private PreviewFragmentQv parent;

    public WindowMenuLayout(Context context) {
        super(context);
    }

    public WindowMenuLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public WindowMenuLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Returns null while no fragment is attached; otherwise it casts the fragment's presenter.
     */
    private PreviewPresenterQv getParentP() {
        QvFragment fragment = parent;
        return fragment == null ? null : (PreviewPresenterQv) fragment.getP();
    }

    private void initView() {
        ivPtz = findViewById(R.id.preview_iv_ptz);
        // The button is hidden when AppConfig.IS_MOVE_PTZ_BTN_TO_BOTTOM is set.
        ivPtz.setVisibility(AppConfig.IS_MOVE_PTZ_BTN_TO_BOTTOM ? GONE : VISIBLE);
    }

    private void setListener() {
        ivPtz.setOnClickListener(this);
        operationListener = new SimpleOperationListener(){
            @Override
            public void enablePtz(boolean enable) {
                ivPtz.setEnabled(enable);
            }
            @Override
            public void operateCloudMode(boolean enable) {
                // True selects live_btn_zoom_pre and false selects the cloud selector drawable.
                ivPtz.setImageResource(enable ? R.drawable.live_btn_zoom_pre : R.drawable.play_selector_bottom_cloud);
            }
        };
    }

    public void attachFragment(PreviewFragmentQv fragment) {
        parent = fragment;
    }

    public SimpleOperationListener getOperationListener() {
        return operationListener;
    }

    /**
     * Needs an attached fragment, since the presenter result is used without a null check.
     */
    public PlayWindow getPlayWindow() {
        return getParentP().getPlayWindow();
    }

    public boolean isDigitalZoomMode() {
        return PlayWindowHelper.isDigitalZoomMode(getPlayWindow());
    }

    public boolean isPtzMode() {
        return PlayWindowHelper.isPtzMode(getPlayWindow());
    }

    @Override
    public void onClick(View v) {
        // Runs before the click filter, so it is called even for clicks the filter drops.
        parent.refreshDelay();
        // A true result from ClickFilter for this view id drops the click.
        if (ClickFilter.filter(v.getId())){
            return;
        }

        int id = v.getId();
        if (id == R.id.preview_iv_ptz && getParentP() != null) {
            getParentP().ptzModeSwitch();
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // initView must come first because setListener uses ivPtz.
        initView();
        setListener();
    }
}
