package com.taltalia.eye.publico.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import com.taltalia.eye.publico.util.AnimationUtil;

import razerdp.basepopup.BasePopupWindow;

/**
 * Full-width popup that slides up from the bottom. Subclasses give their content in
 * onCreateContentView() (usually through createPopupById), which runs in this constructor, the
 * way BasePopup 2.x built its content; BasePopup 3.x takes it through setContentView.
 */
public abstract class BaseBottomPopupWindow extends BasePopupWindow {

    public BaseBottomPopupWindow(Context context) {
        super(context);
        setContentView(onCreateContentView());
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setPopupGravity(Gravity.BOTTOM);
        setShowAnimation(AnimationUtil.In.INSTANCE.TranslateFromBottom(300));
        setDismissAnimation(AnimationUtil.Out.INSTANCE.TranslateFromBottom(300));
    }

    public abstract View onCreateContentView();

    public void show() {
        showPopupWindow();
    }
}
