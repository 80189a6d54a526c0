/*
 * Declares the MVP contract for the feedback report screen: the presenter gives the view the
 * device list and builds a send-email intent that the view receives.
 */
package com.taltalia.core.ui.contract;

import android.content.Intent;

import com.velvelix.mvpart.mvp.IModel;
import com.velvelix.mvpart.mvp.IPresenter;
import com.velvelix.mvpart.mvp.IView;
import com.taltalia.eye.publico.entity.Device;

import java.util.List;

public interface AppReportContract {
    interface Model extends IModel {}

    interface View extends IView {
        void showDeviceList(List<Device> list);

        /**
         * Receives a finished ACTION_SEND intent built by the presenter.
         */
        void showSendEmail(Intent intent);
    }

    interface Presenter extends IPresenter {
        void init();

        /**
         * 发送邮件
         *
         * @param title   问题类型
         * @param main    说明（文本类容区）
         * @param device  用户选择的设备
         * @param tmpFile true:再邮件中添加日志文件
         */
        void sendLog(String title, String main, Device device, boolean tmpFile);
    }
}
