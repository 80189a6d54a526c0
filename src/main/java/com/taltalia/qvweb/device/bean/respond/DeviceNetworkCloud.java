/*
 * Maps an envelope, body, content, network, cloud reply describing a device's cloud service, with
 * one class per level. Every level has a no-arg constructor and setters, so the same tree can be
 * filled by Simple XML reflection or built in code and written out. body and error are required,
 * while content, network, cloud and every cloud field are optional strings kept exactly as
 * received.
 */
package com.taltalia.qvweb.device.bean.respond;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "envelope",strict = false)
public class DeviceNetworkCloud {
    /**
     * Required: reading XML with no body element throws, and so does writing with a null body.
     */
    @Element
    private Body     body;

    public DeviceNetworkCloud() {
    }

    public Body getBody() {
        return body;
    }

    public void setBody(Body body) {
        this.body = body;
    }
    @Root(name = "body",strict = false)
    public static class Body {
        /**
         * error is a required int, so a reply without it fails instead of reading as 0.
         */
        @Element
        private int     error;
        @Element(required = false)
        private Content  content;

        public Body() {
        }

        /**
         * Sets both fields at once; a null content is left out when written.
         */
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
    }

    /**
     * Content maps only network, and Network maps only cloud, so other sibling elements are
     * skipped because strict is off.
     */
    @Root(name = "content",strict = false)
    public static class Content {
        @Element(required = false)
        private Network network;

        public Network getNetwork() {
            return network;
        }

        public void setNetwork(Network network) {
            this.network = network;
        }
    }

    @Root(name = "network",strict = false)
    public static class Network {
        @Element(required = false)
        private Cloud cloud;

        public Cloud getCloud() {
            return cloud;
        }

        public void setCloud(Cloud cloud) {
            this.cloud = cloud;
        }
    }

    @Root(name = "cloud",strict = false)
    public static class Cloud {
        /**
         * cloudid, enable, failcode and status are all strings; nothing converts enable or status
         * to booleans or numbers, so callers compare the raw text.
         */
        @Element(name="cloudid",required = false)
        private String    cloudid;
        @Element(name="enable",required = false)
        private String    enable;
        @Element(name="failcode",required = false)
        private String    failcode;
        @Element(name="status",required = false)
        private String    status;
        /**
         * iphone, android, ieweb and cloudqrcode are likewise stored as unparsed strings and stay
         * null when absent.
         */
        @Element(name="iphone",required = false)
        private String    iphone;
        @Element(name="android",required = false)
        private String    android;
        @Element(name="ieweb",required = false)
        private String    ieweb;
        @Element(name="cloudqrcode",required = false)
        private String    cloudqrcode;

        public Cloud() {
        }
        public String getAndroid() {
            return android;
        }

        public String getCloudid() {
            return cloudid;
        }

        public String getCloudqrcode() {
            return cloudqrcode;
        }

        public String getEnable() {
            return enable;
        }

        public String getFailcode() {
            return failcode;
        }

        public String getIeweb() {
            return ieweb;
        }

        public String getIphone() {
            return iphone;
        }

        public String getStatus() {
            return status;
        }

        public void setAndroid(String android) {
            this.android = android;
        }

        public void setCloudid(String cloudid) {
            this.cloudid = cloudid;
        }

        public void setCloudqrcode(String cloudqrcode) {
            this.cloudqrcode = cloudqrcode;
        }

        public void setEnable(String enable) {
            this.enable = enable;
        }

        public void setFailcode(String failcode) {
            this.failcode = failcode;
        }

        public void setIeweb(String ieweb) {
            this.ieweb = ieweb;
        }

        public void setIphone(String iphone) {
            this.iphone = iphone;
        }

        public void setStatus(String status) {
            this.status = status;
        }
    }
}
