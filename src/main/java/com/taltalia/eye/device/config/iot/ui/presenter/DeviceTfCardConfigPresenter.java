/*
 * Shows the TF card state stored on the Device and formats the card. queryState splits the stored
 * text: the "used/total" form gives the normal view, anything else the error view. setTfCardFormat
 * starts a format through the model. On success it reads the card info back, rebuilds the state
 * text in the form the device control screen parses, stores it on the Device and redraws through
 * queryState.
 */
package com.taltalia.eye.device.config.iot.ui.presenter;

import com.taltalia.eye.device.config.iot.R;
import com.taltalia.eye.device.config.iot.ui.contract.DeviceTfCardConfigContract;
import com.taltalia.eye.device.manage.common.BaseDevicePresenter;
import com.taltalia.eye.publico.entity.Device;
import com.taltalia.publico.common.QvProgressCallBack;
import com.taltalia.qvlib.base.QvBaseApp;
import com.taltalia.qvlib.util.LogUtil;
import com.taltalia.qvweb.device.entity.QvDeviceAllInfo;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;

public class DeviceTfCardConfigPresenter extends BaseDevicePresenter<DeviceTfCardConfigContract.Model, DeviceTfCardConfigContract.View>
        implements DeviceTfCardConfigContract.Presenter {

    public DeviceTfCardConfigPresenter(DeviceTfCardConfigContract.Model model, DeviceTfCardConfigContract.View v) {
        super(model, v);
    }

    @Override
    public void queryState() {
        Device device = getDevice();

        String sdState = device.getSdCardState();
        // Text without "/" splits into a single element, so infos[0] is the whole text; "x"
        // reaches the error view as "x".
        String[] infos = sdState.split("/");
        if(infos.length == 2){
            getV().showTfNormalState(infos[0], infos[1]);
        }
        else{
            getV().showTfErrorState(infos[0]);
        }
    }

    @Override
    public void setTfCardFormat() {
        Device device = getDevice();
        getV().showLoading();

        // Format progress is only logged; the view changes only on success or failure.
        getM().setTfCardFormat(new QvProgressCallBack() {
            @Override
            public void onSuccess() {
                // The Device captured before the format started is the one that receives the
                // rebuilt state.
                getM().getSdCardState(result -> {
                    if (!isViewAttached()) {
                        return;
                    }
                    String state;

                    // A null or empty card list is treated as no card.
                    boolean noTfInfo = result.getTfCardInfoList() == null
                            || result.getTfCardInfoList().size() == 0;

                    if (noTfInfo) {
                        LogUtil.i("no storage");
                        state = QvBaseApp.getInstance().getString(R.string.key_no_sd_card);
                    }
                    else {
                        // Only the first card in the list is considered.
                        QvDeviceAllInfo.Info info = result.getTfCardInfoList().get(0);
                        if (info.isExist()) {
                            // Status 1 maps to the not-formatted text and status 4 to the capacity
                            // text; any other status maps to the card-error text.
                            if (info.getStatus() == 1) {
                                state = QvBaseApp.getInstance().getString(R.string.key_device_manager_format_sd_not_format);
                            }
                            else if (info.getStatus() == 4) {
                                // The card ID is stored only when the card reports status 4.
                                device.setTfCardId(info.getId());
                                DecimalFormat format = new DecimalFormat("#.##");
                                DecimalFormatSymbols symbols = new DecimalFormatSymbols();
                                symbols.setDecimalSeparator('.');
                                format.setDecimalFormatSymbols(symbols);
                                // Values are divided by 1024 and labelled GB, and "#.##" keeps at
                                // most two decimals. For example, total 30720 and free 29184 give
                                // "1.5GB/30GB". The separator is forced to '.', and the single "/"
                                // lets queryState split the text into two parts.
                                double used = (info.getTotal() - info.getFree()) / 1024.0;
                                double total = info.getTotal() / 1024.0;
                                state = format.format(used) +
                                        "GB/" + format.format(total) + "GB";
                            }
                            else {
                                state = QvBaseApp.getInstance().getString(R.string.key_device_manager_format_sd_card_error);
                            }
                        }
                        else {
                            state = QvBaseApp.getInstance().getString(R.string.key_no_sd_card);
                        }
                    }

                    // The success message and redraw follow whatever state was derived, including
                    // the no-card or error text.
                    device.setSdCardState(state);
                    getV().hideLoading();
                    getV().showMessage(R.string.key_device_manager_format_sd_card_success);
                    queryState();
                });
            }

            @Override
            public void onFail(int errorCode) {
                // Logged before the attachment check, so the error code is recorded even when the
                // view is gone.
                LogUtil.i("onFail: " + errorCode);
                if (!isViewAttached()) {
                    return;
                }

                getV().hideLoading();
                // Error code -10017 gets its own view; any other code shows the fail text with the
                // code appended, such as " (-1)".
                if (errorCode == -10017) {
                    getV().showTfFormatError();
                }
                else {
                    String message = getString(R.string.key_device_manager_format_sd_card_fail) + " (" + errorCode + ")";
                    getV().showMessage(message);
                }
            }

            @Override
            public void onProgress(int process) {
                LogUtil.i("onProgress: " + process);
            }
        });
    }

}
