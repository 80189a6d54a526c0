package com.taltalia.qvweb.device.bean.json.respond;

/** A JSON device reply: body.error (0 success) and the command result in body.content. */
public class QvBaseJsonRespond<T> {
    private Body<T> body;
    public QvBaseJsonRespond() {}
    public Body<T> getBody() { return body; }
    public static class Body<T> {
        private int error;
        private T content;
        public Body() {}
        public int getError() { return error; }
        public T getContent() { return content; }
    }
}
