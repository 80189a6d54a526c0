// Stand-in for the HS vendor SDK (com.Player), which no registry serves: a LAN search result.
package com.Player.Source;

/** One device found by PlayerClient's LAN search. */
public class TSearchDev {
    public String sDevId;
    public String sIpaddr_1;
    public String sNetmask_1;
    public String sGateway_1;
    public String sDevUserName;
    public String sCustomFlag;
    public String sDevModel;
    public int usChNum;
}
