/*
 * Single entry point for account operations, which forwards each call to a user processor. The
 * protocol is derived from SDK mode 0 through SdkBaseUtil, which gives 0. getProcessorByProtocol
 * ignores its argument and returns the QvUserCoreProcessor singleton. Each public method therefore
 * hands its input straight to that processor and returns its result unchanged, so login and
 * registration parameters, messages and error text all come from one place.
 */
package com.taltalia.eye.sdk.core.dispatcher;

import androidx.annotation.NonNull;

import com.taltalia.eye.account.entity.card.UserCard;
import com.taltalia.eye.sdk.base.entity.param.AccountLoginParam;
import com.taltalia.eye.sdk.base.entity.param.AccountRegisterParam;
import com.taltalia.eye.sdk.base.processor.IUserCoreProcessor;
import com.taltalia.eye.sdk.base.util.SdkBaseUtil;
import com.taltalia.eye.sdk.qv.processor.QvUserCoreProcessor;

public class SdkUserCoreDispatcher {

    private SdkUserCoreDispatcher() {
    }

    public static SdkUserCoreDispatcher getInstance() {
        return SingletonInstance.INSTANCE;
    }

    private IUserCoreProcessor getProcessor() {
        // getProtocolBySdkMode(0) returns 0, because only mode 1 maps to 1.
        return getProcessorByProtocol(SdkBaseUtil.getProtocolBySdkMode(0));
    }

    @NonNull
    private IUserCoreProcessor getProcessorByProtocol(int protocol) {
        return QvUserCoreProcessor.getInstance();
    }

    public AccountLoginParam getAccountLoginParam(UserCard userCard) {
        return getProcessor().getAccountLoginParam(userCard);
    }

    public AccountRegisterParam getAccountRegisterParam(UserCard userCard) {
        return getProcessor().getAccountRegisterParam(userCard);
    }

    /**
     * Passed through as Object, so the processor sees exactly what the caller received.
     */
    public String getRespErrorMsg(Object errorResp) {
        return getProcessor().getRespErrorMsg(errorResp);
    }

    public String getRespRegisterSucceedMsg() {
        return getProcessor().getRespRegisterSucceedMsg();
    }

    public String getRespResetUserPwdByEmailSucceedMsg() {
        return getProcessor().getRespResetUserPwdByEmailSucceedMsg();
    }

    /**
     * Holder idiom: INSTANCE is built on the first getInstance call, under the JVM's
     * class-initialization lock.
     */
    private static class SingletonInstance {
        private static final SdkUserCoreDispatcher INSTANCE = new SdkUserCoreDispatcher();
    }
}
