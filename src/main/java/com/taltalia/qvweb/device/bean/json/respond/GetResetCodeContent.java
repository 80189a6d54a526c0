package com.taltalia.qvweb.device.bean.json.respond;

/** The reset code of the device. */
public class GetResetCodeContent {
    private String code;
    public GetResetCodeContent() {}
    public String getCode() { return code; }
}
