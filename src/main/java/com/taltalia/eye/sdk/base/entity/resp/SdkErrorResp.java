/*
 * Holds one error report from an underlying SDK: an integer code, a protocol flag, and for QV
 * errors an optional command, extension code and extension message. The static factories fix the
 * flag, using 1 for HS and 0 for QV, so callers pass only the code. SdkComResult.bRetSuccess
 * treats a retCode of 0 as no error. The String getters map null to "".
 */
package com.taltalia.eye.sdk.base.entity.resp;

/**
 * SDK返回错误的实体类
 */
public class SdkErrorResp {
    /**
     * 错误码
     */
    private int retCode;
    /**
     * SDK的标识
     */
    private int sdkProtocol;
    /**
     * 返回命令
     */
    private String qv_cmd;
    /**
     * 错误码扩展
     */
    private String qv_extCode;
    /**
     * 错误信息扩展
     */
    private String qv_extMsg;

    /**
     * Leaves retCode and sdkProtocol at 0. Such an instance reports success to SdkComResult and
     * the same protocol value as the QV factories.
     */
    public SdkErrorResp() {
    }

    public SdkErrorResp(int sdkProtocol, int retCode) {
        this.sdkProtocol = sdkProtocol;
        this.retCode = retCode;
    }

    public SdkErrorResp(int sdkProtocol, int retCode, String qv_cmd, String qv_extCode, String qv_extMsg) {
        this.sdkProtocol = sdkProtocol;
        this.retCode = retCode;
        this.qv_cmd = qv_cmd;
        this.qv_extCode = qv_extCode;
        this.qv_extMsg = qv_extMsg;
    }

    /**
     * Only the protocol and code are set, so the three qv_ strings stay null and their getters
     * return "".
     */
    public static SdkErrorResp createHsSdkErrorResp(int retCode) {
        return new SdkErrorResp(1, retCode);
    }

    public static SdkErrorResp createQvSdkErrorResp(int retCode) {
        return new SdkErrorResp(0, retCode);
    }

    /**
     * This is the only factory that fills the command and extension fields. For example,
     * createQvSdkErrorResp(5, null, null, null) still reads back "" for each string.
     */
    public static SdkErrorResp createQvSdkErrorResp(int retCode, String qv_cmd, String qv_extCode, String qv_extMsg) {
        return new SdkErrorResp(0, retCode, qv_cmd, qv_extCode, qv_extMsg);
    }

    /**
     * 获取QV设备的命令
     * @return QV设备返回的命令
     */
    public String getQv_cmd() {
        return qv_cmd == null ? "" : qv_cmd;
    }

    /**
     * 获取错误码扩展
     * @return 错误码扩展
     */
    public String getQv_extCode() {
        return qv_extCode == null ? "" : qv_extCode;
    }

    /**
     * 获取错误信息扩展
     * @return 错误信息扩展
     */
    public String getQv_extMsg() {
        return qv_extMsg == null ? "" : qv_extMsg;
    }

    /**
     * 获取错误码
     * @return 错误码
     */
    public int getRetCode() {
        return retCode;
    }

    /**
     * 获取SDK的标识
     * @return 1=HS，0=QV
     */
    public int getSdkProtocol() {
        return sdkProtocol;
    }

    /**
     * 设置QV设备返回的命令
     * @param qv_cmd QV设备返回的命令
     */
    public void setQv_cmd(String qv_cmd) {
        this.qv_cmd = qv_cmd;
    }

    /**
     * 设置错误码扩展
     * @param qv_extCode 错误码扩展
     */
    public void setQv_extCode(String qv_extCode) {
        this.qv_extCode = qv_extCode;
    }

    /**
     * 设置错误信息扩展
     * @param qv_extMsg 错误信息扩展
     */
    public void setQv_extMsg(String qv_extMsg) {
        this.qv_extMsg = qv_extMsg;
    }

    /**
     * 设置错误码
     * @param retCode 错误码
     */
    public void setRetCode(int retCode) {
        this.retCode = retCode;
    }

    /**
     * 设置SDK标识
     * @param sdkProtocol 1=HS，0=QV
     */
    public void setSdkProtocol(int sdkProtocol) {
        this.sdkProtocol = sdkProtocol;
    }
}
