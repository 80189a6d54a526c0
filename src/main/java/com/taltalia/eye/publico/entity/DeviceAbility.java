package com.taltalia.eye.publico.entity;

import com.taltalia.publico.entity.QvDeviceAbility;

import java.io.Serializable;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Holds a device's ability set and exposes each ability as a boolean read by index from
 * qvDeviceAbility. Getters that go through getQvDeviceAbility() tolerate a missing ability object;
 * all others read the field directly and need it set first, either by a non-null constructor
 * argument or by setDevAbilityByServer.
 */
public class DeviceAbility implements Serializable {
    /**
     * State codes for faceCompare: 0 and 1 come from a server answer, and negative values mean no
     * answer yet (-1) or a failed query (-2).
     */
    public static final int ABILITY_STATE_NO_SUPPORT = 0;
    public static final int ABILITY_STATE_SUPPORT = 1;
    public static final int ABILITY_STATE_NO_YET_QUERY = -1;
    public static final int ABILITY_STATE_QUERY_FAIL = -2;

    /**
     * Kept in source only, so it has no effect at run time.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface AbilityState {
    }

    /**
     * Starts at ABILITY_STATE_NO_YET_QUERY and holds 1 or 0 once setDevAbilityByServer has run.
     */
    private int faceCompare;// 人脸比对能力状态

    /**
     * The argument must not be null, since it is read on the next lines. Index 32 is cached into
     * faceCompare here, while isSupportFaceCompare reads the same index live from the stored
     * object.
     */
    public void setDevAbilityByServer(QvDeviceAbility qvDeviceAbility) {
        this.qvDeviceAbility = qvDeviceAbility;
        if (qvDeviceAbility.getSupportStatus(32)) {
            faceCompare = 1;
        } else {
            faceCompare = 0;
        }
    }

    private QvDeviceAbility qvDeviceAbility;

    public QvDeviceAbility getQvDeviceAbility() {
        // Lazily substitutes an empty ability object so callers of this getter never receive null.
        // The substitute is stored, so later direct readers see it too.
        if (qvDeviceAbility == null) {
            qvDeviceAbility = new QvDeviceAbility("", "");
        }
        return qvDeviceAbility;
    }

    public DeviceAbility() {
        // Leaves qvDeviceAbility null until setDevAbilityByServer or getQvDeviceAbility assigns
        // one.
        this(null);
    }

    public DeviceAbility(QvDeviceAbility qvDeviceAbility) {
        // init runs before the assignment and touches only faceCompare. faceCompare therefore
        // stays -1 even when an ability object is passed in, until setDevAbilityByServer runs.
        init();
        this.qvDeviceAbility = qvDeviceAbility;
    }

    private void init() {
        faceCompare = ABILITY_STATE_NO_YET_QUERY;
    }

    public boolean isLowPowerDevice() {
        return qvDeviceAbility.getSupportStatus(90);
    }

    /**
     * 是否只有告警录像
     *
     * @return true : 只有告警录像
     */
    public boolean isOnlyAlarmRecord() {
        return qvDeviceAbility.getSupportStatus(71);
    }

    /**
     * 回放多码流切换
     *
     * @return true : 是
     */
    public boolean isPlaybackStreamSwitch() {
        return qvDeviceAbility.getSupportStatus(89);
    }

    /**
     * 是否支持告警功能
     */
    public boolean isSupportAlarm() {
        // True if either index 21 (isSupportCall) or index 8 (isSupportMotion) is set.
        return isSupportCall() || isSupportMotion();
    }

    public boolean isSupportAlarmIn() {
        return getQvDeviceAbility().getSupportStatus(38);
    }

    public boolean isSupportAlarmOut() {
        return getQvDeviceAbility().getSupportStatus(39);
    }

    public boolean isSupportAlarmVoicePush() {
        return qvDeviceAbility.getSupportStatus(106);
    }

    public boolean isSupportAttachmentInfo() {
        return qvDeviceAbility.getSupportStatus(47);
    }

    public boolean isSupportAudioIn() {
        // Index 2 is also read by isSupportDeviceIntercom and isSupportTalk, so all three always
        // agree.
        return qvDeviceAbility.getSupportStatus(2);
    }

    public boolean isSupportAudioOut() {
        return qvDeviceAbility.getSupportStatus(1);
    }

    public boolean isSupportAuthCodeLength() {
        return qvDeviceAbility.getSupportStatus(11);
    }

    public boolean isSupportBatter() {
        return qvDeviceAbility.getSupportStatus(64);
    }

    public boolean isSupportCall() {
        return qvDeviceAbility.getSupportStatus(21);
    }

    public boolean isSupportCallHold() {
        return qvDeviceAbility.getSupportStatus(76);
    }

    public boolean isSupportChannelTalk() {
        // Inverse of index 93, so for the same object this is always the opposite of
        // isSupportPassagewayIntercom.
        return !qvDeviceAbility.getSupportStatus(93);
    }

    public boolean isSupportCloudStorge() {
        return qvDeviceAbility.getSupportStatus(4);
    }

    public boolean isSupportCryDetection() {
        return qvDeviceAbility.getSupportStatus(30);
    }

    public boolean isSupportDataRate() {
        // Delegates to a dedicated method on the ability object rather than to an index.
        return qvDeviceAbility.isSupportDataRate();
    }

    public boolean isSupportDeviceIntercom() {
        return getQvDeviceAbility().getSupportStatus(2);
    }

    public boolean isSupportDirectMode() {
        return qvDeviceAbility.getSupportStatus(23);
    }

    public boolean isSupportFaceCompare() {
        return getQvDeviceAbility().getSupportStatus(32);
    }

    public boolean isSupportFishEyes() {
        return qvDeviceAbility.getSupportStatus(26);
    }

    public boolean isSupportFpsModify() {
        return qvDeviceAbility.getSupportStatus(17);
    }

    public boolean isSupportHangUp() {
        return qvDeviceAbility.getSupportStatus(18);
    }

    public boolean isSupportHumanAlarm() {
        return qvDeviceAbility.getSupportStatus(97);
    }

    public boolean isSupportHumanDetection() {
        return qvDeviceAbility.getSupportStatus(31);
    }

    public boolean isSupportHumanTrace() {
        return qvDeviceAbility.getSupportStatus(35);
    }

    public boolean isSupportIndoorTalk() {
        return qvDeviceAbility.getSupportStatus(46);
    }

    public boolean isSupportInfraredLight() {
        return qvDeviceAbility.getSupportStatus(67);
    }

    public boolean isSupportLan() {
        return qvDeviceAbility.getSupportStatus(7);
    }

    public boolean isSupportLedLight() {
        return qvDeviceAbility.getSupportStatus(36);
    }

    public boolean isSupportLightSetting() {
        return qvDeviceAbility.getSupportStatus(107);
    }

    public boolean isSupportMobileTracking() {
        return qvDeviceAbility.getSupportStatus(28);
    }

    public boolean isSupportModifyAttachmentName() {
        return qvDeviceAbility.getSupportStatus(77);
    }

    public boolean isSupportMotion() {
        return qvDeviceAbility.getSupportStatus(8);
    }

    public boolean isSupportMotionDetectionSensitivity() {
        return qvDeviceAbility.getSupportStatus(14);
    }

    public boolean isSupportMultiChannel() {
        return qvDeviceAbility.getSupportStatus(19);
    }

    public boolean isSupportNewAlarmSetting() {
        return qvDeviceAbility.getSupportStatus(81);
    }

    public boolean isSupportNoLoginShare() {
        return qvDeviceAbility.getSupportStatus(27);
    }

    public boolean isSupportPassagewayIntercom() {
        return getQvDeviceAbility().getSupportStatus(93);
    }

    public boolean isSupportPasswordSHA256() {
        return qvDeviceAbility.getSupportStatus(24);
    }

    public boolean isSupportPicture() {
        return qvDeviceAbility.getSupportStatus(9);
    }

    public boolean isSupportPir() {
        return qvDeviceAbility.getSupportStatus(65);
    }

    public boolean isSupportPlayback() {
        // True if either index 10 (isSupportRecord) or index 9 (isSupportPicture) is set.
        return isSupportRecord() || isSupportPicture();
    }

    public boolean isSupportPlaybackSkip() {
        return getQvDeviceAbility().getSupportStatus(42);
    }

    public boolean isSupportPlaybackSpeed() {
        return getQvDeviceAbility().getSupportStatus(41);
    }

    public boolean isSupportPlaybackward() {
        return getQvDeviceAbility().getSupportStatus(43);
    }

    public boolean isSupportPreset() {
        return qvDeviceAbility.getSupportStatus(29);
    }

    public boolean isSupportPtz() {
        return qvDeviceAbility.getSupportStatus(3);
    }

    public boolean isSupportQrCodeUnlock() {
        return qvDeviceAbility.getSupportStatus(66);
    }

    public boolean isSupportRecord() {
        return qvDeviceAbility.getSupportStatus(10);
    }

    public boolean isSupportRecordDownload() {
        return qvDeviceAbility.getSupportStatus(83);
    }

    public boolean isSupportRecordMeanwhileSearch() {
        return qvDeviceAbility.getSupportStatus(91);
    }

    public boolean isSupportResetAlarm() {
        return qvDeviceAbility.getSupportStatus(94);
    }

    public boolean isSupportScreenRotate() {
        return qvDeviceAbility.getSupportStatus(25);
    }

    public boolean isSupportSharePermission() {
        return qvDeviceAbility.getSupportStatus(12);
    }

    public boolean isSupportSmartLight() {
        return getQvDeviceAbility().getSupportStatus(33);
    }

    public boolean isSupportSoundAndLightControl() {
        return qvDeviceAbility.getSupportStatus(105);
    }

    public boolean isSupportSoundMessage() {
        return qvDeviceAbility.getSupportStatus(82);
    }

    public boolean isSupportStaticIp() {
        return qvDeviceAbility.getSupportStatus(22);
    }

    public boolean isSupportSummerTime() {
        return qvDeviceAbility.getSupportStatus(15);
    }

    public boolean isSupportSyncTime() {
        // Inverted: a set index 78 means time sync is not supported.
        return !qvDeviceAbility.getSupportStatus(78);
    }

    public boolean isSupportTalk() {
        return qvDeviceAbility.getSupportStatus(2);
    }

    public boolean isSupportTamperAlarm() {
        return qvDeviceAbility.getSupportStatus(48);
    }

    public boolean isSupportTfCard() {
        return qvDeviceAbility.getSupportStatus(5);
    }

    public boolean isSupportThirdAlarmPush() {
        return qvDeviceAbility.getSupportStatus(103);
    }

    public boolean isSupportTwoWayTalk() {
        return qvDeviceAbility.getSupportStatus(20);
    }

    public boolean isSupportUnlock() {
        return qvDeviceAbility.getSupportStatus(16);
    }

    public boolean isSupportVideoIn() {
        return qvDeviceAbility.getSupportStatus(0);
    }

    public boolean isSupportVideoPlan() {
        return qvDeviceAbility.getSupportStatus(13);
    }

    public boolean isSupportWifi() {
        return qvDeviceAbility.getSupportStatus(6);
    }

    public boolean isSupportWifiInfo() {
        return qvDeviceAbility.getSupportStatus(45);
    }

    public boolean isSupportZeroChannel() {
        return getQvDeviceAbility().getSupportStatus(37);
    }

    public boolean isSupportZoneAlarm() {
        return qvDeviceAbility.getSupportStatus(34);
    }

    public void showInfo() {
        qvDeviceAbility.showInfo();
    }

    public int getFaceCompare() {
        return faceCompare;
    }
}
