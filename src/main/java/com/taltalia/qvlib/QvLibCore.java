package com.taltalia.qvlib;

/**
 * Holds what the lib's helpers need to know about the app (its application id).
 */
public class QvLibCore {
    private String appId;

    private static class Holder {
        private static final QvLibCore INSTANCE = new QvLibCore();
    }

    public static QvLibCore getInstance() {
        return Holder.INSTANCE;
    }

    /** Also readies the lib's toasts (QvToastUtil needs the application before any show). */
    public void init(String appId) {
        this.appId = appId;
        com.taltalia.qvlib.util.QvToastUtil.init(com.taltalia.qvlib.base.QvBaseApp.getInstance());
    }

    public String getAppId() {
        return appId;
    }
}
