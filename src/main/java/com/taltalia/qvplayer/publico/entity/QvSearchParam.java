package com.taltalia.qvplayer.publico.entity;

/**
 * What a record search asks a device for: media type (1 video, 2 picture), record type, stream
 * (1 main, 2 sub, -1 all), channel and time window; an alarm search also names the alarm. The
 * sub code names the sub device a download is for.
 */
public class QvSearchParam {
    public int mediaType;
    public int recordType;
    public int streamType;
    public int chNo;
    public QvDateTime startTime;
    public QvDateTime endTime;
    private String subCode;
    private AlarmInfo alarmInfo;

    public QvSearchParam() {
    }

    public QvSearchParam(int mediaType, int recordType, int streamType, int chNo, QvDateTime startTime, QvDateTime endTime) {
        this.mediaType = mediaType;
        this.recordType = recordType;
        this.streamType = streamType;
        this.chNo = chNo;
        this.startTime = startTime;
        this.endTime = endTime;
    }

    /** A copy that can be adjusted without changing this one. */
    public QvSearchParam newInstance() {
        QvSearchParam copy = new QvSearchParam(mediaType, recordType, streamType, chNo, startTime, endTime);
        copy.subCode = subCode;
        copy.alarmInfo = alarmInfo;
        return copy;
    }

    public int getMediaType() { return mediaType; }
    public int getChNo() { return chNo; }
    public void setChNo(int chNo) { this.chNo = chNo; }
    public int getStreamType() { return streamType; }
    public void setStreamType(int streamType) { this.streamType = streamType; }
    public String getSubCode() { return subCode; }
    public void setSubCode(String subCode) { this.subCode = subCode; }
    public AlarmInfo getAlarmInfo() { return alarmInfo; }

    /** The alarm an alarm-record search is for. */
    public static class AlarmInfo {
        private int event;
        private String alarmId;

        public int getEvent() { return event; }
        public String getAlarmId() { return alarmId; }
    }
}
