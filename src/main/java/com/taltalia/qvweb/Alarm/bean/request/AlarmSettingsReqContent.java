/*
 * Holds the content element of an alarm settings request, which Simple XML writes out. The
 * constructor you pick decides which elements appear. A Long detail argument fills detail, and a
 * String fills detailplus. Only the seven-argument forms also set subcode. The two int flags are
 * always written, defaulting to 0, while reference fields left null are omitted from the XML.
 */
package com.taltalia.qvweb.Alarm.bean.request;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * 设置报警状态类设备 Content
 */
@Root(name = "content", strict = false)
public class AlarmSettingsReqContent {
    @Element(name = "devid", required = false)
    private String devID;

    /**
     * Primitive, so an unset flag is still written, as 0; ifpush below behaves the same way.
     */
    @Element(name = "ifshare", required = false)
    private int ifShare;

    @Element(name = "ifpush", required = false)
    private int ifpush;

    @Element(name = "detail", required = false)
    private Long detail;

    /**
     * Boxed, so a null channel is left out of the request; isHsDevice works the same way.
     */
    @Element(name = "chno", required = false)
    private Integer channel;

    @Element(name = "ifhsdev", required = false)
    private Integer isHsDevice;

    /**
     * Has no getter or setter; only the seven-argument constructors assign it.
     */
    @Element(name = "subcode", required = false)
    private String subcode;

    @Element(name = "detailplus", required = false)
    private String detailplus;


    public AlarmSettingsReqContent() {
    }

    public Integer getChannel() {
        return channel;
    }

    public Long getDetail() {
        return detail;
    }

    public String getDetailPlus() {
        return detailplus;
    }

    public String getDevID() {
        return devID;
    }

    public int getIfShare() {
        return ifShare;
    }

    public int getIfpush() {
        return ifpush;
    }

    public Integer getIsHsDevice() {
        return isHsDevice;
    }

    public void setChannel(Integer channel) {
        this.channel = channel;
    }

    public void setDetail(Long detail) {
        this.detail = detail;
    }

    public void setDetailPlus(String detailplus) {
        this.detailplus = detailplus;
    }

    public void setDevID(String devID) {
        this.devID = devID;
    }

    public void setIfShare(int ifShare) {
        this.ifShare = ifShare;
    }

    public void setIfpush(int ifpush) {
        this.ifpush = ifpush;
    }

    public void setIsHsDevice(Integer isHsDevice) {
        this.isHsDevice = isHsDevice;
    }

    /**
     * A bare null as the fourth argument does not compile here, because the String overload also
     * matches. Cast it to Long or String to pick detail or detailplus.
     */
    public AlarmSettingsReqContent(String devID, int ifShare, int ifpush, Long detail, Integer channel, Integer isHsDevice) {
        this.devID = devID;
        this.ifShare = ifShare;
        this.ifpush = ifpush;
        this.detail = detail;
        this.channel = channel;
        this.isHsDevice = isHsDevice;
    }

    /**
     * Routes the text into detailplus and leaves detail null, so passing "abc" writes a detailplus
     * element and no detail element.
     */
    public AlarmSettingsReqContent(String devID, int ifShare, int ifpush, String detail, Integer channel, Integer isHsDevice) {
        this.devID = devID;
        this.ifShare = ifShare;
        this.ifpush = ifpush;
        this.detailplus = detail;
        this.channel = channel;
        this.isHsDevice = isHsDevice;
    }

    public AlarmSettingsReqContent(String devID, int ifShare, int ifpush, Long detail, Integer channel, Integer isHsDevice, String subcode) {
        this.devID = devID;
        this.ifShare = ifShare;
        this.ifpush = ifpush;
        this.detail = detail;
        this.channel = channel;
        this.isHsDevice = isHsDevice;
        this.subcode = subcode;
    }

    /**
     * The parameter named integer fills isHsDevice, the ifhsdev element, like the sixth argument
     * of the other overloads.
     */
    public AlarmSettingsReqContent(String devID, int ifShare, int ifpush, String detail, Integer channel, Integer integer, String subcode) {
        this.devID = devID;
        this.ifShare = ifShare;
        this.ifpush = ifpush;
        this.detailplus = detail;
        this.channel = channel;
        this.isHsDevice = integer;
        this.subcode = subcode;
    }

}
