// Shared part of the stand-in servers (CloudStandIn, CameraStandIn): small Gson helpers for the
// JSON the app's clients send and read.
package standin;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

final class Json {
    static final Gson GSON = new Gson();

    private Json() {
    }

    /** A JSON object from name/value pairs (values: JsonElement, String, Number, Boolean or null). */
    static JsonObject obj(Object... pairs) {
        JsonObject o = new JsonObject();
        for (int i = 0; i + 1 < pairs.length; i += 2) o.add((String) pairs[i], GSON.toJsonTree(pairs[i + 1]));
        return o;
    }

    static JsonObject parse(String text) {
        try {
            JsonElement e = JsonParser.parseString(text);
            return e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
        } catch (Exception e) {
            return new JsonObject();
        }
    }

    static JsonArray parseArray(String text) {
        try {
            JsonElement e = JsonParser.parseString(text);
            return e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
        } catch (Exception e) {
            return new JsonArray();
        }
    }

    /** The member as text, or null when absent or JSON null. */
    static String s(JsonObject o, String name) {
        JsonElement e = o == null ? null : o.get(name);
        return e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static int i(JsonObject o, String name, int def) {
        try {
            return Integer.parseInt(s(o, name));
        } catch (Exception e) {
            return def;
        }
    }

    static JsonArray a(JsonObject o, String name) {
        JsonElement e = o == null ? null : o.get(name);
        return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
    }

    /** {"code":code,"msg":…,"data":data} as the openapi and log services answer. */
    static String resp(int code, Object data) {
        JsonObject o = obj("code", code, "msg", code == 0 ? "success" : "fail", "timestamp", System.currentTimeMillis());
        if (data != null) o.add("data", GSON.toJsonTree(data));
        return o.toString();
    }
}
