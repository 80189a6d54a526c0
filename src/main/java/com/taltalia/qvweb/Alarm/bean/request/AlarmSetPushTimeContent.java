/*
 * Wraps a pushTime element holding start and end strings in a content element. A null pushTime,
 * start or end is left out of the XML.
 */
package com.taltalia.qvweb.Alarm.bean.request;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "content")
public class AlarmSetPushTimeContent {
    @Element(name = "pushTime",required = false)
    private PushTime pushTime;

    /**
     * This is the content class's only constructor, so every instance is built around a PushTime,
     * which may be null.
     */
    public AlarmSetPushTimeContent(PushTime pushTime){
        this.pushTime = pushTime;
    }

    public PushTime getPushTime(){
        return pushTime;
    }

    public void setPushTime(PushTime pushTime){
        this.pushTime = pushTime;
    }

    @Root(name = "pushTime",strict = false)
    public static class PushTime{

        @Element(name = "start",required = false)
        private String start;

        @Element(name = "end",required = false)
        private String end;

        public PushTime(){

        }

        public String getEnd(){
            return end;
        }

        public String getStart(){
            return start;
        }

        public void setEnd(String end){
            this.end = end;
        }

        public void setStart(String start){
            this.start = start;
        }

        /**
         * start and end are stored unchecked, in start, end order.
         */
        public PushTime(String start,String end){
            this.start = start;
            this.end = end;
        }

    }
}
