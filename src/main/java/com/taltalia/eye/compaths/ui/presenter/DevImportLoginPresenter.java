/*
 * Validates the username and password, asks the model to log in and fetch the account's device
 * list, then marks each device with an import state and hands the list to the view. The SDK
 * callback re-checks that the view is still attached before hiding the loading indicator, since it
 * may arrive after the screen is gone. A non-zero result code is turned into a message by
 * QvSdkErrorUtil instead of reaching the classification step.
 */
package com.taltalia.eye.compaths.ui.presenter;

import android.text.TextUtils;

import com.velvelix.mvpart.mvp.BasePresenter;
import com.taltalia.eye.compaths.R;
import com.taltalia.eye.compaths.ui.contract.DevImportLoginContract;
import com.taltalia.eye.device.add.entity.ImportDeviceInfo;
import com.taltalia.eye.publico.manager.DeviceManager;
import com.taltalia.eye.sdk.qv.util.QvSdkErrorUtil;
import com.taltalia.publico.common.LoadListener;
import com.taltalia.publico.entity.QvDevice;
import com.taltalia.publico.entity.QvResult;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class DevImportLoginPresenter extends BasePresenter<DevImportLoginContract.Model, DevImportLoginContract.View> implements DevImportLoginContract.Presenter {

    public DevImportLoginPresenter(DevImportLoginContract.Model m, DevImportLoginContract.View v) {
        super(m, v);
    }

    /**
     * Shows the prompt for the first missing field and stops there, so an empty username hides a
     * missing password.
     */
    private boolean checkInputValid(String accountName, String pwd) {
        if (TextUtils.isEmpty(accountName)) {
            getV().showMessage(R.string.input_username);
            return false;
        }

        if (TextUtils.isEmpty(pwd)) {
            getV().showMessage(R.string.input_pwd);
            return false;
        }

        return true;
    }

    /**
     * Classification runs in order: LAN check, then duplicate UID, then existing device, then
     * selected. The first device with a given UID claims it, so for two cloud entries sharing UID
     * A the first becomes 1 or -3 and the second -2. Entries already at -4 keep that state and
     * don't claim their UID.
     */
    private void dealHsDevListResp(String accountName, List<QvDevice> hsDevList) {
        // An empty or null list shows a no-data message and never navigates.
        if (hsDevList == null || hsDevList.size() == 0) {
            getV().showMessage(R.string.device_no_valid_data);
            return;
        }

        boolean isExistAbleImportDevice = false;
        ArrayList<ImportDeviceInfo> importDevList = new ArrayList<>();
        Set<String> IdSet = new HashSet<>();
        for (QvDevice device : hsDevList) {
            ImportDeviceInfo importDeviceInfo = new ImportDeviceInfo(device);

            if (device.isLanConnect()) {
                // a. Don't support lan connect.
                importDeviceInfo.setImportDevState(-1);
            } else {
                String uid = importDeviceInfo.getuId();
                if (IdSet.contains(uid)){
                    //b. Repeat.
                    importDeviceInfo.setImportDevState(-2);
                } else if(importDeviceInfo.getImportDevState() != -4){
                    IdSet.add(uid);
                    if (DeviceManager.isExistDevice(uid)) {
                        // c. Exist already.
                        importDeviceInfo.setImportDevState(-3);
                    } else {
                        // d. Selected for import.
                        importDeviceInfo.setImportDevState(1);
                    }
                }
            }
            importDevList.add(importDeviceInfo);
        }

        // The flag only tells the view whether any row can be imported.
        for (ImportDeviceInfo importDeviceInfo : importDevList) {
            if (importDeviceInfo.isAbleImport()) {
                isExistAbleImportDevice = true;
                break;
            }
        }

        getV().jumpToImportDevList(accountName, isExistAbleImportDevice, importDevList);
    }

    @Override
    public void loginAndQueryHsDevList(String accountName, String pwd) {
        if (!checkInputValid(accountName, pwd)) return;

        getV().showLoading();
        getM().loginAndQueryHsDevList(accountName, pwd, new LoadListener<List<QvDevice>>() {
            @Override
            public void onResult(QvResult<List<QvDevice>> result) {
                if (!isViewAttached()) return;

                getV().hideLoading();
                if (result.getCode() == 0) {
                    dealHsDevListResp(accountName, result.getResult());
                } else {
                    String msg = QvSdkErrorUtil.getSdkResult(result.getCode());
                    getV().showMessage(msg);
                }
            }
        });
    }
}
