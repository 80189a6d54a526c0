/*
 * Wraps a PTZ controller view that either comes from a ViewStub or is passed in directly, and
 * buffers settings until that view exists. Each setter ignores null, stores the value, and
 * forwards it to the view only when the view is present. When the stub inflates, the base class
 * calls onInflate to find the view and then initData, which replays every stored value onto it.
 * Calls made before inflation are therefore kept, while calls that act only on the view, such as
 * switchPtzMode or resetStatus, do nothing until it exists.
 */
package com.taltalia.eye.play.ui.view.viewstub;

import android.view.View;
import android.view.ViewStub;

import com.taltalia.eye.play.R;
import com.taltalia.eye.play.publico.widget.CircleWheelView;
import com.taltalia.eye.play.publico.widget.MyPtzControllerView;
import com.taltalia.eye.publico.base.BaseViewStubController;
import com.taltalia.eye.publico.entity.PTZPresetBean;

import java.util.List;

public class PreviewPtzController extends BaseViewStubController {

    /**
     * Null until the stub inflates when this controller is built from a ViewStub, which is why
     * every method checks it before use.
     */
    MyPtzControllerView mpcView;

    /**
     * These fields use boxed types so that null means never set; initData passes each one through,
     * and the setters skip any that are still null.
     */
    private Boolean ptzMode;
    private Boolean isShowLoading;
    private Boolean presetIsShow;
    private List<PTZPresetBean> presetDeleteBeanList;
    private List<PTZPresetBean> presetBeanList;
    private CircleWheelView.CircleClickListener circleClickListener;
    private MyPtzControllerView.OnItemClickListener ptzOnItemClickListener;
    private Boolean isShowVsuFunction;

    public PreviewPtzController(ViewStub viewStub) {
        super(viewStub);
    }

    /**
     * Used when the view already exists; no stub or inflate listener is registered, so nothing
     * here triggers onInflate or initData.
     */
    public PreviewPtzController(MyPtzControllerView mpcView) {
        this.mpcView = mpcView;
    }

    @Override
    public View getClickView(int id) {
        // Returning null means addClickId and setRootView attach no click listeners for this
        // controller.
        return null;
    }

    @Override
    public void initData() {
        // Replays the buffered state in this order, and any value that was never set is skipped by
        // its setter's null check.
        setCircleClickListener(circleClickListener);
        setPtzOnItemClickListener(ptzOnItemClickListener);
        setLoading(isShowLoading);
        setPresetBeanList(presetBeanList);
        setPresetDeleteBeanList(presetDeleteBeanList);
        setPresetIsShow(presetIsShow);
        setPtzMode(ptzMode);
        setShowVsuFunction(isShowVsuFunction);
    }

    @Override
    public void onInflate(View inflated) {
        // Runs before setRootView and initData in the base inflate listener, so mpcView is already
        // assigned when the stored values are replayed.
        mpcView = inflated.findViewById(R.id.mpc_view);
    }

    public void dataChange() {
        if (mpcView != null) {
            mpcView.dataChange();
        }
    }

    public void exitPresetMode() {
        if (mpcView == null) {
            return;
        }
        // Goes through the setter so the stored flag also becomes false, and a later initData does
        // not bring loading back.
        setLoading(false);
        mpcView.exitPresetMode();
    }

    public void resetStatus() {
        if (mpcView != null) {
            mpcView.resetStatus();
        }
    }

    public void setCircleClickListener(CircleWheelView.CircleClickListener circleClickListener) {
        // A null listener is ignored rather than clearing the current one, so this method cannot
        // remove a listener.
        if (circleClickListener == null) {
            return;
        }
        this.circleClickListener = circleClickListener;
        if (mpcView != null) {
            mpcView.setCircleClickListener(circleClickListener);
        }
    }

    public void setHaveMiddleBtn(boolean haveMiddleBtn) {
        // This value is not buffered: a call made before the view exists is dropped and is not
        // replayed by initData.
        if (mpcView == null) {
            return;
        }
        mpcView.setHaveMiddleBtn(haveMiddleBtn);
    }

    public void setLoading(Boolean isShowLoading) {
        if (isShowLoading == null) {
            return;
        }
        this.isShowLoading = isShowLoading;
        if (mpcView != null) {
            mpcView.setLoading(isShowLoading);
        }
    }

    public void setPresetBeanList(List<PTZPresetBean> presetBeanList) {
        if (presetBeanList == null) {
            return;
        }
        // The list reference itself is kept, so a replay shows whatever the list holds at that
        // time.
        this.presetBeanList = presetBeanList;
        if (mpcView != null) {
            mpcView.showPTZPresetGrid(presetBeanList);
        }
    }

    public void setPresetDeleteBeanList(List<PTZPresetBean> presetDeleteBeanList) {
        if (presetDeleteBeanList == null) {
            return;
        }
        this.presetDeleteBeanList = presetDeleteBeanList;
        if (mpcView != null) {
            mpcView.showPTZPresetDelete(presetDeleteBeanList);
        }
    }

    public void setPresetIsShow(Boolean presetIsShow) {
        if (presetIsShow == null) {
            return;
        }
        this.presetIsShow = presetIsShow;
        if (mpcView != null) {
            mpcView.setHavePreset(presetIsShow);
        }
    }

    public void setPtzMode(Boolean ptzMode) {
        if (ptzMode == null) {
            return;
        }
        this.ptzMode = ptzMode;
        if (mpcView != null) {
            mpcView.setPtzMode(ptzMode);
        }
    }

    public void setPtzOnItemClickListener(MyPtzControllerView.OnItemClickListener ptzOnItemClickListener) {
        if (ptzOnItemClickListener == null) {
            return;
        }
        this.ptzOnItemClickListener = ptzOnItemClickListener;
        if (mpcView != null) {
            mpcView.setOnItemClickListener(ptzOnItemClickListener);
        }
    }

    public void setShowVsuFunction(Boolean showVsuFunction) {
        if (showVsuFunction == null) {
            return;
        }
        isShowVsuFunction = showVsuFunction;
        if (mpcView != null) {
            mpcView.setShowVsuFunction(showVsuFunction);
        }
    }

    @Override
    public void setVisibility(int visibility) {
        if (mpcView == null) {
            return;
        }
        mpcView.setVisibility(visibility);
        if (visibility == View.VISIBLE) {
            mpcView.bringToFront();
        }
    }

    public void switchPtzMode() {
        if (mpcView == null) {
            return;
        }
        mpcView.switchPtzMode();
    }
}
