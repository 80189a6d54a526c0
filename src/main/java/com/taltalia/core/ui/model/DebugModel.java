/*
 * Wipes locally stored server and login state so the app can restart against another server: saved
 * addresses, the no-login user name, the preview channel map, app info and AppDatabase.
 */
package com.taltalia.core.ui.model;

import com.velvelix.mvpart.mvp.BaseModel;
import com.taltalia.core.QvCore;
import com.taltalia.core.ui.contract.DebugContract;
import com.taltalia.eye.publico.database.AppDatabase;
import com.taltalia.eye.publico.entity.AppInfo;
import com.taltalia.qvweb.publico.utils.SpUtil;

public class DebugModel extends BaseModel implements DebugContract.Model {

    @Override
    public void resetAppInfo() {
        QvCore.getInstance().clearLocalServerAddress();
        SpUtil.getInstance().setNoLoginUserName("");
        com.taltalia.eye.publico.util.SpUtil.getInstance().setLastServerAddress("");
        com.taltalia.eye.publico.util.SpUtil.getInstance().setPreviewChannelMap(null);
        AppInfo.getInstance().clearAppInfo();
        AppDatabase.clearAll();
    }
}
