/*
 * An empty event type with no data, so its class alone carries the signal.
 */
package com.taltalia.eye.publico.event;

public class MessageLoginOutEvent {
    public MessageLoginOutEvent(){}
}
