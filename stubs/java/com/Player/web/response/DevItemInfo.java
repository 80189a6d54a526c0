// Stand-in for the HS vendor SDK (com.Player), which no registry serves: one node of the device list.
package com.Player.web.response;

/** One node: a device (parent_node_id 0; conn_mode 0 by IP, 2 by umid) or a channel of one. */
public class DevItemInfo {
    public int node_id;
    public int parent_node_id;
    public int conn_mode;
    public String node_name;
    public String ip;
    public int port;
    public String dev_user;
    public String dev_passaword;
    public String umid;
    public int dev_ch_no;
}
