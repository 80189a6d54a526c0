package com.taltalia.eye.compaths;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import com.taltalia.common.helper.RouterCenter;
import com.taltalia.core.start.StartActivity;
import com.taltalia.eye.compaths.init.CompatHsApplication;
import com.taltalia.eye.compaths.ui.view.DevImportLoginActivity;
import com.taltalia.eye.compaths.ui.view.ImportDeviceResultActivity;
import com.taltalia.eye.compaths.ui.view.SelectImportDeviceActivity;
import com.taltalia.eye.device.add.entity.ImportDeviceInfo;
import com.taltalia.eye.publico.helper.UserHelper;
import com.taltalia.eye.publico.manager.AppStatusManager;
import com.taltalia.eye.publico.widget.MyCheckEditView;
import com.taltalia.eye.sdk.SdkManager;
import com.taltalia.eye.sdk.core.helper.SdkDeviceCoreHelper;
import com.taltalia.publico.common.SDKVariates;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;
import java.util.function.BooleanSupplier;

import standin.CameraStandIn;
import standin.StandIns;

/** Import of an HS cloud account's devices (route /deviceCompatHs/importActivity) against the cloud stand-in's HS cloud. */
@RunWith(RobolectricTestRunner.class)
public class HsImportTest {
    /**
     * Static so it outlives each test's application; stopAll stops it and resets it to null.
     */
    private static StandIns s;   // one cloud a class: the SDK keeps the address it first read
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // Only the first test starts the cloud, with three cameras and two accounts; later tests
        // point their new application at the running one.
        if (s == null) {
            s = StandIns.start(app, new CameraStandIn("umOWN01", "Garden", 1, "abc123"),
                    new CameraStandIn("umGATE1", "Gate", 1, "pw0001"), new CameraStandIn("umYARD1", "Yard", 1, "pw0002"));
            // addAccount's return value goes straight to bindDevice; umOWN01 starts in the user's
            // own list.
            s.cloud.bindDevice(s.cloud.addAccount("me@example.com", "pass1234"), "umOWN01");
            s.cloud.bindDevice(s.cloud.addAccount("other@example.com", "pass5678"), "umYARD1");
            // the HS account holds a device of the user's own list, a free one and one bound to another account
            s.cloud.services().addHsAccount("hsuser", "hspass", "umOWN01", "umGATE1", "umYARD1");
        } else {
            // pointApp ties the running cloud to the new application of this test.
            s.pointApp(app);
        }
        shadowOf(app).grantPermissions("android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE",
                "android.permission.READ_PHONE_STATE");
        // StartActivity runs only while the SDK is not yet initialised, e.g. in the first test.
        if (!SdkManager.getInstance().isInitState()) Robolectric.buildActivity(StartActivity.class).setup();
        AppStatusManager.getInstance().setAppStatus(0);
        // the HS address is read at the app's start (it started before the stand-ins): start it again as the app does
        new CompatHsApplication().onCreate(app);
        // initSDK runs after the compat layer's onCreate, so it starts from the address just read.
        SDKVariates.getCompatManager().initSDK();
        // Integer.MIN_VALUE marks no answer yet; the login must then report 0.
        int[] ret = {Integer.MIN_VALUE};
        UserHelper.getInstance().userLogin("me@example.com", "pass1234", false, 0, r -> ret[0] = r);
        until(() -> ret[0] != Integer.MIN_VALUE);
        assertEquals(0, ret[0]);
        // blockingLast waits for the last emission of the device-list query, so the user's list is
        // loaded before a test starts.
        SdkDeviceCoreHelper.getInstance().queryDeviceList(false, false).blockingLast();
    }

    @After
    public void tearDown() {
        // Runs after every test, whether it passed or failed.
        com.taltalia.eye.SignOut.end();
    }

    @AfterClass
    public static void stopAll() {
        // Nulled as well, so a later setUp starts a new cloud.
        if (s != null) s.stop();
        s = null;
    }

    private DevImportLoginActivity login(String user, String password) {
        // Starts the import screen by its route; the fields are filled and import clicked, and the
        // screen is returned so a test can check that it stays open.
        RouterCenter.INSTANCE.navigationActivity(app, "/deviceCompatHs/importActivity");
        DevImportLoginActivity login = next(DevImportLoginActivity.class);
        ((MyCheckEditView) login.findViewById(R.id.device_et_username)).getEtInput().setText(user);
        ((MyCheckEditView) login.findViewById(R.id.device_et_password)).getEtInput().setText(password);
        login.findViewById(R.id.device_bt_import).performClick();
        return login;
    }

    @Test
    public void importsTheFreeDeviceAndCountsTheOneBoundElsewhereAsFailure() {
        login("hsuser", "hspass");
        SelectImportDeviceActivity select = next(SelectImportDeviceActivity.class);
        assertEquals("hsuser", ((TextView) select.findViewById(R.id.device_tv_account_name)).getText().toString());
        ListView list = select.findViewById(R.id.device_lv_import_dev_list);
        // Three rows, one for each device of the HS account.
        assertEquals(3, list.getAdapter().getCount());
        // the device already in the user's list is marked as existing and not selected
        assertEquals(ImportDeviceInfo.IMPORT_DEV_STATE_DISABLE_EXIST, ((ImportDeviceInfo) list.getAdapter().getItem(0)).getImportDevState());

        select.findViewById(R.id.device_bt_import).performClick();   // one by one: a bind-state query, then the add when free
        ImportDeviceResultActivity result = next(ImportDeviceResultActivity.class);
        // The result line is the resource formatted with "1" and "1": one device imported and one
        // failed.
        assertEquals(app.getString(R.string.device_import_result, "1", "1"),
                ((TextView) result.findViewById(R.id.device_tv_import_result)).getText().toString());
        // umGATE1 has moved into the user's account while umYARD1 stays the other account's only
        // device.
        assertTrue(s.cloud.deviceIds("me@example.com").contains("umGATE1"));
        assertEquals(Collections.singletonList("umYARD1"), s.cloud.deviceIds("other@example.com"));
    }

    @Test
    public void refusedLoginShowsTheUserPasswordErrorAndStays() {
        DevImportLoginActivity login = login("hsuser", "wrong");
        String refused = app.getString(R.string.NPC_D_MPI_MON_ERROR_USER_PWD_ERROR);
        // Waits for the refused-login toast, which must carry the user-password error text.
        until(() -> refused.equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(login.isFinishing());
        // Drains every started intent; none may be the device selection screen.
        for (Intent i; (i = shadowOf(app).getNextStartedActivity()) != null; ) {
            assertNotEquals(SelectImportDeviceActivity.class.getName(), i.getComponent().getClassName());
        }
    }

    /** The next screen of this type the app starts (others, as the start's main screen, are left), set up. */
    private <T extends Activity> T next(Class<T> type) {
        // A one-element array holds the match because the lambda cannot assign a local variable.
        Intent[] found = {null};
        until(() -> {
            Intent i = shadowOf(app).getNextStartedActivity();
            // Intents of other types are taken off the queue and dropped, so a call consumes
            // everything started before the match.
            if (i != null && type.getName().equals(i.getComponent().getClassName())) found[0] = i;
            return found[0] != null;
        });
        T a = Robolectric.buildActivity(type, found[0]).setup().get();
        // Idles once after setup so callbacks posted during the screen's creation have run before
        // the test reads it.
        shadowOf(Looper.getMainLooper()).idle();
        return a;
    }

    /**
     * Unlike the base class's until, this idles before each check, waits at most 30 s, and wraps
     * InterruptedException unchecked so tests need no throws clause.
     */
    private static void until(BooleanSupplier c) {
        long end = System.currentTimeMillis() + 30000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (c.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }
}
