/*
 * Tracks whether the device has a connected network and reports each change to one registered
 * callback. bindNetState registers a static receiver for connectivity and Wi-Fi broadcasts. The
 * receiver reads the active network and passes a connected flag to setNetState, which calls back
 * only when the flag differs from the last stored value. unbindNetState clears the callback,
 * resets the flag to false and unregisters the receiver.
 */
package com.taltalia.qvweb.publico.utils;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;

import com.taltalia.publico.utils.LogUtil;

public class NetUtil {
    private static BroadcastReceiver mReceiver = new BroadcastReceiver() {
        // Last seen network type; -1 means none yet, so the first broadcast never counts as a type
        // switch. It lives in the static receiver and keeps its value across unbind and bind.
        int oldType = -1;

        @Override
        public void onReceive(Context context, Intent intent) {
            ConnectivityManager conn = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo netInfo = conn.getActiveNetworkInfo();
            LogUtil.i("network info： " + (netInfo == null ? "null" : netInfo.toString()));
            // No active network means offline.
            if (netInfo == null) {
                setNetState(false);
                return;
            }
            int type = netInfo.getType();
            LogUtil.i("current type = " + type);
            // 网络类型切换时先通知断开再通知可用
            if (oldType >= 0 && type != oldType) {
                // On a switch, for example from Wi-Fi to mobile, a connected new network is
                // reported as false and then true, so the listener sees a reconnect even though
                // the flag ends unchanged.
                if (netInfo.getState() == NetworkInfo.State.CONNECTED) {
                    oldType = type;
                    setNetState(false);
                    setNetState(true);
                    return;
                }
            }
            oldType = type;
            setNetState(netInfo.getState() == NetworkInfo.State.CONNECTED);
        }
    };
    private static boolean isBindNetState = false;
    private static boolean netAvailable = false;
    private static CallBack callBackNetState;

    public interface CallBack{
        void isAvailable(boolean isAvailable);
    }

    /**
     * Replaces any earlier callback; the stored flag starts false, so nothing is reported until a
     * connected broadcast arrives.
     */
    public static void bindNetState(Context context, CallBack callBack) {
        isBindNetState = true;
        NetUtil.callBackNetState = callBack;
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        intentFilter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);//wifi连接状态改变
        intentFilter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
        context.registerReceiver(mReceiver, intentFilter);
    }

    public static boolean isIsBindNetState() {
        return isBindNetState;
    }

    /**
     * Synchronized so the compare and the update of netAvailable happen together; repeated equal
     * states, such as two disconnected broadcasts, produce no callback.
     */
    private synchronized static void setNetState(boolean state) {
        if (netAvailable == state) {
            return;
        }
        LogUtil.i("network state change: " + state);
        netAvailable = state;
        if (callBackNetState != null) {
            callBackNetState.isAvailable(state);
        }
    }

    public static void unbindNetState(Activity activity) {
        isBindNetState = false;
        callBackNetState = null;
        netAvailable = false;
        try {
            // Unregistering a receiver that is not registered throws IllegalArgumentException,
            // which is caught and logged here.
            activity.unregisterReceiver(mReceiver);
        } catch (Exception e) {
            LogUtil.printStackTrace(e);
        }
    }
}
