/*
 * Describes the filter element that narrows alarm-list requests by device ids, event types, a
 * start/end period, a message state and channel numbers. Every part is optional: a field left null
 * is omitted from the XML, and strict=false lets reading skip tags this class does not map. The
 * nested Device, Event and Chno classes each hold an inline string list, so their values come out
 * as repeated id, type or no elements inside devid, event or chno. The constructors differ only in
 * how many parts they fill, in the order device, event, period, msgstate, chno.
 */
package com.taltalia.qvweb.Alarm.bean.request;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "filter",strict = false)
public class AlarmListFilter {

    /**
     * 设备id
     */
    @Element(name = "devid",required = false)
    private Device device;

    /**
     * 事件
     */
    @Element(name = "event",required = false)
    private Event event;

    /**
     * 起止时间
     */
    @Element(name = "peroid",required = false)
    private Period period;

    /**
     * Kept as an Integer so that a filter without a message state writes no msgstate element.
     * setMsgstate takes an int and boxes it, so once a state is set it can't be cleared back to
     * null through the setter.
     */
    @Element(name = "msgstate",required = false)
    private Integer msgstate;

    @Element(name = "chno",required = false)
    private Chno chno;

    public Chno getChno(){
        return chno;
    }

    public Device getDevice(){
        return device;
    }

    public Event getEvent(){
        return event;
    }

    public Integer getMsgstate(){
        return msgstate;
    }

    public Period getPeriod(){
        return period;
    }

    public void setChno(Chno chno){
        this.chno = chno;
    }

    public void setDevice(Device device){
        this.device = device;
    }

    public void setEvent(Event event){
        this.event = event;
    }

    public void setMsgstate(int msgstate){
        this.msgstate = msgstate;
    }

    public void setPeriod(Period period){
        this.period = period;
    }

    public AlarmListFilter(){

    }

    public AlarmListFilter(Device device,Event event,Period period){

        this.device = device;
        this.event = event;
        this.period = period;
    }

    public AlarmListFilter(Device device,Event event,Period period,Integer msgstate){

        this.device = device;
        this.event = event;
        this.period = period;
        this.msgstate = msgstate;
    }

    public AlarmListFilter(Device device,Event event,Period period,Integer msgstate,Chno chno){

        this.device = device;
        this.event = event;
        this.period = period;
        this.msgstate = msgstate;
        this.chno = chno;
    }

    /**
     * Period's start and end are plain strings written exactly as given. Nothing here checks their
     * format or that start comes before end.
     */
    @Root(strict = false)
    public static class Period{

        @Element(name = "start",required = false)
        private String start;

        @Element(name = "end",required = false)
        private String end;

        public Period(){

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

        public Period(String start,String end){
            this.start = start;
            this.end = end;
        }

    }

    @Root(strict = false)
    public static class Device{

        @ElementList(entry = "id",inline = true,required = false)
        private List<String> idList;

        public Device(){

        }

        /**
         * Wraps one id in a one-element list, so new Device("d1") yields a devid element
         * containing a single id element with d1. Device has no getter for its ids.
         */
        public Device(String devid){
            this.idList = new ArrayList<>(1);
            this.idList.add(devid);
        }

        public Device(List<String> idList){
            this.idList = idList;
        }

    }

    @Root(strict = false)
    public static class Event{

        @ElementList(entry = "type",inline = true,required = false)
        private List<String> typeList;

        public Event(){

        }

        public List<String> getTypeList(){
            return typeList;
        }

        public Event(String event){
            this.typeList = new ArrayList<>(1);
            this.typeList.add(event);
        }

        public Event(List<String> typeList){
            this.typeList = typeList;
        }

    }

    @Root(strict = false)
    public static class Chno{

        @ElementList(entry = "no",inline = true,required = false)
        private List<String> typeList;

        public Chno(){

        }

        public List<String> getTypeList(){
            return typeList;
        }

        /**
         * Chno stores channel numbers as strings in a field named typeList and writes each one as
         * a no element. For example, Chno("2") gives a chno element with one no child holding 2.
         */
        public Chno(String chno){
            this.typeList = new ArrayList<>(1);
            this.typeList.add(chno);
        }

        public Chno(List<String> typeList){
            this.typeList = typeList;
        }
    }
}
