/*
 * Parses a byte reply into a channel count and a list of channel type bytes, and can expand the
 * count into a QvDeviceAttachmentInfo whose channels are numbered from 1.
 */
package com.taltalia.publico.entity;

import com.taltalia.qvweb.device.entity.QvDeviceAttachmentInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Channel list from the video channel's reply 6 (old protocol):
 * [status(0 ok), channel count, then one type byte per channel (1 analog, 2 digital)].
 */
public class QvDeviceChannelsInfo {
    private String uid;
    private int channelNum;
    private final List<Integer> channelTypes = new ArrayList<>();

    public QvDeviceChannelsInfo(byte[] data) {
        // Null data, data shorter than two bytes, or a nonzero status leaves the count at 0 and
        // the type list empty.
        if (data != null && data.length >= 2 && data[0] == 0) {
            // Masking with 0xff reads the count as 0–255, so the byte -1 gives 255.
            channelNum = data[1] & 0xff;
            // Stops at the count or at the end of the data, whichever comes first: {0, 3, 1, 2}
            // gives count 3 but only two types.
            for (int i = 2; i < data.length && channelTypes.size() < channelNum; i++) {
                channelTypes.add((int) data[i]);
            }
        }
    }

    public String getUid() { return uid; }
    public void setUid(String uid) { this.uid = uid; }
    public int getChannelNum() { return channelNum; }
    public List<Integer> getChannelTypes() { return channelTypes; }

    public QvDeviceAttachmentInfo toQvDeviceAttachmentInfo() {
        QvDeviceAttachmentInfo info = new QvDeviceAttachmentInfo();
        info.setUid(uid);
        List<QvDeviceAttachmentInfo.Channel> channels = new ArrayList<>();
        // Builds channelNum channels even if fewer type bytes were read; uid stays null unless
        // setUid was called first.
        for (int i = 0; i < channelNum; i++) {
            QvDeviceAttachmentInfo.Channel channel = new QvDeviceAttachmentInfo.Channel();
            channel.setId(i + 1);
            channels.add(channel);
        }
        info.setChannelList(channels);
        return info;
    }
}
