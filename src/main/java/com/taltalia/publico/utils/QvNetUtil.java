/*
 * Checks whether an address answers an HTTP GET within a time limit, and resolves a host name to
 * its first IPv4 address. isNetWorkAvailableOfGet runs a Connection on its own thread, waits for
 * it with join, then reads the response code it stored. Any non-zero code counts as reachable. For
 * https URLs, Connection sets a fresh TLS socket factory and the platform default hostname
 * verifier before connecting.
 */
package com.taltalia.publico.utils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.URL;
import java.net.UnknownHostException;
import java.security.SecureRandom;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

public class QvNetUtil {

    /**
     * Uses a 5-second wait.
     */
    public static Observable<Boolean> isNetWorkAvailableOfGet(String addr) {
        final int NET_CHECK_TIME_OUT = 5;
        return isNetWorkAvailableOfGet(addr, NET_CHECK_TIME_OUT);
    }

    public static String queryIpv4FromDomain(String domain) {
        InetAddress[] inetAddresses;
        try {
            inetAddresses = InetAddress.getAllByName(domain);
            if (inetAddresses != null && inetAddresses.length > 0) {
                // Returns the first IPv4 address in resolver order; IPv6-only hosts and unknown
                // names give an empty string.
                for (InetAddress address : inetAddresses) {
                    if (address instanceof Inet4Address) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (UnknownHostException e) {
            e.printStackTrace();
        }
        return "";
    }

    private static class Connection implements Runnable {
        private  String url;
        /**
         * Stays 0 until run stores a code, so 0 means no answer yet or a failed request.
         */
        private int responseCode;

        public Connection(String url) {
            this.url = url;
        }

        /**
         * get and set are synchronized so the waiting thread sees the code written by the worker
         * thread.
         */
        public synchronized int get() {
            return responseCode;
        }

        public synchronized void set(int responseCode) {
            this.responseCode = responseCode;
        }

        @Override
        public void run() {
            HttpURLConnection connection = null;
            try {
                URL url = new URL(this.url);
                connection = (HttpURLConnection) url.openConnection();
                if (this.url.startsWith("https")) { //使用默认 ssl 认证
                    HttpsURLConnection mHttpsURLConnection = (HttpsURLConnection) connection;
                    trustAllHosts(mHttpsURLConnection);
                    HostnameVerifier historyVerifier = mHttpsURLConnection.getHostnameVerifier();
                    mHttpsURLConnection.setHostnameVerifier(DO_NOT_VERIFY);
                }
                connection.setRequestMethod("GET");
                connection.connect();
                set(connection.getResponseCode());
            } catch (Exception e) {
                LogUtil.e("net check fail: " + e.toString());
            } finally {
                if (connection != null) {
                    try {
                        // Closes the response body; for error statuses getInputStream throws,
                        // which is only logged because the code was already stored.
                        InputStream in = connection.getInputStream();
                        in.close();
                    } catch (IOException e) {
                        LogUtil.e("close net fail: " + e.toString());
                    }
                    connection.disconnect();
                }
            }
        }
    }

    public static Observable<Boolean> isNetWorkAvailableOfGet(String addr, int time) {
        LogUtil.d("isNetWorkAvailableOfGet: " + addr + " ,timeout: " + time);
        // subscribeOn(io) makes the blocking join run on an io thread rather than the subscriber's
        // thread.
        return Observable.create((ObservableEmitter<Boolean> emitter) -> {
            Integer ret = null;
            try {
                Connection connection = new Connection(addr);
                Thread thread = new Thread(connection);
                thread.start();
                // Waits at most time*1000 ms, so 5000 ms by default; a thread still running after
                // that is left alone and its later code is ignored.
                thread.join(time * 1000);
                ret = connection.get();
            } catch (Exception e) {
                LogUtil.e(e.toString());
            }
            LogUtil.i("ret code: " + ret);
            // Emits one value, then completes: true for any HTTP status, even 404 or 500, and
            // false after a timeout, failed request or exception.
            emitter.onNext(ret != null && ret != 0);
            emitter.onComplete();
        }).subscribeOn(Schedulers.io());
    }


    // verify host names with the platform default verifier
    private static final HostnameVerifier DO_NOT_VERIFY= HttpsURLConnection.getDefaultHostnameVerifier();

    // Check server certificates with the platform default trust managers
    private static SSLSocketFactory trustAllHosts(HttpsURLConnection conn) {
        TrustManager[] trustAllCerts = new TrustManager[] { new X509TrustManager() {
            @Override
            public X509Certificate[] getAcceptedIssuers() {
                return new X509Certificate[0];
            }

            @Override
            public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
            }

            @Override
            public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
            }
        } };

        // The previous factory is returned, but run ignores the return value.
        SSLSocketFactory tempSSLSocketFactory = conn.getSSLSocketFactory();
        try {
            SSLContext sc = SSLContext.getInstance("TLS");
            sc.init(null, null, new SecureRandom());
            conn.setSSLSocketFactory(sc.getSocketFactory());
        } catch (Exception e) {
            LogUtil.e(e.toString());
        }
        return tempSSLSocketFactory;
    }
}
