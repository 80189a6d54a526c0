// Stand-in for the vendor's cloud, as the app's own clients call it (qvweb userauth, Alarm, oauth,
// report, openapi-tdk, shadow http, smsalarm, the app version check and the HS cloud of the
// com.Player stand-in). A plain local HTTP server with all state in memory: accounts, verify codes,
// sessions and tokens, device bindings, friends and shares, alarm messages and push settings.
// Routes (base URL = url(), which the app stores as its server address, see StandIns):
//   POST upchannel[/nologin|/third|/deli], POST json/upchannel[...]  user service requests (XML/JSON
//        envelopes); their replies go, matched by seq, to the same client's
//   GET  downchannel                     long poll (the client is known by the cookie QVCH)
//   POST UserAlarm, POST DeviceAlarm     alarm service (CloudServices)
//   POST oauth2/token, GET log/status, POST log/upload, GET webs/version/app/version_check.jsp,
//   /openapi-tdk/... (push client, device upgrade notes, device status, device auth code, SMS alarm),
//   POST /hs/login, /hs/nodes, /hs/server (CloudServices)
// Verify codes are random; a test or the start command reads the one it was sent with lastCode().
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.w3c.dom.Element;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class CloudStandIn extends StandInServer {
    static final String EXPIRED = "2099-12-31 23:59:59";

    static final class Account {
        String id, account, pwd, nick = "", email = "", mobile = "", token = "", thirdId;
        boolean guest, active = true, smsPaid;
        String pushStart = "00:00:00", pushEnd = "23:59:59";
        int pushRes = 1;
        final Map<String, Friend> friends = new LinkedHashMap<>();   // friend account id -> relation
    }

    static final class Friend {
        int status;          // 0 asked by the other side, 1 friends, 2 refused
        boolean applied;     // the other side applied to this account
        String message = "", memo = "";
        int read;
    }

    static final class Share {
        String powers = "", weekdays = "", periods = "", memo = "", mode = "whole";
        int state = 1;
        final List<String[]> subs = new ArrayList<>();   // a channel share: {subcode, powers, weekdays, periods} of each channel
    }

    static final class Device {
        String id, name, password, model = "IPC", type = "IPC", key = randomHex(8), owner, memo = "", hsPassword;
        String abilities;    // transparent-basedata: the device's ability set
        int channels = 1, hs;
        final Map<Integer, String> channelNames = new HashMap<>();
        final Map<String, Share> shares = new LinkedHashMap<>();   // account id -> share
        final Map<String, Integer> subVisible = new HashMap<>();
        String defPowers = "", defWeekdays = "", defPeriods = "";
    }

    final Map<String, Account> accounts = new LinkedHashMap<>();        // account id -> account
    final Map<String, Device> devices = new LinkedHashMap<>();          // uid -> device
    final Map<String, String> codes = new HashMap<>();                  // address -> last code sent there
    final Map<String, String> sessions = new HashMap<>();               // session -> account id
    final Map<String, String[]> invites = new HashMap<>();              // invite code -> device, owner, powers…
    final Map<String, List<String[]>> shareApplies = new HashMap<>();   // owner id -> {uid, from id, way, time}
    final Map<String, Map<String, String>> noLoginGroups = new LinkedHashMap<>();
    private final Map<String, Deque<String>> channels = new HashMap<>();
    private final Set<String> claimed = new HashSet<>();
    private final Map<String, String> sessionChannels = new HashMap<>();
    private int nextAccount = 10001;
    final CloudServices services = new CloudServices(this);

    // ------------------------------------------------------------------ what tests and the start command call

    /** An account with this (plain) password; returns its account id. */
    public synchronized String addAccount(String account, String password) {
        Account a = newAccount(account, sha256(password));
        if (account.contains("@")) a.email = account;
        return a.id;
    }

    /** A device the cloud knows (as made): it can be bound with this password as its auth code. */
    public synchronized void addDevice(String uid, String name, String password, int channels, String type) {
        Device d = devices.computeIfAbsent(uid, k -> new Device());
        d.id = uid;
        d.name = name;
        d.password = password;
        d.channels = Math.max(1, channels);
        if (type != null) d.type = d.model = type;
    }

    /** Binds a known device to the account, as a bind from the app would. */
    public synchronized void bindDevice(String account, String uid) {
        devices.get(uid).owner = find(account).id;
    }

    /** The UIDs of the devices the account sees (bound, then shared to it), as its device list shows them. */
    public synchronized List<String> deviceIds(String account) {
        List<String> ids = new ArrayList<>();
        for (Device d : devicesOf(find(account))) ids.add(d.id);
        return ids;
    }

    /** The device's name on the cloud (null when unknown). */
    public synchronized String deviceName(String uid) {
        Device d = devices.get(uid);
        return d == null ? null : d.name;
    }

    /** The account's share of the device as "powers|weekdays|periods|state", or null when not shared to it. */
    public synchronized String share(String uid, String account) {
        Share s = shareOf(devices.get(uid), find(account));
        return s == null ? null : s.powers + "|" + s.weekdays + "|" + s.periods + "|" + s.state;
    }

    /** The channels (sub-device codes) of the account's channel share of the device, as "1,3"; "" for a whole-device share. */
    public synchronized String shareChannels(String uid, String account) {
        Share s = shareOf(devices.get(uid), find(account));
        StringBuilder sb = new StringBuilder();
        if (s != null) for (String[] sub : s.subs) sb.append(sb.length() == 0 ? "" : ",").append(sub[0]);
        return s == null ? null : sb.toString();
    }

    /** The open share invitations lapse (as when their time passes). */
    public synchronized void expireInvitations() {
        invites.clear();
    }

    /** The last verify code sent to this address (account, e-mail or phone), as a mailbox shows it. */
    public synchronized String lastCode(String address) {
        return codes.get(address);
    }

    /** The device password changed: the owner and the accounts it is shared with are told (get-device-token). */
    public synchronized void setDevicePassword(String uid, String password) {
        Device d = devices.get(uid);
        if (d == null) return;
        d.password = password;
        Set<String> ids = new HashSet<>(d.shares.keySet());
        if (d.owner != null) ids.add(d.owner);
        String msg = Xml.HEAD + Xml.x("envelope", Xml.x("header", Xml.t("command", "get-device-token") + Xml.t("result", 0))
                + Xml.x("content", tokenContent(d, d.owner)));
        for (Map.Entry<String, String> s : sessions.entrySet()) {
            String ch = sessionChannels.get(s.getKey());
            if (ids.contains(s.getValue()) && ch != null) deliver(ch, msg);
        }
    }

    public CloudServices services() {
        return services;
    }

    // ------------------------------------------------------------------ state helpers

    Account newAccount(String name, String pwd) {
        Account a = new Account();
        a.id = String.valueOf(nextAccount++);
        a.account = name;
        a.nick = name;
        a.pwd = pwd;
        accounts.put(a.id, a);
        return a;
    }

    /** The account by its name, e-mail or phone (or id), or null. */
    Account find(String name) {
        if (name == null || name.isEmpty()) return null;
        for (Account a : accounts.values()) {
            if (name.equalsIgnoreCase(a.account) || name.equalsIgnoreCase(a.email) || name.equals(a.mobile)) return a;
        }
        return accounts.get(name);
    }

    static boolean pwdOk(Account a, String given) {
        // the app sends SHA-256 of the password; an account may hold it plain (made by a test or a visitor apply) or hashed
        return given != null && a.pwd != null && (given.equalsIgnoreCase(a.pwd) || sha256(given).equalsIgnoreCase(a.pwd)
                || given.equalsIgnoreCase(sha256(a.pwd)));
    }

    String issueCode(String... addresses) {
        String code = String.format("%06d", RANDOM.nextInt(1000000));
        for (String address : addresses) if (address != null && !address.isEmpty()) codes.put(address, code);
        return code;
    }

    boolean codeOk(String code, String... addresses) {
        for (String address : addresses) {
            if (code != null && address != null && code.equals(codes.get(address))) {
                codes.values().remove(code);
                return true;
            }
        }
        return false;
    }

    Account session(String sid) {
        String id = sid == null ? null : sessions.get(sid);
        return id == null ? null : accounts.get(id);
    }

    /** The account's share of the device, or null when it is not shared to it. */
    static Share shareOf(Device d, Account a) {
        return a == null ? null : d.shares.get(a.id);
    }

    /** The devices the account sees: those it bound, then those shared to it. */
    List<Device> devicesOf(Account a) {
        List<Device> own = new ArrayList<>(), shared = new ArrayList<>();
        for (Device d : devices.values()) {
            if (a.id.equals(d.owner)) own.add(d);
            else if (d.owner != null && shareOf(d, a) != null) shared.add(d);
        }
        own.addAll(shared);
        return own;
    }

    static final class Fail extends RuntimeException {
        final int code;

        Fail(int code) {
            super(null, null, false, false);
            this.code = code;
        }
    }

    static Fail fail(int code) {
        return new Fail(code);
    }

    Device ownDevice(Account a, String uid) {
        Device d = devices.get(uid);
        if (d == null) throw fail(100152004);
        if (!a.id.equals(d.owner)) throw fail(100152002);
        return d;
    }

    // ------------------------------------------------------------------ HTTP

    @Override
    protected void handle(Req r) throws Exception {
        String p = r.path.startsWith("/") ? r.path.substring(1) : r.path;
        if (p.equals("downchannel")) downChannel(r);
        else if (p.startsWith("upchannel") || p.startsWith("json/upchannel")) upChannel(r, p.startsWith("json/"));
        else services.handle(r, p);
    }

    private synchronized void deliver(String channel, String message) {
        channels.computeIfAbsent(channel, k -> new ArrayDeque<>()).add(message);
        notifyAll();
    }

    /** The next message for the channel; a poll without a cookie takes one of a channel no poll claimed yet. */
    private synchronized String[] take(String channel, long waitMs) throws InterruptedException {
        long end = System.currentTimeMillis() + waitMs;
        while (running) {
            if (channel != null) {
                Deque<String> q = channels.get(channel);
                if (q != null && !q.isEmpty()) return new String[]{channel, q.poll()};
            } else {
                for (Map.Entry<String, Deque<String>> e : channels.entrySet()) {
                    if (!claimed.contains(e.getKey()) && !e.getValue().isEmpty()) {
                        claimed.add(e.getKey());
                        return new String[]{e.getKey(), e.getValue().poll()};
                    }
                }
            }
            long left = end - System.currentTimeMillis();
            if (left <= 0) return null;
            wait(left);
        }
        return null;
    }

    private void downChannel(Req r) throws Exception {
        String ch = r.cookie("QVCH");
        if (ch != null) synchronized (this) {
            claimed.add(ch);
        }
        String[] got = take(ch, 20000);
        if (got != null && ch == null) r.setHeader("Set-Cookie", "QVCH=" + got[0] + "; Path=/");
        if (got == null) r.send(200, "text/plain", "");
        else if (got[1].startsWith("{")) r.json(got[1]);
        else r.xml(got[1]);
    }

    private void upChannel(Req r, boolean json) throws Exception {
        String ch = r.cookie("QVCH");
        if (ch == null) {
            ch = randomHex(8);
            r.setHeader("Set-Cookie", "QVCH=" + ch + "; Path=/");
        }
        String reply;
        synchronized (this) {
            reply = json ? jsonCommand(r.body, ch) : xmlCommand(r.body, ch);
        }
        if (reply != null) deliver(ch, reply);
        r.send(200, json ? "application/json" : "application/xml", "");
    }

    // ------------------------------------------------------------------ user service, XML form

    private String xmlCommand(String body, String ch) {
        Element env = Xml.parse(body);
        if (env == null) return null;
        Element header = Xml.first(env, "header");
        String cmd = Xml.text(header, "command");
        int seq = Xml.num(header, "seq", 0);
        String sid = Xml.text(header, "session");
        Element c = Xml.first(env, "content");
        if (sid != null && sessions.containsKey(sid)) sessionChannels.put(sid, ch);
        String[] session = {sid};
        int result = 0;
        String content;
        try {
            content = xml(cmd, c, session);
            if (session[0] != null && !session[0].equals(sid)) sessionChannels.put(session[0], ch);
        } catch (Fail f) {
            result = f.code;
            content = null;
        }
        String h = Xml.ts("command", cmd, "seq", seq, "result", result)
                + (session[0] == null || session[0].isEmpty() ? "" : "<session id=\"" + Xml.esc(session[0]) + "\"/>");
        return Xml.HEAD + Xml.x("envelope", Xml.x("header", h) + (content == null ? "" : Xml.x("content", content)));
    }

    private static String v(Element c, String name) {
        return Xml.text(c, name);
    }

    private static String nz(String s) {
        return s == null ? "" : s;
    }

    /** The content of the reply to one XML command; session[0] is the request's session (a login sets it). */
    private String xml(String cmd, Element c, String[] session) {
        switch (cmd == null ? "" : cmd) {
            case "user-login": {
                Account a = find(v(c, "account"));
                if (a == null) throw fail(100100002);
                if (!pwdOk(a, v(c, "password"))) throw fail(100100003);
                return login(a, session);
            }
            case "token-login": {
                Account a = find(v(c, "account"));
                if (a == null) throw fail(100100002);
                if (a.token.isEmpty() || !a.token.equals(v(c, "token"))) throw fail(100100003);
                return login(a, session);
            }
            case "account-register":
                return register(c, session[0]);
            case "send-auth-code":
                issueCode(v(c, "account"));
                return null;
            case "apply-visitor-account": {
                Account a = newAccount("guest" + nextAccount, nz(v(c, "password")));
                a.guest = true;
                return Xml.t("account", a.account);
            }
            case "third-join-register": {
                String third = v(c, "third-id");
                for (Account a : accounts.values()) if (third != null && third.equals(a.thirdId)) return Xml.t("account-id", a.id);
                Account a = newAccount(v(c, "account") == null ? "third" + nextAccount : v(c, "account"), randomHex(16));
                a.thirdId = third;
                return Xml.t("account-id", a.id);
            }
            case "password-reset": {
                String name = v(c, "account");
                Account a = find(name);
                if (a == null) throw fail(100100002);
                String type = nz(v(c, "auth-type"));
                issueCode(name, type.equals("auth-mobile") ? a.mobile : a.email);
                return null;
            }
            case "password-reset-verify": {
                Account a = find(v(c, "account"));
                if (a == null) throw fail(100100002);
                if (!codeOk(v(c, "auth-code"), v(c, "account"), a.account, a.email, a.mobile)) throw fail(100101112);
                a.pwd = v(c, "password");
                return null;
            }
            case "free-register": {
                Device d = checkBind(v(c, "device-id"), v(c, "auth-code"), null);
                Account a = newAccount("free" + nextAccount, nz(v(c, "password")));
                d.owner = a.id;
                if (v(c, "device-name") != null) d.name = v(c, "device-name");
                return Xml.t("account", a.account) + bindContent(d);
            }
            case "nologin-share-accept":
                return noLoginAccept(c, session);
            default:
                break;
        }
        Account me = session(session[0]);
        if (me == null) throw fail(100100001);
        String uid = v(c, "device-id");
        switch (cmd) {
            case "password-modify":
                if (!pwdOk(me, v(c, "old-password"))) throw fail(100100003);
                me.pwd = v(c, "new-password");
                return null;
            case "account-info-modify":
                me.nick = nz(v(c, "nick"));
                return null;
            case "get-device-list":
                return deviceList(me, Xml.num(c, "page-size", 100), Xml.num(c, "page", 0));
            case "device-bind": {
                Device d = checkBind(uid, v(c, "auth-code"), me);
                d.owner = me.id;
                if (v(c, "device-name") != null) d.name = v(c, "device-name");
                return bindContent(d);
            }
            case "device-bind-hs":
            case "device-update-hs": {
                Device d = devices.get(uid);
                if (d == null) {
                    d = new Device();
                    d.id = uid;
                    devices.put(uid, d);
                } else if (d.owner != null && !d.owner.equals(me.id)) throw fail(100152002);
                d.owner = me.id;
                d.hs = Xml.num(c, "is-hs-device", 2);
                if (v(c, "device-name") != null) d.name = v(c, "device-name");
                if (v(c, "password") != null) d.password = d.hsPassword = v(c, "password");
                if (v(c, "model") != null) d.model = v(c, "model");
                d.channels = Xml.num(c, "channel-num", d.channels);
                return null;
            }
            case "device-unbind": {
                Device d = devices.get(uid);
                if (d == null) throw fail(100152004);
                if (me.id.equals(d.owner)) {
                    d.owner = null;
                    d.shares.clear();
                } else if (d.shares.remove(me.id) == null) throw fail(100152002);
                return null;
            }
            case "device-binding-status": {
                Device d = devices.get(uid);
                if (d == null) return Xml.ts("status", 0, "current", 0, "limits", 1, "is-registered", 0);
                Account owner = d.owner == null ? null : accounts.get(d.owner);
                return Xml.ts("owner-id", d.owner, "status", owner == null ? 0 : 1, "current", owner == null ? 0 : 1,
                        "limits", 1, "is-registered", 1, "is-weak-binding-supported", 0,
                        "account-name-obfs", owner == null ? null : obfuscate(owner.account));
            }
            case "get-device-token": {
                Device d = visible(me, uid);
                return tokenContent(d, me.id);
            }
            case "device-modify-name": {
                Device d = visible(me, uid);
                int channel = Xml.num(c, "channel", 0);
                if (channel > 0 && d.channels > 1) d.channelNames.put(channel, nz(v(c, "name")));
                else d.name = nz(v(c, "name"));
                return null;
            }
            case "device-modify-memo": {
                Device d = visible(me, uid);
                Share s = shareOf(d, me);
                if (s != null) s.memo = nz(v(c, "memo-name"));
                else d.memo = nz(v(c, "memo-name"));
                return null;
            }
            default:
                return Shares.xml(this, me, cmd, c);
        }
    }

    private String login(Account a, String[] session) {
        if (!a.active) throw fail(100101001);
        String sid = randomHex(16);
        sessions.put(sid, a.id);
        session[0] = sid;
        a.token = randomHex(16);
        return Xml.ts("account-id", a.id, "nick", a.nick, "token", a.token, "expire", EXPIRED, "email", a.email,
                "mobile", a.mobile, "is-guest", a.guest ? 1 : 0);
    }

    private String register(Element c, String sid) {
        String name = v(c, "account"), email = nz(v(c, "email")), mobile = nz(v(c, "mobile")), way = nz(v(c, "active-way"));
        Account guest = "1".equals(v(c, "upgrade-from-guest")) ? session(sid) : null;
        if (name == null || name.isEmpty()) name = !email.isEmpty() ? email : mobile;
        if (find(name) != null) throw fail(100101100);
        if (!email.isEmpty() && find(email) != null) throw fail(100101101);
        if (!mobile.isEmpty() && find(mobile) != null) throw fail(100101102);
        boolean link = way.equals("email");
        if (!link && !codeOk(v(c, "auth-code"), way.equals("auth-mobile") ? mobile : email, name)) throw fail(100101112);
        Account a = guest != null && guest.guest ? guest : newAccount(name, null);
        a.account = name;
        a.pwd = v(c, "password");
        a.email = email;
        a.mobile = mobile;
        a.guest = false;
        if (v(c, "nick") != null) a.nick = v(c, "nick");
        if (link) {
            // an activation link goes to the e-mail address: the account is active once its code comes back (activate)
            a.active = false;
            issueCode(email, name);
        }
        return null;
    }

    /** The account's activation link was followed with the code sent to it. */
    public synchronized boolean activate(String account, String code) {
        Account a = find(account);
        if (a == null || !codeOk(code, a.email, a.account)) return false;
        a.active = true;
        return true;
    }

    static String obfuscate(String account) {
        return account.length() <= 2 ? account + "***" : account.charAt(0) + "***" + account.charAt(account.length() - 1);
    }

    /** The device when the account may see it (bound or shared), else fails. */
    Device visible(Account a, String uid) {
        Device d = devices.get(uid);
        if (d == null) throw fail(100152004);
        if (!a.id.equals(d.owner) && shareOf(d, a) == null) throw fail(100152002);
        return d;
    }

    /** A bind of the device with this auth code (its password, plain or SHA-256); fails as the cloud refuses it. */
    Device checkBind(String uid, String authCode, Account me) {
        Device d = devices.get(uid);
        if (d == null) throw fail(100152004);
        if (d.owner != null && (me == null || !d.owner.equals(me.id))) throw fail(100152002);
        String pwd = nz(d.password);
        if (authCode == null || !(authCode.equals(pwd) || authCode.equalsIgnoreCase(sha256(pwd)))) throw fail(100152003);
        return d;
    }

    String bindContent(Device d) {
        return Xml.ts("dynamic-password", d.password, "password-expired", EXPIRED, "data-encode-key", d.key,
                "is-default-out-authcode", 0, "out-auth-code", d.password, "type", d.type, "model", d.model,
                "channel-num", d.channels, "transparent-basedata", d.abilities);
    }

    String tokenContent(Device d, String accountId) {
        Share s = d.shares.get(accountId);
        return Xml.ts("device-id", d.id, "dynamic-password", d.password, "password-expired", EXPIRED,
                "data-encode-key", d.key, "is-default-out-authcode", 0, "out-auth-code", d.password,
                "transparent-basedata", d.abilities, "channel-num", d.channels, "from-share", s == null ? 0 : 1,
                "powers", s == null ? null : s.powers, "weekdays", s == null ? null : s.weekdays, "periods", s == null ? null : s.periods)
                + (d.hs > 0 ? Xml.t("is-hs-device", d.hs) : "");
    }

    private String deviceList(Account me, int size, int page) {
        List<Device> all = devicesOf(me);
        size = Math.max(1, size);
        int pages = Math.max(1, (all.size() + size - 1) / size);
        int from = Math.max(0, page) * size;    // pages count from 0
        StringBuilder sb = new StringBuilder(Xml.ts("total", all.size(), "page-count", pages));
        StringBuilder list = new StringBuilder();
        for (int i = from; i < Math.min(all.size(), from + size); i++) {
            Device d = all.get(i);
            Share s = shareOf(d, me);
            StringBuilder chans = new StringBuilder();
            for (int ch = 1; ch <= d.channels && d.channels > 1; ch++) {
                if (!covers(s, ch)) continue;
                chans.append(Xml.x("item", Xml.ts("channel", ch, "name", d.channelNames.getOrDefault(ch, d.name + ":" + ch))));
            }
            list.append(Xml.x("device", Xml.ts("id", d.id, "name", d.name, "dynamic-password", d.password,
                    "password-expired", EXPIRED, "data-encode-key", d.key, "model", d.model, "type", d.type,
                    "channel-num", d.channels, "out-auth-code", d.password, "transparent-basedata", d.abilities,
                    "from-share", s == null ? 0 : 1,
                    "memo-name", s == null ? d.memo : s.memo)
                    + (s == null ? "" : Xml.ts("account-id", d.owner, "powers", s.powers, "weekdays", s.weekdays,
                    "periods", s.periods, "share-state", s.state))
                    + (d.hs > 0 ? Xml.t("is-hs-device", d.hs) : "")
                    + (chans.length() > 0 ? Xml.x("auth-chans", chans.toString()) : "")));
        }
        return sb.append(Xml.x("devices", list.toString())).toString();
    }

    private String noLoginAccept(Element c, String[] session) {
        Map<String, String> group = null;
        for (Map<String, String> g : noLoginGroups.values()) if (g.get("code").equals(v(c, "share-code"))) group = g;
        if (group == null) throw fail(100151001);
        Account me = session(session[0]);
        if ("1".equals(v(c, "register")) || me == null) {
            me = newAccount("free" + nextAccount, nz(v(c, "password")));
            me.nick = nz(v(c, "nick"));
            me.email = nz(v(c, "email"));
            me.mobile = nz(v(c, "mobile"));
        }
        Device d = devices.get(group.get("device"));
        if (d == null) throw fail(100152004);
        Share s = new Share();
        s.powers = group.get("powers");
        d.shares.put(me.id, s);
        return Xml.ts("account", me.account, "dynamic-password", d.password, "password-expired", EXPIRED,
                "data-encode-key", d.key, "transparent-basedata", d.abilities, "model", d.model, "type", d.type, "channel-num", d.channels);
    }

    // ------------------------------------------------------------------ user service, JSON form

    private String jsonCommand(String body, String ch) {
        JsonObject env;
        try {
            env = JsonParser.parseString(body).getAsJsonObject();
        } catch (Exception e) {
            return null;
        }
        JsonObject header = env.has("header") ? env.getAsJsonObject("header") : new JsonObject();
        JsonObject c = env.has("content") && env.get("content").isJsonObject() ? env.getAsJsonObject("content") : new JsonObject();
        String cmd = Json.s(header, "command"), sid = Json.s(header, "session");
        if (sid != null && sessions.containsKey(sid)) sessionChannels.put(sid, ch);
        JsonObject reply = new JsonObject(), h = new JsonObject();
        h.addProperty("command", cmd);
        h.addProperty("seq", header.has("seq") ? header.get("seq").getAsInt() : 0);
        JsonObject s = new JsonObject();
        s.addProperty("id", sid);
        h.add("session", s);
        try {
            Account me = session(sid);
            if (me == null) throw fail(100100001);
            JsonElement content = Shares.json(this, me, cmd, c);
            h.addProperty("result", 0);
            if (content != null) reply.add("content", content);
        } catch (Fail f) {
            h.addProperty("result", f.code);
        }
        reply.add("header", h);
        return reply.toString();
    }

    /** Content of a device-bind-v2 reply: DevBindResp.Content under its Java field names. */
    JsonObject bindJson(Device d) {
        return Json.obj("dynamicPwd", d.password, "pwdExpired", EXPIRED, "dataEncodeKey", d.key, "isDefaultOutAuthcode", 0,
                "transparentBasedata", d.abilities, "authCode", d.password, "type", d.type, "model", d.model, "channelNum", String.valueOf(d.channels));
    }

    /** Whether the share (null: the owner's) covers the channel: a whole-device share covers all. */
    static boolean covers(Share s, int ch) {
        return s == null || s.subs.isEmpty() || s.subs.stream().anyMatch(sub -> sub[0].equals(String.valueOf(ch)));
    }

    /** The device's channels; to a sharee (s) of some channels, only those. */
    JsonArray subDevices(Device d, Share s) {
        JsonArray items = new JsonArray();
        for (int ch = 1; ch <= d.channels; ch++) {
            String code = String.valueOf(ch);
            if (!covers(s, ch)) continue;
            items.add(Json.obj("type", 0, "subtype", 0, "subcode", code, "parentsubcode", "", "submemo",
                    d.channelNames.getOrDefault(ch, d.channels > 1 ? d.name + ":" + ch : d.name), "chno", ch,
                    "visible", d.subVisible.getOrDefault(code, 1), "enable", 1, "dynamic-password", d.password));
        }
        return items;
    }
}
