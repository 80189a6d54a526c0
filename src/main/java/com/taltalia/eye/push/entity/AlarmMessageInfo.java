/*
 * Holds one push alarm or message record and passes it between Android components as a Parcelable.
 * It can be filled field by field through setters, from a QvPushInfo plus a push mode, or by
 * CREATOR reading a Parcel that writeToParcel produced. The Parcel constructor and writeToParcel
 * share one fixed field order, and that order governs the Parcel layout, not the order of the
 * declarations. Most string getters replace a null field with "" and store it. shareMessage and
 * notificationMessage travel as nested Parcelables that may be null.
 */
package com.taltalia.eye.push.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.taltalia.publico.entity.QvPushInfo;

public class AlarmMessageInfo implements Parcelable {
    /**
     * These seven fields are public, so callers can write them directly and skip the setters. The
     * null-to-"" defaulting in the getters still applies when the values are read back.
     */
    public int alarmEvent;
    public String alarmId;
    public String alarmTime;
    public String cameraName;
    public int devChNo;
    public String devUid;
    public int notReadCount;
    /**
     * PUSH_MODE_GT (0) and PUSH_MODE_FCM (1) name the two values listed in this field's comment.
     * No setter or constructor checks the int.
     */
    private int pushMode;       //个推或fcm
    private int channel;  //通道
    private int state;
    private String source; //缩略图名字
    private String sourceName; //多媒体或录像的资源名字
    /**
     * This is a separate field from devChNo and channel. Only the Parcel path and setChannelNo
     * fill it; the QvPushInfo constructor leaves it at 0.
     */
    private int channelNo;
    private String alarmInfo;
    private int cloudType; //云存储类型
    private String title; //图片分享内容
    private String body; //图片分享内容
    /**
     * Both nested messages may be null. writeParcelable and readParcelable carry null through the
     * Parcel, so null survives a round trip.
     */
    private ShareMessage shareMessage;
    private String recordSubResUrl;
    private NotificationMessage notificationMessage;

    /**
     * These two codes sit far above the 1–63 alarm range below, so no alarm code can equal them.
     * Nothing in this class checks alarmEvent against any of these constants, so any int can be
     * stored.
     */
    public static final int ALARM_TYPE_SHARE = 100002;
    public static final int ALARM_TYPE_NOTIFICATION = 100003;

    /**
     * The numbering runs without gaps from 1 to 63 across both the ALARM_TYPE_ and TYPE_ prefixes.
     */
    public static final int ALARM_TYPE_DEVICE_MALFUNCTION = 1;//设备故障
    public static final int ALARM_TYPE_MOTION = 2;
    public static final int ALARM_TYPE_VIDEO_OCCLUSION = 3;
    public static final int ALARM_TYPE_VIDEO_LOSS = 4;
    public static final int ALARM_TYPE_PROBE = 5;
    public static final int ALARM_TYPE_HUMAN_BODY_INDUCTION = 6;
    public static final int ALARM_TYPE_DOOR_BELL = 7;
    public static final int ALARM_TYPE_DISK_ERROR = 8;
    public static final int ALARM_TYPE_DISK_FULL = 9;
    public static final int ALARM_TYPE_CROSS_LINE_DETECTION = 10;
    public static final int ALARM_TYPE_REGIONAL_INVASION = 11;
    public static final int ALARM_TYPE_REGIONAL_ENTRY = 12;
    public static final int ALARM_TYPE_REGIONAL_LEAVE = 13;
    public static final int ALARM_TYPE_ITEM_LEFT = 14;
    public static final int ALARM_TYPE_ITEM_PICKING = 15;
    public static final int ALARM_TYPE_DOOR_MAGNETIC = 16;
    public static final int ALARM_TYPE_INFRARED = 17;
    public static final int ALARM_TYPE_TAMPER = 18;
    public static final int ALARM_TYPE_CALL = 19;
    public static final int ALARM_TYPE_CALL_RECEIVED = 20;
    public static final int ALARM_TYPE_CRY_DETECTION = 21;
    public static final int ALARM_TYPE_MOBILE_TRACKING = 22;
    public static final int ALARM_TYPE_HUMANOID_DETECTION = 23;
    public static final int ALARM_TYPE_MOVE_QUICKLY = 24;
    public static final int ALARM_TYPE_FACE_DETECTION = 25;
    public static final int ALARM_TYPE_EXCURSE_DETECTION = 26;
    public static final int ALARM_TYPE_PARKING_DETECTION = 27;
    public static final int ALARM_TYPE_PEOPLE_GATHER = 28;
    public static final int ALARM_TYPE_VIRTUAL_FOCUS_DETECTION = 29;
    public static final int ALARM_TYPE_SCENE_CHANGE = 30;
    public static final int ALARM_TYPE_AUDIO_INPUT_IS_ABNORMAL = 31;
    public static final int ALARM_TYPE_SOUND_INTENSITY_RISES = 32;
    public static final int ALARM_TYPE_SOUND_INTENSITY_REDUCE = 33;
    public static final int ALARM_TYPE_GAS = 34;
    public static final int ALARM_TYPE_SMOKE = 35;
    public static final int ALARM_TYPE_WATER = 36;
    public static final int ALARM_TYPE_CUSTOM = 37;    //客户应用场景定制报警
    public static final int ALARM_TYPE_INDOOR_CALL = 38;
    public static final int ALARM_TYPE_INDOOR_CALL_RECEIVED = 39;
    public static final int ALARM_TYPE_ALARM_IN = 40;
    public static final int TYPE_NO_HARD_DISK = 41;
    public static final int TYPE_SOUND_MUTATION = 42;
    public static final int TYPE_FACE_COMPARE = 43; //人脸布防
    public static final int TYPE_STRANGER = 44; //陌生人报警

    public static final int ALARM_TYPE_MANAGER_CALL = 45;//管理机呼叫
    public static final int ALARM_TYPE_MANAGER_CALL_RECEIVED = 46;//管理机接听

    public static final int ALARM_TYPE_CALL_FROM = 47;//心跳包处理
    public static final int ALARM_TYPE_LOW_POWER = 48;//电池电量过低
    public static final int ALARM_TYPE_CAR_SHAPE = 49;//按车型报警
    public static final int ALARM_TYPE_LICENSE_PLATE = 50;//车牌报警
    public static final int ALARM_TYPE_SMD_PEDS = 51;//人形侦测，人体侦测
    public static final int ALARM_TYPE_SMD_VEHC = 52;//车辆侦测
    public static final int ALARM_TYPE_RESET = 53;//复位按钮报警
    public static final int ALARM_TYPE_CROSSLINE_HUMAN = 54;//人形绊线检测
    public static final int ALARM_TYPE_CROSSLINE_VEHC = 55;//车辆绊线检测
    public static final int ALARM_TYPE_INVADE_HUMAN = 56;//人形区域检测
    public static final int ALARM_TYPE_INVADE_VEHC = 57;//车辆区域检测
    public static final int ALARM_TYPE_AREAIN_HUMAN = 58;//人形区域进入检测
    public static final int ALARM_TYPE_AREAIN_VEHC = 59;//车辆区域进入检测
    public static final int ALARM_TYPE_AREAOUT_HUMAN = 60;//人形区域离开检测
    public static final int ALARM_TYPE_AREAOUT_VEHC = 61;//车辆区域离开检测
    public static final int ALARM_TYPE_F1 = 62;//离开检测
    public static final int ALARM_TYPE_UNLOCK = 63;//开锁报警

    /**
     * These are the values for pushMode. The (QvPushInfo, int) constructor takes the mode from its
     * own argument, not from QvPushInfo.
     */
    public static final int PUSH_MODE_GT = 0;
    public static final int PUSH_MODE_FCM = 1;

    /**
     * Leaves every int at 0 and every reference at null. The defaulting getters turn a null string
     * into "" on its first read.
     */
    public AlarmMessageInfo(){}

    /**
     * Reads the fields in exactly the order writeToParcel writes them. A Parcel carries no field
     * names, so reordering only one side shifts every later value into the wrong field. For
     * example, swapping the first two reads would read the alarmId string slot as an int.
     */
    protected AlarmMessageInfo(Parcel in) {
        alarmId = in.readString();
        alarmEvent = in.readInt();
        alarmTime = in.readString();
        cameraName = in.readString();
        devChNo = in.readInt();
        devUid = in.readString();
        notReadCount = in.readInt();
        channel = in.readInt();
        pushMode = in.readInt();
        sourceName = in.readString();
        state = in.readInt();
        source = in.readString();
        alarmInfo = in.readString();
        cloudType = in.readInt();
        title = in.readString();
        body = in.readString();
        // readParcelable uses the given class loader to load the class recorded in the Parcel,
        // which lets it find that class's CREATOR.
        shareMessage = in.readParcelable(ShareMessage.class.getClassLoader());
        recordSubResUrl = in.readString();
        notificationMessage = in.readParcelable(NotificationMessage.class.getClassLoader());
        channelNo = in.readInt();
    }

    /**
     * Android looks up this public static field named CREATOR to rebuild instances.
     * createFromParcel delegates to the Parcel constructor, and newArray returns an array of nulls
     * of the requested size.
     */
    public static final Creator<AlarmMessageInfo> CREATOR = new Creator<AlarmMessageInfo>() {
        @Override
        public AlarmMessageInfo createFromParcel(Parcel in) {
            return new AlarmMessageInfo(in);
        }

        @Override
        public AlarmMessageInfo[] newArray(int size) {
            return new AlarmMessageInfo[size];
        }
    };

    public int getAlarmEvent() {
        return alarmEvent;
    }

    public void setAlarmEvent(int alarmEvent) {
        this.alarmEvent = alarmEvent;
    }

    /**
     * On null, the getter sets the field itself to "" and returns that, so it never returns null.
     * After that read, writeToParcel writes "" instead of null. getAlarmInfo, getAlarmTime,
     * getBody, getCameraName, getDevUid, getSource and getTitle follow the same pattern.
     */
    public String getAlarmId() {
        if (alarmId == null)
            alarmId = "";
        return alarmId;
    }

    public void setAlarmId(String alarmId) {
        this.alarmId = alarmId;
    }

    public String getAlarmInfo() {
        if (alarmInfo == null)
            alarmInfo = "";
        return alarmInfo;
    }

    public void setAlarmInfo(String alarmInfo) {
        this.alarmInfo = alarmInfo;
    }

    public String getAlarmTime() {
        if (alarmTime == null)
            alarmTime = "";
        return alarmTime;
    }

    public void setAlarmTime(String alarmTime) {
        this.alarmTime = alarmTime;
    }

    public String getBody() {
        if (body == null) {
            body = "";
        }
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public String getCameraName() {
        if (cameraName == null) {
            cameraName = "";
        }
        return cameraName;
    }

    public void setCameraName(String cameraName) {
        this.cameraName = cameraName;
    }

    public int getChannel() {
        return channel;
    }

    public void setChannel(int channel) {
        this.channel = channel;
    }

    public int getChannelNo() {
        return channelNo;
    }

    public void setChannelNo(int channelNo) {
        this.channelNo = channelNo;
    }

    public int getCloudType() {
        return cloudType;
    }

    public void setCloudType(int cloudType) {
        this.cloudType = cloudType;
    }

    public int getDevChNo() {
        return devChNo;
    }

    public void setDevChNo(int devChNo) {
        this.devChNo = devChNo;
    }

    public String getDevUid() {
        if (devUid == null) {
            devUid = "";
        }
        return devUid;
    }

    public void setDevUid(String devUid) {
        this.devUid = devUid;
    }

    public int getNotReadCount() {
        return notReadCount;
    }

    public void setNotReadCount(int notReadCount) {
        this.notReadCount = notReadCount;
    }

    public NotificationMessage getNotificationMessage() {
        return notificationMessage;
    }

    public void setNotificationMessage(NotificationMessage notificationMessage) {
        this.notificationMessage = notificationMessage;
    }

    public int getPushMode() {
        return pushMode;
    }

    public void setPushMode(int pushMode) {
        this.pushMode = pushMode;
    }

    /**
     * Unlike the defaulting getters, this returns the field as it is and may return null.
     * getSourceName behaves the same way.
     */
    public String getRecordSubResUrl() {
        return recordSubResUrl;
    }

    public void setRecordSubResUrl(String recordSubResUrl) {
        this.recordSubResUrl = recordSubResUrl;
    }

    public ShareMessage getShareMessage() {
        return shareMessage;
    }

    public void setShareMessage(ShareMessage shareMessage) {
        this.shareMessage = shareMessage;
    }

    public String getSource() {
        if (source == null) {
            source = "";
        }
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getSourceName() {
        return sourceName;
    }

    public void setSourceName(String sourceName) {
        this.sourceName = sourceName;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getTitle() {
        if (title == null) {
            title = "";
        }
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Copies a QvPushInfo into this type. Its cid becomes devUid, its channel number becomes
     * devChNo, and pushMode comes from the argument. qvPushInfo must not be null, because it is
     * dereferenced at once. channelNo, shareMessage and notificationMessage are not assigned here,
     * so they stay 0, null and null.
     */
    public AlarmMessageInfo(QvPushInfo qvPushInfo, int pushMode) {
        this.alarmId = qvPushInfo.getAlarmId();
        this.channel = qvPushInfo.getChannel();
        this.devUid = qvPushInfo.getCid();
        this.devChNo = qvPushInfo.getChannelNo();
        this.cameraName = qvPushInfo.getCameraName();
        this.notReadCount = qvPushInfo.getNotReadCount();
        this.channel = qvPushInfo.getChannel();
        this.alarmEvent = qvPushInfo.getAlarmEvent();
        this.alarmTime = qvPushInfo.getAlarmTime();
        this.pushMode = pushMode;
        this.sourceName = qvPushInfo.getSourceName();

        this.state = qvPushInfo.getState();
        this.source = qvPushInfo.getSource();
        this.sourceName = qvPushInfo.getSourceName();
        this.alarmInfo = qvPushInfo.getAlarmInfo();
        this.cloudType = qvPushInfo.getCloudType();
        this.title = qvPushInfo.getTitle();
        this.body = qvPushInfo.getBody();
        this.recordSubResUrl = qvPushInfo.getRecordSubResUrl();
    }

    /**
     * Returns 0 because none of the written values is a file descriptor, which is what this flag
     * reports.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(alarmId);
        dest.writeInt(alarmEvent);
        dest.writeString(alarmTime);
        dest.writeString(cameraName);
        dest.writeInt(devChNo);
        dest.writeString(devUid);
        dest.writeInt(notReadCount);
        dest.writeInt(channel);
        dest.writeInt(pushMode);
        dest.writeString(sourceName);
        dest.writeInt(state);
        dest.writeString(source);
        dest.writeString(alarmInfo);
        dest.writeInt(cloudType);
        dest.writeString(title);
        dest.writeString(body);
        // flags is passed on, so the nested messages are written with the same flags.
        dest.writeParcelable(shareMessage, flags);
        dest.writeString(recordSubResUrl);
        dest.writeParcelable(notificationMessage, flags);
        dest.writeInt(channelNo);
    }
}
