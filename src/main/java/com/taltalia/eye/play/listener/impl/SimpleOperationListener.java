/*
 * Supplies a do-nothing adapter for OnOperationListener so a caller can subclass it and override
 * only the callbacks it needs instead of writing all of them.
 */
package com.taltalia.eye.play.listener.impl;

import com.taltalia.eye.play.entity.SpeedCtrl;
import com.taltalia.eye.play.listener.OnOperationListener;
import com.taltalia.qvnet.device.entity.QvAlarmOut;
import com.taltalia.qvweb.device.bean.respond.DeviceFishEyeSettingResp;

import java.util.HashMap;

/**
 * Every override here has an empty body, so any callback a subclass leaves alone is silently
 * ignored rather than failing. A method added to the interface must also get an empty override
 * here, or this class and its subclasses stop compiling.
 */
public class SimpleOperationListener implements OnOperationListener {
	@Override
	public void operateStreamType(int streamType) {
	}

	@Override
	public void enableivMic(boolean enable) {
	}

	@Override
	public void enableSmartLight(boolean enable) {
	}

	@Override
	public void operateCloseOrPlay(boolean cloudPlay) {
	}

	@Override
	public void operateRecord(boolean record) {
	}

	@Override
	public void enablePlayback(boolean enable) {
	}

	@Override
	public void enablePtz(boolean enablePtz) {
	}

	@Override
	public void operateMic(boolean value) {
	}

	@Override
	public void operateSound(boolean value) {
	}

	@Override
	public void enableLightAndVoice(boolean enableLightAndVoice) {
	}

	@Override
	public void operateLight(int light) {
	}

	@Override
	public void enableFluent(boolean enable) {
	}

	@Override
	public void operateWhichCheck(int checked) {
	}

	@Override
	public void operateCorridorMode(boolean value) {
	}

	@Override
	public void operatePauseOrResume(boolean playStatus) {
	}

	@Override
	public void enableRedBlueLight(HashMap<Integer, Integer> modeMap) {
	}

	@Override
	public void operateCloudMode(boolean modeFlip) {
	}

	@Override
	public void onStreamTypeChangeAble(boolean change) {
	}

	@Override
	public void showFishEyeEnable(boolean enable) {
	}

	@Override
	public void showFishEyeView(DeviceFishEyeSettingResp.Body.Content.Channel channel) {
	}

	@Override
	public void updateFishEyeView() {
	}

	/**
	 * The rewind and forward speed methods are listed in a different order from the interface;
	 * order does not matter for overriding.
	 */
	@Override
	public void operateRewindSpeed(SpeedCtrl speedCtrl) {
	}

	@Override
	public void operateForwardSpeed(SpeedCtrl speedCtrl) {
	}

	@Override
	public void enableRewindSpeed(boolean allowRewindSpeed) {
	}

	@Override
	public void enableForwardSpeed(boolean allowForwardSpeed) {
	}

	@Override
	public void enableAlarmOut(boolean enableAlarmOut) {
	}

    @Override
    public void operateSetAlarmOutMode(QvAlarmOut mode) {
    }
}
