// Part of the cloud stand-in (CloudStandIn): its services besides the user channel — the alarm
// service (XML: UserAlarm, DeviceAlarm), OAuth2 tokens, the log service, the app version check,
// openapi-tdk (push client, device upgrade notes, device shadow status, device auth code, SMS
// alarm) and the HS cloud of the com.Player stand-in (/hs/login, /hs/nodes, /hs/server) with its
// alarm record service (umeye_api, named to the app in the alarm login's <hs>): the alarms of the
// account's HS devices (is-hs-device), whose event is the HS cloud's code, listed and deleted there.
// The SMS alarm package answers "not purchased" (310101002) unless a test sets it paid (setSmsPaid).
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.w3c.dom.Element;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import standin.CloudStandIn.Account;
import standin.CloudStandIn.Device;

public final class CloudServices {
    static final int SMS_NOT_PURCHASED = 310101002;

    static final class Alarm {
        long id;
        String device, time, info = "";
        int channel, event, read;
    }

    private final CloudStandIn cloud;
    final List<Alarm> alarms = new ArrayList<>();
    final Map<String, String[]> pushSettings = new HashMap<>();     // account|device|channel|subcode -> ifpush, detail, detailplus
    final Map<String, String> tokens = new HashMap<>();             // access or refresh token -> account id
    final Set<String> logRequested = new HashSet<>();
    int logsUploaded;
    String[] latestVersion;                                         // version, priority, url, description
    final Map<String, String[]> hsAccounts = new LinkedHashMap<>(); // user -> password, uids…
    final Map<String, String> hsSessions = new HashMap<>();
    final Map<String, JsonObject> sms = new HashMap<>();            // account id -> its SMS alarm state
    private long nextAlarm = 1, nextSms = 1;

    CloudServices(CloudStandIn cloud) {
        this.cloud = cloud;
    }

    // ------------------------------------------------------------------ what tests call

    /** An alarm message of the device, as the device would report it; returns its id. */
    public long addAlarm(String uid, int channel, int event) {
        synchronized (cloud) {
            Alarm a = new Alarm();
            a.id = nextAlarm++;
            a.device = uid;
            a.channel = channel;
            a.event = event;
            a.time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
            alarms.add(a);
            return a.id;
        }
    }

    public int alarmCount() {
        synchronized (cloud) {
            return alarms.size();
        }
    }

    public int unreadAlarmCount() {
        synchronized (cloud) {
            return (int) alarms.stream().filter(a -> a.read == 0).count();
        }
    }

    /** Test-only: the account's SMS alarm package counts as bought (it is not otherwise). */
    public void setSmsPaid(String account, boolean paid) {
        synchronized (cloud) {
            cloud.find(account).smsPaid = paid;
        }
    }

    /** Test-only: an SMS the cloud sent the account for an alarm of the device; returns its id. */
    public String addSmsRecord(String account, String uid, int channel) {
        synchronized (cloud) {
            Account a = cloud.find(account);
            String id = String.valueOf(nextSms++);
            smsState(a).getAsJsonArray("records").add(Json.obj("id", id, "deviceId", uid, "deviceName", cloud.devices.get(uid).name,
                    "channelNo", channel, "pushType", 1, "alarmType", 1, "phone", a.mobile, "resultStatus", 1, "resultMsg", "",
                    "deviceAlarmTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date())));
            return id;
        }
    }

    /** The version the app's version check answers (none by default: no update). */
    public void setLatestAppVersion(String version, int priority, String url, String description) {
        synchronized (cloud) {
            latestVersion = new String[]{version, String.valueOf(priority), url, description};
        }
    }

    /** The log service asks this client (its client id) for its log. */
    public void requestLog(String clientId) {
        synchronized (cloud) {
            logRequested.add(clientId);
        }
    }

    public int logsUploaded() {
        synchronized (cloud) {
            return logsUploaded;
        }
    }

    /** An account of the HS cloud (plain password) holding these devices (known to the cloud). */
    public void addHsAccount(String user, String password, String... uids) {
        synchronized (cloud) {
            String[] v = new String[uids.length + 1];
            v[0] = password;
            System.arraycopy(uids, 0, v, 1, uids.length);
            hsAccounts.put(user, v);
        }
    }

    // ------------------------------------------------------------------ routing

    void handle(StandInServer.Req r, String p) throws Exception {
        synchronized (cloud) {
            if (p.equals("UserAlarm") || p.equals("DeviceAlarm")) {
                r.setHeader("Cache-Control", "max-age=3600");   // the alarm session's lifetime
                r.xml(alarm(r.body));
            } else if (p.equals("oauth2/token")) oauth(r);
            else if (p.equals("log/status")) {
                String id = r.query.get("client_id");
                r.json(Json.resp(0, Json.obj("logDemandId", id, "status", logRequested.contains(id) ? 1 : 0)));
            } else if (p.equals("log/upload")) {
                logsUploaded++;
                r.json(Json.resp(0, null));
            } else if (p.equals("webs/version/app/version_check.jsp")) r.xml(version());
            else if (p.startsWith("hs/")) r.json(hs(p.substring(3), Json.parse(r.body)).toString());
            else if (p.equals("umeye_api")) r.json(hsRecords(Json.parse(r.body)).toString());
            else if (p.startsWith("openapi-tdk/")) openApi(r, p.substring("openapi-tdk/".length()));
            else if (p.startsWith("share/")) r.send(200, "text/html", "<html><body>share</body></html>");
            else if (p.equals("sms/buy")) r.send(200, "text/html", "<html><body><a href=\"js://webview?function=sms_buy_success\">Pay</a>"
                    + " <a href=\"js://webview?function=sms_meal_back\">Back</a></body></html>");
        }
    }

    // ------------------------------------------------------------------ alarm service

    private String alarm(String body) {
        Element env = Xml.parse(body);
        Element h = Xml.first(env, "header"), c = Xml.first(env, "content");
        String cmd = Xml.text(h, "command"), sid = Xml.text(h, "session");
        int seq = Xml.num(h, "seq", 0);
        Account me = cloud.session(sid);
        int result = 0;
        String content = null;
        try {
            if (me == null && !"client-logout".equals(cmd)) throw CloudStandIn.fail(100100001);
            content = alarmCommand(me, cmd == null ? "" : cmd, c);
        } catch (CloudStandIn.Fail f) {
            result = f.code;
        }
        return Xml.HEAD + Xml.x("envelope", Xml.x("header", Xml.ts("command", cmd, "seq", seq, "result", result, "session", sid))
                + (content == null ? "" : Xml.x("content", content)));
    }

    private Set<String> myDevices(Account me) {
        Set<String> ids = new HashSet<>();
        for (Device d : cloud.devicesOf(me)) ids.add(d.id);
        return ids;
    }

    private static List<String> texts(Element e, String name) {
        List<String> out = new ArrayList<>();
        for (Element x : Xml.all(e, name)) if (!x.getTextContent().trim().isEmpty()) out.add(x.getTextContent().trim());
        return out;
    }

    /** The alarms of the account's devices that the filter (devid/id, event/type, peroid, msgstate, chno/no) lets through. */
    private List<Alarm> filtered(Account me, Element filter) {
        Set<String> mine = myDevices(me);
        List<String> ids = texts(Xml.first(filter, "devid"), "id"), events = texts(Xml.first(filter, "event"), "type"),
                chnos = texts(Xml.first(filter, "chno"), "no");
        Element period = Xml.first(filter, "peroid");
        String start = Xml.text(period, "start"), end = Xml.text(period, "end"), state = Xml.text(filter, "msgstate");
        List<Alarm> out = new ArrayList<>();
        for (Alarm a : alarms) {
            if (!mine.contains(a.device) || (!ids.isEmpty() && !ids.contains(a.device)) || isHs(a.device)) continue;
            if (!events.isEmpty() && !events.contains(String.valueOf(a.event))) continue;
            if (!chnos.isEmpty() && !chnos.contains(String.valueOf(a.channel))) continue;
            if (start != null && !start.isEmpty() && a.time.compareTo(start) < 0) continue;
            if (end != null && !end.isEmpty() && a.time.compareTo(end) > 0) continue;
            if (state != null && !state.isEmpty() && !state.equals(String.valueOf(a.read))) continue;
            out.add(0, a);
        }
        return out;
    }

    private String alarmCommand(Account me, String cmd, Element c) {
        switch (cmd) {
            case "client-login":
                return Xml.x("hs", Xml.ts("type", 3, "record", me.id, "serverip", "127.0.0.1", "serverport", cloud.port(), "custom", "standin"));
            case "client-logout":
            case "client-delete_record":
            case "client-update_record_readed":
            case "client-set_record_state":
                if (cmd.equals("client-delete_record") || cmd.equals("client-update_record_readed")) {
                    List<String> ids = texts(c, "recordid");
                    boolean all = ids.isEmpty() || ids.contains("0");
                    List<Alarm> scope = all ? filtered(me, Xml.first(c, "filter")) : filtered(me, null);
                    for (Alarm a : scope) {
                        if (!all && !ids.contains(String.valueOf(a.id))) continue;
                        if (cmd.equals("client-delete_record")) alarms.remove(a);
                        else a.read = 1;
                    }
                } else if (cmd.equals("client-set_record_state")) {
                    int state = Xml.num(c, "state", 1);
                    for (Element rec : Xml.all(c, "record")) {
                        for (Alarm a : filtered(me, null)) {
                            if (String.valueOf(a.id).equals(Xml.text(rec, "alarmid"))) a.read = state;
                        }
                    }
                }
                return null;
            case "client-query-recordlist": {
                List<Alarm> list = filtered(me, Xml.first(c, "filter"));
                long max = 0;
                int unread = 0;
                for (Alarm a : list) {
                    max = Math.max(max, a.id);
                    if (a.read == 0) unread++;
                }
                long snapshot;
                try {
                    snapshot = Long.parseLong(Xml.text(c, "account"));
                } catch (Exception e) {
                    snapshot = 0;
                }
                if (snapshot > 0) {
                    long s = snapshot;
                    list.removeIf(a -> a.id > s);
                    max = s;
                }
                int num = Math.max(1, Xml.num(c, "num", 30)), from = Math.max(0, Xml.num(c, "begin", 0)) * num;
                StringBuilder data = new StringBuilder();
                for (int i = from; i < Math.min(list.size(), from + num); i++) {
                    Alarm a = list.get(i);
                    Device d = cloud.devices.get(a.device);
                    data.append(Xml.x("data", Xml.ts("id", a.id, "alarmid", a.id, "devid", a.device, "chno", a.channel,
                            "chname", d == null ? "" : d.channelNames.getOrDefault(a.channel, d.name), "event", a.event,
                            "time", a.time, "alarmstate", 1, "alarminfo", a.info, "msgstate", a.read, "msgsavetype", 0)));
                }
                return Xml.ts("unreadcnt", unread, "totoalcnt", list.size(), "maxid", max) + Xml.x("record", data.toString());
            }
            case "client-query-config":
                return Xml.x("pushTime", Xml.ts("start", me.pushStart, "end", me.pushEnd)) + Xml.t("pushResStatus", me.pushRes);
            case "client-update-config":
                if (Xml.first(c, "pushTime") != null) {
                    me.pushStart = Xml.text(c, "start");
                    me.pushEnd = Xml.text(c, "end");
                }
                me.pushRes = Xml.num(c, "pushResStatus", me.pushRes);
                return null;
            case "client-query-dev":
            case "client-update-dev": {
                String[] s = push(me, Xml.text(c, "devid"), Xml.text(c, "chno"), Xml.text(c, "subcode"));
                if (cmd.equals("client-update-dev")) {
                    set(s, Xml.text(c, "ifpush"), Xml.text(c, "detail"), Xml.text(c, "detailplus"));
                    return null;
                }
                return Xml.ts("detail", s[1], "detailplus", s[2], "ifpush", s[0]);
            }
            case "client-query-dev-multi":
            case "client-update-dev-multi": {
                StringBuilder out = new StringBuilder();
                for (Element dev : Xml.children(c)) {
                    if (!dev.getTagName().equals("device")) continue;
                    String uid = Xml.text(dev, "devid");
                    if (!myDevices(me).contains(uid)) continue;
                    StringBuilder chans = new StringBuilder();
                    for (Element ch : Xml.all(dev, "channel")) {
                        String[] s = push(me, uid, Xml.text(ch, "chno"), Xml.text(ch, "subcode"));
                        if (cmd.endsWith("update-dev-multi")) set(s, Xml.text(ch, "ifpush"), Xml.text(ch, "detail"), null);
                        chans.append(Xml.x("channel", Xml.ts("chno", Xml.num(ch, "chno", 0), "detail", s[1], "ifpush", s[0],
                                "subcode", Xml.num(ch, "subcode", 0))));
                    }
                    String[] s = push(me, uid, null, null);
                    if (cmd.endsWith("update-dev-multi")) set(s, directText(dev, "ifpush"), null, null);
                    out.append(Xml.x("device", Xml.ts("devid", uid, "ifpush", s[0], "detail", s[1]) + chans));
                }
                return out.toString();
            }
            case "dev-report-alarm-test": {
                Element m = Xml.first(c, "message");
                addAlarm(Xml.text(m, "devid"), Xml.num(m, "chno", 0), Xml.num(m, "event", 0));
                return null;
            }
            default:
                throw CloudStandIn.fail(100152000);
        }
    }

    private static String directText(Element e, String name) {
        for (Element x : Xml.children(e)) if (x.getTagName().equals(name)) return x.getTextContent().trim();
        return null;
    }

    private String[] push(Account me, String uid, String chno, String subcode) {
        if (uid == null || !myDevices(me).contains(uid)) throw CloudStandIn.fail(100152004);
        return pushSettings.computeIfAbsent(me.id + "|" + uid + "|" + chno + "|" + subcode, k -> new String[]{"1", "0", ""});
    }

    private static void set(String[] s, String ifpush, String detail, String detailplus) {
        if (ifpush != null) s[0] = ifpush;
        if (detail != null) s[1] = detail;
        if (detailplus != null) s[2] = detailplus;
    }

    // ------------------------------------------------------------------ OAuth2, version, HS

    private static String b64(String s) {
        return Base64.getUrlEncoder().withoutPadding().encodeToString(s.getBytes(StandardCharsets.UTF_8));
    }

    private String jwt(Account a, long seconds) {
        // The header declares the unsecured "none" algorithm, yet a random hex third segment is
        // appended. A standard unsecured JWT carries an empty signature segment, so a strict
        // parser may reject these tokens even though the app here only looks them up in tokens.
        String t = b64("{\"alg\":\"none\",\"typ\":\"JWT\"}") + "." + b64(Json.obj("sub", a.id, "exp",
                System.currentTimeMillis() / 1000 + seconds, "jti", StandInServer.randomHex(8)).toString()) + "." + StandInServer.randomHex(8);
        tokens.put(t, a.id);
        return t;
    }

    private void oauth(StandInServer.Req r) throws Exception {
        Map<String, String> form = new HashMap<>();
        StandInServer.Req.parseForm(r.body, form);
        Account a;
        if ("refresh_token".equals(form.get("grant_type"))) {
            String id = tokens.remove(form.get("refresh_token"));
            a = id == null ? null : cloud.accounts.get(id);
        } else {
            a = cloud.find(form.get("usr"));
            if (a != null && !CloudStandIn.pwdOk(a, form.get("pwd"))) a = null;
        }
        if (a == null) {
            // The OAuth 2.0 standard answers an invalid_grant error with status 400 (Bad Request);
            // this stub sends 403 instead, so a client that branches on the status code sees a
            // different code here than a standards-following token endpoint would give.
            r.send(403, "application/json", Json.obj("error", "invalid_grant").toString());
            return;
        }
        r.json(Json.obj("access_token", jwt(a, 7200), "refresh_token", jwt(a, 30 * 86400), "token_type", "bearer",
                "expires_in", 7200).toString());
    }

    private String version() {
        String content = latestVersion == null ? "" : Xml.ts("priority", latestVersion[1], "version", latestVersion[0],
                "url", latestVersion[2], "description", latestVersion[3]);
        return Xml.HEAD + Xml.x("envelope", Xml.x("header", Xml.ts("flag", "tdkcloud", "result", 0)) + Xml.x("content", content));
    }

    private JsonObject hs(String what, JsonObject req) {
        JsonObject h = Json.obj("e", 200, "i", 0);
        JsonObject out = new JsonObject();
        out.add("h", h);    // h itself (Json.obj would copy it): the codes set below reach the answer
        switch (what) {
            case "login": {
                String[] acc = hsAccounts.get(Json.s(req, "user"));
                String pwd = Json.s(req, "password");
                if (acc == null || pwd == null || !(pwd.equals(acc[0]) || pwd.equalsIgnoreCase(StandInServer.sha256(acc[0])))) {
                    h.addProperty("e", 406);    // the HS cloud's "wrong user or password"
                    break;
                }
                String session = StandInServer.randomHex(8);
                hsSessions.put(session, Json.s(req, "user"));
                out.add("b", Json.obj("session", session));
                break;
            }
            case "nodes": {
                String user = hsSessions.get(Json.s(req, "session"));
                if (user == null) {
                    h.addProperty("e", 401);
                    break;
                }
                JsonArray nodes = new JsonArray();
                String[] acc = hsAccounts.get(user);
                int node = 1;
                for (int i = 1; i < acc.length; i++) {
                    Device d = cloud.devices.get(acc[i]);
                    if (d == null) continue;
                    int parent = node++;
                    nodes.add(Json.obj("node_id", parent, "parent_node_id", 0, "conn_mode", 2, "node_name", d.name,
                            "dev_user", "admin", "dev_passaword", d.password, "umid", d.id, "dev_ch_no", 0));
                    for (int ch = 1; ch <= d.channels; ch++) {    // each device node has its channel nodes, one at least
                        nodes.add(Json.obj("node_id", node++, "parent_node_id", parent, "conn_mode", 2,
                                "node_name", d.channelNames.getOrDefault(ch, d.channels > 1 ? d.name + ":" + ch : d.name), "umid", d.id, "dev_ch_no", ch - 1));
                    }
                }
                out.add("b", Json.obj("nodes", nodes));
                break;
            }
            case "server":
                out.add("b", Json.obj("auth_ip", "127.0.0.1", "http_port", cloud.port(), "ust_ip", "127.0.0.1", "ust_port", cloud.port()));
                break;
            default:
                h.addProperty("e", 404);
        }
        return out;
    }

    private boolean isHs(String uid) {
        Device d = cloud.devices.get(uid);
        return d != null && d.hs > 0;
    }

    /** The HS alarm record service: h.i 261 lists a page of the account's (b.client_id) HS alarms, 262 deletes b.alarm_ids or all. */
    private JsonObject hsRecords(JsonObject req) {
        JsonObject b = req.getAsJsonObject("b"), out = Json.obj("h", Json.obj("e", 200, "i", Json.i(req.getAsJsonObject("h"), "i", 0)));
        Account me = b == null ? null : cloud.accounts.get(Json.s(b, "client_id"));
        if (me == null) return Json.obj("h", Json.obj("e", 401));
        String dev = Json.s(b, "dev_id"), start = Json.s(b, "start_time"), end = Json.s(b, "end_time");
        JsonArray events = Json.a(b, "alarm_events"), ids = Json.a(b, "alarm_ids"), list = new JsonArray();
        Set<String> mine = myDevices(me);
        List<Alarm> hsAlarms = new ArrayList<>();
        for (Alarm a : alarms) {
            if (!mine.contains(a.device) || !isHs(a.device) || (dev != null && !dev.endsWith("_" + a.device + "_" + a.channel))) continue;
            if (events.size() > 0 && !events.contains(Json.GSON.toJsonTree(a.event))) continue;
            if ((start != null && a.time.compareTo(start) < 0) || (end != null && a.time.compareTo(end) > 0)) continue;
            hsAlarms.add(0, a);
        }
        if (Json.i(req.getAsJsonObject("h"), "i", 0) == 262) {
            for (Alarm a : hsAlarms) if (!b.has("alarm_ids") || ids.contains(Json.GSON.toJsonTree(String.valueOf(a.id)))) alarms.remove(a);
            return out;
        }
        int size = Math.max(1, Json.i(b, "page_size", 30)), from = Math.max(0, Json.i(b, "page_index", 1) - 1) * size;
        for (int i = from; i < Math.min(hsAlarms.size(), from + size); i++) {
            Alarm a = hsAlarms.get(i);
            list.add(Json.obj("alarm_id", String.valueOf(a.id), "alarm_event", a.event, "alarm_time", a.time, "alarm_info", a.info,
                    "alarm_state", 1, "dev_id", me.id + "_" + a.device + "_" + a.channel, "dev_name", cloud.devices.get(a.device).name));
        }
        out.add("b", Json.obj("alarms", list));
        return out;
    }

    // ------------------------------------------------------------------ openapi-tdk

    private Account tokenAccount(StandInServer.Req r) {
        String t = r.header("token");
        String auth = r.header("Authorization");
        if ((t == null || t.isEmpty()) && auth != null && auth.startsWith("Bearer ")) t = auth.substring(7);
        String id = t == null ? null : tokens.get(t);
        return id == null ? null : cloud.accounts.get(id);
    }

    private void openApi(StandInServer.Req r, String p) throws Exception {
        Account me = tokenAccount(r);
        if (p.equals("device/auth_code/send")) {
            // device password recovery: the code goes to the receiver's mailbox
            JsonObject req = Json.parse(r.body);
            cloud.issueCode(Json.s(req, "receiver"));
            r.json(Json.resp(0, Json.obj("receiver", Json.s(req, "receiver"), "type", Json.s(req, "type"))));
            return;
        }
        if (me == null) {
            r.json(Json.resp(5, null));
            return;
        }
        switch (p) {
            case "client/info":
            case "client/push/token":
                r.json(Json.resp(0, null));
                return;
            case "upgrade/openapi": {
                JsonObject req = Json.parse(r.body);
                r.json(Json.resp(0, Json.obj("content", "", "language", Json.s(req, "language"), "time", Json.s(req, "time"),
                        "version", Json.s(req, "version"), "upgradeForced", 0)));
                return;
            }
            case "device/status":
                r.json(Json.resp(0, status(me, Json.s(Json.parse(r.body), "thingId"))));
                return;
            case "device/status/multi": {
                JsonArray out = new JsonArray();
                for (JsonElement e : Json.parseArray(r.body)) out.add(status(me, Json.s(e.getAsJsonObject(), "thingId")));
                r.json(Json.resp(0, out));
                return;
            }
            case "device/status/sub":
            case "device/status/unsub":
                r.json(Json.resp(0, null));
                return;
            default:
                if (p.startsWith("alarm/sms/") || p.equals("opms/web/url")) sms(r, me, p);
                else r.json(Json.resp(404, null));
        }
    }

    private JsonObject status(Account me, String uid) {
        boolean mine = uid != null && myDevices(me).contains(uid);
        return Json.obj("thingId", uid, "fields", Json.obj("Device_state",
                mine ? Json.obj("F1_state", 0, "Private_mode_state", 0, "Fisheye_chn_state", 0) : null));
    }

    private JsonObject smsState(Account me) {
        return sms.computeIfAbsent(me.id, k -> Json.obj("extra", Json.obj("id", "1", "userId", Long.parseLong(me.id),
                "phone", me.mobile), "configs", new JsonObject(), "times", new JsonArray(), "channels", new JsonObject(),
                "records", new JsonArray()));
    }

    private void sms(StandInServer.Req r, Account me, String p) throws Exception {
        JsonObject st = smsState(me);
        boolean get = r.method.equals("GET");
        if (!get && !p.endsWith("record") && !p.contains("record/") && !p.startsWith("opms/") && !me.smsPaid) {
            r.json(Json.resp(SMS_NOT_PURCHASED, null));
            return;
        }
        String uid = r.query.get("deviceId");
        switch (p.startsWith("alarm/sms/") ? p.substring(10) : p) {
            case "pkg":
                r.json(me.smsPaid ? Json.resp(0, Json.obj("id", "1", "pkgName", "SMS", "startTime", "2024-01-01 00:00:00",
                        "endTime", CloudStandIn.EXPIRED, "numLimit", 100, "availableNum", 100, "tryPkg", 0, "pushNum", 0,
                        "expiredDays", 0, "serviceDays", 365, "useStatus", 1, "remainDays", 365)) : Json.resp(SMS_NOT_PURCHASED, null));
                return;
            case "opms/web/url":   // the buy page; paying there is not simulated (a test sets the package paid)
                r.json(Json.resp(0, cloud.url() + "/sms/buy?user=" + me.id));
                return;
            case "extra":
                if (!get) st.getAsJsonObject("extra").addProperty("phone", Json.s(Json.parse(r.body), "phone"));
                r.json(Json.resp(0, get ? st.get("extra") : null));
                return;
            case "config": {
                JsonObject configs = st.getAsJsonObject("configs");
                if (get) {
                    r.json(Json.resp(0, configs.get(uid)));
                    return;
                }
                JsonObject req = Json.parse(r.body);
                JsonObject cfg = null;
                for (Map.Entry<String, JsonElement> e : configs.entrySet()) {
                    if (e.getValue().getAsJsonObject().get("id").getAsString().equals(Json.s(req, "id"))) cfg = e.getValue().getAsJsonObject();
                }
                if (cfg == null) {
                    cfg = Json.obj("id", String.valueOf(nextSms++), "userId", Long.parseLong(me.id), "deviceId", Json.s(req, "deviceId"),
                            "alarmEnable", 0, "dailyLimit", 10, "alarmInterval", 0, "remainDailyLimit", 10, "openChannelNo", new JsonArray());
                    configs.add(Json.s(req, "deviceId"), cfg);
                }
                for (String k : new String[]{"alarmEnable", "dailyLimit", "openChannelNo", "alarmType"}) if (req.has(k)) cfg.add(k, req.get(k));
                if (req.has("interval")) cfg.add("alarmInterval", req.get("interval"));
                r.json(Json.resp(0, null));
                return;
            }
            case "time": {
                JsonArray times = st.getAsJsonArray("times");
                JsonObject req = get ? null : Json.parse(r.body);
                if (get) {
                    JsonArray out = new JsonArray();
                    for (JsonElement e : times) {
                        JsonObject t = e.getAsJsonObject();
                        String cfg = r.query.get("alarmPushDeviceId"), ch = r.query.get("channelNo");
                        if ((uid == null || uid.equals(Json.s(t, "deviceId"))) && (cfg == null || cfg.equals(Json.s(t, "alarmPushDeviceId")))
                                && (ch == null || ch.equals(Json.s(t, "channelNo")))) out.add(t);
                    }
                    r.json(Json.resp(0, out));
                    return;
                }
                JsonObject found = null;
                for (JsonElement e : times) if (e.getAsJsonObject().get("id").getAsString().equals(Json.s(req, "id"))) found = e.getAsJsonObject();
                if (r.method.equals("DELETE")) times.remove(found);
                else if (r.method.equals("POST")) {
                    req.addProperty("id", String.valueOf(nextSms++));
                    req.addProperty("timeEnable", 1);
                    times.add(req);
                    r.json(Json.resp(0, Json.s(req, "id")));
                    return;
                } else if (found != null) {
                    for (Map.Entry<String, JsonElement> e : req.entrySet()) found.add(e.getKey(), e.getValue());
                }
                r.json(Json.resp(found == null ? 1 : 0, null));
                return;
            }
            case "channel": {
                JsonObject chans = st.getAsJsonObject("channels");
                if (get) {
                    JsonArray out = new JsonArray();
                    for (Map.Entry<String, JsonElement> e : chans.entrySet()) {
                        if (e.getKey().startsWith(uid + "|")) out.add(e.getValue());
                    }
                    r.json(Json.resp(0, out));
                    return;
                }
                JsonArray ids = new JsonArray();
                for (JsonElement e : Json.parseArray(r.body)) {
                    JsonObject o = e.getAsJsonObject();
                    String key = Json.s(o, "deviceId") + "|" + Json.s(o, "channelNo");
                    if (!o.has("id") || o.get("id").isJsonNull()) o.addProperty("id", String.valueOf(nextSms++));
                    chans.add(key, o);
                    ids.add(Json.s(o, "id"));
                }
                r.json(Json.resp(0, ids));
                return;
            }
            case "record":
                r.json(Json.resp(0, st.get("records")));
                return;
            case "record/delete":
            case "record/clear": {
                JsonArray records = st.getAsJsonArray("records");
                Set<String> ids = new HashSet<>();
                for (JsonElement e : Json.parseArray(r.body)) ids.add(e.getAsString());
                JsonArray keep = new JsonArray();
                for (JsonElement e : records) if (p.endsWith("delete") && !ids.contains(Json.s(e.getAsJsonObject(), "id"))) keep.add(e);
                st.add("records", keep);
                r.json(Json.resp(0, null));
                return;
            }
            default:
                r.json(Json.resp(404, null));
        }
    }
}
