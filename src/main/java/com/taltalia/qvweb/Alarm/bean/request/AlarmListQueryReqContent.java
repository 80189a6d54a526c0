/*
 * Simple XML maps this bean to the content element. The non-strict root and optional elements let
 * any field be absent when parsing. begin and num are ints, so an unset one is still written, as
 * 0.
 */
package com.taltalia.qvweb.Alarm.bean.request;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/** Content of client-query-recordlist: num records from position begin, narrowed by the filter. */
@Root(name = "content", strict = false)
public class AlarmListQueryReqContent {
    @Element(name = "account", required = false)
    private String account;
    @Element(name = "begin", required = false)
    private int begin;
    @Element(name = "num", required = false)
    private int num;
    @Element(name = "filter", required = false)
    private AlarmListFilter filter;

    /**
     * No-argument constructor, used when Simple XML creates the bean on parse.
     */
    public AlarmListQueryReqContent() {
    }

    public AlarmListQueryReqContent(String account, int begin, int num, AlarmListFilter filter) {
        this.account = account;
        this.begin = begin;
        this.num = num;
        this.filter = filter;
    }

    public String getAccount() { return account; }
    public int getBegin() { return begin; }
    public int getNum() { return num; }
    public AlarmListFilter getFilter() { return filter; }
}
