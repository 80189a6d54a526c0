/*
 * Holds a content element with only a device id and the ifshare and ifdetail flags, written by
 * Simple XML, with no channel or subcode.
 */
package com.taltalia.qvweb.Alarm.bean.request;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * 设备 Content
 */
@Root(name = "content", strict = false)
public class AlarmSettingsStateQueryForIotOrIpcReqContent {
    @Element(name = "devid", required = false)
    private String devID;

    @Element(name = "ifshare", required = false)
    private int ifShare;

    @Element(name = "ifdetail", required = false)
    private int ifDetail;

    public AlarmSettingsStateQueryForIotOrIpcReqContent() {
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
     * Both flags are primitive ints and so always appear in the XML; only a null devID drops its
     * element.
     */
    public AlarmSettingsStateQueryForIotOrIpcReqContent(String devID, int ifShare, int ifDetail) {
        this.devID = devID;
        this.ifShare = ifShare;
        this.ifDetail = ifDetail;
    }
}
