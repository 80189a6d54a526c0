/*
 * Maps the version-check XML reply for the Simple XML Persister: an envelope root holding an
 * optional header and content, where content carries the update priority, version, URL,
 * description and an optional config block. Every element is optional and strict = false lets
 * unknown elements pass, so missing elements leave fields null or at their zero defaults instead
 * of failing the parse. AppVersionManager reads these objects after parsing its cached reply.
 */
package com.taltalia.eye.publico.version;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "envelope", strict = false)
public class VersionResp {
    /**
     * Simple XML instantiates through this no-argument constructor before filling the annotated
     * fields.
     */
    public VersionResp() {
    }

    /**
     * Header holds a flag text and an integer result, which stays 0 when its element is absent.
     */
    @Root(name = "header",strict = false)
    public static class Header{
        public Header() {
        }

        public Header(String flag, int result) {
            this.flag = flag;
            this.result = result;
        }

        public String getFlag() {
            return flag;
        }

        public int getResult() {
            return result;
        }

        public void setFlag(String flag) {
            this.flag = flag;
        }
        public void setResult(int result) {
            this.result = result;
        }
        @Element(name = "flag", required = false)
        String flag;
        @Element(name = "result", required = false)
        int result;
    }

    /**
     * priority is boxed so its absence can be told apart from 0; checkNewVersion reports an update
     * only when it is non-null.
     */
    @Root(name = "content",strict = false)
    public static class Content {
        public Content() {
        }

        public Content(Integer priority, String version, String url, String description, Config config) {
            this.priority = priority;
            this.version = version;
            this.url = url;
            this.description = description;
            this.config = config;
        }

        public Config getConfig() {
            return config;
        }

        public String getDescription() {
            return description;
        }

        public Integer getPriority() {
            return priority;
        }

        public String getUrl() {
            return url;
        }

        public String getVersion() {
            return version;
        }

        public void setConfig(Config config) {
            this.config = config;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public void setPriority(Integer priority) {
            this.priority = priority;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public void setVersion(String version) {
            this.version = version;
        }

        @Element(name = "priority", required = false)
        private Integer priority;
        @Element(name = "version", required = false)
        private String version;
        @Element(name = "url", required = false)
        private String url;
        @Element(name = "description", required = false)
        private String description;
        @Element(name = "config", required = false)
        private Config config;
    }

    /**
     * version is a primitive int, so a missing version element reads as 0.
     */
    @Root(name = "config",strict = false)
    public static class Config {
        public Config() {
        }

        public Config(int version, String url, String pictureUrl) {
            this.version = version;
            this.url = url;
            this.pictureUrl = pictureUrl;
        }

        public String getPictureUrl() {
            return pictureUrl;
        }

        public String getUrl() {
            return url;
        }

        public int getVersion() {
            return version;
        }

        public void setPictureUrl(String pictureUrl) {
            this.pictureUrl = pictureUrl;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public void setVersion(int version) {
            this.version = version;
        }

        @Element(name = "version", required = false)
        private int version;
        @Element(name = "url", required = false)
        private String url;
        /**
         * The XML element is named picture, while the field and accessors use pictureUrl.
         */
        @Element(name = "picture", required = false)
        private String pictureUrl;
    }

    public Content getContent() {
        return content;
    }

    public Header getHeader() {
        return header;
    }

    public void setContent(Content content) {
        this.content = content;
    }

    public void setHeader(Header header) {
        this.header = header;
    }

    public VersionResp(Header header, Content content) {
        this.header = header;
        this.content = content;
    }

    /**
     * Either child may be missing; AppVersionManager treats a null header or content as no usable
     * reply.
     */
    @Element(name = "header",required =  false)
    private Header header;
    @Element(name = "content",required = false)
    private Content content;
}
