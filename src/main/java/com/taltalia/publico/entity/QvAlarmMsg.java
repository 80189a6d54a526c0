/*
 * Holds one page or batch of alarm messages: an unread count as an int, a total count and a max id
 * kept as strings, and the QvAlarmMsgItem list.
 */
package com.taltalia.publico.entity;

import java.util.ArrayList;
import java.util.List;

public class QvAlarmMsg {
	private int unreadCnt;
	private String totalCnt;
	private String maxId;
	private List<QvAlarmMsgItem> list;

	/**
	 * Starts with an empty list, so getList is non-null on objects built this way.
	 */
	public QvAlarmMsg() {
		list = new ArrayList<>();
	}

	public List<QvAlarmMsgItem> getList() {
		return list;
	}

	public String getMaxId() {
		return maxId;
	}

	public String getTotalCnt() {
		return totalCnt;
	}

	public int getUnreadCnt() {
		return unreadCnt;
	}

	public void setList(List<QvAlarmMsgItem> list) {
		this.list = list;
	}

	public void setMaxId(String maxId) {
		this.maxId = maxId;
	}

	public void setTotalCnt(String totalCnt) {
		this.totalCnt = totalCnt;
	}

	public void setUnreadCnt(int unreadCnt) {
		this.unreadCnt = unreadCnt;
	}

	/**
	 * Stores the list it is given without copying it, so a null argument leaves getList returning
	 * null.
	 */
	public QvAlarmMsg(int unreadCnt, String totalCnt, String maxId, List<QvAlarmMsgItem> list) {
		this.unreadCnt = unreadCnt;
		this.totalCnt = totalCnt;
		this.maxId = maxId;
		this.list = list;
	}
}
