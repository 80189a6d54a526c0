/*
 * Binds a device's XML ability reply to Simple XML beans and turns its alarm part into a
 * QvDeviceAbilityInfo. The envelope holds a body with a required error code and an optional
 * content, sys and ability tree. Ability branches into option, alarm, record, talk and alarmlink,
 * each a nested static class here. Elements marked required=false may be absent and leave their
 * field null or 0, and strict=false lets unknown elements through. After deserializing, a caller
 * uses convertToQvDeviceAbilityInfo, which reads only the error code, the alarm/ab strings and the
 * option/mskai flags.
 */
package com.taltalia.qvweb.device.bean.respond;

import com.taltalia.publico.utils.LogUtil;
import com.taltalia.qvweb.device.entity.QvDeviceAbilityInfo;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * Root <envelope> element. Body has no required=false, so a reply without <body> fails to
 * deserialize rather than leaving body null.
 */
@Root(name = "envelope", strict = false)
public class SystemNewAbilityInfoResp {

    @Element
    private Body body;


    /**
     * Builds the alarm part of the converted info. It returns null in three cases: a non-zero
     * error code, a missing content or sys element, or a missing ability element, and the result
     * cannot tell these apart. Otherwise it returns an Alarm even when both ab and mskai are
     * absent, and then every field keeps its initial value.
     */
    private QvDeviceAbilityInfo.Alarm convertToQvDeviceAbilityInfo_Alarm() {
        // Each getter runs only after its parent is checked for null. getBody() itself must be
        // non-null, which a parsed reply guarantees through the required <body>, but an instance
        // from the no-arg constructor does not unless setBody was called.
        if (getBody().getError() != 0 || getBody().getContent() == null || getBody().getContent().getSystem() == null) {
            return null;
        }
        Ability ability = getBody().getContent().getSystem().getAbility();
        if (ability == null) {
            return null;
        }
        QvDeviceAbilityInfo.Alarm alarm = new QvDeviceAbilityInfo.Alarm();
        // alarm1 is the parsed <alarm> bean, separate from the converted alarm built above. Its
        // <ab> child carries the four counts as strings.
        Alarm alarm1 = ability.getAlarm();
        if (alarm1 != null) {
            SystemNewAbilityInfoResp.AlarmAbility alarmAbility = alarm1.getAlarmAbility();
            if (alarmAbility != null) {
                // Each of the four fields is parsed in its own try block, so a value that fails
                // to parse leaves only that field at its default and the others are still set.
                // Integer.parseInt throws NumberFormatException for null as
                // well as for non-numeric text, so a missing md or almin also lands in the catch.
                try {
                    alarm.setMotionDetection(Integer.parseInt(alarmAbility.getMotionDetection()));
                }catch (NumberFormatException e){
                    LogUtil.e(e.getMessage());
                }
                try {
                    alarm.setAlarmIn(Integer.parseInt(alarmAbility.getAlarmIn()));
                }catch (NumberFormatException e){
                    LogUtil.e(e.getMessage());
                }
                try {
                    // getVideoLost and getVideoShelter return "" instead of null, so a missing
                    // <loss> or <blind> reaches parseInt as "" and is caught the same way. For
                    // example, text "2" sets 2, while "" or "x" leaves the field unset and logs
                    // the message.
                    alarm.setVideoLost(Integer.parseInt(alarmAbility.getVideoLost()));
                }catch (NumberFormatException e){
                    LogUtil.e(e.getMessage());
                }
                try {
                    alarm.setVideoShelter(Integer.parseInt(alarmAbility.getVideoShelter()));
                }catch (NumberFormatException e){
                    LogUtil.e(e.getMessage());
                }
            }
        }
        // This block does not depend on the ab block, so a reply with only <option><mskai> still
        // fills these fields. The flags are copied as ints without parsing, so a missing child
        // element arrives as 0 and is still set.
        if (ability.getOptional() != null) {
            SystemNewAbilityInfoResp.Mask_Smart mskai = ability.getOptional().getMskai();
            if (mskai != null) {
                alarm.setCrossLine(mskai.getAbility_cross_line());
                alarm.setAreaIntrusion(mskai.getAbility_area_intrusion());
                alarm.setDynamicTracking(mskai.getAbility_dynamic_tracking());
                alarm.setAreaIn(mskai.getAbility_area_in());
                alarm.setAreaOut(mskai.getAbility_area_out());
                alarm.setAreaMove(mskai.getAbility_area_move());
                alarm.setAreaLeft(mskai.getAbility_area_left());
                alarm.setAreaLose(mskai.getAbility_area_lose());
                alarm.setFaceDetectSimple(mskai.getAbility_face_detect_simple());
                // Setter names and source names differ here: peds goes to setHumanoid, and below,
                // audioex goes to setAudioException and ability_vehc to setVehicle.
                alarm.setHumanoid(mskai.getAbility_peds());
                alarm.setAreaWander(mskai.getAbility_area_wander());
                alarm.setAreaPark(mskai.getAbility_area_park());
                alarm.setAreaCrowd(mskai.getAbility_area_crowd());
                alarm.setDeFocus(mskai.getAbility_defocus());
                alarm.setSuddenSceneChange(mskai.getAbility_suddenscene_change());
                alarm.setAudioException(mskai.getAudioex());
                alarm.setVehicle(mskai.getAbility_vehc());
            }
        }
        return alarm;
    }

    /**
     * Public entry point. It returns a new QvDeviceAbilityInfo with only its alarm part set, and
     * that part is null when the body reports an error or lacks content, sys or ability.
     */
    public QvDeviceAbilityInfo convertToQvDeviceAbilityInfo() {
        QvDeviceAbilityInfo qvDeviceAbilityInfo = new QvDeviceAbilityInfo();
        qvDeviceAbilityInfo.setAlarm(convertToQvDeviceAbilityInfo_Alarm());
        return qvDeviceAbilityInfo;
    }

    public Body getBody() {
        return body;
    }

    public void setBody(Body body) {
        this.body = body;
    }

    /**
     * Builds a reply directly. Simple XML uses the no-arg form below, because these parameters
     * carry no annotations.
     */
    public SystemNewAbilityInfoResp(Body body) {
        this.body = body;
    }

    public SystemNewAbilityInfoResp() {
    }

    /**
     * Body of the reply. The error element is required and read as an int, so a missing or
     * non-numeric <error> makes parsing fail. The conversion treats any value other than 0 as
     * failure.
     */
    @Root(name = "body", strict = false)
    public static class Body {

        @Element(name = "error")
        private int error;

        @Element(required = false)
        private Content content;

        public Content getContent() {
            return content;
        }

        public int getError() {
            return error;
        }

        public void setContent(Content content) {
            this.content = content;
        }

        public void setError(int error) {
            this.error = error;
        }

        public Body(int error, Content content) {
            this.error = error;
            this.content = content;
        }

        public Body() {
        }
    }

    /**
     * Only the <sys> child is bound; with strict=false, other content children are skipped.
     */
    @Root(name = "content", strict = false)
    public static class Content {

        @Element(name = "sys", required = false)
        private System system;

        public System getSystem() {
            return system;
        }

        public void setSystem(System system) {
            this.system = system;
        }

        public Content(System system) {
            this.system = system;
        }

        public Content() {
        }
    }

    /**
     * This nested class is named System, so inside this file an unqualified System means this
     * bean, not java.lang.System.
     */
    @Root(name = "sys", strict = false)
    public static class System {

        @Element(name = "ability", required = false)
        private Ability ability;

        public Ability getAbility() {
            return ability;
        }

        public void setAbility(Ability ability) {
            this.ability = ability;
        }

        public System(Ability ability) {
            this.ability = ability;
        }

        public System() {
        }
    }

    /**
     * Holds the five ability branches. Each is optional and stays null when its element is absent.
     * The conversion reads option and alarm, and the two-argument constructor sets just those two.
     */
    @Root(name = "ability", strict = false)
    public static class Ability {

        @Element(name = "option", required = false)
        private Optional optional;

        @Element(name = "alarm", required = false)
        private Alarm alarm;

        @Element(name = "record", required = false)
        private Record record;

        @Element(name = "talk", required = false)
        private Talk talk;

        @Element(name = "alarmlink", required = false)
        private AlarmLink alarmLink;

        public Alarm getAlarm() {
            return alarm;
        }

        public AlarmLink getAlarmLink() {
            return alarmLink;
        }

        public Optional getOptional() {
            return optional;
        }

        public Record getRecord() {
            return record;
        }

        public Talk getTalk() {
            return talk;
        }

        public void setAlarm(Alarm alarm) {
            this.alarm = alarm;
        }

        public void setAlarmLink(AlarmLink alarmLink) {
            this.alarmLink = alarmLink;
        }

        public void setOptional(Optional optional) {
            this.optional = optional;
        }

        public void setRecord(Record record) {
            this.record = record;
        }

        public void setTalk(Talk talk) {
            this.talk = talk;
        }

        public Ability(Optional optional, Alarm alarm) {
            this.optional = optional;
            this.alarm = alarm;
        }

        public Ability() {
        }
    }

    /**
     * Inside this file the name Optional refers to this bean. The mskai child feeds the
     * conversion, while msk3 and msk4 bind string-valued children.
     */
    @Root(name = "option", strict = false)
    public static class Optional {

        @Element(name = "msk3", required = false)
        private Msk3 msk3;
        @Element(name = "msk4", required = false)
        private Msk4 msk4;

        @Element(name = "mskai", required = false)
        private Mask_Smart mskai;

        public Mask_Smart getMskai() {
            return mskai;
        }

        public Msk3 getMsk3() {
            return msk3;
        }

        public Msk4 getMsk4() {
            return msk4;
        }

        public void setMskai(Mask_Smart mskai) {
            this.mskai = mskai;
        }

        public void setMsk3(Msk3 msk3) {
            this.msk3 = msk3;
        }

        public void setMsk4(Msk4 msk4) {
            this.msk4 = msk4;
        }

        public Optional() {
        }
    }

    /**
     * Smart-detection flags bound as ints. An absent child leaves its field at 0, so after parsing
     * 0 and a missing element look the same, and non-numeric text fails the whole parse.
     * ability_vehc and audioex have no name attribute, so Simple XML matches elements named after
     * the fields themselves.
     */
    @Root(name = "mskai", strict = false)
    public static class Mask_Smart {

        //人形
        @Element(name = "peds", required = false)
        private int ability_peds;
        //人脸检测
        @Element(name = "face", required = false)
        private int ability_face_detect_simple;
        //区域徘徊
        @Element(name = "wander", required = false)
        private int ability_area_wander;
        //区域闯入
        @Element(name = "invade", required = false)
        private int ability_area_intrusion;
        //进入区域
        @Element(name = "in", required = false)
        private int ability_area_in;
        //离开区域
        @Element(name = "out", required = false)
        private int ability_area_out;
        /**
         * Bound from <left>; like the other flags, it reads 0 when the element is absent.
         */
        @Element(name = "left", required = false)
        private int ability_area_left;
        //目录丢失
        @Element(name = "lose", required = false)
        private int ability_area_lose;
        //人数统计
        @Element(name = "crowd", required = false)
        private int ability_area_crowd;
        //目录移除
        @Element(name = "move", required = false)
        private int ability_area_move;
        //目录遗留
        @Element(name = "park", required = false)
        private int ability_area_park;
        //运动追踪
        @Element(name = "track", required = false)
        private int ability_dynamic_tracking;
        //场景异动
        @Element(name = "scenechg", required = false)
        private int ability_suddenscene_change;
        //虚焦
        @Element(name = "defocus", required = false)
        private int ability_defocus;
        //绊线入侵
        @Element(name = "cross", required = false)
        private int ability_cross_line;
        //车辆检测
        @Element(required = false)
        private int ability_vehc;
        //是否支持音频异常侦测
        @Element(required = false)
        private int audioex;


        public int getAbility_area_crowd() {
            return ability_area_crowd;
        }

        public int getAbility_area_in() {
            return ability_area_in;
        }

        public int getAbility_area_intrusion() {
            return ability_area_intrusion;
        }

        public int getAbility_area_left() {
            return ability_area_left;
        }

        public int getAbility_area_lose() {
            return ability_area_lose;
        }

        public int getAbility_area_move() {
            return ability_area_move;
        }

        public int getAbility_area_out() {
            return ability_area_out;
        }

        public int getAbility_area_park() {
            return ability_area_park;
        }

        public int getAbility_area_wander() {
            return ability_area_wander;
        }

        public int getAbility_cross_line() {
            return ability_cross_line;
        }

        public int getAbility_defocus() {
            return ability_defocus;
        }

        public int getAbility_dynamic_tracking() {
            return ability_dynamic_tracking;
        }

        public int getAbility_face_detect_simple() {
            return ability_face_detect_simple;
        }

        public int getAbility_peds() {
            return ability_peds;
        }

        public int getAbility_suddenscene_change() {
            return ability_suddenscene_change;
        }

        public int getAbility_vehc() {
            return ability_vehc;
        }

        public int getAudioex() {
            return audioex;
        }

        public void setAbility_area_crowd(int ability_area_crowd) {
            this.ability_area_crowd = ability_area_crowd;
        }

        public void setAbility_area_in(int ability_area_in) {
            this.ability_area_in = ability_area_in;
        }

        public void setAbility_area_intrusion(int ability_area_intrusion) {
            this.ability_area_intrusion = ability_area_intrusion;
        }

        public void setAbility_area_left(int ability_area_left) {
            this.ability_area_left = ability_area_left;
        }

        public void setAbility_area_lose(int ability_area_lose) {
            this.ability_area_lose = ability_area_lose;
        }

        public void setAbility_area_move(int ability_area_move) {
            this.ability_area_move = ability_area_move;
        }

        public void setAbility_area_out(int ability_area_out) {
            this.ability_area_out = ability_area_out;
        }

        public void setAbility_area_park(int ability_area_park) {
            this.ability_area_park = ability_area_park;
        }

        public void setAbility_area_wander(int ability_area_wander) {
            this.ability_area_wander = ability_area_wander;
        }

        public void setAbility_cross_line(int ability_cross_line) {
            this.ability_cross_line = ability_cross_line;
        }

        public void setAbility_defocus(int ability_defocus) {
            this.ability_defocus = ability_defocus;
        }

        public void setAbility_dynamic_tracking(int ability_dynamic_tracking) {
            this.ability_dynamic_tracking = ability_dynamic_tracking;
        }

        public void setAbility_face_detect_simple(int ability_face_detect_simple) {
            this.ability_face_detect_simple = ability_face_detect_simple;
        }

        public void setAbility_peds(int ability_peds) {
            this.ability_peds = ability_peds;
        }

        public void setAbility_suddenscene_change(int ability_suddenscene_change) {
            this.ability_suddenscene_change = ability_suddenscene_change;
        }

        public void setAbility_vehc(int ability_vehc) {
            this.ability_vehc = ability_vehc;
        }

        public void setAudioex(int audioex) {
            this.audioex = audioex;
        }

        public Mask_Smart() {
        }
    }

    /**
     * Binds the <cli2ipc> child as text, so the field is null when that child is absent.
     */
    @Root(name = "msk4", strict = false)
    public static class Msk4 {

        @Element(name = "cli2ipc", required = false)
        private String ability_cli2ipc;

        public String getAbility_cli2ipc() {
            return ability_cli2ipc;
        }

        public void setAbility_cli2ipc(String ability_cli2ipc) {
            this.ability_cli2ipc = ability_cli2ipc;
        }

        public Msk4() {
        }
    }

    /**
     * Binds two optional string children, ability_backward and zerochannelpreview, each null when
     * absent.
     */
    @Root(name = "msk3", strict = false)
    public static class Msk3 {

        @Element(name = "ability_backward", required = false)
        private String ability_backward;
        @Element(name = "zerochannelpreview", required = false)
        private String ability_zerochannelpreview;

        public String getAbility_backward() {
            return ability_backward;
        }

        public String getAbility_zerochannelpreview() {
            return ability_zerochannelpreview;
        }

        public void setAbility_backward(String ability_backward) {
            this.ability_backward = ability_backward;
        }

        public void setAbility_zerochannelpreview(String ability_zerochannelpreview) {
            this.ability_zerochannelpreview = ability_zerochannelpreview;
        }

        public Msk3() {
        }
    }

    /**
     * Wrapper for <alarm> that binds only its <ab> child. When <ab> is missing, the conversion
     * skips the four counts without failing.
     */
    @Root(name = "alarm", strict = false)
    public static class Alarm {

        @Element(name = "ab", required = false)
        private AlarmAbility alarmAbility;

        public AlarmAbility getAlarmAbility() {
            return alarmAbility;
        }

        public void setAlarmAbility(AlarmAbility alarmAbility) {
            this.alarmAbility = alarmAbility;
        }

        public Alarm(AlarmAbility alarmAbility) {
            this.alarmAbility = alarmAbility;
        }

        public Alarm() {
        }
    }

    /**
     * The four values arrive as strings and are parsed to ints only in the conversion, so bad text
     * here fails just that field, not the whole reply.
     */
    @Root(name = "ab", strict = false)
    public static class AlarmAbility {

        @Element(name = "md", required = false)
        private String motionDetection;

        @Element(name = "almin", required = false)
        private String alarmIn;

        @Element(name = "loss", required = false)
        private String videoLost;

        @Element(name = "blind", required = false)
        private String videoShelter;

        public String getAlarmIn() {
            return alarmIn;
        }

        public String getMotionDetection() {
            return motionDetection;
        }

        public String getVideoLost() {
            // Stores "" in the field the first time it finds null, so after the first call the
            // field itself holds "" and this getter never returns null.
            if (null == videoLost) {
                this.videoLost = "";
            }
            return videoLost;
        }

        public String getVideoShelter() {
            // Same null-to-"" replacement as getVideoLost. getMotionDetection and getAlarmIn do
            // not do this and may return null.
            if (null == videoShelter) {
                this.videoShelter = "";
            }
            return videoShelter;
        }

        public void setAlarmIn(String alarmIn) {
            this.alarmIn = alarmIn;
        }

        public void setMotionDetection(String motionDetection) {
            this.motionDetection = motionDetection;
        }

        public void setVideoLost(String videoLost) {
            this.videoLost = videoLost;
        }

        public void setVideoShelter(String videoShelter) {
            this.videoShelter = videoShelter;
        }

        /**
         * Sets only motionDetection. The other three stay null until set, though the two getters
         * above still return "" for theirs.
         */
        public AlarmAbility(String motionDetection) {
            this.motionDetection = motionDetection;
        }

        public AlarmAbility() {
        }
    }

    /**
     * Recording abilities: cardrec as text plus three nested groups, each null when absent. The
     * three-argument constructor leaves recStreamType unset.
     */
    @Root(name = "record", strict = false)
    public static class Record {

        @Element(name = "cardrec", required = false)
        private String supportCardRecord;

        @Element(name = "evtgrp", required = false)
        private EventGroup eventGroup;

        @Element(name = "evtvtype", required = false)
        private EventVideoType eventVideoType;

        @Element(name = "recstreamtype", required = false)
        private RecStreamType recStreamType;

        public EventGroup getEventGroup() {
            return eventGroup;
        }

        public EventVideoType getEventVideoType() {
            return eventVideoType;
        }

        public RecStreamType getRecStreamType() {
            return recStreamType;
        }

        public String getSupportCardRecord() {
            return supportCardRecord;
        }

        public void setEventGroup(EventGroup eventGroup) {
            this.eventGroup = eventGroup;
        }

        public void setEventVideoType(EventVideoType eventVideoType) {
            this.eventVideoType = eventVideoType;
        }

        public void setRecStreamType(RecStreamType recStreamType) {
            this.recStreamType = recStreamType;
        }

        public void setSupportCardRecord(String supportCardRecord) {
            this.supportCardRecord = supportCardRecord;
        }

        public Record(String supportCardRecord, EventGroup eventGroup, EventVideoType eventVideoType) {
            this.supportCardRecord = supportCardRecord;
            this.eventGroup = eventGroup;
            this.eventVideoType = eventVideoType;
        }

        public Record() {
        }
    }

    /**
     * Binds one <md> child as text, with the same shape as EventVideoType but found under
     * <evtgrp>.
     */
    @Root(name = "evtgrp", strict = false)
    public static class EventGroup {

        @Element(name = "md", required = false)
        private String motionDetection;

        public String getMotionDetection() {
            return motionDetection;
        }

        public void setMotionDetection(String motionDetection) {
            this.motionDetection = motionDetection;
        }

        public EventGroup(String motionDetection) {
            this.motionDetection = motionDetection;
        }

        public EventGroup() {
        }
    }

    /**
     * Binds one <md> child as text, found under <evtvtype>.
     */
    @Root(name = "evtvtype", strict = false)
    public static class EventVideoType {

        @Element(name = "md", required = false)
        private String motionDetection;

        public String getMotionDetection() {
            return motionDetection;
        }

        public void setMotionDetection(String motionDetection) {
            this.motionDetection = motionDetection;
        }

        public EventVideoType(String motionDetection) {
            this.motionDetection = motionDetection;
        }

        public EventVideoType() {
        }
    }

    /**
     * Binds the <multi> child into ability_mutex as text. The setter and constructor parameter are
     * named recType but write that same field.
     */
    @Root(name = "streamtype", strict = false)
    public static class RecStreamType {

        @Element(name = "multi", required = false)
        private String ability_mutex;

        public String getAbility_mutex() {
            return ability_mutex;
        }

        public void setAbility_mutex(String recType) {
            this.ability_mutex = recType;
        }

        public RecStreamType(String recType) {
            this.ability_mutex = recType;
        }

        public RecStreamType() {
        }
    }

    /**
     * in and out are plain strings, while mskin and mskout are the codec groups below, each null
     * when absent.
     */
    @Root(name = "talk", strict = false)
    public static class Talk {

        @Element(name = "in", required = false)
        private String talkIn;

        @Element(name = "out", required = false)
        private String talkOut;

        @Element(name = "mskin", required = false)
        private TalkInMask talkInMask;

        @Element(name = "mskout", required = false)
        private TalkOutMask talkOutMask;

        public String getTalkIn() {
            return talkIn;
        }

        public TalkInMask getTalkInMask() {
            return talkInMask;
        }

        public String getTalkOut() {
            return talkOut;
        }

        public TalkOutMask getTalkOutMask() {
            return talkOutMask;
        }

        public void setTalkIn(String talkIn) {
            this.talkIn = talkIn;
        }

        public void setTalkInMask(TalkInMask talkInMask) {
            this.talkInMask = talkInMask;
        }

        public void setTalkOut(String talkOut) {
            this.talkOut = talkOut;
        }

        public void setTalkOutMask(TalkOutMask talkOutMask) {
            this.talkOutMask = talkOutMask;
        }

        public Talk() {
        }
    }

    /**
     * Three codec entries kept as strings. The field g771a is filled from the <g711a> element, so
     * the element name, not the field name, is what must match the reply.
     */
    @Root(name = "talkinmask", strict = false)
    public static class TalkInMask {

        @Element(name = "g711a", required = false)
        private String g771a;

        @Element(name = "pcm8k16b", required = false)
        private String pcm8k16b;

        @Element(name = "g711u", required = false)
        private String g711u;

        public String getG711u() {
            return g711u;
        }

        public String getG771a() {
            return g771a;
        }

        public String getPcm8k16b() {
            return pcm8k16b;
        }

        public void setG711u(String g711u) {
            this.g711u = g711u;
        }

        public void setG771a(String g771a) {
            this.g771a = g771a;
        }

        public void setPcm8k16b(String pcm8k16b) {
            this.pcm8k16b = pcm8k16b;
        }

        public TalkInMask(String g771a, String pcm8k16b, String g711u) {
            this.g771a = g771a;
            this.pcm8k16b = pcm8k16b;
            this.g711u = g711u;
        }

        public TalkInMask() {
        }
    }

    /**
     * Same three string entries as TalkInMask, bound under <mskout>; the field g771a again reads
     * <g711a>.
     */
    @Root(name = "talkoutmask", strict = false)
    public static class TalkOutMask {

        @Element(name = "g711a", required = false)
        private String g771a;

        @Element(name = "pcm8k16b", required = false)
        private String pcm8k16b;

        @Element(name = "g711u", required = false)
        private String g711u;

        public String getG711u() {
            return g711u;
        }

        public String getG771a() {
            return g771a;
        }

        public String getPcm8k16b() {
            return pcm8k16b;
        }

        public void setG711u(String g711u) {
            this.g711u = g711u;
        }

        public void setG771a(String g771a) {
            this.g771a = g771a;
        }

        public void setPcm8k16b(String pcm8k16b) {
            this.pcm8k16b = pcm8k16b;
        }

        public TalkOutMask(String g771a, String pcm8k16b, String g711u) {
            this.g771a = g771a;
            this.pcm8k16b = pcm8k16b;
            this.g711u = g711u;
        }

        public TalkOutMask() {
        }

    }

    /**
     * Wraps the <actmsk> child, which is null when absent.
     */
    @Root(name = "alarmlink", strict = false)
    public static class AlarmLink {

        @Element(name = "actmsk", required = false)
        private ActionMask actionMask;

        public ActionMask getActionMask() {
            return actionMask;
        }

        public void setActionMask(ActionMask actionMask) {
            this.actionMask = actionMask;
        }

        public AlarmLink(ActionMask actionMask) {
            this.actionMask = actionMask;
        }

        public AlarmLink() {
        }
    }

    /**
     * snap, smartlight and almout are kept as strings. The one-argument constructor sets only
     * snap.
     */
    @Root(name = "actmsk", strict = false)
    public static class ActionMask {

        @Element(name = "snap", required = false)
        private String snap;

        @Element(name = "smartlight", required = false)
        private String smartLight;

        @Element(name = "almout", required = false)
        private String alarmOut;

        public String getAlarmOut() {
            return alarmOut;
        }

        public String getSmartLight() {
            return smartLight;
        }

        public String getSnap() {
            return snap;
        }

        public void setAlarmOut(String alarmOut) {
            this.alarmOut = alarmOut;
        }

        public void setSmartLight(String smartLight) {
            this.smartLight = smartLight;
        }

        public void setSnap(String snap) {
            this.snap = snap;
        }

        public ActionMask(String snap) {
            this.snap = snap;
        }

        public ActionMask() {
        }
    }
}
