package com.taltalia.qvweb.device.bean.respond;

import com.taltalia.qvweb.device.bean.requset.ChannelListRequest;
import com.taltalia.qvweb.device.entity.QvDeviceRecordConfigInfo;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/** Reply to get.record.config; the channel has the layout that set.record.config sends. */
@Root(name = "envelope", strict = false)
public class GetRecordConfigResp {
    @Element(name = "body", required = false)
    private Body body;
    public Body getBody() { return body; }

    public QvDeviceRecordConfigInfo convertToQvDeviceRecordConfigInfo() {
        ChannelListRequest.Channel channel = body.content.channel;
        ChannelListRequest.Channel.Recordconfig rc = channel.getRecordconfig();
        ChannelListRequest.Channel.Recordconfig.Schedule s = rc.getSchedule();
        QvDeviceRecordConfigInfo.QvRecordSchedule schedule = s == null ? null : new QvDeviceRecordConfigInfo.QvRecordSchedule(
                day(s.getSunday()), day(s.getMonday()), day(s.getTuesday()), day(s.getWednesday()),
                day(s.getThursday()), day(s.getFriday()), day(s.getSaturday()));
        return new QvDeviceRecordConfigInfo(channel.getId(), rc.getRecordstream(), rc.getPrerecord(), rc.isRedundancy(),
                rc.getPacketlength(), rc.getRecordcontrol(), schedule);
    }

    /** Always six slots; a slot the device left out is an empty one. */
    private static List<QvDeviceRecordConfigInfo.QvScheduleTimeInfo> day(ChannelListRequest.Channel.Recordconfig.Schedule.Weekday d) {
        List<QvDeviceRecordConfigInfo.QvScheduleTimeInfo> list = new ArrayList<>(6);
        ChannelListRequest.Channel.Recordconfig.Schedule.Time[] times = d == null ? new ChannelListRequest.Channel.Recordconfig.Schedule.Time[6]
                : new ChannelListRequest.Channel.Recordconfig.Schedule.Time[]{d.getTime1(), d.getTime2(), d.getTime3(), d.getTime4(), d.getTime5(), d.getTime6()};
        for (ChannelListRequest.Channel.Recordconfig.Schedule.Time t : times) {
            list.add(t == null ? new QvDeviceRecordConfigInfo.QvScheduleTimeInfo()
                    : new QvDeviceRecordConfigInfo.QvScheduleTimeInfo(t.getStart(), t.getEnd(), t.getType()));
        }
        return list;
    }

    @Root(name = "body", strict = false)
    public static class Body {
        @Element(name = "error", required = false)
        private Integer error;
        @Element(name = "content", required = false)
        private Content content;
        public Integer getError() { return error; }
        public Content getContent() { return content; }
    }

    @Root(name = "content", strict = false)
    public static class Content {
        @Element(name = "channel", required = false)
        private ChannelListRequest.Channel channel;
        public ChannelListRequest.Channel getChannel() { return channel; }
    }
}
