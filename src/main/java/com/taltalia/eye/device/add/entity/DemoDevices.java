/*
 * Holds a list of device entries, each carrying a name, UID, stream and HTTP/HTTPS ports, login
 * credentials, channel count, stream choices, a channel list and type codes. Entries are filled
 * through their setters. convertToDeviceCard copies one entry into a new DeviceCard. Unless a
 * setter overrides them, every entry starts with cloudType 2 and addType 5, and those values flow
 * into the card.
 */
package com.taltalia.eye.device.add.entity;

import com.taltalia.eye.device.manage.entity.card.DeviceCard;

import java.util.List;

public class DemoDevices {


    /**
     * Null until setDeviceList is called. The getter returns the same list reference it stores, so
     * changes made through it are seen here.
     */
    private List<DeviceListBean> deviceList;

    public List<DeviceListBean> getDeviceList() {
        return deviceList;
    }

    public void setDeviceList(List<DeviceListBean> deviceList) {
        this.deviceList = deviceList;
    }

    /**
     * Its fields are declared further down, after the first group of accessors. The remaining
     * accessors and the ChannelListBean type follow those fields.
     */
    public static class DeviceListBean {
        private String deviceName;

        public String getDeviceName() {
            return deviceName;
        }

        public void setDeviceName(String deviceName) {
            this.deviceName = deviceName;
        }

        public String getUid() {
            return uid;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        public int getStreamPort() {
            return streamPort;
        }

        public void setStreamPort(int streamPort) {
            this.streamPort = streamPort;
        }

        public int getHttpPort() {
            return httpPort;
        }

        public void setHttpPort(int httpPort) {
            this.httpPort = httpPort;
        }

        public int getHttpsPort() {
            return httpsPort;
        }

        public void setHttpsPort(int httpsPort) {
            this.httpsPort = httpsPort;
        }

        public String getDevUserName() {
            return devUserName;
        }

        public void setDevUserName(String devUserName) {
            this.devUserName = devUserName;
        }

        public String getDevPassword() {
            return devPassword;
        }

        public void setDevPassword(String devPassword) {
            this.devPassword = devPassword;
        }

        public int getChannelNum() {
            return channelNum;
        }

        public void setChannelNum(int channelNum) {
            this.channelNum = channelNum;
        }

        public int getPreviewStream() {
            return previewStream;
        }

        public void setPreviewStream(int previewStream) {
            this.previewStream = previewStream;
        }

        public int getPlaybackStream() {
            return playbackStream;
        }

        public void setPlaybackStream(int playbackStream) {
            this.playbackStream = playbackStream;
        }

        private String uid;
        private int streamPort;
        private int httpPort;
        private int httpsPort;
        private String devUserName;
        private String devPassword;
        private int channelNum;
        private int previewStream;
        private int playbackStream;
        /**
         * Kept only on the bean: convertToDeviceCard does not copy the channel list, so a card
         * built from an entry carries no channel names.
         */
        private List<ChannelListBean> channelList;
        /**
         * An entry that never calls setCloudType converts to a card with cloudType 2.
         */
        private int cloudType = 2;
        /**
         * Like channelList, deviceType stays on the bean and is not passed to the card.
         */
        private String deviceType;
        /**
         * An entry that never calls setAddType converts to a card with addType 5.
         */
        private int addType = 5;
        /**
         * Pairs a channel name with its channel number. Nothing in this class reads these pairs.
         */
        public static class ChannelListBean {
            private String channelName;
            private int channelNo;

            public String getChannelName() {
                return channelName;
            }

            public void setChannelName(String channelName) {
                this.channelName = channelName;
            }

            public int getChannelNo() {
                return channelNo;
            }

            public void setChannelNo(int channelNo) {
                this.channelNo = channelNo;
            }
        }

        public int getAddType() {
            return addType;
        }

        public void setAddType(int addType) {
            this.addType = addType;
        }

        public List<ChannelListBean> getChannelList() {
            return channelList;
        }

        public void setChannelList(List<ChannelListBean> channelList) {
            this.channelList = channelList;
        }

        public int getCloudType() {
            return cloudType;
        }

        public void setCloudType(int cloudType) {
            this.cloudType = cloudType;
        }

        public String getDeviceType() {
            return deviceType;
        }

        public void setDeviceType(String deviceType) {
            this.deviceType = deviceType;
        }

        /**
         * Builds a new card on every call and copies twelve fields: name, UID, the three ports,
         * user name, password, channel count, preview and playback stream, cloudType and addType.
         * For example, an entry with only a name and UID set produces a card with those two
         * values, zero ports and streams, cloudType 2 and addType 5. Null strings are passed
         * through as null.
         */
        public DeviceCard convertToDeviceCard() {
            DeviceCard deviceCard = new DeviceCard();
            deviceCard.setDevName(deviceName);
            deviceCard.setuId(uid);
            deviceCard.setStreamPort(streamPort);
            deviceCard.setHttpPort(httpPort);
            deviceCard.setHttpsPort(httpsPort);
            deviceCard.setUsername(devUserName);
            deviceCard.setPassword(devPassword);
            deviceCard.setChannelNum(channelNum);
            deviceCard.setPreviewStream(previewStream);
            deviceCard.setPlaybackStream(playbackStream);
            deviceCard.setCloudType(cloudType);
            deviceCard.setAddType(addType);
            return deviceCard;
        }

    }


}
