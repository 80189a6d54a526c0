package com.taltalia.qvweb.device;

import android.util.Xml;

import com.taltalia.publico.entity.QvDevice;
import com.taltalia.publico.entity.QvResult;
import com.taltalia.publico.utils.LogUtil;
import com.taltalia.qvplayer.publico.entity.QvDateTime;
import com.taltalia.qvplayer.publico.entity.QvMediaFile;
import com.taltalia.qvplayer.publico.entity.QvSearchMedia;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;

/**
 * Streams the (possibly long) record lists of get.record.message and get.record.alarmrecord:
 * envelope/body holds error and content/record with the session id, the number of files still to
 * fetch (remain) and file entries (name, filetype, occurtype, stream, starttime, endtime in the XML
 * time form). Files go to the search media's file list and to its main- or sub-stream list.
 */
public class QvDeviceXmlParsing {

    /**
     * Returns the device error as the code (0 success, -1 for an unreadable reply) and, on
     * success, the number of files the device still holds for this session as the result.
     */
    public static QvResult<Integer> readRecordList(QvDevice device, QvSearchMedia media, InputStream in) {
        int error = 0;
        int remain = 0;
        QvMediaFile file = null;
        try {
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(in, "utf-8");
            for (int type = parser.getEventType(); type != XmlPullParser.END_DOCUMENT; type = parser.next()) {
                if (type == XmlPullParser.END_TAG && "file".equals(parser.getName()) && file != null) {
                    add(media, file);
                    file = null;
                }
                if (type != XmlPullParser.START_TAG) continue;
                String name = parser.getName();
                if ("file".equals(name)) {
                    file = new QvMediaFile();
                    continue;
                }
                if (file == null) {
                    if ("error".equals(name)) error = Integer.parseInt(parser.nextText().trim());
                    else if ("remain".equals(name)) remain = Integer.parseInt(parser.nextText().trim());
                    continue;
                }
                switch (name) {
                    case "name":
                        file.setFileName(parser.nextText());
                        // the name a local copy takes (picture playback caches the pictures by it)
                        file.setSaveFileName(file.getFileName().substring(file.getFileName().lastIndexOf('/') + 1));
                        break;
                    case "filetype":
                        file.setMediaType(CgiUtils.getComMediaType(parser.nextText()));
                        break;
                    case "occurtype":
                        file.setRecordType(CgiUtils.getRecordType(parser.nextText()));
                        break;
                    case "stream":
                        file.setStreamType("sub".equals(parser.nextText()) ? 2 : 1);
                        break;
                    case "starttime":
                        file.setStartTime(new QvDateTime(parser.nextText()));
                        break;
                    case "endtime":
                        file.setEndTime(new QvDateTime(parser.nextText()));
                        break;
                    default:
                        break;
                }
            }
        } catch (Exception e) {
            LogUtil.e("record list of " + device.getUmid() + ": " + e);
            return new QvResult<>(-1);
        }
        return error != 0 ? new QvResult<>(error) : new QvResult<>(0, remain);
    }

    private static void add(QvSearchMedia media, QvMediaFile file) {
        if (media.getFileList() == null) media.setFileList(new ArrayList<>());
        media.getFileList().add(file);
        boolean sub = file.getStreamType() == 2;
        List<QvMediaFile> list = sub ? media.getSubStreamFileList() : media.getMainStreamFileList();
        if (list == null) {
            list = new ArrayList<>();
            if (sub) media.setSubStreamFileList(list);
            else media.setMainStreamFileList(list);
        }
        list.add(file);
    }
}
