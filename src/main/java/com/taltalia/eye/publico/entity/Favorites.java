/*
 * Models a named favourites group owned by a user, holding FavoritesChannel entries that may each
 * carry a SubChannel. The name constructor stamps the current user id from AppVariate.
 * getChannelList pulls out the SubChannels that are present. getFavoriteChannelList never returns
 * null, because it replaces a null list with a new empty one.
 */
package com.taltalia.eye.publico.entity;

import com.taltalia.eye.publico.common.AppVariate;
import com.taltalia.eye.publico.entity.subDevices.SubChannel;
import com.raizlabs.android.dbflow.structure.BaseModel;

import java.util.ArrayList;
import java.util.List;

public class Favorites extends BaseModel {
    private Long id;
    private String userId;
    private String favoritesName;
    private List<FavoritesChannel> favoriteChannelList = new ArrayList<>();

    public Favorites() {}

    public Favorites(String favoritesName) {
        this.favoritesName = favoritesName;
        // The user id is captured once at construction; later changes in AppVariate do not update
        // it.
        this.userId = AppVariate.getUserIdAll();
    }

    public List<SubChannel> getChannelList() {
        // Builds a new list on each call and skips entries without a channel. For example, three
        // entries where one has no channel give a two-item list. Changing the returned list leaves
        // the favourites unchanged.
        List<SubChannel> subChannels = new ArrayList<>(getFavoriteChannelList().size());
        for (FavoritesChannel favoritesChannel : getFavoriteChannelList()) {
            if (favoritesChannel.getChannel() != null) {
                subChannels.add(favoritesChannel.getChannel());
            }
        }
        return subChannels;
    }

    public List<FavoritesChannel> getFavoriteChannelList() {
        // A null list, such as one passed to setFavoriteChannelList, is replaced here with a new
        // empty list that is stored.
        if (favoriteChannelList == null) {
            favoriteChannelList = new ArrayList<>();
        }
        return favoriteChannelList;
    }

    public String getFavoritesName() {
        return favoritesName;
    }

    public Long getId() {
        return id;
    }

    public String getUserId() {
        return userId;
    }

    public void setFavoriteChannelList(List<FavoritesChannel> favoriteChannelList) {
        // The list is stored as given and may be null; the getter then swaps null for an empty
        // list.
        this.favoriteChannelList = favoriteChannelList;
    }

    public void setFavoritesName(String favoritesName) {
        this.favoritesName = favoritesName;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
