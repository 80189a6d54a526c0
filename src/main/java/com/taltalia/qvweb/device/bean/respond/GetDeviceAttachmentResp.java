/*
 * Maps an XML reply describing what is attached to a device into nested objects using the Simple
 * XML library. The envelope holds a body, the body holds an error code and a content, and the
 * content holds four optional sections: channels, elevators, alarm and light. Every class is
 * declared strict=false, so unrecognised tags are skipped rather than rejected. Deeper elements
 * are optional: an absent int stays 0, while an absent Integer, String, list or nested object
 * stays null, so callers must check each level before going further down. Each class also has a
 * full-argument constructor for building an instance by hand, and a toString that prints its
 * children recursively.
 */
package com.taltalia.qvweb.device.bean.respond;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "envelope", strict = false)
public class GetDeviceAttachmentResp {
    /**
     * This annotation does not set required=false, so an envelope without a body element fails to
     * deserialize instead of leaving this field null.
     */
    @Element
    private Body body;

    /**
     * A body with no error element reads as error 0, so an absent code cannot be told apart from
     * an explicit zero.
     */
    @Root(name = "body", strict = false)
    public static class Body {
        /**
         * Stores both values as given; content may be null, and getContent then returns null.
         */
        public Body(int error, Content content) {
            this.error = error;
            this.content = content;
        }

        public Body() {
        }

        @Element(name = "error", required = false)
        private int error;
        @Element(name = "content", required = false)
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

        /**
         * Calls the content's toString, so printing one Body prints the whole tree, down to every
         * channel and lock.
         */
        @Override
        public String toString() {
            return "Body{" +
                    "error=" + error +
                    ", content=" + content +
                    '}';
        }
    }

    /**
     * The four sections are independent, and any combination may be null after parsing. For
     * example, a content holding only an alarm element yields a non-null alarm and null
     * channelInfo, elevatorInfo and smartSwitch.
     */
    @Root(name = "content", strict = false)
    public static class Content {
        public Content(ChannelInfo channelInfo, ElevatorInfo elevatorInfo, Alarm alarm, SmartSwitch smartSwitch) {
            this.channelInfo = channelInfo;
            this.elevatorInfo = elevatorInfo;
            this.alarm = alarm;
            this.smartSwitch = smartSwitch;
        }

        public Content() {
        }

        @Element(name = "channelinfo", required = false)
        private ChannelInfo channelInfo;
        @Element(name = "elevatorinfo", required = false)
        private ElevatorInfo elevatorInfo;
        @Element(name = "alarm", required = false)
        private Alarm alarm;
        /**
         * The tag matched here is light, not smartswitch. When the object is read as a child
         * element, the name on this field decides what is matched, so changing it changes what
         * gets parsed.
         */
        @Element(name = "light", required = false)
        private SmartSwitch smartSwitch;

        public Alarm getAlarm() {
            return alarm;
        }

        public ChannelInfo getChannelInfo() {
            return channelInfo;
        }

        public ElevatorInfo getElevatorInfo() {
            return elevatorInfo;
        }

        public SmartSwitch getSmartSwitch() {
            return smartSwitch;
        }

        public void setAlarm(Alarm alarm) {
            this.alarm = alarm;
        }

        public void setChannelInfo(ChannelInfo channelInfo) {
            this.channelInfo = channelInfo;
        }

        public void setElevatorInfo(ElevatorInfo elevatorInfo) {
            this.elevatorInfo = elevatorInfo;
        }

        public void setSmartSwitch(SmartSwitch smartSwitch) {
            this.smartSwitch = smartSwitch;
        }

        /**
         * Labels smartSwitch as light, matching the XML tag rather than the field name.
         */
        @Override
        public String toString() {
            return "Content{" +
                    "channelInfo=" + channelInfo +
                    ", elevatorInfo=" + elevatorInfo +
                    ", alarm=" + alarm +
                    ", light=" + smartSwitch +
                    '}';
        }
    }

    /**
     * Filled from the light element under content. Its own root name only applies if an instance
     * is read or written as a document root.
     */
    @Root(name = "smartswitch", strict = false)
    public static class SmartSwitch {
        @Element(required = false)
        private int enable;
        @Element(required = false)
        private int room;
        /**
         * The XML tag is switch, which is a Java keyword, so the field uses another name and is
         * tied to the tag by this annotation.
         */
        @Element(required = false, name = "switch")
        private int switchNum;

        public SmartSwitch() {
        }

        public SmartSwitch(int enable, int room, int switchNum) {
            this.enable = enable;
            this.room = room;
            this.switchNum = switchNum;
        }

        public int getEnable() {
            return enable;
        }

        public int getRoom() {
            return room;
        }

        public int getSwitchNum() {
            return switchNum;
        }

        public void setEnable(int enable) {
            this.enable = enable;
        }

        public void setRoom(int room) {
            this.room = room;
        }

        public void setSwitchNum(int switchNum) {
            this.switchNum = switchNum;
        }

        /**
         * Prints the class as Light and shows switchNum under the label light, so log lines do not
         * use the Java names.
         */
        @Override
        public String toString() {
            return "Light{" +
                    "enable=" + enable +
                    ", room=" + room +
                    ", light=" + switchNum +
                    '}';
        }
    }

    /**
     * All three values are plain ints that read as 0 when their tags are missing. No range or
     * meaning is checked here.
     */
    @Root(name = "alarm", strict = false)
    public static class Alarm {
        public Alarm(int enable, int mode, int numbers) {
            this.enable = enable;
            this.mode = mode;
            this.numbers = numbers;
        }

        public Alarm() {
        }

        @Element(required = false)
        private int enable;
        @Element(required = false)
        private int mode;
        @Element(required = false)
        private int numbers;

        public int getEnable() {
            return enable;
        }

        public int getMode() {
            return mode;
        }

        public int getNumbers() {
            return numbers;
        }

        public void setEnable(int enable) {
            this.enable = enable;
        }

        public void setMode(int mode) {
            this.mode = mode;
        }

        public void setNumbers(int numbers) {
            this.numbers = numbers;
        }

        @Override
        public String toString() {
            return "Alarm{" +
                    "enable=" + enable +
                    ", mode=" + mode +
                    ", numbers=" + numbers +
                    '}';
        }
    }

    /**
     * The enable flag and the elevator list are parsed independently; nothing requires the list to
     * be empty when enable is 0.
     */
    @Root(name = "elevatorinfo", strict = false)
    public static class ElevatorInfo {
        public ElevatorInfo(int enable, List<Elevator> elevatorlist) {
            this.enable = enable;
            this.elevatorlist = elevatorlist;
        }

        /**
         * Starts with an empty list, so a hand-built instance returns a non-null list from the
         * getter. The two-argument constructor and the setter store whatever list they receive,
         * including null.
         */
        public ElevatorInfo() {
            this.elevatorlist = new ArrayList<>();
        }

        /**
         * Read from a wrapper element named elevatorlist, whose children become Elevator entries.
         * Because required=false, a missing wrapper is accepted.
         */
        @ElementList(required = false, name = "elevatorlist")
        private List<Elevator> elevatorlist;
        @Element(required = false)
        private int enable;

        public List<Elevator> getElevatorlist() {
            return elevatorlist;
        }

        public int getEnable() {
            return enable;
        }

        public void setElevatorlist(List<Elevator> elevatorlist) {
            this.elevatorlist = elevatorlist;
        }

        public void setEnable(int enable) {
            this.enable = enable;
        }

        @Override
        public String toString() {
            return "ElevatorInfo{" +
                    "enable=" + enable +
                    ", elevatorlist=" + elevatorlist +
                    '}';
        }
    }

    /**
     * Both enable and number read as 0 when absent, so a missing number is indistinguishable from
     * elevator number 0.
     */
    @Root(name = "elevator", strict = false)
    public static class Elevator {
        public Elevator(int enable, int number) {
            this.enable = enable;
            this.number = number;
        }

        public Elevator() {
        }

        @Element(required = false)
        private int enable;
        @Element(required = false)
        private int number;

        public int getEnable() {
            return enable;
        }

        public int getNumber() {
            return number;
        }

        public void setEnable(int enable) {
            this.enable = enable;
        }

        public void setNumber(int number) {
            this.number = number;
        }

        @Override
        public String toString() {
            return "Elevator{" +
                    "enable=" + enable +
                    ", number=" + number +
                    '}';
        }
    }

    /**
     * The five counts are read separately from channelList. Nothing checks that totalnum equals
     * the list size or the sum of the other counts.
     */
    @Root(name = "channelinfo", strict = false)
    public static class ChannelInfo {
        /**
         * The channel list starts empty here, while the seven-argument constructor stores the list
         * it is given as is.
         */
        public ChannelInfo() {
            this.channelList = new ArrayList<>();
        }

        public ChannelInfo(int totalNum, int camNum, int cctvNum, int ipgNum, int managenum, Ability ability, List<Channel> channelList) {
            this.totalNum = totalNum;
            this.camNum = camNum;
            this.cctvNum = cctvNum;
            this.ipgNum = ipgNum;
            this.managenum = managenum;
            this.ability = ability;
            this.channelList = channelList;
        }

        @Element(name = "totalnum", required = false)
        private int totalNum;
        @Element(name = "camnum", required = false)
        private int camNum;
        @Element(name = "cctvnum", required = false)
        private int cctvNum;
        @Element(name = "ipgnum", required = false)
        private int ipgNum;
        @Element(name = "managenum", required = false)
        private int managenum;
        @Element(name = "ability", required = false)
        private Ability ability;
        /**
         * Unlike its sibling tags, this one is matched as channelList with a capital L. XML names
         * are case-sensitive, so a channellist tag would not fill this list.
         */
        @ElementList(name = "channelList", required = false)
        private List<Channel> channelList;

        public Ability getAbility() {
            return ability;
        }

        public int getCamNum() {
            return camNum;
        }

        public int getCctvNum() {
            return cctvNum;
        }

        public List<Channel> getChannelList() {
            return channelList;
        }

        public int getIpgNum() {
            return ipgNum;
        }

        public int getManagenum() {
            return managenum;
        }

        public int getTotalNum() {
            return totalNum;
        }

        public void setAbility(Ability ability) {
            this.ability = ability;
        }

        public void setCamNum(int camNum) {
            this.camNum = camNum;
        }

        public void setCctvNum(int cctvNum) {
            this.cctvNum = cctvNum;
        }

        public void setChannelList(List<Channel> channelList) {
            this.channelList = channelList;
        }

        public void setIpgNum(int ipgNum) {
            this.ipgNum = ipgNum;
        }

        public void setManagenum(int managenum) {
            this.managenum = managenum;
        }

        public void setTotalNum(int totalNum) {
            this.totalNum = totalNum;
        }

        @Override
        public String toString() {
            return "ChannelInfo{" +
                    "totalNum=" + totalNum +
                    ", camNum=" + camNum +
                    ", cctvNum=" + cctvNum +
                    ", ipgNum=" + ipgNum +
                    ", managenum=" + managenum +
                    ", ability=" + ability +
                    ", channelList=" + channelList +
                    '}';
        }
    }

    /**
     * Holds a single switchdirectly value, which reads as 0 when the ability element or its child
     * is missing.
     */
    @Root(name = "ability", strict = false)
    public static class Ability {
        public Ability(int switchDirectly) {
            this.switchDirectly = switchDirectly;
        }

        public Ability() {
        }

        @Element(name = "switchdirectly", required = false)
        private int switchDirectly;

        public int getSwitchDirectly() {
            return switchDirectly;
        }

        public void setSwitchDirectly(int switchDirectly) {
            this.switchDirectly = switchDirectly;
        }

        @Override
        public String toString() {
            return "Ability{" +
                    "switchDirectly=" + switchDirectly +
                    '}';
        }
    }

    /**
     * Mixes primitive and boxed fields. monEnable and enable are Integer, so a missing tag leaves
     * null and callers can tell absent from 0. A missing talkEnable, num or cctvType silently
     * becomes 0, and a missing type or name becomes null.
     */
    @Root(name = "channel", strict = false)
    public static class Channel {
        /**
         * Arguments are in the order type, num, name, monEnable, talkEnable, lockList, cctvType,
         * enable. The field ends up holding the lockList passed in, so passing null stores null.
         */
        public Channel(String type, int num, String name, Integer monEnable, int talkEnable, List<Lock> lockList, int cctvType, Integer enable) {
            this.lockList = new ArrayList<>();
            this.type = type;
            this.num = num;
            this.name = name;
            this.monEnable = monEnable;
            this.talkEnable = talkEnable;
            this.lockList = lockList;
            this.cctvType = cctvType;
            this.enable = enable;
        }

        public Channel() {
            this.lockList = new ArrayList<>();
        }

        @Element(required = false)
        private String type;
        @Element(required = false)
        private int num;
        @Element(required = false)
        private String name;
        @Element(name = "monenable", required = false)
        private Integer monEnable;
        @Element(name = "talkenable", required = false)
        private int talkEnable;
        /**
         * The Java field is lockList, but the XML wrapper tag is lockinfo; each of its child
         * elements becomes one Lock entry.
         */
        @ElementList(required = false, name = "lockinfo")
        private List<Lock> lockList;
        @Element(required = false, name = "cctvtype")
        private int cctvType;
        @Element(required = false)
        private Integer enable;

        public int getCctvType() {
            return cctvType;
        }

        public Integer getEnable() {
            return enable;
        }

        public List<Lock> getLockList() {
            return lockList;
        }

        public Integer getMonEnable() {
            return monEnable;
        }

        public String getName() {
            return name;
        }

        public int getNum() {
            return num;
        }

        public int getTalkEnable() {
            return talkEnable;
        }

        public String getType() {
            return type;
        }

        public void setCctvType(int cctvType) {
            this.cctvType = cctvType;
        }

        public void setEnable(Integer enable) {
            this.enable = enable;
        }

        public void setLockList(List<Lock> lockList) {
            this.lockList = lockList;
        }

        public void setMonEnable(Integer monEnable) {
            this.monEnable = monEnable;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setNum(int num) {
            this.num = num;
        }

        public void setTalkEnable(int talkEnable) {
            this.talkEnable = talkEnable;
        }

        public void setType(String type) {
            this.type = type;
        }

        @Override
        public String toString() {
            return "Channel{" +
                    "type='" + type + '\'' +
                    ", num=" + num +
                    ", name='" + name + '\'' +
                    ", monEnable=" + monEnable +
                    ", talkEnable=" + talkEnable +
                    ", lockList=" + lockList +
                    ", cctvType=" + cctvType +
                    ", enable=" + enable +
                    '}';
        }

    }

    /**
     * Every Lock field is optional: num and enable default to 0 and name to null.
     */
    @Root(name = "lock", strict = false)
    public static class Lock {
        public Lock(int num, String name, int enable) {
            this.num = num;
            this.name = name;
            this.enable = enable;
        }

        public Lock() {
        }

        @Element(required = false)
        private int num;
        @Element(required = false)
        private String name;
        @Element(required = false)
        private int enable;

        public int getEnable() {
            return enable;
        }

        public String getName() {
            return name;
        }

        public int getNum() {
            return num;
        }

        public void setEnable(int enable) {
            this.enable = enable;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setNum(int num) {
            this.num = num;
        }

        /**
         * Prints num under the label number.
         */
        @Override
        public String toString() {
            return "Lock{" +
                    "number=" + num +
                    ", name='" + name + '\'' +
                    ", enable=" + enable +
                    '}';
        }
    }

    public Body getBody() {
        return body;
    }

    public void setBody(Body body) {
        this.body = body;
    }

    /**
     * Prints the full tree under the label GetDeviceAttachChannelInfoResp rather than the class
     * name, so searches in logs must use that label.
     */
    @Override
    public String toString() {
        return "GetDeviceAttachChannelInfoResp{" + "body=" + body + '}';
    }

    public GetDeviceAttachmentResp(Body body) {
        this.body = body;
    }

    public GetDeviceAttachmentResp() {
    }
}
