/*
 * Carries a request made of a header and a body that holds a single command string; both classes
 * are mutable holders that check nothing.
 */
package com.taltalia.qvweb.device.bean.json.request;

public class QvCommonJsonCMDRequest {
    private BodyBean body;
    private QvJsonHeader header;

    public BodyBean getBody() {
        return body;
    }

    public QvJsonHeader getHeader() {
        return header;
    }

    public void setBody(BodyBean body) {
        this.body = body;
    }

    public void setHeader(QvJsonHeader header) {
        this.header = header;
    }

    public static class BodyBean {
        private String cmd;

        public BodyBean() {
        }

        public BodyBean(String cmd) {
            this.cmd = cmd;
        }

        /**
         * The accessors name the field cmd as the bean property command.
         */
        public String getCommand() {
            return cmd;
        }

        public void setCommand(String cmd) {
            this.cmd = cmd;
        }
    }
}
