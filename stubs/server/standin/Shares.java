// Part of the cloud stand-in (CloudStandIn): the user-service commands about friends and device
// sharing (XML form), and the JSON-form commands of UserAuthJsonRequestHelper.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.w3c.dom.Element;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import standin.CloudStandIn.Account;
import standin.CloudStandIn.Device;
import standin.CloudStandIn.Friend;
import standin.CloudStandIn.Share;

/**
 * Handles the friend and device-sharing commands by reading and changing the maps held by
 * CloudStandIn: accounts with their friends, devices with per-account shares and default
 * permissions, invitation codes, no-login groups and share applications. xml takes the XML command
 * names and returns reply content built with Xml helpers, and json does the same for JSON commands
 * with Gson elements; both return null for a header-only reply and throw CloudStandIn.fail with a
 * numeric code for an unknown command or a missing account, device, share or invitation. Both use
 * share, which overwrites a whole-device share and takes the device defaults for absent fields,
 * and invite, whose random code the accept commands remove when it is used.
 */
final class Shares {
    private Shares() {
    }

    private static String v(Element c, String name) {
        return Xml.text(c, name);
    }

    private static String nz(String s) {
        return s == null ? "" : s;
    }

    private static Account other(CloudStandIn cloud, String idOrName) {
        Account a = cloud.find(idOrName);
        if (a == null) throw CloudStandIn.fail(100100002);
        return a;
    }

    private static String friendItem(Account a, Friend f, boolean apply) {
        return Xml.x("item", Xml.ts("account-id", a.id, "account", a.account, "nick", a.nick, "memo-name", f.memo,
                "status", f.status) + (apply ? Xml.ts("apply-message", f.message, "is-read", f.read) : ""));
    }

    private static String shareItem(Account a, Share s) {
        // a share of the whole device, or of some channels (share-mode subdev, the channels under share-subs)
        StringBuilder subs = new StringBuilder();
        for (String[] sub : s.subs) {
            subs.append(Xml.x("item", Xml.ts("subcode", sub[0], "channel", sub[0], "powers", sub[1], "weekdays", sub[2], "periods", sub[3])));
        }
        return Xml.ts("account-id", a.id, "account", a.account, "memo-name", s.memo, "powers", s.powers,
                "weekdays", s.weekdays, "periods", s.periods, "share-state", s.state, "share-mode", s.mode)
                + (s.subs.isEmpty() ? "" : Xml.x("share-subs", subs.toString()));
    }

    private static void share(Device d, Account to, String powers, String weekdays, String periods, int state) {
        Share s = d.shares.computeIfAbsent(to.id, k -> new Share());
        s.powers = powers == null ? d.defPowers : powers;
        s.weekdays = weekdays == null ? d.defWeekdays : weekdays;
        s.periods = periods == null ? d.defPeriods : periods;
        s.state = state;
        s.mode = "whole";
        s.subs.clear();
    }

    private static String invite(CloudStandIn cloud, Device d, Account me, String powers) {
        String code = StandInServer.randomHex(4);
        cloud.invites.put(code, new String[]{d.id, me.id, powers});
        return code;
    }

    /** XML commands; the content of the reply, null for a header-only one. */
    static String xml(CloudStandIn cloud, Account me, String cmd, Element c) {
        String uid = v(c, "device-id");
        switch (cmd) {
            case "friends-list":
            case "friends-apply-list": {
                boolean apply = cmd.equals("friends-apply-list");
                StringBuilder items = new StringBuilder();
                int count = 0, unread = 0;
                for (Map.Entry<String, Friend> e : me.friends.entrySet()) {
                    Friend f = e.getValue();
                    Account a = cloud.accounts.get(e.getKey());
                    if (a == null) continue;
                    if (f.applied && f.read == 0) unread++;
                    if (apply ? f.applied : f.status == 1) {
                        items.append(friendItem(a, f, apply));
                        count++;
                        if (apply) f.read = 1;
                    }
                }
                return Xml.x("friends", Xml.ts("count", count, "unread-apply", unread) + items);
            }
            case "friends-search": {
                Account a = other(cloud, v(c, "account"));
                Friend f = me.friends.get(a.id);
                return Xml.ts("account-id", a.id, "account", a.account, "nick", a.nick,
                        "memo-name", f == null ? "" : f.memo, "status", f == null ? 0 : f.status);
            }
            case "friends-add": {
                Account a = other(cloud, v(c, "account"));
                Friend theirs = a.friends.computeIfAbsent(me.id, k -> new Friend());
                theirs.applied = true;
                theirs.read = 0;
                theirs.message = nz(v(c, "apply-message"));
                Friend mine = me.friends.computeIfAbsent(a.id, k -> new Friend());
                if (v(c, "memo-name") != null) mine.memo = v(c, "memo-name");
                return null;
            }
            case "friends-auth": {
                Account a = other(cloud, v(c, "account"));
                int status = Xml.num(c, "status", 1);
                me.friends.computeIfAbsent(a.id, k -> new Friend()).status = status;
                a.friends.computeIfAbsent(me.id, k -> new Friend()).status = status;
                return null;
            }
            case "friends-delete": {
                Account a = other(cloud, v(c, "friend-account-id"));
                me.friends.remove(a.id);
                a.friends.remove(me.id);
                for (Device d : cloud.devices.values()) {
                    if (me.id.equals(d.owner)) d.shares.remove(a.id);
                    if (a.id.equals(d.owner)) d.shares.remove(me.id);
                }
                return null;
            }
            case "friends-memo-edit": {
                Friend f = me.friends.get(v(c, "friend-account-id"));
                if (f == null) throw CloudStandIn.fail(100100002);
                f.memo = nz(v(c, "memo-name"));
                return null;
            }
            case "friends-get-shared-devices": {
                Account a = other(cloud, v(c, "friend-account-id"));
                StringBuilder items = new StringBuilder();
                int count = 0;
                for (Device d : cloud.devices.values()) {
                    Share s = d.shares.get(a.id);
                    if (me.id.equals(d.owner) && s != null) {
                        count++;
                        items.append(Xml.x("device", Xml.ts("device-id", d.id, "device-name", d.name, "powers", s.powers,
                                "weekdays", s.weekdays, "periods", s.periods)));
                    }
                }
                return Xml.x("devices", Xml.t("count", count) + items);
            }
            case "friends-add-shared-devices": {
                Account a = other(cloud, v(c, "friend-account-id"));
                for (Element item : Xml.all(c, "item")) {
                    share(cloud.ownDevice(me, v(item, "device-id")), a, v(item, "powers"), v(item, "weekdays"), v(item, "periods"), 1);
                }
                return null;
            }
            case "friends-cancel-shared-devices": {
                Account a = other(cloud, v(c, "friend-account-id"));
                for (Element id : Xml.all(c, "device-id")) cloud.ownDevice(me, id.getTextContent().trim()).shares.remove(a.id);
                return null;
            }
            case "friends-delete-device":
                for (Element id : Xml.all(c, "device-id")) {
                    Device d = cloud.devices.get(id.getTextContent().trim());
                    if (d != null) d.shares.remove(me.id);
                }
                return null;
            case "device-shared-list": {
                Device d = cloud.ownDevice(me, uid);
                StringBuilder items = new StringBuilder();
                for (Map.Entry<String, Share> e : d.shares.entrySet()) {
                    Account a = cloud.accounts.get(e.getKey());
                    if (a != null) items.append(Xml.x("item", shareItem(a, e.getValue())));
                }
                return Xml.x("friends", Xml.t("count", d.shares.size()) + items);
            }
            case "device-add-share": {
                Device d = cloud.ownDevice(me, uid);
                int state = Xml.num(c, "direct", 0) == 1 ? 1 : 0;
                for (Element item : Xml.all(c, "item")) {
                    String to = v(item, "account-id") != null && !v(item, "account-id").isEmpty() ? v(item, "account-id") : v(item, "account");
                    share(d, other(cloud, to), v(item, "powers"), v(item, "weekdays"), v(item, "periods"), state);
                }
                return null;
            }
            case "device-cancel-share": {
                Device d = cloud.ownDevice(me, uid);
                for (Element item : Xml.all(c, "item")) {
                    String to = v(item, "account-id") != null && !v(item, "account-id").isEmpty() ? v(item, "account-id") : v(item, "account");
                    Account a = cloud.find(to);
                    if (a != null) d.shares.remove(a.id);
                }
                return null;
            }
            case "device-audit-share": {
                Device d = cloud.devices.get(uid);
                if (d == null) throw CloudStandIn.fail(100152004);
                Account a = nz(v(c, "account")).isEmpty() ? me : other(cloud, v(c, "account"));   // the app sends "" for itself
                Share s = d.shares.get(a.id);
                if (s == null) throw CloudStandIn.fail(100151001);
                s.state = Xml.num(c, "status", 1);
                return null;
            }
            case "all-device-share-to": {
                StringBuilder list = new StringBuilder();
                for (Device d : cloud.devicesOf(me)) {
                    if (!me.id.equals(d.owner) || (uid != null && !uid.isEmpty() && !uid.equals(d.id))) continue;
                    StringBuilder friends = new StringBuilder();
                    for (Map.Entry<String, Share> e : d.shares.entrySet()) {
                        Account a = cloud.accounts.get(e.getKey());
                        if (a != null) friends.append(Xml.x("friend", shareItem(a, e.getValue())));
                    }
                    list.append(Xml.x("device", Xml.t("device-id", d.id) + Xml.x("friends", friends.toString())));
                }
                return Xml.x("devices", list.toString());
            }
            case "default-share-permission-modify":
                cloud.ownDevice(me, uid).defPowers = nz(v(c, "powers"));
                return null;
            case "default-share-time-modify": {
                Device d = cloud.ownDevice(me, uid);
                d.defWeekdays = nz(v(c, "weekdays"));
                d.defPeriods = nz(v(c, "periods"));
                return null;
            }
            case "get-default-share-permission": {
                Device d = cloud.ownDevice(me, uid);
                return Xml.ts("device-id", d.id, "powers", d.defPowers, "weekdays", d.defWeekdays, "periods", d.defPeriods);
            }
            case "share-permission-modify":
            case "share-time-modify": {
                Device d = cloud.ownDevice(me, uid);
                Share s = d.shares.get(other(cloud, v(c, "friend-account-id")).id);
                if (s == null) throw CloudStandIn.fail(100151001);
                if (cmd.equals("share-permission-modify")) s.powers = nz(v(c, "powers"));
                else {
                    s.weekdays = nz(v(c, "weekdays"));
                    s.periods = nz(v(c, "periods"));
                }
                return null;
            }
            case "share-get-invitation-code": {
                Device d = cloud.ownDevice(me, uid);
                return Xml.ts("invite-page", cloud.url() + "/share/invite", "invite-code", invite(cloud, d, me, d.defPowers),
                        "owner-id", me.id, "expire-minutes", 30);
            }
            case "share-accept-invitation": {
                String[] inv = cloud.invites.remove(nz(v(c, "invite-code")));
                if (inv == null || !inv[0].equals(uid)) throw CloudStandIn.fail(100151007);
                Device d = cloud.devices.get(inv[0]);
                if (d == null || !inv[1].equals(d.owner)) throw CloudStandIn.fail(100152004);
                if (me.id.equals(d.owner)) throw CloudStandIn.fail(100151013);
                share(d, me, inv[2], null, null, 1);
                return null;
            }
            case "nologin-share-get-link":
                return Xml.t("link", cloud.url() + "/share/nologin");
            case "nologin-share-create": {
                Device d = cloud.ownDevice(me, uid);
                Map<String, String> g = new HashMap<>();
                String id = StandInServer.randomHex(4);
                g.put("device", d.id);
                g.put("memo", nz(v(c, "share-group-memo")));
                g.put("powers", nz(v(c, "powers")));
                g.put("limits", nz(v(c, "share-group-limits")));
                g.put("code", StandInServer.randomHex(6));
                cloud.noLoginGroups.put(id, g);
                return Xml.ts("device-id", d.id, "share-group-id", id, "share-code", g.get("code"),
                        "invite-page", cloud.url() + "/share/nologin", "expire-minutes", 1440);
            }
            case "nologin-share-list": {
                StringBuilder groups = new StringBuilder();
                int count = 0;
                for (Map.Entry<String, Map<String, String>> e : cloud.noLoginGroups.entrySet()) {
                    Map<String, String> g = e.getValue();
                    if (!g.get("device").equals(uid)) continue;
                    count++;
                    groups.append(Xml.x("share-group", Xml.ts("share-group-id", e.getKey(), "share-group-memo", g.get("memo"),
                            "share-group-count", 0, "share-group-limits", g.get("limits").isEmpty() ? "0" : g.get("limits"),
                            "powers", g.get("powers"), "share-code", g.get("code"), "expire-time", CloudStandIn.EXPIRED)));
                }
                return Xml.ts("invite-page", cloud.url() + "/share/nologin", "count", count) + groups;
            }
            case "nologin-share-update":
            case "nologin-share-delete": {
                Map<String, String> g = cloud.noLoginGroups.get(nz(v(c, "share-group-id")));
                if (g == null) throw CloudStandIn.fail(100151001);
                cloud.ownDevice(me, g.get("device"));
                if (cmd.equals("nologin-share-delete")) cloud.noLoginGroups.remove(v(c, "share-group-id"));
                else {
                    if (v(c, "powers") != null) g.put("powers", v(c, "powers"));
                    if (v(c, "share-group-memo") != null) g.put("memo", v(c, "share-group-memo"));
                }
                return null;
            }
            case "nologin-share-unbind":
                for (Map<String, String> g : cloud.noLoginGroups.values()) {
                    Device d = cloud.devices.get(g.get("device"));
                    // the app sends the device id in share-code (noLoginShareUnbind(umid)); the group's code is taken too
                    String code = v(c, "share-code");
                    if ((g.get("code").equals(code) || g.get("device").equals(code)) && d != null) d.shares.remove(me.id);
                }
                return null;
            default:
                throw CloudStandIn.fail(100152000);
        }
    }

    /** JSON commands; the reply content, null for a header-only one. */
    static JsonElement json(CloudStandIn cloud, Account me, String cmd, JsonObject c) {
        String duid = Json.s(c, "duid");
        switch (cmd == null ? "" : cmd) {
            case "send-unregister-code":
                cloud.issueCode(me.account, "auth-mobile".equals(Json.s(c, "send-way")) ? me.mobile : me.email);
                return null;
            case "account-unregister": {
                if (!cloud.codeOk(Json.s(c, "auth-code"), me.account, me.email, me.mobile)) throw CloudStandIn.fail(100101112);
                for (Device d : cloud.devices.values()) {
                    if (me.id.equals(d.owner)) {
                        d.owner = null;
                        d.shares.clear();
                    }
                    d.shares.remove(me.id);
                }
                cloud.accounts.remove(me.id);
                cloud.sessions.values().removeIf(me.id::equals);
                return null;
            }
            case "device-bind-v2": {
                Device d = cloud.checkBind(duid, Json.s(c, "authcode"), me);
                d.owner = me.id;
                if (Json.s(c, "devicename") != null) d.name = Json.s(c, "devicename");
                return cloud.bindJson(d);
            }
            case "share-apply": {
                Device d = cloud.devices.get(duid);
                if (d == null || d.owner == null) throw CloudStandIn.fail(100152004);
                cloud.shareApplies.computeIfAbsent(d.owner, k -> new ArrayList<>())
                        .add(new String[]{duid, me.id, nz(Json.s(c, "way-from")), new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date())});
                return null;
            }
            case "get-share-apply-list": {
                JsonArray data = new JsonArray();
                for (String[] ap : cloud.shareApplies.getOrDefault(me.id, new ArrayList<>())) {
                    Account from = cloud.accounts.get(ap[1]);
                    Device d = cloud.devices.get(ap[0]);
                    if (from == null || d == null) continue;
                    data.add(Json.obj("duid", ap[0], "devicename", d.name, "from-uuid", Integer.parseInt(from.id),
                            "account", from.account, "way-from", ap[2], "memo", "", "time", ap[3]));
                }
                return Json.obj("data", data);
            }
            case "share-audit": {
                Account from = other(cloud, Json.s(c, "from-uuid"));
                Device d = cloud.ownDevice(me, duid);
                List<String[]> applies = cloud.shareApplies.getOrDefault(me.id, new ArrayList<>());
                for (Iterator<String[]> it = applies.iterator(); it.hasNext(); ) {
                    String[] ap = it.next();
                    if (ap[0].equals(duid) && ap[1].equals(from.id)) it.remove();
                }
                String action = nz(Json.s(c, "action")).toLowerCase();
                if (!(action.startsWith("rej") || action.startsWith("ref") || action.startsWith("den") || action.equals("0"))) {
                    JsonObject first = Json.a(c, "items").size() > 0 ? Json.a(c, "items").get(0).getAsJsonObject() : null;
                    share(d, from, Json.s(first, "powers"), Json.s(first, "weekdays"), Json.s(first, "periods"), 1);
                }
                return null;
            }
            case "share-subdevs": {
                // the channels shared to the user (all of them replace the earlier ones; none left ends the share)
                Device d = cloud.ownDevice(me, duid);
                Account to = other(cloud, Json.s(c, "uuid"));
                JsonArray items = Json.a(c, "items");
                if (items.size() == 0) {
                    d.shares.remove(to.id);
                    return null;
                }
                JsonObject first = items.get(0).getAsJsonObject();
                share(d, to, Json.s(first, "powers"), Json.s(first, "weekdays"), Json.s(first, "periods"), 1);
                Share s = d.shares.get(to.id);
                s.mode = "subdev";
                s.subs.clear();
                for (JsonElement item : items) {
                    JsonObject o = item.getAsJsonObject();
                    s.subs.add(new String[]{Json.s(o, "subcode"), nz(Json.s(o, "powers")), nz(Json.s(o, "weekdays")), nz(Json.s(o, "periods"))});
                }
                return null;
            }
            case "generate-subdevs-share-invitation": {
                Device d = cloud.ownDevice(me, duid);
                JsonObject first = Json.a(c, "items").size() > 0 ? Json.a(c, "items").get(0).getAsJsonObject() : null;
                return Json.obj("duid", d.id, "invite-page", cloud.url() + "/share/invite",
                        "invite-code", invite(cloud, d, me, Json.s(first, "powers")), "owner-uuid", Integer.parseInt(me.id),
                        "expire-minutes", "30");
            }
            case "accept-subdevs-share-invitation": {
                String[] inv = cloud.invites.remove(nz(Json.s(c, "invitation")));
                if (inv == null || !inv[0].equals(duid)) throw CloudStandIn.fail(100151007);
                Device d = cloud.devices.get(duid);
                if (d == null || !inv[1].equals(d.owner)) throw CloudStandIn.fail(100152004);
                share(d, me, inv[2], null, null, 1);
                return null;
            }
            case "get-subdev-list": {
                JsonArray out = new JsonArray();
                for (JsonElement id : Json.a(c, "deviceid")) {
                    Device d = cloud.devices.get(id.getAsString());
                    if (d != null && (me.id.equals(d.owner) || d.shares.containsKey(me.id))) {
                        out.add(Json.obj("duid", d.id, "items", cloud.subDevices(d, d.shares.get(me.id))));
                    }
                }
                return out;
            }
            case "set-subdev-visibility": {
                Device d = cloud.ownDevice(me, duid);
                for (JsonElement item : Json.a(c, "items")) {
                    JsonObject o = item.getAsJsonObject();
                    d.subVisible.put(Json.s(o, "subcode"), Json.i(o, "visible", 1));
                }
                return null;
            }
            default:
                throw CloudStandIn.fail(100152000);
        }
    }
}
