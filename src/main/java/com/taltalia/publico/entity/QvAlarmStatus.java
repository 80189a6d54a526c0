/*
 * Keeps per-alarm on/off switches for a device in one of two forms, chosen by
 * SDKConfig.SUPPORT_EXPAND_ALARM: a long bit field (detail), or a detailPlus string mirrored by a
 * QvAlarmHashSet of alarm numbers. getStatus, setStatus and getNewInstance use only the form the
 * flag selects, so the two forms are not kept in step with each other. The TYPE_ constants are the
 * alarm numbers passed to those methods. The enable and ifShare flags are stored alongside and
 * returned unchanged.
 */
package com.taltalia.publico.entity;

import com.taltalia.publico.common.SDKConfig;
import com.taltalia.publico.utils.DataUtils;

public class QvAlarmStatus {

	/**
	 * Alarm numbers start at 1. In the bit-field form, number n is passed as index n-1, so
	 * TYPE_MOTION_DECTION (2) uses index 1 and TYPE_UNLOCK_ALARM (63) uses index 62, the highest
	 * index below a long's sign bit.
	 */
	public final static int TYPE_DEVICE_MALFUNCTION = 1; // 设备故障
	public final static int TYPE_MOTION_DECTION = 2; // 移动侦测
	public final static int TYPE_VIDEO_OCCLUSION = 3; // 视频遮蔽
	public final static int TYPE_VIDEO_LOSS = 4; // 视频丢失
	public final static int TYPE_PROBE = 5; // 探头告警
	public final static int TYPE_HUMAN_BODY_INDUCTION = 6; // 人体感应
	public final static int TYPE_DOOR_BELL = 7; // 门铃
	public final static int TYPE_DISK_ERROR = 8; //硬盘错误
	public final static int TYPE_DISK_FULL = 9; //硬盘满
	public final static int TYPE_CROSS_LINE_DETECTION = 10; // 绊线入侵
	public final static int TYPE_REGIONAL_INVASION = 11;  // 区域入侵
	public final static int TYPE_REGIONAL_ENTRY = 12;  // 进入地区
	public final static int TYPE_REGIONAL_LEAVE = 13;  // 离开地区
	public final static int TYPE_ITEM_LEFT = 14;  // 物品遗留
	public final static int TYPE_ITEM_PICKING = 15; // 物品取走
	public final static int TYPE_DOOR_MAGNETIC = 16; //门磁
	public final static int TYPE_INFRARED = 17; // 红外
	public final static int TYPE_TAMPER = 18; // 防拆
	public final static int TYPE_CALL = 19; // 门铃呼叫
	public final static int TYPE_CALL_ACCEPTED = 20; // 门铃接听
	public final static int TYPE_CRY_DETECTION = 21; //哭声检测
	public final static int TYPE_MOBILE_TRACKING = 22;//移动追踪
	public static final int TYPE_HUMANOID_DETECTION = 23; //人形检测
	public static final int TYPE_MOVE_QUICKLY = 24;//快速移动
	public static final int TYPE_FACE_DETECTION = 25;//人脸检测
	public static final int TYPE_EXCURSE_DETECTION = 26;  // 偏移侦测
	public static final int TYPE_PARKING_DETECTION = 27;  // 停车入/离位
	public static final int TYPE_PEOPLE_GATHER = 28;//人员聚集
	public static final int TYPE_VIRTUAL_FOCUS_DETECTION = 29;//虚拟对焦
	public static final int TYPE_SCENE_CHANGE = 30;//场景变换
	public static final int TYPE_AUDIO_INPUT_IS_ABNORMAL = 31;//音频输入异常
	public static final int TYPE_SOUND_INTENSITY_RISES = 32;//音频突变
	public static final int TYPE_SOUND_INTENSITY_REDUCE = 33;//音频突变
	public static final int TYPE_GAS = 34;//燃气侦测
	public static final int TYPE_SMOKE = 35;//烟雾侦测
	public static final int TYPE_WATER = 36;//水侵侦测
	public static final int TYPE_CUSTOM = 37; // 用户自定义
	public static final int TYPE_INDOOR_UNIT_CALL = 38; // 室内机呼叫
	public static final int TYPE_INDOOR_UNIT_ANSWERED = 39; // 室内机接听
	public static final int TYPE_ALARM_IN = 40; // 额外外接通道
	public static final int TYPE_NO_HARD_DISK = 41; // 无硬盘
	public static final int TYPE_SOUND_MUTATION = 42; // 短时间内声音音频突变
	public static final int TYPE_FACE_COMPARE = 43; // 人脸比对
	public static final int TYPE_STRANGER = 44; // 门铃陌生来电
	public static final int TYPE_MANAGER_CALL = 45; // 对接中心呼出
	public static final int TYPE_MANAGER_CALL_RECEIVED = 46; // 对接中心来电接听
	public static final int TYPE_CALL_FROM = 47; // 被呼叫
	public static final int TYPE_LOW_POWER = 48; // 低电量
	public static final int TYPE_CAR_SHAPE = 49; //车形识别
	public static final int TYPE_LICENSE_PLATE = 50; //车牌识别
	public static final int TYPE_SMD_PEDS = 51;//动目标检测_人
	public static final int TYPE_SMD_VEHC = 52;//动目标检测_车
	public static final int TYPE_RESET = 53;


	public static final int TYPE_CROSSLINE_HUMAN = 54; // 越界侦测-人
	public static final int TYPE_CROSSLINE_VEHC = 55; // 越界侦测-车
	public static final int TYPE_INVADE_HUMAN = 56; // 区域入侵-人
	public static final int TYPE_INVADE_VEHC = 57; // 区域入侵-车
	public static final int TYPE_AREAIN_HUMAN = 58; // 区域进入-人
	public static final int TYPE_AREAIN_VEHC = 59; // 区域进入-车
	public static final int TYPE_AREAOUT_HUMAN = 60; // 区域离开-人
	public static final int TYPE_AREAOUT_VEHC = 61; // 区域离开-车

	public static final int TYPE_F1_ALARM = 62; // F1 告警
	public static final int TYPE_UNLOCK_ALARM = 63;


	/**
	 * DEFAULT_ALARM and ENABLE_ALL_ALARM hold the same string, so a detailPlus equal to either one
	 * is the same value.
	 */
	public final static String	DEFAULT_ALARM = "ALL"; // 缺省安防默认值为全报警
	public final static String ENABLE_ALL_ALARM = "ALL";
	public final static String ENABLE_NONE_ALARM = "NONE";


	private long detail;
	/**
	 * Field initializers run in textual order, so detailPlus already holds DEFAULT_ALARM when
	 * detailPlusSet is built from it.
	 */
	private String detailPlus = DEFAULT_ALARM;
	private boolean ifShare;
	private boolean enable;
	/**
	 * Built from detailPlus, so the constructors without detailPlus start from "ALL". The
	 * four-argument constructor and setDetailPlus build it again from their detailPlus.
	 */
	private QvAlarmHashSet detailPlusSet = new QvAlarmHashSet(detailPlus);

	/**
	 * Keeps the default detailPlus and the set built from it.
	 */
	public QvAlarmStatus(long detail, boolean ifShare, boolean enable) {
		this.detail = detail;
		this.ifShare = ifShare;
		this.enable = enable;
	}

	/**
	 * Rebuilds detailPlusSet from the given string, replacing the one the initializer built from
	 * the default.
	 */
	public QvAlarmStatus(String detailPlus, long detail, boolean ifShare, boolean enable) {
		this.detailPlus = detailPlus;
		this.detail = detail;
		this.ifShare = ifShare;
		this.enable = enable;
		this.detailPlusSet = new QvAlarmHashSet(detailPlus);
	}

	/**
	 * Defaults to not shared and enabled, with detailPlus left at its default.
	 */
	public QvAlarmStatus(long detail) {
		this.detail = detail;
		ifShare = false;
		enable = true;
	}

	/**
	 * Long.MAX_VALUE has its 63 low bits set, covering indexes 0 to 62, the ones that alarm
	 * numbers 1 to 63 map to. Assigning detailPlus here repeats the initializer's value, so the
	 * set built from the initializer still matches it.
	 */
	public QvAlarmStatus() {
		detail = Long.MAX_VALUE;
		detailPlus = ENABLE_ALL_ALARM;
		enable = true;
	}

	public long getDetail() {
		return detail;
	}

	public String getDetailPlus() {
		return detailPlus;
	}

	public boolean getIfShare() {
		return ifShare;
	}

	/**
	 * In bit-field mode, the copy gets this object's detail but a default detailPlus, not this
	 * one's. In string mode, the copy builds its own set from the string, so later setStatus calls
	 * on either object do not change the other.
	 */
	public QvAlarmStatus getNewInstance() {
		if (SDKConfig.SUPPORT_EXPAND_ALARM) {
			return new QvAlarmStatus(detailPlus, detail, ifShare, enable);
		}
		return new QvAlarmStatus(detail, ifShare, enable);
	}

	/**
	 * For example, alarm 2 checks whether the set contains "2" in string mode, or index 1 of
	 * detail in bit-field mode.
	 */
	public boolean getStatus(int alarm) {
		if(SDKConfig.SUPPORT_EXPAND_ALARM){
			return detailPlusSet.contains(String.valueOf(alarm));
		}
		return DataUtils.bitGet(detail, alarm-1);
	}

	public boolean isEnable() {
		return enable;
	}

	/**
	 * Returns this so that calls can be chained.
	 */
	public QvAlarmStatus setDetail(long detail) {
		this.detail = detail;
		return this;
	}

	/**
	 * Rebuilds the set together with the string. Assigning detailPlus alone would leave getStatus
	 * reading the old set.
	 */
	public void setDetailPlus(String detailPlus) {
		this.detailPlus = detailPlus;
		this.detailPlusSet = new QvAlarmHashSet(detailPlus);
	}

	public void setEnable(boolean enable) {
		this.enable = enable;
	}

	public void setIfShare(boolean ifShare) {
		this.ifShare = ifShare;
	}

	/**
	 * In string mode, adds or removes the alarm number and then regenerates detailPlus from the
	 * set, so getDetailPlus reflects the change. In bit-field mode, only detail changes. Returns
	 * this so that calls can be chained.
	 */
	public QvAlarmStatus setStatus(int alarm, boolean set) {
		if (SDKConfig.SUPPORT_EXPAND_ALARM) {
			if (set) detailPlusSet.add(String.valueOf(alarm));
			else detailPlusSet.remove(String.valueOf(alarm));
			detailPlus = detailPlusSet.toString();
		} else {
			detail = DataUtils.bitSet(detail, alarm - 1, set);
		}
		return this;
	}
}
