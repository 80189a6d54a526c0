package com.taltalia.qvweb.device;

import static org.junit.Assert.assertEquals;

import com.google.gson.Gson;
import com.taltalia.openapi.QvVariates;
import com.taltalia.openapi.SdkRig;
import com.taltalia.publico.entity.QvAlarmConfig;
import com.taltalia.publico.entity.QvDevice;
import com.taltalia.qvnet.device.entity.QvAlarmEvent;
import com.taltalia.qvweb.device.entity.QvDeviceGeneralSettingInfo;
import com.taltalia.qvplayer.publico.entity.QvDateTime;
import com.taltalia.qvplayer.publico.entity.QvMediaFile;
import com.taltalia.qvplayer.publico.entity.QvSearchMedia;
import com.taltalia.qvplayer.publico.entity.QvSearchParam;
import com.taltalia.qvweb.device.bean.json.respond.GetAlarmConfigContent;
import com.taltalia.qvweb.device.bean.respond.SystemNewAbilityInfoResp;
import com.taltalia.qvweb.publico.utils.RetrofitUtil;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import io.reactivex.Observable;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

/** The device CGI as HttpDeviceManager sends it (SimpleXML envelopes) and converts the replies, against the camera stand-in. */
@RunWith(RobolectricTestRunner.class)
public class HttpDeviceManagerTest {
    private QvDevice device;

    @Before
    public void setUp() throws Exception {
        new SdkRig().login();
        device = SdkRig.<com.taltalia.publico.entity.QvResult<QvDevice>>await(cb -> QvVariates.getDevice(SdkRig.UID, cb::accept)).getResult();
    }

    @After
    public void tearDown() {
        SdkRig.end();
    }

    @AfterClass
    public static void stop() {
        SdkRig.stopAll();
    }

    /** What a setter sends is what the getter reads back: flip "up_down" is state 1, "close" 0; a set answers 0. */
    @Test
    public void settingsRoundTrip() {
        HttpDeviceManager m = HttpDeviceManager.getInstance();
        assertEquals(0, (int) get(m.setScreenFlipState(device, 1)));
        assertEquals(1, get(m.getScreenFlipState(device)).getState());
        assertEquals(0, (int) get(m.setScreenFlipState(device, 0)));
        assertEquals(0, get(m.getScreenFlipState(device)).getState());
    }

    /** A network reply without a card list still answers: the one entry of the top-level fields. */
    @Test
    public void networkConfigWithoutCards() {
        List<QvDevice> list = get(HttpDeviceManager.getInstance().getDeviceNetworkConfigEx(device, "ipc"));
        assertEquals(1, list.size());
        assertEquals("127.0.0.1", list.get(0).getIpAddress());
    }

    /** General settings without a daylight-saving rule are still sent, the rest kept. */
    @Test
    public void generalSettingsWithoutDst() {
        HttpDeviceManager m = HttpDeviceManager.getInstance();
        QvDeviceGeneralSettingInfo info = get(m.getDeviceGeneralSettingInfo(device));
        info.setDst(null);
        info.setTimeZone("gmt+03:30");
        assertEquals(0, (int) get(m.setDeviceGeneralSettingInfo(device, info)));
        assertEquals("gmt+03:30", get(m.getDeviceGeneralSettingInfo(device)).getTimeZone());
    }

    /** The JSON CGI (Gson envelopes): the alarm detail config reads back as set, the device's own limits kept. */
    @Test
    public void jsonSettingsRoundTrip() {
        HttpDeviceJsonManager j = HttpDeviceJsonManager.getInstance();
        QvAlarmConfig config = get(j.getAlarmConfig(device, 1));
        assertEquals(Boolean.TRUE, config.getEnable());
        assertEquals(Integer.valueOf(3), config.getSensitivity());
        config.setEnable(false);
        config.setSensitivity(5);
        assertEquals(0, (int) get(j.setAlarmConfig(device, config)));
        QvAlarmConfig back = get(j.getAlarmConfig(device, 1));
        assertEquals(Boolean.FALSE, back.getEnable());
        assertEquals(Integer.valueOf(5), back.getSensitivity());
        assertEquals(Integer.valueOf(6), back.getMaxSensitivity());
    }

    /** A device error in the reply body reaches the subscriber as an error carrying its code (a wrong password: 401). */
    @Test
    public void deviceErrorsBecomeErrors() {
        String pwd = device.getPassword();
        device.setPassword("wrong");
        try {
            assertEquals("401", ((Throwable) outcome(HttpDeviceManager.getInstance().getScreenFlipState(device))).getMessage());
            assertEquals("401", ((Throwable) outcome(HttpDeviceManager.getInstance().setScreenFlipState(device, 1))).getMessage());
        } finally {
            device.setPassword(pwd);
        }
    }

    /** A record search opens a session, reads its pages and hands back the main stream's files in time order. */
    @Test
    public void recordSearch() {
        QvSearchParam p = new QvSearchParam(0, 0, -1, 0, new QvDateTime("2024-05-01 08:30:00"), new QvDateTime("2024-05-01 11:00:00"));
        QvSearchMedia media = get(HttpDeviceManager.getInstance().getRecordMessage(device, p));
        assertEquals(3, media.getCount());
        assertEquals(3, media.getFileList().size());
        int[] hours = {8, 9, 10};
        for (int i = 0; i < 3; i++) {
            QvMediaFile f = media.getFileList().get(i);
            assertEquals(hours[i], f.getStartTime().getHour());
        }
        assertEquals(30, media.getFileList().get(0).getStartTime().getMinute());
    }

    /** A device without motion detection still has its other alarm events: video loss, shelter and alarm input. */
    @Test
    public void alarmAbilitiesWithoutMotionDetection() throws Exception {
        String xml = "<envelope><body><error>0</error><content><sys><ability><alarm><ab>"
                + "<almin>1</almin><loss>1</loss><blind>1</blind></ab></alarm></ability></sys></content></body></envelope>";
        List<QvAlarmEvent> events = RetrofitUtil.XML.read(SystemNewAbilityInfoResp.class, xml, false)
                .convertToQvDeviceAbilityInfo().parseToQvAlarmEventList();
        assertEquals(3, events.size());
        assertEquals(QvAlarmEvent.TYPE_VIDEO_LOST, events.get(0).getEventType());
        assertEquals(QvAlarmEvent.TYPE_VIDEO_SHELTER, events.get(1).getEventType());
        assertEquals(QvAlarmEvent.TYPE_ALARM_INPUT, events.get(2).getEventType());
    }

    /** An alarm reply without level list or record setting still carries its detection region. */
    @Test
    public void alarmRegionWithoutLevels() {
        QvAlarmConfig c = alarmReply("{\"config\":{\"channel\":{\"region\":{\"rownum\":2,\"colnum\":3,"
                + "\"datalist\":[{\"data\":\"010\"},{\"data\":\"001\"}]}}}}");
        assertEquals(1, c.getRegion().getData()[1][2]);
    }

    /** An alarm reply without a schedule list still carries its schedule mode, interval and smart filter. */
    @Test
    public void alarmModeWithoutSchedule() {
        QvAlarmConfig c = alarmReply("{\"config\":{\"channel\":{\"schedule_mode\":\"night\","
                + "\"interval\":{\"value\":60},\"smart_filter\":{\"peds\":1,\"vehc\":0}}}}");
        assertEquals(QvAlarmConfig.SCHEDULE_MODE_NIGHT, c.getScheduleMode());
        assertEquals(60, c.getInterval().getValue());
        assertEquals(Integer.valueOf(1), c.getSmartFilter().getPeds());
    }

    /** The JSON reply content as the Gson converter reads it, turned into the app's alarm config. */
    private static QvAlarmConfig alarmReply(String json) {
        return QvDeviceTypeConverter.handleGetAlarmConfig(new Gson().fromJson(json, GetAlarmConfigContent.class), 1);
    }

    /** The value or the error the call ends with, idling the main looper (some calls deliver there). */
    private static Object outcome(Observable<?> o) {
        AtomicReference<Object> got = new AtomicReference<>();
        o.subscribe(got::set, got::set);
        SdkRig.waitFor(() -> got.get() != null);
        return got.get();
    }

    @SuppressWarnings("unchecked")
    private static <T> T get(Observable<T> o) {
        Object r = outcome(o);
        if (r instanceof Throwable) throw new AssertionError(r);
        return (T) r;
    }
}
