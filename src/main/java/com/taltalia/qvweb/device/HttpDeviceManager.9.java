package com.taltalia.qvweb.device;
import com.taltalia.publico.entity.QvDevice;
import com.taltalia.publico.utils.LogUtil;
import com.taltalia.qvplayer.publico.entity.QvSearchMedia;
import com.taltalia.qvplayer.publico.entity.QvSearchParam;
import com.taltalia.qvweb.device.bean.respond.DeviceIsSupportAlarmVoiceResp;
import com.taltalia.qvweb.device.bean.respond.DeviceIsSupportFillLightModeResp;
import com.taltalia.qvweb.device.bean.respond.DeviceUpgradeProcessResp;
import com.taltalia.qvweb.device.bean.respond.GetPTZPresetResp;
import com.taltalia.qvweb.device.bean.respond.TfCardInfoResp;
import com.taltalia.qvweb.device.entity.FpsRangeInfo;
import com.taltalia.qvweb.device.entity.QvAlarmInputInfo;
import com.taltalia.qvweb.device.entity.QvAlarmMotionDetectionVInfo;
import com.taltalia.qvweb.device.entity.QvAlarmVideoLostInfo;
import com.taltalia.qvweb.device.entity.QvChannelFpsInfo;
import com.taltalia.qvweb.device.entity.QvDeviceAbilityInfo;
import com.taltalia.qvweb.device.entity.QvDeviceFpsInfo;
import com.taltalia.qvweb.device.entity.QvDeviceMotionDetectionInfo;
import com.taltalia.qvweb.device.entity.QvDevicePanTiltControlState;
import com.taltalia.qvweb.device.entity.QvDeviceRecordConfigInfo;
import com.taltalia.qvweb.device.entity.QvDeviceScreenFlipState;
import com.taltalia.qvweb.device.entity.QvDeviceSmartLightInfo;
import com.taltalia.qvweb.device.entity.QvDeviceSoundLightControlInfo;
import com.taltalia.qvweb.device.entity.QvDeviceStorageInfo;
import com.taltalia.qvweb.device.entity.QvDeviceTfCardInfo;
import com.taltalia.qvweb.device.entity.QvDeviceTimeTitleInfo;
import com.taltalia.qvweb.device.entity.QvDeviceUpgradeStatusInfo;
import com.taltalia.qvweb.device.entity.QvDeviceVSUAlarmProgramInfo;
import com.taltalia.qvweb.device.entity.QvDeviceVideoProgramInfo;
import com.taltalia.qvweb.device.entity.QvDeviceVideoSwitchState;
import com.taltalia.qvweb.device.entity.QvDeviceWifiInfo;
import com.taltalia.qvweb.device.entity.QvVideoConfigInfo;
import com.taltalia.qvweb.publico.utils.RetrofitUtil;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.List;

/**
 * Each Observable method first obtains the device API, then sends its request in a flatMap, then
 * maps the response. The request inside the flatMap runs only after the caller subscribes.
 * getDeviceSecretForModifyPwd subscribes by itself, and the two int-returning methods block
 * instead of returning a stream.
 */
public class HttpDeviceManager extends HttpBaseManager {

	public Observable<String> getDeviceNetWorkCLoud(final QvDevice device) {
		return RetrofitUtil.getDeviceApi(device).flatMap(deviceApi -> _lambda$getDeviceNetWorkCLoud$34(device, deviceApi))
				.flatMap(cloud -> _lambda$getDeviceNetWorkCLoud$36(cloud));
	}

	public Observable<String> getDeviceNetWorkCloudqrcode(final QvDevice device) {
		return RetrofitUtil.getDeviceApi(device).flatMap(deviceApi -> _lambda$getDeviceNetWorkCloudqrcode$37(device, deviceApi))
				.flatMap(cloud -> _lambda$getDeviceNetWorkCloudqrcode$39(cloud));
	}

	public Observable<QvDevice> getDeviceNetworkConfig(final QvDevice device) {
		return RetrofitUtil.getDeviceApi(device).flatMap(deviceApi -> _lambda$getDeviceNetworkConfig$118(device, deviceApi))
				.flatMap(response -> _lambda$getDeviceNetworkConfig$120(response));
	}

	public Observable<List<QvDevice>> getDeviceNetworkConfigEx(final QvDevice device, final String value) {
		// value goes into the request and is also handed to the mapping stage that builds the
		// returned list.
		return RetrofitUtil.getDeviceApi(device).flatMap(deviceApi -> _lambda$getDeviceNetworkConfigEx$121(device, value, deviceApi))
				.flatMap(response -> _lambda$getDeviceNetworkConfigEx$123(value, response));
	}

	public Observable<String> getDeviceQrCode(final QvDevice device) {
		// The response is converted with map rather than flatMap, so exactly one string is
		// produced per response and no further request is chained.
		return RetrofitUtil.getDeviceApi(device).flatMap(deviceApi -> _lambda$getDeviceQrCode$88(device, deviceApi))
				.map(response -> _lambda$getDeviceQrCode$89(response));
	}

	public Observable<QvDeviceRecordConfigInfo> getDeviceRecordConfigInfo(final QvDevice device, int channelID) {
		return RetrofitUtil.getDeviceApi(device).flatMap(deviceApi -> _lambda$getDeviceRecordConfigInfo$188(device, channelID, deviceApi))
				.flatMap(response -> _lambda$getDeviceRecordConfigInfo$190(response));
	}

	public Observable<QvDevice> getDeviceSecret(final QvDevice device) {
		return RetrofitUtil.getDeviceApi(device).flatMap(deviceApi -> _lambda$getDeviceSecret$90(device, deviceApi))
				.flatMap(response -> _lambda$getDeviceSecret$92(response));
	}

	/**
	 * The caller owns the emitter and receives either the device from the reply or, on failure, an
	 * empty QvDevice.
	 */
	public void getDeviceSecretForModifyPwd(final QvDevice device, final ObservableEmitter<QvDevice> emitter) {
		// The chain is subscribed here, and its result reaches the caller only through the given
		// emitter. Each path emits at most one value and then completes.
		RetrofitUtil.getDeviceApi(device).flatMap(deviceApi -> _lambda$getDeviceSecretForModifyPwd$104(device, deviceApi))
				.flatMap(response -> _lambda$getDeviceSecretForModifyPwd$106(response)).subscribe(new Observer<QvDevice>() {
			@Override
			public void onComplete() {}

			@Override
			public void onError(Throwable e) {
				LogUtil.printStackTrace(e);
				// Skipping disposed emitters keeps events from reaching a consumer that has
				// already gone away.
				if (emitter.isDisposed()) {
					return;
				}
				// On failure an empty device is emitted instead of an error
				emitter.onNext(new QvDevice());
				emitter.onComplete();
			}

			@Override
			public void onSubscribe(Disposable disposable) {}

			@Override
			public void onNext(QvDevice result) {
				// Only the first value is forwarded, because the emitter is completed right after
				// it.
				if (emitter.isDisposed()) {
					return;
				}
				emitter.onNext(result);
				emitter.onComplete();
			}
		});
	}

	public Observable<List<QvDeviceTimeTitleInfo>> getDeviceTimeTitle(final QvDevice device) {
		return RetrofitUtil.getDeviceApi(device).flatMap(deviceApi -> _lambda$getDeviceTimeTitle$124(device, deviceApi))
				.flatMap(response -> _lambda$getDeviceTimeTitle$126(response));
	}

	/**
	 * Returns the upgrade progress, -101 when there is no response body, -100 when the device reports an error.
	 */
	public int getDeviceUpgradeDirectProcess(QvDevice device) throws IOException {
		// execute() is Retrofit's synchronous call and blocks the calling thread until the reply
		// arrives. A transport failure is thrown as IOException rather than turned into -101.
		DeviceUpgradeProcessResp response = RetrofitUtil.getDirectDeviceApi(device)
				.getDeviceUpgradeDirectProcess(DeviceRequestHelp.getDeviceUpgradeProcess(device)).execute().body();
		if (response == null) {
			return -101;
		}
		// The error field is checked before the content is read, so the content of an error reply
		// is never used.
		if (response.getBody().getError() != 0) {
			return -100;
		}
		return response.getBody().getContent().getProcess();
	}

	public Observable<Integer> getDeviceUpgradeProcess(final QvDevice device) {
		return RetrofitUtil.getDeviceApi(device).flatMap(deviceApi -> _lambda$getDeviceUpgradeProcess$51(device, deviceApi))
				.flatMap(response -> _lambda$getDeviceUpgradeProcess$53(response));
	}

	public Observable<QvDeviceUpgradeStatusInfo> getDeviceUpgradeStatus(final QvDevice device) {
		return RetrofitUtil.getDeviceApi(device).flatMap(deviceApi -> _lambda$getDeviceUpgradeStatus$45(device, deviceApi))
				.flatMap(response -> _lambda$getDeviceUpgradeStatus$47(response));
	}

	public Observable<List<QvDeviceVSUAlarmProgramInfo>> getFishEyeVSUAlarmMotiondetectionSchedule(final QvDevice device,
			final int channelId, final int streamType) {
		return RetrofitUtil.getDeviceApi(device)
				.flatMap(deviceApi -> _lambda$getFishEyeVSUAlarmMotiondetectionSchedule$101(device, channelId, streamType, deviceApi))
				.flatMap(response -> _lambda$getFishEyeVSUAlarmMotiondetectionSchedule$103(response));
	}

	public Observable<QvAlarmVideoLostInfo> getFishEyeVideoLostOrVideoShelterInfo(final QvDevice device, final int channelId,
			final int alarmType) {
		return RetrofitUtil.getDeviceApi(device)
				.flatMap(deviceApi -> _lambda$getFishEyeVideoLostOrVideoShelterInfo$210(device, channelId, alarmType, deviceApi))
				.flatMap(response -> _lambda$getFishEyeVideoLostOrVideoShelterInfo$212(response));
	}

	public Observable<QvDeviceFpsInfo> getFps(final QvDevice device, int channelId, final int streamType) {
		// channelId and streamType are passed to the mapping stage too, so the returned info is
		// tied to the channel and stream that were queried.
		return RetrofitUtil.getDeviceApi(device).flatMap(deviceApi -> _lambda$getFps$85(device, channelId, streamType, deviceApi))
				.flatMap(response -> _lambda$getFps$87(channelId, streamType, response));
	}

	public Observable<FpsRangeInfo> getFpsRangeInfo(final QvDevice device, String channelId, String streamID) {
		// streamID is not sent to the device. It is used only when reading the response, so one
		// request covers every stream of the channel.
		return RetrofitUtil.getDeviceApi(device).flatMap(deviceApi -> _lambda$getFpsRangeInfo$196(device, channelId, deviceApi))
				.flatMap(response -> _lambda$getFpsRangeInfo$198(streamID, response));
	}

	public Observable<Boolean> getHumanDetection(final QvDevice device) {
		return RetrofitUtil.getDeviceApi(device).flatMap(deviceApi -> _lambda$getHumanDetection$149(device, deviceApi))
				.flatMap(response -> _lambda$getHumanDetection$151(response));
	}

	public Observable<Boolean> getHumanTraceInfo(final QvDevice device) {
		return RetrofitUtil.getDeviceApi(device).flatMap(deviceApi -> _lambda$getHumanTraceInfo$153(device, deviceApi))
				.flatMap(response -> _lambda$getHumanTraceInfo$155(response));
	}

	public Observable<DeviceIsSupportAlarmVoiceResp.Ability> getIsSupportAlarmVoiceInfo(final QvDevice device, int channelId) {
		return RetrofitUtil.getDeviceApi(device).flatMap(deviceApi -> _lambda$getIsSupportAlarmVoiceInfo$232(device, channelId, deviceApi))
				.flatMap(response -> _lambda$getIsSupportAlarmVoiceInfo$234(response));
	}

	public Observable<DeviceIsSupportFillLightModeResp.Body.Content.Channel> getIsSupportFillLightModeInfo(final QvDevice device,
			int channelId) {
		return RetrofitUtil.getDeviceApi(device)
				.flatMap(deviceApi -> _lambda$getIsSupportFillLightModeInfo$240(device, channelId, deviceApi))
				.flatMap(response -> _lambda$getIsSupportFillLightModeInfo$242(response));
	}

	public Observable<QvDeviceMotionDetectionInfo> getMotionDetectionState(final QvDevice device) {
		return RetrofitUtil.getDeviceApi(device).flatMap(deviceApi -> _lambda$getMotionDetectionState$55(device, deviceApi))
				.flatMap(response -> _lambda$getMotionDetectionState$57(response));
	}

	public Observable<Boolean> getMoveDetectionInfo(final QvDevice device) {
		return RetrofitUtil.getDeviceApi(device).flatMap(deviceApi -> _lambda$getMoveDetectionInfo$131(device, deviceApi))
				.flatMap(response -> _lambda$getMoveDetectionInfo$133(response));
	}

	public Observable<QvDeviceAbilityInfo> getNewSystemAbilityInfo(final QvDevice device) {
		return RetrofitUtil.getDeviceApi(device).flatMap(deviceApi -> _lambda$getNewSystemAbilityInfo$31(device, deviceApi))
				.flatMap(response -> _lambda$getNewSystemAbilityInfo$33(response));
	}

	public Observable<List<GetPTZPresetResp.Preset>> getPTZPreset(final QvDevice device) {
		return RetrofitUtil.getDeviceApi(device).flatMap(deviceApi -> _lambda$getPTZPreset$138(device, deviceApi))
				.flatMap(response -> _lambda$getPTZPreset$140(response));
	}

	public Observable<QvDevicePanTiltControlState> getPTZState(final QvDevice device) {
		return RetrofitUtil.getDeviceApi(device).flatMap(deviceApi -> _lambda$getPTZState$12(device, deviceApi))
				.flatMap(response -> _lambda$getPTZState$14(response)).observeOn(AndroidSchedulers.mainThread());
	}

	public Observable<QvSearchMedia> getRecordAlarmMessage(final QvDevice device, final QvSearchParam param) {
		// The whole chain, including the device lookup, is subscribed on the IO scheduler. Results
		// arrive on that IO thread unless the caller moves them.
		return RetrofitUtil.getDeviceApi(device).flatMap(deviceApi -> _lambda$getRecordAlarmMessage$41(device, param, deviceApi))
				.subscribeOn(Schedulers.io());
	}

	public Observable<QvSearchMedia> getRecordMessage(final QvDevice device, final QvSearchParam param) {
		// This is the only lookup here that passes a second argument to getDeviceApi. Results are
		// delivered on the main thread, as in getPTZState.
		return RetrofitUtil.getDeviceApi(device, true).flatMap(deviceApi -> _lambda$getRecordMessage$0(device, param, deviceApi))
				.flatMap(retMessageRsp -> _lambda$getRecordMessage$2(device, param, retMessageRsp))
				.observeOn(AndroidSchedulers.mainThread());
	}

	public Observable<QvDeviceScreenFlipState> getScreenFlipState(final QvDevice device) {
		return RetrofitUtil.getDeviceApi(device).flatMap(deviceApi -> _lambda$getScreenFlipState$3(device, deviceApi))
				.flatMap(res -> _lambda$getScreenFlipState$5(res));
	}

	public Observable<QvDeviceSmartLightInfo> getSmartLightInfo(final QvDevice device, final int channelId) {
		return RetrofitUtil.getDeviceApi(device).flatMap(deviceApi -> _lambda$getSmartLightInfo$160(device, channelId, deviceApi))
				.flatMap(response -> _lambda$getSmartLightInfo$162(response));
	}

	public Observable<QvDeviceSoundLightControlInfo> getSoundLightConfig(final QvDevice device, int channelId) {
		return RetrofitUtil.getDeviceApi(device).flatMap(deviceApi -> _lambda$getSoundLightConfig$225(device, channelId, deviceApi))
				.flatMap(response -> _lambda$getSoundLightConfig$227(response));
	}

	public Observable<QvDeviceStorageInfo> getStorageInfo(final QvDevice device) {
		return RetrofitUtil.getDeviceApi(device).flatMap(deviceApi -> _lambda$getStorageInfo$193(device, deviceApi))
				.flatMap(response -> _lambda$getStorageInfo$195(response));
	}

	public Observable<Integer> getSummerTimeState(final QvDevice device, int type) {
		// The shared getComRespFunction mapping turns the reply into an Integer, the same way as
		// openLock.
		return RetrofitUtil.getDeviceApi(device).flatMap(deviceApi -> _lambda$getSummerTimeState$59(device, type, deviceApi))
				.flatMap(getComRespFunction());
	}

	public Observable<QvDeviceAbilityInfo> getSystemAbilityInfo(final QvDevice device) {
		// Hs devices use their own ability request. All other devices go through
		// getNewSystemAbilityInfo, so that method also serves as the default path.
		if (device.isHsDevice()) {
			return RetrofitUtil.getDeviceApi(device).flatMap(deviceApi -> _lambda$getSystemAbilityInfo$28(device, deviceApi))
					.flatMap(response -> _lambda$getSystemAbilityInfo$30(response));
		}
		return getNewSystemAbilityInfo(device);
	}

	public Observable<Integer> getSystemAudioAbility(final QvDevice device) {
		return RetrofitUtil.getDeviceApi(device).flatMap(deviceApi -> _lambda$getSystemAudioAbility$200(device, deviceApi))
				.flatMap(response -> _lambda$getSystemAudioAbility$202(response));
	}

	/**
	 * Returns 100 while formatting, 101 when the disk is normal, -103 when it is not, -102 when the disk is not found,
	 * -101 when there is no response body, or the device's error code.
	 */
	public int getTfCardFormatProcess(QvDevice device, int diskId) throws IOException {
		// This blocks like getDeviceUpgradeDirectProcess. The request is built from the device
		// alone, and diskId is used only to pick an entry from the reply.
		TfCardInfoResp response = RetrofitUtil.getDirectDeviceApi(device)
				.getTfCardFormatProcess(DeviceRequestHelp.getTfCardInfo(device)).execute().body();
		if (response == null) {
			return -101;
		}
		if (response.getBody().getError() != 0) {
			// A non-zero device error is returned unchanged, so callers must tell these codes
			// apart from 100, 101 and the negative codes above.
			return response.getBody().getError();
		}
		// The formatting flag is a string compared with "true". When it is set, 100 is returned
		// before the disk list is read, so a card that is still formatting reports progress no
		// matter which diskId was asked for.
		if (response.getBody().getContent().getFormatting().equals("true")) {
			return 100;
		}
		List<TfCardInfoResp.Data> dataList = response.getBody().getContent().getDataList().getDataList();
		// This is a linear search for the first entry whose id equals diskId. A duplicate id
		// resolves to the first match. An empty list leaves the index at -1, which is reported as
		// -102.
		int diskIndex = 0;
		while (true) {
			if (diskIndex >= dataList.size()) {
				diskIndex = -1;
				break;
			}
			if (dataList.get(diskIndex).getDiskId() == diskId) {
				break;
			}
			diskIndex++;
		}
		if (diskIndex == -1) {
			return -102;
		}
		// Only an exact, case-sensitive "normal" counts as healthy. Every other status, including
		// an empty one, gives -103.
		return response.getBody().getContent().getDataList().getDataList().get(diskIndex).getStatus()
				.equals("normal") ? 101 : -103;
	}

	public Observable<QvDeviceTfCardInfo> getTfCardInfo(final QvDevice device) {
		return RetrofitUtil.getDeviceApi(device).flatMap(deviceApi -> _lambda$getTfCardInfo$22(device, deviceApi))
				.flatMap(response -> _lambda$getTfCardInfo$24(response));
	}

	public Observable<String> getTimeZone(final QvDevice device) {
		return RetrofitUtil.getDeviceApi(device).flatMap(deviceApi -> _lambda$getTimeZone$62(device, deviceApi))
				.flatMap(response -> _lambda$getTimeZone$64(response));
	}

	public Observable<List<QvDeviceVSUAlarmProgramInfo>> getVSUAlarmMotiondetectionSchedule(final QvDevice device, final int channelId,
			final int streamType) {
		return RetrofitUtil.getDeviceApi(device)
				.flatMap(deviceApi -> _lambda$getVSUAlarmMotiondetectionSchedule$98(device, channelId, streamType, deviceApi))
				.flatMap(response -> _lambda$getVSUAlarmMotiondetectionSchedule$100(response));
	}

	/**
	 * The content argument is sent as part of the request, and only the response is mapped into
	 * the returned info.
	 */
	public Observable<QvChannelFpsInfo> getVideoConfigFpsInfo(final QvDevice device, QvChannelFpsInfo.Content content) {
		return RetrofitUtil.getDeviceApi(device).flatMap(deviceApi -> _lambda$getVideoConfigFpsInfo$219(device, content, deviceApi))
				.flatMap(response -> _lambda$getVideoConfigFpsInfo$221(response));
	}

	public Observable<QvVideoConfigInfo> getVideoConfigInfo(final QvDevice device, Boolean isOnlySupportSubStreamSelect, final String streamID) {
		// The sub-stream flag and streamID both go into the request stage only. The mapping stage
		// sees nothing but the response.
		return RetrofitUtil.getDeviceApi(device)
				.flatMap(deviceApi -> _lambda$getVideoConfigInfo$222(device, isOnlySupportSubStreamSelect, streamID, deviceApi))
				.flatMap(response -> _lambda$getVideoConfigInfo$224(response));
	}

	public Observable<QvAlarmVideoLostInfo> getVideoLostOrVideoShelterConfigInfo(final QvDevice device, final int channelId,
			final int alarmType) {
		return RetrofitUtil.getDeviceApi(device)
				.flatMap(deviceApi -> _lambda$getVideoLostOrVideoShelterConfigInfo$207(device, channelId, alarmType, deviceApi))
				.flatMap(response -> _lambda$getVideoLostOrVideoShelterConfigInfo$209(response));
	}

	public Observable<List<QvDeviceVideoProgramInfo>> getVideoProgram(final QvDevice device) {
		return RetrofitUtil.getDeviceApi(device).flatMap(deviceApi -> _lambda$getVideoProgram$80(device, deviceApi))
				.flatMap(response -> _lambda$getVideoProgram$82(response));
	}

	public Observable<QvDeviceVideoSwitchState> getVideoSwitchState(final QvDevice device) {
		return RetrofitUtil.getDeviceApi(device).flatMap(deviceApi -> _lambda$getVideoSwitchState$8(device, deviceApi))
				.flatMap(res -> _lambda$getVideoSwitchState$10(res));
	}

	public Observable<List<QvDeviceWifiInfo>> getWifiList(final QvDevice device) {
		return RetrofitUtil.getDeviceApi(device).flatMap(deviceApi -> _lambda$getWifiList$163(device, deviceApi))
				.flatMap(response -> _lambda$getWifiList$165(response));
	}

	public Observable<QvAlarmMotionDetectionVInfo> getfishEyeAlarmMotionDetectionV(final QvDevice device, int channelId) {
		return RetrofitUtil.getDeviceApi(device)
				.flatMap(deviceApi -> _lambda$getfishEyeAlarmMotionDetectionV$179(device, channelId, deviceApi))
				.flatMap(response -> _lambda$getfishEyeAlarmMotionDetectionV$181(response));
	}

	public Observable<Integer> modifyDevOuterAuthCode(final QvDevice device, String firstValue, String secondValue, String thirdValue) {
		// The three values are passed to the request unchanged, in the order given.
		return RetrofitUtil.getDeviceApi(device)
				.flatMap(deviceApi -> _lambda$modifyDevOuterAuthCode$67(device, firstValue, secondValue, thirdValue, deviceApi))
				.flatMap(response -> _lambda$modifyDevOuterAuthCode$69(response));
	}

	public Observable<Integer> openLock(final QvDevice device, int index, String code) {
		return RetrofitUtil.getDeviceApi(device).flatMap(deviceApi -> _lambda$openLock$83(device, index, code, deviceApi))
				.flatMap(getComRespFunction());
	}

	public Observable<Integer> setAlarmChannel(final QvDevice device, String channel, String value) {
		// Alarm setters use getComRespFunction(true), unlike openLock and getSummerTimeState,
		// which call it without an argument.
		return RetrofitUtil.getDeviceApi(device).flatMap(deviceApi -> _lambda$setAlarmChannel$96(device, channel, value, deviceApi))
				.flatMap(getComRespFunction(true));
	}

	public Observable<Integer> setAlarmInputConfigInfo(final QvDevice device, QvAlarmInputInfo info) {
		return RetrofitUtil.getDeviceApi(device).flatMap(deviceApi -> _lambda$setAlarmInputConfigInfo$215(device, info, deviceApi))
				.flatMap(getComRespFunction(true));
	}

}
