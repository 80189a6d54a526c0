package com.taltalia.eye.sdk.base.entity;

import androidx.annotation.NonNull;

import com.taltalia.eye.publico.entity.AppComResult;
import com.taltalia.eye.sdk.base.entity.resp.SdkErrorResp;
import com.taltalia.eye.sdk.core.util.SdkLocalRetUtil;

/**
 * SDK统一返回类
 */
public class SdkComResult<T> {
    /**
     * 本地错误码
     */
    private int localRet;

    /**
     * 错误实体类
     */
    private SdkErrorResp errorResp;

    /**
     * 泛型数据
     */
    private T respData;

    /**
     * With no arguments localRet is 0 and no error entity is set, so bRetSuccess() reports true.
     */
    public SdkComResult() {}

    public SdkComResult(int localRet) {
        this.localRet = localRet;
    }

    public SdkComResult(int localRet, T respData) {
        this.localRet = localRet;
        this.respData = respData;
    }

    /**
     * 返回SDK错误码
     * @return SDK错误码
     */
    public int getLocalRet() {
        return localRet;
    }

    /**
     * 返回设备的错误码
     * @return 设备返回的错误码
     */
    public SdkErrorResp getErrorResp() {
        // Never returns null. The entity is created once and kept, so changes made to the returned
        // object persist.
        if (errorResp == null) errorResp = new SdkErrorResp();
        return errorResp;
    }

    /**
     * 返回泛型数据
     * @return 泛型数据
     */
    public T getRespData() {
        return respData;
    }

    /**
     * 设置错误码实体类
     * @param errorResp 错误码实体类
     */
    public void setErrorResp(SdkErrorResp errorResp) {
        this.errorResp = errorResp;
    }

    /**
     * 设置SDK错误码
     * @param sdkProtocol SDK协议标识
     * @param retCode SDK错误码
     */
    public void setErrorResp(int sdkProtocol, int retCode) {
        this.errorResp = new SdkErrorResp(sdkProtocol, retCode);
    }

    /**
     * 设置HS错误码
     * @param retCode HS错误码
     */
    public void setHsErrorResp(int retCode) {
        this.errorResp = SdkErrorResp.createHsSdkErrorResp(retCode);
    }

    /**
     * 设置QV错误码
     * @param retCode QV错误码
     */
    public void setQvErrorResp(int retCode) {
        this.errorResp = SdkErrorResp.createQvSdkErrorResp(retCode);
    }

    /**
     * 设置返回SDK错误码
     * @param localRet SDK错误码
     */
    public void setLocalRet(int localRet) {
        this.localRet = localRet;
    }

    /**
     * 设置返回数据
     * @param respData 泛型数据
     */
    public void setRespData(T respData) {
        this.respData = respData;
    }

    /**
     * 判断SDK调用是否成功
     * @return true为成功调用
     */
    public boolean bRetSuccess() {
        // Both checks must pass for success. If no error entity was set, the created one has
        // retCode 0, so the result then depends on localRet alone.
        return getErrorResp().getRetCode() == 0 && localRet >= 0;
    }

    /**
     * 转换为通用返回类
     * @return 通用返回类
     */
    @NonNull
    public AppComResult<T> convertToAppComResult() {
        // This reads the errorResp field, not getErrorResp(), so null is passed to the message
        // lookup when no error entity was set.
        AppComResult<T> appComResult = new AppComResult<>(localRet, respData);
        appComResult.setRetMsg(SdkLocalRetUtil.getRetMsgFromSdkComResult(localRet, errorResp));
        return appComResult;
    }
}
