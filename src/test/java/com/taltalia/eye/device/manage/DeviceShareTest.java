/*
 * Tests sharing one device from an owner account to a friend account. It covers invitation by user
 * search with permission and weekday settings, a share link handed out as text or QR code and
 * taken in through the clipboard or the scanner, acceptance in consent mode, the refusal rules,
 * and channel picks for a multi-channel NVR. Every test starts from a fresh rig signed in as owner
 * and switches accounts with rig.login. Each step is then checked against the cloud's share record
 * and against what the app shows. Helpers chain screens: manage opens the share screen, search
 * taps its add button, invite finds the user and opens the share settings, and shareLink follows
 * the share sheet intent to its text.
 */
package com.taltalia.eye.device.manage;

import static com.taltalia.eye.device.manage.ManageRig.UID;
import static com.taltalia.eye.device.manage.ManageRig.click;
import static com.taltalia.eye.device.manage.ManageRig.dialog;
import static com.taltalia.eye.device.manage.ManageRig.next;
import static com.taltalia.eye.device.manage.ManageRig.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.huawei.hms.hmsscankit.OnResultCallback;
import com.huawei.hms.hmsscankit.RemoteView;
import com.huawei.hms.ml.scan.HmsScan;
import com.huawei.hms.ml.scan.HmsScanBase;
import com.taltalia.common.helper.RouterCenter;
import com.taltalia.eye.device.add.ui.view.QrCodeScanActivity;
import com.taltalia.eye.device.manage.entity.DeviceOperationItem;
import com.taltalia.eye.device.manage.ui.ktx.modifychannel.ModifyShareChannelActivity;
import com.taltalia.eye.device.manage.ui.ktx.selectchannel.SelectShareChannelActivity;
import com.taltalia.eye.device.manage.ui.model.DeviceManageModel;
import com.taltalia.eye.device.manage.ui.view.DeviceShareConfigActivity;
import com.taltalia.eye.device.manage.ui.view.DeviceShareManageActivity;
import com.taltalia.eye.device.manage.ui.view.FriendAcceptShareActivity;
import com.taltalia.eye.device.manage.ui.view.FriendsDeviceShareSearchActivity;
import com.taltalia.eye.device.manage.ui.view.ShareMoreActivity;
import com.taltalia.eye.main.ui.view.MainActivity;
import com.taltalia.eye.publico.common.AppVariate;
import com.taltalia.eye.publico.entity.Device;
import com.taltalia.eye.publico.manager.DeviceManager;
import com.taltalia.eye.publico.widget.MyCheckEditView;
import com.taltalia.eye.sdk.core.helper.SdkDeviceCoreHelper;
import com.taltalia.openapi.QvOpenSDK;
import com.taltalia.publico.common.SDKConfig;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Sharing a device between two accounts against the cloud stand-in: invite, link and QR, accept, cancel, and the rules. */
@RunWith(RobolectricTestRunner.class)
public class DeviceShareTest {
    /**
     * Kept as a class name string, resolved only when needed through activityClass, which fails
     * the test if the class cannot be loaded.
     */
    private static final String ACCEPT = "com.taltalia.eye.device.manage.ui.view.ShareAcceptActivity";
    private final Application app = RuntimeEnvironment.getApplication();
    private ManageRig rig;

    @Before
    public void setUp() throws Exception {
        rig = new ManageRig();
        rig.login(rig.owner);
    }

    @After
    public void tearDown() {
        ManageRig.end();
    }

    @AfterClass
    public static void stopAll() {
        ManageRig.stopAll();
    }

    private static DeviceShareManageActivity manage() {
        // The share screen reads the device from this extra, as the device list's menu passes it.
        Intent i = new Intent(RuntimeEnvironment.getApplication(), DeviceShareManageActivity.class).putExtra("intent_device_uid", UID);
        return Robolectric.buildActivity(DeviceShareManageActivity.class, i).setup().get();
    }

    /** The owner's share screen, add: the user search screen. */
    private static FriendsDeviceShareSearchActivity search() {
        DeviceShareManageActivity manage = manage();
        click(manage.findViewById(R.id.share_bt_add));
        // Returns the search activity the share screen started, built and shown.
        return next(manage, FriendsDeviceShareSearchActivity.class);
    }

    private static void find(FriendsDeviceShareSearchActivity search, String account) {
        MyCheckEditView input = search.findViewById(R.id.cev_account);
        // Text typed into the edit view; the end icon's tap then runs the search.
        input.getEtInput().setText(account);
        click(input.findViewById(R.id.iv_icon_end));
    }

    /** Finds the user and shares with him: the permission and time settings of the new share. */
    private static DeviceShareConfigActivity invite(FriendsDeviceShareSearchActivity search, String account) {
        find(search, account);
        // The share button is tapped only after the result row shows the searched account.
        waitFor(() -> account.contentEquals(((TextView) search.findViewById(R.id.tv_account)).getText()));
        click(search.findViewById(R.id.share_iv_share));
        return next(search, DeviceShareConfigActivity.class);
    }

    /** The link ShareMoreActivity (more ways to share, on the search screen) hands to the system's share sheet. */
    private static String shareLink() {
        FriendsDeviceShareSearchActivity search = search();
        click(search.findViewById(R.id.tv_more_share));
        ShareMoreActivity more = next(search, ShareMoreActivity.class);
        assertNotNull(((ImageView) more.findViewById(R.id.iv_qr_code)).getDrawable());      // the QR code
        click(more.findViewById(R.id.bt_share_link));
        // The share button starts a chooser. The link is the EXTRA_TEXT of the intent wrapped in
        // the chooser's EXTRA_INTENT.
        Intent chooser = shadowOf(more).getNextStartedActivity();
        return ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
    }

    /** The main screen coming to the front with this text on the clipboard (it reads invitations from there). */
    private MainActivity mainWithClipboard(String text) {
        ((ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText(null, text));
        // The clip is set before main is built, so it is already there when the main screen starts
        // and looks for an invitation.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Runs the main looper's pending tasks, so the clipboard check has run before the caller
        // looks for the started accept screen.
        ManageRig.idle();
        return main;
    }

    @Test
    public void ownerInvitesAUserWithPermissionsAndTimeThenCancels() {
        DeviceShareConfigActivity config = invite(search(), rig.friend);
        click(config.findViewById(R.id.ov_ptz));           // no PTZ
        click(config.findViewById(R.id.bt_sunday));        // not on Sundays
        click(config.findViewById(R.id.share_bt_ok));
        waitFor(() -> rig.s.cloud.share(UID, rig.friend) != null);
        // The share record is a "|"-separated string; a limit of -1 keeps trailing empty fields,
        // so indexes stay fixed.
        String[] share = rig.s.cloud.share(UID, rig.friend).split("\\|", -1);
        // The first field is a comma list. It is padded with commas so only whole entries match:
        // "1,3,4" becomes ",1,3,4,", which holds ",3," but not ",2,".
        assertFalse(share[0], ("," + share[0] + ",").contains(",2,"));
        assertTrue(share[0], ("," + share[0] + ",").contains(",3,"));
        // The second field lists the six days still selected after the Sunday toggle.
        assertEquals("1,2,3,4,5,6", share[1]);

        // the other account: the device in its shared-from list, with the permissions given
        rig.login(rig.friend);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.switchFragment(AppVariate.fragmentTagShareList);
        // Page 1 of the main pager is the shared-from list.
        RecyclerView from = sharePage(main, 1);
        waitFor(() -> from.getAdapter().getItemCount() == 1);
        layout(from);
        // The row shows the device's name, the one the rig gave it, not the owner's account.
        assertEquals("Garden", ((TextView) from.getChildAt(0).findViewById(R.id.tv_account)).getText().toString());
        rig.login(rig.friend);
        Device shared = DeviceManager.getDevice(UID);
        assertTrue(shared.isShareDevice());
        assertTrue(shared.getDevicePermissionInfo().allowPlayback());
        assertFalse(shared.getDevicePermissionInfo().allowPtz());

        // the owner: the user in the device's shared-to list; the share cancelled from its settings
        rig.login(rig.owner);
        DeviceShareManageActivity manage = manage();
        RecyclerView users = manage.findViewById(R.id.share_rv_shared_user_list);
        waitFor(() -> users.getAdapter().getItemCount() == 2);             // the user, then a blank row
        layout(users);
        // A tap on the user's row opens that share's settings, where it can be cancelled.
        click(users.getChildAt(0));
        DeviceShareConfigActivity edit = next(manage, DeviceShareConfigActivity.class);
        click(edit.findViewById(R.id.share_bt_cancel_share));
        // Cancelling removes the record from the cloud entirely, so share() returns null.
        waitFor(() -> rig.s.cloud.share(UID, rig.friend) == null);
    }

    @Test
    public void shareAwaitingConsentAcceptedFromTheSharedFromList() {
        QvOpenSDK.getInstance().setLoginDirectShareMode(false);      // the SDK's other mode: a share waits for the user's consent
        try {
            click(invite(search(), rig.friend).findViewById(R.id.share_bt_ok));
            waitFor(() -> rig.s.cloud.share(UID, rig.friend) != null);
        } finally {
            // The share mode is SDK-wide. Restoring it in finally keeps later tests in direct mode
            // even if the invite fails.
            QvOpenSDK.getInstance().setLoginDirectShareMode(true);
        }
        rig.login(rig.friend);
        assertNull(DeviceManager.getDevice(UID));                     // not in the list until accepted

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.switchFragment(AppVariate.fragmentTagShareList);
        RecyclerView from = sharePage(main, 1);
        waitFor(() -> from.getAdapter().getItemCount() == 1);
        layout(from);
        View row = from.getChildAt(0).findViewById(R.id.cl_background);
        // A one-element array, so the lambda can record the intent it finds.
        Intent[] started = {null};
        waitFor(() -> {               // a tap on the share (again past the list's 500 ms click filter) opens the accept screen
            // Drains every intent main has started since the last poll, keeping the accept
            // screen's. Other starts are skipped.
            for (Intent i; (i = shadowOf(main).getNextStartedActivity()) != null; ) {
                if (i.getComponent().getClassName().equals(FriendAcceptShareActivity.class.getName())) started[0] = i;
            }
            // Taps again only while no accept screen has started, so a tap eaten by the click
            // filter is retried on the next poll.
            if (started[0] == null) click(row);
            return started[0] != null;
        });
        FriendAcceptShareActivity accept = ManageRig.launch(FriendAcceptShareActivity.class, started[0]);
        assertEquals("Garden", ((TextView) accept.findViewById(R.id.tv_device)).getText().toString());
        click(accept.findViewById(R.id.bt_accept));
        waitFor(accept::isFinishing);
        // After acceptance the record's last field is 1.
        assertTrue(rig.s.cloud.share(UID, rig.friend).endsWith("|1"));
        // blockingLast waits for the SDK's device-list query to finish, so DeviceManager holds the
        // accepted device before it is read.
        SdkDeviceCoreHelper.getInstance().queryDeviceList(false, false).blockingLast();
        assertTrue(DeviceManager.getDevice(UID).isShareDevice());
    }

    private static RecyclerView sharePage(MainActivity main, int page) {
        waitFor(() -> main.findViewById(R.id.vp_main) != null);
        androidx.viewpager.widget.ViewPager pager = main.findViewById(R.id.vp_main);
        // Selecting the page and idling the looper lets the pager attach that page's fragment and
        // create its view.
        pager.setCurrentItem(page);
        ManageRig.idle();
        androidx.fragment.app.Fragment f = ((androidx.fragment.app.FragmentPagerAdapter) pager.getAdapter()).getItem(page);
        // Returns the list inside the page fragment's view.
        return f.getView().findViewById(R.id.rv_list);
    }

    private static void layout(RecyclerView rv) {
        // An exact 1000 by 2000 layout makes the adapter's rows real children, so getChildAt can
        // reach them.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1000, 2000);
    }

    @Test
    public void linkAcceptedFromTheClipboardByTheOtherAccount() {
        String link = shareLink();
        // The link carries the device uid, which the accept screen shows.
        assertTrue(link, link.contains(UID));

        rig.login(rig.friend);
        MainActivity main = mainWithClipboard(link);
        Activity accept = next(main, activityClass(ACCEPT));
        assertEquals(UID, ((TextView) accept.findViewById(R.id.tv_uid)).getText().toString());
        click(accept.findViewById(R.id.bt_accept));
        waitFor(() -> rig.s.cloud.share(UID, rig.friend) != null);
        // Accepting binds the device to the friend in the cloud as well as creating the share
        // record.
        assertTrue(rig.s.cloud.deviceIds(rig.friend).contains(UID));
    }

    @Test
    public void linkReadFromAQrCodeIsAccepted() throws Exception {
        String link = shareLink();
        rig.login(rig.friend);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Scanned on the friend's main screen, so the link is read like any QR code found there.
        QrCodeScanActivity scan = scanInto(main, link);
        waitFor(scan::isFinishing);
        // The scanner's result goes back to main by hand, as Robolectric does not deliver it; main
        // then opens the accept screen.
        shadowOf(main).receiveResult(scan.getIntent(), shadowOf(scan).getResultCode(), shadowOf(scan).getResultIntent());
        Activity accept = next(main, activityClass(ACCEPT));
        click(accept.findViewById(R.id.bt_accept));
        waitFor(() -> rig.s.cloud.share(UID, rig.friend) != null);
    }

    /** The main screen's QR scanner (/qvcode/scan, from the preview's add button) reading this text. */
    private static QrCodeScanActivity scanInto(MainActivity main, String text) throws Exception {
        // Started for a result, so scan.getIntent() is the request that receiveResult later
        // answers.
        RouterCenter.INSTANCE.navigationActivityForResult(main, "/qvcode/scan", 204);
        Intent request = ManageRig.nextIntent(main, QrCodeScanActivity.class);
        QrCodeScanActivity scan = ManageRig.launch(QrCodeScanActivity.class, request);
        ViewGroup frame = scan.findViewById(R.id.fl_background);                        // the camera reads the QR code
        RemoteView scanner = null;
        // The last RemoteView among the frame's children is the scanner that feeds results.
        for (int i = 0; i < frame.getChildCount(); i++) if (frame.getChildAt(i) instanceof RemoteView) scanner = (RemoteView) frame.getChildAt(i);
        // The scanner's result callback is private; it is read by reflection and called with a
        // single QR-type HmsScan carrying the text, as if the camera had read it.
        java.lang.reflect.Field f = RemoteView.class.getDeclaredField("callback");
        f.setAccessible(true);
        ((OnResultCallback) f.get(scanner)).onResult(new HmsScan[]{new HmsScan(text, HmsScanBase.QRCODE_SCAN_TYPE)});
        return scan;
    }

    @SuppressWarnings("unchecked")
    private static Class<Activity> activityClass(String name) {
        try {
            return (Class<Activity>) Class.forName(name);
        } catch (ClassNotFoundException e) {
            // A missing class fails the test as an assertion instead of a checked exception.
            throw new AssertionError(e);
        }
    }

    @Test
    public void sharingRulesOwnDeviceExpiredInvitationAndPermissions() throws Exception {
        // own device: the owner can neither invite himself nor take his own invitation
        FriendsDeviceShareSearchActivity search = search();
        find(search, rig.owner);
        // Searching for one's own account fails at once with a toast, before any share screen
        // opens.
        assertEquals(app.getString(R.string.key_share_device_failed_hint1), ShadowToast.getTextOfLatestToast());
        String link = shareLink();
        QrCodeScanActivity scan = scanInto(Robolectric.buildActivity(MainActivity.class).setup().get(), link);
        // The owner scanning his own link gets a "device exists" dialog.
        waitFor(() -> dialog() != null && dialog().isShowing()
                && ManageRig.byText(dialog().getWindow().getDecorView(), app.getString(R.string.device_exist)) != null);
        // The scanner stays open, because the refused link returns no result.
        assertFalse(scan.isFinishing());

        // expired invitation: the cloud refuses it and the screen asks for a new one
        rig.s.cloud.expireInvitations();
        rig.login(rig.friend);
        Activity accept = next(mainWithClipboard(link), activityClass(ACCEPT));
        click(accept.findViewById(R.id.bt_accept));
        waitFor(() -> dialog() != null && dialog().isShowing() && ManageRig.byText(dialog().getWindow().getDecorView(),
                app.getString(R.string.key_share_accept_fail_hint) + "\n" + app.getString(R.string.key_share_re_accept_hint)) != null);
        // A refused acceptance leaves no share record.
        assertNull(rig.s.cloud.share(UID, rig.friend));

        // a share needs at least one weekday
        rig.login(rig.owner);
        DeviceShareConfigActivity config = invite(search(), rig.friend);
        // Each weekday starts selected, so one tap on each of the seven clears them all.
        for (int day : new int[]{R.id.bt_sunday, R.id.bt_monday, R.id.bt_tuesday, R.id.bt_wednesday, R.id.bt_thursday, R.id.bt_friday, R.id.bt_saturday}) {
            click(config.findViewById(day));
        }
        click(config.findViewById(R.id.share_bt_ok));
        // The OK is refused locally with a toast, and nothing reaches the cloud.
        assertEquals(app.getString(R.string.device_weekday_input_tip), ShadowToast.getTextOfLatestToast());
        assertNull(rig.s.cloud.share(UID, rig.friend));
        // One day is enough for the share to go through.
        click(config.findViewById(R.id.bt_monday));
        click(config.findViewById(R.id.share_bt_ok));
        waitFor(() -> rig.s.cloud.share(UID, rig.friend) != null);

        // permissions: a device shared to the account can be neither shared on nor configured
        rig.login(rig.friend);
        StringBuilder ops = new StringBuilder();
        // The menu the device list would offer the friend for the shared device. The operation
        // codes are joined in order, for example "0", "3" and "4" give "034".
        for (DeviceOperationItem item : new DeviceManageModel().getDeviceOperationItemList(DeviceManager.getDevice(UID))) {
            ops.append(item.getOperation());
        }
        assertEquals("034", ops.toString());   // preview, details, delete
    }

    /** The rows of a channel list once it holds all 4 channels of the NVR, laid out. */
    private static RecyclerView channels(Activity a) {
        RecyclerView rv = a.findViewById(R.id.rv_channel);
        // Waits until the NVR's 4 channels are listed, then lays them out so rows exist as
        // children.
        waitFor(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == 4);
        layout(rv);
        return rv;
    }

    /** The numbers of the device's channels as the preview lists them, then the channel count the app takes. */
    private static String channelNos(String uid) {
        StringBuilder sb = new StringBuilder();
        // Channel ids are joined without a separator, then "/" and the device's channel count.
        // Channels 1 and 4 with a count of 2 give "14/2".
        for (com.taltalia.eye.publico.entity.subDevices.SubChannel c : DeviceManager.getSubChannelList(uid, true)) sb.append(c.getId());
        return sb.append('/').append(DeviceManager.getDevice(uid).getChannelNum()).toString();
    }

    @Test
    public void channelsPickedForAShareThenChanged() {
        // The NVR is bound to the owner here, as only the rig's default device is bound in setUp.
        rig.s.cloud.bindDevice(rig.owner, ManageRig.NVR);
        rig.login(rig.owner);
        Intent i = new Intent(app, DeviceShareManageActivity.class).putExtra("intent_device_uid", ManageRig.NVR);
        DeviceShareManageActivity manage = Robolectric.buildActivity(DeviceShareManageActivity.class, i).setup().get();
        // For a multi-channel device, add leads to a channel picker instead of straight to the
        // user search.
        click(manage.findViewById(R.id.share_bt_add));                 // a multi-channel device: its channels first
        SelectShareChannelActivity select = next(manage, SelectShareChannelActivity.class);
        RecyclerView picked = channels(select);
        click(picked.getChildAt(1).findViewById(R.id.iv_check_state));  // all but channels 2 and 3
        click(picked.getChildAt(2).findViewById(R.id.iv_check_state));
        // The channel choice is carried on to the search, whose share button sends it along with
        // the invitation.
        click(select.findViewById(R.id.bt_next));
        FriendsDeviceShareSearchActivity search = next(select, FriendsDeviceShareSearchActivity.class);
        find(search, rig.friend);
        waitFor(() -> rig.friend.contentEquals(((TextView) search.findViewById(R.id.tv_account)).getText()));
        click(search.findViewById(R.id.share_iv_share));
        // The cloud keeps the shared channels as a comma list in ascending order.
        waitFor(() -> "1,4".equals(rig.s.cloud.shareChannels(ManageRig.NVR, rig.friend)));

        // the friend, with the default settings, has channels 1 and 4 only; the owner keeps all 4
        rig.login(rig.friend);
        assertEquals("14/2", channelNos(ManageRig.NVR));
        rig.login(rig.owner);
        // The owner still sees every channel; the share limits only the friend.
        assertEquals("1234/4", channelNos(ManageRig.NVR));

        // changed from the device's shared-to list: channel 2 shared too
        manage = Robolectric.buildActivity(DeviceShareManageActivity.class, i).setup().get();
        RecyclerView users = manage.findViewById(R.id.share_rv_shared_user_list);
        waitFor(() -> users.getAdapter().getItemCount() == 2);
        layout(users);
        click(users.getChildAt(0));
        ModifyShareChannelActivity modify = next(manage, ModifyShareChannelActivity.class);
        RecyclerView shared = channels(modify);
        // The row of the second channel, not yet shared, is labelled as not shared.
        assertEquals(app.getString(R.string.device_not_shared), ((com.taltalia.eye.publico.widget.item.MyOptionView) shared.getChildAt(1)).getNameEnd());
        click(shared.getChildAt(1));
        DeviceShareConfigActivity config = next(modify, DeviceShareConfigActivity.class);
        // Confirming the settings from the modify screen updates the existing share's channel
        // list.
        click(config.findViewById(R.id.share_bt_ok));
        waitFor(() -> "1,2,4".equals(rig.s.cloud.shareChannels(ManageRig.NVR, rig.friend)));

        // the friend's device has the channels shared to him, not the third (sub-shares accepted: the channels come from the cloud)
        SDKConfig.ACCEPT_SUB_SHARE = true;
        try {
            rig.login(rig.friend);
            // The friend's device ends up with the three channels now shared, 1, 2 and 4.
            waitFor(() -> DeviceManager.getDevice(ManageRig.NVR) != null && DeviceManager.getDevice(ManageRig.NVR).getSubChannelList().size() == 3);
        } finally {
            SDKConfig.ACCEPT_SUB_SHARE = false;
        }
    }
}
