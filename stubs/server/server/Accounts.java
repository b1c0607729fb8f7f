/*
 * Part of the backend stand-in (see Server): members and their sessions, and the system texts
 * (agreements) the app shows.
 */
package server;

import org.json.JSONObject;

import java.util.LinkedHashMap;
import java.util.Map;

public class Accounts {
    /** Members by id; each is a record with the keys the app reads (id, cellphone, usertype, ...). */
    static final Map<Integer, JSONObject> members = new LinkedHashMap<>();
    /** System texts by their config key. */
    static final Map<String, String> sysContent = new LinkedHashMap<>();

    static {
        sysContent.put("regagreement", "<h3>用户注册协议</h3><p>欢迎使用本平台。注册即表示您同意遵守平台的各项规则，"
                + "如实填写个人信息，妥善保管账号与密码。平台依法保护您的个人信息。</p>");
    }

    static void register() {
        Server.route("SwSysContentConfAPI/getSysContent.do", req -> {
            String content = sysContent.get(req.str("configkey"));
            if (content == null) {
                return Json.ok();
            }
            return Json.ok(new JSONObject().put("configkey", req.str("configkey")).put("content", content));
        });
    }

    static JSONObject member(int id) {
        return members.get(id);
    }

    static JSONObject memberByPhone(String phone) {
        for (JSONObject member : members.values()) {
            if (member.optString("cellphone").equals(phone)) {
                return member;
            }
        }
        return null;
    }
}
