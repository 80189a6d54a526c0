/*
 * Backs permanent account deletion. It passes both steps, sending a verification code and then
 * unregistering with that code, to the shared QvOpenSDK instance, so results reach the caller's
 * listener directly.
 */
package com.taltalia.eye.account.ui.model

import com.velvelix.mvpart.mvp.BaseModel
import com.taltalia.eye.account.ui.contract.PermanentDeleteAccountContract
import com.taltalia.openapi.QvOpenSDK
import com.taltalia.publico.common.SimpleLoadListener

class PermanentDeleteAccountModel : BaseModel(), PermanentDeleteAccountContract.Model {
    override fun requestSendVerifyCode(isResend: Boolean, listener: SimpleLoadListener) {
        QvOpenSDK.getInstance().accountUnregisterSendVerifyCode(isResend, listener)
    }

    /**
     * Both arguments may be null; they go to the SDK as they are.
     */
    override fun unRegisterUser(verifyCode: String?, listener: SimpleLoadListener?) {
        QvOpenSDK.getInstance().accountUnregister(verifyCode, listener)
    }
}
