/*
 * Generic request envelope pairing a command string with a payload of any type, written by Simple
 * XML as command and content elements. Neither field sets required = false, so the framework
 * treats both as mandatory.
 */
package com.taltalia.qvweb.device.bean.requset;

import org.simpleframework.xml.Element;

public class Body<T> {
    @Element
    private String command;
    @Element(name = "content")
    private T content;

    public Body(String command, T content) {
        this.command = command;
        this.content = content;
    }

    public String getCommand() {
        return command;
    }

    public T getContent() {
        return content;
    }

    public void setCommand(String command) {
        this.command = command;
    }

    public void setContent(T content) {
        this.content = content;
    }

    @Override
    public String toString() {
        return "Body{" +
                "command='" + command + '\'' +
                ", content=" + content +
                '}';
    }

    public Body() {
    }
}
