/*
 * Carries the settings used to start the SDK: album, video, thumbnail and local-device paths, a
 * server address and port, oemIds and HS platform values such as client ID, custom flag, app
 * version code, language and OEM number. It is a plain holder with no checks between fields. Each
 * String getter maps null to "", so callers never receive null. The three int values read as 0
 * until a setter is called.
 */
package com.taltalia.eye.sdk.base.entity.param;

/**
 * SDK参数类：SDK初始化信息
 */

public class SdkInitParam {
    /**
     * 相册目录路径
     */
    private String albumPath;
    /**
     * 平台：HS的服务器地址
     */
    private String hsServerAddress;
    /**
     * 平台：HS的AppVersionCode
     */
    private String hs_appVersionCode;
    /**
     * 平台：HS的客户端ID
     */
    private String hs_clientId;
    /**
     * 平台：HS的CustomFlag
     */
    private String hs_customFlag;
    /**
     * 平台：HS手机语言编号
     */
    private int hs_iLanguage;
    /**
     * 平台：HS的客户编号
     */
    private int hs_iOemNum;
    /**
     * 平台：HS本地设备存放路径
     */
    private String hs_localDevsPath;
    /**
     * 服务器的oemIds
     */
    private String oemIds;
    /**
     * 平台：存放缩略图的路径
     */
    private String qv_thumbnailPath;
    /**
     * 服务器地址
     */
    private String serverAddress;
    /**
     * 服务器端口
     */
    private int iServerPort;
    /**
     * 平台：录像保存目录路径
     */
    private String videoPath;

    public String getAlbumPath() {
        return albumPath == null ? "" : albumPath;
    }

    public String getHsServerAddress() {
        // This is the only getter here that writes back: it stores "" in the field. After the
        // first call, the field stays "" until setHsServerAddress is called again.
        if (hsServerAddress == null) hsServerAddress = "";
        return hsServerAddress;
    }

    public String getHs_appVersionCode() {
        return hs_appVersionCode == null ? "" : hs_appVersionCode;
    }

    public String getHs_clientId() {
        return hs_clientId == null ? "" : hs_clientId;
    }

    public String getHs_customFlag() {
        return hs_customFlag == null ? "" : hs_customFlag;
    }

    /**
     * Returns 0 when setHs_iLanguage was never called, because the field has no other initial
     * value.
     */
    public int getHs_iLanguage() {
        return hs_iLanguage;
    }

    /**
     * Also 0 until set; no value is treated as invalid here.
     */
    public int getHs_iOemNum() {
        return hs_iOemNum;
    }

    public String getHs_localDevsPath() {
        return hs_localDevsPath == null ? "" : hs_localDevsPath;
    }

    public String getOemIds() {
        return oemIds == null ? "" : oemIds;
    }

    public String getQv_thumbnailPath() {
        return qv_thumbnailPath == null ? "" : qv_thumbnailPath;
    }

    public String getServerAddress() {
        return serverAddress == null ? "" : serverAddress;
    }

    /**
     * The port defaults to 0 if never set.
     */
    public int getiServerPort() {
        return iServerPort;
    }

    public String getVideoPath() {
        return videoPath == null ? "" : videoPath;
    }

    public void setAlbumPath(String albumPath) {
        this.albumPath = albumPath;
    }

    public void setHsServerAddress(String hsServerAddress) {
        this.hsServerAddress = hsServerAddress;
    }

    public void setHs_appVersionCode(String hs_appVersionCode) {
        this.hs_appVersionCode = hs_appVersionCode;
    }

    public void setHs_clientId(String hs_clientId) {
        this.hs_clientId = hs_clientId;
    }

    public void setHs_customFlag(String hs_customFlag) {
        this.hs_customFlag = hs_customFlag;
    }

    public void setHs_iLanguage(int hs_iLanguage) {
        this.hs_iLanguage = hs_iLanguage;
    }

    public void setHs_iOemNum(int hs_iOemNum) {
        this.hs_iOemNum = hs_iOemNum;
    }

    public void setHs_localDevsPath(String hs_localDevsPath) {
        this.hs_localDevsPath = hs_localDevsPath;
    }

    public void setOemIds(String oemIds) {
        this.oemIds = oemIds;
    }

    public void setQv_thumbnailPath(String qv_thumbnailPath) {
        this.qv_thumbnailPath = qv_thumbnailPath;
    }

    public void setServerAddress(String serverAddress) {
        this.serverAddress = serverAddress;
    }

    /**
     * Stores any int, including negatives or values above 65535, because no range check is made.
     */
    public void setiServerPort(int iServerPort) {
        this.iServerPort = iServerPort;
    }

    public void setVideoPath(String videoPath) {
        this.videoPath = videoPath;
    }
}
