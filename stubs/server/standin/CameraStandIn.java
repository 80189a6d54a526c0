// Stand-in for one network camera (or NVR) as the app reaches it: its device CGI over HTTPS on
// 127.0.0.1 (the app's device clients speak https to the local end of a P2P port mapping, see
// StandIns), answering what qvweb/device (DeviceApi, DeviceJsonApi, DeviceAudioTransApi) sends:
//   POST cgi-bin/xml   <envelope><header>username, password</header><body><command>…</command><content>…</content></body>
//                      -> <envelope><body><command/><error>0</error><content>…</content></body></envelope>
//   POST cgi-bin/json  {"header":{…},"body":{"cmd":…,"content":…}} -> {"body":{"error":0,"content":…}};
//                      the flat alarm commands ({"header","cmd","content"}) are answered flat: {"error":0,…}
//   POST tdkfile/audio/upload -> {"error":0}
//   GET  native/<command>?args  the native player stand-in's device control (stubs/native/qv-player.c:
//                      Basic user:password, a text answer; 401 refused, 404 unknown), on the same port
//                      as plain HTTP; alarm outputs and smart light keep what is set
//   GET  native/order?ch=&cmd=&data=<hex>  a player's device order (its transparent channel), answered from the
//                      channel's state that the set orders change, in lines "cmd=N&data=<hex>"; native/login
//                      tells the record format (an AVI camera: avi) and the light-alarm states (notice 20)
// A wrong password is refused as the device refuses it: error 401 in the reply body.
// Settings are kept: a set.X command's content is merged into the state of X, and get.X answers the
// device's defaults for X overlaid with that state (get.device.status gathers the parts it shows);
// so what the app saves is what it reads back. PTZ presets, the TF card format, the device password
// and the record search (continuous recordings, one file an hour, in the window asked; an alarm search
// answers the odd hours' only) have their own handling.
package standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

import java.text.SimpleDateFormat;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.xml.parsers.DocumentBuilderFactory;

public class CameraStandIn extends StandInServer {
    /** Ability ids (QvDeviceAbility TYPE_*) a plain PTZ camera with a TF card, lights and talk reports. */
    static final int[] DEFAULT_ABILITIES = {0, 1, 2, 3, 5, 6, 7, 8, 9, 10, 12, 13, 14, 15, 17, 20, 22, 25, 29, 30, 31, 33,
            35, 36, 41, 45};
    private static final String[] WEEK = {"monday", "tuesday", "wednesday", "thursday", "friday", "saturday", "sunday"};

    public final String uid;
    public final int channels;
    public volatile String name, user = "admin", model = "IPC", version = "V1.0.0";
    private volatile String password;
    public volatile int[] abilities = DEFAULT_ABILITIES;
    /** Told the new password when the app changes it (StandIns passes it on to the cloud). */
    public volatile Consumer<String> onPasswordChange;
    /** How many times the app has rebooted the device. */
    public volatile int reboots;
    /** How many times the app has formatted the TF card. */
    public volatile int formats;
    /** The firmware version the cloud offers the device (null: none newer); how many upgrades the app ordered. */
    public volatile String latestVersion;
    public volatile int upgrades;
    private final Document doc;
    private final Map<String, Element> state = new HashMap<>();
    private final Map<String, JsonObject> jsonState = new HashMap<>();
    private final Map<String, String> nativeState = new HashMap<>();
    /** The PTZ orders a player sent (native ptz and preset), e.g. "ptz{ch=1, cmd=0, param=3, start=1}". */
    public final List<String> ptzOrders = new java.util.concurrent.CopyOnWriteArrayList<>();
    private int nextPreset = 1;
    private final Map<String, Element> sessions = new HashMap<>();   // record search session -> its request

    public CameraStandIn(String uid, String name, int channels, String password) {
        this.uid = uid;
        this.name = name;
        this.channels = Math.max(1, channels);
        this.password = password;
        try {
            doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    protected boolean https() {
        return true;
    }

    public String password() {
        return password;
    }

    /** The device's ability set as the cloud hands it out (transparent-basedata): Base64 of command, length, 14 flag bytes. */
    public String abilityData() {
        byte[] b = new byte[16];
        b[1] = 14;
        for (int id : abilities) b[2 + id / 8] |= (byte) (1 << (id % 8));
        return Base64.getEncoder().encodeToString(b);
    }

    /** The last content the app set for a command key (e.g. "record.config"), as XML, or null. */
    public synchronized String setting(String key) {
        Element e = state.get(key);
        return e == null ? null : Xml.inner(e);
    }

    /** What the app set through the JSON CGI for a key (e.g. "alarm.detailInfo.2", "thirdpartypush.info"), as JSON, or null. */
    public synchronized String jsonSetting(String key) {
        JsonObject o = jsonState.get(key);
        return o == null ? null : o.toString();
    }

    String streamKey() {
        return sha256(uid + "key").substring(0, 16);
    }

    private boolean authOk(String username, String pwd) {
        if (pwd == null) return false;
        boolean userOk = username == null || username.equals(user) || username.equals("adminapp") || username.equals("adminapp2");
        String p = password == null ? "" : password;
        return userOk && (pwd.equals(p) || pwd.equalsIgnoreCase(sha256(p)) || sha256(pwd).equalsIgnoreCase(p));
    }

    @Override
    protected void handle(Req r) throws Exception {
        String p = r.path.startsWith("/") ? r.path.substring(1) : r.path;
        if (p.equals("cgi-bin/xml")) r.xml(xmlRequest(r.body));
        else if (p.equals("cgi-bin/json")) r.json(jsonRequest(r.body));
        else if (p.startsWith("tdkfile/audio/upload")) r.json("{\"error\":0}");
        else if (p.startsWith("native/")) nativeRequest(r, p.substring(7));
    }

    // ------------------------------------------------------------------ native device control

    private synchronized void nativeRequest(Req r, String cmd) throws java.io.IOException {
        String auth = r.header("Authorization");
        String[] up = auth != null && auth.startsWith("Basic ")
                ? new String(Base64.getDecoder().decode(auth.substring(6).trim()), java.nio.charset.StandardCharsets.UTF_8).split(":", 2) : new String[0];
        // streamkey is the native stand-in's routing (qv-player.c lan_stream finds the camera of a key), asked with any user
        if (!cmd.equals("streamkey") && (up.length < 2 || !authOk(up[0], up[1].replace("@@", "@")))) {
            r.send(401, "text/plain", "refused");
            return;
        }
        int ch = r.query.containsKey("ch") ? Integer.parseInt(r.query.get("ch")) : 1;
        StringBuilder out = new StringBuilder();
        switch (cmd) {
            case "led":
                nativeState.put("led", "1".equals(r.query.get("on")) ? "led_on" : "led_off");
                out.append("ok");
                break;
            case "reboot":
                reboots++;
                out.append("ok");
                break;
            case "ptz": case "preset":
                ptzOrders.add(cmd + new java.util.TreeMap<>(r.query));
                out.append("ok");
                break;
            case "login":
                out.append("ok");
                connected(ch, out);
                break;
            case "order":
                order(ch, r.query, out);
                break;
            case "channels":
                out.append(channels);
                break;
            case "channeltype":
                out.append(channels > 1 ? 1 : 0);
                break;
            case "channeltypes":
                for (int i = 1; i <= channels; i++) out.append("channel=").append(i).append("&channelType=").append(channels > 1 ? 2 : 3).append("&name=").append(channelName(i)).append('\n');
                break;
            case "https":
                out.append(1);
                break;
            case "streamkey":
                out.append(streamKey());
                break;
            case "ability":
                for (byte b : Base64.getDecoder().decode(abilityData())) out.append(String.format("%02x", b));
                out.delete(0, 4);
                break;
            case "systeminfo":
                out.append("model=").append(model).append("&serialNumber=").append(uid).append("&softwareVersion=").append(version)
                        .append("&hardwareVersion=V1.0&deviceName=").append(name).append("&isUVR=").append(channels > 1 ? 1 : 0)
                        .append("&analogNum=0&digitalNum=").append(channels).append("&channelNum=").append(channels)
                        .append("&audioInPortNum=1&audioOutPortNum=1&alarmInPortNum=1&alarmOutPortNum=1&version=").append(version)
                        .append("&releaseDate=2024-01-01&mac=").append(mac());
                break;
            case "alarmevents": {
                Element md = Xml.first(Xml.first(Xml.parse(Xml.x("content", reply("alarm.motiondetection", ch))), "channel"), "motiondetection");
                Element vl = Xml.first(Xml.parse(Xml.x("content", reply("alarm.videolost", ch))), "channel");
                out.append("eventType=0&isEnable=").append("true".equals(Xml.text(md, "enabled")) ? 1 : 0).append('\n')
                        .append("eventType=1&isEnable=").append("true".equals(Xml.text(Xml.first(vl, "videolost"), "enabled")) ? 1 : 0).append('\n')
                        .append("eventType=2&isEnable=").append("true".equals(Xml.text(Xml.first(vl, "videoshelter"), "enabled")) ? 1 : 0);
                break;
            }
            case "smartlight":
                if (r.query.containsKey("mode")) nativeState.put("smartlight" + ch, r.query.get("mode"));
                else out.append(nativeState.getOrDefault("smartlight" + ch, "1,0,1"));
                break;
            case "alarmout":
                if (r.query.containsKey("portId")) {
                    Map<String, String> q = r.query;
                    nativeState.put("alarmout", "portId=" + q.get("portId") + "&type=" + q.get("type") + "&name=" + q.get("name") + "&status=" + q.get("status"));
                }
                else out.append(nativeState.getOrDefault("alarmout", "portId=1&type=NO&name=alarmout1&status=close"));
                break;
            case "recorddays":
                for (int d = 1; d <= LocalDateTime.now().getDayOfMonth(); d++) out.append(d == 1 ? "" : ",").append(d);
                break;
            default:
                r.send(404, "text/plain", "unknown");
                return;
        }
        r.send(200, "text/plain", out.toString());
    }

    // ------------------------------------------------------------------ device orders (a player's transparent channel)

    /** Records AVI, not MP4 (a player learns it when it logs in). */
    public volatile boolean avi;
    /** Per channel: "fps", "light" (smart-light mode), "alarm2"/"alarm3"/"alarm4" (red-blue light, siren, fill light: 0 on, 1 off, 3 none). */
    private final Map<String, Integer> orders = new HashMap<>();
    private static final int SMART_LIGHTS = 0b101;   // the smart-light modes it has: auto (bit 0) and off (bit 2), as "smartlight" answers

    private int order(String key, int ch) {
        return orders.getOrDefault(key + ch, key.equals("alarm4") ? 3 : key.startsWith("alarm") ? 1 : 0);
    }

    /** A message to the player: "cmd=N&data=<hex>" on a line of its own. */
    private static void message(StringBuilder out, int cmd, int... data) {
        out.append("\ncmd=").append(cmd).append("&data=");
        for (int b : data) out.append(String.format("%02x", b & 255));
    }

    /** What a player hears on connecting: the record format and the channel's light-alarm states (notice 20). */
    private void connected(int ch, StringBuilder out) {
        out.append("\nrecord=").append(avi ? "avi" : "mp4");
        for (int light = 2; light <= 4; light++) message(out, 20, ch, light, 1, order("alarm" + light, ch));
    }

    /** A smart-light answer (12, 13): status, then mode, the modes it has as bits, ..., the channel at 6, 20 bytes in all. */
    private void smartLight(StringBuilder out, int cmd, int status, int ch) {
        int[] b = new int[21];
        b[0] = status;
        b[1] = order("light", ch);
        b[2] = SMART_LIGHTS;
        b[6] = ch;
        message(out, cmd, b);
    }

    /** An order of a player (qv-player.c transparent): answered in the byte format of the app's DeviceOrderHelper.Receive... */
    private void order(int ch, Map<String, String> q, StringBuilder out) {
        int cmd = Integer.parseInt(q.get("cmd"));
        String hex = q.getOrDefault("data", "");
        byte[] d = new byte[hex.length() / 2];
        for (int i = 0; i < d.length; i++) d[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        int on = d.length > 0 ? d[0] : ch;   // the channel most orders name first
        switch (cmd) {
            case 2:
                message(out, 2, 0, order("fps", ch));
                break;
            case 3:
                orders.put("fps" + ch, (int) d[0]);
                message(out, 3, 0);
                break;
            case 4: {   // method, 0, channel, force, 12 reserved, the password's SHA-256
                boolean ok = d.length > 16 && authOk(null, new String(d, 16, d.length - 16, java.nio.charset.StandardCharsets.UTF_8));
                message(out, 4, ok ? 0 : 1, ok ? 0 : 1);
                break;
            }
            case 5:
                message(out, 5, 0, Integer.parseInt("0" + version.replaceAll("\\D", "")) & 127);
                break;
            case 6: {
                int[] b = new int[2 + channels];
                b[1] = channels;
                java.util.Arrays.fill(b, 2, b.length, channels > 1 ? 2 : 1);
                message(out, 6, b);
                break;
            }
            case 9:   // next channel, talking
                message(out, 9, on >= 1 && on <= channels ? 0 : 3, ch, on, Integer.parseInt(q.getOrDefault("stream", "1")));
                break;
            case 11:
                message(out, 11, 0, on, channels > 1 ? 0 : 1);   // 0 digital, 1 analog
                break;
            case 12:
                smartLight(out, 12, 0, d[5]);
                break;
            case 13: {   // mode, modes, ..., the channel at 5
                boolean has = d[0] >= 0 && d[0] <= 2 && (SMART_LIGHTS & (1 << (2 - d[0]))) != 0;   // 0 off, 1 on, 2 auto
                if (has) orders.put("light" + d[5], (int) d[0]);
                smartLight(out, 13, has ? 0 : 2, d[5]);
                break;
            }
            case 14:
                message(out, 14, 0, on, 0b11, 0);   // main and sub stream; no keyboard
                break;
            case 20:
                for (int light = 2; light <= 4; light++) message(out, 20, on, light, 1, order("alarm" + light, on));
                break;
            case 21: {   // channel, light (2 red-blue, 3 siren, 4 fill light), 1, 0 on / 1 off
                boolean has = d[1] >= 2 && d[1] <= 4 && order("alarm" + d[1], on) != 3;
                if (has) orders.put("alarm" + d[1] + on, (int) d[3]);
                message(out, 21, has ? 0 : 1);
                if (has) message(out, 20, on, d[1], 1, d[3]);
                break;
            }
            case 24:
                message(out, 24, 0, on, 0, 0, 0, 0, 0, 0);   // all PTZ controls enabled
                break;
            default:
                break;
        }
    }

    // ------------------------------------------------------------------ XML CGI

    private synchronized String xmlRequest(String body) {
        Element env = Xml.parse(body);
        Element header = Xml.first(env, "header"), b = Xml.first(env, "body");
        String cmd = Xml.text(b, "command");
        Element content = Xml.first(b, "content");
        int error = 0;
        String out = null;
        Element unbind = Xml.first(content, "unbinding");
        boolean ok = unbind != null ? authOk(Xml.text(unbind, "username"), Xml.text(unbind, "password"))
                : authOk(Xml.text(header, "username"), Xml.text(header, "password"));
        if (!ok) error = 401;
        else if (cmd == null) error = 404;
        else {
            try {
                out = command(cmd, content);
            } catch (RuntimeException e) {
                error = e.getMessage() != null && e.getMessage().matches("\\d+") ? Integer.parseInt(e.getMessage()) : 501;
            }
        }
        return Xml.HEAD + Xml.x("envelope", Xml.x("body", Xml.t("command", cmd) + Xml.t("error", error)
                + (out == null ? "" : Xml.x("content", out))));
    }

    /** "get.record.config" -> "record.config"; "g.ch.ill" -> "ch.ill"; video shelter and loss share one setting. */
    private static String key(String cmd) {
        for (String prefix : new String[]{"get.", "set.", "g.", "s.", "ctrl."}) {
            if (cmd.startsWith(prefix)) cmd = cmd.substring(prefix.length());
        }
        return cmd.equals("alarm.videoshelter") ? "alarm.videolost" : cmd;
    }

    /** The channel a request names (content/channel/id or content/channel), else 1. */
    private static int channelOf(Element content) {
        Element ch = Xml.first(content, "channel");
        if (ch == null) return 1;
        String id = Xml.text(ch, "id");
        try {
            return Integer.parseInt(id != null ? id : ch.getTextContent().trim());
        } catch (Exception e) {
            return 1;
        }
    }

    private String command(String cmd, Element content) {
        String key = key(cmd);
        boolean set = !cmd.startsWith("get.") && !cmd.startsWith("g.");
        switch (cmd) {
            case "set.seurity.verifycode": {
                String old = Xml.text(content, "oldverifycode"), next = Xml.text(content, "newverifycode");
                if (old != null && !old.isEmpty() && !authOk(null, old)) return fail(401);
                password = next;
                Consumer<String> listener = onPasswordChange;
                if (listener != null) listener.accept(next);
                return Xml.ts("key", randomHex(8), "tdc", "", "synctime", now());
            }
            case "set.ptz.preset": {
                Element root = stateOf("ptz.preset"), list = Xml.first(root, "presetlist");
                if (list == null) list = (Element) root.appendChild(doc.createElement("presetlist"));
                String position = Xml.text(content, "position");
                int id = position != null && position.matches("\\d+") ? Integer.parseInt(position) : nextPreset;
                if (id >= nextPreset && Xml.all(list, "preset").size() >= 32) return null;   // full (32): no new preset, no id in the answer
                nextPreset = Math.max(nextPreset, id + 1);
                for (Element e : Xml.all(list, "preset")) if (String.valueOf(id).equals(Xml.text(e, "presetid"))) list.removeChild(e);
                list.appendChild(doc.importNode(Xml.parse(Xml.x("preset", Xml.ts("presetid", id, "presetname", position))), true));
                return Xml.t("presetid", id);
            }
            case "set.network.config": {
                Element net = stateOf(key);
                merge(content, net);
                String dhcp = Xml.text(content, "dhcp");
                if (dhcp != null) merge(Xml.parse(Xml.x("content", Xml.x("network", Xml.t("idhcp", dhcp)))), net);
                return null;
            }
            case "set.ptz.preset.clear": {
                Element list = Xml.first(stateOf("ptz.preset"), "presetlist");
                for (String id : texts(content, "presetid")) {
                    for (Element e : Xml.all(list, "preset")) if (id.equals(Xml.text(e, "presetid"))) list.removeChild(e);
                }
                return null;
            }
            // A real card format works on the physical card. Here the count goes up and the saved
            // card info is dropped, so later answers fall back to the template's full free space.
            // Formatting is reported as finished at once.
            case "set.tfcard.format":
                formats++;
                state.remove("tfcard.info");
                return Xml.t("formatting", "false");
            case "set.wifi.info": {
                Element ssid = Xml.first(Xml.first(content, "info"), "ssid");
                if (ssid != null) ssid.setTextContent(new String(Base64.getDecoder().decode(ssid.getTextContent().trim()), java.nio.charset.StandardCharsets.UTF_8));
                merge(content, stateOf("wifi.info"));
                return null;
            }
            case "get.device.status":
                return status(channelOf(content));
            case "get.record.session": {
                String id = randomHex(4);
                Element rec = Xml.first(content, "record");
                sessions.put(id, rec == null ? null : (Element) doc.importNode(rec, true));
                return Xml.x("record", Xml.t("id", id));
            }
            case "get.record.message":
            case "get.record.alarmrecord": {
                Element rec = cmd.endsWith("message") ? sessions.remove(Xml.text(content, "id")) : Xml.first(content, "record");
                return Xml.x("record", Xml.ts("id", Xml.text(content, "id"), "remain", 0) + recordings(rec, cmd.endsWith("message")));
            }
            case "set.system.upgrade":   // the firmware the cloud offers is taken at once
                upgrades++;
                if (latestVersion != null) version = latestVersion;
                return null;
            case "set.whistle.list": {   // ctrl 6 links the named voice to the alarm
                Element w = Xml.first(Xml.first(content, "channel"), "whistlelist");
                if ("6".equals(Xml.text(w, "ctrl"))) merge(Xml.parse(Xml.x("content", Xml.x("channel", Xml.t("id", channelOf(content))
                        + Xml.x("whistlelist", Xml.t("alarmlink", Xml.text(w, "name")))))), stateOf(key));
                return null;
            }
            case "s.user.unbinding":
            case "set.debug.synctime":
            case "set.device.opendoor":
            case "set.opendoor.checkpassword":
            case "set.opendoor.password":
                return null;
            default:
                break;
        }
        if (set) {
            if (content != null) merge(content, stateOf(key));
            return null;
        }
        return reply(key, channelOf(content));
    }

    private static String fail(int code) {
        throw new IllegalStateException(String.valueOf(code));
    }

    private static List<String> texts(Element e, String name) {
        List<String> out = new java.util.ArrayList<>();
        for (Element x : Xml.all(e, name)) out.add(x.getTextContent().trim());
        return out;
    }

    private Element stateOf(String key) {
        return state.computeIfAbsent(key, k -> doc.createElement("content"));
    }

    /** The answer to get.key: the defaults overlaid with what the app set (only the channel asked for). */
    private String reply(String key, int ch) {
        String template = template(key, ch);
        Element reply = Xml.parse(Xml.x("content", template == null ? "" : Xml.tree(template)));
        Element saved = state.get(key);
        if (saved != null) {
            Element copy = (Element) doc.importNode(saved, true);
            for (Element c : Xml.children(copy)) {
                if (c.getTagName().equals("channel") && Xml.first(c, "id") != null && !String.valueOf(ch).equals(Xml.text(c, "id"))
                        && Xml.children(reply).stream().noneMatch(x -> x.getTagName().equals("channel") && !String.valueOf(ch).equals(Xml.text(x, "id")))) {
                    copy.removeChild(c);
                }
            }
            merge(copy, reply);
        }
        return Xml.inner(reply);
    }

    private static LocalDateTime time(String text) {
        Matcher m = Pattern.compile("\\d+").matcher(text == null ? "" : text);
        int[] f = new int[6];
        for (int i = 0; i < 6 && m.find(); i++) f[i] = Integer.parseInt(m.group());
        return f[0] == 0 ? null : LocalDateTime.of(f[0], Math.max(1, f[1]), Math.max(1, f[2]), f[3], f[4], f[5]);
    }

    /**
     * The recordings in the asked window (record/starttime..endtime, or a minute from timestamp): one an hour, continuous.
     * The odd hours hold alarms: a search (typed) for alarm (event) recordings answers only those hours' files; a picture
     * search (filetype picture) answers a snapshot for each file.
     */
    private static String recordings(Element rec, boolean typed) {
        if (rec == null) return "";
        LocalDateTime start = time(Xml.text(rec, Xml.text(rec, "timestamp") != null ? "timestamp" : "starttime"));
        LocalDateTime end = Xml.text(rec, "endtime") != null ? time(Xml.text(rec, "endtime")) : start == null ? null : start.plusMinutes(1);
        if (start == null || end == null) return "";
        String stream = "sub".equals(Xml.text(rec, "stream")) ? "sub" : "main";
        String ch = Xml.text(rec, Xml.text(rec, "channels") != null ? "channels" : "channel");
        DateTimeFormatter f = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss");
        StringBuilder sb = new StringBuilder();
        for (LocalDateTime t = start; t.isBefore(end) && sb.length() < 20000; ) {
            LocalDateTime next = t.plusHours(1).withMinute(0).withSecond(0);
            LocalDateTime stop = next.isAfter(end) ? end : next;
            boolean event = typed && "event".equals(Xml.text(rec, "occurtype")), pic = "picture".equals(Xml.text(rec, "filetype"));
            if (!event || t.getHour() % 2 == 1)
                sb.append(Xml.x("file", Xml.ts("name", "ch" + ch + "_" + t.format(DateTimeFormatter.ofPattern("yyyyMMddHHmmss")) + (pic ? ".jpg" : ".mp4"),
                        "filetype", pic ? "picture" : "video", "occurtype", event ? "event" : "timing", "stream", stream, "starttime", t.format(f), "endtime", stop.format(f))));
            t = stop;
        }
        return sb.toString();
    }

    // ------------------------------------------------------------------ merging settings

    /** The direct child "id" of an element with children, or null. */
    private static String idOf(Element e) {
        for (Element c : Xml.children(e)) if (c.getTagName().equals("id")) return c.getTextContent().trim();
        return null;
    }

    private static Element match(Element parent, Element c) {
        String id = idOf(c);
        for (Element e : Xml.children(parent)) {
            if (e.getTagName().equalsIgnoreCase(c.getTagName()) && (id == null || id.equals(idOf(e)))) return e;
        }
        return null;
    }

    /** Merges the elements of from into into: same name (and same id) is updated, the rest is added; a repeated list is replaced. */
    static void merge(Element from, Element into) {
        Document owner = into.getOwnerDocument();
        Map<String, Integer> counts = new HashMap<>();
        for (Element c : Xml.children(from)) counts.merge(c.getTagName(), idOf(c) == null ? 1 : 0, Integer::sum);
        for (Map.Entry<String, Integer> e : counts.entrySet()) {
            if (e.getValue() > 1) {
                for (Element old : Xml.children(into)) if (old.getTagName().equals(e.getKey())) into.removeChild(old);
            }
        }
        for (Element c : Xml.children(from)) {
            Element m = counts.get(c.getTagName()) > 1 ? null : match(into, c);
            if (m == null) into.appendChild(owner.importNode(c, true));
            else if (!Xml.children(c).isEmpty()) merge(c, m);
            else if (Xml.children(m).isEmpty()) m.setTextContent(c.getTextContent());
        }
    }

    /** Copies the saved part at path of the state key into the reply element at target (made when missing). */
    private void graft(Element reply, String target, String key, String path, int ch) {
        Element from = state.get(key);
        for (String part : path.isEmpty() ? new String[0] : path.split("/")) {
            Element next = null;
            for (Element c : Xml.children(from)) {
                if (c.getTagName().equalsIgnoreCase(part) && (!part.equals("channel") || idOf(c) == null || String.valueOf(ch).equals(idOf(c)))) next = c;
            }
            from = next;
            if (from == null) return;
        }
        if (from == null) return;
        Element to = reply;
        for (String part : target.split("/")) {
            Element next = null;
            for (Element c : Xml.children(to)) if (c.getTagName().equals(part)) next = c;
            if (next == null) next = (Element) to.appendChild(to.getOwnerDocument().createElement(part));
            to = next;
        }
        Element copy = (Element) reply.getOwnerDocument().importNode(from, true);
        merge(copy, to);
    }

    private String status(int ch) {
        Element reply = Xml.parse(Xml.x("content", Xml.tree(template("device.status", ch))));
        graft(reply, "channel/motiondetection", "motiondetection.info", "channel/motiondetection", ch);
        graft(reply, "channel/motiondetection", "alarm.motiondetection", "channel/motiondetection", ch);
        graft(reply, "channel/recordconfig", "record.config", "channel/recordconfig", ch);
        graft(reply, "crydetection", "alarm.crydetection", "crydetection", ch);
        graft(reply, "humandetection", "alarm.humandetection", "humandetection", ch);
        graft(reply, "humantrace", "humantrace.info", "", ch);
        graft(reply, "movedetection", "movedetection.info", "", ch);
        graft(reply, "mirror", "shape.mirror", "mirror", ch);
        graft(reply, "rotate", "shape.mirror", "rotate", ch);
        graft(reply, "vionoff", "videoswitch.vionoff", "vionoff", ch);
        graft(reply, "time", "product.time", "time", ch);
        graft(reply, "network", "network.config", "network", ch);
        graft(reply, "wifiinfo", "wifi.info", "info", ch);
        Element tf = state.get("tfcard.info");
        if (tf != null) graft(reply, "tfcard", "tfcard.info", "", ch);
        JsonObject ir = jsonState.get("infrared.light");
        if (ir != null && ir.has("mode")) Xml.first(Xml.first(reply, "infraredlight"), "mode").setTextContent(Json.s(ir, "mode"));
        Xml.first(Xml.first(reply, "ledstatus"), "value").setTextContent(nativeState.getOrDefault("led", "led_off"));
        return Xml.inner(reply);
    }

    // ------------------------------------------------------------------ defaults

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    private String mac() {
        // A real device reports its network interface's hardware address. This one is built from
        // the first six bytes of the hex SHA-256 of the uid, so each uid keeps one fixed address
        // across runs.
        String h = sha256(uid);
        return h.substring(0, 2) + ":" + h.substring(2, 4) + ":" + h.substring(4, 6) + ":" + h.substring(6, 8) + ":" + h.substring(8, 10) + ":" + h.substring(10, 12);
    }

    private static String week(String day) {
        StringBuilder sb = new StringBuilder();
        for (String d : WEEK) sb.append(sb.length() == 0 ? "" : ",").append(d).append('(').append(day).append(')');
        return sb.toString();
    }

    private String eachChannel(String perChannel) {
        StringBuilder sb = new StringBuilder();
        for (int i = 1; i <= channels; i++) sb.append(sb.length() == 0 ? "" : ",").append(perChannel.replace("$ch", String.valueOf(i)));
        return sb.toString();
    }

    private String channelName(int ch) {
        return channels > 1 ? name + ":" + ch : name;
    }

    private static final String VIDEO = "videoformat(resolution(supported='1920x1080,1280x720,640x360',value=$res),"
            + "fps(max=25,range='1:25',value=25),bitrate(supported='512,1024,2048,4096',value=$rate),"
            + "bitratecontrol(supported='CBR,VBR',value=VBR),quality(supported='1,2,3,4,5,6',value=4),gop(range='1:100',value=50),"
            + "compression(supported='H.264,H.265',value=H.265),encodingcomplexity(supported='0,1,2',value=1))";
    // a schedule day has six periods, as the device answers them: the first all day, the others unused
    private static final String TIMES = "time1(enabled=true,start=00:00:00,end=23:59:59)" + slots("enabled=false");
    private static final String RECORD_TIMES = "time1(type=standard,start=00:00:00,end=23:59:59)" + slots("type=");

    private static String slots(String off) {
        StringBuilder sb = new StringBuilder();
        for (int i = 2; i <= 6; i++) sb.append(",time").append(i).append('(').append(off).append(",start=00:00:00,end=00:00:00)");
        return sb.toString();
    }

    /** The device's defaults for get.key in tree notation ($ch the channel asked for), or null for an empty content. */
    private String template(String key, int ch) {
        String t;
        switch (key) {
            case "system.info":
                t = "system(info(mac=" + mac() + ",channelnum=" + channels + ",analognum=0,digitalnum=" + channels
                        + ",releasedate=2024-01-01,audioport=1,alarmport=1,version=" + version + ",model=" + model + "))";
                break;
            case "product.info":
                t = "info(mac=" + mac() + ",version=" + version + ",releasedate=2024-01-01,model=" + model + ")";
                break;
            case "system.general":
                t = "system(general(language(value=English,supported='English,Chinese'),autosynctime=true,timezone=gmt+00:00,datetime="
                        + now() + ",datesplit(value=-,supported='-,/'),dateformat(value=YYYY-MM-DD,supported='YYYY-MM-DD,MM-DD-YYYY,DD-MM-YYYY'),"
                        + "timeformat(value=24,supported='12,24'),dstset(enabled=false,type(value=week,supported='week,date'),"
                        + "start(year=2024,month=3,day=1,hour=2,minute=0,week=0),end(year=2024,month=10,day=1,hour=2,minute=0,week=0)),"
                        + "onstoragefull=overwrite,deviceid=" + uid + ",videostandard(value=PAL,supported='PAL,NTSC'),hostname=" + name
                        + ",autologout=0,startupwizard=false,ability(support_hostname=1)))";
                break;
            case "device.status":
                t = "channel(id=$ch,motiondetection(enabled=true,sensitivity=50,range=0:100,whistleenable=false,alarmlightenable=false),"
                        + "recordconfig(recordcontrol=schedule,schedule(" + week("time1(type=normal,start=00:00:00,end=23:59:59)") + "))),"
                        + "crydetection(enabled=false,sensitivity=50),devability=" + abilityData() + ",fps=25,fpsmode=0,"
                        + "humandetection(enabled=false,whistleenable=false,alarmlightenable=false),humantrace(enabled=false),"
                        + "info(mac=" + mac() + ",model=" + model + ",releasedate=2024-01-01,version=" + version + "),infraredlight(mode=auto),"
                        + "key=" + uid + ",latestreleasetime=2024-01-01,latestversion=" + version + ",ledstatus(value=led_off),mirror(value=close),rotate(value=close),"
                        + "movedetection(enabled=false),network(address=127.0.0.1,dhcp=true,gateway=127.0.0.1,submask=255.0.0.0),"
                        + "status(babysitter=false,calling=false,detetioninfo=true,enhanceptzrange=false,humandete=true,lockstatus=false,"
                        + "smdpeds=false,smdvehc=false,summertimeconfig=true,volume=true),summertime(value=false),"
                        + "tfcard(" + template("tfcard.info", ch) + "),time(datetime=" + now() + ",timezone=gmt+00:00,dstset(enabled=false,type(value=week,supported='week,date'),"
                        + "start(year=2024,month=3,day=1,hour=2,minute=0,week=0),end(year=2024,month=10,day=1,hour=2,minute=0,week=0))),"
                        + "upgradestatus=0,vionoff(value=video_on),wifiinfo(mode=station,rssi=80,ssid=HomeWiFi)";
                break;
            case "encode":
                t = eachChannel("channel(id=$ch,name=" + name + ",protocol=TDK,videomode=normal,encode_new=1,ability=0,"
                        + "audio(sourceaudio(supported='mic,linein',value=mic)),"
                        + "mainstream(audioformat(enabled=true),h264plus(enabled=false)," + VIDEO.replace("$res", "1920x1080").replace("$rate", "2048") + "),"
                        + "substream(audioformat(enabled=true),h264plus(enabled=false)," + VIDEO.replace("$res", "640x360").replace("$rate", "512") + "))");
                break;
            case "encode.channelname":
                t = eachChannel("channel(channeltype=video,id=$ch,name=" + name + (channels > 1 ? ":$ch" : "") + ",serialno=$ch)");
                break;
            case "encode.fps":
                t = eachChannel("channel(id=$ch,fps='25,15')");
                break;
            case "encode.bitratelist":
                t = "bitratelist='512,1024,2048,4096'";
                break;
            case "encode.resolution":
                t = "channel(ExpFpslist(data(resolutionId=0,MaxFps=25),data(resolutionId=1,MaxFps=25),data(resolutionId=2,MaxFps=30)))";
                break;
            case "record.config":
                t = "channel(id=$ch,recordconfig(recordstream=main,prerecord=5,redundancy=false,packetlength=30,recordcontrol=schedule,schedule("
                        + week(RECORD_TIMES) + ")))";
                break;
            case "motiondetection.info":
                t = "channel(id=$ch,motiondetection(enabled=true,sensitivity=50,range=0:100))";
                break;
            case "alarm.motiondetection":
                t = "channel(id=$ch,motiondetection(enabled=true,pedsenable=0,vehcenable=0,pedsallow=false,vehcallow=false,supportmutex=0,"
                        + "sensitivity=50,region(colnum=22,rownum=18,datalist()),redblueschedule=0,whistleschedule=0))";
                break;
            case "alarm.motiondetection.schedule":
            case "alarm.videolost.schedule":
            case "alarm.videoshelter.schedule":
            case "alarm.alarmin.schedule": {
                String part = key.substring(6, key.indexOf(".schedule"));
                t = "channel(id=$ch," + part + "(schedule(" + week(TIMES) + ")))";
                break;
            }
            case "alarm.videolost":
            case "alarm.videoshelter":
                t = "channel(id=$ch,videolost(enabled=false),videoshelter(enabled=false,sensitivity=50))";
                break;
            case "alarm.alarmin":
                t = eachChannel("channel(id=$ch,alarmin(enabled=false,type=NO,name=alarmin$ch))");
                break;
            case "alarm.humandetection":
                t = "humandetection(enabled=false)";
                break;
            case "alarm.crydetection":
                t = "crydetection(enabled=false,sensitivity=50)";
                break;
            case "humantrace.info":
            case "movedetection.info":
                t = "enabled=false";
                break;
            case "product.time":
                t = "time(timezone=gmt+00:00,datetime=" + now() + ")";
                break;
            case "network.config":
                t = "network(idhcp=true,address=127.0.0.1,submask=255.0.0.0,gateway=127.0.0.1)";
                break;
            case "network.base":
                t = "network(base(httpport=80,mediaport=34567,httpsport=443,rtspport=554,dns=127.0.0.1,autodns=true,"
                        + "lanlist(lan(dhcp=true,mac=" + mac() + ",subnetmask=255.0.0.0,gateway=127.0.0.1,ipaddress=127.0.0.1,name=eth0))))";
                break;
            case "network.cloud":
                t = "network(cloud(cloudid=" + uid + ",enable=true,failcode=0,status=online,cloudqrcode=" + uid + "))";
                break;
            case "network.workmode":
                t = "workmode=0";
                break;
            case "wifi.list":
                // A real device answers the networks it can hear. This list is fixed at three
                // entries with set signal strengths, whatever the surroundings.
                t = "wifilist(wifi(id=1,ssid=HomeWiFi,rssi=80,encry=WPA2),wifi(id=2,ssid=Office,rssi=60,encry=WPA2),wifi(id=3,ssid=Guest,rssi=40,encry=NONE))";
                break;
            case "wifi.info":
                t = "info(ssid=HomeWiFi)";
                break;
            case "tfcard.info":
                t = "formatting=false,datalist(data(exist=true,diskid=1,status=normal,total=30436,free=30436)),totalsum=30436,freesum=30436";
                break;
            case "hdd.base":
                t = "hdd(base(mode=normal,groupmax=1,totalsum=30436,freesum=30436,datalist(data(exist=true,diskid=1,status=normal,"
                        + "name=sd,attr=rw,type=tf,total=30436,free=30436,group=1,groupid=1))))";
                break;
            case "ptz.preset":
                t = "presetlist()";
                break;
            case "ptz.position":
                t = "position(positionx(value=0,range='-180,180'),positiony(value=0,range='-90,90'))";
                break;
            case "shape.mirror":
                t = "mirror(value=close),rotate(value=close)";
                break;
            case "videoswitch.vionoff":
                t = "vionoff(value=video_on)";
                break;
            case "video.timetitle":
                t = "datalist(data(streamtype=0,videowidth=1920,videoheight=1080,titlewidth=400,titleheight=40,x=10,y=10))";
                break;
            case "smart.lightinfo":
                t = "room=1,lightnum=1,lightinfo(lightno=1,state=0,name=light1)";
                break;
            case "ch.ill":
                t = "channel(id=$ch,ill(smart(support='auto,manual',mode=auto),led(support='on,off',mode=off),"
                        + "lightmode(support='ir,led,smart',mode=smart),ir(support='auto,on,off',mode=auto)))";
                break;
            case "ch.ability":
                t = "channel(id=$ch,ability(filllightmode=1,sirenlist=0,uploadsiren=0))";
                break;
            case "sys.ability":
                t = "sys(ability(option(msk6(disarm=0),msk0(audioset=1)),alarm(ab(md=1,almin=1,loss=1,blind=1))))";   // alarm events it has
                break;
            case "system.ability":
                t = "sys(ability(option(),talk(),alarmlink()))";
                break;
            case "whistle.list":
                t = "channel(id=$ch,whistlelist(alarmlink=siren,uploadmax=1048576,namemax=32,freespace=1048576,filemax=5,filenum=2,"
                        + "file(name=siren,size=16000,readonly=true),file(name=dog,size=24000,readonly=true)))";
                break;
            case "soundandlight.state":
                t = "channel(id=$ch,SoundAndLightOneKeyCtrl(CtrlState=0))";
                break;
            case "fisheye.setting":
                t = "channel(id=$ch,FishEye(FisheyeMode(value=0,FEMReboot=0,support0=1),MountMode(value=0,support='0,1,2'),TotalChn(value=1)))";
                break;
            case "device.streamkey":
                t = "key=" + streamKey() + ",tdc=,synctime=" + now();
                break;
            case "device.qrcode":
                t = "qrcode=" + uid;
                break;
            case "device.attachInfo":
                t = "channelinfo(totalnum=0,camnum=0,cctvnum=0,ipgnum=0,managenum=0)";
                break;
            case "system.upgradeversion":
                t = "version=" + (latestVersion != null ? latestVersion : version) + ",time=2024-01-01,timevsu=2024-01-01";
                break;
            case "system.upgradestatus":   // 4: a newer firmware is offered
                t = "state=" + (latestVersion != null && !latestVersion.equals(version) ? 4 : 0) + ",version="
                        + (latestVersion != null ? latestVersion : version) + ",time=2024-01-01";   // the version it offers
                break;
            case "system.upgradeprocess":
                t = "process=100";
                break;
            default:
                t = null;
        }
        return t == null ? null : t.replace("$ch", String.valueOf(ch));
    }

    // ------------------------------------------------------------------ JSON CGI

    /** The settings of one alarm type (get/set.alarm.detailInfo): on all day, every day one period of six. */
    private static JsonObject alarmDefaults(int type) {
        com.google.gson.JsonArray days = new com.google.gson.JsonArray();
        for (String d : WEEK) {
            com.google.gson.JsonArray times = new com.google.gson.JsonArray();
            for (int i = 1; i <= 6; i++) times.add(Json.obj("section", "time" + i, "enabled", i == 1 ? 1 : 0, "start", "00:00:00", "end", i == 1 ? "23:59:59" : "00:00:00"));
            days.add(Json.obj("week", d, "time", times));
        }
        return Json.obj("alarmtype", type, "config", Json.obj("channel", Json.obj("id", 1, "enabled", 1, "sensitivity", 3, "max_sensitivity", 6,
                "only_track", 0, "whistle_enabled", 0, "alarmlight_enabled", 0, "move_enabled", 0, "record_enabled", 1, "record_latch", 1,
                "levellist", List.of(Json.obj("id", 1, "value", 10), Json.obj("id", 2, "value", 20), Json.obj("id", 3, "value", 30)),
                "interval", Json.obj("value", 30, "range", List.of(10, 30, 60, 120, 300)), "schedule_mode", "all-day", "schedule", days)));
    }

    private static JsonObject jsonDefaults(String key) {
        if (key.startsWith("alarm.detailInfo.")) return alarmDefaults(Integer.parseInt(key.substring(17)));
        switch (key) {
            case "audio.outvolume":
                return Json.obj("prompt", Json.obj("level", 5, "max_level", 10, "min_level", 0), "talk", Json.obj("level", 5, "max_level", 10, "min_level", 0));
            case "babysitter":
            case "enhance.ptz.range":
                return Json.obj("mode", false);
            case "fps.mode":
                return Json.obj("mode", 0);
            case "floodlight.switch":
                return Json.obj("light", Json.GSON.toJsonTree(List.of(Json.obj("code", 0, "status", "off", "brightness", 50, "duration", 60))));
            case "hardware.info":
                return Json.obj("batQuantity", 100, "chargeSource", 0, "chargeStatus", 0, "voltameterTemp", 25);
            case "thirdpartypush.info":
                return Json.obj("pushenable", 0, "uploadtype", 1, "thirdpartytype", 1, "account", "", "areacode", "98",
                        "supporteventtype", List.of(2, 21, 23), "eventtype", List.of(2));
            case "pir.config":
                return Json.obj("enabled", 0, "sensitivity", 50, "linkRecord", 0);
            case "reset.code":
                return Json.obj("code", randomHex(4));
            case "audio.session":
                return Json.obj("fileid", "1", "session", randomHex(8));
            case "alm.disarm":
                return Json.obj("mode", 0, "ver", 1, "handlersupport", 0, "channel", "1", "handlermask", 0);
            default:
                return new JsonObject();
        }
    }

    private static void mergeJson(JsonObject from, JsonObject into) {
        for (Map.Entry<String, JsonElement> e : from.entrySet()) {
            JsonElement old = into.get(e.getKey());
            if (old != null && old.isJsonObject() && e.getValue().isJsonObject()) mergeJson(e.getValue().getAsJsonObject(), old.getAsJsonObject());
            else into.add(e.getKey(), e.getValue());
        }
    }

    private synchronized String jsonRequest(String text) {
        JsonObject req = Json.parse(text), header = req.getAsJsonObject("header");
        boolean flat = !req.has("body");
        JsonObject body = flat ? req : req.getAsJsonObject("body");
        String cmd = Json.s(body, "cmd");
        JsonElement content = body.get("content");
        int error = 0;
        JsonObject out = null;
        if (!authOk(Json.s(header, "username"), Json.s(header, "password"))) error = 401;
        else if (cmd == null) error = 404;
        else {
            String key = key(cmd);
            if (key.equals("alarm.detailInfo") && content != null && content.isJsonObject()) {   // kept per alarm type
                JsonObject c = content.getAsJsonObject();
                key += "." + Json.i(c, c.has("alarmtype") ? "alarmtype" : "alarmType", 0);
            }
            if (cmd.equals("g.alm.disarm.number")) out = Json.obj("number", channels);
            else if (cmd.startsWith("get.") || cmd.startsWith("g.")) {
                out = jsonDefaults(key);
                JsonObject saved = jsonState.get(key);
                if (saved != null) mergeJson(saved, out);
            } else if (content != null && content.isJsonObject()) {
                mergeJson(content.getAsJsonObject(), jsonState.computeIfAbsent(key, k -> new JsonObject()));
            }
        }
        if (flat) {
            JsonObject reply = out == null ? new JsonObject() : out;
            reply.addProperty("error", error);
            return reply.toString();
        }
        JsonObject b = Json.obj("error", error);
        if (out != null) b.add("content", out);
        return Json.obj("body", b).toString();
    }
}
