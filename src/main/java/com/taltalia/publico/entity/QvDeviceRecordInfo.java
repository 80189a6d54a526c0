package com.taltalia.publico.entity;

/**
 * Recording state of the playing channel, from the video channel's reply 10:
 * [status(0 ok), channel, channel type, record state (1 on, 0 off), record type (0 timer,
 * 1 alarm, 4 manual, -1 none)]. pCamera is the player handle it came on.
 */
public class QvDeviceRecordInfo {
    private boolean valid;
    private int channelNo;
    private int recordState;
    private int recordType = -1;
    private long pCamera;

    public QvDeviceRecordInfo(byte[] data, long pCamera) {
        this.pCamera = pCamera;
        if (data != null && data.length >= 5 && data[0] == 0) {
            channelNo = data[1];
            recordState = data[3];
            recordType = data[4];
            valid = true;
        }
    }

    public boolean isValid() { return valid; }
    public int getChannelNo() { return channelNo; }
    public int getRecordState() { return recordState; }
    public int getRecordType() { return recordType; }
    public long getpCamera() { return pCamera; }
}
