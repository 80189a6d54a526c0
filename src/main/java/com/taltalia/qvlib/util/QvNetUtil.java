/*
 * Answers questions about the phone's connectivity through Android's system services and plain
 * sockets. The connected check and the Wi-Fi name read the current state once. PingService builds
 * an Observable that measures a TCP connect only when it is subscribed. bindNetState and
 * unbindNetState hand a callback to NetUtil and take it back.
 */
package com.taltalia.qvlib.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import com.taltalia.qvlib.base.QvBaseApp;
import com.taltalia.qvweb.publico.utils.NetUtil;

import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.URI;

import io.reactivex.Observable;

/**
 * The phone's network: connected or not, the current Wi-Fi, reachability of a server, and a
 * watcher of connectivity changes (NetUtil's receiver).
 */
public class QvNetUtil {
    public static boolean isNetworkConnected(Context context) {
        if (context == null) return false;
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing service or no active network counts as not connected.
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static String getCurrentWifiName() {
        return getCurrentWifiName(QvBaseApp.getInstance());
    }

    /**
     * The SSID without quotes, or "" when not on Wi-Fi.
     */
    public static String getCurrentWifiName(Context context) {
        if (context == null) return "";
        WifiManager wm = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = wm == null ? null : wm.getConnectionInfo();
        // The system reports "<unknown ssid>" when the name is not available, and that is treated
        // like being off Wi-Fi.
        if (info == null || info.getSSID() == null || "<unknown ssid>".equals(info.getSSID())) return "";
        return QvWifiUtil.GetRealSsid(info.getSSID());
    }

    public static Observable<String> PingService(String address) {
        return PingService(address, 3);
    }

    /**
     * Tries a TCP connection to the address (host, host:port or URL; port 443 by default) and
     * emits "address: ok (n ms)" or "address: fail".
     */
    public static Observable<String> PingService(String address, int timeoutSeconds) {
        // fromCallable sets no scheduler, so the blocking connect runs on whatever thread
        // subscribes. Failures are emitted as the "fail" text, not as onError.
        return Observable.fromCallable(() -> {
            String host = address == null ? "" : address;
            int port = 443;
            try {
                URI uri = URI.create(host.contains("://") ? host : "https://" + host);
                if (uri.getHost() != null) host = uri.getHost();
                if (uri.getPort() > 0) port = uri.getPort();
            } catch (Exception ignored) {
            }
            // Timing starts before the InetSocketAddress is built, so it includes the name lookup
            // as well as the connect.
            long start = System.currentTimeMillis();
            try (Socket socket = new Socket()) {
                // The timeout is given in milliseconds here; a timeoutSeconds of 0 makes the
                // connect wait without limit.
                socket.connect(new InetSocketAddress(host, port), timeoutSeconds * 1000);
                return address + ": ok (" + (System.currentTimeMillis() - start) + " ms)";
            } catch (Exception e) {
                return address + ": fail";
            }
        });
    }

    public static void bindNetState(Context context, NetUtil.CallBack callBack) {
        NetUtil.bindNetState(context, callBack);
    }

    public static void unbindNetState(android.app.Activity activity) {
        NetUtil.unbindNetState(activity);
    }
}
