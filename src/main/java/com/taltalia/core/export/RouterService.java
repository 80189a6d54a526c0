/*
 * Looks up module services by fixed route path through RouterCenter and hands each found service
 * to the caller's callback, so callers get a typed service without naming its implementation. Each
 * public method only supplies a path and the expected type, and navigation does the lookup.
 */
package com.taltalia.core.export;

import androidx.annotation.NonNull;

import com.taltalia.common.helper.RouterCenter;
import com.taltalia.core.export.service.AccountService;
import com.taltalia.core.export.service.DeviceAddService;
import com.taltalia.core.export.service.DeviceManageService;
import com.taltalia.core.export.service.DeviceNetConfigService;
import com.taltalia.core.export.service.LocalFileManageService;
import com.taltalia.core.export.service.MainService;

public class RouterService {

    /**
     * Receives the service only when the lookup found one, so it is never called with null.
     */
    public interface Callback<T> {
        void onCall(@NonNull T service);
    }

    public static void Account(Callback<AccountService> callback) {
        navigation("/account/serviceImpl", callback);
    }

    public static void Main(Callback<MainService> callback) {
        navigation("/main/Function", callback);
    }

    public static void DeviceNetConfig(Callback<DeviceNetConfigService> callback) {
        navigation("/deviceNetConfig/service", callback);
    }

    public static void LocalFileManage(Callback<LocalFileManageService> callback) {
        navigation("/lfm/manage", callback);
    }

    public static void DeviceAdd(Callback<DeviceAddService> callback) {
        navigation("/deviceAdd/deviceAdd", callback);
    }

    public static void DeviceManage(Callback<DeviceManageService> callback) {
        navigation("/deviceManage/deviceManage", callback);
    }

    /**
     * A null callback skips the lookup. A null lookup result skips the callback without any signal
     * that the path had no service. The cast is unchecked, so whatever is registered at the path
     * must implement T.
     */
    private static <T> void navigation(String path, Callback<T> callback) {
        if (callback == null) return;
        Object navigation = RouterCenter.INSTANCE.navigationService(path);
        if (navigation != null) {
            callback.onCall((T) navigation);
        }
    }

}
