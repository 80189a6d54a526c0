/*
 * Holds a list of alarm channels. Each channel is an unchangeable record of id, name, channel type
 * and serial number, all set once through its constructor, and only the list itself can be
 * replaced.
 */
package com.taltalia.qvweb.device.entity;

import java.util.List;

public class QvAlarmChannelInfo {

    /**
     * Null until setChannelList is called; the getter returns the stored list itself.
     */
    private List<Channel> channelList;

    public static class Channel {

        private int id;
        private String name;
        private String channeltype;
        private int serialno;

        public Channel(int id, String name, String channeltype, int serialno) {
            this.id = id;
            this.name = name;
            this.channeltype = channeltype;
            this.serialno = serialno;
        }

        public String getChanneltype() {
            return this.channeltype;
        }

        public int getId() {
            return this.id;
        }

        public String getName() {
            return this.name;
        }

        public int getSerialno() {
            return this.serialno;
        }
    }

    public List<Channel> getChannelList() {
        return this.channelList;
    }

    public void setChannelList(List<Channel> channelList) {
        this.channelList = channelList;
    }
}
