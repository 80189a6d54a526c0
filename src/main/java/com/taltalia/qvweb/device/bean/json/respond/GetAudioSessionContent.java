package com.taltalia.qvweb.device.bean.json.respond;

/** An audio/file session of the device; fileid "-1" when no file slot is free. */
public class GetAudioSessionContent {
    private String fileid;
    private String session;
    public GetAudioSessionContent() {}
    public String getFileid() { return fileid; }
    public String getSession() { return session; }
}
