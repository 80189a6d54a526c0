package com.taltalia.openapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import com.taltalia.openapi.api.QvDeviceInterface;
import com.taltalia.openapi.impl.QvDeviceApi;
import com.taltalia.openapi.impl.QvDeviceLtApi;
import com.taltalia.openapi.impl.QvDeviceOldApi;
import com.taltalia.publico.entity.QvDevice;
import com.taltalia.publico.entity.QvResult;
import com.taltalia.qvweb.device.entity.QvDeviceStorageInfo;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** QvDeviceSDK's choice of the device API, and what QvResult's code and result mean to its callers. */
@RunWith(RobolectricTestRunner.class)
public class QvDeviceSDKTest {
    private SdkRig rig;

    @Before
    public void setUp() throws Exception {
        rig = new SdkRig().login();
    }

    @After
    public void tearDown() {
        SdkRig.end();
    }

    @AfterClass
    public static void stop() {
        SdkRig.stopAll();
    }

    /** QV devices go to the CGI API, LT devices to the compat one, old-protocol devices to the binary channel, others answer -10025. */
    @Test
    public void implementationFollowsTheDevice() {
        QvDeviceSDK sdk = QvDeviceSDK.getInstance();
        assertSame(QvDeviceApi.getInstance(), sdk.getDeviceApi(device(QvDevice.CLOUD_TYPE_QV, false)));
        assertSame(QvDeviceLtApi.getInstance(), sdk.getDeviceApi(device(QvDevice.CLOUD_TYPE_LT, false)));
        assertSame(QvDeviceOldApi.getInstance(), sdk.getDeviceApi(device(QvDevice.CLOUD_TYPE_HS, true)));
        QvDevice hs = device(QvDevice.CLOUD_TYPE_HS, false);
        QvDeviceInterface none = sdk.getDeviceApi(hs);
        QvResult<QvDeviceStorageInfo> r = SdkRig.await(cb -> none.getStorageInfo(hs, cb::accept));
        assertEquals(-10025, r.getCode());

        // the bound camera is served (by the camera stand-in); a uid not in the list is -10006 with no result
        QvResult<QvDeviceStorageInfo> ok = SdkRig.await(cb -> sdk.getStorageInfo(SdkRig.UID, cb::accept));
        assertEquals(0, ok.getCode());
        assertNotNull(ok.getResult());
        QvResult<QvDeviceStorageInfo> unknown = SdkRig.await(cb -> sdk.getStorageInfo("UID0404", cb::accept));
        assertEquals(-10006, unknown.getCode());
        assertNull(unknown.getResult());
    }

    /** A bind-status query that succeeds carries code 0 and the state as its result: 1 at the bind limit, else 0. */
    @Test
    public void bindStatusIsAResultNotACode() {
        QvResult<Integer> mine = SdkRig.await(cb -> QvOpenSDK.getInstance().getDeviceBindStatus(SdkRig.UID, cb::accept));
        assertEquals(0, mine.getCode());
        assertEquals(Integer.valueOf(1), mine.getResult());
        QvResult<Integer> free = SdkRig.await(cb -> QvOpenSDK.getInstance().getDeviceBindStatus("UID0777", cb::accept));
        assertEquals(0, free.getCode());
        assertEquals(Integer.valueOf(0), free.getResult());
    }

    private static QvDevice device(int cloudType, boolean oldApi) {
        QvDevice d = new QvDevice();
        d.setUmid("UID09" + cloudType);
        d.setCloudType(cloudType);
        d.setUseOldApi(oldApi);
        return d;
    }
}
