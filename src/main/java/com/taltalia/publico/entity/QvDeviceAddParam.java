/*
 * Carries the values needed to add a device: the base type holds the uid and display name, and
 * four nested subtypes add the fields for each way of adding. Cloud adds an auth code, a reset
 * code and a push flag. CloudHs and CloudLt add login credentials, model, channel count and an
 * ability string, with CloudLt starting from preset defaults. Ip adds credentials, three ports,
 * channel count and device type fields. Subtypes write the protected uid and deviceName fields
 * directly in their constructors, and no constructor or setter validates its input.
 */
package com.taltalia.publico.entity;

public class QvDeviceAddParam {
    /**
     * Protected so that each nested subtype's constructors can assign it without the setter.
     */
    protected String uid;
    protected String deviceName;

    public String getDeviceName() {
        return deviceName;
    }

    public String getUid() {
        return uid;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    /**
     * Values for adding by auth code; any field not passed to a constructor stays null or false.
     */
    public static class Cloud extends QvDeviceAddParam {
        private String authCode;
        private String resetCode;
        private boolean autoClosePush;

        public Cloud(String uid, String deviceName, String authCode, String resetCode, boolean autoClosePush) {
            this.uid = uid;
            this.deviceName = deviceName;
            this.authCode = authCode;
            this.resetCode = resetCode;
            this.autoClosePush = autoClosePush;
        }

        /**
         * autoClosePush is left false, the same as passing false to the five-argument form.
         */
        public Cloud(String uid, String deviceName, String authCode, String resetCode) {
            this.uid = uid;
            this.deviceName = deviceName;
            this.authCode = authCode;
            this.resetCode = resetCode;
        }

        /**
         * All strings stay null and autoClosePush false; fill them in with the setters.
         */
        public Cloud() {}

        public String getAuthCode() {
            return authCode;
        }

        public String getResetCode() {
            return resetCode;
        }

        public boolean isAutoClosePush() {
            return autoClosePush;
        }

        public void setAuthCode(String authCode) {
            this.authCode = authCode;
        }

        public void setAutoClosePush(boolean autoClosePush) {
            this.autoClosePush = autoClosePush;
        }

        public void setResetCode(String resetCode) {
            this.resetCode = resetCode;
        }
    }

    /**
     * Has no defaults: the no-argument form leaves the strings null and channelNum at 0, unlike
     * CloudLt.
     */
    public static class CloudHs extends QvDeviceAddParam {
        private String userName;
        private String password;
        private int channelNum;
        private String model;
        private String abilityInfo;

        public CloudHs(String uid, String deviceName, String userName, String password, String model,
                       int channelNum, String abilityInfo) {
            this.uid = uid;
            this.deviceName = deviceName;
            this.userName = userName;
            this.password = password;
            this.model = model;
            this.channelNum = channelNum;
            this.abilityInfo = abilityInfo;
        }

        public CloudHs() {
        }

        public String getAbilityInfo() {
            return abilityInfo;
        }

        public int getChannelNum() {
            return channelNum;
        }

        public String getModel() {
            return model;
        }

        public String getPassword() {
            return password;
        }

        public String getUserName() {
            return userName;
        }

        public void setAbilityInfo(String abilityInfo) {
            this.abilityInfo = abilityInfo;
        }

        public void setChannelNum(int channelNum) {
            this.channelNum = channelNum;
        }

        public void setModel(String model) {
            this.model = model;
        }

        public void setPassword(String password) {
            this.password = password;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }
    }

    /**
     * Same fields as CloudHs, but userName starts with a preset value and channelNum at 1, so the
     * short and no-argument constructors still give a login name and one channel.
     */
    public static class CloudLt extends QvDeviceAddParam {
        private String userName = "admin";
        private String password;
        private int channelNum = 1;
        private String model;
        private String abilityInfo;

        /**
         * Keeps the preset userName and channelNum 1 from the field initialisers and sets
         * abilityInfo to an empty string rather than null.
         */
        public CloudLt(String uid, String deviceName, String password, String model) {
            this.uid = uid;
            this.deviceName = deviceName;
            this.password = password;
            this.model = model;
            this.abilityInfo = "";
        }

        /**
         * Overwrites both defaults even with null or 0, so pass the values explicitly.
         */
        public CloudLt(String uid, String deviceName, String userName, String password, String model,
                       int channelNum, String abilityInfo) {
            this.uid = uid;
            this.deviceName = deviceName;
            this.userName = userName;
            this.password = password;
            this.model = model;
            this.channelNum = channelNum;
            this.abilityInfo = abilityInfo;
        }

        /**
         * Keeps the field defaults; password, model and abilityInfo stay null.
         */
        public CloudLt() {
        }

        public String getAbilityInfo() {
            return abilityInfo;
        }

        public int getChannelNum() {
            return channelNum;
        }

        public String getModel() {
            return model;
        }

        public String getPassword() {
            return password;
        }

        public String getUserName() {
            return userName;
        }

        public void setAbilityInfo(String abilityInfo) {
            this.abilityInfo = abilityInfo;
        }

        public void setChannelNum(int channelNum) {
            this.channelNum = channelNum;
        }

        public void setModel(String model) {
            this.model = model;
        }

        public void setPassword(String password) {
            this.password = password;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }
    }

    /**
     * Values for adding a device by address and ports. The three constructors with arguments chain
     * from fewest to most arguments, and the no-argument form sets the same defaults by hand.
     */
    public static class Ip extends QvDeviceAddParam {
        private String userName;
        private String password;

        private int channelNum;
        /**
         * Separate ports for the stream, HTTP and HTTPS; each is a plain int with no default, so
         * the no-argument form leaves all three at 0.
         */
        private int streamPort;
        private int httpPort;
        private int httpsPort;
        private boolean isEncryptData; //是否加密数据
        private int deviceModel;//设备类型
        private int deviceCategory;//大类
        private boolean isBackgroundCorrectParam;//是否后台下发参数

        public Ip(String uid, String deviceName, String userName, String password, int streamPort, int httpPort, int httpsPort, int channelNum) {
            // Chains with no data encryption, deviceModel 0 and deviceCategory -1.
            this(uid, deviceName, userName, password, streamPort, httpPort, httpsPort, channelNum, false, 0, -1);
        }

        public Ip(String uid, String deviceName, String userName, String password, int streamPort,
                  int httpPort, int httpsPort, int channelNum, boolean isEncryptData, int deviceModel, int deviceCategory) {
            // isBackgroundCorrectParam defaults to false.
            this(uid, deviceName, userName, password, streamPort, httpPort, httpsPort, channelNum, isEncryptData, deviceModel, deviceCategory, false);
        }

        /**
         * Every constructor with arguments ends here. Ports and channel count are stored as given
         * with no range check, so 0 or a negative value passes through.
         */
        public Ip(String uid, String deviceName, String userName, String password, int streamPort,
                  int httpPort, int httpsPort, int channelNum, boolean isEncryptData, int deviceModel, int deviceCategory, boolean isBackgroundCorrectParam) {
            this.uid = uid;
            this.deviceName = deviceName;
            this.userName = userName;
            this.password = password;
            this.streamPort = streamPort;
            this.httpPort = httpPort;
            this.httpsPort = httpsPort;
            this.channelNum = channelNum;
            this.isEncryptData = isEncryptData;
            this.deviceModel = deviceModel;
            this.deviceCategory = deviceCategory;
            this.isBackgroundCorrectParam = isBackgroundCorrectParam;
        }

        /**
         * Mirrors the chained defaults; deviceCategory is set to -1 by hand because an int field
         * would otherwise start at 0.
         */
        public Ip() {
            isEncryptData = false;
            deviceModel = 0;
            deviceCategory = -1;//默认为-1
            isBackgroundCorrectParam = false;
        }

        public int getChannelNum() {
            return channelNum;
        }

        public int getDeviceCategory() {
            return deviceCategory;
        }

        public int getDeviceModel() {
            return deviceModel;
        }

        public int getHttpPort() {
            return httpPort;
        }

        public int getHttpsPort() {
            return httpsPort;
        }

        public String getPassword() {
            return password;
        }

        public int getStreamPort() {
            return streamPort;
        }

        public String getUserName() {
            return userName;
        }

        public boolean isBackgroundCorrectParam() {
            return isBackgroundCorrectParam;
        }

        public boolean isEncryptData() {
            return isEncryptData;
        }

        public void setBackgroundCorrectParam(boolean backgroundCorrectParam) {
            isBackgroundCorrectParam = backgroundCorrectParam;
        }

        public void setChannelNum(int channelNum) {
            this.channelNum = channelNum;
        }

        public void setDeviceCategory(int deviceCategory) {
            this.deviceCategory = deviceCategory;
        }

        public void setDeviceModel(int deviceModel) {
            this.deviceModel = deviceModel;
        }

        public void setEncryptData(boolean encryptData) {
            isEncryptData = encryptData;
        }

        public void setHttpPort(int httpPort) {
            this.httpPort = httpPort;
        }

        public void setHttpsPort(int httpsPort) {
            this.httpsPort = httpsPort;
        }

        public void setPassword(String password) {
            this.password = password;
        }

        public void setStreamPort(int streamPort) {
            this.streamPort = streamPort;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }
    }
}
