/*
 * Declares the preview and playback callbacks that a screen implements to react to player
 * controls. Most methods take one flag or int for an operation or an on/off state; the others take
 * a map of Integer to Integer, a fish-eye channel setting, a SpeedCtrl or a QvAlarmOut mode, and
 * updateFishEyeView takes nothing. SimpleOperationListener implements every method with an empty
 * body, so callers can override only the callbacks they handle.
 */
package com.taltalia.eye.play.listener;

import com.taltalia.eye.play.entity.SpeedCtrl;
import com.taltalia.qvnet.device.entity.QvAlarmOut;
import com.taltalia.qvweb.device.bean.respond.DeviceFishEyeSettingResp;

import java.util.HashMap;

/**
 * 定义有关预览功能的listener
 */

public interface OnOperationListener {
    void operateStreamType(int streamType);

    void enableivMic(boolean enable);

    void enableSmartLight(boolean enable);

    void operateCloseOrPlay(boolean cloudPlay);

    void operateRecord(boolean record);

    void enablePlayback(boolean enable);

    void enablePtz(boolean enablePtz);

    void operateMic(boolean value);

    void operateSound(boolean value);

    void enableLightAndVoice(boolean enableLightAndVoice);

    void operateLight(int light);

    void enableFluent(boolean enable);

    void operateWhichCheck(int checked);

    void operateCorridorMode(boolean value);

    void operatePauseOrResume(boolean playStatus);

    /**
     * The map is passed as received; the keys and values are not defined here.
     */
    void enableRedBlueLight(HashMap<Integer, Integer> modeMap);

    void operateCloudMode(boolean modeFlip);

    void onStreamTypeChangeAble(boolean change);

    void showFishEyeEnable(boolean enable);

    void showFishEyeView(DeviceFishEyeSettingResp.Body.Content.Channel channel);

    void updateFishEyeView();

    void enableRewindSpeed(boolean allowRewindSpeed);

    void enableForwardSpeed(boolean allowForwardSpeed);

    void operateForwardSpeed(SpeedCtrl speedCtrl);

    void operateRewindSpeed(SpeedCtrl speedCtrl);

    void enableAlarmOut(boolean enableAlarmOut);

    void operateSetAlarmOutMode(QvAlarmOut mode);
}
