/*
 * Plain value holder, not Parcelable, for one push entry. It holds an int id, a channel id, a
 * title, the content, a cId, an alarm time, a channel number and a picture URL string. Three
 * constructors fill different subsets, and the setters can change any field afterwards. No getter
 * replaces null.
 */
package com.taltalia.eye.push.entity;

public class PushInfo {
    private int    notifyId;
    private String channelId;
    private String title;
    private String content;
    private String    cId;
    private String    alarmTime;
    private int    channelNo;
    private String pictureUrl;

    /**
     * Sets only channelId, title and content. notifyId and channelNo stay 0, and cId, alarmTime
     * and pictureUrl stay null.
     */
    public PushInfo(String channelId, String title, String content) {
        this.channelId = channelId;
        this.title     = title;
        this.content     = content;
    }

    /**
     * Sets all eight fields directly, with no checks.
     */
    public PushInfo(int notifyId, String channelId, String title, String content, String cId, String alarmTime, int channelNo, String pictureUrl) {
        this.notifyId = notifyId;
        this.channelId = channelId;
        this.title = title;
        this.content = content;
        this.cId = cId;
        this.alarmTime = alarmTime;
        this.channelNo = channelNo;
        this.pictureUrl = pictureUrl;
    }

    public String getAlarmTime() {
        return alarmTime;
    }

    public void setAlarmTime(String alarmTime) {
        this.alarmTime = alarmTime;
    }

    public String getChannelId() {
        return channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public int getChannelNo() {
        return channelNo;
    }

    public void setChannelNo(int channelNo) {
        this.channelNo = channelNo;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    /**
     * Same as the three-string constructor but also sets notifyId. cId, alarmTime and pictureUrl
     * stay null, and channelNo stays 0.
     */
    public PushInfo(int notifyId, String channelId, String title, String content) {
        this.notifyId = notifyId;
        this.channelId = channelId;
        this.title = title;
        this.content = content;
    }

    public int getNotifyId() {
        return notifyId;
    }

    public void setNotifyId(int notifyId) {
        this.notifyId = notifyId;
    }

    public String getPictureUrl() {
        return pictureUrl;
    }

    public void setPictureUrl(String pictureUrl) {
        this.pictureUrl = pictureUrl;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getcId() {
        return cId;
    }

    public void setcId(String cId) {
        this.cId = cId;
    }
}
