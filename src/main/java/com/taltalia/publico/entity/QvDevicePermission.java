package com.taltalia.publico.entity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Share permissions of a device as the server writes them: a comma list of permission ids
 * ("0,1,2,3,4,5,9999"; 2 PTZ, 3 playback, 4 alarm). An id is granted when it is in the list.
 */
public class QvDevicePermission {
    private String data;

    public QvDevicePermission(String data) {
        this.data = data;
    }

    /** The permission string as the cloud takes it back (the same as getData). */
    public String getPermissionInfo() {
        return data;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public boolean getPermission(String id) {
        // "9999" alone (DevicePermissionInfo.ALL) is every permission, as an owned device holds it; in a
        // share's list ("0,1,3,4,5,9999" from the share settings) only the ids listed are granted.
        return data != null && (ids().contains(id) || "9999".equals(data.trim()));
    }

    public void setPermission(String id, boolean granted) {
        List<String> list = ids();
        if (granted && !list.contains(id)) {
            list.add(id);
        } else if (!granted) {
            list.remove(id);
        }
        data = String.join(",", list);
    }

    private List<String> ids() {
        List<String> list = new ArrayList<>();
        if (data != null) {
            for (String s : Arrays.asList(data.split(","))) {
                if (!s.trim().isEmpty()) list.add(s.trim());
            }
        }
        return list;
    }
}
