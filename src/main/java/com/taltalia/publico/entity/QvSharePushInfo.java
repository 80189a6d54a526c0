/*
 * Immutable holder of one share push: who sent it, to whom, the request type, device info, unread
 * count, extra info and time, all fixed by the constructor and exposed through getters only.
 */
package com.taltalia.publico.entity;

/**
 * A share push (a friend asks for or offers a device).
 */
public class QvSharePushInfo {
    private String destName;
    private String srcAccountId;
    private String srcName;
    private int requestType;
    private String devInfo;
    private int notReadCount;
    private String additionalInfo;
    private String requestTime;

    /**
     * Takes every field at once and stores each value as given, with no null checks; devInfo,
     * additionalInfo and requestTime stay unparsed strings.
     */
    public QvSharePushInfo(String destName, String srcAccountId, String srcName, int requestType, String devInfo,
                           int notReadCount, String additionalInfo, String requestTime) {
        this.destName = destName;
        this.srcAccountId = srcAccountId;
        this.srcName = srcName;
        this.requestType = requestType;
        this.devInfo = devInfo;
        this.notReadCount = notReadCount;
        this.additionalInfo = additionalInfo;
        this.requestTime = requestTime;
    }

    public String getDestName() { return destName; }
    public String getSrcAccountId() { return srcAccountId; }
    public String getSrcName() { return srcName; }
    /**
     * requestType is kept as the raw int from the push.
     */
    public int getRequestType() { return requestType; }
    public String getDevInfo() { return devInfo; }
    public int getNotReadCount() { return notReadCount; }
    public String getAdditionalInfo() { return additionalInfo; }
    public String getRequestTime() { return requestTime; }
}
