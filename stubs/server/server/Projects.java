/*
 * Part of the backend stand-in (see Server): projects (kept in Home.projects, which the project
 * pickers read), the region table their addresses are picked from, member look-up by phone,
 * invitations into a project (delivered as messages, answered through Messages), the project's
 * contacts and the members' work diaries.
 */
package server;

import org.json.JSONArray;
import org.json.JSONObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Projects {
    /** The region table: id, territoryName, parentId (0 for a province). */
    static final List<JSONObject> territories = new ArrayList<>();
    /** Work diaries, oldest first: id, userid, proid, workhours, unitarea, unitprice, unitareatype, text, title, createtime. */
    static final List<JSONObject> diaries = new ArrayList<>();
    /** Role names, which head the contact groups. */
    static final Map<String, String> roleNames = new LinkedHashMap<>();

    static {
        region(1, "广东省", 0);
        region(101, "深圳市", 1);
        region(10101, "南山区", 101);
        region(10102, "福田区", 101);
        region(10103, "宝安区", 101);
        region(102, "广州市", 1);
        region(10201, "天河区", 102);
        region(10202, "越秀区", 102);
        region(2, "北京市", 0);
        region(201, "北京市", 2);
        region(20101, "朝阳区", 201);
        region(20102, "海淀区", 201);
        region(3, "上海市", 0);
        region(301, "上海市", 3);
        region(30101, "浦东新区", 301);
        region(30102, "徐汇区", 301);
        roleNames.put("FOREMAN", "工长");
        roleNames.put("WORKER", "工人");
        roleNames.put("SUBCONTRACTCOM", "分包队长");
        roleNames.put("SERVICECOM", "劳务公司");
        roleNames.put("ARCHITECTURECOM", "施工公司");
        roleNames.put("ARCHITECTURECOMCEO", "施工公司负责人");
    }

    static void region(int id, String name, int parentId) {
        territories.add(new JSONObject().put("id", id).put("territoryName", name).put("parentId", parentId));
    }

    static JSONObject territory(int id, int parentId) {
        for (JSONObject territory : territories) {
            if (territory.getInt("id") == id && territory.getInt("parentId") == parentId) {
                return territory;
            }
        }
        return null;
    }

    /** Sets a project's address from province, city and area ids; false when they are no region of each other. */
    static boolean setAddress(JSONObject project, Req req) {
        JSONObject province = territory(req.num("province"), 0);
        JSONObject city = province == null ? null : territory(req.num("city"), province.getInt("id"));
        JSONObject area = city == null ? null : territory(req.num("area"), city.getInt("id"));
        if (area == null) {
            return false;
        }
        project.put("province", province.getInt("id")).put("provincename", province.getString("territoryName"))
                .put("city", city.getInt("id")).put("cityname", city.getString("territoryName"))
                .put("area", area.getInt("id")).put("areaname", area.getString("territoryName"));
        return true;
    }

    /** The project's members: those whose current project it is, and those who were. */
    static List<JSONObject> members(JSONObject project) {
        JSONArray ids = project.getJSONArray("members");
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject member : Accounts.members.values()) {
            boolean listed = false;
            for (int i = 0; i < ids.length(); i++) {
                listed |= ids.getInt(i) == member.getInt("id");
            }
            if (member.optInt("proid") == project.getInt("id") && !listed) {
                ids.put(member.getInt("id"));
                listed = true;
            }
            if (listed) {
                found.add(member);
            }
        }
        return found;
    }

    /** Makes a project the member's current one. */
    static void makeCurrent(JSONObject member, JSONObject project) {
        for (String key : new String[]{"proname", "province", "city", "area", "provincename", "cityname", "areaname"}) {
            member.put(key, project.get(key));
        }
        member.put("proid", project.getInt("id"));
    }

    static JSONObject project(Req req, String key) {
        return Home.projects.get(req.num(key));
    }

    /** What the app reads of a member that was looked up. */
    static JSONObject person(JSONObject member) {
        return new JSONObject().put("id", member.getInt("id")).put("userid", member.getInt("id"))
                .put("realname", member.optString("realname")).put("cellphone", member.optString("cellphone"))
                .put("usertype", member.optString("usertype")).put("companyName", member.optString("companyName"))
                .put("typeofwork", member.optString("typeofwork")).put("sex", member.optInt("sex", 1))
                .put("proid", member.optInt("proid"));
    }

    /** The project's members but the asker, one group per role. */
    static JSONObject contacts(Req req) {
        JSONObject project = project(req, "proid");
        if (project == null) {
            return Json.fail(0, "请先选择项目");
        }
        Map<String, List<JSONObject>> byRole = new LinkedHashMap<>();
        for (JSONObject member : members(project)) {
            if (member.getInt("id") != req.num("userid")) {
                byRole.computeIfAbsent(member.optString("usertype"), k -> new ArrayList<>()).add(person(member));
            }
        }
        List<JSONObject> groups = new ArrayList<>();
        for (Map.Entry<String, List<JSONObject>> role : byRole.entrySet()) {
            String name = roleNames.getOrDefault(role.getKey(), role.getKey());
            groups.add(new JSONObject().put("typeofwork", name).put("companyname", name)
                    .put("sumpeople", String.valueOf(role.getValue().size())).put("tempList", role.getValue()));
        }
        return Json.ok(groups);
    }

    static JSONObject diary(Req req) {
        for (JSONObject diary : diaries) {
            if (diary.getString("id").equals(req.str("id"))) {
                return diary;
            }
        }
        return null;
    }

    static void register() {
        Profile.dictionary.put("squaremeasure", Profile.entries(new String[]{"平方米", "米", "立方米", "个", "吨"}));

        Server.route("SwTerritoryAPI/getAllAddress.do", req -> {
            List<JSONObject> found = new ArrayList<>();
            for (JSONObject territory : territories) {
                if (territory.getInt("parentId") == req.num("parentId")) {
                    found.add(Json.without(territory, "parentId"));
                }
            }
            return Json.ok(found);
        });
        // the member's projects, newest first
        Server.route("SwPorjectOrgInfoAPI/getAllProjectName.do", req -> {
            JSONObject member = req.member();
            if (member == null) {
                return Json.fail(0, "请先登录");
            }
            List<JSONObject> found = new ArrayList<>();
            for (JSONObject project : Home.projects.values()) {
                if (members(project).contains(member)) {
                    found.add(0, Json.without(project, "members"));
                }
            }
            return Json.ok(found);
        });
        // a new project, which becomes its creator's current one
        Server.route("SwPorjectOrgInfoAPI/newProject.do", req -> {
            JSONObject member = req.member();
            if (member == null) {
                return Json.fail(0, "请先登录");
            }
            if (!req.has("proname")) {
                return Json.fail(0, "请填写项目名称");
            }
            int id = 1;
            for (int used : Home.projects.keySet()) {
                id = Math.max(id, used + 1);
            }
            JSONObject project = new JSONObject().put("id", id).put("proid", id).put("proname", req.str("proname"))
                    .put("creator", member.getInt("id")).put("createtime", Messages.now())
                    .put("members", new JSONArray().put(member.getInt("id")));
            if (!setAddress(project, req)) {
                return Json.fail(0, "请选择项目所在的省、市、区");
            }
            Home.projects.put(id, project);
            makeCurrent(member, project);
            return Json.ok(Json.without(project, "members"));
        });
        Server.route("SwPorjectOrgInfoAPI/serchProject.do", req -> {
            JSONObject project = project(req, "proId");
            return project == null ? Json.fail(0, "项目不存在") : Json.ok(Json.without(project, "members"));
        });
        // renames and moves a project; its members see the new name as their project's
        Server.route("SwPorjectOrgInfoAPI/updateProjectName.do", req -> {
            JSONObject project = project(req, "proid");
            if (project == null) {
                return Json.fail(0, "项目不存在");
            }
            if (!req.has("proname")) {
                return Json.fail(0, "请填写项目名称");
            }
            JSONObject changed = new JSONObject(project.toString()).put("proname", req.str("proname"));
            if (!setAddress(changed, req)) {
                return Json.fail(0, "请选择项目所在的省、市、区");
            }
            for (String key : JSONObject.getNames(changed)) {
                project.put(key, changed.get(key));
            }
            for (JSONObject member : members(project)) {
                if (member.optInt("proid") == project.getInt("id")) {
                    makeCurrent(member, project);
                }
            }
            return Json.ok(Json.without(project, "members"));
        });
        Server.route("SwMembersAPI/getMemberInfo.do", req -> {
            JSONObject member = Accounts.memberByPhone(req.str("cellphone"));
            return member == null ? Json.fail(0, "该用户不存在") : Json.ok(person(member));
        });
        // an invitation into a project, delivered to the invitee's messages; accepting it there
        // (SwAddProjectAPI/acceptInfo.do) makes the project the invitee's current one
        Server.route("SwAddProjectAPI/invitationInfo.do", req -> {
            JSONObject from = req.member();
            JSONObject project = project(req, "proid");
            if (from == null) {
                return Json.fail(0, "请先登录");
            }
            if (project == null) {
                return Json.fail(0, "项目不存在");
            }
            JSONObject to = Accounts.memberByPhone(req.str("cellphone"));
            if (to == null) {
                return Json.fail(0, "该手机号尚未注册");
            }
            if (members(project).contains(to)) {
                return Json.fail(0, "该用户已是项目成员");
            }
            Messages.invite(from, to, project.getInt("id"), project.getString("proname"));
            return Json.ok().put("resultMsg", "邀请已发送，等待对方同意");
        });
        Server.route("SwPorjectOrgInfoAPI/subPhoneContacts.do", Projects::contacts);
        Server.route("SwPorjectOrgInfoAPI/serPhoneContacts.do", Projects::contacts);
        Server.route("SwWorkBookApi/addWorkBook.do", req -> {
            JSONObject member = req.member();
            if (member == null) {
                return Json.fail(0, "请先登录");
            }
            if (project(req, "proid") == null) {
                return Json.fail(0, "请先选择项目");
            }
            SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd");
            day.setLenient(false);
            try {
                day.parse(req.str("workhours"));
                Double.parseDouble(req.str("unitarea"));
                Double.parseDouble(req.str("unitprice"));
            } catch (ParseException | NumberFormatException e) {
                return Json.fail(0, "日期、数量或单价不正确");
            }
            if (!req.has("text")) {
                return Json.fail(0, "请填写工作内容");
            }
            JSONObject diary = new JSONObject().put("id", String.valueOf(diaries.size() + 1)).put("userid", member.getInt("id"))
                    .put("proid", req.num("proid")).put("createtime", Messages.now());
            for (String key : new String[]{"workhours", "unitarea", "unitprice", "unitareatype", "text", "title"}) {
                diary.put(key, req.str(key));
            }
            diaries.add(diary);
            return Json.ok().put("other", new JSONObject().put("id", diary.getString("id")));
        });
        // the member's entries of this month in the project, newest first
        Server.route("SwWorkBookApi/serWorkBook.do", req -> {
            String month = new SimpleDateFormat("yyyy-MM").format(new Date());
            List<JSONObject> found = new ArrayList<>();
            for (JSONObject diary : diaries) {
                if (diary.getInt("userid") == req.num("userid") && diary.getInt("proid") == req.num("proid")
                        && diary.getString("workhours").startsWith(month)) {
                    found.add(0, diary);
                }
            }
            return Json.ok(found);
        });
        // one entry with the photos uploaded for it (image type 7, extId = the entry's id)
        Server.route("SwWorkBookApi/detWorkBook.do", req -> {
            JSONObject diary = diary(req);
            if (diary == null) {
                return Json.fail(0, "工日记不存在");
            }
            JSONArray images = new JSONArray();
            for (JSONObject image : Accounts.images) {
                if (image.getInt("imagetype") == 7 && image.getString("extid").equals(diary.getString("id"))) {
                    images.put(image.getString("imagepath"));
                }
            }
            return Json.ok(new JSONObject(diary.toString()).put("images", images));
        });
    }
}
