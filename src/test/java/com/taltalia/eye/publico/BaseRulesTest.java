/*
 * Calls static app helpers directly, with no screen. It covers DeviceManager's device-list merge,
 * DeviceHelper's QR parsing through a callback that records the outcome, SpUtil's per-account and
 * encoded settings, and VersionUpdate's install check. reset clears the shared device list, login
 * flag and user after each test, so no test inherits another's state.
 */
package com.taltalia.eye.publico;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.taltalia.eye.device.add.entity.DeviceAddInfo;
import com.taltalia.eye.publico.common.AppVariate;
import com.taltalia.eye.publico.entity.Device;
import com.taltalia.eye.publico.entity.User;
import com.taltalia.eye.publico.helper.DeviceHelper;
import com.taltalia.eye.publico.manager.DeviceManager;
import com.taltalia.eye.publico.util.SpDeviceUtil;
import com.taltalia.eye.publico.util.SpUtil;
import com.taltalia.eye.publico.util.VersionUpdate;
import com.taltalia.eye.share.entity.DeviceShareInfo;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Rules the jobs rest on: the device list merge, QR code parsing and the stored settings. */
@RunWith(RobolectricTestRunner.class)
public class BaseRulesTest {
    @After
    public void reset() {
        DeviceManager.clearDeviceList();
        AppVariate.setIsLoginSuccess(false);
        AppVariate.setUser(null);
    }

    /** After a cloud login the list is the cloud's: known devices are kept and updated, unbound ones leave. */
    @Test
    public void deviceListMergesTheCloudList() {
        Device door = device("QVR1", "Old name");
        // Cleared first, so the starting list is exactly QVR1 ("Old name") and QVR2.
        DeviceManager.clearDeviceList();
        DeviceManager.addDeviceList(Arrays.asList(door, device("QVR2", "Gone")));

        // Traced: the list [QVR1, QVR2] merged with the cloud's [QVR1 "Door", QVR3] becomes [QVR1,
        // QVR3]. QVR1 keeps its object and takes the new name, and QVR2 is dropped.
        DeviceManager.startUpdateDeviceListFromSdk(new ArrayList<>(Arrays.asList(device("QVR1", "Door"), device("QVR3", "Yard"))), true);

        assertEquals(Arrays.asList("QVR1", "QVR3"), ids());
        // assertSame proves the known Device is updated in place, not replaced.
        assertSame(door, DeviceManager.getDevice("QVR1"));
        assertEquals("Door", door.getDeviceName());
        // The uid list saved by SpDeviceUtil follows the merged list.
        assertArrayEquals(new String[]{"QVR1", "QVR3"}, SpDeviceUtil.getInstance().getDeviceList());

        // without a cloud login, a device only this phone knows stays in the list
        DeviceManager.startUpdateDeviceListFromSdk(new ArrayList<>(Arrays.asList(device("QVR4", "Hall"))), false);
        // A device new to the list is put in front: QVR4 comes before QVR1 and QVR3.
        assertEquals(Arrays.asList("QVR4", "QVR1", "QVR3"), ids());
    }

    /** Bind codes (JSON or plain text) and share links are told apart; unsupported and unknown codes fail. */
    @Test
    public void qrCodesAreParsed() {
        // The JSON keys u, c and a come out as uid, auth code and AP name.
        Result bind = parse("{\"v\":2,\"u\":\"QVR5\",\"c\":\"auth5\",\"m\":\"IPC\",\"a\":\"AP-QVR5\",\"d\":\"d1100\"}");
        assertEquals("QVR5", bind.bind.getUid());
        assertEquals("auth5", bind.bind.getAuthCode());
        assertEquals("AP-QVR5", bind.bind.getApName());

        // A plain bind code is space-separated, with the uid second and the auth code third.
        Result plain = parse("AP-QVR6 QVR6 auth6 NVR");
        assertEquals("QVR6", plain.bind.getUid());
        assertEquals("auth6", plain.bind.getAuthCode());

        // The share link's InviteCode and DeviceId query values become the share code and the uid.
        Result share = parse("https://share.example/invite?InviteCode=c7&OwnerId=u7&OemId=&DeviceId=QVR7");
        assertEquals("QVR7", share.share.getUid());
        assertEquals("c7", share.share.getShareCode());

        // This code differs from the bind code above in having no "v" key and a different "d"
        // value, and it is refused as unsupported.
        assertEquals(DeviceHelper.QRCODE_ERR_NO_SUPPORT, parse("{\"u\":\"QVR8\",\"c\":\"x\",\"m\":\"M\",\"d\":\"b1\"}").error);
        // Three words, unlike the four-word bind code, give not found, as does empty text.
        assertEquals(DeviceHelper.QRCODE_ERR_NO_FOUND, parse("one two three").error);
        assertEquals(DeviceHelper.QRCODE_ERR_NO_FOUND, parse("").error);
    }

    /** Settings are the signed-in account's own, and the server address is not stored as plain text. */
    @Test
    public void settingsAreStoredPerAccountAndEncrypted() {
        SpUtil sp = SpUtil.getInstance();
        // A fresh account reads 4 windows.
        signIn("u1");
        assertEquals(4, sp.getCurrentWindowNum());
        sp.setCurrentWindowNum(9);
        signIn("u2");
        // u2 does not see the 9 that u1 stored.
        assertEquals(4, sp.getCurrentWindowNum());
        signIn("u1");
        assertEquals(9, sp.getCurrentWindowNum());

        sp.setAppServiceIp("http://127.0.0.1:8080");
        assertEquals("http://127.0.0.1:8080", sp.getAppServiceIp());
        // Reads the raw "config" preference "API" to check the stored form, not what the getter
        // decodes.
        String stored = RuntimeEnvironment.getApplication().getSharedPreferences("config", 0).getString("API", "");
        assertFalse(stored.isEmpty());
        assertFalse(stored.contains("127.0.0.1"));
    }

    /** A downloaded update that is not signed like the app is not handed to the installer. */
    @Test
    public void updateNotSignedLikeTheAppIsNotInstalled() throws Exception {
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        // The file written below is named after this static.
        VersionUpdate.mApkFileName = "update";
        Files.write(new File(screen.getExternalFilesDir(null), "update.apk").toPath(), "not a package".getBytes());
        VersionUpdate.getInstance().installNewApk(screen);
        // No started activity means nothing was handed to the installer.
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    private static Device device(String uid, String name) {
        Device d = new Device(name, uid);
        d.setAddType(Device.DEVICE_ADD_TYPE_LOGIN);
        return d;
    }

    private static List<String> ids() {
        List<String> ids = new ArrayList<>();
        for (Device d : DeviceManager.getDeviceList()) ids.add(d.getCid());
        return ids;
    }

    private static void signIn(String id) {
        User user = new User();
        user.setId(id);
        AppVariate.setUser(user);
        AppVariate.setIsLoginSuccess(true);
    }

    /**
     * Records whichever callback fires. Fields no callback set stay 0 or null, which the asserts
     * rely on. The parse results are read right after dealQrCodeInfo returns.
     */
    private static class Result implements DeviceHelper.QrCodeInfoCallBack {
        int error;
        DeviceAddInfo bind;
        DeviceShareInfo share;

        public void onFail(int errorCode) { error = errorCode; }
        public void findDeviceBindInfo(DeviceAddInfo info) { bind = info; }
        public void findDeviceShareInfo(DeviceShareInfo info) { share = info; }
    }

    private static Result parse(String content) {
        Result r = new Result();
        // SUPPORT_QR_TYPE_ALL lets bind codes and share links both through, so one parser call
        // covers every case.
        DeviceHelper.getInstance().dealQrCodeInfo(content, DeviceHelper.SUPPORT_QR_TYPE_ALL, r);
        return r;
    }
}
