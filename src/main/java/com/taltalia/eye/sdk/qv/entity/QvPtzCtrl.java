/*
 * Packs one pan-tilt-zoom command into a three-byte array holding the command code, the step and
 * the preset position, in that order.
 */
package com.taltalia.eye.sdk.qv.entity;

/**
 *
 *@bref:云台命令参数实体类
 *
 */
public class QvPtzCtrl {
    /**
     *  云台动作对应枚举
     */
    //上
    public static final byte PTZ_CMD_UP           = 0x00;
    //下
    public static final byte PTZ_CMD_DOWN         = 0x01;
    //左
    public static final byte PTZ_CMD_LEFT         = 0x02;
    //右
    public static final byte PTZ_CMD_RIGHT        = 0x03;
    //停止
    public static final byte PTZ_CMD_STOP         = 0x04;
    //左上
    public static final byte PTZ_CMD_LEFT_UP      = 0x05;
    //左下
    public static final byte PTZ_CMD_LEFT_DOWN    = 0x06;
    //右上
    public static final byte PTZ_CMD_RIGHT_UP     = 0x07;
    //右下
    public static final byte PTZ_CMD_RIGHT_DOWN   = 0x08;

    //设置预置点
    public static final byte PTZ_CMD_SET_PRESET   = 0x09;
    //删除预置点
    public static final byte PTZ_CMD_DELETE_PRESET= 0x0a;
    //转到预置点位
    public static final byte PTZ_CMD_GOTO_PRESET  = 0x0b;
    //放大
    public static final byte PTZ_CMD_ZOOM_IN      = 0X0c;
    //缩小
    public static final byte PTZ_CMD_ZOOM_OUT     = 0X0d;
    //近焦
    public static final byte PTZ_CMD_FOCUS_NEAR   = 0X0e;
    //远焦
    public static final byte PTZ_CMD_FOCUS_FAR    = 0X0f;
    //光圈缩小
    public static final byte PTZ_CMD_IRIS_CLOSE   = 0X11;
    //光圈扩大
    public static final byte PTZ_CMD_IRIS_OPEN    = 0X10;

    /**
     * Fixed length of the array from toByteArray; each byte index is tied to one field.
     */
    private static final int BYTE_ARRAY_LENGTH_TOTAL =3;//数组总长度
    /**
     * 云台动作命令,填上述值
     */
    private byte ptzCmd;
    /**
     *  云台转动步长
     */
    private byte ptzStep;
    /**
     *  预置点
     */
    private byte presetPos;


    /**
     * Sets the preset byte to 0 for commands built without a preset point.
     */
    public QvPtzCtrl(byte ptzCmd, byte ptzStep) {
        this.presetPos = 0;
        this.ptzCmd = ptzCmd;
        this.ptzStep = ptzStep;
    }

    /**
     * Takes a preset as the third byte; all three values are stored as given, with no range check.
     */
    public QvPtzCtrl(byte ptzCmd, byte ptzStep, byte presetPos) {
        this.ptzCmd = ptzCmd;
        this.ptzStep = ptzStep;
        this.presetPos = presetPos;
    }

    /**
     * Builds a new array on each call, so callers may change it without affecting this object.
     * Example: new QvPtzCtrl(PTZ_CMD_LEFT, 5) gives {0x02, 5, 0}.
     */
    public byte[] toByteArray() {
        byte[] bytes = new byte[BYTE_ARRAY_LENGTH_TOTAL];
        bytes[0] = ptzCmd;
        bytes[1] = ptzStep;
        bytes[2] = presetPos;
        return bytes;
    }

}
