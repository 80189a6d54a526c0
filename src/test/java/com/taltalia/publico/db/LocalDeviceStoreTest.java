package com.taltalia.publico.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;

import com.taltalia.openapi.QvOpenSDK;
import com.taltalia.openapi.QvVariates;
import com.taltalia.openapi.SdkRig;
import com.taltalia.publico.db.entity.QvDeviceBean_Table;
import com.taltalia.publico.db.entity.QvRevertBean;
import com.taltalia.publico.db.entity.QvRevertBean_Table;
import com.taltalia.publico.entity.QvDevice;
import com.taltalia.publico.entity.QvDeviceAddParam;
import com.taltalia.publico.entity.QvResult;
import com.taltalia.publico.utils.QvTaskRevertManager;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** The SDK's own tables as the SDK writes and reads them: IP-added devices and revert tasks. */
@RunWith(RobolectricTestRunner.class)
public class LocalDeviceStoreTest {
    private SdkRig rig;

    @Before
    public void setUp() throws Exception {
        rig = new SdkRig();
    }

    @After
    public void tearDown() {
        SdkRig.end();
    }

    @AfterClass
    public static void stop() {
        SdkRig.stopAll();
    }

    /** An IP device is stored (uid and password not in plain text), renamed, updated and deleted in its row. */
    @Test
    public void ipDeviceRow() {
        int port = rig.s.camera(SdkRig.UID).port();
        String ip = "127.0.0.1";
        QvResult<QvDevice> added = SdkRig.await(cb -> QvOpenSDK.getInstance().addDevice(
                new QvDeviceAddParam.Ip(ip, "Porch", "admin", "abc123", 34567, port, port, 1), cb::accept));
        assertEquals(0, added.getCode());
        String uid = added.getResult().getUmid();   // the IP, with a time suffix when the app allows one IP twice
        // Fails unless the add left exactly one IP device in the list.
        QvDevice stored = only(QvVariates.getIpAddDeviceList());
        assertEquals(uid, stored.getUmid());
        assertEquals(ip, stored.getIp());
        assertEquals("Porch", stored.getDevName());
        assertEquals("abc123", stored.getPassword());
        assertTrue(stored.isLocalMode());
        // Reads the raw table: the uid and password columns must differ from the plain values that
        // the list above returned, so the read path decodes them.
        try (Cursor c = QvDBService.getInstance().query(QvDeviceBean_Table.TABLE_NAME)) {
            assertTrue(c.moveToFirst());
            assertNotEquals(uid, c.getString(c.getColumnIndexOrThrow("uid")));
            assertNotEquals("abc123", c.getString(c.getColumnIndexOrThrow("password")));
        }

        assertEquals(0, (int) SdkRig.await(cb -> QvOpenSDK.getInstance().deviceModifyName(uid, "Door", cb::accept)));
        assertEquals("Door", only(QvVariates.getIpAddDeviceList()).getDevName());

        QvDevice changed = only(QvVariates.getIpAddDeviceList());
        changed.setPassword("new456");
        changed.setIpAddUid("UIDX");
        // Passes false and no callback, so the change is checked straight from the list and the
        // table afterwards.
        QvOpenSDK.getInstance().updateIpDeviceInfo(changed, false, null);
        assertEquals("new456", only(QvVariates.getIpAddDeviceList()).getPassword());
        assertEquals("UIDX", QvDeviceBean_Table.getIpAddUid(uid));

        assertEquals(0, (int) SdkRig.await(cb -> QvOpenSDK.getInstance().deleteDevice(uid, cb::accept)));
        assertTrue(QvVariates.getIpAddDeviceList().isEmpty());
        // After delete the row is gone, and the uid lookup returns the string "null".
        assertEquals("null", QvDeviceBean_Table.getIpAddUid(uid));
    }

    /** One revert task per device: a second replaces the first, cancel removes it; the uid reads back decoded. */
    @Test
    public void revertTaskRow() {
        // Three adds for two uids leave two rows. The re-added UID0100 reads back after UID0200,
        // carrying the later value 3 in place of 1.
        QvTaskRevertManager.getInstance().addRevertTask("UID0100", 1);
        QvTaskRevertManager.getInstance().addRevertTask("UID0200", 1);
        QvTaskRevertManager.getInstance().addRevertTask("UID0100", 3);
        List<QvRevertBean> tasks = QvRevertBean_Table.query();
        assertEquals(2, tasks.size());
        assertEquals("UID0200", tasks.get(0).getUid());
        assertEquals("UID0100", tasks.get(1).getUid());
        assertEquals(3, tasks.get(1).getIntValue1());
        // Cancelling one uid removes only its row; cancelling the other empties the table.
        QvTaskRevertManager.getInstance().cancel("UID0100");
        assertEquals(1, QvRevertBean_Table.query().size());
        QvTaskRevertManager.getInstance().cancel("UID0200");
        assertTrue(QvRevertBean_Table.query().isEmpty());
    }

    /**
     * Asserts the list holds exactly one device and returns it.
     */
    private static QvDevice only(List<QvDevice> list) {
        assertEquals(1, list.size());
        return list.get(0);
    }
}
