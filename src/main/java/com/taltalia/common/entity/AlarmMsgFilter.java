/*
 * Holds the criteria for an alarm message query: a time range, a set of event type codes, a device
 * id and channel, a list of device ids and a cloud type. Instances can be passed between Android
 * components because the class is Parcelable, and it is also Serializable. The public constructor
 * runs reset, which empties every string and both lists and sets the cloud type to all.
 * updateDeviceInfo copies only the device selection from another filter, and the cloud type it
 * copies decides whether the channel number or the id list is filled. Several getters turn a null
 * field into an empty value when it is read.
 */
package com.taltalia.common.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class AlarmMsgFilter implements Serializable, Parcelable {

    /**
     * Possible values of filterCloudType. ALL is the default. HS makes updateDeviceInfo copy the
     * channel number, and every other value makes it rebuild qvDevIdList instead.
     */
    public static final int FILTER_CLOUD_TYPE_ALL = 0;
    public static final int FILTER_CLOUD_TYPE_QV = 1;
    public static final int FILTER_CLOUD_TYPE_HS = 2;

    private String beginTime;
    private String endTime;
    /**
     * The list is created here because reset clears this list in place and does not allocate one.
     * Field initializers run before the constructor body, so the list exists by then.
     */
    private List<Integer> eventType = new ArrayList<>();
    private List<String> qvDevIdList = new ArrayList<>();
    private String nodeName;
    private String deviceId;
    private int channelNo;
    private int filterCloudType = FILTER_CLOUD_TYPE_ALL;

    public AlarmMsgFilter() {
        reset();
    }

    /**
     * Fields are read in exactly the order writeToParcel writes them, so a change to either method
     * must be made in the other too. eventType is filled in place, into the list from the field
     * initializer. qvDevIdList is replaced by a new list. reset is not called here.
     */
    protected AlarmMsgFilter(Parcel in) {
        beginTime = in.readString();
        endTime = in.readString();
        in.readList(eventType, Integer.class.getClassLoader());
        qvDevIdList = in.createStringArrayList();
        nodeName = in.readString();
        deviceId = in.readString();
        channelNo = in.readInt();
        filterCloudType = in.readInt();
    }

    /**
     * Android uses this Parcelable factory to rebuild filters from a Parcel and to allocate typed
     * arrays of them.
     */
    public static final Creator<AlarmMsgFilter> CREATOR = new Creator<AlarmMsgFilter>() {
        @Override
        public AlarmMsgFilter createFromParcel(Parcel in) {
            return new AlarmMsgFilter(in);
        }

        @Override
        public AlarmMsgFilter[] newArray(int size) {
            return new AlarmMsgFilter[size];
        }
    };

    /**
     * Both lists are cleared in place rather than replaced, so any code that still holds a
     * reference to them sees them empty.
     */
    public void reset() {
        beginTime = "";
        endTime = "";
        eventType.clear();
        nodeName = "";
        qvDevIdList.clear();
        deviceId = "";
        channelNo = 0;
        filterCloudType = FILTER_CLOUD_TYPE_ALL;
    }

    /**
     * The time range and event types are never copied. For example, a source with type HS, id "A"
     * and channel 3 leaves this filter with HS, "A" and channel 3, and qvDevIdList is not touched.
     * A source with type QV or ALL keeps this filter's channelNo and sets qvDevIdList to exactly
     * ["A"].
     */
    public void updateDeviceInfo(AlarmMsgFilter filter) {
        filterCloudType = filter.getFilterCloudType();
        deviceId = filter.getDeviceId();
        nodeName = filter.getNodeName();
        // This tests the value copied just above, not the one this filter had before the call.
        if (filterCloudType == FILTER_CLOUD_TYPE_HS) {
            channelNo = filter.getChannelNo();
        } else {
            qvDevIdList.clear();
            // deviceId has already passed through the source's getter, so a null source id is
            // added as "".
            qvDevIdList.add(deviceId);
        }
    }

    public int getFilterCloudType() {
        return filterCloudType;
    }

    public void setFilterCloudType(int filterCloudType) {
        this.filterCloudType = filterCloudType;
    }

    public String getBeginTime() {
        // A null stored through the setter comes back as "" here and replaces the field.
        // getEndTime, getNodeName, getDeviceId and getQvDevIdList work the same way.
        if (beginTime == null) beginTime = "";
        return beginTime;
    }

    public void setBeginTime(String beginTime) {
        this.beginTime = beginTime;
    }


    public String getEndTime() {
        if (endTime == null) {
            endTime = "";
        }
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    /**
     * The caller's list itself is stored, so the toggling overload below and reset change that
     * list.
     */
    public void setEventType(List<Integer> eventType) {
        this.eventType = eventType;
    }

    public List<Integer> getEventType() {
        return eventType;
    }

    /**
     * Adds or removes one code and never creates a duplicate. For example, starting from [1, 2]:
     * (3, true) gives [1, 2, 3], a second (3, true) changes nothing, and (2, false) gives [1, 3].
     */
    public void setEventType(int eventType, boolean add) {
        if (add) {
            if (!this.eventType.contains(eventType)) {
                this.eventType.add(eventType);
            }
        } else {
            if (this.eventType.contains(eventType)) {
                // Integer.valueOf selects remove(Object). A plain int would call remove(int) and
                // remove the element at that index.
                this.eventType.remove(Integer.valueOf(eventType));
            }
        }
    }

    public String getNodeName() {
        if (null == nodeName) {
            nodeName = "";
        }
        return nodeName;
    }

    public List<String> getQvDevIdList() {
        if (null == qvDevIdList) {
            qvDevIdList = new ArrayList<>();
        }
        return qvDevIdList;
    }

    public void setQvDevIdList(List<String> qvDevIdList) {
        this.qvDevIdList = qvDevIdList;
    }

    public void setNodeName(String nodeName) {
        this.nodeName = nodeName;
    }

    public String getDeviceId() {
        if (deviceId == null) {
            deviceId = "";
        }
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public int getChannelNo() {
        return channelNo;
    }

    public void setChannelNo(int channelNo) {
        this.channelNo = channelNo;
    }

    @Override
    public String toString() {
        // qvDevIdList, channelNo and filterCloudType are not included in this text.
        return "AlarmInfo [deviceId=" + deviceId + ", beginTime=" + beginTime
                + ", endTime=" + endTime + ", eventType = " + eventType
                + ", nodeName = " + nodeName + "]";
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written to the Parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the Parcel constructor field for field.
        dest.writeString(beginTime);
        dest.writeString(endTime);
        dest.writeList(eventType);
        dest.writeStringList(qvDevIdList);
        dest.writeString(nodeName);
        dest.writeString(deviceId);
        dest.writeInt(channelNo);
        dest.writeInt(filterCloudType);
    }
}
