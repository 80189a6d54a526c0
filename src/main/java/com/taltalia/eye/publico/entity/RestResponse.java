/*
 * Wraps the outcome of a REST call as a status code, a raw byte body and an optional message
 * string.
 */
package com.taltalia.eye.publico.entity;

public class RestResponse {
    /**
     * The three code values defined here for the code field: 0, 1 and 2.
     */
    public static final int RESPONSE_FAIL = 2;
    public static final int RESPONSE_NOT_REQUEST = 0;
    public static final int RESPONSE_SUCCESS = 1;

    int code;
    byte[] ret;
    String msg;

    /**
     * Leaves msg null until setMsg is called. The byte array is kept as the same reference that
     * was passed in.
     */
    public RestResponse(int code, byte[] ret) {
        this.code = code;
        this.ret = ret;
    }

    public int getCode() {
        return this.code;
    }

    public String getMsg() {
        return this.msg;
    }

    public byte[] getRet() {
        return this.ret;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setRet(byte[] ret) {
        this.ret = ret;
    }

}
