/*
 * Request content naming the alarm type whose configuration is asked for.
 */
package com.taltalia.qvweb.device.bean.json.request;

public class GetAlarmConfigReqContent {
    private int alarmType;
    public GetAlarmConfigReqContent() {}
    public void setAlarmType(int alarmType) { this.alarmType = alarmType; }
}
