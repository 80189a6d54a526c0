/*
 * Drives the device-adding screens end to end under Robolectric, against a StandIns cloud with
 * seven CameraStandIn cameras. The cloud is started once for the class and pointed at each test's
 * fresh application. setUp logs ACCOUNT in and waits until its device list holds OWNED. Each test
 * then opens a screen and follows the activities it starts through next. Most end by naming the
 * device in nameAndCheck, which asserts the name in DeviceManager and, unless the device was added
 * by IP, the binding in the cloud. waitFor is the only pacing, and tests that change the P2P map
 * system property rely on tearDown writing it back.
 */
package com.taltalia.eye.device.add;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.huawei.hms.hmsscankit.OnResultCallback;
import com.huawei.hms.hmsscankit.RemoteView;
import com.huawei.hms.ml.scan.HmsScan;
import com.huawei.hms.ml.scan.HmsScanBase;
import com.taltalia.core.start.StartActivity;
import com.taltalia.core.export.service.DeviceNetConfigService;
import com.taltalia.eye.device.add.entity.DeviceAddInfo;
import com.taltalia.eye.device.add.ui.view.AddDeviceActivity;
import com.taltalia.eye.device.add.ui.view.DeviceAddConfigActivity;
import com.taltalia.eye.device.add.ui.view.DeviceAddStatusQueryActivity;
import com.taltalia.eye.device.add.ui.view.DeviceAddTypeSelectActivity;
import com.taltalia.eye.device.add.ui.view.DeviceInfoInputActivity;
import com.taltalia.eye.device.add.ui.view.QrCodeScanActivity;
import com.taltalia.eye.device.add.ui.view.SearchOnlineDevActivity;
import com.taltalia.eye.device.add.ui.view.SearchOnlineDeviceDetailActivity;
import com.taltalia.eye.device.net.config.ui.view.DeviceAddResetActivity;
import com.taltalia.eye.device.net.config.ui.view.DeviceAddRouterInfoActivity;
import com.taltalia.eye.device.net.config.ui.view.DeviceAddVoiceWifiSetActivity;
import com.taltalia.eye.publico.helper.UserHelper;
import com.taltalia.eye.publico.manager.AppStatusManager;
import com.taltalia.eye.publico.manager.DeviceManager;
import com.taltalia.eye.publico.util.DeviceTypeUtil;
import com.taltalia.eye.publico.widget.MyCheckEditView;
import com.taltalia.eye.sdk.core.helper.SdkDeviceCoreHelper;
import com.taltalia.eye.share.entity.DeviceShareInfo;
import com.taltalia.eye.share.manager.DeviceShareManager;
import com.taltalia.eye.setting.ui.view.ResetDevicePwdActivity;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import standin.CameraStandIn;
import standin.StandIns;

/** The jobs of adding a device (QR, UID, LAN search, Wi-Fi setup) against the cloud and camera stand-ins. */
@RunWith(RobolectricTestRunner.class)
public class DeviceAddTest {
    /**
     * OWNED is the camera bound to ACCOUNT in the cloud before any test, so the input and LAN
     * search tests can check that a device already in the list is refused.
     */
    static final String ACCOUNT = "adder@example.com", PWD = "Secret123", OWNED = "UID0003";
    /** One cloud for the class (the app keeps its server address); each test adds its own camera. */
    static StandIns s;
    /**
     * Set again for every test from RuntimeEnvironment; every shadow check of started activities
     * goes through it.
     */
    Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // Only the first test of the class starts the cloud and cameras; s stays set until
        // stopStandIns, so later tests only point the new application at them.
        if (s == null) {
            s = StandIns.start(app, new CameraStandIn("UID0001", "Garden", 1, "abc123"), new CameraStandIn("UID0002", "Yard", 1, "abc123"),
                    new CameraStandIn(OWNED, "Hall", 1, "abc123"), new CameraStandIn("UID0004", "Door", 1, "abc123"),
                    new CameraStandIn("UID0005", "Shed", 1, "abc123"), new CameraStandIn("UID0006", "Attic", 1, "abc123"),
                    new CameraStandIn("UID0007", "Gate", 1, "abc123"));
            // ACCOUNT owns OWNED and a second account owns UID0007, which gives the
            // bound-elsewhere case in inputChecksAndQueryOutcomes.
            s.cloud.addAccount(ACCOUNT, PWD);
            s.cloud.bindDevice(ACCOUNT, OWNED);
            s.cloud.addAccount("other@example.com", "Other123");
            s.cloud.bindDevice("other@example.com", "UID0007");
        } else {
            s.pointApp(app);
        }
        // Granted up front so no screen stops on a runtime permission request;
        // interruptedLocationRequestStopsWifiSetup denies the two location ones again for itself.
        shadowOf(app).grantPermissions("android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE",
                "android.permission.READ_PHONE_STATE", "android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION");
        Robolectric.buildActivity(StartActivity.class).setup();         // the app starts
        AppStatusManager.getInstance().setAppStatus(0);
        // Both counters start at 1 so the callbacks' result codes can be told apart from "not
        // answered yet"; a login result of 0 is then asserted as success.
        AtomicInteger ret = new AtomicInteger(1), list = new AtomicInteger(1);
        UserHelper.getInstance().userLogin(ACCOUNT, PWD, false, 0, ret::set);
        waitFor(() -> ret.get() != 1);
        assertEquals(0, ret.get());
        SdkDeviceCoreHelper.getInstance().initDeviceList(true, list::set);
        // Logging in is not enough, because the tests need OWNED present in DeviceManager, and
        // that needs initDeviceList to have answered.
        waitFor(() -> DeviceManager.getDevice(OWNED) != null);
        while (shadowOf(app).getNextStartedActivity() != null) ;          // what the start screen opened
    }

    @After
    public void tearDown() throws Exception {
        // putOnWifiBySoundWave clears the P2P map property; writing it back after every test keeps
        // later tests seeing all cameras online, even when that test failed midway.
        System.setProperty("qv.p2p.map", s.p2pMap());
        com.taltalia.eye.SignOut.end();
    }

    @AfterClass
    public static void stopStandIns() {
        // Null-guarded because s is only set once a setUp has got past StandIns.start.
        if (s != null) s.stop();
        s = null;
    }

    /**
     * Each round runs the main looper's pending work before testing cond, so callbacks the app
     * posted can make it true; after 30 seconds it fails with the latest toast text, which usually
     * tells why a screen stopped.
     */
    static void waitFor(BooleanSupplier cond) throws InterruptedException {
        long end = System.currentTimeMillis() + 30000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (cond.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out; last toast: " + ShadowToast.getTextOfLatestToast());
            Thread.sleep(20);
        }
    }

    /** The next activity the app starts, which must be of class c, started for real. */
    <T extends Activity> T next(Class<T> c) throws InterruptedException {
        Intent[] i = new Intent[1];
        // The intent is taken off the application's started queue, so each call consumes one
        // start; a start of another class ahead of the awaited one fails the assertion instead of
        // being skipped.
        waitFor(() -> (i[0] = shadowOf(app).getNextStartedActivity()) != null);
        assertEquals(c.getName(), i[0].getComponent().getClassName());
        // The activity is built from the very intent the app sent, so its extras reach it as in a
        // real start.
        return Robolectric.buildActivity(c, i[0]).setup().get();
    }

    /**
     * Only for ids of MyCheckEditView widgets; the cast fails for any other view.
     */
    static void type(Activity a, int id, String text) {
        ((MyCheckEditView) a.findViewById(id)).setEditText(text);
    }

    /** The status query's answer once the query ends. */
    String queryHint(DeviceAddStatusQueryActivity query) throws InterruptedException {
        TextView hint = query.findViewById(R.id.tv_hint);
        // The hint stays hidden while the query runs and becomes visible with its answer, so its
        // visibility marks the end of the query.
        waitFor(() -> hint.getVisibility() == View.VISIBLE);
        return hint.getText().toString();
    }

    /** The device input screen of the type list's first row, with uid and password typed and confirmed. */
    DeviceInfoInputActivity input(String uid, String password) throws InterruptedException {
        DeviceAddTypeSelectActivity select = Robolectric.buildActivity(DeviceAddTypeSelectActivity.class).setup().get();
        ((ListView) select.findViewById(R.id.lv_main)).performItemClick(null, 0, 0);
        // Clicking the first row of the type list starts the input screen; when confirm refuses
        // the input, only a toast shows and nothing more is started.
        DeviceInfoInputActivity input = next(DeviceInfoInputActivity.class);
        type(input, R.id.et_uid, uid);
        type(input, R.id.et_password, password);
        input.findViewById(R.id.bt_confirm).performClick();
        // The caller picks up whatever confirm started, or checks the toast when the input was
        // refused.
        return input;
    }

    /** Names the device on the last step and checks it stands in the device list and in the cloud (a device added by IP: on the phone only). */
    void nameAndCheck(String uid, String name) throws InterruptedException {
        DeviceAddConfigActivity config = next(DeviceAddConfigActivity.class);
        type(config, R.id.et_name, name);
        config.findViewById(R.id.bt_save).performClick();
        // Saving finishes the config screen, so its finishing is the point from which the device
        // list can be read.
        waitFor(config::isFinishing);
        assertEquals(name, DeviceManager.getDevice(uid).getDeviceName());
        // A device added by IP is kept only in the phone's list, so the cloud binding is checked
        // just for the others.
        if (!DeviceManager.getDevice(uid).isIpAdd()) assertTrue(s.cloud.deviceIds(ACCOUNT).contains(uid));
    }

    @Test
    public void addByUid() throws Exception {
        input("UID0001", "abc123");
        // UID0001 is online and unbound, so the query reports it online and its bottom button
        // moves on to naming.
        DeviceAddStatusQueryActivity query = next(DeviceAddStatusQueryActivity.class);
        assertEquals(app.getString(R.string.key_add_device_online), queryHint(query));
        query.findViewById(R.id.bt_bottom).performClick();
        nameAndCheck("UID0001", "Porch");
    }

    /** Add by IP (the input screen's "Ip add"): the camera at the typed address is probed at its HTTPS port 443, then named. */
    @Test
    public void addByIp() throws Exception {
        java.util.List<java.net.Socket> open = new java.util.concurrent.CopyOnWriteArrayList<>();
        // Bound to loopback only with a backlog of 50; closing it through try-with-resources also
        // ends the forward thread's accept loop.
        try (java.net.ServerSocket at443 = new java.net.ServerSocket(443, 50, java.net.InetAddress.getLoopbackAddress())) {
            forward(at443, s.camera("UID0001").port(), open);                            // the camera of that address (port 443: run as root, as .ci/run is)
            DeviceAddTypeSelectActivity select = Robolectric.buildActivity(DeviceAddTypeSelectActivity.class).setup().get();
            ((ListView) select.findViewById(R.id.lv_main)).performItemClick(null, 0, 0);
            // The IP entry is a second input screen started from the first, so the first one
            // serves only to reach it.
            next(DeviceInfoInputActivity.class).findViewById(R.id.device_tv_ip_add).performClick();
            DeviceInfoInputActivity ip = next(DeviceInfoInputActivity.class);
            type(ip, R.id.et_ip, "127.0.0.1");
            type(ip, R.id.et_password, "abc123");
            ip.findViewById(R.id.bt_confirm).performClick();
            // peek rather than get leaves the started intent queued for nameAndCheck's next to
            // consume, and its uid extra is the id the app gave the IP device.
            waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
            nameAndCheck(shadowOf(app).peekNextStartedActivity().getStringExtra("intent_device_uid"), "Porch ip");
        } finally {
            for (java.net.Socket c : open) c.close();                              // no kept-alive connection outlives the address
        }
    }

    /** Passes each connection to the server socket on to the port (as the camera's own address would answer); its sockets go to open. */
    static void forward(java.net.ServerSocket server, int port, java.util.List<java.net.Socket> open) {
        // One accept thread; each accepted connection gets its own upstream socket to the camera
        // port and two copy threads, one per direction.
        new Thread(() -> {
            while (!server.isClosed()) try {
                // A failure here, whether accept's when the server socket closes or the connect to
                // port, ends the whole accept thread through the catch below.
                java.net.Socket in = server.accept(), out = new java.net.Socket(java.net.InetAddress.getLoopbackAddress(), port);
                // Both ends are recorded so the caller can close them; the list is a
                // CopyOnWriteArrayList because this thread adds to it while the test thread may
                // iterate.
                open.addAll(java.util.List.of(in, out));
                for (java.net.Socket[] p : new java.net.Socket[][]{{in, out}, {out, in}}) new Thread(() -> {
                    try {
                        p[0].getInputStream().transferTo(p[1].getOutputStream());
                        // When one side reaches end of stream, shutting the other side's output
                        // passes that end on, so a closed request or reply is seen across the
                        // forward; an IOException just ends that direction.
                        p[1].shutdownOutput();
                    } catch (java.io.IOException ignored) {
                    }
                }).start();
            } catch (java.io.IOException e) {
                return;
            }
        }).start();
    }

    @Test
    public void inputChecksAndQueryOutcomes() throws Exception {
        // U1 fails the input screen's check, so a toast shows and no query starts.
        input("U1", "abc123");                                                      // too short
        assertEquals(app.getString(R.string.key_uid_input_error), ShadowToast.getTextOfLatestToast());
        // OWNED is already in DeviceManager, so the device-exists toast shows instead of a query.
        input(OWNED, "abc123");                                                     // already in the list
        assertEquals(app.getString(R.string.device_exist), ShadowToast.getTextOfLatestToast());
        // Neither refusal left anything on the start queue.
        assertEquals(null, shadowOf(app).getNextStartedActivity());

        input("UID0007", "abc123");                                                 // bound elsewhere
        DeviceAddStatusQueryActivity query = next(DeviceAddStatusQueryActivity.class);
        String bound = app.getString(R.string.key_sdk_device_bind_by_others);
        // The message is a format string with the owner filled in; only its text before the first
        // % placeholder is fixed, so the hint is compared by that prefix.
        assertTrue(queryHint(query).startsWith(bound.substring(0, bound.indexOf('%'))));
        query.findViewById(R.id.bt_bottom).performClick();
        // For a device bound to another account, the bottom button only closes the query.
        assertTrue(query.isFinishing());

        // The query does not check the code: UID0002 still shows online, and the wrong code
        // surfaces only after the bottom button, as a PASS_ERROR toast and a dialog with an edit
        // field.
        input("UID0002", "wrong1");                                                 // wrong password, then the right one
        query = next(DeviceAddStatusQueryActivity.class);
        assertEquals(app.getString(R.string.key_add_device_online), queryHint(query));
        query.findViewById(R.id.bt_bottom).performClick();
        // Waits for a showing dialog that holds my_dialog_edit, so an earlier dialog without the
        // field does not match.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.my_dialog_edit) != null
                && ShadowDialog.getLatestDialog().isShowing());
        Dialog password = ShadowDialog.getLatestDialog();
        assertEquals(app.getString(R.string.PASS_ERROR), ShadowToast.getTextOfLatestToast());
        ((TextView) password.findViewById(R.id.my_dialog_edit)).setText("abc123");
        // Confirming with the camera's own code abc123 carries the add on to the naming step.
        password.findViewById(R.id.yes).performClick();
        nameAndCheck("UID0002", "Yard");
    }

    /**
     * The scanner reads a QR code of text: the camera scanner (ScanKit's RemoteView, a stand-in without a
     * camera here) reports it to the callback the screen registered.
     */
    static void scanQr(QrCodeScanActivity scan, String text) throws Exception {
        shadowOf(Looper.getMainLooper()).idle();                          // the scanner view is added after layout
        android.view.ViewGroup frame = scan.findViewById(R.id.fl_background);
        RemoteView scanner = null;
        // If several children were RemoteView, the last would be kept; if none is, scanner stays
        // null and the field read below fails.
        for (int i = 0; i < frame.getChildCount(); i++) if (frame.getChildAt(i) instanceof RemoteView) scanner = (RemoteView) frame.getChildAt(i);
        // The screen's result callback sits in RemoteView's private callback field; calling it
        // directly with one QR-type HmsScan is how a decoded frame would reach the screen.
        java.lang.reflect.Field f = RemoteView.class.getDeclaredField("callback");
        f.setAccessible(true);
        ((OnResultCallback) f.get(scanner)).onResult(new HmsScan[]{new HmsScan(text, HmsScanBase.QRCODE_SCAN_TYPE)});
    }

    QrCodeScanActivity scanner(int addType) throws InterruptedException {
        Intent i = new Intent(app, QrCodeScanActivity.class).putExtra("intent_device_add_type", addType);
        QrCodeScanActivity scan = Robolectric.buildActivity(QrCodeScanActivity.class, i).setup().get();
        boolean[] loaded = {false};                      // the screen loads the device config list first, as a user waits for the camera
        // Waiting for this separate load to answer gives the screen's own load time to finish
        // before a code is scanned.
        DeviceTypeUtil.getInstance().getDeviceConfigListInfo(r -> loaded[0] = true);
        waitFor(() -> loaded[0]);
        return scan;
    }

    @Test
    public void addByQr() throws Exception {
        QrCodeScanActivity scan = scanner(0);                                       // device QR -> status query
        // A device code naming UID0004 with code abc123 leads to the status query for that uid.
        scanQr(scan, "{\"v\":2,\"u\":\"UID0004\",\"c\":\"abc123\",\"m\":\"IPC\",\"d\":\"a1100\"}");
        DeviceAddStatusQueryActivity query = next(DeviceAddStatusQueryActivity.class);
        assertEquals("UID0004", query.getDeviceAddInfo().getUid());
        assertEquals(app.getString(R.string.key_add_device_add_directly), queryHint(query));   // model IPC: bind state only

        scan = scanner(0);                                                          // share QR -> share accept
        // A share link starts no screen: the scanner finishes with RESULT_OK, qr_type 2 and the
        // parsed DeviceShareInfo, whose share code is the link's InviteCode 4711.
        scanQr(scan, "https://share.example/invite?DeviceId=UID0004&OemId=C0135&InviteCode=4711&OwnerId=owner1");
        QrCodeScanActivity shareScan = scan;
        waitFor(shareScan::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(scan).getResultCode());
        assertEquals(2, shadowOf(scan).getResultIntent().getIntExtra("qr_type", 0));
        DeviceShareInfo share = shadowOf(scan).getResultIntent().getParcelableExtra("device_share_info");
        assertEquals("4711", share.getShareCode());
        DeviceShareManager.getInstance().dealWithDeviceShareInfo(scan, share);     // as the main screen does with the result
        assertEquals("com.taltalia.eye.device.manage.ui.view.ShareAcceptActivity", shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        scan = scanner(5);                                                          // password-retrieve QR of this build's OEM ("o" 135: C0135) -> retrieval
        // The R prefix and the encrypted JSON naming OWNED lead to ResetDevicePwdActivity with its
        // verification code filled in.
        scanQr(scan, "R" + encryptRetrieve("{\"c\":12,\"t\":1,\"u\":\"" + OWNED + "\",\"o\":\"135\"}"));
        ResetDevicePwdActivity reset = next(ResetDevicePwdActivity.class);
        assertFalse(((TextView) reset.findViewById(R.id.tv_vertify_code)).getText().toString().isEmpty());

        scan = scanner(5);                                                          // another OEM's: refused
        String json = "{\"c\":12,\"t\":1,\"u\":\"" + OWNED + "\",\"o\":\"7\"}";
        scanQr(scan, "R" + encryptRetrieve(json));
        String refused = app.getString(R.string.sdk_err_share_no_permission);      // (not a dialog left showing by an earlier step)
        // Waits for a showing dialog whose decor view holds the refusal text, found by findText's
        // walk over the view tree.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), refused) != null);
        // the owned device passes the account checks; this build's OEM id (AppConfig.QV_OEM_IDS) is not "C0007"
        assertNotNull(findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), app.getString(R.string.sdk_err_share_no_permission)));
    }

    /** The retrieval QR content: Base64 of AES/ECB under MD5 of the key, as QvDeviceSDK.decryptForVSURetrieve reads it. */
    static String encryptRetrieve(String json) throws Exception {
        // The key is the 16-byte MD5 digest of the key string, so the cipher is AES-128; PKCS5
        // pads the JSON to whole 16-byte blocks, so 50 bytes become 64 before Base64.
        javax.crypto.Cipher c = javax.crypto.Cipher.getInstance("AES/ECB/PKCS5Padding");
        c.init(javax.crypto.Cipher.ENCRYPT_MODE, new javax.crypto.spec.SecretKeySpec(
                java.security.MessageDigest.getInstance("MD5").digest("YOUR_VSU_RETRIEVE_KEY".getBytes("UTF-8")), "AES"));
        return java.util.Base64.getEncoder().encodeToString(c.doFinal(json.getBytes("UTF-8")));
    }

    static TextView findText(View v, String text) {
        // contentEquals compares the view's CharSequence as text, so styled or spanned text still
        // matches the plain string.
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return (TextView) v;
        // Depth-first with children in order; the first match in that order wins, and null means
        // none in the tree.
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                TextView t = findText(((android.view.ViewGroup) v).getChildAt(i), text);
                if (t != null) return t;
            }
        }
        return null;
    }

    @Test
    public void addFromLanSearch() throws Exception {
        // The search screen lists the cameras found through the P2P map; waiting on UID0005 means
        // the list has been filled.
        SearchOnlineDevActivity search = Robolectric.buildActivity(SearchOnlineDevActivity.class).setup().get();
        ListView list = search.findViewById(R.id.devlist_online_search);
        waitFor(() -> row(list, "UID0005") != null);                                // the cameras of the P2P map
        // A row click opens the detail screen; for OWNED its add-by-ID button is refused with a
        // device-exists dialog instead of a form.
        row(list, OWNED).performClick();                                            // already added: refused
        SearchOnlineDeviceDetailActivity detail = next(SearchOnlineDeviceDetailActivity.class);
        detail.findViewById(R.id.bt_id_add).performClick();
        assertNotNull(findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), app.getString(R.string.device_exist)));
        row(list, "UID0005").performClick();
        detail = next(SearchOnlineDeviceDetailActivity.class);
        assertEquals("UID0005", ((TextView) detail.findViewById(R.id.tv_uid)).getText().toString());
        detail.findViewById(R.id.bt_id_add).performClick();                        // add by ID (a forwarding camera: the full form)
        AddDeviceActivity form = next(AddDeviceActivity.class);
        // The form arrives with the serial filled in from the detail screen, so only name and code
        // are typed before the title bar's right button submits.
        assertEquals("UID0005", ((TextView) form.findViewById(R.id.et_serial)).getText().toString());
        ((TextView) form.findViewById(R.id.device_et_dev_name)).setText("Lan cam");
        ((TextView) form.findViewById(R.id.device_et_auth_code)).setText("abc123");
        form.mTitlebar.getRightImageButton().performClick();
        waitFor(form::isFinishing);
        // The device list is loaded again because the form only finishes; the new name and the
        // cloud binding are read after that.
        AtomicInteger loaded = new AtomicInteger(1);                                // the device list loads again at the main screen
        SdkDeviceCoreHelper.getInstance().initDeviceList(true, loaded::set);
        waitFor(() -> DeviceManager.getDevice("UID0005") != null);
        assertEquals("Lan cam", DeviceManager.getDevice("UID0005").getDeviceName());
        assertTrue(s.cloud.deviceIds(ACCOUNT).contains("UID0005"));
    }

    /** The clickable row of the LAN search list showing uid. */
    static View row(ListView list, String uid) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // getView with a null convert view inflates a fresh row for each position, bound by
            // the adapter, so its click listeners are the adapter's.
            View row = list.getAdapter().getView(i, null, list);
            // The uid is read from tv_uid, but the rl_main child is returned because that is what
            // carries the click.
            if (uid.contentEquals(((TextView) row.findViewById(R.id.tv_uid)).getText())) return row.findViewById(R.id.rl_main);
        }
        return null;
    }

    @Test
    public void putOnWifiBySoundWave() throws Exception {
        System.setProperty("qv.p2p.map", "");                                     // the new camera is not on the network yet
        android.net.wifi.WifiInfo wifi = org.robolectric.shadows.ShadowWifiInfo.newInstance();   // the phone is on the home Wi-Fi
        shadowOf(wifi).setSSID("HomeNet");
        // The SSID is set on the shadow WifiManager's connection info, so the router screen's
        // et_ssid can show HomeNet, as the wait below checks.
        shadowOf((android.net.wifi.WifiManager) app.getSystemService(android.content.Context.WIFI_SERVICE)).setConnectionInfo(wifi);
        DeviceAddInfo info = new DeviceAddInfo();
        info.setUid("UID0006");
        info.setAuthCode("abc123");
        info.setDeviceConfigInfo(DeviceTypeUtil.getInstance().getDeviceConfigInfo(0));
        // The type-select screen serves only as the context to start from; whatever it started
        // during setup is taken off the queue, so next sees the reset screen first.
        Activity from = Robolectric.buildActivity(DeviceAddTypeSelectActivity.class).setup().get();
        shadowOf(app).getNextStartedActivity();
        Intent intent = new Intent().putExtra("device_add_info", info).putExtra("intent_device_add_type", 0);
        // The Wi-Fi setup flow is entered through the DeviceNetConfigService that ARouter returns,
        // with the add info and add type 0 as extras.
        ARouter.getInstance().navigation(DeviceNetConfigService.class).configure(from, intent);
        DeviceAddResetActivity reset = next(DeviceAddResetActivity.class);
        reset.findViewById(R.id.bt_next).performClick();
        DeviceAddRouterInfoActivity router = next(DeviceAddRouterInfoActivity.class);
        waitFor(() -> "HomeNet".equals(((MyCheckEditView) router.findViewById(R.id.et_ssid)).getInputText()));
        type(router, R.id.et_password, "wifipass1");
        router.findViewById(R.id.bt_next).performClick();
        DeviceAddVoiceWifiSetActivity voice = next(DeviceAddVoiceWifiSetActivity.class);
        // The SSID shown on the router screen is carried to the voice screen as the add info's
        // target name.
        assertEquals("HomeNet", voice.getDeviceAddInfo().getTargetName());
        Thread.sleep(3000);                                     // the online poll (every 2 s) sees it offline, then it joins
        // Writing the map back brings UID0006 online; the voice screen's poll sees that and moves
        // on to naming.
        System.setProperty("qv.p2p.map", s.p2pMap());
        nameAndCheck("UID0006", "Wifi cam");
    }

    /** The location request before Wi-Fi setup is interrupted (the system answers with empty arrays): setup does not go on. */
    @Test
    public void interruptedLocationRequestStopsWifiSetup() throws Exception {
        // Unlike setUp's grant, both location permissions are denied, so the reset screen's next
        // button asks for them.
        shadowOf(app).denyPermissions("android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION");
        DeviceAddInfo info = new DeviceAddInfo();
        info.setUid("UID0006");
        info.setAuthCode("abc123");
        info.setDeviceConfigInfo(DeviceTypeUtil.getInstance().getDeviceConfigInfo(0));
        Intent intent = new Intent(app, DeviceAddResetActivity.class).putExtra("device_add_info", info).putExtra("intent_device_add_type", 0);
        DeviceAddResetActivity reset = Robolectric.buildActivity(DeviceAddResetActivity.class, intent).setup().get();
        reset.findViewById(R.id.bt_next).performClick();
        while (shadowOf(app).getNextStartedActivity() != null) ;                  // the system's permission request
        // Empty permission and result arrays are what the system sends when the request is
        // interrupted; the request code comes from the shadow's last request, so the screen's
        // handler matches it.
        reset.onRequestPermissionsResult(shadowOf(reset).getLastRequestedPermission().requestCode, new String[0], new int[0]);
        shadowOf(Looper.getMainLooper()).idle();
        // No router screen or other activity was started, so setup halts at the reset screen.
        assertEquals(null, shadowOf(app).getNextStartedActivity());
    }
}
