/*
 * Declares the MVP contract for the debug screen. The presenter reads and toggles stored settings,
 * runs server ping tests and log exports, and passes results to the view. The model wipes stored
 * server and session data before a restart.
 */
package com.taltalia.core.ui.contract;

import android.content.Intent;

import com.velvelix.mvpart.mvp.IModel;
import com.velvelix.mvpart.mvp.IPresenter;
import com.velvelix.mvpart.mvp.IView;

public interface DebugContract {
    interface Model extends IModel {
        /**
         * The presenter calls this before restartApp whenever the server address or id changes.
         */
        void resetAppInfo();
    }

    interface View extends IView{
        void showDebugModeSwitchView(boolean isOpen);
        void showServerAddressView(String serverAddress);
        void showPushState(String state);
        void showPushMode(int pushMode);
        void showId(String oemId, boolean isMainOemId);
        void sendLog(Intent intent);
        void restartApp();
        void showSwitchServerDialog();
        void showServerOperateOptionDialog();
        void showServiceTestInfo(String content, boolean isClear);
    }

    interface Presenter extends IPresenter {
        void debugModeSwitch();
        void getDebugInfo();
        void sendAppLog();
        void sendSystemLog();
        void serverTest(boolean isServiceTest);
        void switchServerAndRestart(String serverAddress, String hsServerAddress);
        void switchServerId(String id);
    }
}
