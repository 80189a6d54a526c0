/*
 * The JSON body AlarmPushApi.register posts to the push server. It is filled through setters, and
 * any field left unset stays null. It pairs the app id, client id and user id with a platform name
 * and that platform's token. A nested TagBean carries descriptive strings about the client, its
 * system, app version and language, plus a free list of custom tags.
 */
package com.taltalia.qvweb.Alarm.bean.request;

import java.util.List;

/** A client registration at the push server (JSON). */
public class AlarmPushRegisterReqContent {
    private String appid;
    private String clientId;
    private String userId;
    /**
     * Names the push platform as a free string. Nothing here restricts its values.
     */
    private String serverPlatform;
    /**
     * The token the push platform issued. Nothing here ties it to clientId; the two are set
     * separately.
     */
    private String platformToken;
    private TagBean tag;

    /**
     * No-argument constructor, so a converter can create the bean reflectively.
     */
    public AlarmPushRegisterReqContent() {
    }

    public String getAppid() {
        return appid;
    }

    public void setAppid(String appid) {
        this.appid = appid;
    }

    public String getClientId() {
        return clientId;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getServerPlatform() {
        return serverPlatform;
    }

    public void setServerPlatform(String serverPlatform) {
        this.serverPlatform = serverPlatform;
    }

    public String getPlatformToken() {
        return platformToken;
    }

    public void setPlatformToken(String platformToken) {
        this.platformToken = platformToken;
    }

    public TagBean getTag() {
        return tag;
    }

    public void setTag(TagBean tag) {
        this.tag = tag;
    }

    /**
     * Plain holder of descriptive strings, where every field is optional and defaults to null.
     */
    public static class TagBean {
        private String oemId;
        private String region;
        private String clientType;
        private String systemType;
        private String systemVersion;
        private String appVersion;
        private String language;
        /**
         * The setter stores the caller's list itself, so changes made to that list before sending
         * show up in the request.
         */
        private List<String> clientCustomTags;

        public TagBean() {
        }

        public String getOemId() {
            return oemId;
        }

        public void setOemId(String oemId) {
            this.oemId = oemId;
        }

        public String getRegion() {
            return region;
        }

        public void setRegion(String region) {
            this.region = region;
        }

        public String getClientType() {
            return clientType;
        }

        public void setClientType(String clientType) {
            this.clientType = clientType;
        }

        public String getSystemType() {
            return systemType;
        }

        public void setSystemType(String systemType) {
            this.systemType = systemType;
        }

        public String getSystemVersion() {
            return systemVersion;
        }

        public void setSystemVersion(String systemVersion) {
            this.systemVersion = systemVersion;
        }

        public String getAppVersion() {
            return appVersion;
        }

        public void setAppVersion(String appVersion) {
            this.appVersion = appVersion;
        }

        public String getLanguage() {
            return language;
        }

        public void setLanguage(String language) {
            this.language = language;
        }

        public List<String> getClientCustomTags() {
            return clientCustomTags;
        }

        public void setClientCustomTags(List<String> clientCustomTags) {
            this.clientCustomTags = clientCustomTags;
        }

    }
}
