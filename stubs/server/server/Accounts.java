/*
 * Part of the backend stand-in (see Server): members (register, log in, SMS codes, passwords,
 * uploaded images, certification), the login banners, the app's current version and the system
 * texts (agreements) the app shows.
 */
package server;

import org.json.JSONObject;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import javax.imageio.ImageIO;

public class Accounts {
    /** Members by id; each is a record with the keys the app reads (id, cellphone, usertype, ...). */
    static final Map<Integer, JSONObject> members = new LinkedHashMap<>();
    /** System texts by their config key. */
    static final Map<String, String> sysContent = new LinkedHashMap<>();
    /** Passwords by member id (never sent back to the app). */
    static final Map<Integer, String> passwords = new HashMap<>();
    /** The last SMS code sent to each phone number. */
    static final Map<String, String> codes = new HashMap<>();
    /** The login screen's banners. */
    static final List<JSONObject> banners = new ArrayList<>();
    /** Uploaded images: id, userid, proid, imagetype, extid, imagepath. */
    static final List<JSONObject> images = new ArrayList<>();
    /** Member keys that each uploaded image type fills. */
    static final String[] imageKeys = {"", "headportrait", "buslicense", "leperidcard", "procontract", "qualification", "proqualification"};
    /** The app's current version: versioncode, versionname, updatemark ("2" forced), downUrl. */
    static JSONObject version = new JSONObject().put("versioncode", 3).put("versionname", "1.0.2").put("updatemark", "0").put("downUrl", "");
    static final Random random = new Random();

    static {
        sysContent.put("regagreement", "<h3>用户注册协议</h3><p>欢迎使用本平台。注册即表示您同意遵守平台的各项规则，"
                + "如实填写个人信息，妥善保管账号与密码。平台依法保护您的个人信息。</p>");
        banners.add(new JSONObject().put("id", 1).put("path", image("banner/1.png", 0x1E88E5)).put("remark", "平台上线")
                .put("sort", 1).put("isopen", true).put("url", "www.example.com/notice/1").put("bannertype", "normal"));
        banners.add(new JSONObject().put("id", 2).put("path", image("banner/2.png", 0x43A047)).put("remark", "安全施工")
                .put("sort", 2).put("isopen", false).put("url", "").put("bannertype", "normal"));
    }

    /** Stores a solid-colour picture in Server.files and gives its path. */
    static String image(String path, int rgb) {
        try {
            BufferedImage picture = new BufferedImage(64, 32, BufferedImage.TYPE_INT_RGB);
            for (int x = 0; x < 64; x++) {
                for (int y = 0; y < 32; y++) {
                    picture.setRGB(x, y, rgb);
                }
            }
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            ImageIO.write(picture, "png", bytes);
            Server.files.put(path, bytes.toByteArray());
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        return path;
    }

    /** What the app gets for a member: the record, the app's current version, no password. */
    static JSONObject forApp(JSONObject member) {
        JSONObject copy = new JSONObject(member.toString());
        for (String key : JSONObject.getNames(version)) {
            copy.put(key, version.get(key));
        }
        return copy;
    }

    /** Checks and uses up the SMS code sent to a phone; null when it fits, else the failure. */
    static JSONObject checkCode(String phone, String code) {
        if (code.isEmpty() || !code.equals(codes.get(phone))) {
            return Json.fail(0, "验证码不正确");
        }
        codes.remove(phone);
        return null;
    }

    static void register() {
        Server.route("SwSysContentConfAPI/getSysContent.do", req -> {
            String content = sysContent.get(req.str("configkey"));
            if (content == null) {
                return Json.ok();
            }
            return Json.ok(new JSONObject().put("configkey", req.str("configkey")).put("content", content));
        });
        Server.route("SwMembersAPI/sendPhoneVerificationCode.do", req -> {
            String phone = req.str("phoneNum");
            if (!phone.matches("\\d{11}")) {
                return Json.fail(0, "手机号格式不正确");
            }
            String code = String.format("%06d", random.nextInt(1000000));
            codes.put(phone, code);
            System.out.println("SMS code for " + phone + ": " + code);
            return Json.ok(new JSONObject().put("verficationCode", code));
        });
        Server.route("SwMembersAPI/memberRegister.do", req -> {
            String phone = req.str("cellphone");
            if (!phone.matches("\\d{11}") || req.str("password").isEmpty()) {
                return Json.fail(0, "请填写手机号和密码");
            }
            if (memberByPhone(phone) != null) {
                return Json.fail(0, "该手机号已注册");
            }
            JSONObject failure = checkCode(phone, req.str("code"));
            if (failure != null) {
                return failure;
            }
            int id = 1;
            for (int used : members.keySet()) {
                id = Math.max(id, used + 1);
            }
            String type = req.has("usertype") ? req.str("usertype") : "WORKER";
            JSONObject member = new JSONObject().put("id", id).put("cellphone", phone).put("usertype", type)
                    .put("realname", "").put("headportrait", "").put("sex", 1).put("proid", 0).put("proname", "")
                    .put("ischeck", 3).put("isorgcheck", 3).put("iswithdrawpassword", 0)
                    .put("totalmoney", "0.00").put("freezemoney", "0.00").put("withdrawmoney", "0.00");
            members.put(id, member);
            passwords.put(id, req.str("password"));
            return Json.ok(forApp(member));
        });
        Server.route("SwMembersAPI/memberLogin.do", req -> {
            JSONObject member = memberByPhone(req.str("cellphone"));
            if (member == null) {
                return Json.fail(0, "该手机号尚未注册");
            }
            if (!req.str("password").equals(passwords.get(member.getInt("id")))) {
                return Json.fail(0, "密码错误");
            }
            return Json.ok(forApp(member));
        });
        Server.route("SwMembersAPI/alterMemberPassword.do", req -> {
            JSONObject member = memberByPhone(req.str("cellphone"));
            if (member == null) {
                return Json.fail(0, "该手机号尚未注册");
            }
            if (req.str("password").length() < 6) {
                return Json.fail(0, "密码不能少于6位");
            }
            JSONObject failure = checkCode(req.str("cellphone"), req.str("code"));
            if (failure != null) {
                return failure;
            }
            passwords.put(member.getInt("id"), req.str("password"));
            return Json.ok();
        });
        Server.route("SwMembersAPI/uploadUserImage.do", req -> {
            JSONObject member = req.member();
            byte[] file = req.files.get("portrait");
            if (member == null) {
                return Json.fail(0, "请先登录");
            }
            if (file == null || file.length == 0) {
                return Json.fail(0, "请选择图片");
            }
            int type = req.num("imagetype");
            String path = "upload/" + member.getInt("id") + "/" + (images.size() + 1) + ".jpg";
            Server.files.put(path, file);
            JSONObject image = new JSONObject().put("id", images.size() + 1).put("userid", member.getInt("id"))
                    .put("proid", req.str("proid")).put("imagetype", type).put("extid", req.str("extId")).put("imagepath", path);
            images.add(image);
            if (type > 0 && type < imageKeys.length) {
                member.put(imageKeys[type], path);
            }
            return Json.ok().put("id", image.getInt("id")).put("proid", image.getString("proid"))
                    .put("imagetype", type).put("imagepath", path);
        });
        Server.route("SwMembersAPI/userInfoNotThrough.do", req -> {
            JSONObject member = req.member();
            if (member == null) {
                return Json.fail(0, "请先登录");
            }
            if (req.str("companyname").isEmpty()) {
                return Json.fail(0, "请填写公司名称");
            }
            // the resubmitted certification is under review again
            member.put("companyName", req.str("companyname")).put("isorgcheck", 2);
            return Json.ok();
        });
        Server.route("SwBannerAPI/getAllBanner.do", req -> Json.ok(banners));
        Server.route("SwUpdateVersionAPI/UpdateVersion.do", req -> Json.ok(version));
        Server.route("SwUpdateVersionAPI/getUpdateVersion.do", req -> Json.ok(version));
        // the stand-in's release desk: makes a new app version current (versioncode, versionname, updatemark, downUrl)
        Server.route("SwUpdateVersionAPI/publishVersion.do", req -> {
            version = new JSONObject().put("versioncode", req.num("versioncode")).put("versionname", req.str("versionname"))
                    .put("updatemark", req.has("updatemark") ? req.str("updatemark") : "0").put("downUrl", req.str("downUrl"));
            return Json.ok(version);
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
