/*
 * Parses a device's motion-detection reply with Simple XML and converts it into a
 * QvAlarmMotionDetectionVInfo entity. The reply nests envelope, body (error and content), channel
 * (id and motiondetection), and then the motion settings: flags, sensitivity, schedules and an
 * optional region. The region holds a column count, a row count and a datalist of raw strings.
 * Every element is optional, so absent primitives read as 0 or false and absent objects as null.
 * convertToQvAlarmMotionDetectionVInfo walks this tree once, substituting zero sizes and a null
 * list when the region or its datalist is missing. It then builds the entity from the channel id
 * and the motion settings.
 */
package com.taltalia.qvweb.device.bean.respond;

import com.taltalia.qvweb.device.entity.QvAlarmMotionDetectionVInfo;

import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "envelope", strict = false)
public class GetAlarmMotionDetectionVResp {
    /**
     * body is optional, so a reply without it parses and getBody returns null. The conversion
     * calls getBody() without checking for null, so it expects a parsed body.
     */
    @Element(required = false)
    private Body body;

    /**
     * Returns an entity only when error is 0 and content, channel and motiondetection are all
     * present. Otherwise it returns null, which callers must handle for both device errors and
     * incomplete replies. For example, error 0 with a content but no channel gives null, and error
     * 5 with every element present also gives null.
     */
    public QvAlarmMotionDetectionVInfo convertToQvAlarmMotionDetectionVInfo() {
        QvAlarmMotionDetectionVInfo qvAlarmMotionDetectionVInfo = null;
        if (0 == getBody().getError() && null != getBody().getContent() && null != getBody().getContent().getChannel() && null != getBody().getContent().getChannel().getMotiondetection()) {
            Body.Content.Channel channel = getBody().getContent().getChannel();
            Body.Content.Channel.Motiondetection motiondetection = channel.getMotiondetection();
            // The region defaults are rownum 0, colnum 0 and a null dataList. A motiondetection
            // without a region therefore gives a 0 by 0 grid with no data. A region with rownum 3,
            // colnum 4 and no datalist gives 3, 4 and null.
            List<String> dataList = null;
            int rownum = 0;
            int colnum = 0;
            if (null != motiondetection.getRegion()) {
                rownum = motiondetection.getRegion().getRownum();
                colnum = motiondetection.getRegion().getColnum();
                if (null != motiondetection.getRegion().getDatalist()) {
                    dataList = motiondetection.getRegion().getDatalist().getData();
                }
            }
            // The constructor takes id, enabled, sensitivity, pedsenable, then rownum before
            // colnum, then the data rows. Keep this order, because rownum and colnum are both ints
            // and a swap compiles silently.
            qvAlarmMotionDetectionVInfo = new QvAlarmMotionDetectionVInfo(
                    channel.getId(), motiondetection.isEnabled(), motiondetection.getSensitivity(),motiondetection.getPedsenable(), rownum,colnum, dataList);
            // The other six settings are not constructor arguments. They are copied through
            // setters right after construction, so a new motion field must be added here as well
            // as to the entity.
            qvAlarmMotionDetectionVInfo.setSupportmutex(motiondetection.getSupportmutex());
            qvAlarmMotionDetectionVInfo.setPedsallow(motiondetection.getPedsallow());
            qvAlarmMotionDetectionVInfo.setVehcallow(motiondetection.getVehcallow());
            qvAlarmMotionDetectionVInfo.setVehcenable(motiondetection.getVehcenable());
            qvAlarmMotionDetectionVInfo.setRedblueschedule(motiondetection.getRedblueschedule());
            qvAlarmMotionDetectionVInfo.setWhistleschedule(motiondetection.getWhistleschedule());
        }
        return qvAlarmMotionDetectionVInfo;
    }

    public Body getBody() {
        return body;
    }

    public void setBody(Body body) {
        this.body = body;
    }

    @Root(name = "body", strict = false)
    public static class Body {
        /**
         * error is optional and primitive, so an absent error reads as 0, which the conversion
         * treats as success.
         */
        @Element(required = false)
        private int error;
        @Element(required = false)
        private Content content;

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


        @Root(name = "content", strict = false)
        public static class Content {

            @Element(required = false)
            private Channel channel;

            public Channel getChannel() {
                return channel;
            }

            public void setChannel(Channel channel) {
                this.channel = channel;
            }

            @Root(name = "channel", strict = false)
            public static class Channel {

                /**
                 * An absent id reads as 0, and that value is passed on unchanged to the entity.
                 */
                @Element(required = false)
                private int id;
                @Element(name = "motiondetection", required = false)
                private Motiondetection motiondetection;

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

                @Root(name = "motiondetection", strict = false)
                public static class Motiondetection {

                    /**
                     * No names are given, so each tag is the field name itself, and renaming a
                     * field changes the tag the parser looks for. All of these are optional
                     * primitives: absent booleans read as false and absent ints as 0.
                     */
                    @Element(required = false)
                    private boolean  enabled;
                    @Element(required = false)
                    private int  pedsenable;
                    @Element(required = false)
                    private int  vehcenable;
                    @Element(required = false)
                    private boolean  pedsallow;
                    @Element(required = false)
                    private boolean  vehcallow;
                    @Element(required = false)
                    private int  supportmutex;
                    @Element(required = false)
                    private int sensitivity;
                    /**
                     * region is the only object-valued setting, and it alone can be null after
                     * parsing. The conversion checks it before reading the grid size.
                     */
                    @Element(required = false)
                    private Region region;
                    @Element(required = false)
                    private int redblueschedule;
                    @Element(required = false)
                    private int whistleschedule;

                    public boolean getPedsallow() {
                        return pedsallow;
                    }

                    public int getPedsenable() {
                        return pedsenable;
                    }

                    public int getRedblueschedule() {
                        return redblueschedule;
                    }

                    public Region getRegion() {
                        return region;
                    }

                    public int getSensitivity() {
                        return sensitivity;
                    }

                    public int getSupportmutex() {
                        return supportmutex;
                    }

                    public boolean getVehcallow() {
                        return vehcallow;
                    }

                    public int getVehcenable() {
                        return vehcenable;
                    }

                    public int getWhistleschedule() {
                        return whistleschedule;
                    }

                    public boolean isEnabled() {
                        return enabled;
                    }

                    public void setEnabled(boolean enabled) {
                        this.enabled = enabled;
                    }

                    public void setPedsallow(boolean pedsallow) {
                        this.pedsallow = pedsallow;
                    }

                    public void setPedsenable(int pedsenable) {
                        this.pedsenable = pedsenable;
                    }

                    public void setRedblueschedule(int redblueschedule) {
                        this.redblueschedule = redblueschedule;
                    }

                    public void setRegion(Region region) {
                        this.region = region;
                    }

                    public void setSensitivity(int sensitivity) {
                        this.sensitivity = sensitivity;
                    }

                    public void setSupportmutex(int supportmutex) {
                        this.supportmutex = supportmutex;
                    }

                    public void setVehcallow(boolean vehcallow) {
                        this.vehcallow = vehcallow;
                    }

                    public void setVehcenable(int vehcenable) {
                        this.vehcenable = vehcenable;
                    }

                    public void setWhistleschedule(int whistleschedule) {
                        this.whistleschedule = whistleschedule;
                    }

                    @Root(name = "region", strict = false)
                    public static class Region {
                        /**
                         * colnum and rownum give the grid size. They are passed on unchanged, and
                         * nothing here checks them against the number of data strings.
                         */
                        @Element(required = false)
                        private int colnum;
                        @Element(required = false)
                        private int rownum;
                        @Element(required = false)
                        private Datalist datalist;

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

                        @Root(name = "datalist", strict = false)
                        public static class Datalist {

                            /**
                             * entry="data" names each String item inline under datalist. Each item
                             * is kept as raw text, one per data element. When no data elements
                             * appear the list is null, and the conversion passes that null on.
                             */
                            @ElementList(entry = "data", inline = true, required = false)
                            private List<String> data;

                            public List<String> getData() {
                                return data;
                            }

                            public void setData(List<String> data) {
                                this.data = data;
                            }
                        }
                    }
                }
            }
        }
    }
}
