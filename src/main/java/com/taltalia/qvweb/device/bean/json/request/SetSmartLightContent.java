/*
 * Request content with new settings for one or more floodlights. Each entry has the same four
 * fields as a light in the reply GetSmartLightInfoContent, so a light that has been read can be
 * copied straight into the four-argument constructor.
 */
package com.taltalia.qvweb.device.bean.json.request;

import java.util.List;

public class SetSmartLightContent {
    private List<LightBean> light;
    public SetSmartLightContent() {}
    public void setLight(List<LightBean> light) { this.light = light; }
    public static class LightBean {
        private int code;
        private String status;
        private int brightness;
        private int duration;
        public LightBean() {}
        public LightBean(int code, String status, int brightness, int duration) {
            this.code = code; this.status = status; this.brightness = brightness; this.duration = duration;
        }
    }
}
