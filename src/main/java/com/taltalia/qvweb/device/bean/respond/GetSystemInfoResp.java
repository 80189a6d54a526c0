/*
 * Maps the device's reply to a system info query, an envelope, body, content, system and info
 * element tree, onto nested classes that Simple XML fills from annotations. Callers reach the data
 * by going from body through content, system() and getInfo(), and check the error code along the
 * way. Every class has a no-argument constructor for the deserializer and a full constructor for
 * building instances by hand.
 */
package com.taltalia.qvweb.device.bean.respond;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/*** GetSystemInfo命令返回的XML数据类定义 ***/
@Root(name = "envelope", strict = false)
public class GetSystemInfoResp {
    /**
     * Required element: the read fails when body is missing.
     */
    @Element
    private Body body;

    public Body getBody() {
        return body;
    }

    public void setBody(Body body) {
        this.body = body;
    }

    /**
     * Builds a response directly, with no XML, by wrapping an already assembled body.
     */
    public GetSystemInfoResp(Body body) {
        this.body = body;
    }

    public GetSystemInfoResp() {
        super();
    }

    @Root(name = "body", strict = false)
    public static class Body{
        /**
         * Optional, and a primitive int, so a reply without an error element reads as 0, the same
         * value as an explicit 0.
         */
        @Element(name = "error", required = false)
        private int error;

        /**
         * Optional, so an error reply may omit it and getContent() returns null.
         */
        @Element(name = "content", required = false)
        private Content content;

        public Body(int error, Content content) {
            this.error = error;
            this.content = content;
        }

        public Content getContent() {
            return content;
        }

        public int getError() {
            return error;
        }

        public void setContent(Content content) {
            this.content = content;
        }

        public void setError(int error) {
            this.error = error;
        }

        /**
         * No-argument constructor that the deserializer can use before it sets the annotated
         * fields.
         */
        public Body() {
            super();
        }
    }

    @Root(name = "content",strict = false)
    public static class Content{
        @Element(name = "system", required = false)
        private System system;

        public Content() {
            super();
        }

        public void setSystem(System system) {
            this.system = system;
        }

        /**
         * The accessor is named system() rather than getSystem(), so callers walking the tree must
         * use this name.
         */
        public System system(){
            return this.system;
        }

        public Content(System system) {
            this.system = system;
        }
    }

    /**
     * Inside this file, the simple name System means this nested class, so standard library calls
     * need java.lang.System written in full.
     */
    @Root(name = "system", strict = false)
    public static class System{
        @Element(name = "info", required = false)
        private Info info;


        public System(Info info) {
            this.info = info;
        }

        public Info getInfo() {
            return info;
        }

        public void setInfo(Info info) {
            this.info = info;
        }

        public System() {
            super();
        }
    }


    /**
     * Device identity and port counts. Every field is an optional string, so counts such as
     * channelnum arrive unparsed and are null when the device omits them.
     */
    @Root(name = "info" ,strict = false)
    public static class Info{

        @Element(name= "mac", required = false)
        private String mac;

        @Element(name= "channelnum", required = false)
        private String channelnum;

        @Element(name = "analognum", required = false)
        private String analognum;

        @Element(name = "digitalnum", required = false)
        private String digitalnum;

        @Element(name = "releasedate", required = false)
        private String releasedate;

        @Element(name = "audioport", required = false)
        private String audioport;

        @Element(name = "alarmport", required = false)
        private String alarmport;

        @Element(name = "version", required = false)
        private String version;

        @Element(name = "model", required = false)
        private String model;

        public String getAlarmport() {
            return alarmport;
        }

        public String getAnalognum() {
            return analognum;
        }

        public String getAudioport() {
            return audioport;
        }

        public String getChannelnum() {
            return channelnum;
        }

        public String getDigitalnum() {
            return digitalnum;
        }

        public String getMac() {
            return mac;
        }

        public String getModel() {
            return model;
        }

        public String getReleasedate() {
            return releasedate;
        }

        public String getVersion() {
            return version;
        }

        public void setAlarmport(String alarmport) {
            this.alarmport = alarmport;
        }

        public void setAnalognum(String analognum) {
            this.analognum = analognum;
        }

        public void setAudioport(String audioport) {
            this.audioport = audioport;
        }

        public void setChannelnum(String channelnum) {
            this.channelnum = channelnum;
        }

        public void setDigitalnum(String digitalnum) {
            this.digitalnum = digitalnum;
        }

        public void setMac(String mac) {
            this.mac = mac;
        }

        public void setModel(String model) {
            this.model = model;
        }

        public void setReleasedate(String releasedate) {
            this.releasedate = releasedate;
        }

        public void setVersion(String version) {
            this.version = version;
        }

        /**
         * The parameter order is mac, channelnum, analognum, digitalnum, releasedate, audioport,
         * alarmport, version, model. All of them are strings, so swapped arguments still compile.
         */
        public Info(String mac, String channelnum, String analognum, String digitalnum, String releasedate, String audioport, String alarmport, String version, String model) {
            this.mac = mac;
            this.channelnum = channelnum;
            this.analognum = analognum;
            this.digitalnum = digitalnum;
            this.releasedate = releasedate;
            this.audioport = audioport;
            this.alarmport = alarmport;
            this.version = version;
            this.model = model;
        }

        public Info() {
            super();
        }
    }
}
