/*
 * Describes one record entry as a record element for Simple XML, filled through setters rather
 * than a constructor; any field never set stays null and is omitted from the output.
 */
package com.taltalia.qvweb.device.bean.requset;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/** One record search or record lookup entry. */
@Root(name = "record", strict = false)
public class Record {
    @Element(name = "id", required = false)
    private String id;
    /**
     * channel holds a single number while channels holds a string; they are independent fields,
     * setting one does not clear the other, and both are written when both are set.
     */
    @Element(name = "channel", required = false)
    private Integer channel;
    @Element(name = "channels", required = false)
    private String channels;
    @Element(name = "starttime", required = false)
    private String starttime;
    @Element(name = "endtime", required = false)
    private String endtime;
    @Element(name = "stream", required = false)
    private String stream;
    @Element(name = "filetype", required = false)
    private String filetype;
    @Element(name = "occurtype", required = false)
    private String occurtype;
    public Record() {}
    public void setId(String id) { this.id = id; }
    public void setChannel(Integer channel) { this.channel = channel; }
    public void setChannels(String channels) { this.channels = channels; }
    public void setStarttime(String starttime) { this.starttime = starttime; }
    public void setEndtime(String endtime) { this.endtime = endtime; }
    public void setStream(String stream) { this.stream = stream; }
    public void setFiletype(String filetype) { this.filetype = filetype; }
    public void setOccurtype(String occurtype) { this.occurtype = occurtype; }
    /**
     * These camel-case setters write the same fields as the all-lowercase ones above, so
     * setStartTime and setStarttime are interchangeable and whichever runs last wins.
     */
    public void setStartTime(String startTime) { this.starttime = startTime; }
    public void setEndTime(String endTime) { this.endtime = endTime; }
    public void setFileType(String fileType) { this.filetype = fileType; }
    public void setOccurType(String occurType) { this.occurtype = occurType; }
}
