/*
 * Part of the backend stand-in (see Server): what the role home screens show. The projects (each
 * member's current project is its "proid"; Projects makes and joins them), the banners of each user
 * type with the site Wi-Fi, the dashboard figures worked out from the members, their sign records
 * (Attendance.signs) and their wallets (Wallet), and the teams of a project: the members under a
 * member are those whose "parentid" is that member, and those without one of the next role down
 * (labour company, subcontractor, foreman, worker); "openprojectstate" (1 in, 0 out) tells whether
 * a member is active in the project.
 */
package server;

import org.json.JSONArray;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class Home {
    /**
     * Projects by id, with the keys the app reads (id, proid, proname, province, city, area,
     * provincename, cityname, areaname) and: creator (member id), createtime (yyyy-MM-dd
     * HH:mm:ss) and members (ids of every member that has had it as its current project).
     */
    static final Map<Integer, JSONObject> projects = new LinkedHashMap<>();
    /**
     * Banners (the keys of the app's Banner) with usertype ("" for every type) and proid (0 for
     * every project); a "wifi" banner carries the site Wi-Fi's ssid and password.
     */
    static final List<JSONObject> banners = new ArrayList<>();
    /** The platform's service number, shown in every side menu. */
    static String serviceHotline = "4008001234";
    /** The roles from the top of a project's teams down. */
    static final List<String> roles = List.of("SERVICECOM", "SUBCONTRACTCOM", "FOREMAN", "WORKER");

    static {
        banners.add(banner(11, "", "安全生产月", true, "normal", 0xFB8C00));
        banners.add(banner(12, "", "工地WiFi免费连", true, "wifi", 0x00897B).put("ssid", "site-wifi").put("password", "12345678"));
        banners.add(banner(13, "WORKER", "技能培训报名", true, "normal", 0x5E35B1));
        banners.add(banner(14, "FOREMAN", "班组管理指南", true, "normal", 0x3949AB));
        banners.add(banner(15, "SUBCONTRACTCOM", "分包结算说明", false, "normal", 0x6D4C41));
        banners.add(banner(16, "SERVICECOM", "劳务用工规范", false, "normal", 0x546E7A));
        banners.add(banner(17, "ARCHITECTURECOM", "项目进度通报", true, "normal", 0xC62828));
    }

    static JSONObject banner(int id, String usertype, String remark, boolean open, String type, int rgb) {
        return new JSONObject().put("id", id).put("usertype", usertype).put("proid", 0)
                .put("path", Accounts.image("banner/" + id + ".png", rgb)).put("remark", remark).put("sort", id)
                .put("isopen", open).put("url", "www.example.com/banner/" + id).put("bannertype", type);
    }

    static void register() {
        Server.route("SwBannerAPI/getUserTypeBanner.do", Home::userTypeBanner);
        Server.route("SwMembersAPI/synchroUserInfo.do", Home::syncUserInfo);
        Server.route("SwMembersAPI/searchAccInfo.do", req -> {
            JSONObject m = req.member();
            if (m == null) {
                return Json.fail(0, "请先登录");
            }
            JSONObject loan = Wallet.loan(m.getInt("id"), m.optInt("proid"));
            return Json.ok(new JSONObject().put("id", String.valueOf(m.getInt("id"))).put("totalmoney", m.optString("totalmoney", "0.00"))
                    .put("withdrawmoney", m.optString("withdrawmoney", "0.00")).put("currentbalace", m.optString("withdrawmoney", "0.00"))
                    .put("accloanvalid", m.optString("accloanvalid", "0.00"))
                    .put("loanmoneytotal", loan == null ? "0.00" : loan.getString("loanmoneytotal"))
                    .put("norefundmoney", loan == null ? "0.00" : Wallet.money(Wallet.unpaid(loan))));
        });
        Server.route("SwSigninAPI/getWorkSignState.do", req -> {
            JSONObject m = req.member();
            if (m == null) {
                return Json.fail(0, "请先登录");
            }
            return Json.ok().put("signinState", Attendance.signState(m.getInt("id"), req.num("proid")));
        });
        Server.route("SwPorjectOrgInfoAPI/editMemberState.do", Home::editMemberState);
        Server.route("SwPorjectOrgInfoAPI/serchMemberList.do", req -> {
            JSONObject me = req.member();
            if (me == null) {
                return Json.fail(0, "请先登录");
            }
            List<JSONObject> list = new ArrayList<>();
            for (JSONObject m : team(me, req.num("proid"))) {
                if (Attendance.ofWorkType(m, req.str("typeofwork"))) {
                    list.add(person(m));
                }
            }
            return Json.ok(list);
        });
        Server.route("SwPorjectOrgInfoAPI/findUpMelist.do", req -> {
            JSONObject me = req.member();
            if (me == null) {
                return Json.fail(0, "请先登录");
            }
            List<JSONObject> list = new ArrayList<>();
            for (JSONObject m : under(me, req.num("proid"))) {
                list.add(new JSONObject().put("id", String.valueOf(m.getInt("id"))).put("realname", m.optString("realname"))
                        .put("cellphone", m.optString("cellphone")).put("companyname", company(m))
                        .put("idcardnumber", m.optString("idcardnumber")).put("attendancerate", rate(m, req.num("proid")) + "%"));
            }
            return Json.ok(list);
        });
        Server.route("SwPorjectOrgInfoAPI/getSubMelist.do", req -> {
            JSONObject head = req.member();
            if (head == null) {
                return Json.fail(0, "该成员不存在");
            }
            List<JSONObject> groups = new ArrayList<>();
            int total = 0;
            for (JSONObject m : under(head, req.num("proid"))) {
                JSONArray people = new JSONArray();
                for (JSONObject worker : under(m, req.num("proid"))) {
                    people.put(person(worker));
                }
                groups.add(person(m).put("idCardNumber", m.optString("idcardnumber")).put("companyname", company(m))
                        .put("sumpeople", String.valueOf(people.length())).put("tempList", people));
                total += 1 + people.length();
            }
            return Json.ok(groups).put("total", String.valueOf(total));
        });
    }

    /** The banners for the user type and project, and the site Wi-Fi of the first Wi-Fi banner in "other". */
    static JSONObject userTypeBanner(Req req) {
        List<JSONObject> list = new ArrayList<>();
        JSONObject wifi = null;
        for (JSONObject b : banners) {
            if ((b.getString("usertype").isEmpty() || b.getString("usertype").equals(req.str("usertype")))
                    && (b.getInt("proid") == 0 || b.getInt("proid") == req.num("proid"))) {
                list.add(Json.without(b, "usertype", "ssid", "password"));
                if (wifi == null && b.getString("bannertype").equals("wifi")) {
                    wifi = new JSONObject().put("ssid", b.getString("ssid")).put("password", b.getString("password"));
                }
            }
        }
        JSONObject answer = Json.ok(list);
        return wifi == null ? answer : answer.put("other", wifi);
    }

    /** Makes the asked project the member's current one (if the member is in it) and answers the member with the figures of the home screens. */
    static JSONObject syncUserInfo(Req req) {
        JSONObject m = req.member();
        if (m == null) {
            return Json.fail(0, "请先登录");
        }
        JSONObject project = projects.get(req.num("proid"));
        if (project != null && Projects.members(project).contains(m)) {
            Projects.makeCurrent(m, project);
        }
        return Json.ok(figures(m));
    }

    /** The member as the app keeps it, with the figures worked out from the sign records. */
    static JSONObject figures(JSONObject m) {
        JSONObject user = Accounts.forApp(m);
        int proid = m.optInt("proid");
        JSONObject project = projects.get(proid);
        String today = Attendance.now("yyyy-MM-dd");
        int days = 0, monthDays = 0, peopleToday = 0;
        for (JSONObject r : Attendance.signs) {
            if (r.getInt("userid") == m.getInt("id")) {
                days++;
                if (r.getInt("proid") == proid && r.getString("date").startsWith(Attendance.now("yyyy-MM"))) {
                    monthDays++;
                }
            }
            if (r.getInt("proid") == proid && r.getString("date").equals(today)) {
                peopleToday++;
            }
        }
        int rate = rate(m, proid);
        int rank = 1, behind = 0;
        List<JSONObject> members = Messages.projectMembers(proid);
        for (JSONObject other : members) {
            if (other != m && points(other) > points(m)) {
                rank++;
            } else if (other != m && points(other) < points(m)) {
                behind++;
            }
        }
        JSONObject wallet = Wallet.account(m.getInt("id"));
        int projectCount = 0;
        for (JSONObject p : projects.values()) {
            projectCount += Projects.members(p).contains(m) ? 1 : 0;
        }
        return user.put("projectdays", project == null ? 0 : projectDays(project)).put("projectcount", projectCount)
                .put("yesincome", wallet.getString("yesincome")).put("financeaccmoney", wallet.getString("financeaccmoney"))
                .put("incometotal", wallet.getString("incometotal"))
                .put("workdays", days).put("monthdays", String.valueOf(monthDays)).put("startworkpeoplenumber", peopleToday)
                .put("clockpeoplenumber", peopleToday).put("attendancerate", rate + "%")
                .put("attendanceratestar", String.valueOf((rate + 10) / 20)).put("totalpoints", String.valueOf(points(m)))
                .put("rank", String.valueOf(rank))
                .put("pointspercent", String.valueOf(members.size() > 1 ? behind * 100 / (members.size() - 1) : 100))
                .put("servicehotline", serviceHotline);
    }

    /** Days since the project was made, the first day counting as 1. */
    static int projectDays(JSONObject project) {
        try {
            SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
            long made = day.parse(project.getString("createtime").substring(0, 10)).getTime();
            long now = day.parse(day.format(new Date())).getTime();
            return (int) ((now - made) / 86400000L) + 1;
        } catch (Exception e) {
            return 1;
        }
    }

    /** Per cent of the project's days on which the member signed in. */
    static int rate(JSONObject m, int proid) {
        JSONObject project = projects.get(proid);
        if (project == null) {
            return 0;
        }
        int signed = 0;
        for (JSONObject r : Attendance.signs) {
            if (r.getInt("userid") == m.getInt("id") && r.getInt("proid") == proid) {
                signed++;
            }
        }
        return Math.min(100, signed * 100 / projectDays(project));
    }

    /** Ten points for each day signed in. */
    static int points(JSONObject m) {
        int points = 0;
        for (JSONObject r : Attendance.signs) {
            if (r.getInt("userid") == m.getInt("id")) {
                points += 10;
            }
        }
        return points;
    }

    /** Enables ("1") or disables ("0") the listed members of the project. */
    static JSONObject editMemberState(Req req) {
        JSONObject me = req.member();
        if (me == null) {
            return Json.fail(0, "请先登录");
        }
        List<JSONObject> found = new ArrayList<>();
        for (String id : req.str("listuserid").split(",")) {
            JSONObject m = Accounts.member(Attendance.num(id));
            if (m == null || m.optInt("proid") != req.num("proid")) {
                return Json.fail(2, "该成员不在此项目中");
            }
            found.add(m);
        }
        int state = req.str("openprojectstate").equals("1") ? 1 : 0;
        for (JSONObject m : found) {
            m.put("openprojectstate", state);
        }
        return Json.ok().put("resultMsg", state == 1 ? "启用成功" : "禁用成功");
    }

    /** The members of the project under the given member (see the top). */
    static List<JSONObject> under(JSONObject head, int proid) {
        int below = roles.indexOf(head.optString("usertype")) + 1;
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject m : Messages.projectMembers(proid)) {
            if (m != head && (m.optInt("parentid") == head.getInt("id")
                    || m.optInt("parentid") == 0 && below > 0 && roles.indexOf(m.optString("usertype")) == below)) {
                list.add(m);
            }
        }
        return list;
    }

    /** The member's team in the project: the members under it and the members under those. */
    static List<JSONObject> team(JSONObject head, int proid) {
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject m : under(head, proid)) {
            List<JSONObject> more = under(m, proid);
            more.add(0, m);
            for (JSONObject one : more) {
                if (!list.contains(one)) {
                    list.add(one);
                }
            }
        }
        return list;
    }

    static String company(JSONObject m) {
        return m.optString("companyName").isEmpty() ? m.optString("realname") : m.optString("companyName");
    }

    /** What the member lists show of a member. */
    static JSONObject person(JSONObject m) {
        return Attendance.copy(m, "userid", "realname", "cellphone", "usertype", "typeofwork", "idcardnumber", "dailyfee")
                .put("id", m.getInt("id")).put("proid", m.optInt("proid"));
    }
}
