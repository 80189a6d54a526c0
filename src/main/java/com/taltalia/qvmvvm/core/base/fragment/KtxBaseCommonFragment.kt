/*
 * Base fragment that shows KtxBaseView's loading state as one spinner ProgressDialog. The dialog
 * is created on first show, reused afterwards and hidden when the view is destroyed. Refresh
 * display does nothing here, so subclasses can override it.
 */
package com.taltalia.qvmvvm.core.base.fragment

import android.app.ProgressDialog

import androidx.fragment.app.Fragment

import com.taltalia.qvmvvm.core.base.KtxBaseView

/*** 注意空安全 */
abstract class KtxBaseCommonFragment : Fragment(), KtxBaseView {

    private var progressDialog: ProgressDialog? = null

    override fun showOrHideLoading(show: Boolean) {
        if (show) {
            // Without an attached activity there is nothing to show a dialog on, so showing does
            // nothing.
            val ctx = activity ?: return
            val dialog = progressDialog ?: ProgressDialog(ctx).apply {
                // Touches outside do not dismiss the spinner.
                setCanceledOnTouchOutside(false)
                setProgressStyle(ProgressDialog.STYLE_SPINNER)
                progressDialog = this
            }
            dialog.show()
        } else {
            progressDialog?.let { if (it.isShowing) it.dismiss() }
        }
    }

    override fun onShowRefresh(show: Boolean) {}

    override fun onDestroyView() {
        // Dismissing first keeps the dialog from staying on screen after the fragment's view is
        // gone.
        showOrHideLoading(false)
        super.onDestroyView()
    }
}
