/*
 * Holds one channel's recording status: the channel number, a long device handle, whether
 * recording is on and which kind of recording runs. The RECORD_* constants name the accepted state
 * and type values. An instance is built from the four values or copied from a QvDeviceRecordInfo,
 * and stays a plain mutable holder with no validation.
 */
package com.taltalia.eye.play.entity;

import com.taltalia.publico.entity.QvDeviceRecordInfo;

public class ChannelRecordInfo {
    // 定时录像
    public static final int RECORD_TYPE_TIMER = 0;
    // 报警录像
    public static final int RECORD_TYPE_ALARM = 1;
    // 手动录像
    public static final int RECORD_TYPE_MANUAL = 4;
    // 无录像
    public static final int RECORD_TYPE_NO_RECORD = -1;

    // 打开录像
    public static final int RECORD_STATE_OPEN = 1;
    // 关闭录像
    public static final int RECORD_STATE_CLOSE = 0;
    // 录像通道
    private int channelNo;
    // 设备指针
    private long pCamera;
    // 录像状态
    private int recordState;
    // 录像类型
    private int recordType;

    /**
     * recordState is expected to be one of the RECORD_STATE_* values and recordType one of the
     * RECORD_TYPE_* values, but neither is checked, so any int is stored as given.
     */
    public ChannelRecordInfo(int channelNo, long pCamera, int recordState, int recordType) {
        this.channelNo = channelNo;
        this.pCamera = pCamera;
        this.recordState = recordState;
        this.recordType = recordType;
    }

    public int getChannelNo() {
        return channelNo;
    }

    public int getRecordState() {
        return recordState;
    }

    public int getRecordType() {
        return recordType;
    }

    /**
     * pCamera is kept as an opaque long handle; this class only stores and returns it and never
     * dereferences it.
     */
    public long getpCamera() {
        return pCamera;
    }

    public void setChannelNo(int channelNo) {
        this.channelNo = channelNo;
    }

    public void setRecordState(int recordState) {
        this.recordState = recordState;
    }

    public void setRecordType(int recordType) {
        this.recordType = recordType;
    }

    public void setpCamera(long pCamera) {
        this.pCamera = pCamera;
    }

    @Override
    public String toString() {
        return "ChannelRecordInfo{" +
                "channelNo=" + channelNo +
                ", pCamera=" + pCamera +
                ", recordState=" + recordState +
                ", recordType=" + recordType +
                '}';
    }

    /**
     * Copies the four values from the given record info. On null input it returns early and leaves
     * every field at its default 0, which reads as channel 0, RECORD_STATE_CLOSE and
     * RECORD_TYPE_TIMER rather than RECORD_TYPE_NO_RECORD.
     */
    public ChannelRecordInfo(QvDeviceRecordInfo info) {
        if (info == null) return;
        this.recordState = info.getRecordState();
        this.recordType = info.getRecordType();
        this.channelNo = info.getChannelNo();
        this.pCamera = info.getpCamera();
    }
}
