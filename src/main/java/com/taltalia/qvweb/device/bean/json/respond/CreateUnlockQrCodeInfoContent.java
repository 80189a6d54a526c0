package com.taltalia.qvweb.device.bean.json.respond;

/** The unlock QR code the device created and its URL. */
public class CreateUnlockQrCodeInfoContent {
    private String newqrcode;
    private String url;
    public CreateUnlockQrCodeInfoContent() {}
    public String getNewqrcode() { return newqrcode; }
    public String getUrl() { return url; }
}
