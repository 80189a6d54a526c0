/*
 * Carries a device's general settings as one mutable bean: language, time zone and clock sync,
 * date and time display formats, summer time, storage-full behaviour, video standard, host name
 * and a few interface options. Many settings come as a pair of strings, the current value and the
 * supported options, such as timeFormat and supportTimeFormats. It is filled either through the
 * 24-argument constructor or by setters after the empty constructor, and nothing in the class
 * checks or converts any value.
 */
package com.taltalia.qvweb.device.entity;

/** General settings of a device (get/set.system.general): language, time zone, date and time formats, summer time, video standard, host name. */
public class QvDeviceGeneralSettingInfo {
    private String language;
    /**
     * Supported options as one string, kept unparsed; nothing here checks that language is one of
     * them, and the same holds for the other support fields.
     */
    private String supportLanguages;
    private boolean autoSyncTime;
    private String timeZone;
    /**
     * Date and time as text, not parsed or tied to timeZone or autoSyncTime.
     */
    private String dateTime;
    private String dateSplit;
    /**
     * dateSplit, dateFormat and timeFormat each pair with a support string of options; the pairs
     * are set independently, so changing a support list leaves the current value untouched.
     */
    private String supportDateSplits;
    private String dateFormat;
    private String supportDateFormats;
    private String timeFormat;
    private String supportTimeFormats;
    /**
     * Structured summer time settings held by reference; null until set.
     */
    private QvDeviceSummerTime dst;
    private String onStorageFull;
    private String deviceId;
    private String videoStandard;
    private String supportVideoStandards;
    private String hostName;
    /**
     * Kept as text rather than a number, so any unit or format is the caller's to know.
     */
    private String autologout;
    /**
     * Boxed Boolean, so null means not set; getStartupwizard can return null, and assigning that
     * to a boolean throws a NullPointerException.
     */
    private Boolean startupwizard;
    /**
     * smartdisplay, smarttracking and previewstrategy are plain strings kept as given.
     */
    private String smartdisplay;
    private String smarttracking;
    private String previewstrategy;
    /**
     * An int, unlike the boolean hostnameFlag below; the class keeps the two separate and never
     * derives one from the other or from hostName.
     */
    private int support_hostname;
    private boolean hostnameFlag;
    /**
     * Leaves strings and startupwizard null, support_hostname 0 and both primitive booleans false.
     */
    public QvDeviceGeneralSettingInfo() {}
    /**
     * Positional arguments in field order; many neighbours share the type String, so swapping two
     * of them compiles yet puts values in the wrong fields, and dst sits twelfth between
     * supportTimeFormats and onStorageFull.
     */
    public QvDeviceGeneralSettingInfo(String language, String supportLanguages, boolean autoSyncTime, String timeZone, String dateTime, String dateSplit, String supportDateSplits, String dateFormat, String supportDateFormats, String timeFormat, String supportTimeFormats, QvDeviceSummerTime dst, String onStorageFull, String deviceId, String videoStandard, String supportVideoStandards, String hostName, String autologout, Boolean startupwizard, String smartdisplay, String smarttracking, String previewstrategy, int support_hostname, boolean hostnameFlag) {
        this.language = language; this.supportLanguages = supportLanguages; this.autoSyncTime = autoSyncTime; this.timeZone = timeZone; this.dateTime = dateTime; this.dateSplit = dateSplit; this.supportDateSplits = supportDateSplits; this.dateFormat = dateFormat; this.supportDateFormats = supportDateFormats; this.timeFormat = timeFormat; this.supportTimeFormats = supportTimeFormats; this.dst = dst; this.onStorageFull = onStorageFull; this.deviceId = deviceId; this.videoStandard = videoStandard; this.supportVideoStandards = supportVideoStandards; this.hostName = hostName; this.autologout = autologout; this.startupwizard = startupwizard; this.smartdisplay = smartdisplay; this.smarttracking = smarttracking; this.previewstrategy = previewstrategy; this.support_hostname = support_hostname; this.hostnameFlag = hostnameFlag;
    }
    public String getLanguage() { return language; }
    public void setLanguage(String language) { this.language = language; }
    public String getSupportLanguages() { return supportLanguages; }
    public void setSupportLanguages(String supportLanguages) { this.supportLanguages = supportLanguages; }
    public boolean isAutoSyncTime() { return autoSyncTime; }
    public void setAutoSyncTime(boolean autoSyncTime) { this.autoSyncTime = autoSyncTime; }
    public String getTimeZone() { return timeZone; }
    public void setTimeZone(String timeZone) { this.timeZone = timeZone; }
    public String getDateTime() { return dateTime; }
    public void setDateTime(String dateTime) { this.dateTime = dateTime; }
    public String getDateSplit() { return dateSplit; }
    public void setDateSplit(String dateSplit) { this.dateSplit = dateSplit; }
    public String getSupportDateSplits() { return supportDateSplits; }
    public void setSupportDateSplits(String supportDateSplits) { this.supportDateSplits = supportDateSplits; }
    public String getDateFormat() { return dateFormat; }
    public void setDateFormat(String dateFormat) { this.dateFormat = dateFormat; }
    public String getSupportDateFormats() { return supportDateFormats; }
    public void setSupportDateFormats(String supportDateFormats) { this.supportDateFormats = supportDateFormats; }
    public String getTimeFormat() { return timeFormat; }
    public void setTimeFormat(String timeFormat) { this.timeFormat = timeFormat; }
    public String getSupportTimeFormats() { return supportTimeFormats; }
    public void setSupportTimeFormats(String supportTimeFormats) { this.supportTimeFormats = supportTimeFormats; }
    public QvDeviceSummerTime getDst() { return dst; }
    public void setDst(QvDeviceSummerTime dst) { this.dst = dst; }
    public String getOnStorageFull() { return onStorageFull; }
    public void setOnStorageFull(String onStorageFull) { this.onStorageFull = onStorageFull; }
    public String getDeviceId() { return deviceId; }
    public void setDeviceId(String deviceId) { this.deviceId = deviceId; }
    public String getVideoStandard() { return videoStandard; }
    public void setVideoStandard(String videoStandard) { this.videoStandard = videoStandard; }
    public String getSupportVideoStandards() { return supportVideoStandards; }
    public void setSupportVideoStandards(String supportVideoStandards) { this.supportVideoStandards = supportVideoStandards; }
    public String getHostName() { return hostName; }
    public void setHostName(String hostName) { this.hostName = hostName; }
    public String getAutologout() { return autologout; }
    public void setAutologout(String autologout) { this.autologout = autologout; }
    public Boolean getStartupwizard() { return startupwizard; }
    public void setStartupwizard(Boolean startupwizard) { this.startupwizard = startupwizard; }
    public String getSmartdisplay() { return smartdisplay; }
    public void setSmartdisplay(String smartdisplay) { this.smartdisplay = smartdisplay; }
    public String getSmarttracking() { return smarttracking; }
    public void setSmarttracking(String smarttracking) { this.smarttracking = smarttracking; }
    public String getPreviewstrategy() { return previewstrategy; }
    public void setPreviewstrategy(String previewstrategy) { this.previewstrategy = previewstrategy; }
    public int getSupport_hostname() { return support_hostname; }
    public void setSupport_hostname(int support_hostname) { this.support_hostname = support_hostname; }
    public boolean isHostnameFlag() { return hostnameFlag; }
    public void setHostnameFlag(boolean hostnameFlag) { this.hostnameFlag = hostnameFlag; }
}
