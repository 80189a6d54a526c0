/*
 * Fragment counterpart of QvActivity, with the same presenter, dialog, toast and fragment helpers
 * tied to the fragment lifecycle. The presenter and the EventBus registration live from onCreate
 * to onDestroy. rootView lives only from onCreateView to onDestroyView. So when a fragment's view
 * is rebuilt, as on return from the back stack, the presenter's onStart and initView run again
 * against the same presenter. Back presses are answered through QvHandleBackUtil's interface.
 */
package com.velvelix.mvpart.base

import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import com.taltalia.qvlib.util.QvHandleBackUtil

import com.taltalia.qvlib.util.QvToastUtil
import com.velvelix.mvpart.mvp.IPresenter
import com.velvelix.mvpart.mvp.IView

import org.greenrobot.eventbus.EventBus

/**
 * MVP fragment: the presenter is made in onCreate; onCreateView inflates getLayoutId() unless the
 * subclass already set rootView (layout id 0); onViewCreated starts the presenter, then initView,
 * setListener and processLogic.
 */
abstract class QvFragment<P : IPresenter> : Fragment(), IView, QvHandleBackUtil.HandleBackInterface {
    @JvmField
    protected val TAG: String = javaClass.simpleName
    @JvmField
    protected var rootView: View? = null
    /**
     * lateinit, so reading it before onAttach throws. startActivity and startActivityForResult
     * build their intents from it.
     */
    protected lateinit var mContext: Context
    protected var mPresenter: P? = null
    /**
     * Created on the first showLoading and kept, even across view recreation, until the fragment
     * is destroyed.
     */
    private var loadingDialog: ProgressDialog? = null

    abstract fun createPresenter(): P

    abstract fun getLayoutId(): Int

    abstract fun initView(savedInstanceState: Bundle?)

    open fun useButterKnife(): Boolean = false

    open fun useEventBus(): Boolean = false

    open fun setListener() {}

    open fun processLogic() {}

    open fun onLayoutComplete(view: View) {}

    /**
     * Throws NullPointerException when no presenter is set, such as before onCreate.
     */
    fun getP(): P = mPresenter!!

    /** Back is not handled here; a fragment that handles it overrides this. */
    override fun onBackPressed(): Boolean = false

    protected fun showFragment(containerId: Int, fragment: Fragment?) {
        if (fragment == null) return
        if (fragment.isAdded) {
            childFragmentManager.beginTransaction().show(fragment).commitAllowingStateLoss()
        } else {
            childFragmentManager.beginTransaction()
                .add(containerId, fragment, fragment.javaClass.simpleName).commitAllowingStateLoss()
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mContext = context
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (mPresenter == null) mPresenter = createPresenter()
        // Unlike QvActivity, no flag is kept. onDestroy unregisters whenever the bus holds this
        // fragment, whoever registered it.
        if (useEventBus() && !EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // A subclass may set rootView itself before this runs. Inflation passes the container with
        // attachToRoot false, so layout params fit the container while the FragmentManager does
        // the attaching.
        if (rootView == null && getLayoutId() != 0) {
            rootView = inflater.inflate(getLayoutId(), container, false)
        }
        // Called on every view creation, including a rootView the subclass supplied.
        rootView?.let { onLayoutComplete(it) }
        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mPresenter?.onStart()
        initView(savedInstanceState)
        setListener()
        processLogic()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so the next onCreateView inflates a new view instead of returning the old one.
        rootView = null
    }

    override fun onDestroy() {
        hideLoading()
        if (EventBus.getDefault().isRegistered(this)) EventBus.getDefault().unregister(this)
        mPresenter?.onDestroy()
        super.onDestroy()
    }

    /** Starts clazz; bundle fills the intent first. */
    @JvmOverloads
    fun startActivity(clazz: Class<*>, bundle: Intent.() -> Unit = {}) {
        startActivity(Intent(mContext, clazz).apply(bundle))
    }

    @JvmOverloads
    fun startActivityForResult(clazz: Class<*>, requestCode: Int, block: (Intent) -> Unit = {}) {
        val intent = Intent(mContext, clazz)
        block(intent)
        startActivityForResult(intent, requestCode)
    }

    override fun showLoading() = showLoading(false)

    override fun showLoading(cancelable: Boolean) {
        // Without a host activity there is no dialog, and the call returns quietly.
        val ctx = activity ?: return
        // The apply block stores the new dialog in loadingDialog, so later calls reuse it.
        val dialog = loadingDialog ?: ProgressDialog(ctx).apply {
            setProgressStyle(ProgressDialog.STYLE_SPINNER)
            setCanceledOnTouchOutside(false)
            loadingDialog = this
        }
        dialog.setCancelable(cancelable)
        if (!dialog.isShowing) dialog.show()
    }

    override fun hideLoading() {
        loadingDialog?.let { if (it.isShowing) it.dismiss() }
    }

    override fun showMessage(message: String?) {
        QvToastUtil.showS(message)
    }

    override fun showMessage(messageId: Int) {
        QvToastUtil.showS(messageId)
    }

    override fun showError(status: Int, result: String?) {
        // status is ignored. The resultId overload resolves the text and comes through here.
        showMessage(result)
    }

    override fun showError(status: Int, resultId: Int) {
        showError(status, getString(resultId))
    }

    override fun showResult(status: Int) {}
}
