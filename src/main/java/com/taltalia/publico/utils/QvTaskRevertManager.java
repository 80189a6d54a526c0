package com.taltalia.publico.utils;

import com.taltalia.openapi.QvOpenSDK;
import com.taltalia.openapi.QvVariates;
import com.taltalia.publico.db.entity.QvRevertBean;
import com.taltalia.publico.db.entity.QvRevertBean_Table;
import com.taltalia.publico.entity.QvAlarmStatus;
import com.taltalia.publico.entity.QvDevice;
import com.taltalia.qvweb.publico.entity.QvUser;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * Revert tasks: a device just bound, or shared to this account, with its alarm push to be closed
 * ("auto close push"). A task is kept in tb_revert_table until it is done: once the device is in
 * the account's device list (checkTask after each device list fetch) its alarm switch is turned
 * off; unbinding the device drops the task.
 */
public class QvTaskRevertManager {
    private final Set<String> running = Collections.synchronizedSet(new HashSet<>());

    private QvTaskRevertManager() {
    }

    private static class SingletonHolder {
        private static final QvTaskRevertManager INSTANCE = new QvTaskRevertManager();
    }

    public static QvTaskRevertManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    public void addRevertTask(String umid) {
        addRevertTask(umid, QvDevice.CLOUD_TYPE_QV);
    }

    /** One task per device: an earlier one for the same uid is replaced. */
    public void addRevertTask(String umid, int cloudType) {
        QvUser user = QvVariates.getUser();
        QvRevertBean_Table.deleteToDevice(umid);
        QvRevertBean bean = new QvRevertBean(null, QvRevertBean.AUTO_DEVICE_TYPE, umid, QvRevertBean.INIT_STATUS, 0, user == null ? "" : user.getId());
        bean.setIntValue1(cloudType);
        QvRevertBean_Table.insert(bean);
        LogUtil.i("add revert task: " + umid);
    }

    public void cancel(String umid) {
        QvRevertBean_Table.deleteToDevice(umid);
    }

    /** Runs the pending tasks of the logged-in account whose devices are in the device list. */
    public void checkTask() {
        QvUser user = QvVariates.getUser();
        if (user == null) return;
        for (QvRevertBean bean : QvRevertBean_Table.query()) {
            String uid = bean.getUid();
            if (bean.getStatus() == QvRevertBean.INIT_STATUS && String.valueOf(user.getId()).equals(bean.getAccountId())
                    && QvVariates.getDirectDevice(uid) != null && running.add(uid)) {
                closePush(uid);
            }
        }
    }

    private void closePush(String uid) {
        QvOpenSDK.getInstance().getAlarmStatus(uid, result -> {
            if (!result.retSuccess() || result.getResult() == null) {
                LogUtil.i("revert task " + uid + " get alarm status: " + result.getCode());
                running.remove(uid);
                return;
            }
            QvAlarmStatus status = result.getResult();
            status.setEnable(false);
            QvOpenSDK.getInstance().setAlarmStatus(uid, status, code -> {
                LogUtil.i("revert task " + uid + " close push: " + code);
                if (code == 0) {
                    QvRevertBean_Table.deleteToDevice(uid);
                }
                running.remove(uid);
            });
        });
    }
}
