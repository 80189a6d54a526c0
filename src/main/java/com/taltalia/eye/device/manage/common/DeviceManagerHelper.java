/*
 * Static helpers. One wraps each SubChannel in a ChannelCard and keeps the list order. The other
 * asks QvDeviceSDK for a device's firmware upgrade status and records the answer on the Device.
 */
package com.taltalia.eye.device.manage.common;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.taltalia.eye.device.manage.entity.card.ChannelCard;
import com.taltalia.eye.publico.entity.Device;
import com.taltalia.eye.publico.entity.subDevices.SubChannel;
import com.taltalia.openapi.QvDeviceSDK;
import com.taltalia.publico.common.LoadListener;
import com.taltalia.qvweb.device.entity.QvDeviceUpgradeStatusInfo;

import java.util.ArrayList;
import java.util.List;

public class DeviceManagerHelper {
	public static @NonNull List<ChannelCard> convertToChanelCardList(@NonNull List<SubChannel> list) {
		List<ChannelCard> cardList = new ArrayList<>();
		for (SubChannel subChannel : list) {
			cardList.add(new ChannelCard(subChannel));
		}
		return cardList;
	}

	public static void getUpgradeStatus(Device device, LoadListener<QvDeviceUpgradeStatusInfo> listener) {
		QvDeviceSDK.getInstance().getUpgradeStatus(device.getCid(), result -> {
			// On success the status is always stored, while version and release time replace the
			// device's values only when non-empty. The listener receives the raw result whether or
			// not the call succeeded.
			if (result.retSuccess()) {
				device.setUpgradeStatus(result.getResult().getStatus());
				if (!TextUtils.isEmpty(result.getResult().getVersion())) {
					device.setLatestVersion(result.getResult().getVersion());
				}
				if (!TextUtils.isEmpty(result.getResult().getTime())) {
					device.setLatestVersionReleaseTime(result.getResult().getTime());
				}
			}
			listener.onResult(result);
		});
	}
}
