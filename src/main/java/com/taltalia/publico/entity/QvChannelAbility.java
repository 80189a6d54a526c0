package com.taltalia.publico.entity;

import com.taltalia.publico.utils.Base64;
import com.taltalia.qvweb.publico.utils.DataUtil;

/**
 * Abilities of one channel as a bitmap: bit id%8 of byte id/8 (stream 0 main, 1 sub, 2 third…).
 * The channel keeps it as Base64 text (getStringData); the video channel sends it as raw bytes.
 */
public class QvChannelAbility {
    private byte[] data;

    public QvChannelAbility(byte[] data) {
        this.data = data == null ? new byte[0] : data;
    }

    public QvChannelAbility(String stringData) {
        byte[] d = null;
        try {
            d = stringData == null ? null : Base64.decode(stringData);
        } catch (Exception ignored) {
        }
        this.data = d == null ? new byte[0] : d;
    }

    public boolean getSupportStatus(int id) {
        int index = id / 8;
        if (id < 0 || index >= data.length) {
            return false;
        }
        return DataUtil.getByteState(data[index], id % 8);
    }

    public String getStringData() {
        return Base64.encode(data);
    }

    public byte[] getData() {
        return data;
    }
}
