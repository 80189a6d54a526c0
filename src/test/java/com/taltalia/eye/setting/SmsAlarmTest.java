package com.taltalia.eye.setting;

import static com.taltalia.eye.setting.SettingRig.click;
import static com.taltalia.eye.setting.SettingRig.dialog;
import static com.taltalia.eye.setting.SettingRig.launch;
import static com.taltalia.eye.setting.SettingRig.press;
import static com.taltalia.eye.setting.SettingRig.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.taltalia.eye.publico.widget.dialog.MyDialog2;
import com.taltalia.eye.setting.ui.sms.alarm.DeviceSmsMainAlarmActivity;
import com.taltalia.eye.setting.ui.sms.buy.WebComboActivity;
import com.taltalia.eye.setting.ui.sms.record.MessageReminderRecordActivity;
import com.taltalia.eye.setting.ui.sms.remind.ReminderContactActivity;
import com.taltalia.eye.setting.ui.sms.remind.SmsTurnOnReminderActivity;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

/**
 * The SMS alarm screens against the cloud stand-in. Their entry row in the settings
 * tab is hidden by the code, so DeviceSmsMainAlarmActivity is started as that row would start it.
 */
@RunWith(RobolectricTestRunner.class)
public class SmsAlarmTest {
    private SettingRig rig;

    /**
     * Runs before each test, so every test starts from a new SettingRig whose account is signed in
     * before any screen is launched.
     */
    @Before
    public void setUp() throws Exception {
        rig = new SettingRig();
        rig.login();
    }

    @After
    public void tearDown() {
        SettingRig.end();
    }

    @AfterClass
    public static void stopStandIns() {
        SettingRig.stopAll();
    }

    /**
     * Starts the screen with the extra "intent_jumponprestart_type" set to true, as the hidden
     * settings row would. The second test calls it again to get a fresh instance that reads its
     * state from the cloud.
     */
    private static DeviceSmsMainAlarmActivity main() {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), DeviceSmsMainAlarmActivity.class);
        i.putExtra("intent_jumponprestart_type", true);
        return launch(DeviceSmsMainAlarmActivity.class, i);
    }

    /**
     * Returns false both when the id is not in the layout and when the view or one of its
     * ancestors is not visible.
     */
    private static boolean shown(Activity a, int id) {
        View v = a.findViewById(id);
        return v != null && v.isShown();
    }

    /**
     * Assumes the id names a TextView in the activity; a missing view throws instead of returning
     * an empty string.
     */
    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Sets the text of the current MyDialog2's edit field; the dialog may rewrite it, and
     * dialogText reads back the rewritten value.
     */
    private static void typeInDialog(String s) {
        ((MyDialog2) dialog()).getEditTextView().setText(s);
    }

    private static String dialogText() {
        return ((MyDialog2) dialog()).getEditText();
    }

    private static WebResourceRequest request(String url) {
        return new WebResourceRequest() {
            public Uri getUrl() { return Uri.parse(url); }
            public boolean isForMainFrame() { return true; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return true; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return null; }
        };
    }

    @Test
    public void unpaidShowsTheOfferAndTheBuyPageThenThePaidPackage() {
        DeviceSmsMainAlarmActivity main = main();
        waitFor(() -> shown(main, R.id.bt_open) && main.findViewById(R.id.xrefreshview).getVisibility() == View.GONE);   // the offer (the layout shows both at first)
        click(main.findViewById(R.id.bt_open));
        // The click starts the buy page for result; poll until that start is recorded.
        waitFor(() -> shadowOf(main).peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult buy = shadowOf(main).getNextStartedActivityForResult();
        String url = buy.intent.getStringExtra("intent_target_url");
        assertTrue(url, url.startsWith(rig.s.cloud.url() + "/"));

        WebComboActivity page = launch(WebComboActivity.class, buy.intent);
        WebView web = page.findViewById(R.id.public_webview);
        assertEquals(url, shadowOf(web).getLastLoadedUrl());
        // The sms_buy_success link is intercepted (true), and the page then sets result code 1002
        // and finishes itself.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, request("js://webview?function=sms_buy_success")));
        assertEquals(1002, shadowOf(page).getResultCode());
        assertTrue(page.isFinishing());

        rig.s.cloud.services().setSmsPaid(rig.account, true);   // the payment, which the page does not simulate
        // Returns the buy page's result to the main screen; the dialog it then shows is confirmed,
        // and the package fields refresh to 365 and 100.
        shadowOf(main).receiveResult(buy.intent, 1002, shadowOf(page).getResultIntent());
        press(dialog(), true);
        waitFor(() -> "365".equals(text(main, R.id.tv_remain_dateText)));
        assertEquals("100", text(main, R.id.tv_input_remain_name));
    }

    @Test
    public void contactThenTurnOnReminderWithinLimitAndIntervalBounds() {
        rig.s.cloud.services().setSmsPaid(rig.account, true);
        DeviceSmsMainAlarmActivity main = main();
        // Starts from a paid account, so the main screen shows the reminder switch instead of the
        // offer.
        waitFor(() -> "365".equals(text(main, R.id.tv_remain_dateText)) && text(main, R.id.tv_minutes).isEmpty() && shown(main, R.id.btn_open_now));   // package and device status loaded
        click(main.findViewById(R.id.btn_open_now));
        waitFor(() -> dialog() != null && dialog().isShowing() && dialog().findViewById(com.taltalia.core.R.id.yes) != null);   // no contact yet: add one first (not the loading dialog)
        press(dialog(), true);
        // Confirming the dialog starts the contact screen for result; launch it from that intent.
        ShadowActivity.IntentForResult req = shadowOf(main).getNextStartedActivityForResult();
        ReminderContactActivity contact = launch(ReminderContactActivity.class, req.intent);
        // The title bar's right button first enters edit mode, which prefills "+98", and later
        // saves.
        View edit = ((CommonTitleBar) contact.findViewById(R.id.publico_titlebar)).getRightImageButton();
        click(edit);
        EditText phone = contact.findViewById(R.id.et_phone);
        assertEquals("+98", phone.getText().toString());
        // "+98123" is rejected with the too-short toast, while "+989121234567" is accepted and
        // ends with RESULT_OK.
        phone.setText("+98123");
        click(edit);
        assertEquals(contact.getString(R.string.taltalia_key_greater_than_6_digits), ShadowToast.getTextOfLatestToast());
        phone.setText("+989121234567");
        click(edit);
        waitFor(() -> shadowOf(contact).getResultCode() == Activity.RESULT_OK);

        shadowOf(main).receiveResult(req.intent, Activity.RESULT_OK, null);
        waitFor(() -> shown(main, R.id.tv_reminders_turned_on));   // the device's reminder is on

        click(main.findViewById(R.id.tv_reminders_turned_on));
        SmsTurnOnReminderActivity remind = launch(SmsTurnOnReminderActivity.class, shadowOf(main).getNextStartedActivityForResult().intent);
        click(remind.findViewById(R.id.tv_limit));
        // The limit dialog clamps on entry: "0" becomes "1" and "150" becomes "100".
        typeInDialog("0");
        assertEquals("1", dialogText());
        typeInDialog("150");
        assertEquals("100", dialogText());
        press(dialog(), true);
        waitFor(() -> "100".equals(text(remind, R.id.tv_limit_num)));

        click(remind.findViewById(R.id.tv_reminder_interval));
        // The interval dialog caps at 60: both "75" and "123" read back as "60".
        typeInDialog("75");
        assertEquals("60", dialogText());
        typeInDialog("123");
        assertEquals("60", dialogText());
        press(dialog(), true);
        waitFor(() -> text(remind, R.id.tv_reminder_interval_num).startsWith("60"));

        DeviceSmsMainAlarmActivity again = main();   // the cloud keeps what was set
        waitFor(() -> text(again, R.id.tv_minutes).startsWith("60"));
    }

    @Test
    public void recordsListAndDelete() {
        // Three records for the bound camera, so the list must reach exactly three rows.
        rig.s.cloud.services().addSmsRecord(rig.account, SettingRig.UID, 1);
        rig.s.cloud.services().addSmsRecord(rig.account, SettingRig.UID, 1);
        rig.s.cloud.services().addSmsRecord(rig.account, SettingRig.UID, 1);
        rig.s.cloud.services().setSmsPaid(rig.account, true);
        DeviceSmsMainAlarmActivity main = main();
        waitFor(() -> "365".equals(text(main, R.id.tv_remain_dateText)));
        click(main.findViewById(R.id.tv_reminder_record));
        Intent open = shadowOf(main).getNextStartedActivityForResult().intent;
        MessageReminderRecordActivity records = launch(MessageReminderRecordActivity.class, open);
        ListView list = records.findViewById(R.id.lv_record);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 3);

        // Builds a fresh row view from the adapter; its last child is the delete control for that
        // record.
        android.view.ViewGroup row = (android.view.ViewGroup) list.getAdapter().getView(0, null, list);
        click(row.getChildAt(row.getChildCount() - 1));   // one record: confirm and it is gone
        press(dialog(), true);
        waitFor(() -> list.getAdapter().getCount() == 2);

        click(((CommonTitleBar) records.findViewById(R.id.publico_titlebar)).getRightImageButton());   // all
        press(dialog(), true);
        waitFor(() -> list.getAdapter().getCount() == 0);
        // Reopens the list with the same intent to show that the deletions reached the cloud and
        // not only the adapter.
        MessageReminderRecordActivity reopened = launch(MessageReminderRecordActivity.class, open);
        ListView list2 = reopened.findViewById(R.id.lv_record);
        waitFor(() -> list2.getAdapter() != null);
        assertEquals(0, list2.getAdapter().getCount());
    }
}
