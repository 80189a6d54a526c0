package com.taltalia.eye.publico.event;

/**
 * Posted when an alarm push arrives (true: show the new-alarm mark) or the mark is cleared.
 */
public class AlarmPushEvent {
    private final boolean showNewAlarmIcon;

    public AlarmPushEvent(boolean showNewAlarmIcon) {
        this.showNewAlarmIcon = showNewAlarmIcon;
    }

    public boolean isShowNewAlarmIcon() {
        return showNewAlarmIcon;
    }
}
