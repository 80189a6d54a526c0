package com.taltalia.qvweb.oauth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.text.TextUtils;

import com.taltalia.openapi.QvVariates;
import com.taltalia.openapi.SdkRig;
import com.taltalia.publico.common.SDKConst;
import com.taltalia.qvweb.publico.utils.SpUtil;
import com.taltalia.qvweb.userauth.QvLocationManager;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLException;

import retrofit2.HttpException;

/** The OAuth2 access token of the signed-in account: cached, refreshed, fetched again, against the cloud stand-in's oauth2/token. */
@RunWith(RobolectricTestRunner.class)
public class QvOAuthManagerTest {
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

    @Test
    public void tokenCache() {
        QvOAuthManager oauth = QvOAuthManager.getInstance();
        QvOAuthSpUtil sp = QvOAuthSpUtil.getInstance();
        String id = QvVariates.getUser().getId();
        String first = oauth.getAccessToken().blockingFirst();
        assertTrue(payload(first).contains("\"sub\":\"" + id + "\""));
        // more than 5 minutes left: the cached token, without asking (a wrong password would fail)
        assertEquals(first, oauth.getAccessToken(id, rig.account, "wrong").blockingFirst());

        // about to expire: the refresh token gets a new pair, still without the password
        String refresh = sp.getAuthRefreshToken(id);
        sp.setAccountInfo(id, rig.account, SdkRig.PWD, jwt(id, 60), refresh);
        String second = oauth.getAccessToken(id, rig.account, "wrong").blockingFirst();
        assertNotEquals(first, second);
        assertNotEquals(refresh, sp.getAuthRefreshToken(id));

        // both expired: the password grant
        sp.setAccountInfo(id, rig.account, SdkRig.PWD, jwt(id, -60), jwt(id, -60));
        String third = oauth.getAccessToken().blockingFirst();
        assertNotEquals(second, third);
        assertEquals(third, sp.getAuthAccessToken(id));

        // refused with a stale cache: the cache is dropped, the one retry is refused too
        sp.setAccountInfo(id, rig.account, SdkRig.PWD, jwt(id, -60), jwt(id, -60));
        oauth.getAccessToken(id, rig.account, "wrong").test().awaitDone(45, TimeUnit.SECONDS)
                .assertError(t -> t instanceof HttpException && ((HttpException) t).code() == 403);
        assertTrue(TextUtils.isEmpty(sp.getAuthAccessToken(id)));

        // signed out: no user, no token
        SdkRig.end();
        oauth.getAccessToken().test().awaitDone(45, TimeUnit.SECONDS).assertError(t -> "-10016".equals(t.getMessage()));
    }

    /** The password grant goes to no OAuth service whose certificate no authority vouches for (here the camera's own). */
    @Test
    public void selfSignedServiceGetsNoPassword() {
        SpUtil.getInstance().setServiceUrl(QvLocationManager.getInstance().getCurrentRegionId(), SDKConst.SERVER_TYPE_OAUTH,
                rig.s.camera(SdkRig.UID).url() + "/");
        QvOAuthManager.getInstance().clearToken(QvVariates.getUser().getId());
        QvOAuthManager.getInstance().getAccessToken().test().awaitDone(45, TimeUnit.SECONDS)
                .assertError(t -> t instanceof SSLException);
    }

    private static String payload(String jwt) {
        return new String(Base64.getUrlDecoder().decode(jwt.split("\\.")[1]), StandardCharsets.UTF_8);
    }

    private static String jwt(String id, long seconds) {
        Base64.Encoder b = Base64.getUrlEncoder().withoutPadding();
        return b.encodeToString("{\"alg\":\"none\"}".getBytes(StandardCharsets.UTF_8)) + "."
                + b.encodeToString(("{\"sub\":\"" + id + "\",\"exp\":" + (System.currentTimeMillis() / 1000 + seconds) + "}")
                .getBytes(StandardCharsets.UTF_8)) + ".x";
    }
}
