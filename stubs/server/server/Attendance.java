/*
 * Part of the backend stand-in (see Server): attendance. Each sign-in and sign-out is recorded with
 * its time and place (one record per member, project and day); the calendars, the clock-in lists,
 * the workers' map and the timesheet are answered from those records. Daily fees and foremen are
 * kept on the member records (Accounts.members: dailyfee, parentid, usertype).
 */
package server;

import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class Attendance {
    /** Sign records: userid, proid, date (yyyy-MM-dd), beginsigntime, endsigntime and the place of the last sign. */
    static final List<JSONObject> signs = new ArrayList<>();

    static void register() {
        Server.route("SwSigninAPI/getSerDate.do", req -> Json.ok(new JSONObject().put("systemtime", now("yyyy-MM-dd HH:mm:ss"))
                .put("greetings", "安全第一，文明施工。")));
        Server.route("SwSigninAPI/workSign.do", Attendance::workSign);
        Server.route("SwSigninAPI/getMySignList.do", Attendance::mySignList);
        Server.route("SwSigninAPI/getWokerSignList.do", Attendance::workerSignList);
        Server.route("SwPorjectOrgInfoAPI/getMemberProInfo.do", req -> {
            JSONObject m = Accounts.member(req.num("userid"));
            if (!Messages.projectMembers(req.num("proid")).contains(m)) {
                return Json.fail(2, "该成员不在此项目中");
            }
            return Json.ok(copy(m, "userid", "headportrait", "honestygrade", "realname", "typeofwork", "cellphone", "sex",
                    "idcardnumber", "dailyfee", "usertype"));
        });
        Server.route("SwPorjectOrgInfoAPI/editMemberDailyFee.do", req -> {
            if (!req.str("dailyfee").matches("\\d+(\\.\\d{1,2})?")) {
                return Json.fail(2, "生活费格式有误");
            }
            for (String id : req.str("listuserid").split(",")) {
                JSONObject m = Accounts.member(num(id));
                if (!Messages.projectMembers(req.num("proid")).contains(m)) {
                    return Json.fail(3, "该成员不在此项目中");
                }
                m.put("dailyfee", req.str("dailyfee"));
            }
            return Json.ok().put("resultMsg", "修改成功");
        });
        Server.route("SwPorjectOrgInfoAPI/findWokerList.do", Attendance::workerList);
        Server.route("SwPorjectOrgInfoAPI/updateFroemen.do", Attendance::updateForeman);
        Server.route("SwMembersAPI/getNearbyRadarSearchList.do", req -> {
            if (req.member() == null) {
                return Json.fail(2, "请先登录");
            }
            List<JSONObject> list = new ArrayList<>();
            List<JSONObject> seen = seen(req.member(), req.num("proid"));
            for (JSONObject r : signs) {
                JSONObject m = Accounts.member(r.getInt("userid"));
                if (r.getInt("proid") == req.num("proid") && r.getString("date").equals(now("yyyy-MM-dd")) && seen.contains(m)
                        && ofWorkType(m, req.str("typeofwork"))) {
                    list.add(copy(m, "userid", "realname", "typeofwork", "cellphone").put("beginsigntime", r.getString("beginsigntime"))
                            .put("endsigntime", r.getString("endsigntime")).put("nowaddresslongitude", r.getString("nowaddresslongitude"))
                            .put("nowdaddresslatitude", r.getString("nowdaddresslatitude")));
                }
            }
            return Json.ok(list).put("total", String.valueOf(list.size()));
        });
        Server.route("SwMembersAPI/getAllWokerSignListPath.do", Attendance::signSheet);
    }

    /** The member's sign state in the project today: 0 not signed in, 1 signed in, 2 signed off. */
    static int signState(int userid, int proid) {
        JSONObject r = record(userid, proid, now("yyyy-MM-dd"));
        return r == null ? 0 : r.getString("endsigntime").isEmpty() ? 1 : 2;
    }

    /** Signs in, or off when signed in today; answers the new state (1 signed in, 2 signed off). */
    static JSONObject workSign(Req req) {
        JSONObject m = req.member();
        int proid = req.num("proid");
        if (m == null) {
            return Json.fail(2, "请先登录");
        }
        if (proid == 0 || m.optInt("proid") != proid) {
            return Json.fail(3, "您还没有加入此项目");
        }
        if (!req.has("nowaddresslongitude") || !req.has("nowdaddresslatitude")) {
            return Json.fail(4, "当前位置信息获取失败,暂不能打卡");
        }
        int state = signState(m.getInt("id"), proid);
        if (state == 2) {
            return Json.fail(5, "今天已经打过下班卡了");
        }
        JSONObject r = record(m.getInt("id"), proid, now("yyyy-MM-dd"));
        if (r == null) {
            r = new JSONObject().put("userid", m.getInt("id")).put("proid", proid).put("date", now("yyyy-MM-dd"))
                    .put("beginsigntime", now("yyyy-MM-dd HH:mm:ss")).put("endsigntime", "");
            signs.add(r);
        } else {
            r.put("endsigntime", now("yyyy-MM-dd HH:mm:ss"));
        }
        for (String key : new String[] {"nowaddresslongitude", "nowdaddresslatitude", "nowaddress", "nowcity"}) {
            r.put(key, req.str(key));
            m.put(key, req.str(key));
        }
        return Json.ok().put("signinState", state + 1).put("resultMsg", "打卡成功");
    }

    /** A member's sign records in one month (beginsigntime "yyyy-MM"), with the days' income. */
    static JSONObject mySignList(Req req) {
        JSONObject m = req.member();
        if (m == null) {
            return Json.fail(2, "该成员不存在");
        }
        String[] month = req.str("beginsigntime").split("-");
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject r : signs) {
            String[] day = r.getString("date").split("-");
            if (r.getInt("userid") == m.getInt("id") && r.getInt("proid") == req.num("proid") && month.length > 1
                    && num(day[0]) == num(month[0]) && num(day[1]) == num(month[1])) {
                list.add(copy(r, "beginsigntime", "endsigntime", "nowaddress"));
            }
        }
        double fee = Double.parseDouble(m.optString("dailyfee", "0").isEmpty() ? "0" : m.optString("dailyfee", "0"));
        return Json.ok(list).put("other", new JSONObject().put("signincometotal", String.format(Locale.US, "%.2f", fee * list.size())));
    }

    /** The people who signed in on one day (beginsigntime "yyyy-M-d"), by work type, or by foreman for a team leader. */
    static JSONObject workerSignList(Req req) {
        JSONObject me = req.member();
        if (me == null) {
            return Json.fail(2, "请先登录");
        }
        String[] day = req.str("beginsigntime").split("-");
        boolean byForeman = me.optString("usertype").equals("SUBCONTRACTCOM");
        Map<String, JSONObject> groups = new LinkedHashMap<>();
        List<JSONObject> seen = seen(me, req.num("proid"));
        int total = 0;
        for (JSONObject r : signs) {
            String[] date = r.getString("date").split("-");
            JSONObject m = Accounts.member(r.getInt("userid"));
            if (!seen.contains(m) || r.getInt("proid") != req.num("proid") || day.length < 3 || num(date[0]) != num(day[0])
                    || num(date[1]) != num(day[1]) || num(date[2]) != num(day[2]) || !ofWorkType(m, req.str("usertype"))
                    || !(m.optString("realname").contains(req.str("condition")) || m.optString("cellphone").contains(req.str("condition")))) {
                continue;
            }
            JSONObject foreman = foremanOf(m, req.num("proid"));
            String key = byForeman ? (foreman == null ? "" : foreman.get("id").toString()) : m.optString("typeofwork");
            JSONObject group = groups.get(key);
            if (group == null) {
                group = new JSONObject().put("typeofwork", key).put("signCount", 0).put("tempList", new org.json.JSONArray());
                if (byForeman) {
                    int state = foreman == null ? -1 : signState(foreman.getInt("id"), req.num("proid"));
                    group.put("typeofwork", foreman == null ? "" : foreman.optString("typeofwork"))
                            .put("realname", foreman == null ? "未分配工长" : foreman.optString("realname"))
                            .put("signstate", state < 0 ? "" : state == 0 ? "未签到" : state == 1 ? "已签到" : "已下班");
                }
                groups.put(key, group);
            }
            group.put("signCount", group.getInt("signCount") + 1);
            group.getJSONArray("tempList").put(copy(m, "userid", "realname", "cellphone", "typeofwork")
                    .put("beginsigntime", r.getString("beginsigntime")).put("endsigntime", r.getString("endsigntime")));
            total++;
        }
        return Json.ok(groups.values()).put("total", total);
    }

    /** The foremen and workers of the member's team (userid), by work type. */
    static JSONObject workerList(Req req) {
        JSONObject who = req.member();
        if (who == null) {
            return Json.fail(2, "请先登录");
        }
        Map<String, JSONObject> groups = new LinkedHashMap<>();
        int total = 0;
        for (JSONObject m : seen(who, req.num("proid"))) {
            String type = m.optString("usertype");
            int open = m.optInt("openprojectstate", 1);
            if (m == who || !(type.equals("WORKER") || type.equals("FOREMAN"))
                    || open != req.num("isOpenprojectstate") || !ofWorkType(m, req.str("typeofwork"))
                    || !(m.optString("realname").contains(req.str("searchconditon")) || m.optString("cellphone").contains(req.str("searchconditon")))) {
                continue;
            }
            JSONObject group = groups.computeIfAbsent(m.optString("typeofwork"), k -> new JSONObject().put("typeofwork", k)
                    .put("tempList", new org.json.JSONArray()));
            group.getJSONArray("tempList").put(copy(m, "userid", "realname", "cellphone", "typeofwork", "dailyfee")
                    .put("openprojectstate", open).put("transopenprojectstate", open == 1 ? "在场" : "已离场"));
            group.put("sumpeople", String.valueOf(group.getJSONArray("tempList").length()));
            total++;
        }
        return Json.ok(groups.values()).put("total", String.valueOf(total));
    }

    /** Gives the old foreman's team to a new foreman, who becomes FOREMAN; the old one joins the team. */
    static JSONObject updateForeman(Req req) {
        JSONObject old = Accounts.member(req.num("oldfroemenid"));
        JSONObject now = Accounts.member(req.num("newfroemenid"));
        if (old == null || now == null || old == now || now.optInt("proid") != req.num("proid")) {
            return Json.fail(2, "更换工长失败");
        }
        for (JSONObject m : Home.under(old, req.num("proid"))) {
            m.put("parentid", now.getInt("id"));
        }
        now.put("usertype", "FOREMAN").put("parentid", old.optInt("parentid"));
        old.put("usertype", "WORKER").put("parentid", now.getInt("id"));
        return Json.ok().put("resultMsg", "成功更换。");
    }

    /** Writes the project's timesheet of this month as a page and answers its address. */
    static JSONObject signSheet(Req req) {
        StringBuilder page = new StringBuilder("<html><head><meta charset=\"utf-8\"></head><body><h3>考勤表 " + now("yyyy-MM")
                + "</h3><table border=\"1\"><tr><th>姓名</th><th>工种</th><th>日期</th><th>上班</th><th>下班</th><th>地点</th></tr>");
        for (JSONObject r : signs) {
            JSONObject m = Accounts.member(r.getInt("userid"));
            if (m != null && r.getInt("proid") == req.num("proid") && r.getString("date").startsWith(now("yyyy-MM"))) {
                page.append("<tr><td>").append(m.optString("realname")).append("</td><td>").append(m.optString("typeofwork"))
                        .append("</td><td>").append(r.getString("date")).append("</td><td>").append(r.getString("beginsigntime"))
                        .append("</td><td>").append(r.getString("endsigntime")).append("</td><td>").append(r.optString("nowaddress"))
                        .append("</td></tr>");
            }
        }
        String path = "signsheet/" + req.num("proid") + ".html";
        Server.files.put(path, page.append("</table></body></html>").toString().getBytes(StandardCharsets.UTF_8));
        return Json.ok(new JSONObject().put("agreementContent", "http://127.0.0.1:" + Server.port + "/superworker/" + path));
    }

    static JSONObject record(int userid, int proid, String date) {
        for (JSONObject r : signs) {
            if (r.getInt("userid") == userid && r.getInt("proid") == proid && r.getString("date").equals(date)) {
                return r;
            }
        }
        return null;
    }

    /** The foreman of the member's team in the project (the member itself for a foreman), or null. */
    static JSONObject foremanOf(JSONObject m, int proid) {
        for (JSONObject f : Messages.projectMembers(proid)) {
            if (f.optString("usertype").equals("FOREMAN") && (f == m || Home.under(f, proid).contains(m))) {
                return f;
            }
        }
        return null;
    }

    /**
     * Whom the member sees in the project: itself and everyone below it however many levels down (a
     * labour company: team leaders, foremen, workers), or everyone for a building company.
     */
    static List<JSONObject> seen(JSONObject me, int proid) {
        if (me.optString("usertype").startsWith("ARCHITECTURECOM")) {
            return Messages.projectMembers(proid);
        }
        List<JSONObject> list = Home.under(me, proid);
        for (int i = 0; i < list.size(); i++) {
            for (JSONObject m : Home.under(list.get(i), proid)) {
                if (!list.contains(m)) {
                    list.add(m);
                }
            }
        }
        list.add(me);
        return list;
    }

    /** Whether the member has the work type (dictionary value or name; "" is every type). */
    static boolean ofWorkType(JSONObject m, String type) {
        return type.isEmpty() || type.equals(m.optString("typeofworkcode")) || type.equals(m.optString("typeofwork"));
    }

    /** The given keys of a record (userid is the id); missing keys are left out. */
    static JSONObject copy(JSONObject from, String... keys) {
        JSONObject to = new JSONObject();
        for (String key : keys) {
            Object value = key.equals("userid") && !from.has("userid") ? from.opt("id") : from.opt(key);
            if (value != null) {
                to.put(key, value);
            }
        }
        return to;
    }

    static String now(String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date());
    }

    static int num(String text) {
        try {
            return Integer.parseInt(text.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
