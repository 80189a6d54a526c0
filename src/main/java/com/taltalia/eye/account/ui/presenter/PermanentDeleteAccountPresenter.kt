/*
 * Drives permanent account deletion. It asks the model to send a verification code, then
 * unregisters with the code the user enters. Each listener's result code becomes either a view
 * update or a short toast.
 */
package com.taltalia.eye.account.ui.presenter

import com.velvelix.mvpart.mvp.BasePresenter
import com.taltalia.eye.account.R
import com.taltalia.eye.account.ui.contract.PermanentDeleteAccountContract
import com.taltalia.eye.publico.util.ToastUtils

class PermanentDeleteAccountPresenter(model: PermanentDeleteAccountContract.Model,
                                      view: PermanentDeleteAccountContract.View) :
    BasePresenter<PermanentDeleteAccountContract.Model, PermanentDeleteAccountContract.View>(model, view),
    PermanentDeleteAccountContract.Presenter {
    override fun requestSendVerifyCode(isResend: Boolean) {
        // A result code of 0 counts as success; any other value only shows a short failure toast.
        m.requestSendVerifyCode(isResend) { code ->
            if (code == 0) {
                v.hideLoading()
                v.showSendVerifyCodeSucceedView()
            } else {
                ToastUtils.showS(getString(R.string.key_account_info_delete_failed))
            }
        }

    }

    override fun unRegisterUser(verifyCode: String?) {
        // On success the code dialog closes before the jump. A failure shows a code-specific toast
        // instead, and the dialog stays open for another try.
        m.unRegisterUser(verifyCode) { code ->
            if (code == 0) {
                v.hideVertifyCodeDialog()
                v.jumpPreview()
            } else {
                ToastUtils.showS(getString(R.string.key_account_info_delete_code_failed))
            }
        }
    }
}
