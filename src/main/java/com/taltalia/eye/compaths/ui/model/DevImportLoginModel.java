/*
 * Model for the import login screen that hands the credentials to the compat manager from
 * SDKVariates, which fetches the account's device list and reports it to the given listener.
 */
package com.taltalia.eye.compaths.ui.model;

import com.velvelix.mvpart.mvp.BaseModel;
import com.taltalia.eye.compaths.ui.contract.DevImportLoginContract;
import com.taltalia.publico.common.LoadListener;
import com.taltalia.publico.common.SDKVariates;
import com.taltalia.publico.entity.QvDevice;

import java.util.List;

public class DevImportLoginModel extends BaseModel implements DevImportLoginContract.Model {
    @Override
    public void loginAndQueryHsDevList(String username, String pwd, LoadListener<List<QvDevice>> listener) {
        SDKVariates.getCompatManager().getDeviceList(username, pwd, false, listener);
    }
}
