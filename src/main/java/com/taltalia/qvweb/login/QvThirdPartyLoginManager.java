/*
 * Wraps two account requests behind a lazily created singleton, and both report through a
 * LoadListener while handing back a QvObservable. getAccount passes the token as the first
 * argument of a GET through OkHttpRequestUtil, then turns the nested response into either a QvUser
 * carrying account and password or a numeric error code. getLoginUrl asks QvLocationManager for
 * the current SSO server and builds a URL from it, the given path and the OEM, client id and
 * IP-region query parameters.
 */
package com.taltalia.qvweb.login;

import com.taltalia.publico.common.LoadListener;
import com.taltalia.publico.common.SDKConst;
import com.taltalia.publico.common.SDKVariates;
import com.taltalia.publico.entity.QvObservable;
import com.taltalia.publico.entity.QvResult;
import com.taltalia.qvweb.login.bean.GetAccountResp;
import com.taltalia.qvweb.publico.entity.QvUser;
import com.taltalia.qvweb.publico.utils.OkHttpRequestUtil;
import com.taltalia.qvweb.userauth.QvLocationManager;

public class QvThirdPartyLoginManager implements IQvThirdPartyLogin {

    public static IQvThirdPartyLogin getInstance() {
        return QvThirdPartyLoginManager.QvThirdPartyLoginHolder.instance;
    }

    @Override
    public QvObservable getAccount(String token, LoadListener<QvUser> listener) {
        return OkHttpRequestUtil.get(token, null, null, GetAccountResp.class, result -> {
            // A transport or outer failure is reported with the outer response code, before the
            // nested result is read.
            if (!result.retSuccess()) {
                listener.onResult(new QvResult<>(result.getCode()));
                return;
            }

            // The inner result code decides the outcome: 0 yields a QvUser, and any other value,
            // e.g. 7, is delivered as new QvResult<>(7).
            int r = result.getResult().getResult();
            if (r == 0) {
                QvUser user = new QvUser();
                user.setAccount(result.getResult().getAccount());
                user.setPwd(result.getResult().getPassword());
                listener.onResult(new QvResult<>(user));
            } else {
                listener.onResult(new QvResult<>(r));
            }
        });
    }

    @Override
    public QvObservable getLoginUrl(String path, LoadListener<String> listener) {
        QvObservable obj = new QvObservable();
        QvLocationManager.getInstance().getCurrentService(SDKConst.SERVER_TYPE_SSO, result -> {
            // Once the returned observable is stopped, the late service callback is dropped
            // without notifying the listener.
            if (obj.isStop()) return;
            if (result.retSuccess()) {
                // For a service base B and path "/p" this gives B/p?oem=…&client_id=…&rgn=…, with
                // the region taken from the IP region at callback time.
                String url = result.getResult()
                        + path
                        + "?oem=" + SDKVariates.OEM_ID
                        + "&client_id=" + SDKVariates.ALARM_CLIENT_ID
                        + "&rgn=" + QvLocationManager.getInstance().getCurrentIpRegionId();
                listener.onResult(new QvResult<>(url));
            } else listener.onResult(result);
        });
        return obj;
    }

    private QvThirdPartyLoginManager() {
    }

    /**
     * The holder class is initialized by the JVM on the first getInstance call, so the manager is
     * built once and only when first used.
     */
    private static class QvThirdPartyLoginHolder {
        private static final QvThirdPartyLoginManager instance = new QvThirdPartyLoginManager();
    }
}
