/*
 * Maps a response envelope with a required header and an optional content block, read with Simple
 * XML. When the content element is absent, getContent returns null, so callers check it before
 * reading detail, detailplus or ifpush.
 */
package com.taltalia.qvweb.Alarm.bean.response;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "envelope")
public class AlarmCommonHandleResp {
    /**
     * Required: an envelope without a header element fails to parse.
     */
    @Element(name = "header")
    private RespHeader header;

    @Element(name = "content", required = false)
    private Content content;

    public AlarmCommonHandleResp() {
    }

    public Content getContent() {
        return content;
    }

    public RespHeader getHeader() {
        return header;
    }

    public void setContent(Content content) {
        this.content = content;
    }

    public void setHeader(RespHeader header) {
        this.header = header;
    }

    public AlarmCommonHandleResp(RespHeader header, Content content) {
        this.header = header;
        this.content = content;
    }

    /**
     * Mirrors the detail and detailplus pair of the settings request. strict=false lets unlisted
     * elements inside content be skipped instead of failing the read.
     */
    @Root(strict = false)
    public static class Content {
        @Element(name = "detail", required = false)
        private Long detail;

        @Element(name = "detailplus", required = false)
        private String detailplus;

        /**
         * Primitive, so a missing ifpush element reads as 0, the same as an explicit 0.
         */
        @Element(name = "ifpush", required = false)
        private int ifpush;

        public Content() {
        }

        public Long getDetail() {
            return detail;
        }

        public String getDetailplus() {
            return detailplus;
        }

        public int getIfpush() {
            return ifpush;
        }

        public void setDetail(Long detail) {
            this.detail = detail;
        }

        public void setDetailplus(String detailplus) {
            this.detailplus = detailplus;
        }

        public void setIfpush(int ifpush) {
            this.ifpush = ifpush;
        }

        public Content(int ifpush) {
            this.ifpush = ifpush;
        }
    }
}
