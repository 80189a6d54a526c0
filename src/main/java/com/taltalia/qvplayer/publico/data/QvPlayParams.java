package com.taltalia.qvplayer.publico.data;

/** Render types and fish-eye mounting types of the player (QvPlayerCore's PLAY_TYPE_OF_* and PLAY_FIX_TYPE_OF_*). */
public class QvPlayParams {
    public static final int PLAYTYPEOFCOMMON = 0;
    public static final int PLAYTYPEOFFISHEYES = 1;
    public static final int PLAYFIXTYPEOFWALLINSTALL = 0;
}
