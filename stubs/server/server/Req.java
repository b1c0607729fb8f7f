/*
 * Part of the backend stand-in (see Server): one request's fields and uploaded files.
 */
package server;

import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public class Req {
    final Map<String, String> params;
    final Map<String, byte[]> files = new HashMap<>();

    Req(String contentType, byte[] body, String query) {
        params = Server.parseForm(query);
        if (contentType != null && contentType.startsWith("multipart/form-data")) {
            parseMultipart(contentType.substring(contentType.indexOf("boundary=") + 9), body);
        } else {
            params.putAll(Server.parseForm(new String(body, StandardCharsets.UTF_8)));
        }
    }

    private void parseMultipart(String boundary, byte[] body) {
        String text = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : text.split("--" + boundary)) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0) {
                continue;
            }
            String head = part.substring(0, split);
            String content = part.substring(split + 4, Math.max(split + 4, part.length() - 2));
            String name = between(head, "name=\"", "\"");
            if (head.contains("filename=\"")) {
                files.put(name, content.getBytes(StandardCharsets.ISO_8859_1));
            } else {
                params.put(name, new String(content.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            }
        }
    }

    private static String between(String text, String start, String end) {
        int from = text.indexOf(start) + start.length();
        return text.substring(from, text.indexOf(end, from));
    }

    /** A field, or "" when it was not sent. */
    public String str(String name) {
        String value = params.get(name);
        return value == null ? "" : value.trim();
    }

    /** A field as a number, or 0 when it is missing or not a number. */
    public int num(String name) {
        try {
            return (int) Double.parseDouble(str(name));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public boolean has(String name) {
        return params.containsKey(name) && !str(name).isEmpty();
    }

    /** The member who sent the request (field userid), or null. */
    public JSONObject member() {
        return Accounts.member(num("userid"));
    }
}
