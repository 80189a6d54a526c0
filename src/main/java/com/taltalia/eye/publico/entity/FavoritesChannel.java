/*
 * Links one SubChannel to a Favorites group. It stores the group's id, the channel's cid as uid
 * and the channel's id as channelNo, along with the current user id. These keys are copied once at
 * construction, so they do not follow later changes to the group or the channel.
 */
package com.taltalia.eye.publico.entity;

import com.taltalia.eye.publico.common.AppVariate;
import com.taltalia.eye.publico.entity.subDevices.SubChannel;
import com.raizlabs.android.dbflow.structure.BaseModel;

public class FavoritesChannel extends BaseModel {
    private Long id;
    private Long favoritesId;
    private String uid;
    private String userId;
    private int channelNo;
    private SubChannel channel;

    public FavoritesChannel() {}

    public FavoritesChannel(Favorites favorites, SubChannel subChannel) {
        // The group's id is read now. A group without an id yet leaves favoritesId null, and it is
        // not filled in later.
        this.favoritesId = favorites.getId();
        this.userId = AppVariate.getUserIdAll();
        this.uid = subChannel.getCid();
        this.channelNo = subChannel.getId();
        // The channel object is kept beside the copied keys; setChannel replaces it without
        // updating uid or channelNo, so the two can disagree.
        this.channel = subChannel;
    }

    public SubChannel getChannel() {
        return channel;
    }

    public int getChannelNo() {
        return channelNo;
    }

    public Long getFavoritesId() {
        return favoritesId;
    }

    public Long getId() {
        return id;
    }

    public String getUid() {
        return uid;
    }

    public String getUserId() {
        return userId;
    }

    public void setChannel(SubChannel channel) {
        this.channel = channel;
    }

    public void setChannelNo(int channelNo) {
        this.channelNo = channelNo;
    }

    public void setFavoritesId(Long favoritesId) {
        this.favoritesId = favoritesId;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
