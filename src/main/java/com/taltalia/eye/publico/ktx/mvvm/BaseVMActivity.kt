/*
 * Builds on KtxBaseVMActivity for activities bound through ViewBinding, adding a shared title bar,
 * a loading dialog and click helpers. The title bar is looked up lazily in the bound root by its
 * publico_titlebar id, so every layout whose activity calls a title bar helper must contain it.
 * The setTitlebar overloads all lead into two full forms, which set the title, paint the
 * background and set up the left button. setTitlebarBg then picks the text colour and status bar
 * mode from how light the background is. showOrHideLoading builds one spinner dialog the first
 * time it is needed and reuses it after that.
 */
package com.taltalia.eye.publico.ktx.mvvm

import android.app.ProgressDialog
import android.graphics.Color
import android.text.TextUtils
import android.view.View
import android.widget.ImageView

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.viewbinding.ViewBinding

import com.taltalia.common.helper.RouterCenter
import com.taltalia.core.R
import com.taltalia.eye.publico.common.AppConfig
import com.taltalia.eye.publico.util.SnackBarUtil
import com.taltalia.eye.sdk.qv.util.QvSdkErrorUtil
import com.taltalia.qvlib.util.ClickFilter
import com.taltalia.qvlib.util.QvSystemUtil
import com.taltalia.qvmvvm.core.base.activity.KtxBaseVMActivity
import com.wuhenzhizao.titlebar.widget.CommonTitleBar

abstract class BaseVMActivity<T : ViewBinding> : KtxBaseVMActivity<T>() {

    /**
     * Stays null until loading is first shown; after initProgressDialog creates it, the same
     * instance is reused.
     */
    protected var mProgressDialog: ProgressDialog? = null

    protected val mTitleBar: CommonTitleBar by lazy {
        // Found on first access from binding.root; the !! throws when the layout has no
        // publico_titlebar, so only touch it once the binding exists.
        binding.root.findViewById<CommonTitleBar>(R.id.publico_titlebar)!!
    }

    protected open fun backToMain() {
        // Opens the main activity path through RouterCenter, then finishes this activity so it
        // leaves the back stack; setRightBackBtn uses this as its click action.
        RouterCenter.navigationActivity(this, "/main/MainActivity")
        finish()
    }

    @ColorRes
    override fun getStatusBarColor(): Int  {
        return R.color.colorPrimary
    }

    /**
     * 获取标题栏标题名称
     * @return 标题栏titleName
     */
    open fun getTitleName(): String {
        // Reads back the centre text the bar currently shows, trimmed, which is the layout's own
        // text if setTitleName was never called.
        return mTitleBar.centerTextView.text.toString().trim()
    }

    protected open fun initActivityOrientation() {
        // Runs from onPreStart, before the superclass step; overrides can set a different
        // orientation.
        AppConfig.configDefaultActivityOrientation(this)
    }

    protected open fun initProgressDialog() {
        // Only the first call builds the dialog, so its style and touch-outside setting are
        // applied once.
        if (mProgressDialog == null) {
            mProgressDialog = ProgressDialog(mContext, R.style.CustomDialog).apply {
                setCanceledOnTouchOutside(false)
                setProgressStyle(ProgressDialog.STYLE_SPINNER)
            }
        }
    }

    override fun onPreStart(): Boolean {
        // The orientation is set before super.onPreStart runs, and the base result is returned
        // unchanged.
        initActivityOrientation()
        return super.onPreStart()
    }

    /**
     * 设置多个视图的click事件
     * @param views 视图列表
     * @param filterClicks 是否处理快速多次点击
     * @param listener 视图点击事件
     */
    fun setClickEvent(
        vararg views: View,
        filterClicks: Boolean = true,
        listener: (View) -> Unit
    ) {
        // Each view gets its own listener, but all of them share the same filter flag and
        // callback.
        views.forEach {
            it.setOnClickListener { v ->
                if (filterClicks) {
                    // When filtering is on, ClickFilter.filter is checked with the clicked view's
                    // id, and a true result drops the click before listener runs.
                    if (ClickFilter.filter(v.id)) {
                        return@setOnClickListener
                    }
                }
                listener(it)
            }
        }
    }

    /**
     * 设置标题栏左边按钮的显示状态
     * @param visible 是否显示该按钮
     */
    fun setLeftImageButtonVisible(visible: Boolean) {
        mTitleBar.leftImageButton?.visibility = if (visible) View.VISIBLE else View.GONE
    }

    open fun setRightBackBtn() {
        // Swaps the right icon to the cancel selector and makes a tap leave for the main screen
        // through backToMain.
        setRightBtn(R.drawable.publico_selector_btn_cancel) {
            backToMain()
        }
    }

    /**
     * 设置标题栏右边按钮的图标和点击事件
     * @param drawableRes 右边按钮的图标资源id
     * @param listener 图标点击事件
     */
    open fun setRightBtn(
        @DrawableRes drawableRes: Int,
        listener: View.OnClickListener
    ) {
        // Does nothing when the title bar has no right button.
        mTitleBar.rightImageButton?.let {
            it.setImageResource(drawableRes)
            it.setOnClickListener(listener)
        }
    }

    /**
     * 设置标题栏右边按钮的显示状态
     * @param visible 是否显示该按钮
     */
    fun setRightImageButtonVisible(visible: Boolean) {
        mTitleBar.rightImageButton?.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /**
     * 设置标题栏标题名称
     * @param name 标题名称
     */
    open fun setTitleName(name: String?) {
        // Null or empty names are ignored, so the previous title and its visibility stay as they
        // were.
        if (!TextUtils.isEmpty(name)) {
            with(mTitleBar.centerTextView) {
                visibility = View.VISIBLE
                text = name
            }
        }
    }

    /**
     * 设置标题栏标题颜色
     * @param colorRes 颜色资源id
     */
    open fun setTitleNameColor(@ColorRes colorRes: Int) {
        mTitleBar.centerTextView.setTextColor(resources.getColor(colorRes))
    }

    /**
     * 设置标题栏内容
     * @param title 标题名称
     */
    protected open fun setTitlebar(title: String?) {
        setTitlebar(title, R.color.public_titlebar_bg, true)
    }

    /**
     * 设置标题栏背景色
     * @param colorRes 标题背景颜色的资源id
     */
    fun setTitlebarBg(@ColorRes colorRes: Int) {
        // The same colour goes to both the bar and its status bar area so they look like one
        // strip.
        val tbColor = resources.getColor(colorRes)
        mTitleBar.setBackgroundColor(tbColor)
        mTitleBar.setStatusBarColor(tbColor)

        val titleTv = mTitleBar.centerTextView
        // A light background gets dark grey text and status bar mode 0; any other background gets
        // white text and mode 1.
        if (QvSystemUtil.isLightColor(resources.getColor(colorRes))) {
            titleTv.setTextColor(Color.parseColor("#333333"))
            mTitleBar.changeStatusBarMode(0)
        } else {
            titleTv.setTextColor(Color.WHITE)
            mTitleBar.changeStatusBarMode(1)
        }
    }

    /**
     * 设置标题栏左边按钮的图标和点击事件
     * @param drawableRes 左边按钮的图标资源id
     * @param listener 图标点击事件
     */
    fun setTitlebarLeftBtn(
        @DrawableRes drawableRes: Int,
        listener: View.OnClickListener
    ) {
        mTitleBar?.let{
            // Skips quietly when the title bar has no left button.
            mTitleBar.leftImageButton?.let {
                it.setImageResource(drawableRes)
                it.setOnClickListener(listener)
            }
        }
    }

    /**
     * 设置标题栏为全透明
     * @param showBack 是否显示返回键
     */
    protected open fun setTransparentTitleBar(showBack: Boolean) {
        // The empty title leaves any existing title in place, because setTitleName ignores empty
        // names.
        setTitlebar("", R.color.transparent, showBack)
    }

    override fun showOrHideLoading(show: Boolean) {
        if (show) {
            // Repeat calls with the same flag do nothing more, because of the isShowing checks on
            // both branches.
            initProgressDialog()
            mProgressDialog?.let {
                if (!it.isShowing) {
                    // If the dialog is cancelled, the activity finishes as well.
                    it.setOnCancelListener { finish() }
                    it.show()
                    // Set after show() because the dialog builds its own spinner layout when it is
                    // first shown, and that layout would replace one set earlier.
                    it.setContentView(R.layout.publico_custom_progress_dlg)
                }
            }
        } else {
            mProgressDialog?.let {
                if (it.isShowing) {
                    it.dismiss()
                }
            }
        }
    }

    override fun showResult(code: Int) {
        // Turns the SDK result code into a message with QvSdkErrorUtil and passes it to the base
        // showMessage.
        showMessage(QvSdkErrorUtil.getSdkResult(code))
    }

    fun showSnackBar(@StringRes messageRes: Int) {
        // Anchored to the title bar view, so this also needs the bar in the layout.
        SnackBarUtil.Show(mTitleBar, getString(messageRes))
    }

    protected open fun setTitlebar(title: String?, @ColorRes colorRes: Int) {
        setTitlebar(title, colorRes, true)
    }

    protected open fun setTitlebar(title: String?, showBack: Boolean) {
        setTitlebar(title, R.color.public_titlebar_bg, showBack)
    }

    protected open fun setTitlebar(title: String?, @ColorRes colorRes: Int, showBack: Boolean) {
        setTitleName(title)
        setTitlebarBg(colorRes)
        if (showBack) {
            // The black back icon is used only when AppConfig.IS_WHITE_BG is set and the bar is
            // transparent; every other case uses the default back icon.
            mTitleBar.leftImageButton.setImageResource(
                if (AppConfig.IS_WHITE_BG && colorRes == R.color.transparent) R.drawable.publico_selector_btn_back_black else R.drawable.publico_selector_btn_back
            )
            // Only action code 2 from the title bar listener finishes the activity; all other
            // actions are ignored.
            mTitleBar.setListener { _, action, _ ->
                if (action == 2) finish()
            }
        } else {
            // INVISIBLE keeps the button's space, so the title does not shift.
            mTitleBar.leftImageButton.visibility = View.INVISIBLE
        }
    }

    protected open fun setTitlebar(title: String?, @DrawableRes drawableRes: Int, listener: View.OnClickListener) {
        setTitlebar(title, R.color.public_titlebar_bg, drawableRes, listener)
    }

    protected open fun setTitlebar(title: String?, @ColorRes colorRes: Int,
                              @DrawableRes drawableRes: Int, listener: View.OnClickListener) {
        setTitleName(title)
        setTitlebarBg(colorRes)
        // Unlike the showBack form, the caller's icon and listener go directly on the left button,
        // and the bar's own listener is left unchanged.
        mTitleBar.leftImageButton.run {
            setImageResource(drawableRes)
            setOnClickListener(listener)
        }
    }

    /**
     * 设置标题栏右边按钮的图标
     * @param resId 右边按钮显示的图标资源id
     */
    open fun setRightBtn(@DrawableRes resId: Int) {
        // Returns without doing anything when there is no right button; only the icon changes, so
        // any earlier listener stays.
        val imageButton: ImageView = mTitleBar.rightImageButton ?: return
        imageButton.setImageResource(resId)
    }

    fun showSnackBar(message: String?) {
        SnackBarUtil.Show(mTitleBar, message)
    }
}
