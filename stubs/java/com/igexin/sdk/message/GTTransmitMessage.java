// Stand-in for com.igexin.sdk.message.GTTransmitMessage (Getui push SDK, not served here): a
// pass-through message with its payload bytes.
package com.igexin.sdk.message;

public class GTTransmitMessage {
    private final byte[] payload;

    public GTTransmitMessage(byte[] payload) {
        this.payload = payload;
    }

    public byte[] getPayload() {
        return payload;
    }
}
