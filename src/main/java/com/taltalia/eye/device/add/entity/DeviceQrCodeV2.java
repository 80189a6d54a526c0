/*
 * Holds the fields read from a version-2 device QR code as plain get and set properties, and
 * classifies the device by the first character of d. Nothing is checked when a value is set, so
 * any string field may be null until it is filled.
 */
package com.taltalia.eye.device.add.entity;

import android.text.TextUtils;

public class DeviceQrCodeV2 {
    private int v;
    private String u;
    private String m;
    private String a;
    private String c;
    private String d;

    private static final String DEV_TYPE_IPC = "d";
    private static final String DEV_TYPE_XVR = "e";
    private static final String DEV_TYPE_IOT = "a";

    public String getU() {
        return u;
    }

    public String getA() {
        return a;
    }

    public String getC() {
        return c;
    }

    public String getM() {
        return m;
    }

    public String getD() {
        return d;
    }

    public int getV() {
        return v;
    }

    public void setU(String u) {
        this.u = u;
    }

    public void setA(String a) {
        this.a = a;
    }

    public void setC(String c) {
        this.c = c;
    }

    public void setD(String d) {
        this.d = d;
    }

    public void setM(String m) {
        this.m = m;
    }

    public void setV(int v) {
        this.v = v;
    }

    /**
     * True only when d is non-empty and starts with DEV_TYPE_IPC or DEV_TYPE_XVR. For example,
     * "d12" gives true and "a12" gives false. The empty check also covers a null d.
     */
    public boolean isVsuDevice(){
        return !TextUtils.isEmpty(d) && (d.startsWith(DEV_TYPE_IPC) || d.startsWith(DEV_TYPE_XVR));
    }
    /**
     * Uses the same prefix test with DEV_TYPE_IOT. A null or empty d makes both this and
     * isVsuDevice return false.
     */
    public boolean isIotDevice(){
        return !TextUtils.isEmpty(d) && d.startsWith(DEV_TYPE_IOT);
    }

    @Override
    public String toString() {
        return "DeviceQrCodeV2{" +
                "v=" + v +
                ", u='" + u + '\'' +
                ", c='" + c + '\'' +
                ", m='" + m +'\'' +
                ", a='" + a + '\'' +
                ", d='" + d + '\'' +
                '}';
    }
}
