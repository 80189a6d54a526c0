/*
 * Builds a content element that applies one state value to a list of alarm records, each
 * identified by a device id and an alarm id. The state is a required int and is written even when
 * 0. The record list is inline, so records appear as sibling record elements with no wrapper.
 */
package com.taltalia.qvweb.Alarm.bean.request;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "content")
public class AlarmSetRecordStateReqContent {

    @Element(name = "state")
    private int state;

    @ElementList(inline = true,name = "record")
    private List<Record> recordList;


    /**
     * Starts with an empty list so the required record list is not null when only setState is
     * used.
     */
    public AlarmSetRecordStateReqContent(){
        recordList = new ArrayList<>();
    }

    @Root(name = "record",strict = false)
    public static class Record{
        /**
         * cid+domain
         */
        @Element(name = "devid",required = false)
        private String cid;

        /**
         * 报警记录ID
         */
        @Element(name = "alarmid",required = false)
        private String alarmId;

        /**
         * 云类型
         */
        private int cloudType;

        public String getAlarmId(){
            return alarmId;
        }

        public String getCid(){
            return cid;
        }

        public int getCloudType(){
            return cloudType;
        }

        public void setAlarmId(String alarmId){
            this.alarmId = alarmId;
        }

        public void setCid(String cid){
            this.cid = cid;
        }

        public void setCloudType(int cloudType){
            this.cloudType = cloudType;
        }

        public Record(){

        }

        public Record(String cid,String alarmId){
            this.cid = cid;
            this.alarmId = alarmId;
        }

        /**
         * cloudType has no Simple XML annotation, so it stays in memory only and is never written.
         * The cid value is written under the devid tag.
         */
        public Record(String cid,String alarmId,int cloudType){
            this.cid = cid;
            this.alarmId = alarmId;
            this.cloudType = cloudType;
        }
    }

    public List<Record> getRecordList(){
        return recordList;
    }

    public int getState(){
        return state;
    }

    public void setRecordList(List<Record> recordList){
        this.recordList = recordList;
    }

    public void setState(int state){
        this.state = state;
    }

    public AlarmSetRecordStateReqContent(int state,List<Record> list){
        this.state = state;
        this.recordList = list;
    }

}
