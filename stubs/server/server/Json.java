/*
 * Part of the backend stand-in (see Server): the answer envelope.
 */
package server;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.Collection;

public class Json {
    /** Success with the given items in "list". */
    public static JSONObject ok(Collection<?> items) {
        JSONArray list = new JSONArray();
        for (Object item : items) {
            list.put(item);
        }
        return new JSONObject().put("resultCode", 1).put("resultMsg", "操作成功").put("list", list).put("total", list.length());
    }

    /** Success with one item in "list". */
    public static JSONObject ok(JSONObject item) {
        return ok(java.util.Collections.singletonList(item));
    }

    /** Success with an empty list. */
    public static JSONObject ok() {
        return ok(java.util.Collections.emptyList());
    }

    /** Failure: a code other than 1 and a message. */
    public static JSONObject fail(int code, String message) {
        return new JSONObject().put("resultCode", code).put("resultMsg", message);
    }

    /** A copy of a record without the given keys. */
    public static JSONObject without(JSONObject record, String... keys) {
        JSONObject copy = new JSONObject(record.toString());
        for (String key : keys) {
            copy.remove(key);
        }
        return copy;
    }
}
