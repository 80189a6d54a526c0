package com.taltalia.compaths.web.respond;

/**
 * Answer of an HS alarm web request that carries no data: only the header, whose e is the result
 * code (200 success).
 */
public class HsCommonResp {
    private HsQueryAlarmListResp.HBean h;

    public HsQueryAlarmListResp.HBean getH() {
        return h;
    }

    public void setH(HsQueryAlarmListResp.HBean h) {
        this.h = h;
    }
}
