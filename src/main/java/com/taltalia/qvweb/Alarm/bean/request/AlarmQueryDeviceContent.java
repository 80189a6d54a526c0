/*
 * Holds the content element of a device alarm query: a list of device elements. Each device has an
 * id, several int flags and a list of channel elements that carry their own push flag, subcode and
 * detail. Both lists are inline with no entry name, so their items are written directly as device
 * and channel elements named by each class's @Root. Device is filled only through setters. Channel
 * also has constructors for chno, for chno plus ifpush, and for chno plus ifpush plus detail.
 */
package com.taltalia.qvweb.Alarm.bean.request;

import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "content",strict = false)
public class AlarmQueryDeviceContent {
    /**
     * Optional, so a null list leaves content with no device children.
     */
    @ElementList(inline = true,required = false)
    private List<Device> device;

    public AlarmQueryDeviceContent(){

    }

    public List<Device> getDevice(){
        return device;
    }

    public void setDevice(List<Device> device){
        this.device = device;
    }

    public AlarmQueryDeviceContent(List<Device> device){
        this.device = device;
    }

    @Root(name = "device",strict = false)
    public static class Device{
        /**
         * 通道集合
         */
        @ElementList(inline = true,required = false)
        private List<Channel> channel;
        /**
         * 设备ID
         */
        @Element(name = "devid",required = false)
        private String devid;

        /**
         * ifdetail, ifhsdev, ifpush and ifshare are primitive ints. Unlike the channel fields,
         * they are always written, as 0 when never set, and read back as 0 when a document lacks
         * them.
         */
        @Element(name = "ifdetail",required = false)
        private int ifdetail;

        @Element(name = "ifhsdev",required = false)
        private int ifhsdev;

        /**
         * 是否开启推送
         */
        @Element(name = "ifpush",required = false)
        private int ifpush;

        /**
         * 设备共享状态
         */
        @Element(name = "ifshare",required = false)
        private int ifshare;

        public List<Channel> getChannel(){
            return channel;
        }

        public String getDevid(){
            return devid;
        }

        public int getIfdetail(){
            return ifdetail;
        }

        public int getIfhsdev(){
            return ifhsdev;
        }

        public int getIfpush(){
            return ifpush;
        }

        public int getIfshare(){
            return ifshare;
        }

        public void setChannel(List<Channel> channel){
            this.channel = channel;
        }

        public void setDevid(String devid){
            this.devid = devid;
        }

        public void setIfdetail(int ifdetail){
            this.ifdetail = ifdetail;
        }

        public void setIfhsdev(int ifhsdev){
            this.ifhsdev = ifhsdev;
        }

        public void setIfpush(int ifpush){
            this.ifpush = ifpush;
        }

        public void setIfshare(int ifshare){
            this.ifshare = ifshare;
        }
    }

    @Root(name = "channel",strict = false)
    public static class Channel{
        /**
         * Channel uses Integer fields so that each one can be left out. subcode has no constructor
         * parameter and is set only through setSubcode.
         */
        @Element(name = "subcode",required = false)
        private Integer subcode;

        /**
         * 通道号
         */
        @Element(name = "chno",required = false)
        private Integer chno;

        @Element(name = "ifpush",required = false)
        private Integer ifpush;

        @Element(name = "detail",required = false)
        private String detail;

        public Channel(){

        }

        public Integer getChno(){
            return chno;
        }

        public String getDetail(){
            return detail;
        }

        public Integer getIfpush(){
            return ifpush;
        }

        public Integer getSubcode(){
            return subcode;
        }

        public void setChno(Integer chno){
            this.chno = chno;
        }

        public void setDetail(String detail){
            this.detail = detail;
        }

        public void setIfpush(Integer ifpush){
            this.ifpush = ifpush;
        }

        public void setSubcode(Integer subcode){
            this.subcode = subcode;
        }

        public Channel(Integer chno){
            this.chno = chno;
        }

        /**
         * For example, new Channel(2, 1) writes chno 2 and ifpush 1 and omits subcode and detail.
         */
        public Channel(Integer chno,Integer ifpush){
            this.chno = chno;
            this.ifpush = ifpush;
        }

        public Channel(Integer chno,Integer ifpush,String detail){
            this.chno = chno;
            this.ifpush = ifpush;
            this.detail = detail;
        }

    }


}
