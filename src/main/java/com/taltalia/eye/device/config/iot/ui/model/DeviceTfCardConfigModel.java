/*
 * Reads and formats the device's storage card through QvDeviceSDK using the inherited uid. Both
 * methods start with a fresh full info query. The state query hands the info object to the
 * caller's listener. Formatting reads the card list from that info and then starts a format on the
 * first card with the caller's progress callback.
 */
package com.taltalia.eye.device.config.iot.ui.model;

import com.taltalia.eye.device.config.iot.ui.contract.DeviceTfCardConfigContract;
import com.taltalia.eye.device.manage.common.BaseDeviceModel;
import com.taltalia.openapi.QvDeviceSDK;
import com.taltalia.publico.common.LoadListener;
import com.taltalia.publico.common.QvProgressCallBack;
import com.taltalia.publico.entity.QvResult;
import com.taltalia.qvlib.util.LogUtil;
import com.taltalia.qvweb.device.entity.QvDeviceAllInfo;

public class DeviceTfCardConfigModel extends BaseDeviceModel implements DeviceTfCardConfigContract.Model {

	@Override
	public void getSdCardState(final DeviceTfCardConfigContract.OnAllInfoQueryListener listener) {
		QvDeviceSDK.getInstance().getDeviceAllInfo(uid, new LoadListener<QvDeviceAllInfo>() {
			@Override
			public void onResult(QvResult<QvDeviceAllInfo> result) {
				// Only a zero code reaches the query listener; any other code ends here without a
				// call.
				if (result.getCode() != 0) return;
				listener.onQuery(result.getResult());
			}
		});
	}

	@Override
	public void setTfCardFormat(QvProgressCallBack back) {
		// The card id is not cached, so each format request first re-queries all info to learn
		// which card to format.
		QvDeviceSDK.getInstance().getDeviceAllInfo(uid, new LoadListener<QvDeviceAllInfo>() {
			@Override
			public void onResult(QvResult<QvDeviceAllInfo> result) {
				if (result.getCode() != 0) {
					// The SDK's non-zero code is passed on to onFail as it is.
					back.onFail(result.getCode());
					return;
				}
				// A null or empty card list counts as no storage: onFail gets -1 and no format
				// command is sent.
				if (result.getResult().getTfCardInfoList() == null || result.getResult().getTfCardInfoList().size() == 0) {
					LogUtil.i("no storage");
					back.onFail(-1);
					return;
				}
				// Only the first card is formatted. The same progress callback goes to
				// formatDeviceStorage, so progress and the final outcome come from that SDK call.
				QvDeviceAllInfo.Info info = result.getResult().getTfCardInfoList().get(0);
				QvDeviceSDK.getInstance().formatDeviceStorage(uid, info.getId(), back);
			}
		});
	}
}
