package com.taltalia.qvweb.device.bean.json.respond;

/** Reply to g.alm.disarm.number (flat): error and the number of alarm channels that can be disarmed. */
public class GetAlarmDisarmChannelContent {
    private int error;
    private int number;
    public GetAlarmDisarmChannelContent() {}
    public int getError() { return error; }
    public int getNumber() { return number; }
}
