/*
 * Generic wrapper that pairs a numeric return code with a message and a payload of type T. Success
 * means a code of zero or more, so an instance made with the no-arg constructor counts as a
 * success with null data.
 */
package com.taltalia.eye.publico.entity;

public class AppComResult<T> {

    private int localRet;
    private String retMsg;
    private T respData;

    public boolean bRetSuccess() {
        return localRet >= 0;
    }

    public int getLocalRet() {
        return localRet;
    }

    public T getRespData() {
        return respData;
    }

    public String getRetMsg() {
        // A null message is replaced and stored as an empty string, so callers always get a
        // non-null value.
        if (null == retMsg) {
            retMsg = "";
        }
        return retMsg;
    }

    public void setLocalRet(int localRet) {
        this.localRet = localRet;
    }

    public void setRespData(T respData) {
        this.respData = respData;
    }

    public void setRetMsg(String retMsg) {
        this.retMsg = retMsg;
    }

    public AppComResult() {}

    public AppComResult(int localRet) {
        this.localRet = localRet;
    }

    public AppComResult(int localRet, T respData) {
        this.localRet = localRet;
        this.respData = respData;
    }

}
