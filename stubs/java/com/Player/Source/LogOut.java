// Stand-in for the HS vendor SDK (com.Player), which no registry serves: its log switch.
package com.Player.Source;

/** Whether the SDK writes its log. */
public class LogOut {
    public static boolean isShow;
}
