package com.taltalia.qvweb.report.bean;

/** Whether the log service asks this client for its log (status 1) and under which demand id. */
public class GetReportStatus {
    private String logDemandId;
    private Integer status;

    public GetReportStatus() {
    }

    public String getLogDemandId() {
        return logDemandId;
    }

    public Integer getStatus() {
        return status;
    }

}
