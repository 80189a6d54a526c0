/*
 * Filter for a sub-device list query: which devices to ask about, plus two optional switches sent
 * under hyphenated keys through @SerializedName.
 */
package com.taltalia.qvweb.userauth.bean.json.request;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/** Content of get-subdev-list: the sub-devices of these devices. */
public class GetSubDeviceListReqContent {
    private List<String> deviceid;
    /**
     * Integer rather than int, so it can be left unset (null) instead of always holding a number.
     */
    @SerializedName("accept-sub-share")
    private Integer acceptSubShare;
    /**
     * Sent as a JSON array of integer device types.
     */
    @SerializedName("device-type-list")
    private List<Integer> deviceTypeList;

    public List<String> getDeviceid() { return deviceid; }
    public void setDeviceid(List<String> deviceid) { this.deviceid = deviceid; }
    public Integer getAcceptSubShare() { return acceptSubShare; }
    public void setAcceptSubShare(Integer acceptSubShare) { this.acceptSubShare = acceptSubShare; }
    public List<Integer> getDeviceTypeList() { return deviceTypeList; }
    public void setDeviceTypeList(List<Integer> deviceTypeList) { this.deviceTypeList = deviceTypeList; }
}
