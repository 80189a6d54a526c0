package com.taltalia.publico.entity;

import com.taltalia.qvweb.publico.entity.QvUser;

import java.util.List;

/**
 * The friend list with its count of unread applications (V2) or list version (V1).
 */
public class QvFriendsInfo {
    private int version;
    private List<QvUser> friendsList;

    public QvFriendsInfo(int version, List<QvUser> friendsList) {
        this.version = version;
        this.friendsList = friendsList;
    }

    public int getVersion() { return version; }
    public int getUnreadApply() { return version; }
    public List<QvUser> getUserList() { return friendsList; }
}
