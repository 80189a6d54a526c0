/*
 * Keeps one shared instance that switches the SDK's login mode and passes login and logout results
 * to registered listeners. setAuthMode stores the new mode and restarts the down channel if it is
 * already initialized. It then answers the caller when core init signals or a timeout fires,
 * whichever comes first. setLoginRet and setLogoutRet are the notification paths. setLoginRet
 * reads the user already stored in QvVariates, so that user must be set before it is called.
 */
package com.taltalia.openapi;

import com.taltalia.core.QvCore;
import com.taltalia.publico.common.SDKConfig;
import com.taltalia.publico.common.SDKVariates;
import com.taltalia.publico.common.SimpleLoadListener;
import com.taltalia.publico.entity.QvObservable;
import com.taltalia.publico.entity.QvResult;
import com.taltalia.publico.utils.LogUtil;
import com.taltalia.qvweb.persistentcookiejar.CookieHelper;
import com.taltalia.qvweb.publico.entity.QvUser;
import com.taltalia.qvweb.publico.utils.RxJavaUtils;
import com.taltalia.qvweb.userauth.DownChannelManager;
import com.taltalia.qvweb.userauth.QvLocationManager;

import io.reactivex.annotations.Nullable;

import java.util.ArrayList;
import java.util.List;

public class QvUserHelper {

    /**
     * Plain ArrayList with no locking. Adding the same listener twice means it is notified twice,
     * and one remove call takes out only one of the copies.
     */
    private final List<QvUserLoginListener> userLoginListenerList = new ArrayList<>(1);

    public interface QvUserLoginListener{
        void onLogout();
        void onLogin(QvUser user);
    }

    public static QvUserHelper getInstance(){
        return SingletonHolder.instance;
    }

    public void addUserLoginInterface(QvUserLoginListener obj){
        this.userLoginListenerList.add(obj);
    }

    public void removeUserLoginInterface(QvUserLoginListener obj){
        this.userLoginListenerList.remove(obj);
    }

    /**
     * Holds the timeout of the last mode switch. Each new call stops it first, so an older switch
     * can no longer call its listener after a newer one has started.
     */
    private QvObservable switchAuthModeObservable;
    public void setAuthMode(int mode, @Nullable SimpleLoadListener listener) {
        LogUtil.i("setAuthMode: " + mode);
        if (switchAuthModeObservable != null) {
            switchAuthModeObservable.stop();
        }
        // Requesting the current mode restarts nothing, and the listener gets 0 at once.
        if (SDKConfig.getLoginMode() == mode) {
            if (listener != null) {
                listener.onResult(0);
            }
            return;
        }
        SDKConfig.loginMode = mode;
        // The cookie is cleared and the channel restarted only when the channel is already
        // running; otherwise the new mode is picked up whenever it initializes.
        if (DownChannelManager.getInstance().isInit()) {
            CookieHelper.getInstance().clearAlarmCookie();
            DownChannelManager.getInstance().restart();
        }
        SDKVariates.getCompatManager2().noLoginEnable(SDKConfig.isNoLoginMode(), null);
        if (listener != null) {
            // Timeout path: if core init has not answered after 15 units, it detaches the init
            // listener and still reports 0. Both paths report 0, so the caller cannot tell a
            // timeout from success.
            switchAuthModeObservable = RxJavaUtils.WaitEx(15, () -> {
                if (switchAuthModeObservable != null && !switchAuthModeObservable.isStop()) {
                    QvCore.getInstance().setInitListener(null);
                    switchAuthModeObservable.stop();
                    LogUtil.e("set auth mode time out");
                    listener.onResult(0);
                }
            });

            // Local copy, so this init callback checks its own timer even if a later setAuthMode
            // has replaced the field in the meantime.
            QvObservable observable = switchAuthModeObservable;
            QvCore.getInstance().setInitListener(() -> {
                // Whichever of init and timeout arrives first stops the observable, and the other
                // then returns without reporting. This keeps the listener to a single call.
                if (observable.isStop()) return;
                observable.stop();
                QvCore.getInstance().setInitListener(null);
                RxJavaUtils.Wait(300L, () -> listener.onResult(0));
            });
        }

    }

    public void setLoginRet(String account, QvResult<QvUser> result) {
        if (result == null || !result.retSuccess()) return;
        QvUser user = QvVariates.getUser();
        if (user == null) {
            LogUtil.e("user is null!");
            return;
        }

        user.setIpRegionId(QvLocationManager.getInstance().getCurrentRegionId());
        user.setAccount(account);
        // Iterating over a copy lets a listener add or remove itself inside onLogin without a
        // ConcurrentModificationException.
        for (QvUserLoginListener obj : new ArrayList<>(userLoginListenerList)){
            obj.onLogin(user);
        }
    }

    public void setLogoutRet() {
        for (QvUserLoginListener obj : new ArrayList<>(userLoginListenerList)){
            obj.onLogout();
        }
    }

    private static class SingletonHolder{
        private static final QvUserHelper instance = new QvUserHelper();
    }

    private QvUserHelper(){}
}
