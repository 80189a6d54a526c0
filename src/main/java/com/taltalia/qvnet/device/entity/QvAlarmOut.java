/*
 * Holds the port id, name, type and status of one alarm output, with string constants for the
 * expected type and status values. The setters accept any string and do not check it against these
 * constants.
 */
package com.taltalia.qvnet.device.entity;

public class QvAlarmOut {

	private int portId;

	private String type;
	
	private String name;
	
	private String status;
	
	public static final String ALARM_OUT_TYPE_MANUAL = "manual";

	public static final String ALARM_OUT_TYPE_SCHEDULE = "schedule";

	public static final String ALARM_OUT_TYPE_STOP = "stop";
	
	public static final String ALARM_OUT_STATUS_OPEN = "open";

	public static final String ALARM_OUT_STATUS_CLOSE = "close";

	/**
	 * This field is public, defaults to false and is left out of toString.
	 */
	public boolean showControl;

	/**
	 * Replaces a null field with an empty string and keeps it, so later toString output shows ''
	 * instead of null; getStatus and getType do the same.
	 */
	public String getName() {
		if(this.name == null) this.name = "";
		return name;
	}

	public int getPortId() {
		return portId;
	}

	public String getStatus() {
		if(this.status == null) this.status = ""; 
		return status;
	}

	public String getType() {
		if(this.type == null) this.type = "";
		return type;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setPortId(int portId) {
		this.portId = portId;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public void setType(String type) {
		this.type = type;
	}
	
	@Override
	public String toString() {
		return "QvAlarmOut{" +
				"portId=" + portId +
				", type='" + type + '\'' +
				", name='" + name + '\'' +
				", status='" + status + '\'' +
				'}';
	}
}
