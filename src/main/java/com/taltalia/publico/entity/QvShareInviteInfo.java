package com.taltalia.publico.entity;

/**
 * A share invitation: the page and code to hand to the invitee, who made it and how long it holds.
 */
public class QvShareInviteInfo {
    private String invitePage;
    private String inviteCode;
    private String ownerId;
    private String expireMinutes;
    private String duid;

    public QvShareInviteInfo(String invitePage, String inviteCode, String ownerId, String expireMinutes) {
        this.invitePage = invitePage;
        this.inviteCode = inviteCode;
        this.ownerId = ownerId;
        this.expireMinutes = expireMinutes;
    }

    public QvShareInviteInfo(String invitePage, String inviteCode, String ownerId, String expireMinutes, String duid) {
        this(invitePage, inviteCode, ownerId, expireMinutes);
        this.duid = duid;
    }

    public String getInvitePage() { return invitePage; }
    public String getInviteCode() { return inviteCode; }
    public String getOwnerId() { return ownerId; }
    public String getExpireMinutes() { return expireMinutes; }
    public String getDuid() { return duid; }
}
