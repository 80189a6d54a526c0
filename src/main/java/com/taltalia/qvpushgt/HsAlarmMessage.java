/*
 * Carries the same alarm push payload layout as the qvpushf package's HsAlarmMessage: device id,
 * channel, camera name and id, event code, alarm id and time, and an aps block holding a badge
 * count, a sound and an alert with title and body. Nested blocks are created lazily by their
 * getters, and unset alert text is returned as an empty string, so a caller can read
 * getAps().getAlert().getBody() without null checks. Setters store whatever they are given,
 * including null.
 */
package com.taltalia.qvpushgt;

public class HsAlarmMessage {

    private String DevUmid; //设备唯一码
    private int DevChNo; //设备通道
    private String CameraName;
    private String CameraId;
    private int AlarmEvent;  // 告警类型
    private String AlarmId; // 告警ID
    private String AlarmTime; //告警时间
    /**
     * Stays null until it is requested or set; see getAps.
     */
    private ApsBean aps;

    public int getAlarmEvent() {
        return AlarmEvent;
    }

    public String getAlarmId() {
        return AlarmId;
    }

    public String getAlarmTime() {
        return AlarmTime;
    }

    public ApsBean getAps() {
        // Creates and keeps an empty block on first access. A later setAps(null) only means
        // another empty one is created on the next call.
        if (aps == null) aps = new ApsBean();
        return aps;
    }

    public String getCameraId() {
        return CameraId;
    }

    public String getCameraName() {
        return CameraName;
    }

    public int getDevChNo() {
        return DevChNo;
    }

    public String getDevUmid() {
        return DevUmid;
    }

    public void setAlarmEvent(int AlarmEvent) {
        this.AlarmEvent = AlarmEvent;
    }

    public void setAlarmId(String AlarmId) {
        this.AlarmId = AlarmId;
    }

    public void setAlarmTime(String AlarmTime) {
        this.AlarmTime = AlarmTime;
    }

    public void setAps(ApsBean aps) {
        this.aps = aps;
    }

    public void setCameraId(String CameraId) {
        this.CameraId = CameraId;
    }

    public void setCameraName(String CameraName) {
        this.CameraName = CameraName;
    }

    public void setDevChNo(int DevChNo) {
        this.DevChNo = DevChNo;
    }

    public void setDevUmid(String DevUmid) {
        this.DevUmid = DevUmid;
    }

    public static class ApsBean {

        private AlertBean alert;
        private int badge;
        private String sound;

        public AlertBean getAlert() {
            // Same lazy creation, so an aps block without an alert still yields a usable
            // AlertBean.
            if (alert == null) alert = new AlertBean();
            return alert;
        }

        public int getBadge() {
            return badge;
        }

        public String getSound() {
            return sound;
        }

        public void setAlert(AlertBean alert) {
            this.alert = alert;
        }

        public void setBadge(int badge) {
            this.badge = badge;
        }

        public void setSound(String sound) {
            this.sound = sound;
        }

        public static class AlertBean {

            private String title;
            private String body;

            public String getBody() {
                // Writes "" back into the field, so a missing body stays an empty string for later
                // reads; getTitle behaves the same way.
                if (body == null) body = "";
                return body;
            }

            public String getTitle() {
                if (title == null) title = "";
                return title;
            }

            public void setBody(String body) {
                this.body = body;
            }

            public void setTitle(String title) {
                this.title = title;
            }
        }
    }
}
