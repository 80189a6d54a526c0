package com.taltalia.eye.device.manage.common;

/**
 * Upgrade status codes run 0 to 8 in the order listed. 4 means a new version is ready and 5 means
 * the device is already current. MAX_PROGRESS is a full progress bar.
 */
public class DeviceManageConst {
    public static final String DEVICE_MOTION_DETECTION_ALARM_STATE = "device_motion_detection";
    /*固件升级状态: 初始化*/
    public static final int DEVICE_UPGRADE_STATUS_INIT = 0;
    /*固件升级状态: 查询中*/
    public static final int DEVICE_UPGRADE_STATUS_QUERYING = 1;
    /*固件升级状态: 下载中*/
    public static final int DEVICE_UPGRADE_STATUS_DOWNLOADING = 2;
    /*固件升级状态: 网络异常*/
    public static final int DEVICE_UPGRADE_STATUS_NETWORK_ABNORMAL = 3;
    /*固件升级状态: 就绪, 可升级*/
    public static final int DEVICE_UPGRADE_STATUS_NEW_VERSION = 4;
    /*固件升级状态: 无升级, 到达最新版本*/
    public static final int DEVICE_UPGRADE_STATUS_ALREADY_IS_NEW_VERSION = 5;
    /*固件升级状态: 其他错误*/
    public static final int DEVICE_UPGRADE_STATUS_OTHER_ERRORS = 6;
    /*固件升级状态: 下载升级包成功*/
    public static final int DEVICE_UPGRADE_STATUS_DOWNLOADED = 7;
    /*固件升级状态: 下载升级包失败*/
    public static final int DEVICE_UPGRADE_STATUS_DOWNLOAD_FAILED = 8;
    /*进度条最大值*/
    public static final int MAX_PROGRESS = 100;
}
