/*
 * Carries the content of an alarm settings request for one device: the device id, share and push
 * flags, a detail value and an optional ifhsdev flag. ifshare and ifpush are ints and are always
 * written, defaulting to 0, while devid, detail and ifhsdev are omitted when null. The XML tags
 * differ from several field names: devID becomes devid, ifShare becomes ifshare and isHsDevice
 * becomes ifhsdev.
 */
package com.taltalia.qvweb.Alarm.bean.request;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "content",strict = false)
public class AlarmSettingsForIotOrIpcReqContent {
    /**
     * 设备ID
     */
    @Element(name = "devid",required = false)
    private String devID;

    /**
     * 是否共享
     */
    @Element(name = "ifshare",required = false)
    private int ifShare;

    /**
     * 是否推送
     */
    @Element(name = "ifpush",required = false)
    private int ifpush;

    /**
     * detail is a Long and ifhsdev an Integer, so callers can pass null to leave either element
     * out. The constructor takes them last, after devID, ifShare and ifpush.
     */
    @Element(name = "detail",required = false)
    private Long detail;

    @Element(name = "ifhsdev",required = false)
    private Integer isHsDevice;

    public Long getDetail(){
        return detail;
    }

    public String getDevID(){
        return devID;
    }

    public int getIfShare(){
        return ifShare;
    }

    public int getIfpush(){
        return ifpush;
    }

    public Integer getIsHsDevice(){
        return isHsDevice;
    }

    public void setDetail(Long detail){
        this.detail = detail;
    }

    public void setDevID(String devID){
        this.devID = devID;
    }

    public void setIfShare(int ifShare){
        this.ifShare = ifShare;
    }

    public void setIfpush(int ifpush){
        this.ifpush = ifpush;
    }

    public void setIsHsDevice(Integer isHsDevice){
        this.isHsDevice = isHsDevice;
    }

    public AlarmSettingsForIotOrIpcReqContent(){

    }

    public AlarmSettingsForIotOrIpcReqContent(String devID,int ifShare,int ifpush,Long detail,Integer isHsDevice){
        this.devID = devID;
        this.ifShare = ifShare;
        this.ifpush = ifpush;
        this.detail = detail;
        this.isHsDevice = isHsDevice;

    }

}
