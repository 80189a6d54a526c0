/*
 * Read-only reply bean listing floodlights by code, with status as a string and brightness and
 * duration as ints. Its fields match the request SetSmartLightContent.LightBean one for one, so a
 * light that has been read can be copied into a set request.
 */
package com.taltalia.qvweb.device.bean.json.respond;

import java.util.List;

/** Floodlights: status "on"/"off"/"auto", brightness and duration. */
public class GetSmartLightInfoContent {
    private List<LightBean> light;
    public GetSmartLightInfoContent() {}
    public List<LightBean> getLight() { return light; }
    public static class LightBean {
        private int code;
        private String status;
        private int brightness;
        private int duration;
        public LightBean() {}
        public int getCode() { return code; }
        public String getStatus() { return status; }
        public int getBrightness() { return brightness; }
        public int getDuration() { return duration; }
    }
}
