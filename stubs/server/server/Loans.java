/*
 * Part of the backend stand-in (see Server): living-cost advances. A foreman applies for his
 * team's living cost (foreman applications); the team leader (SUBCONTRACTCOM) adjusts which people
 * of each foreman count and applies for one advance (a loan application, completed with dates,
 * instalments and company data, saved, submitted or deleted); the labour-service company
 * (SERVICECOM) pays submitted applications out, which grants the leader the loan (Wallet) and
 * gives the payout records. Also its project transfers to members. Teams come from the member
 * records (Accounts.members: proid, parentid, usertype, dailyfee, typeofwork).
 */
package server;

import org.json.JSONArray;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

public class Loans {
    /** Foreman applications: id, userid (foreman), proid, loanbegintime, loanendtime, workers (ids), loanState, createtime. */
    static final List<JSONObject> foremanLoans = new ArrayList<>();
    /** Advance applications (loan projects): id, userid (leader), proid, loanState (SAVED, SUBMIT, DELETE), ischeck, the
     *  amounts, dates and company data the app reads, people (who the advance is for), foremanloans, granttime. */
    static final List<JSONObject> loans = new ArrayList<>();
    /** Income of granted advances: loanid, loanmoney, remaining, createtime. */
    static final List<JSONObject> incomes = new ArrayList<>();
    /** Workers a leader took out of a foreman's team for the advance, by foreman id. */
    static final Map<Integer, Set<Integer>> leftOut = new HashMap<>();
    /** Instalment choices ("periods/monthly rate,...") and the handling fee rate of an advance. */
    static final String STAGING_RATES = "3/0.01,6/0.015,12/0.02";
    static final double HAND_FEE = 0.006;
    /** Days of living cost an advance covers. */
    static final int DAYS = 30;
    static int nextId = 1;

    static void register() {
        Server.route("SwPorjectOrgInfoAPI/serchForemanAlimonyLoanList.do", Loans::foremanTeam);
        Server.route("SwLoanInfoAPI/foremanSubmitAlimonyLoan.do", Loans::foremanSubmit);
        Server.route("SwLoanInfoAPI/serchForAlLoanHistoryList.do", req -> {
            List<JSONObject> list = new ArrayList<>();
            for (JSONObject f : foremanLoans) {
                if (f.getInt("userid") == req.num("userid") && f.getInt("proid") == req.num("proid")) {
                    list.add(0, new JSONObject().put("userid", String.valueOf(f.getInt("userid"))).put("loanbegintime", f.getString("loanbegintime"))
                            .put("loanmoney", f.getString("loanmoney")).put("loantotalpople", f.getString("loantotalpople"))
                            .put("loanState", f.getString("loanState")));
                }
            }
            return Json.ok(list);
        });
        Server.route("SwPorjectOrgInfoAPI/serchSubAlimonyLoanList.do", Loans::leaderTeams);
        Server.route("SwPorjectOrgInfoAPI/editSubAlimonyLoanList.do", Loans::adjustList);
        Server.route("SwLoanInfoAPI/subCheckAlimonyLoanWorkReInfo.do", Loans::adjust);
        Server.route("SwLoanInfoAPI/subCheckAlimonyLoanWorkSubmit.do", Loans::apply);
        Server.route("SwInfoConfigAPI/getNewLoanStagingrate.do", req -> Json.ok(new JSONObject().put("stagingrate", STAGING_RATES)
                .put("handfee", HAND_FEE)));
        Server.route("SwPorjectOrgInfoAPI/subAlimonyLoanSave.do", req -> complete(req, false));
        Server.route("SwPorjectOrgInfoAPI/subAlimonyLoanSubmit.do", req -> complete(req, true));
        Server.route("SwLoanInfoAPI/subdeleLoanWork.do", req -> {
            JSONObject loan = draft(req.num("userid"), req.num("proid"));
            if (loan == null) {
                return Json.fail(2, "没有可删除的预支申请");
            }
            loan.put("loanState", "DELETE");
            setForemanLoans(loan, "待审核");
            return Json.ok().put("resultMsg", "已删除");
        });
        Server.route("SwLoanInfoAPI/serchSuboanRecordList.do", req -> {
            List<JSONObject> list = new ArrayList<>();
            for (JSONObject loan : loans) {
                if (loan.getInt("userid") == req.num("userid") && loan.getInt("proid") == req.num("proid")) {
                    list.add(0, Json.without(loan, "people", "foremanloans"));
                }
            }
            return Json.ok(list);
        });
        Server.route("SwMakedailyRecordAPI/showSubLoanInComeMoney.do", req -> {
            JSONObject loan = find(loans, req.num("loanid"));
            if (loan == null || loan.getInt("userid") != req.num("userid")) {
                return Json.fail(2, "预支申请不存在");
            }
            List<JSONObject> list = new ArrayList<>();
            for (JSONObject income : incomes) {
                if (income.getInt("loanid") == loan.getInt("id")) {
                    list.add(income);
                }
            }
            return Json.ok(list);
        });
        Server.route("SwLoanInfoAPI/searchSerAlimonyLoanList.do", Loans::payoutList);
        Server.route("SwLoanInfoAPI/grantAlimonyLoanManySubmit.do", Loans::grant);
        Server.route("SwLoanInfoAPI/searchSerAlimonyLoanRecordList.do", Loans::payoutRecords);
        Server.route("SwLoanInfoAPI/searchSerAlimonyLoanRecordDetail.do", req -> {
            JSONObject loan = find(loans, req.num("id"));
            if (loan == null || loan.getInt("proid") != req.num("proid") || !loan.has("granttime")) {
                return Json.fail(2, "发放记录不存在");
            }
            List<JSONObject> list = new ArrayList<>();
            JSONArray people = loan.getJSONArray("people");
            for (int i = 0; i < people.length(); i++) {
                JSONObject p = people.getJSONObject(i);
                list.add(new JSONObject().put("id", p.getInt("userid")).put("realname", p.getString("realname"))
                        .put("usertype", p.getString("usertype")).put("createtime", loan.getString("granttime"))
                        .put("loanmoney", money(fee(p) * DAYS)));
            }
            return Json.ok(list);
        });
        Server.route("SwTransaccrecordAPI/membersTransac.do", Loans::transfer);
    }

    // ---- teams

    static double fee(JSONObject m) {
        double fee = Wallet.amount(m.optString("dailyfee", "0"));
        return fee < 0 ? 0 : fee;
    }

    static String money(double value) {
        return Wallet.money(value);
    }

    static String now(String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date());
    }

    static boolean isType(JSONObject m, String type) {
        return m.optString("usertype").equals(type);
    }

    /** The workers under a foreman in his project (Home.under), those active in it. */
    static List<JSONObject> workers(JSONObject foreman) {
        return under(foreman, foreman.optInt("proid"), "WORKER");
    }

    /** The foremen under a team leader in a project (Home.under). */
    static List<JSONObject> foremen(JSONObject leader, int proid) {
        return under(leader, proid, "FOREMAN");
    }

    static List<JSONObject> under(JSONObject head, int proid, String type) {
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject m : Home.under(head, proid)) {
            if (isType(m, type) && m.optInt("openprojectstate", 1) == 1) {
                list.add(m);
            }
        }
        return list;
    }

    /** A member as a WorkerInfo row. */
    static JSONObject person(JSONObject m, boolean ticked) {
        return new JSONObject().put("userid", m.getInt("id")).put("realname", m.optString("realname")).put("cellphone", m.optString("cellphone"))
                .put("dailyfee", money(fee(m))).put("typeofwork", m.optString("typeofwork")).put("openprojectstate", m.optInt("openprojectstate", 1))
                .put("hid", ticked ? 1 : 0);
    }

    /** People rows grouped by work type (WorkerGroup: typeofwork, sumpeople, tempList). */
    static List<JSONObject> byWorkType(List<JSONObject> rows) {
        Map<String, JSONObject> groups = new LinkedHashMap<>();
        for (JSONObject row : rows) {
            JSONObject group = groups.computeIfAbsent(row.getString("typeofwork"), k -> new JSONObject().put("typeofwork", k.isEmpty() ? "其他" : k)
                    .put("tempList", new JSONArray()));
            group.getJSONArray("tempList").put(row);
            group.put("sumpeople", String.valueOf(group.getJSONArray("tempList").length()));
        }
        return new ArrayList<>(groups.values());
    }

    /** The foreman's open application (not yet paid out), or null. */
    static JSONObject openForemanLoan(int foremanId, int proid) {
        for (JSONObject f : foremanLoans) {
            if (f.getInt("userid") == foremanId && f.getInt("proid") == proid && !f.getString("loanState").equals("已发放")) {
                return f;
            }
        }
        return null;
    }

    /** The workers counted for a foreman in the leader's advance: those of his open application, else his team less those left out. */
    static List<JSONObject> counted(JSONObject foreman, int proid) {
        List<JSONObject> list = new ArrayList<>();
        JSONObject application = openForemanLoan(foreman.getInt("id"), proid);
        Set<Integer> out = leftOut.getOrDefault(foreman.getInt("id"), new LinkedHashSet<>());
        for (JSONObject w : workers(foreman)) {
            boolean in = application != null ? contains(application.getJSONArray("workers"), w.getInt("id")) : !out.contains(w.getInt("id"));
            if (in) {
                list.add(w);
            }
        }
        return list;
    }

    static boolean contains(JSONArray ids, int id) {
        for (int i = 0; i < ids.length(); i++) {
            if (ids.getInt(i) == id) {
                return true;
            }
        }
        return false;
    }

    static double dailySum(JSONObject foreman, List<JSONObject> workers) {
        double sum = fee(foreman);
        for (JSONObject w : workers) {
            sum += fee(w);
        }
        return sum;
    }

    static List<Integer> ids(String text) {
        List<Integer> list = new ArrayList<>();
        for (String part : text.split(",")) {
            if (part.trim().matches("\\d+")) {
                list.add(Integer.parseInt(part.trim()));
            }
        }
        return list;
    }

    static JSONObject find(List<JSONObject> records, int id) {
        for (JSONObject record : records) {
            if (record.getInt("id") == id) {
                return record;
            }
        }
        return null;
    }

    // ---- foreman: his team's living cost

    /** The foreman's workers, all ticked; total counts him too; other: his daily fee and the team's. */
    static JSONObject foremanTeam(Req req) {
        JSONObject me = req.member();
        if (me == null || me.optInt("proid") != req.num("proid")) {
            return Json.fail(2, "您还没有加入此项目");
        }
        List<JSONObject> rows = new ArrayList<>();
        List<JSONObject> team = workers(me);
        for (JSONObject w : team) {
            if (Attendance.ofWorkType(w, req.str("typeofwork"))) {
                rows.add(person(w, true));
            }
        }
        return Json.ok(byWorkType(rows)).put("total", String.valueOf(team.size() + 1))
                .put("other", new JSONObject().put("currdailyfee", money(fee(me))).put("summoney", money(dailySum(me, team))));
    }

    static JSONObject foremanSubmit(Req req) {
        JSONObject me = req.member();
        int proid = req.num("proid");
        if (me == null || !isType(me, "FOREMAN") || me.optInt("proid") != proid) {
            return Json.fail(2, "只有本项目的工长可以申请生活费");
        }
        String start = req.str("loanstarttime");
        String end = req.str("loanendtime");
        if (!start.matches("\\d{4}-\\d{2}-\\d{2}") || !end.matches("\\d{4}-\\d{2}-\\d{2}") || end.compareTo(start) <= 0) {
            return Json.fail(2, "申请日期有误");
        }
        if (start.compareTo(now("yyyy-MM-dd")) < 0) {
            return Json.fail(2, "预支申请日期不能小于当天");
        }
        if (openForemanLoan(me.getInt("id"), proid) != null) {
            return Json.fail(2, "您已有未发放的生活费申请");
        }
        List<JSONObject> chosen = new ArrayList<>();
        JSONArray workerIds = new JSONArray();
        for (int id : ids(req.str("submituserid"))) {
            JSONObject w = Accounts.member(id);
            if (w == null || !workers(me).contains(w)) {
                return Json.fail(2, "所选人员不在您的班组中");
            }
            chosen.add(w);
            workerIds.put(id);
        }
        if (chosen.isEmpty()) {
            return Json.fail(2, "未选中任何信息.");
        }
        foremanLoans.add(new JSONObject().put("id", nextId++).put("userid", me.getInt("id")).put("proid", proid)
                .put("loanbegintime", start).put("loanendtime", end).put("workers", workerIds)
                .put("loantotalpople", String.valueOf(chosen.size() + 1)).put("loanmoney", money(dailySum(me, chosen) * DAYS))
                .put("loanState", "待审核").put("createtime", now("yyyy-MM-dd HH:mm:ss")));
        return Json.ok().put("resultMsg", "提交成功!");
    }

    static void setForemanLoans(JSONObject loan, String state) {
        JSONArray ids = loan.getJSONArray("foremanloans");
        for (int i = 0; i < ids.length(); i++) {
            JSONObject f = find(foremanLoans, ids.getInt(i));
            if (f != null) {
                f.put("loanState", state);
            }
        }
    }

    // ---- team leader: the advance

    /** "YYYY-M" as a comparable "YYYY-MM", or null when empty or malformed. */
    static String month(String text) {
        String[] parts = text.split("-");
        if (parts.length != 2 || !parts[0].matches("\\d{4}") || !parts[1].matches("\\d{1,2}")) {
            return null;
        }
        return parts[0] + "-" + (parts[1].length() == 1 ? "0" : "") + parts[1];
    }

    /** The leader's foremen: with an application waiting in the months asked (submit) and the others (notsubmit). */
    static JSONObject leaderTeams(Req req) {
        JSONObject me = req.member();
        int proid = req.num("proid");
        if (me == null || me.optInt("proid") != proid) {
            return Json.fail(2, "您还没有加入此项目");
        }
        String from = month(req.str("startdate"));
        String to = month(req.str("enddate"));
        List<JSONObject> submit = new ArrayList<>();
        List<JSONObject> other = new ArrayList<>();
        for (JSONObject foreman : foremen(me, proid)) {
            JSONObject application = openForemanLoan(foreman.getInt("id"), proid);
            boolean waiting = application != null && application.getString("loanState").equals("待审核");
            if (waiting && from != null && to != null) {
                String begins = application.getString("loanbegintime").substring(0, 7);
                waiting = begins.compareTo(from) >= 0 && begins.compareTo(to) <= 0;
            }
            if (application != null && !waiting) {
                continue;
            }
            List<JSONObject> people = counted(foreman, proid);
            JSONObject row = new JSONObject().put("userid", foreman.getInt("id")).put("realname", foreman.optString("realname"))
                    .put("createtime", waiting ? application.getString("createtime") : "").put("sumpeople", people.size() + 1)
                    .put("summoney", money(dailySum(foreman, people))).put("hid", waiting ? 1 : 0);
            (waiting ? submit : other).add(row);
        }
        return Json.ok(java.util.Arrays.asList(new JSONObject().put("submit", summary(submit)), new JSONObject().put("notsubmit", summary(other))));
    }

    static JSONObject summary(List<JSONObject> rows) {
        int people = 0;
        double sum = 0;
        for (JSONObject row : rows) {
            people += row.getInt("sumpeople");
            sum += Double.parseDouble(row.getString("summoney"));
        }
        return new JSONObject().put("sumpeople", String.valueOf(people)).put("summoney", money(sum)).put("peopleList", new JSONArray(rows));
    }

    /** A foreman of the asking leader in the project, or null. */
    static JSONObject leadersForeman(JSONObject leader, int proid, int foremanId) {
        JSONObject foreman = Accounts.member(foremanId);
        return leader != null && foreman != null && foremen(leader, proid).contains(foreman) ? foreman : null;
    }

    /** One foreman's workers for the leader to adjust, ticked when counted. */
    static JSONObject adjustList(Req req) {
        int proid = req.num("proid");
        JSONObject foreman = leadersForeman(req.member(), proid, req.num("workid"));
        if (foreman == null) {
            return Json.fail(2, "该工长不在您的项目中");
        }
        List<JSONObject> people = counted(foreman, proid);
        String condition = req.str("condtions");
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject w : workers(foreman)) {
            if (Attendance.ofWorkType(w, req.str("typeofwork"))
                    && (w.optString("realname").contains(condition) || w.optString("cellphone").contains(condition))) {
                rows.add(person(w, people.contains(w)));
            }
        }
        return Json.ok(byWorkType(rows)).put("total", String.valueOf(people.size() + 1))
                .put("other", new JSONObject().put("currdailyfee", money(fee(foreman))).put("summoney", money(dailySum(foreman, people))));
    }

    /** Keeps the ticked workers (reuserid) of a foreman in the advance; his open application follows. */
    static JSONObject adjust(Req req) {
        int proid = req.num("proid");
        JSONObject foreman = leadersForeman(req.member(), proid, req.num("workuserid"));
        if (foreman == null) {
            return Json.fail(2, "该工长不在您的项目中");
        }
        List<Integer> kept = ids(req.str("reuserid"));
        List<JSONObject> team = workers(foreman);
        List<JSONObject> chosen = new ArrayList<>();
        Set<Integer> out = new LinkedHashSet<>();
        for (JSONObject w : team) {
            if (kept.contains(w.getInt("id"))) {
                chosen.add(w);
            } else {
                out.add(w.getInt("id"));
            }
        }
        if (chosen.size() != kept.size()) {
            return Json.fail(2, "所选人员不在该工长的班组中");
        }
        leftOut.put(foreman.getInt("id"), out);
        JSONObject application = openForemanLoan(foreman.getInt("id"), proid);
        if (application != null && application.getString("loanState").equals("待审核")) {
            JSONArray ids = new JSONArray();
            for (JSONObject w : chosen) {
                ids.put(w.getInt("id"));
            }
            application.put("workers", ids).put("loantotalpople", String.valueOf(chosen.size() + 1))
                    .put("loanmoney", money(dailySum(foreman, chosen) * DAYS));
        }
        return Json.ok().put("resultMsg", "调整成功");
    }

    /** The leader's advance still being completed in the project (SAVED), or null. */
    static JSONObject draft(int leaderId, int proid) {
        for (JSONObject loan : loans) {
            if (loan.getInt("userid") == leaderId && loan.getInt("proid") == proid && loan.getString("loanState").equals("SAVED")) {
                return loan;
            }
        }
        return null;
    }

    /** The labour-service company of the project (the payer of advances), or null. */
    static JSONObject serviceCompany(int proid) {
        for (JSONObject m : Accounts.members.values()) {
            if (isType(m, "SERVICECOM") && m.optInt("proid") == proid) {
                return m;
            }
        }
        return null;
    }

    /** Starts an advance for the ticked foremen (submitworkuserid, notworkuserid) and their counted people. */
    static JSONObject apply(Req req) {
        JSONObject me = req.member();
        int proid = req.num("proid");
        if (me == null || !isType(me, "SUBCONTRACTCOM") || me.optInt("proid") != proid) {
            return Json.fail(2, "只有本项目的队长可以申请预支");
        }
        List<Integer> chosen = ids(req.str("submitworkuserid"));
        chosen.addAll(ids(req.str("notworkuserid")));
        if (chosen.isEmpty()) {
            return Json.fail(2, "未选中任何信息.");
        }
        if (draft(me.getInt("id"), proid) != null) {
            return Json.fail(2, "您还有未提交的预支申请，请先在申请记录中完善或删除");
        }
        JSONArray people = new JSONArray();
        JSONArray applications = new JSONArray();
        double daily = 0;
        for (int id : chosen) {
            JSONObject foreman = leadersForeman(me, proid, id);
            if (foreman == null) {
                return Json.fail(2, "该工长不在您的项目中");
            }
            List<JSONObject> counted = counted(foreman, proid);
            if (counted.isEmpty() && fee(foreman) == 0) {
                return Json.fail(2, "工长" + foreman.optString("realname") + "人数或金额为0");
            }
            daily += dailySum(foreman, counted);
            people.put(share(foreman));
            for (JSONObject w : counted) {
                people.put(share(w));
            }
            JSONObject application = openForemanLoan(id, proid);
            if (application != null) {
                applications.put(application.getInt("id"));
            }
        }
        JSONObject payer = serviceCompany(proid);
        JSONObject project = Home.projects.get(proid);
        double loanmoney = daily * DAYS;
        JSONObject loan = new JSONObject().put("id", nextId++).put("userid", me.getInt("id")).put("proid", String.valueOf(proid))
                .put("proname", project != null ? project.optString("proname") : me.optString("proname"))
                .put("loanState", "SAVED").put("ischeck", "").put("isnew", "0").put("honestygrade", me.optString("honestygrade", "100"))
                .put("loanmoney", money(loanmoney)).put("loantotalpople", String.valueOf(people.length()))
                .put("paytimes", "3").put("stagingrate", "0.01").put("applyforloanstarttime", "").put("applyforloanendtime", "")
                .put("sercompanyname", payer == null ? "" : company(payer)).put("sercontacts", payer == null ? "" : payer.optString("realname"))
                .put("sercellphone", payer == null ? "" : payer.optString("cellphone"))
                .put("people", people).put("foremanloans", applications).put("createtime", now("yyyy-MM-dd HH:mm:ss"));
        terms(loan, 3, 0.01);
        loans.add(loan);
        setForemanLoans(loan, "申请中");
        return Json.ok(Json.without(loan, "people", "foremanloans")).put("resultMsg", "提交成功");
    }

    static JSONObject share(JSONObject m) {
        return new JSONObject().put("userid", m.getInt("id")).put("realname", m.optString("realname")).put("usertype", m.optString("usertype"))
                .put("dailyfee", money(fee(m)));
    }

    static String company(JSONObject m) {
        return m.optString("companyName").isEmpty() ? m.optString("realname") : m.optString("companyName");
    }

    /** Instalments of an advance: the monthly rate on the money over paytimes months, plus the handling fee. */
    static void terms(JSONObject loan, int paytimes, double rate) {
        double money = Double.parseDouble(loan.getString("loanmoney"));
        double fee = money * HAND_FEE;
        double total = money * (1 + rate * paytimes) + fee;
        loan.put("paytimes", String.valueOf(paytimes)).put("stagingrate", String.valueOf(rate)).put("loanhandfee", money(fee))
                .put("loanmoneytotal", money(total)).put("monthrefundmoney", money(total / paytimes));
    }

    /** Saves (or submits) the data of the leader's advance being completed. */
    static JSONObject complete(Req req, boolean submit) {
        JSONObject me = req.member();
        JSONObject loan = me == null ? null : draft(me.getInt("id"), req.num("proid"));
        if (loan == null) {
            return Json.fail(2, "没有需要完善的预支申请");
        }
        for (String key : new String[] {"currcompanyname", "currcontacts", "currcellphone", "sercompanyname", "sercontacts", "sercellphone"}) {
            if (!req.has(key)) {
                return Json.fail(2, "请填写完整的公司和联系人信息");
            }
        }
        String start = req.str("applyforloanstarttime");
        String end = req.str("applyforloanendtime");
        if (!start.matches("\\d{4}-\\d{2}-\\d{2}") || !end.matches("\\d{4}-\\d{2}-\\d{2}") || end.compareTo(start) <= 0) {
            return Json.fail(2, "预支日期有误");
        }
        if (start.compareTo(now("yyyy-MM-dd")) < 0) {
            return Json.fail(2, "预支申请日期不能小于当天");
        }
        double rate = -1;
        for (String choice : STAGING_RATES.split(",")) {
            String[] parts = choice.split("/");
            if (parts[0].equals(String.valueOf(req.num("paytimes")))) {
                rate = Double.parseDouble(parts[1]);
            }
        }
        if (rate < 0) {
            return Json.fail(2, "分期期数有误");
        }
        for (String key : new String[] {"applyforloanstarttime", "applyforloanendtime", "currcompanyname", "currcontacts", "currcellphone",
                "sercompanyname", "sercontacts", "sercellphone"}) {
            loan.put(key, req.str(key));
        }
        terms(loan, req.num("paytimes"), rate);
        if (!submit) {
            return Json.ok().put("resultMsg", "保存成功!");
        }
        loan.put("loanState", "SUBMIT").put("ischeck", "2");
        return Json.ok().put("resultMsg", "提交成功!");
    }

    // ---- labour-service company: payouts

    static boolean payer(JSONObject me, int proid) {
        return me != null && isType(me, "SERVICECOM") && me.optInt("proid") == proid;
    }

    /** Submitted advances of the project not paid out yet, starting in the month asked, filtered by name, phone or company. */
    static JSONObject payoutList(Req req) {
        int proid = req.num("proid");
        if (!payer(req.member(), proid)) {
            return Json.fail(2, "只有本项目的劳务公司可以发放生活费");
        }
        String filter = req.str("companyname");
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject loan : loans) {
            JSONObject leader = Accounts.member(loan.getInt("userid"));
            if (loan.getInt("proid") != proid || !loan.getString("loanState").equals("SUBMIT") || loan.has("granttime") || leader == null
                    || !loan.getString("applyforloanstarttime").startsWith(req.str("date"))
                    || !(company(leader).contains(filter) || leader.optString("realname").contains(filter) || leader.optString("cellphone").contains(filter))) {
                continue;
            }
            list.add(new JSONObject().put("id", loan.getInt("id")).put("userid", leader.getInt("id")).put("realname", leader.optString("realname"))
                    .put("cellphone", leader.optString("cellphone")).put("companyName", company(leader)).put("proid", loan.getString("proid"))
                    .put("loanbegintime", loan.getString("applyforloanstarttime")).put("loanmoney", loan.getString("loanmoney"))
                    .put("loantotalpople", loan.getString("loantotalpople"))
                    .put("dailyfee", money(Double.parseDouble(loan.getString("loanmoney")) / DAYS)).put("hid", 1));
        }
        return Json.ok(list);
    }

    /** Pays out the advances (loanids): each leader is granted the loan, its people's applications are paid. */
    static JSONObject grant(Req req) {
        int proid = req.num("proid");
        if (!payer(req.member(), proid)) {
            return Json.fail(2, "只有本项目的劳务公司可以发放生活费");
        }
        List<JSONObject> chosen = new ArrayList<>();
        for (int id : ids(req.str("loanids"))) {
            JSONObject loan = find(loans, id);
            if (loan == null || loan.getInt("proid") != proid || !loan.getString("loanState").equals("SUBMIT") || loan.has("granttime")) {
                return Json.fail(2, "该预支申请不能发放");
            }
            chosen.add(loan);
        }
        if (chosen.isEmpty()) {
            return Json.fail(2, "未选中任何信息");
        }
        for (JSONObject loan : chosen) {
            String time = now("yyyy-MM-dd HH:mm:ss");
            loan.put("granttime", time).put("ischeck", "1");
            Wallet.grantLoan(Accounts.member(loan.getInt("userid")), proid, Double.parseDouble(loan.getString("loanmoneytotal")),
                    Integer.parseInt(loan.getString("paytimes")), Double.parseDouble(loan.getString("stagingrate")));
            incomes.add(new JSONObject().put("id", nextId++).put("loanid", loan.getInt("id")).put("loanmoney", loan.getString("loanmoney"))
                    .put("remaining", loan.getString("loanmoneytotal")).put("createtime", time));
            setForemanLoans(loan, "已发放");
        }
        return Json.ok().put("resultMsg", "生活费发放成功！");
    }

    /** The project's paid-out advances, with the totals of all submitted ones, paid and waiting. */
    static JSONObject payoutRecords(Req req) {
        int proid = req.num("proid");
        if (!payer(req.member(), proid)) {
            return Json.fail(2, "只有本项目的劳务公司可以查看发放记录");
        }
        double paid = 0;
        double waiting = 0;
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject loan : loans) {
            if (loan.getInt("proid") != proid || !loan.getString("loanState").equals("SUBMIT")) {
                continue;
            }
            double money = Double.parseDouble(loan.getString("loanmoney"));
            if (!loan.has("granttime")) {
                waiting += money;
                continue;
            }
            paid += money;
            JSONObject leader = Accounts.member(loan.getInt("userid"));
            list.add(0, new JSONObject().put("id", loan.getInt("id")).put("realname", leader == null ? "" : leader.optString("realname"))
                    .put("companyname", leader == null ? "" : company(leader)).put("createtime", loan.getString("granttime"))
                    .put("loanmoney", loan.getString("loanmoney")).put("loantotalpople", loan.getString("loantotalpople"))
                    .put("usertype", "SUBCONTRACTCOM"));
        }
        return Json.ok(list).put("other", new JSONObject().put("sumMakMoney", money(paid + waiting)).put("alreadyMakMoney", money(paid))
                .put("waitMakMoney", money(waiting)));
    }

    /** The project transfer: the payer's money to several members at once ("id:amount,id:amount"). */
    static JSONObject transfer(Req req) {
        JSONObject payer = Accounts.member(req.num("payerid"));
        if (payer == null || payer.optInt("proid") != req.num("proid")) {
            return Json.fail(0, "请先登录");
        }
        JSONObject failure = Wallet.checkPassword(payer, req.str("withdrawpw"));
        if (failure != null) {
            return failure;
        }
        Map<JSONObject, Double> pay = new LinkedHashMap<>();
        double total = 0;
        for (String part : req.str("receiverid").split(",")) {
            String[] pair = part.split(":");
            JSONObject receiver = pair.length == 2 ? Accounts.member(Attendance.num(pair[0])) : null;
            double money = pair.length == 2 ? Wallet.amount(pair[1]) : -1;
            if (receiver == null || receiver.optInt("proid") != req.num("proid")) {
                return Json.fail(0, "收款人不是本项目成员");
            }
            if (receiver == payer) {
                return Json.fail(0, "不能给自己转账");
            }
            if (money <= 0) {
                return Json.fail(0, "不能转账0元给用户!");
            }
            pay.merge(receiver, money, Double::sum);
            total += money;
        }
        if (total > Wallet.balance(payer)) {
            return Json.fail(0, "可用余额不足");
        }
        for (Map.Entry<JSONObject, Double> entry : pay.entrySet()) {
            Wallet.move(payer, -entry.getValue(), 0);
            Wallet.move(entry.getKey(), entry.getValue(), 0);
            Wallet.transfers.add(Wallet.record("transrecordmoney", money(entry.getValue()), "paytime", Wallet.now())
                    .put("payerid", payer.getInt("id")).put("receiverid", entry.getKey().getInt("id")));
        }
        return Json.ok().put("resultMsg", "转账成功");
    }
}
