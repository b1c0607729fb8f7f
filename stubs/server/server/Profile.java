/*
 * Part of the backend stand-in (see Server): each member's profile, phone number, gesture and
 * withdrawal passwords, feedback, the data dictionary (work types, professions), the help articles
 * and the links of the about-us screen. What is saved here is what the next login reads (the
 * member records in Accounts.members).
 */
package server;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Profile {
    /** Dictionary entries by group code: value (the code) and descript (the text). */
    static final Map<String, List<JSONObject>> dictionary = new LinkedHashMap<>();
    /** Withdrawal passwords by member id (never sent back to the app). */
    static final Map<Integer, String> withdrawPasswords = new HashMap<>();
    /** Feedback: id, userid, content, tell, createtime. */
    static final List<JSONObject> advices = new ArrayList<>();
    /** Help articles: id, title, content. */
    static final List<JSONObject> helps = new ArrayList<>();
    /** The links of the about-us screen: id, configkey, configvalue, remark. */
    static final List<JSONObject> infoUrls = new ArrayList<>();

    static {
        String[] workTypes = {"木工", "抹灰工", "架子工", "混凝土工", "钢筋工", "防水工", "电工", "其他", "水工", "砌筑工", "壮工", "油漆工"};
        String[] professions = {"土建", "安装", "装饰装修", "市政", "园林绿化"};
        dictionary.put("typeofwork", entries(workTypes));
        dictionary.put("profession", entries(professions));
        helps.add(new JSONObject().put("id", 1).put("title", "使用帮助").put("content",
                "<p>1. 注册登录后，在侧边菜单的“个人资料”中完善您的信息。</p><p>2. 上班、下班请在首页打卡。</p>"
                        + "<p>3. 项目通知和邀请在“消息”中查看，收到的项目邀请可同意或拒绝。</p>"));
        infoUrls.add(new JSONObject().put("id", 1).put("configkey", "officialurl").put("configvalue", "https://www.example.com/").put("remark", "官网"));
        infoUrls.add(new JSONObject().put("id", 2).put("configkey", "sinaweibourl").put("configvalue", "https://weibo.com/").put("remark", "微博"));
    }

    static List<JSONObject> entries(String[] texts) {
        List<JSONObject> list = new ArrayList<>();
        for (int i = 0; i < texts.length; i++) {
            list.add(new JSONObject().put("value", String.format("%02d", i + 1)).put("descript", texts[i]));
        }
        return list;
    }

    /** The text of a dictionary code, or "" when the group has no such code. */
    static String describe(String group, String code) {
        for (JSONObject entry : dictionary.getOrDefault(group, new ArrayList<>())) {
            if (entry.getString("value").equals(code)) {
                return entry.getString("descript");
            }
        }
        return "";
    }

    static void register() {
        Server.route("DataDictionaryAPI/getDataDictionaryDescribe.do", req -> {
            List<JSONObject> list = dictionary.get(req.str("groupCode"));
            return list == null ? Json.fail(0, "没有该字典") : Json.ok(list);
        });
        // the profile screens' save; the phone number changes only through updateCellphone
        Server.route("SwMembersAPI/saveOrUpdateMemberInfo.do", req -> {
            JSONObject member = req.member();
            if (member == null) {
                return Json.fail(0, "请先登录");
            }
            if (!req.has("realname")) {
                return Json.fail(0, "姓名不能为空");
            }
            member.put("realname", req.str("realname")).put("sex", req.num("sex"));
            for (String key : new String[] {"idcardnumber", "experience", "directlyforeman", "foremancellphone", "companyName"}) {
                if (req.params.containsKey(key)) {
                    member.put(key, req.str(key));
                }
            }
            if (!describe("typeofwork", req.str("typeofwork")).isEmpty()) {
                member.put("typeofworkcode", req.str("typeofwork")).put("typeofwork", describe("typeofwork", req.str("typeofwork")));
            }
            if (!describe("profession", req.str("profession")).isEmpty()) {
                member.put("professioncode", req.str("profession")).put("profession", describe("profession", req.str("profession")));
            }
            return Json.ok(Accounts.forApp(member)).put("resultMsg", "修改成功");
        });
        // codes sent by SwMembersAPI/sendPhoneVerificationCode.do to the old and the new number
        Server.route("SwMembersAPI/updateCellphone.do", req -> {
            JSONObject member = req.member();
            if (member == null) {
                return Json.fail(0, "请先登录");
            }
            if (!member.getString("cellphone").equals(req.str("oldcellphone"))) {
                return Json.fail(0, "原手机号不正确");
            }
            if (!req.str("newcellphone").matches("\\d{11}")) {
                return Json.fail(0, "新手机号格式不正确");
            }
            if (Accounts.memberByPhone(req.str("newcellphone")) != null) {
                return Json.fail(0, "该手机号已注册");
            }
            JSONObject failure = Accounts.checkCode(req.str("oldcellphone"), req.str("oldcode"));
            if (failure == null) {
                failure = Accounts.checkCode(req.str("newcellphone"), req.str("newcode"));
            }
            if (failure != null) {
                return failure;
            }
            member.put("cellphone", req.str("newcellphone"));
            return Json.ok().put("resultMsg", "手机号修改成功,请使用新手机号重新登录");
        });
        Server.route("SwMembersAPI/memberLogout.do", req -> req.member() == null ? Json.fail(0, "请先登录") : Json.ok());
        // the code was sent to the member's own phone
        Server.route("SwMembersAPI/setwithdrawcashpw.do", req -> {
            JSONObject member = req.member();
            if (member == null) {
                return Json.fail(0, "请先登录");
            }
            if (!req.str("password").matches("\\d{6}")) {
                return Json.fail(0, "提现密码为6位数字");
            }
            JSONObject failure = Accounts.checkCode(member.getString("cellphone"), req.str("code"));
            if (failure != null) {
                return failure;
            }
            withdrawPasswords.put(member.getInt("id"), req.str("password"));
            member.put("iswithdrawpassword", 1);
            return Json.ok();
        });
        // the gesture password: signpwdstate "1" in use, "0" off
        Server.route("SwMembersAPI/saveorupdatesignpwd.do", req -> {
            JSONObject member = req.member();
            if (member == null) {
                return Json.fail(0, "请先登录");
            }
            if (req.str("signpwdstate").equals("1") && req.str("signpwd").length() < 4) {
                return Json.fail(0, "手势密码最少连接4个点");
            }
            member.put("signpwd", req.str("signpwd")).put("signpwdstate", req.str("signpwdstate").equals("1") ? "1" : "0");
            return Json.ok();
        });
        Server.route("SwAdviceAPI/advice.do", req -> {
            JSONObject member = req.member();
            if (member == null) {
                return Json.fail(0, "请先登录");
            }
            if (!req.has("content")) {
                return Json.fail(0, "反馈内容不能为空");
            }
            JSONObject advice = new JSONObject().put("id", advices.size() + 1).put("userid", member.getInt("id"))
                    .put("content", req.str("content")).put("tell", req.str("tell")).put("createtime", Messages.now());
            advices.add(advice);
            return Json.ok(advice);
        });
        Server.route("SwUseTheHelpAPI/getAllHelpContent.do", req -> {
            for (JSONObject help : helps) {
                if (help.getInt("id") == req.num("id")) {
                    return Json.ok(help);
                }
            }
            return Json.fail(0, "帮助内容不存在");
        });
        Server.route("SwInfoConfigAPI/getInfoUrl.do", req -> Json.ok(infoUrls));
    }
}
