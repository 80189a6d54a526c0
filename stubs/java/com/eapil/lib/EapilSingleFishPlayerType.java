// Stand-in for com.eapil.lib.EapilSingleFishPlayerType (Eapil fisheye renderer, a vendor AAR not
// served here): the single-fisheye view modes.
package com.eapil.lib;

public enum EapilSingleFishPlayerType {
    SINGLEFISH_BOWL_MODE,
    SINGLEFISH_BALL_MODE
}
