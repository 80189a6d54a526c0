/*
 * Models one alarm event type with its display name, numeric type and enable and subscribe states.
 * The copy method builds a separate instance with the same four values, and the name getter never
 * returns null.
 */
package com.taltalia.eye.alarm.entity;

public class AlarmEvent {
    private String eventName;
    private int eventType;
    /**
     * -1 marks a state that has not been set. Only 1 counts as subscribed, both in isSubscribe and
     * in the adapter's checkbox.
     */
    private int enableState = -1;
    private int subscribeState = -1;

    public AlarmEvent() {
    }

    public AlarmEvent copy() {
        // The name is read through its getter, so a null name becomes "" in both this event and
        // the copy.
        AlarmEvent event = new AlarmEvent();
        event.setEventType(getEventType());
        event.setEventName(getEventName());
        event.setEnableState(getEnableState());
        event.setSubscribeState(getSubscribeState());
        return event;
    }

    public int getEnableState() {
        return enableState;
    }

    public String getEventName() {
        if (eventName == null) {
            eventName = "";
        }
        return eventName;
    }

    public int getEventType() {
        return eventType;
    }

    public int getSubscribeState() {
        return subscribeState;
    }

    public boolean isSubscribe() {
        return (subscribeState == 1);
    }

    public void setEnableState(int enableState) {
        this.enableState = enableState;
    }

    public void setEventName(String eventName) {
        this.eventName = eventName;
    }

    public void setEventType(int eventType) {
        this.eventType = eventType;
    }

    public void setSubscribeState(int subscribeState) {
        this.subscribeState = subscribeState;
    }

    public AlarmEvent(int eventType, String eventName) {
        this.eventType = eventType;
        this.eventName = eventName;
    }
}
