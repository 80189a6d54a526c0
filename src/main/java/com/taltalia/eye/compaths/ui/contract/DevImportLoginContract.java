/*
 * Defines the view, presenter and model roles for logging into an account and fetching its device
 * list for import. The presenter takes the username and password, the model reports the fetched
 * devices through a LoadListener, and the view receives the classified list to move on to
 * selection.
 */
package com.taltalia.eye.compaths.ui.contract;

import com.velvelix.mvpart.mvp.IModel;
import com.velvelix.mvpart.mvp.IPresenter;
import com.velvelix.mvpart.mvp.IView;
import com.taltalia.eye.device.add.entity.ImportDeviceInfo;
import com.taltalia.publico.common.LoadListener;
import com.taltalia.publico.entity.QvDevice;

import java.util.ArrayList;
import java.util.List;

public interface DevImportLoginContract {
    interface View extends IView {
        void jumpToImportDevList(String username, boolean existAbleImportDevice, ArrayList<ImportDeviceInfo> importDevInfos);
    }

    interface Presenter extends IPresenter {
        void loginAndQueryHsDevList(String username, String pwd);
    }

    interface Model extends IModel {
        void loginAndQueryHsDevList(String username, String pwd, LoadListener<List<QvDevice>> listener);
    }
}
