/*
 * Wraps one pushResStatus value in a content element. Being a primitive int, it is always written,
 * as 0 when built with the no-arg constructor.
 */
package com.taltalia.qvweb.Alarm.bean.request;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "content")
public class AlarmSetPushResStateReqContent {
    @Element(name = "pushResStatus",required = false)
    private int pushResStatus;

    public int getPushResStatus(){
        return pushResStatus;
    }

    public void setPushResStatus(int pushResStatus){
        this.pushResStatus = pushResStatus;
    }

    public AlarmSetPushResStateReqContent(){

    }

    public AlarmSetPushResStateReqContent(int pushResStatus){
        this.pushResStatus = pushResStatus;
    }


}
