/*
 * Records which alarm ids the logged-in user has read, storing each one in the database and
 * caching lookups in memory by alarm id. Every method first calls getCurrentUserId. With no user
 * it returns null and the caller does nothing, and a change of user empties the cache before use.
 */
package com.taltalia.eye.publico.helper;

import android.text.TextUtils;

import com.taltalia.eye.publico.common.AppVariate;
import com.taltalia.eye.publico.database.AppDatabase;
import com.taltalia.eye.publico.entity.LocalReadAlarmInfo;
import com.taltalia.qvlib.util.LogUtil;

import java.util.HashMap;
import java.util.Map;

public class LocalReadAlarmHelper {
    private String currentCacheUserId;
    /**
     * Holds both true and false answers, so an id missing from the database is not queried again
     * until the cache is cleared.
     */
    private Map<String, Boolean> cacheMap = new HashMap<>();
    private LocalReadAlarmHelper(){}

    public static LocalReadAlarmHelper getInstance() {
        return SingletonHolder.instance;
    }

    private static class SingletonHolder {
        private static final LocalReadAlarmHelper instance = new LocalReadAlarmHelper();
    }

    public void setIsRead(final String alarmId) {
        String userId = getCurrentUserId();
        if (userId == null) {
            return;
        }

        // The isRead check keeps an alarm already found in the cache or the database from being
        // saved a second time.
        if (isRead(alarmId)) {
            LogUtil.i("already saved: " + alarmId);
            return;
        }

        LocalReadAlarmInfo readAlarmInfo = new LocalReadAlarmInfo();
        readAlarmInfo.setAccountId(AppVariate.getUserIdAll());
        readAlarmInfo.setSaveTime(System.currentTimeMillis());
        readAlarmInfo.setAlarmId(alarmId);
        readAlarmInfo.save();

        // Caching true after the save lets later isRead calls skip the database.
        cacheMap.put(alarmId, true);
    }

    public boolean isRead(final String alarmId) {
        String userId = getCurrentUserId();
        if (userId == null) {
            return false;
        }

        Boolean isRead =  cacheMap.get(alarmId);
        if (isRead != null) {
            return isRead;
        }

        boolean result = AppDatabase.getReadAlarmInfo(userId, alarmId) != null;
        cacheMap.put(alarmId, result);

        return result;
    }

    public String getCurrentUserId() {
        if (AppVariate.getUser() == null || TextUtils.isEmpty(AppVariate.getUser().getId())) {
            LogUtil.e("user id is null!");
            return null;
        }

        String id = AppVariate.getUser().getId();

        // drop the cache when the logged-in user changes
        if (!id.equals(currentCacheUserId)) {
            currentCacheUserId = id;
            cacheMap.clear();
        }

        return id;
    }

    public void clearAllReadInfo() {
        LogUtil.i("clearAllReadInfo");
        String userId = getCurrentUserId();
        if (userId == null) {
            return;
        }

        AppDatabase.clearAllReadAlarmInfo(userId);
        // Clearing the cache as well keeps cached true entries from outliving the deleted rows.
        cacheMap.clear();
    }
}
