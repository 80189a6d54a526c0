/*
 * Builds the content element of an alarm-list delete request. It holds zero or more recordid
 * elements written directly under content, plus an optional filter element built from
 * AlarmListFilter that is left out of the XML while it is null.
 */
package com.taltalia.qvweb.Alarm.bean.request;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "content")
public class AlarmListDelReqContent {

    @Element(name = "filter",required = false)
    private AlarmListFilter alarmListFilter;

    /**
     * Because inline=true drops any wrapper element, the ids "a" and "b" are written as two
     * sibling recordid elements. The list is a required element, so it must not be null when the
     * content is serialized.
     */
    @ElementList(entry = "recordid",inline = true)
    private List<String> list;

    public List<String> getList(){
        return list;
    }

    public void setList(List<String> list){
        this.list = list;
    }

    public void setAlarmListFilter(AlarmListFilter alarmListFilter) {
        this.alarmListFilter = alarmListFilter;
    }

    public AlarmListFilter getAlarmListFilter() {
        return alarmListFilter;
    }

    /**
     * Starts with an empty list so that content built without ids still has a non-null required
     * list.
     */
    public AlarmListDelReqContent(){
        list = new ArrayList<>();
    }

    public AlarmListDelReqContent(List<String> list){
        super();
        this.list = list;
    }
}
