/*
 * Maps a status reply envelope into a tree of read-only nested classes: the envelope holds a body,
 * the body an error code and a content element, and content holds one optional section per device
 * area. Every element is optional and strict=false skips anything unmapped, so a reply that lacks
 * a section leaves its object null and a reply with extra sections still parses. Callers read it
 * top down through getters and must null-check each level. Most values stay strings; only some
 * counts and flags are parsed as numbers or booleans.
 */
package com.taltalia.qvweb.device.bean.respond;

import java.util.ArrayList;
import java.util.List;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

/** Reply to get.device.status: one snapshot of the device state (info, time, network, TF card, detections, record schedule, abilities). */
@Root(name = "envelope", strict = false)
public class DeviceAllInfoResp {
    /**
     * Null when the reply has no body element, so calling getBody().getError() without a check
     * would throw.
     */
    @Element(name = "body", required = false)
    private Body body;
    public DeviceAllInfoResp() {}
    public Body getBody() { return body; }
    @Root(name = "body", strict = false)
    public static class Body {
        /**
         * Boxed Integer, so an absent error element reads as null instead of 0.
         */
        @Element(name = "error", required = false)
        private Integer error;
        @Element(name = "content", required = false)
        private Content content;
        public Body() {}
        public Integer getError() { return error; }
        public Content getContent() { return content; }
    }
    @Root(name = "content", strict = false)
    public static class Content {
        /**
         * Only a single channel element is mapped, holding that channel's motion detection and
         * record config.
         */
        @Element(name = "channel", required = false)
        private Channel channel;
        @Element(name = "crydetection", required = false)
        private Crydetection crydetection;
        /**
         * devability, fps, fpsmode, key, latestreleasetime, latestversion and upgradestatus are
         * kept as raw text; nothing here parses them, so any number or flag inside must be
         * converted by the caller.
         */
        @Element(name = "devability", required = false)
        private String devability;
        @Element(name = "fps", required = false)
        private String fps;
        @Element(name = "fpsmode", required = false)
        private String fpsmode;
        @Element(name = "humandetection", required = false)
        private Humandetection humandetection;
        /**
         * humandetection, humantrace, movedetection and crydetection each map to their own class,
         * where the flags are parsed as booleans.
         */
        @Element(name = "humantrace", required = false)
        private HumanTrace humantrace;
        @Element(name = "info", required = false)
        private Info info;
        @Element(name = "infraredlight", required = false)
        private InfraredLight infraredlight;
        @Element(name = "key", required = false)
        private String key;
        @Element(name = "latestreleasetime", required = false)
        private String latestreleasetime;
        @Element(name = "latestversion", required = false)
        private String latestversion;
        @Element(name = "ledstatus", required = false)
        private LedStatus ledstatus;
        /**
         * mirror, rotate, summertime and vionoff all reuse Value, so each is read from a value
         * child under its own element name, the same shape the matching set requests write.
         */
        @Element(name = "mirror", required = false)
        private Value mirror;
        @Element(name = "rotate", required = false)
        private Value rotate;
        @Element(name = "movedetection", required = false)
        private MoveDetection movedetection;
        @Element(name = "network", required = false)
        private NetWork network;
        @Element(name = "status", required = false)
        private Status status;
        @Element(name = "summertime", required = false)
        private Value summertime;
        @Element(name = "tfcard", required = false)
        private TfCard tfcard;
        @Element(name = "time", required = false)
        private Time time;
        @Element(name = "upgradestatus", required = false)
        private String upgradestatus;
        @Element(name = "vionoff", required = false)
        private Value vionoff;
        @Element(name = "wifiinfo", required = false)
        private WifiInfo wifiinfo;
        /**
         * Every getter returns the parsed object or string directly, or null when that element was
         * missing; none of them supplies a default.
         */
        public Content() {}
        public Channel getChannel() { return channel; }
        public Crydetection getCrydetection() { return crydetection; }
        public String getDevability() { return devability; }
        public String getFps() { return fps; }
        public Humandetection getHumandetection() { return humandetection; }
        public HumanTrace getHumantrace() { return humantrace; }
        public Info getInfo() { return info; }
        public String getKey() { return key; }
        public LedStatus getLedstatus() { return ledstatus; }
        public Value getMirror() { return mirror; }
        public Value getRotate() { return rotate; }
        public Status getStatus() { return status; }
        public Value getSummertime() { return summertime; }
        public Time getTime() { return time; }
        public Value getVionoff() { return vionoff; }
        public String getFpsMode() { return fpsmode; }
        public InfraredLight getInfraredLight() { return infraredlight; }
        public String getLatestReleaseTime() { return latestreleasetime; }
        public String getLatestVersion() { return latestversion; }
        public MoveDetection getMoveDetection() { return movedetection; }
        public NetWork getNetWork() { return network; }
        public TfCard getTfCard() { return tfcard; }
        public String getUpgradeStatus() { return upgradestatus; }
        public WifiInfo getWifiInfo() { return wifiinfo; }
    }
    @Root(name = "value", strict = false)
    public static class Value {
        @Element(name = "value", required = false)
        private String value;
        public Value() {}
        public String getValue() { return value; }
    }
    /**
     * Adds no fields, so ledstatus is read exactly like Value and its text comes from the
     * inherited getValue.
     */
    @Root(name = "ledstatus", strict = false)
    public static class LedStatus extends Value {
        public LedStatus() {}
    }
    /**
     * Version and release date are plain strings; no comparison with latestversion is done here.
     */
    @Root(name = "info", strict = false)
    public static class Info {
        @Element(name = "mac", required = false)
        private String mac;
        @Element(name = "model", required = false)
        private String model;
        @Element(name = "releasedate", required = false)
        private String releasedate;
        @Element(name = "version", required = false)
        private String version;
        public Info() {}
        public String getMac() { return mac; }
        public String getModel() { return model; }
        public String getVersion() { return version; }
        public String getReleaseDate() { return releasedate; }
    }
    /**
     * Unlike the request side, dhcp is kept as a string, so callers compare its text rather than
     * read a boolean.
     */
    @Root(name = "network", strict = false)
    public static class NetWork {
        @Element(name = "address", required = false)
        private String address;
        @Element(name = "dhcp", required = false)
        private String dhcp;
        @Element(name = "gateway", required = false)
        private String gateway;
        @Element(name = "submask", required = false)
        private String submask;
        public NetWork() {}
        public String getAddress() { return address; }
        public String getDhcp() { return dhcp; }
        /**
         * getGateWay and getSubMask return gateway and submask; only the getter capitalisation
         * differs from the element names.
         */
        public String getGateWay() { return gateway; }
        public String getSubMask() { return submask; }
    }
    /**
     * Every status field is a string, read as sent and null when missing. Element names such as
     * detetioninfo, humandete, smdpeds and smdvehc must match the device's tags character for
     * character, so they cannot be respelled.
     */
    @Root(name = "status", strict = false)
    public static class Status {
        @Element(name = "babysitter", required = false)
        private String babysitter;
        @Element(name = "calling", required = false)
        private String calling;
        @Element(name = "detetioninfo", required = false)
        private String detetioninfo;
        @Element(name = "enhanceptzrange", required = false)
        private String enhanceptzrange;
        @Element(name = "humandete", required = false)
        private String humandete;
        @Element(name = "lockstatus", required = false)
        private String lockstatus;
        @Element(name = "smdpeds", required = false)
        private String smdpeds;
        @Element(name = "smdvehc", required = false)
        private String smdvehc;
        @Element(name = "summertimeconfig", required = false)
        private String summertimeconfig;
        @Element(name = "volume", required = false)
        private String volume;
        public Status() {}
        public String getCalling() { return calling; }
        public String getHumandete() { return humandete; }
        public String getLockstatus() { return lockstatus; }
        public String getSummertimeconfig() { return summertimeconfig; }
        public String getVolume() { return volume; }
        public String getBabySitter() { return babysitter; }
        public String getDetetionInfo() { return detetioninfo; }
        public String getEnhancePtzRange() { return enhanceptzrange; }
        public String getSmdPeds() { return smdpeds; }
        public String getSmdVehc() { return smdvehc; }
    }
    /**
     * totalsum and freesum are ints, so an absent element reads as 0, which cannot be told apart
     * from a reported 0; per-disk figures sit in datalist.
     */
    @Root(name = "tfcard", strict = false)
    public static class TfCard {
        @Element(name = "formatting", required = false)
        private String formatting;
        @Element(name = "datalist", required = false)
        private DataList datalist;
        @Element(name = "totalsum", required = false)
        private int totalsum;
        @Element(name = "freesum", required = false)
        private int freesum;
        public TfCard() {}
        public String getFormatting() { return formatting; }
        public DataList getDataList() { return datalist; }
        public int getTotalSum() { return totalsum; }
        public int getFreeSum() { return freesum; }
    }
    @Root(name = "datalist", strict = false)
    public static class DataList {
        /**
         * Inline list: each data element sits directly inside datalist with no extra wrapper.
         */
        @ElementList(name = "data", entry = "data", inline = true, required = false)
        private List<Data> data;
        public DataList() {}
        /**
         * Returns a new empty ArrayList when no data element was present, so callers can loop
         * without a null check; that empty list is not stored, so adding to it changes nothing in
         * this object, while a parsed list is returned as is.
         */
        public List<Data> getDataList() { return data == null ? new java.util.ArrayList<>() : data; }
    }
    /**
     * exist and status are strings; diskid, total and free are ints that read as 0 when absent.
     */
    @Root(name = "data", strict = false)
    public static class Data {
        @Element(name = "exist", required = false)
        private String exist;
        @Element(name = "diskid", required = false)
        private int diskid;
        @Element(name = "status", required = false)
        private String status;
        @Element(name = "total", required = false)
        private int total;
        @Element(name = "free", required = false)
        private int free;
        public Data() {}
        public String getExist() { return exist; }
        public String getStatus() { return status; }
        public int getTotal() { return total; }
        public int getFree() { return free; }
        public int getDiskId() { return diskid; }
    }
    /**
     * datetime and timezone stay strings; dstset holds the nested rule read below.
     */
    @Root(name = "time", strict = false)
    public static class Time {
        @Element(name = "datetime", required = false)
        private String datetime;
        @Element(name = "dstset", required = false)
        private Dstset dstset;
        @Element(name = "timezone", required = false)
        private String timezone;
        public Time() {}
        public String getDatetime() { return datetime; }
        public Dstset getDstset() { return dstset; }
        public String getTimeZone() { return timezone; }
    }
    /**
     * The reply's dstset nests type, start and end as elements, unlike the flat strings
     * SetTimeZoneContent.Dstset writes, so the two cannot share one class; enabled is a primitive
     * and reads as false when absent.
     */
    @Root(name = "dstset", strict = false)
    public static class Dstset {
        @Element(name = "enabled", required = false)
        private boolean enabled;
        @Element(name = "type", required = false)
        private Type type;
        @Element(name = "start", required = false)
        private Start start;
        @Element(name = "end", required = false)
        private End end;
        public Dstset() {}
        public boolean isEnabled() { return enabled; }
        public Type getType() { return type; }
        public Start getStart() { return start; }
        public End getEnd() { return end; }
    }
    /**
     * value and supported are two separate strings read side by side from the type element.
     */
    @Root(name = "type", strict = false)
    public static class Type {
        @Element(name = "value", required = false)
        private String value;
        @Element(name = "supported", required = false)
        private String supported;
        public Type() {}
        public String getValue() { return value; }
        public String getSupported() { return supported; }
    }
    /**
     * Start and End map the same six string fields, each null when absent; a caller needing
     * numbers must parse them itself.
     */
    @Root(name = "start", strict = false)
    public static class Start {
        @Element(name = "year", required = false)
        private String year;
        @Element(name = "month", required = false)
        private String month;
        @Element(name = "day", required = false)
        private String day;
        @Element(name = "week", required = false)
        private String week;
        @Element(name = "hour", required = false)
        private String hour;
        @Element(name = "minute", required = false)
        private String minute;
        public Start() {}
        public String getYear() { return year; }
        public String getMonth() { return month; }
        public String getDay() { return day; }
        public String getWeek() { return week; }
        public String getHour() { return hour; }
        public String getMinute() { return minute; }
    }
    /**
     * Same layout as Start, read from the end element.
     */
    @Root(name = "end", strict = false)
    public static class End {
        @Element(name = "year", required = false)
        private String year;
        @Element(name = "month", required = false)
        private String month;
        @Element(name = "day", required = false)
        private String day;
        @Element(name = "week", required = false)
        private String week;
        @Element(name = "hour", required = false)
        private String hour;
        @Element(name = "minute", required = false)
        private String minute;
        public End() {}
        public String getYear() { return year; }
        public String getMonth() { return month; }
        public String getDay() { return day; }
        public String getWeek() { return week; }
        public String getHour() { return hour; }
        public String getMinute() { return minute; }
    }
    /**
     * mode, rssi and ssid are all strings; rssi is not converted to a number here.
     */
    @Root(name = "wifiinfo", strict = false)
    public static class WifiInfo {
        @Element(name = "mode", required = false)
        private String mode;
        @Element(name = "rssi", required = false)
        private String rssi;
        @Element(name = "ssid", required = false)
        private String ssid;
        public WifiInfo() {}
        public String getMode() { return mode; }
        public String getRssi() { return rssi; }
        public String getSsid() { return ssid; }
    }
    /**
     * Holds only a mode string, null when absent.
     */
    @Root(name = "infraredlight", strict = false)
    public static class InfraredLight {
        @Element(name = "mode", required = false)
        private String mode;
        public InfraredLight() {}
        public String getMode() { return mode; }
    }
    /**
     * id is an int and reads as 0 when absent, which cannot be told apart from a reported channel
     * 0.
     */
    @Root(name = "channel", strict = false)
    public static class Channel {
        @Element(name = "id", required = false)
        private int id;
        @Element(name = "motiondetection", required = false)
        private MotionDetection motiondetection;
        @Element(name = "recordconfig", required = false)
        private RecordConfig recordconfig;
        public Channel() {}
        public int getId() { return id; }
        public RecordConfig getRecordconfig() { return recordconfig; }
        public MotionDetection getMotionDetection() { return motiondetection; }
    }
    /**
     * enabled is a string here, while whistleenable and alarmlightenable are boxed Booleans that
     * read as null when absent; range is kept as the raw string the device sends.
     */
    @Root(name = "motiondetection", strict = false)
    public static class MotionDetection {
        @Element(name = "enabled", required = false)
        private String enabled;
        @Element(name = "sensitivity", required = false)
        private int sensitivity;
        @Element(name = "range", required = false)
        private String range;
        @Element(name = "whistleenable", required = false)
        private Boolean whistleenable;
        @Element(name = "alarmlightenable", required = false)
        private Boolean alarmlightenable;
        public MotionDetection() {}
        public String getEnabled() { return enabled; }
        public int getSensitivity() { return sensitivity; }
        public String getRange() { return range; }
        public Boolean getWhistleEnable() { return whistleenable; }
        public Boolean getAlarmLightEnable() { return alarmlightenable; }
    }
    /**
     * recordcontrol is raw text; schedule holds the per-day windows.
     */
    @Root(name = "recordconfig", strict = false)
    public static class RecordConfig {
        @Element(name = "recordcontrol", required = false)
        private String recordcontrol;
        @Element(name = "schedule", required = false)
        private Schedule schedule;
        public RecordConfig() {}
        public String getRecordcontrol() { return recordcontrol; }
        public Schedule getSchedule() { return schedule; }
    }
    /**
     * One field per weekday, each null when its element is missing.
     */
    @Root(name = "schedule", strict = false)
    public static class Schedule {
        @Element(name = "monday", required = false)
        private Monday monday;
        @Element(name = "tuesday", required = false)
        private Tuesday tuesday;
        @Element(name = "wednesday", required = false)
        private Wednesday wednesday;
        @Element(name = "thursday", required = false)
        private Thursday thursday;
        @Element(name = "friday", required = false)
        private Friday friday;
        @Element(name = "saturday", required = false)
        private Saturday saturday;
        @Element(name = "sunday", required = false)
        private Sunday sunday;
        public Schedule() {}
        public Monday getMonday() { return monday; }
        public Tuesday getTuesday() { return tuesday; }
        public Wednesday getWednesday() { return wednesday; }
        public Thursday getThursday() { return thursday; }
        public Friday getFriday() { return friday; }
        public Saturday getSaturday() { return saturday; }
        public Sunday getSunday() { return sunday; }
    }
    /**
     * Each day class maps only the time1 child; any other child of the day element is skipped
     * because the class is non-strict, so getTime returns only time1.
     */
    @Root(name = "monday", strict = false)
    public static class Monday {
        @Element(name = "time1", required = false)
        private VideoTime time;
        public Monday() {}
        public VideoTime getTime() { return time; }
    }
    /**
     * Tuesday through Sunday repeat Monday's mapping exactly, so a change to the time1 element
     * name has to be made in all seven classes.
     */
    @Root(name = "tuesday", strict = false)
    public static class Tuesday {
        @Element(name = "time1", required = false)
        private VideoTime time;
        public Tuesday() {}
        public VideoTime getTime() { return time; }
    }
    @Root(name = "wednesday", strict = false)
    public static class Wednesday {
        @Element(name = "time1", required = false)
        private VideoTime time;
        public Wednesday() {}
        public VideoTime getTime() { return time; }
    }
    @Root(name = "thursday", strict = false)
    public static class Thursday {
        @Element(name = "time1", required = false)
        private VideoTime time;
        public Thursday() {}
        public VideoTime getTime() { return time; }
    }
    @Root(name = "friday", strict = false)
    public static class Friday {
        @Element(name = "time1", required = false)
        private VideoTime time;
        public Friday() {}
        public VideoTime getTime() { return time; }
    }
    @Root(name = "saturday", strict = false)
    public static class Saturday {
        @Element(name = "time1", required = false)
        private VideoTime time;
        public Saturday() {}
        public VideoTime getTime() { return time; }
    }
    @Root(name = "sunday", strict = false)
    public static class Sunday {
        @Element(name = "time1", required = false)
        private VideoTime time;
        public Sunday() {}
        public VideoTime getTime() { return time; }
    }
    @Root(name = "time", strict = false)
    public static class VideoTime {
        @Element(name = "type", required = false)
        private String type;
        @Element(name = "start", required = false)
        private String start;
        @Element(name = "end", required = false)
        private String end;
        public VideoTime() {}
        public String getType() { return type; }
        public String getStart() { return start; }
        public String getEnd() { return end; }
    }
    /**
     * enabled is a primitive, so an absent element reads as false.
     */
    @Root(name = "movedetection", strict = false)
    public static class MoveDetection {
        @Element(name = "enabled", required = false)
        private boolean enabled;
        public MoveDetection() {}
        public boolean isEnabled() { return enabled; }
    }
    /**
     * Reads the crydetection element that SetCryingDetectionContent writes; both fields default to
     * false and 0 when absent.
     */
    @Root(name = "crydetection", strict = false)
    public static class Crydetection {
        @Element(name = "enabled", required = false)
        private boolean enabled;
        @Element(name = "sensitivity", required = false)
        private int sensitivity;
        public Crydetection() {}
        public boolean isEnabled() { return enabled; }
        public int getSensitivity() { return sensitivity; }
    }
    /**
     * enabled is a primitive here, but whistleenable and alarmlightenable are Booleans, so only
     * those two can report absence as null.
     */
    @Root(name = "humandetection", strict = false)
    public static class Humandetection {
        @Element(name = "enabled", required = false)
        private boolean enabled;
        @Element(name = "whistleenable", required = false)
        private Boolean whistleenable;
        @Element(name = "alarmlightenable", required = false)
        private Boolean alarmlightenable;
        public Humandetection() {}
        public boolean isEnabled() { return enabled; }
        public Boolean getWhistleEnable() { return whistleenable; }
        public Boolean getAlarmLightEnable() { return alarmlightenable; }
    }
    /**
     * Only an enabled flag, false when the element is absent.
     */
    @Root(name = "humantrace", strict = false)
    public static class HumanTrace {
        @Element(name = "enabled", required = false)
        private boolean enabled;
        public HumanTrace() {}
        public boolean isEnabled() { return enabled; }
    }
}
