/*
 * Scans for Wi-Fi networks and joins one by SSID through WifiManager's saved-network calls, all
 * reached through one shared instance. getWifiList delivers a strongest-first scan without repeats
 * on the main thread. Every connectTargetWifi overload goes through connect, which reuses a saved
 * network or adds one, enables it, then polls the current SSID and reports through CallBack. The
 * notConnectable set changes only through setConnectAble and is read by isConnectAble, keyed by
 * the unquoted SSID.
 */
package com.taltalia.qvlib.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;
import android.provider.Settings;

import com.taltalia.qvlib.base.QvBaseApp;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Wi-Fi for the device setup: scanning, and joining the device's AP or the user's router.
 * Networks that failed to join are remembered as not connectable until they join once.
 */
public class QvWifiUtil {
    /**
     * How many seconds connect waits for the joined SSID to appear before it reports
     * onDisConnect(-2).
     */
    private static final int CONNECT_TIMEOUT_S = 20;
    /**
     * The application context from init; while it is null, wifi() falls back to the app instance.
     */
    private Context context;
    private final Set<String> notConnectable = new HashSet<>();

    public interface CallBack {
        void onConnect();

        /**
         * errorCode is -1 when the network could not be added or enabled, and -2 when it did not
         * come up in time or the check failed.
         */
        void onDisConnect(int errorCode);
    }

    private static class Holder {
        /**
         * Created on the first getInstance call, because the class loader initialises Holder
         * lazily.
         */
        private static final QvWifiUtil INSTANCE = new QvWifiUtil();
    }

    public static QvWifiUtil getInstance() {
        return Holder.INSTANCE;
    }

    public void init(Context context) {
        // Keeping the application context stops the singleton from holding an activity.
        this.context = context.getApplicationContext();
    }

    private WifiManager wifi() {
        Context c = context != null ? context : QvBaseApp.getInstance();
        return (WifiManager) c.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
    }

    /**
     * The scan results, strongest first, without hidden or repeated SSIDs; with startScan a
     * fresh scan is asked for first.
     */
    public Observable<List<ScanResult>> getWifiList(boolean startScan) {
        return Observable.fromCallable(() -> {
            WifiManager wm = wifi();
            if (startScan) {
                wm.startScan();
                // A one-second pause gives the scan time to refresh the results before they are
                // read; this runs on an io thread.
                Thread.sleep(1000);
            }
            List<ScanResult> list = new ArrayList<>();
            Set<String> seen = new HashSet<>();
            List<ScanResult> results = wm.getScanResults();
            if (results != null) {
                // Levels are in dBm, so -40 sorts before -70.
                results.sort((a, b) -> b.level - a.level);
                for (ScanResult r : results) {
                    String ssid = GetRealSsid(r.SSID);
                    // Hidden networks (empty SSID) are dropped. The list is sorted first, so only
                    // the strongest entry of each SSID is kept.
                    if (!ssid.isEmpty() && seen.add(ssid)) list.add(r);
                }
            }
            return list;
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public boolean isWifiExist(ScanResult scanResult) {
        // True when a saved network has the same unquoted SSID; false when the saved list cannot
        // be read.
        return findConfig(GetRealSsid(scanResult.SSID)) != null;
    }

    public boolean isConnectAble(ScanResult scanResult) {
        return !notConnectable.contains(GetRealSsid(scanResult.SSID));
    }

    public void setConnectAble(ScanResult scanResult, boolean connectAble) {
        String ssid = GetRealSsid(scanResult.SSID);
        if (connectAble) notConnectable.remove(ssid);
        else notConnectable.add(ssid);
    }

    /**
     * Joins the device's AP (apName, an open network).
     */
    public void connectTargetWifi(Context ctx, String apName, String uid, boolean isOpen, CallBack callBack) {
        // With an empty password, connect uses a saved network of that name or adds an open one.
        connect(GetRealSsid(apName), "", callBack);
    }

    public void connectTargetWifi(Context ctx, ScanResult scanResult, String password, boolean useSaved, CallBack callBack) {
        connect(GetRealSsid(scanResult.SSID), password, callBack);
    }

    public void connectTargetWifi(Context ctx, ScanResult scanResult, String password, boolean useSaved, boolean hidden, CallBack callBack) {
        connect(GetRealSsid(scanResult.SSID), password, callBack);
    }

    @SuppressWarnings("deprecation")
    private WifiConfiguration findConfig(String ssid) {
        try {
            List<WifiConfiguration> list = wifi().getConfiguredNetworks();
            if (list != null) {
                for (WifiConfiguration c : list) {
                    if (ssid.equals(GetRealSsid(c.SSID))) return c;
                }
            }
        } catch (SecurityException ignored) {
        }
        return null;
    }

    @SuppressWarnings("deprecation")
    private void connect(String ssid, String password, CallBack callBack) {
        WifiManager wm = wifi();
        WifiConfiguration config = findConfig(ssid);
        int id;
        // A saved network is reused only when no password is given; a password always adds a new
        // configuration, so the new key is used.
        if (config != null && (password == null || password.isEmpty())) {
            id = config.networkId;
        } else {
            config = new WifiConfiguration();
            // WifiConfiguration expects the SSID and passphrase in double quotes, so "Home"
            // becomes "\"Home\"".
            config.SSID = "\"" + ssid + "\"";
            if (password == null || password.isEmpty()) {
                config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
            } else {
                config.preSharedKey = "\"" + password + "\"";
            }
            // addNetwork returns -1 on failure, which the next check reports as onDisConnect(-1).
            id = wm.addNetwork(config);
        }
        // enableNetwork with true also disables the other saved networks, so the system joins this
        // one.
        if (id < 0 || !wm.enableNetwork(id, true)) {
            if (callBack != null) callBack.onDisConnect(-1);
            return;
        }
        // Every 500 ms the current SSID is compared with the target, and the first match completes
        // the check. With no match after 20 seconds (40 checks), the timeout reports
        // onDisConnect(-2); errors inside the check also end in -2.
        Observable.interval(500, TimeUnit.MILLISECONDS)
                .map(i -> ssid.equals(GetRealSsid(wm.getConnectionInfo() == null ? null : wm.getConnectionInfo().getSSID())))
                .filter(ok -> ok)
                .firstElement()
                .timeout(CONNECT_TIMEOUT_S, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ok -> {
                    if (callBack != null) callBack.onConnect();
                }, e -> {
                    if (callBack != null) callBack.onDisConnect(-2);
                });
    }

    /**
     * The SSID without the quotes Android puts around it.
     */
    public static String GetRealSsid(String ssid) {
        if (ssid == null) return "";
        // Only a pair of surrounding quotes is stripped: "\"Home\"" becomes "Home", while a lone
        // "\"" stays as it is.
        if (ssid.length() >= 2 && ssid.startsWith("\"") && ssid.endsWith("\"")) {
            return ssid.substring(1, ssid.length() - 1);
        }
        return ssid;
    }

    public static boolean CheckLocationService() {
        LocationManager lm = (LocationManager) QvBaseApp.getInstance().getSystemService(Context.LOCATION_SERVICE);
        // Location counts as on when either the GPS or the network provider is enabled.
        return lm != null && (lm.isProviderEnabled(LocationManager.GPS_PROVIDER) || lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER));
    }

    /**
     * Google Play services are not part of this build: location is turned on in the system
     * settings instead.
     */
    public static boolean isGooglePlayServiceAvailable(Context context) {
        return false;
    }

    public static void DisplayLocationSettingsRequest(Activity activity) {
        // Opens the system location settings screen; the caller sees the outcome only by checking
        // again.
        activity.startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
    }
}
