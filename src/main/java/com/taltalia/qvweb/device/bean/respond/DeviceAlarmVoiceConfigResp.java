/*
 * Reads an envelope, body, content reply that lists, per channel, the alarm sound files and
 * storage limits a device reports. The classes expose only getters, so instances are filled by
 * Simple XML reflection rather than built by hand. body and error are required, so a reply missing
 * either aborts the read, while everything beneath content is optional.
 */
package com.taltalia.qvweb.device.bean.respond;

import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name="envelope",strict = false)
public class DeviceAlarmVoiceConfigResp {
    @Element
    private Body body;

    public Body getBody() {
        return body;
    }

    @Root(name="body",strict = false)
    public static class Body {
        /**
         * error is required; check it before trusting content, which may be absent.
         */
        @Element
        private int error;
        @Element(required = false)
        private Content content;

        public Body() {
        }
        public Content getContent() {
            return content;
        }

        public int getError() {
            return error;
        }
    }

    @Root(name="content",strict = false)
    public static class Content {
        /**
         * Inline list: each channel element directly under content becomes one ChannelInfo, and
         * the field stays null when there are none.
         */
        @ElementList(inline = true, required = false)
        private List<ChannelInfo> channel;

        public List<ChannelInfo> getChannel() {
            return channel;
        }
    }

    @Root(name="channel",strict = false)
    public static class ChannelInfo {
        @Element(required = false)
        private String id;                  //通道ID
        @Element(required = false)
        private WhistleListInfo whistlelist;    //每个通道下的报警音信息

        public String getId() {
            return id;
        }

        public WhistleListInfo getWhistlelist() {
            return whistlelist;
        }
    }

    @Root(name="whistlelist",strict = false)
    public static class WhistleListInfo {
        @Element(required = false)
        private String alarmlink;
        /**
         * uploadmax and freespace are boxed Long, so a missing element yields null, and unboxing
         * that into a long throws NullPointerException. The int fields fall back to 0 instead.
         */
        @Element(required = false)
        private Long   uploadmax;
        @Element(required = false)
        private int    namemax;
        @Element(required = false)
        private Long   freespace;
        @Element(required = false)
        private int    filemax;
        @Element(required = false)
        private int    filenum;
        /**
         * Repeated file elements inside whistlelist fill this list without any wrapper element.
         */
        @ElementList(inline = true, required = false)
        private List<FileInfo> file;

        public String getAlarmlink() {
            return alarmlink;
        }

        public List<FileInfo> getFile() {
            return file;
        }

        public int getFilemax() {
            return filemax;
        }

        public int getFilenum() {
            return filenum;
        }

        public Long getFreespace() {
            return freespace;
        }

        public int getNamemax() {
            return namemax;
        }

        public Long getUploadmax() {
            return uploadmax;
        }
    }

    @Root(name="file",strict = false)
    public static class FileInfo {
        @Element(required = false)
        private String name;
        @Element(required = false)
        private int size;
        @Element(required = false)
        private boolean readonly;

        public String getName() {
            return name;
        }

        public int getSize() {
            return size;
        }

        public boolean isReadonly() {
            return readonly;
        }
    }
}
