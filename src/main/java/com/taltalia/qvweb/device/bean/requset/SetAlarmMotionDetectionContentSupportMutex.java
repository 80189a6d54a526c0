/*
 * Builds the XML body that sets motion detection for one channel from a
 * QvAlarmMotionDetectionVInfo. The constructor copies the info bottom-up: first the region's
 * string data into a Datalist, then that plus the row and column counts into a Region, then
 * enabled and sensitivity with the region into Motiondetection, and finally the channel number
 * with it into Channel. The result is content holding a channel, with an id and a motiondetection
 * element. That element holds enabled, sensitivity and a region made of rownum, colnum and a
 * datalist of data elements.
 */
package com.taltalia.qvweb.device.bean.requset;

import com.taltalia.qvweb.device.entity.QvAlarmMotionDetectionVInfo;

import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "content", strict = false)
public class SetAlarmMotionDetectionContentSupportMutex {

    @Element(required = false)
    private Channel channel;

    public SetAlarmMotionDetectionContentSupportMutex(QvAlarmMotionDetectionVInfo mALVInfo) {
        // A null info leaves channel null, so the content element is written empty instead of the
        // constructor failing.
        if (null == mALVInfo) {
            return;
        }
        // The list from getRegionDataList is kept by reference, not copied, and its size is never
        // checked against the row and column counts.
        Channel.Motiondetection.Region.Datalist datalist = new Channel.Motiondetection.Region.Datalist(mALVInfo.getRegionDataList());
        Channel.Motiondetection.Region region = new Channel.Motiondetection.Region(mALVInfo.getRegionRowNum(),
                mALVInfo.getRegionColNum(),
                datalist);
        Channel.Motiondetection motiondetection = new Channel.Motiondetection(mALVInfo.isEnabled(),
                mALVInfo.getSensitivity(),
                region);
        // channel is assigned only after the whole tree is built, so it is either complete or
        // null.
        this.channel = new Channel(mALVInfo.getChannelNo(), motiondetection);
    }

    public Channel getChannel() {
        return channel;
    }

    public void setChannel(Channel channel) {
        this.channel = channel;
    }

    @Root(name = "channel", strict = false)
    public static class Channel {
        public Channel(int id, Motiondetection motiondetection) {
            this.id = id;
            this.motiondetection = motiondetection;
        }

        public int getId() {
            return id;
        }

        public Motiondetection getMotiondetection() {
            return motiondetection;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setMotiondetection(Motiondetection motiondetection) {
            this.motiondetection = motiondetection;
        }

        public Channel() {
        }

        /**
         * id, enabled, sensitivity, rownum and colnum are primitives, so they are always written,
         * as 0 or false when unset.
         */
        @Element(required = false)
        private int id;
        @Element(required = false)
        private Motiondetection motiondetection;

        @Root(name = "motiondetection", strict = false)
        public static class Motiondetection {
            @Element(required = false)
            private boolean enabled;
            @Element(required = false)
            private int sensitivity;
            @Element(required = false)
            private Region region;

            public Motiondetection(boolean enabled, int sensitivity, Region region) {
                this.enabled = enabled;
                this.sensitivity = sensitivity;
                this.region = region;
            }

            public Region getRegion() {
                return region;
            }

            public int getSensitivity() {
                return sensitivity;
            }

            public boolean isEnabled() {
                return enabled;
            }

            public void setEnabled(boolean enabled) {
                this.enabled = enabled;
            }

            public void setRegion(Region region) {
                this.region = region;
            }

            public void setSensitivity(int sensitivity) {
                this.sensitivity = sensitivity;
            }

            public Motiondetection() {
            }

            @Root(name = "region", strict = false)
            public static class Region {
                @Element(required = false)
                private int rownum;
                @Element(required = false)
                private int colnum;
                @Element(required = false)
                private Datalist datalist;

                @Root(strict = false, name = "datalist")
                public static class Datalist {
                    /**
                     * entry = "data" with inline = true writes each string as its own data element
                     * directly inside datalist. A null list leaves datalist as an empty element.
                     */
                    @ElementList(entry = "data", inline = true, required = false)
                    private List<String> data;

                    public Datalist(List<String> data) {
                        this.data = data;
                    }

                    public List<String> getData() {
                        return data;
                    }

                    public void setData(List<String> data) {
                        this.data = data;
                    }

                    public Datalist() {
                    }
                }

                /**
                 * Stores the counts and the list as given; nothing ties rownum and colnum to the
                 * size of the list.
                 */
                public Region(int rownum, int colnum, Datalist datalist) {
                    this.rownum = rownum;
                    this.colnum = colnum;
                    this.datalist = datalist;
                }

                public int getColnum() {
                    return colnum;
                }

                public Datalist getDatalist() {
                    return datalist;
                }

                public int getRownum() {
                    return rownum;
                }

                public void setColnum(int colnum) {
                    this.colnum = colnum;
                }

                public void setDatalist(Datalist datalist) {
                    this.datalist = datalist;
                }

                public void setRownum(int rownum) {
                    this.rownum = rownum;
                }

                public Region() {
                }
            }
        }
    }

}
