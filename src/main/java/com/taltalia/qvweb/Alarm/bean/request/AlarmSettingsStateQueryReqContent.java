/*
 * Holds the content element of an alarm settings state query, written by Simple XML. It adds chno
 * and subcode to the device id and the two flags. A null chno or subcode is left out of the XML,
 * while ifshare and ifdetail are always written, as 0 when unset.
 */
package com.taltalia.qvweb.Alarm.bean.request;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * 查询报警设置状态 Content
 */
@Root(name = "content", strict = false)
public class AlarmSettingsStateQueryReqContent {
    @Element(name = "devid", required = false)
    private String devID;

    @Element(name = "ifshare", required = false)
    private int ifShare;

    @Element(name = "ifdetail", required = false)
    private int ifDetail;

    @Element(name = "chno", required = false)
    private Integer channel;

    /**
     * Has no accessors; only the five-argument constructor sets it, so objects built any other way
     * send no subcode.
     */
    @Element(name = "subcode", required = false)
    private String subcode;

    public AlarmSettingsStateQueryReqContent() {
    }

    public Integer getChannel() {
        return channel;
    }

    public String getDevID() {
        return devID;
    }

    public int getIfDetail() {
        return ifDetail;
    }

    public int getIfShare() {
        return ifShare;
    }

    public void setChannel(Integer channel) {
        this.channel = channel;
    }

    public void setDevID(String devID) {
        this.devID = devID;
    }

    public void setIfDetail(int ifDetail) {
        this.ifDetail = ifDetail;
    }

    public void setIfShare(int ifShare) {
        this.ifShare = ifShare;
    }

    /**
     * Leaves subcode null, giving the same XML as the five-argument form minus the subcode
     * element.
     */
    public AlarmSettingsStateQueryReqContent(String devID, int ifShare, int ifDetail, Integer channel) {
        this.devID = devID;
        this.ifShare = ifShare;
        this.ifDetail = ifDetail;
        this.channel = channel;
    }

    public AlarmSettingsStateQueryReqContent(String devID, int ifShare, int ifDetail, Integer channel, String subcode) {
        this.devID = devID;
        this.ifShare = ifShare;
        this.ifDetail = ifDetail;
        this.channel = channel;
        this.subcode = subcode;
    }


}
