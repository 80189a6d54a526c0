package com.taltalia.qvweb.report.bean;

/** The log service reply: code 0 is success, data the command result. */
public class QvReportCommonResp<T> {
    private int code;
    private String msg;
    private T data;

    public QvReportCommonResp() {
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }

}
