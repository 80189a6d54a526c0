package com.taltalia.qvweb.device;

import static org.junit.Assert.assertEquals;

import com.taltalia.openapi.QvVariates;
import com.taltalia.openapi.SdkRig;
import com.taltalia.publico.entity.QvAlarmConfig;
import com.taltalia.publico.entity.QvDevice;
import com.taltalia.qvplayer.publico.entity.QvDateTime;
import com.taltalia.qvplayer.publico.entity.QvMediaFile;
import com.taltalia.qvplayer.publico.entity.QvSearchMedia;
import com.taltalia.qvplayer.publico.entity.QvSearchParam;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import io.reactivex.Observable;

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
