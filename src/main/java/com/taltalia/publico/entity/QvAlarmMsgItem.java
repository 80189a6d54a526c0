/*
 * Holds one alarm message record with setters and getters only, and no checks or derived values.
 * It covers the device and channel identity, event code, time, read state, sensor details, where
 * the message is stored, and the keys of any attached resources. It implements Serializable, so
 * instances can be passed through Java serialization as a whole.
 */
package com.taltalia.publico.entity;

import java.io.Serializable;

/**
 * Every field is non-final, so an instance can be filled in after construction, either through the
 * no-argument constructor and setters or through the long constructor.
 */
public class QvAlarmMsgItem implements Serializable {

	/**
	 * id and alarmId are separate string fields with their own getters and setters. The code never
	 * derives either one from the other.
	 */
	private String id;
	private String alarmId;
	private String devId;
	private int chNum;
	private String chName;
	/**
	 * Holds a plain int event code. The code does not check it against any list of allowed values.
	 */
	private int event;
	/**
	 * Holds the time as a string. The code never parses or checks its format.
	 */
	private String time;
	private int alarmState; // 0 未读 1、已读
	private String alarmInfo; // 告警详细内容 e.g. [303057,10,35,128,128]
	private int msgState; // 0 末尾 1 message
	private int msgSaveType; // 0 子设备支持点播 1 使用DeviceSetting方式保存

	private int section; // 0x1f 有效取值, 0 表示全部通道, 位值 表示通道号  比如 0x03 代表通道0和通道1
	private int sensorChannel; // 只有一个bit有效 0x1F 否则是未知状态
	private String sensorId; // 传感器id 配件imei

	private String sensorName; // 传感器名称
	private String source;
	private String sourceName;

	/**
	 * This initializer runs for both constructors, and neither constructor sets cloudType, so it
	 * stays 1 until setCloudType is called.
	 */
	private int cloudType = 1; // 0 Store服务 1 Other服务

	private String resUrl; // s3 Key
	private String subResUrl; // subS3 Key

	public QvAlarmMsgItem() {
	}

	/**
	 * Sets 17 of the 20 fields. cloudType keeps its default of 1, and resUrl and subResUrl stay
	 * null until their setters are called.
	 */
	public QvAlarmMsgItem(String id, String alarmId, String devId,int chNum, String chName
		, int event, String time, int alarmState, String alarmInfo, int msgState, int msgSaveType, int section
		, int sensorChannel, String sensorId, String sensorName, String source, String sourceName) {
		this.id = id;
		this.alarmId = alarmId;
		this.devId = devId;
		this.chNum = chNum;
		this.chName = chName;
		this.event = event;
		this.time = time;
		this.alarmState = alarmState;
		this.alarmInfo = alarmInfo;
		this.msgState = msgState;
		this.msgSaveType = msgSaveType;
		this.section = section;
		this.sensorChannel = sensorChannel;
		this.sensorId = sensorId;
		this.sensorName = sensorName;
		this.source = source;
		this.sourceName = sourceName;
	}

	public String getAlarmId() {
		return alarmId;
	}

	public String getAlarmInfo() {
		return alarmInfo;
	}

	public int getAlarmState() {
		return alarmState;
	}

	public String getChName() {
		return chName;
	}

	public int getChNum() {
		return chNum;
	}

	public int getCloudType() {
		return cloudType;
	}

	public String getDevId() {
		return devId;
	}

	public int getEvent() {
		return event;
	}

	public String getId() {
		return id;
	}

	public int getMsgSaveType() {
		return msgSaveType;
	}

	public int getMsgState() {
		return msgState;
	}

	public String getResUrl() {
		return resUrl;
	}

	public int getSection() {
		return section;
	}

	public int getSensorChannel() {
		return sensorChannel;
	}

	public String getSensorId() {
		return sensorId;
	}

	public String getSensorName() {
		return sensorName;
	}

	public String getSource() {
		return source;
	}

	public String getSourceName() {
		return sourceName;
	}

	public String getSubResUrl() {
		return subResUrl;
	}

	public String getTime() {
		return time;
	}

	public void setAlarmId(String alarmId) {
		this.alarmId = alarmId;
	}

	public void setAlarmInfo(String alarmInfo) {
		this.alarmInfo = alarmInfo;
	}

	public void setAlarmState(int alarmState) {
		this.alarmState = alarmState;
	}

	public void setChName(String chName) {
		this.chName = chName;
	}

	public void setChNum(int chNum) {
		this.chNum = chNum;
	}

	/**
	 * Replaces the default of 1. The code does not restrict the value to the 0 and 1 listed on the
	 * field.
	 */
	public void setCloudType(int cloudType) {
		this.cloudType = cloudType;
	}

	public void setDevId(String devId) {
		this.devId = devId;
	}

	public void setEvent(int event) {
		this.event = event;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setMsgSaveType(int msgSaveType) {
		this.msgSaveType = msgSaveType;
	}

	public void setMsgState(int msgState) {
		this.msgState = msgState;
	}

	/**
	 * Stores the key string as it is given. No URL or key building happens here.
	 */
	public void setResUrl(String resUrl) {
		this.resUrl = resUrl;
	}

	public void setSection(int section) {
		this.section = section;
	}

	public void setSensorChannel(int sensorChannel) {
		this.sensorChannel = sensorChannel;
	}

	public void setSensorId(String sensorId) {
		this.sensorId = sensorId;
	}

	public void setSensorName(String sensorName) {
		this.sensorName = sensorName;
	}

	public void setSource(String source) {
		this.source = source;
	}

	public void setSourceName(String sourceName) {
		this.sourceName = sourceName;
	}

	public void setSubResUrl(String subResUrl) {
		this.subResUrl = subResUrl;
	}

	public void setTime(String time) {
		this.time = time;
	}

	@Override
	public String toString() {
		// Quotes the string fields and leaves the int fields unquoted, so a null string field
		// prints as 'null' inside quotes.
		return "QvAlarmMsgItem{" +
			"id='" + id + '\'' +
			", alarmId='" + alarmId + '\'' +
			", devId='" + devId + '\'' +
			", chNum=" + chNum +
			", chName='" + chName + '\'' +
			", event=" + event +
			", time='" + time + '\'' +
			", alarmState=" + alarmState +
			", alarmInfo='" + alarmInfo + '\'' +
			", msgState=" + msgState +
			", msgSaveType=" + msgSaveType +
			", section=" + section +
			", sensorChannel=" + sensorChannel +
			", sensorId='" + sensorId + '\'' +
			", sensorName='" + sensorName + '\'' +
			", source='" + source + '\'' +
			", sourceName='" + sourceName + '\'' +
			", cloudType=" + cloudType +
			", resUrl='" + resUrl + '\'' +
			", subResUrl='" + subResUrl + '\'' +
			'}';
	}
}
