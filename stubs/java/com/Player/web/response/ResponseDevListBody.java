// Stand-in for the HS vendor SDK (com.Player), which no registry serves: the device-list body.
package com.Player.web.response;

import java.util.List;

/** The nodes of an account: devices (parent_node_id 0) and their channels. */
public class ResponseDevListBody {
    public List<DevItemInfo> nodes;
}
