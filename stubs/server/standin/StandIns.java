// Starts the stand-ins for the vendor's cloud (CloudStandIn) and the cameras (CameraStandIn) and
// points the app at them through its own settings; used by the tests and the start command.
//
// How the app reaches them (no address the code names is ever called):
// - Cloud: the app's server address is the "config" preference "API" (eye/publico/util/SpUtil
//   setAppServiceIp, also set by DebugActivity's server switch), stored encrypted the app's way
//   (qvlib QvEncryptKeyStoreUtil: AES/CBC, random IV in front, Base64; its key is the Base64
//   preference "k" of the "qv_key_store" file, made here when missing). SdkManager hands it to
//   QvOpenSDK.setService at start; an address with scheme and port ("http://127.0.0.1:port") is
//   used as it is (QvLocationManager.getConfiguredUrl). The HS cloud of the com.Player stand-in is
//   the "config" preference "hs_server_address" (SpUtil setHsServerAddress), the same server.
//   QvLocationManager reads the per-group service addresses of the "save" file first, at every
//   request: "su_<group>_<type>" (qvweb SpUtil setServiceUrl) for the current group ("lcri", -1
//   when none); they are written too, so an app that is already running turns to the stand-in.
// - Cameras: the P2P stand-ins (stubs/native qv-p2p-v1.c, qv-p2p-v2.c) map a device UID to a
//   local port through the Java system property "qv.p2p.map" ("UID1=port1,UID2=port2"; the
//   environment variable QV_P2P_MAP when the property is unset); the app's device CGI then goes to
//   https://127.0.0.1:<port>/ (RetrofitUtil, NetworkPortUtil). Each camera listens on its own port.
//   The cloud knows each camera (UID, name, channels, password as its auth code, abilities), so
//   an account can bind it; a password the app sets on the camera is passed on to the cloud.
package standin;

import android.content.Context;
import android.content.SharedPreferences;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public final class StandIns {
    public final CloudStandIn cloud;
    public final List<CameraStandIn> cameras;

    private StandIns(CloudStandIn cloud, List<CameraStandIn> cameras) {
        this.cloud = cloud;
        this.cameras = cameras;
    }

    /** Starts the cloud and the cameras and points the app (its preferences in context) at them. */
    public static StandIns start(Context context, CameraStandIn... cameras) throws Exception {
        CloudStandIn cloud = new CloudStandIn();
        cloud.start();
        for (CameraStandIn camera : cameras) {
            camera.start();
            cloud.addDevice(camera.uid, camera.name, camera.password(), camera.channels, camera.model);
            cloud.devices.get(camera.uid).abilities = camera.abilityData();
            cloud.devices.get(camera.uid).key = camera.streamKey();       // the cloud hands out the camera's own data key
            camera.onPasswordChange = pwd -> cloud.setDevicePassword(camera.uid, pwd);
        }
        StandIns s = new StandIns(cloud, new ArrayList<>(Arrays.asList(cameras)));
        s.mapPorts();
        if (context != null) s.pointApp(context);
        return s;
    }

    public CameraStandIn camera(String uid) {
        for (CameraStandIn c : cameras) if (c.uid.equals(uid)) return c;
        return null;
    }

    /** "UID1=port1,UID2=port2" of the cameras, as the P2P stand-ins read it. */
    public String p2pMap() {
        StringBuilder sb = new StringBuilder();
        for (CameraStandIn c : cameras) sb.append(sb.length() == 0 ? "" : ",").append(c.uid).append('=').append(c.port());
        return sb.toString();
    }

    /** Sets the system property qv.p2p.map, keeping the entries of other UIDs. */
    private void mapPorts() {
        Map<String, String> map = new LinkedHashMap<>();
        String old = System.getProperty("qv.p2p.map", "");
        for (String entry : old.split(",")) {
            int eq = entry.indexOf('=');
            if (eq > 0) map.put(entry.substring(0, eq).trim(), entry.substring(eq + 1).trim());
        }
        for (CameraStandIn c : cameras) map.put(c.uid, String.valueOf(c.port()));
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> e : map.entrySet()) sb.append(sb.length() == 0 ? "" : ",").append(e.getKey()).append('=').append(e.getValue());
        System.setProperty("qv.p2p.map", sb.toString());
    }

    /** Stores the cloud's address in the app's settings, as SpUtil and QvLocationManager read them. */
    public void pointApp(Context context) throws Exception {
        String url = cloud.url();
        SharedPreferences config = context.getSharedPreferences("config", Context.MODE_PRIVATE);
        config.edit().putString("API", encrypt(context, url)).putString("hs_server_address", encrypt(context, url)).commit();
        SharedPreferences save = context.getSharedPreferences("save", Context.MODE_PRIVATE);
        int group = save.getInt("lcri", -1);
        SharedPreferences.Editor e = save.edit();
        for (int type = 0; type <= 10; type++) e.putString("su_" + group + "_" + type, url + "/");
        e.commit();
    }

    /** As QvEncryptKeyStoreUtil.encodeWithAes: Base64(IV + AES/CBC/PKCS5 of the text) under the app's key. */
    private static String encrypt(Context context, String text) throws Exception {
        SharedPreferences store = context.getSharedPreferences("qv_key_store", Context.MODE_PRIVATE);
        String k = store.getString("k", null);
        byte[] key;
        if (k == null) {
            key = new byte[32];
            new SecureRandom().nextBytes(key);
            store.edit().putString("k", Base64.getEncoder().encodeToString(key)).commit();
        } else {
            key = Base64.getDecoder().decode(k);
        }
        byte[] iv = new byte[16];
        new SecureRandom().nextBytes(iv);
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"), new IvParameterSpec(iv));
        byte[] enc = cipher.doFinal(text.getBytes("UTF-8"));
        byte[] out = new byte[16 + enc.length];
        System.arraycopy(iv, 0, out, 0, 16);
        System.arraycopy(enc, 0, out, 16, enc.length);
        return Base64.getEncoder().encodeToString(out);
    }

    public void stop() {
        for (CameraStandIn c : cameras) c.stop();
        cloud.stop();
    }
}
