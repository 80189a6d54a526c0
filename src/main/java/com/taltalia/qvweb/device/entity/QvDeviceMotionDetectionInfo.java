/*
 * Holds one channel's motion detection switch, id, sensitivity and detection range as plain
 * settable fields with no validation.
 */
package com.taltalia.qvweb.device.entity;

/** Motion detection state of one channel. */
public class QvDeviceMotionDetectionInfo {
    private boolean enabled;
    private int id;
    private int sensitivity;
    /**
     * Kept as an opaque string that this class neither parses nor checks; it is null until set.
     */
    private String range;
    public QvDeviceMotionDetectionInfo() {}
    public boolean isEnabled() { return enabled; }
    public void setEnabled(boolean enabled) { this.enabled = enabled; }
    public int getId() { return id; }
    public void setId(int id) { this.id = id; }
    public int getSensitivity() { return sensitivity; }
    public void setSensitivity(int sensitivity) { this.sensitivity = sensitivity; }
    public String getRange() { return range; }
    public void setRange(String range) { this.range = range; }
}
