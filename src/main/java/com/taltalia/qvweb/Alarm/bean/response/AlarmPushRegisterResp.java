package com.taltalia.qvweb.Alarm.bean.response;

/** The push server reply to a client registration. */
public class AlarmPushRegisterResp {
    private int code;
    private String msg;

    public AlarmPushRegisterResp() {
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

}
