/*
 * Holds a process-wide app status flag in a lazily created singleton. It starts as
 * STATUS_FORCE_KILLED, so isNormalStart returns false until some caller sets STATUS_NORMAL_START;
 * setAppStatus accepts any int without checking it.
 */
package com.taltalia.eye.publico.manager;

/**
 * 全局滴应用程序状态处理
 */
public class AppStatusManager {

    public static final int STATUS_FORCE_KILLED = -1;       //应用程序在后台被杀死
    public static final int STATUS_NORMAL_START = 0;        //正常启动

    private int appStatus = STATUS_FORCE_KILLED;            //当前应用程序的状态信息

    private static class SingletonHolder {
        private static AppStatusManager instance = new AppStatusManager();
    }

    public static AppStatusManager getInstance() {
        return SingletonHolder.instance;
    }

    private AppStatusManager() {
    }

    public int getAppStatus() {
        return appStatus;
    }

    public void setAppStatus(int appStatus) {
        this.appStatus = appStatus;
    }

    public boolean isNormalStart(){
        return appStatus == STATUS_NORMAL_START;
    }

}
