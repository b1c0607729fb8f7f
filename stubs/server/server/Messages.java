/*
 * Part of the backend stand-in (see Server): messages stored per member. A notice published by one
 * member is delivered to the others of the project, an invitation to a project to the invited
 * member, whose answer joins the project or declines it. Each message is unread until it is read,
 * answered or deleted.
 */
package server;

import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class Messages {
    /**
     * All messages, newest last: id, userid (the recipient), msgtype (INFORM, ADDPROMEMBER,
     * INVITATIIONINFO, ...), title, content, msgtitle, msginfo, publishers, createtime, proid,
     * proname, fromfriend, extend (a JSON string: id, proid, publishers, senddate, fromfriend),
     * read (boolean), answered (boolean, invitations).
     */
    static final List<JSONObject> messages = new ArrayList<>();
    static int nextId = 1;

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    /** Stores a message for one member and gives it back. */
    static JSONObject deliver(int toMember, String msgtype, String title, String content, String publishers,
                              int proid, String proname, String fromfriend) {
        int id = nextId++;
        String now = now();
        JSONObject extend = new JSONObject().put("id", id).put("proid", String.valueOf(proid))
                .put("publishers", publishers).put("senddate", now).put("fromfriend", fromfriend);
        JSONObject message = new JSONObject().put("id", id).put("userid", toMember).put("msgtype", msgtype)
                .put("title", title).put("content", content).put("msgtitle", title).put("msginfo", content)
                .put("publishers", publishers).put("createtime", now).put("proid", proid).put("proname", proname)
                .put("fromfriend", fromfriend).put("extend", extend.toString()).put("read", false).put("answered", false);
        messages.add(message);
        return message;
    }

    /** An invitation from one member to another to join a project (for the invitation endpoints). */
    static JSONObject invite(JSONObject from, JSONObject to, int proid, String proname) {
        String name = from.optString("realname").isEmpty() ? from.optString("cellphone") : from.optString("realname");
        return deliver(to.getInt("id"), "INVITATIIONINFO", "项目邀请", name + "邀请您加入项目“" + proname + "”", name,
                proid, proname, "1");
    }

    /** The members of the project proid (Home.projects), none when there is no such project. */
    static List<JSONObject> projectMembers(int proid) {
        JSONObject project = Home.projects.get(proid);
        return project == null ? new ArrayList<>() : Projects.members(project);
    }

    static JSONObject find(JSONObject member, int msgid) {
        for (JSONObject message : messages) {
            if (message.getInt("id") == msgid && message.getInt("userid") == member.getInt("id")) {
                return message;
            }
        }
        return null;
    }

    static void register() {
        // msgMark 0: all of the member's messages; 1: only the unread ones. Newest first, by page.
        Server.route("SwMsgRecordAPI/getMsgRecord.do", req -> {
            JSONObject member = req.member();
            if (member == null) {
                return Json.fail(0, "请先登录");
            }
            List<JSONObject> found = new ArrayList<>();
            for (int i = messages.size() - 1; i >= 0; i--) {
                JSONObject message = messages.get(i);
                if (message.getInt("userid") == member.getInt("id") && (req.num("msgMark") != 1 || !message.getBoolean("read"))) {
                    found.add(Json.without(message, "userid", "read", "answered"));
                }
            }
            int size = req.num("pageSize") > 0 ? req.num("pageSize") : 10;
            int from = Math.max(req.num("pageNo") - 1, 0) * size;
            return Json.ok(found.subList(Math.min(from, found.size()), Math.min(from + size, found.size())))
                    .put("total", found.size());
        });
        Server.route("SwMsgRecordAPI/getMsgTotal.do", req -> {
            JSONObject member = req.member();
            if (member == null) {
                return Json.fail(0, "请先登录");
            }
            int unread = 0;
            for (JSONObject message : messages) {
                if (message.getInt("userid") == member.getInt("id") && !message.getBoolean("read")) {
                    unread++;
                }
            }
            return Json.ok().put("total", unread);
        });
        Server.route("SwMsgRecordAPI/readPushMessage.do", req -> {
            JSONObject member = req.member();
            JSONObject message = member == null ? null : find(member, req.num("msgid"));
            if (message == null) {
                return Json.fail(0, "消息不存在");
            }
            message.put("read", true);
            return Json.ok();
        });
        Server.route("SwMsgRecordAPI/delMsgRecords.do", req -> {
            JSONObject member = req.member();
            List<JSONObject> found = new ArrayList<>();
            for (String id : req.str("listmsgid").split(",")) {
                JSONObject message = member == null || !id.trim().matches("\\d+") ? null : find(member, Integer.parseInt(id.trim()));
                if (message == null) {
                    return Json.fail(0, "消息不存在");
                }
                found.add(message);
            }
            messages.removeAll(found);
            return Json.ok();
        });
        // a notice to the listed members (useridList "7,12"), or to every other member of the project
        Server.route("SwMsgRecordAPI/sendPushMessageByUserid.do", req -> {
            JSONObject sender = req.member();
            if (sender == null) {
                return Json.fail(0, "请先登录");
            }
            if (!req.has("title") || !req.has("textContext")) {
                return Json.fail(0, "请填写通知标题和内容");
            }
            List<JSONObject> to = new ArrayList<>();
            if (req.has("useridList")) {
                for (String id : req.str("useridList").split(",")) {
                    JSONObject member = id.trim().matches("\\d+") ? Accounts.member(Integer.parseInt(id.trim())) : null;
                    if (member == null) {
                        return Json.fail(0, "接收人不存在");
                    }
                    to.add(member);
                }
            } else {
                to.addAll(projectMembers(req.num("proid")));
                to.remove(sender);
            }
            if (to.isEmpty()) {
                return Json.fail(0, "该项目暂无其他成员");
            }
            String publishers = req.has("publishers") ? req.str("publishers") : sender.optString("realname");
            for (JSONObject member : to) {
                deliver(member.getInt("id"), "INFORM", req.str("title"), req.str("textContext"), publishers,
                        req.num("proid"), sender.optString("proname"), "0");
            }
            return Json.ok().put("resultMsg", "发布成功");
        });
        // answers an invitation: acceptsign "0" declines, any other joins the inviting project
        Server.route("SwAddProjectAPI/acceptInfo.do", req -> {
            JSONObject member = req.member();
            JSONObject message = member == null ? null : find(member, req.num("msgid"));
            if (message == null || message.getString("msgtype").equals("INFORM")) {
                return Json.fail(0, "邀请不存在");
            }
            if (message.getBoolean("answered")) {
                return Json.fail(0, "该邀请已处理");
            }
            JSONObject project = Home.projects.get(message.getInt("proid"));
            if (project == null) {
                return Json.fail(0, "项目不存在");
            }
            message.put("answered", true).put("read", true);
            if (req.str("acceptsign").equals("0")) {
                return Json.ok().put("resultMsg", "已拒绝加入项目“" + message.getString("proname") + "”");
            }
            Projects.makeCurrent(member, project);
            Projects.members(project);
            return Json.ok().put("resultMsg", "已加入项目“" + message.getString("proname") + "”");
        });
        // the project's members but the asker, as groups: a member whose "parentid" is another
        // member of the project is listed under that member (tempList)
        Server.route("SwPorjectOrgInfoAPI/getMemberInfolistByProid.do", req -> {
            List<JSONObject> members = projectMembers(req.num("proid"));
            List<JSONObject> groups = new ArrayList<>();
            for (JSONObject member : members) {
                if (member.getInt("id") == req.num("userid") || (member.optInt("parentid") != 0
                        && members.contains(Accounts.member(member.optInt("parentid"))))) {
                    continue;
                }
                List<JSONObject> people = new ArrayList<>();
                for (JSONObject other : members) {
                    if (other.optInt("parentid") == member.getInt("id") && other.getInt("id") != req.num("userid")) {
                        people.add(person(other));
                    }
                }
                String company = member.optString("companyName");
                groups.add(person(member).put("companyname", company.isEmpty() ? member.optString("realname") : company)
                        .put("total", String.valueOf(people.size())).put("tempList", people));
            }
            return Json.ok(groups);
        });
    }

    /** What the member picker shows of a member. */
    static JSONObject person(JSONObject member) {
        return new JSONObject().put("id", member.getInt("id")).put("userid", member.getInt("id"))
                .put("realname", member.optString("realname")).put("cellphone", member.optString("cellphone"))
                .put("usertype", member.optString("usertype")).put("typeofwork", member.optString("typeofwork"))
                .put("proid", member.optInt("proid")).put("hid", 0);
    }
}
