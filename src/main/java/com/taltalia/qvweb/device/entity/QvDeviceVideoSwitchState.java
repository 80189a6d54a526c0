/*
 * Wraps a single int video state that reads 0 until setState is called.
 */
package com.taltalia.qvweb.device.entity;

/** Video on/off state (1 on). */
public class QvDeviceVideoSwitchState {
    private int state;
    public QvDeviceVideoSwitchState() {}
    public int getState() { return state; }
    public void setState(int state) { this.state = state; }
}
