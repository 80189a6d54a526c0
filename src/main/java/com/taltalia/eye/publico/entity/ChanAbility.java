/*
 * Per-channel ability flags, currently only smart light. The value -1, set by reset and by the
 * constructor, means unknown, and only the value 1 counts as supported.
 */
package com.taltalia.eye.publico.entity;

import java.io.Serializable;

/**
 * 通道能力
 */
public class ChanAbility implements Serializable {

    private int smartLight;

    public ChanAbility() {
        reset();
    }

    public int getSmartLight() {
        return smartLight;
    }

    public boolean isSupportSmartLight() {
        return smartLight == 1 ? true : false;
    }

    public void reset() {
        smartLight = -1;
    }

    public void setSmartLight(int smartLight) {
        this.smartLight = smartLight;
    }
}
