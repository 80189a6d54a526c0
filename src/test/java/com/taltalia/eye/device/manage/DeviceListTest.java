/*
 * Drives the device-list tab of the main screen for an owner with two bound devices, one that
 * answers and one that does not. It checks the row icons, refresh and confirmed delete, the
 * per-row menu's info, configuration and share entries, dragging rows, and editing an IP-added
 * device. Each test gets a fresh rig and main activity in setUp, which waits until both rows are
 * present; tearDown ends the session, and the shared setup is stopped once after the class. Every
 * result is checked on both sides: the cloud's records and the app's DeviceManager or its SDK
 * table.
 */
package com.taltalia.eye.device.manage;

import static com.taltalia.eye.device.manage.ManageRig.click;
import static com.taltalia.eye.device.manage.ManageRig.dialog;
import static com.taltalia.eye.device.manage.ManageRig.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.taltalia.core.export.RouterService;
import com.taltalia.eye.device.add.ui.view.AddDeviceActivity;
import com.taltalia.eye.device.config.ui.view.DeviceConfigVActivity;
import com.taltalia.eye.device.manage.common.DeviceManageVariate;
import com.taltalia.eye.device.manage.widget.dslv.DragSortListView;
import com.taltalia.eye.device.manage.ui.view.DeviceInfoActivity;
import com.taltalia.eye.device.manage.ui.view.DeviceShareManageActivity;
import com.taltalia.eye.main.ui.view.MainActivity;
import com.taltalia.eye.publico.common.AppVariate;
import com.taltalia.eye.publico.entity.Device;
import com.taltalia.eye.publico.manager.DeviceManager;
import com.taltalia.publico.db.entity.QvDeviceBean;
import com.taltalia.publico.db.entity.QvDeviceBean_Table;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The device list (route /deviceManage/deviceList, a tab of MainActivity) against the cloud and camera stand-ins. */
@RunWith(RobolectricTestRunner.class)
public class DeviceListTest {
    /**
     * Rebuilt before each test, so every test starts with one signed-in owner and an unchanged
     * cloud.
     */
    private ManageRig rig;
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        rig = new ManageRig();
        rig.s.cloud.addDevice("UID0009", "Shed", "pwd999", 1, null);   // no camera answers: offline
        // The binding is made before login, so the list loaded at sign-in already holds both
        // devices.
        rig.s.cloud.bindDevice(rig.owner, "UID0009");
        rig.login(rig.owner);
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Switching to the device-list tab creates the fragment whose view list() reads.
        main.switchFragment(AppVariate.fragmentTagDeviceList);
        // The list fills asynchronously. list() is tested first because row() dereferences it
        // without a null check.
        waitFor(() -> list() != null && row("UID0009") != null && row(ManageRig.UID) != null);
    }

    @After
    public void tearDown() {
        ManageRig.end();
    }

    @AfterClass
    public static void stopAll() {
        ManageRig.stopAll();
    }

    private static ListView list() {
        // Yields null at each stage where the fragment is not registered yet or its reference
        // holds nothing, so polling callers can retry.
        Fragment f = DeviceManageVariate.INSTANCE.getDeviceManageFragment() == null ? null : DeviceManageVariate.INSTANCE.getDeviceManageFragment().get();
        // Null also while the fragment has no view, before its layout is inflated.
        return f == null || f.getView() == null ? null : f.getView().findViewById(R.id.devlist);
    }

    /** The list's row showing this device, or null. */
    private static View row(String uid) {
        // Expects a list to exist, as setUp has already waited for it.
        ListView lv = list();
        for (int i = 0; i < lv.getAdapter().getCount(); i++) {
            // Builds a fresh row from the adapter instead of reading an on-screen child. This
            // works before any layout and always reflects the adapter's current data.
            if (uid.equals(((Device) lv.getAdapter().getItem(i)).getCid())) return lv.getAdapter().getView(i, null, lv);
        }
        return null;
    }

    private static int icon(String uid) {
        // Compares rows by the resource id the drawable was created from, so the online and
        // offline icons differ as ids.
        return shadowOf(((ImageView) row(uid).findViewById(R.id.iv_icon)).getDrawable()).getCreatedFromResId();
    }

    /** Opens the device's menu (its "more" icon) and picks the operation shown under this text. */
    private void operate(String uid, int text) {
        click(row(uid).findViewById(R.id.device_iv_more));
        // The operations dialog opened by the "more" icon. Entries are matched by their localized
        // label, not their position, so the match survives reordering.
        ListView ops = dialog().findViewById(R.id.device_lv_data);
        String label = RuntimeEnvironment.getApplication().getString(text);
        for (int i = 0; i < ops.getAdapter().getCount(); i++) {
            TextView t = ManageRig.byText(ops.getAdapter().getView(i, null, ops), label);
            if (t != null) {
                click(t);
                return;
            }
        }
        // Fails the test at once when the menu lacks the entry, instead of waiting on a dialog
        // that never comes.
        throw new AssertionError("no operation " + label);
    }

    @Test
    public void listShowsOnlineStateRefreshesAndDeletesOnConfirm() {
        // The camera that answers is reported online only after the app has polled it, hence the
        // wait.
        waitFor(() -> DeviceManager.getDevice(ManageRig.UID).getDevOnlineState() == 1);
        assertNotEquals(1, DeviceManager.getDevice("UID0009").getDevOnlineState());
        assertNotEquals(icon(ManageRig.UID), icon("UID0009"));                  // the online and the offline category icon

        rig.s.cloud.addDevice("UID0008", "Porch", "pwd888", 1, null);      // bound from another phone
        rig.s.cloud.bindDevice(rig.owner, "UID0008");
        // Asks the device list to reload from the cloud so the newly bound device gets a row.
        RouterService.DeviceManage(service -> service.refresh());
        waitFor(() -> row("UID0008") != null);

        operate("UID0008", R.string.device_delete);
        // The first delete is dismissed, which checks that removal needs the confirmation dialog.
        ManageRig.click(dialog().findViewById(com.taltalia.core.R.id.no));   // not confirmed: kept
        assertNotNull(row("UID0008"));
        operate("UID0008", R.string.device_delete);
        ManageRig.click(dialog().findViewById(com.taltalia.core.R.id.yes));
        // Waits on both the list row and the cloud binding, since the cloud unbinds asynchronously
        // after the yes.
        waitFor(() -> row("UID0008") == null && !rig.s.cloud.deviceIds(rig.owner).contains("UID0008"));
        assertNull(DeviceManager.getDevice("UID0008"));
        // Only the two devices from setUp remain.
        assertEquals(2, list().getAdapter().getCount());
    }

    @Test
    public void infoRenamesTheDeviceAndOpensItsPreview() {
        operate(ManageRig.UID, R.string.device_info);
        // Keeps the intent main started so that, after launch, the same request can be answered at
        // the preview step.
        Intent request = ManageRig.nextIntent(main, DeviceInfoActivity.class);
        DeviceInfoActivity info = ManageRig.launch(DeviceInfoActivity.class, request);
        assertEquals(ManageRig.UID, ((TextView) info.findViewById(R.id.device_tv_uid)).getText().toString());

        click(info.findViewById(R.id.device_ll_dev_name));
        Dialog rename = dialog();
        ((TextView) rename.findViewById(com.taltalia.core.R.id.my_dialog_edit)).setText("Front door");
        click(rename.findViewById(com.taltalia.core.R.id.yes));
        waitFor(() -> "Front door".equals(rig.s.cloud.deviceName(ManageRig.UID)));
        waitFor(() -> "Front door".contentEquals(((TextView) info.findViewById(R.id.device_tv_dev_name)).getText()));
        assertEquals("Front door", DeviceManager.getDevice(ManageRig.UID).getDeviceName());

        click(info.findViewById(R.id.device_bt_jump_to_preview));
        assertTrue(info.isFinishing());
        // Robolectric does not deliver activity results on its own. The info screen's result is
        // handed back to main by hand so it can switch tabs.
        shadowOf(main).receiveResult(request, shadowOf(info).getResultCode(), shadowOf(info).getResultIntent());
        waitFor(() -> AppVariate.fragmentTagPreview.equals(AppVariate.getCurrentFragmentTag()));
        assertFalse(DeviceManageVariate.INSTANCE.getDeviceManageFragment().get().isVisible());
    }

    @Test
    public void menuOpensConfigurationAndSharing() {
        waitFor(() -> DeviceManager.getDevice(ManageRig.UID).getDevOnlineState() == 1);
        // Waits for the online state first, since configuration is opened here for a device that
        // is online.
        operate(ManageRig.UID, R.string.device_remote_configuration);
        Intent config = ManageRig.nextIntent(main, DeviceConfigVActivity.class);
        // The configuration screen gets the device by this extra key; the share screen below uses
        // the same key.
        assertEquals(ManageRig.UID, config.getStringExtra("intent_device_uid"));

        operate(ManageRig.UID, R.string.device_share);
        Intent share = ManageRig.nextIntent(main, DeviceShareManageActivity.class);
        assertEquals(ManageRig.UID, share.getStringExtra("intent_device_uid"));
    }

    /** The second row dragged up onto the first and released there takes the first place. */
    @Test
    public void dragMovesARowUp() {
        DragSortListView lv = (DragSortListView) list();
        lv.setDragHandleId(0);   // the whole row (the handle's image is empty here)
        // A fixed 480 by 800 measure and layout give the children real positions. Without a layout
        // pass, getChildAt would return nothing.
        lv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        lv.layout(0, 0, 480, 800);
        String second = ((Device) lv.getAdapter().getItem(1)).getCid();
        View first = lv.getChildAt(0), row = lv.getChildAt(1);
        // The touch runs from the vertical centre of the second row to the centre of the first, at
        // x 240, half the width.
        float from = row.getTop() + row.getHeight() / 2f, to = first.getTop() + first.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        // All three events share downtime t, so the list treats them as one gesture: down, a move
        // 50 ms later, and release at 100 ms.
        lv.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 240, from, 0));
        lv.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 240, to, 0));
        lv.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 240, to, 0));
        assertEquals(second, ((Device) lv.getAdapter().getItem(0)).getCid());
    }

    /** Types the value into the info screen's edit dialog of this row and confirms it; waits while the screen shows it loading. */
    private static void edit(DeviceInfoActivity info, int row, String value) {
        click(info.findViewById(row));
        Dialog d = dialog();
        ((TextView) d.findViewById(com.taltalia.core.R.id.my_dialog_edit)).setText(value);
        click(d.findViewById(com.taltalia.core.R.id.yes));
        // Done once no progress dialog is showing. Any other dialog, or a dismissed one, ends the
        // wait.
        waitFor(() -> !(dialog() instanceof android.app.ProgressDialog) || !dialog().isShowing());
    }

    /**
     * A device added by IP (AddDeviceActivity in IP mode, as "add by IP" opens it): its info edits the user,
     * password, address and ports it is reached by, each stored; the camera refuses a wrong password.
     */
    @Test
    public void ipDeviceInfoEditsUserPasswordAddressAndPorts() {
        // The NVR camera's real listening port, used later as the HTTPS port where a camera does
        // answer.
        int port = rig.s.camera(ManageRig.NVR).port();
        Intent byIp = new Intent(main, AddDeviceActivity.class).putExtra("device_add_type_ip", true).putExtra("device_type", 6);
        AddDeviceActivity form = ManageRig.launch(AddDeviceActivity.class, byIp);
        ((TextView) form.findViewById(R.id.et_ip)).setText("127.0.0.1");
        ((TextView) form.findViewById(R.id.device_et_dev_name)).setText("Hall");
        ((TextView) form.findViewById(R.id.et_pwd)).setText("abc123");          // HTTPS port left at 443: no camera there
        // The title bar's right button submits the add form; the form finishing marks success.
        form.mTitlebar.getRightImageButton().performClick();
        waitFor(form::isFinishing);
        // The uid comes from the SDK's stored row, since the app assigns its own id to an IP
        // device.
        String cid = stored().getUid();
        RouterService.DeviceManage(service -> service.refresh());
        waitFor(() -> row(cid) != null);
        operate(cid, R.string.device_info);
        DeviceInfoActivity info = ManageRig.launch(DeviceInfoActivity.class, ManageRig.nextIntent(main, DeviceInfoActivity.class));
        assertEquals("127.0.0.1", ((TextView) info.findViewById(R.id.tv_device_ip)).getText().toString());
        // Stored with a single channel while no camera answers on the configured HTTPS port.
        assertEquals(1, stored().getChannelNum());

        edit(info, R.id.ll_device_https_port, String.valueOf(port));              // the camera answers there: its 4 channels
        // Values 2 and 1 of the stored row carry the HTTPS and HTTP ports. The HTTPS change alone
        // makes the camera reachable, so the channel count rises from 1 to 4.
        waitFor(() -> stored().getIntValue2() == port && stored().getChannelNum() == 4);
        edit(info, R.id.ll_device_http_port, "8080");
        waitFor(() -> stored().getIntValue1() == 8080);
        edit(info, R.id.ll_device_port, "34567");
        waitFor(() -> stored().getStreamPort() == 34567);
        edit(info, R.id.device_ll_username, "operator");
        // The user name is checked both in the SDK row and in DeviceManager's device, because the
        // screen updates each separately.
        waitFor(() -> "operator".equals(stored().getUserName()) && "operator".equals(DeviceManager.getDevice(cid).getDevUserName()));
        edit(info, R.id.device_ll_username, "admin");
        waitFor(() -> "admin".equals(stored().getUserName()));

        edit(info, R.id.device_ll_password, "wrong9");                           // stored; the camera refuses it
        waitFor(() -> "wrong9".equals(stored().getPassword()) && "wrong9".equals(DeviceManager.getDevice(cid).getDevPassword()));
        edit(info, R.id.ll_device_ip, "127.0.0.1");                              // the address again: a new id, checked anew, refused
        // The old id must be gone, and DeviceManager must know the new one, which confirms the
        // device was re-registered rather than edited in place.
        waitFor(() -> !cid.equals(stored().getUid()) && stored().getChannelNum() == 1 && DeviceManager.getDevice(stored().getUid()) != null);
        edit(info, R.id.device_ll_password, "abc123");
        // The right password restores the 4 channels, confirming the device is checked against the
        // camera again.
        waitFor(() -> "abc123".equals(stored().getPassword()) && stored().getChannelNum() == 4);
    }

    /** The stored row of the one IP-added device (the SDK's table of IP devices). */
    private static QvDeviceBean stored() {
        java.util.List<QvDeviceBean> rows = QvDeviceBean_Table.queryList(5);
        // Asserts exactly one row, so a duplicate left behind by an address change fails here.
        assertEquals(1, rows.size());
        return rows.get(0);
    }
}
