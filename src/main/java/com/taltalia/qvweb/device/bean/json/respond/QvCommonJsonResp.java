package com.taltalia.qvweb.device.bean.json.respond;

/** A JSON device reply without content: only body.error (0 success). */
public class QvCommonJsonResp {
    private Body body;
    public QvCommonJsonResp() {}
    public Body getBody() { return body; }
    public static class Body {
        private int error;
        public Body() {}
        public int getError() { return error; }
    }
}
