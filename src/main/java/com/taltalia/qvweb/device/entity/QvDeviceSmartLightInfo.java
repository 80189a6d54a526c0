/*
 * Groups a room number, a light count and a list of LightInfo entries, each with a name, a long
 * state and a number. The three-argument constructor fills all three at once, while the empty one
 * leaves the list null.
 */
package com.taltalia.qvweb.device.entity;

import java.util.List;

/** Smart lights of a device. */
public class QvDeviceSmartLightInfo {
    private int room;
    /**
     * lightNum is stored separately from the list, and nothing keeps it equal to list.size().
     */
    private int lightNum;
    private List<LightInfo> list;
    public QvDeviceSmartLightInfo() {}
    public QvDeviceSmartLightInfo(int room, int lightNum, List<LightInfo> list) {
        this.room = room; this.lightNum = lightNum; this.list = list;
    }
    public int getRoom() { return room; }
    public void setRoom(int room) { this.room = room; }
    public int getLightNum() { return lightNum; }
    public void setLightNum(int lightNum) { this.lightNum = lightNum; }
    public List<LightInfo> getList() { return list; }
    public void setList(List<LightInfo> list) { this.list = list; }
    public static class LightInfo {
        private String name;
        /**
         * A long rather than a boolean, so it can hold more than two values; this class attaches
         * no meaning to them.
         */
        private long state;
        private int num;
        public LightInfo() {}
        public LightInfo(String name, long state, int num) {
            this.name = name; this.state = state; this.num = num;
        }
        public String getName() { return name; }
        public void setName(String name) { this.name = name; }
        public long getState() { return state; }
        public void setState(long state) { this.state = state; }
        public int getNum() { return num; }
        public void setNum(int num) { this.num = num; }
    }
}
