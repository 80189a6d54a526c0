/*
 * Shared SDK constants: a device IP-connection user name, a face database limit and client type
 * codes.
 */
package com.taltalia.eye.sdk.qv.common;

/**
 *@bref 常量
 */
public class QvSdkConst {

    public static final String DEVICE_IP_CONN_USER_NAME = "adminapp2";

    public static final int FACE_DATABASE_MAX_NUM = 4;

    public static final int CLIENT_TYPE_ANDROID = 3;
    public static final int CLIENT_TYPE_ANDROID_PAD = 5;

}
