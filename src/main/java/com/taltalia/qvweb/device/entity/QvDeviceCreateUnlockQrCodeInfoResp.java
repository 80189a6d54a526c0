/*
 * Holds the reply to creating an unlock QR code: the code content and its link, kept as given
 * strings and set through the two-argument constructor or by setters.
 */
package com.taltalia.qvweb.device.entity;

/** A new unlock QR code and its URL. */
public class QvDeviceCreateUnlockQrCodeInfoResp {
    private String qrCodeInfo;
    private String url;
    public QvDeviceCreateUnlockQrCodeInfoResp() {}
    public QvDeviceCreateUnlockQrCodeInfoResp(String qrCodeInfo, String url) {
        this.qrCodeInfo = qrCodeInfo; this.url = url;
    }
    public String getQrCodeInfo() { return qrCodeInfo; }
    public void setQrCodeInfo(String qrCodeInfo) { this.qrCodeInfo = qrCodeInfo; }
    public String getUrl() { return url; }
    public void setUrl(String url) { this.url = url; }
}
