/*
 * Reads a fisheye device's motion-detection XML reply and converts it into a
 * QvAlarmMotionDetectionVInfo. Simple XML fills the nested Body, Content, Channel,
 * Motiondetection, Region and Datalist classes, all of them strict=false with optional elements.
 * convertToQvAlarmMotionDetectionVInfo then walks that tree for the first channel only. Data moves
 * one way, from the parsed tree into the returned object; the nested classes only hold values
 * through getters and setters.
 */
package com.taltalia.qvweb.device.bean.respond;

import com.taltalia.qvweb.device.entity.QvAlarmMotionDetectionVInfo;

import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "envelope", strict = false)
public class GetFishEyeAlarmMotionDetectionVResp {
    @Element(required = false)
    private Body body;

    /**
     * Returns null unless these all hold: body is present, error is 0, content and its channel
     * list are present, and the first channel has a motiondetection element. Because error
     * defaults to 0 when its tag is missing, a reply with no error element also passes. The list
     * is read at index 0 without a size check, so a channel list that is present must hold at
     * least one entry. Any channels after the first are ignored.
     */
    public QvAlarmMotionDetectionVInfo convertToQvAlarmMotionDetectionVInfo() {
        QvAlarmMotionDetectionVInfo motionDetectionInfo = null;
        if (getBody() != null && getBody().getError() == 0 && getBody().getContent() != null && getBody().getContent().getChannel() != null && getBody().getContent().getChannel().get(0).getMotiondetection() != null) {
            Body.Content.Channel channel = getBody().getContent().getChannel().get(0);
            Body.Content.Channel.Motiondetection motion = channel.getMotiondetection();
            Body.Content.Channel.Motiondetection.Region region = motion.getRegion();

            // These defaults apply when region is absent: zero rows, zero columns and a null data
            // list. A region without a datalist keeps its parsed row and column counts but still
            // passes null.
            List<String> datalist = null;
            int rownum = 0;
            int colnum = 0;

            if (region != null) {
                rownum = region.getRownum();
                colnum = region.getColnum();
                if (region.getDatalist() != null) {
                    datalist = region.getDatalist().getData();
                }
            }
            // Arguments go in the order id, enabled, sensitivity, pedsenable, rownum, colnum,
            // datalist. For example, channel 2 with enabled true, sensitivity 3, pedsenable 1 and
            // an 18-by-22 region gives (2, true, 3, 1, 18, 22, rows). Without a region, the same
            // channel gives (2, true, 3, 1, 0, 0, null).
            motionDetectionInfo = new QvAlarmMotionDetectionVInfo(channel.getId(), motion.isEnabled(), motion.getSensitivity(), motion.getPedsenable(), rownum, colnum, datalist);
        }
        return motionDetectionInfo;
    }


    @Root(name = "body", strict = false)
    public static class Body {
        @Element(required = false)
        private int error;
        @Element(required = false)
        private Content content;

        @Root(name = "content", strict = false)
        public static class Content {
            /**
             * An inline list: channel elements sit directly under content with no wrapper tag, and
             * each one becomes an entry in document order.
             */
            @ElementList(required = false, inline = true)
            private List<Channel> channel;

            @Root(name = "channel", strict = false)
            public static class Channel {
                @Element(required = false)
                private int id;
                @Element(required = false, name = "motiondetection")
                private Motiondetection motiondetection;

                @Root(name = "motiondetection", strict = false)
                public static class Motiondetection {
                    /**
                     * A missing enabled tag reads as false, and a missing pedsenable or
                     * sensitivity tag reads as 0.
                     */
                    @Element(required = false)
                    private boolean enabled;
                    @Element(required = false)
                    private int pedsenable; //人车过滤
                    @Element(required = false)
                    private int sensitivity; //灵敏度
                    @Element(required = false)
                    private Region region;

                    @Root(name = "region", strict = false)
                    public static class Region {
                        @Element(required = false)
                        private int rownum; //行
                        @Element(required = false)
                        private int colnum; //列
                        @Element(required = false)
                        private Datalist datalist;

                        @Root(name = "datalist", strict = false)
                        public static class Datalist {
                            /**
                             * Each data child of datalist becomes one string, kept in document
                             * order. No check ties the number of strings to rownum or their length
                             * to colnum.
                             */
                            @ElementList(required = false, entry = "data", inline = true)
                            private List<String> data;

                            public List<String> getData() {
                                return data;
                            }

                            public void setData(List<String> data) {
                                this.data = data;
                            }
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
                    }

                    public boolean isEnabled() {
                        return enabled;
                    }

                    public int getPedsenable() {
                        return pedsenable;
                    }

                    public int getSensitivity() {
                        return sensitivity;
                    }

                    public Region getRegion() {
                        return region;
                    }

                    public void setEnabled(boolean enabled) {
                        this.enabled = enabled;
                    }

                    public void setPedsenable(int pedsenable) {
                        this.pedsenable = pedsenable;
                    }

                    public void setRegion(Region region) {
                        this.region = region;
                    }

                    public void setSensitivity(int sensitivity) {
                        this.sensitivity = sensitivity;
                    }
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
            }

            public List<Channel> getChannel() {
                return channel;
            }

            public void setChannel(List<Channel> channel) {
                this.channel = channel;
            }
        }

        public int getError() {
            return error;
        }

        public Content getContent() {
            return content;
        }

        public void setError(int error) {
            this.error = error;
        }

        public void setContent(Content content) {
            this.content = content;
        }
    }

    public Body getBody() {
        return body;
    }

    public void setBody(Body body) {
        this.body = body;
    }
}
