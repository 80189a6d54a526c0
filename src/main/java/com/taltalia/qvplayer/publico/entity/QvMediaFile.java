package com.taltalia.qvplayer.publico.entity;

/**
 * One record file of a device search (a video or a picture) and the connection the player and
 * the downloader reach it through. Its URL is built from both:
 * quii://user[:password]@ip:port/mode=file&name=..&ids=stream&type=record&start=..&end=..&ap=2
 * ("@" in a password is written "@@", as in the player's other URLs).
 */
public class QvMediaFile {
    private String fileName;
    private int mediaType;          // 1 video, 2 picture
    private int recordType;         // 0 timer, 1 manual, 2 alarm
    private int streamType;         // 1 main, 2 sub
    private QvDateTime startTime;
    private QvDateTime endTime;
    private String saveFileName;
    private String username = "adminapp";
    private String password = "";
    private String ip = "127.0.0.1";
    private int port;

    public String getFileName() { return fileName; }
    public void setFileName(String fileName) { this.fileName = fileName; }
    public int getMediaType() { return mediaType; }
    public void setMediaType(int mediaType) { this.mediaType = mediaType; }
    public boolean isVideo() { return mediaType == 1; }
    public int getRecordType() { return recordType; }
    public void setRecordType(int recordType) { this.recordType = recordType; }
    public int getStreamType() { return streamType; }
    public void setStreamType(int streamType) { this.streamType = streamType; }
    public QvDateTime getStartTime() { return startTime; }
    public void setStartTime(QvDateTime startTime) { this.startTime = startTime; }
    public QvDateTime getEndTime() { return endTime; }
    public void setEndTime(QvDateTime endTime) { this.endTime = endTime; }
    public String getSaveFileName() { return saveFileName; }
    public void setSaveFileName(String saveFileName) { this.saveFileName = saveFileName; }
    public void setPort(int port) { this.port = port; }

    public void resetConnectInfo(String username, String password, String ip, int port) {
        this.username = username;
        this.password = password == null ? "" : password;
        this.ip = ip;
        this.port = port;
    }

    public String getUrl() {
        return "quii://" + username + (password.isEmpty() ? "" : ":" + password.replace("@", "@@")) + "@" + ip + ":" + port
                + "/mode=file&name=" + fileName + "&ids=" + streamType + "&type=" + recordType
                + "&start=" + (startTime == null ? "" : startTime.parseXml())
                + "&end=" + (endTime == null ? "" : endTime.parseXml()) + "&ap=2";
    }

    /** Takes the connection (user, password, ip, port) from a URL of the form getUrl gives. */
    public void setUrl(String url) {
        String s = url.substring(url.indexOf("://") + 3);
        int at = s.lastIndexOf('@');
        int slash = s.indexOf('/', at + 1);
        String host = s.substring(at + 1, slash < 0 ? s.length() : slash);
        if (at >= 0) {
            String user = s.substring(0, at);
            int colon = user.indexOf(':');
            username = colon < 0 ? user : user.substring(0, colon);
            password = colon < 0 ? "" : user.substring(colon + 1).replace("@@", "@");
        }
        int colon = host.lastIndexOf(':');
        ip = colon < 0 ? host : host.substring(0, colon);
        if (colon >= 0) port = Integer.parseInt(host.substring(colon + 1));
    }
}
