/*
 * Part of the backend stand-in (see Server): each member's wallet. The balances are the member
 * record's totalmoney (= withdrawmoney + freezemoney), withdrawmoney (free to spend) and freezemoney
 * (withdrawals waiting to be paid out), in Accounts.members. Here: recharge orders (billing can't be
 * had, so they stay unpaid), withdrawals, transfers between members, phone top-ups, the financing
 * account and its income, loan repayments, the record lists and the bank dictionary.
 */
package server;

import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Keeps each member's wallet in memory and serves its endpoints, which register() maps to paths.
 * Withdrawal, transfer, phone top-up and loan repayment look up the member, check the withdrawal
 * password held by Profile, check the amount against withdrawmoney, and then call move(), which
 * changes withdrawmoney and freezemoney and recomputes totalmoney as their sum. Each new record
 * takes its id from the shared nextId counter. Recharge orders are recorded as unpaid and never
 * change a balance. account() adds the financing account's income lazily, one step per whole day,
 * whenever it is read. Loans put money into the wallet when granted, and loanTotals() copies their
 * sums onto the member record.
 */
public class Wallet {
    /** Recharge orders: id, userid, tn, ordercash, paytype (channel), paytime, auditstatus. */
    static final List<JSONObject> recharges = new ArrayList<>();
    /** Withdrawals: id, userid, amount, realname (account name), accountnumber, withdrawmode, bankcode, blbank, withdrawtime, auditstatus. */
    static final List<JSONObject> withdrawals = new ArrayList<>();
    /** Transfers: id, payerid, receiverid, transrecordmoney, paytime. */
    static final List<JSONObject> transfers = new ArrayList<>();
    /** Phone top-ups: id, userid, proid, cellphone, payamount, paytime. */
    static final List<JSONObject> phoneCharges = new ArrayList<>();
    /** Financing accounts by member id: financeaccmoney, incometotal, yesincome, accrued (the last day income was added). */
    static final Map<Integer, JSONObject> finance = new HashMap<>();
    /** Loans by member: id, userid, proid, loanmoneytotal (all to repay), paytimes (monthly instalments), stagingrate, begintime ("yyyy-MM-dd"), paidtimes. */
    static final List<JSONObject> loans = new ArrayList<>();
    /** Repayments: id, userid, proid, loanid, amount, name (what was repaid), paytime. */
    static final List<JSONObject> repayments = new ArrayList<>();
    /** The bank dictionary (group bankList): value (bank code), descript, firstLetter, isRecommend. */
    static final List<JSONObject> banks = new ArrayList<>();
    /** Daily income rate of the financing account. */
    static final double INCOME_RATE = 0.0001;
    static int nextId = 1;

    static {
        String[][] list = {{"ICBC", "中国工商银行", "G", "1"}, {"ABC", "中国农业银行", "N", "1"}, {"BOC", "中国银行", "Z", "1"},
                {"CCB", "中国建设银行", "J", "1"}, {"BOCOM", "交通银行", "J", "0"}, {"CMB", "招商银行", "Z", "0"},
                {"PSBC", "中国邮政储蓄银行", "Y", "0"}, {"CIB", "兴业银行", "X", "0"}, {"CMBC", "中国民生银行", "M", "0"},
                {"SPDB", "浦发银行", "P", "0"}};
        for (String[] bank : list) {
            banks.add(new JSONObject().put("value", bank[0]).put("descript", bank[1]).put("firstLetter", bank[2]).put("isRecommend", bank[3]));
        }
        Server.files.put("agreement/income.html", ("<html><head><meta charset=\"utf-8\"><title>收益协议</title></head><body>"
                + "<h3>收益协议</h3><p>转入理财账户的资金按日计息，日收益率" + INCOME_RATE * 100 + "%，收益每日计入理财资产。"
                + "理财资产可随时转出到钱包余额。</p></body></html>").getBytes(StandardCharsets.UTF_8));
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
    }

    static String today() {
        return now().substring(0, 10);
    }

    static String money(double value) {
        return String.format(Locale.US, "%.2f", value);
    }

    static double amount(String text) {
        try {
            return Double.parseDouble(text.trim());
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    static double balance(JSONObject member) {
        return amount(member.optString("withdrawmoney", "0"));
    }

    /** Changes a member's free and frozen money; totalmoney follows. */
    static void move(JSONObject member, double free, double frozen) {
        double withdraw = balance(member) + free;
        double freeze = amount(member.optString("freezemoney", "0")) + frozen;
        member.put("withdrawmoney", money(withdraw)).put("freezemoney", money(freeze)).put("totalmoney", money(withdraw + freeze));
    }

    /** Checks the member's withdrawal password; null when it fits, else the failure (code 3: wrong password). */
    static JSONObject checkPassword(JSONObject member, String password) {
        String saved = Profile.withdrawPasswords.get(member.getInt("id"));
        if (saved == null) {
            return Json.fail(0, "请先设置提现密码");
        }
        return saved.equals(password) ? null : Json.fail(3, "提现密码错误，请重新输入");
    }

    static JSONObject record(String... keyValues) {
        JSONObject record = new JSONObject().put("id", nextId++);
        for (int i = 0; i + 1 < keyValues.length; i += 2) {
            record.put(keyValues[i], keyValues[i + 1]);
        }
        return record;
    }

    static String name(int memberId) {
        JSONObject member = Accounts.member(memberId);
        return member == null ? "" : member.optString("realname").isEmpty() ? member.optString("cellphone") : member.optString("realname");
    }

    static String phone(int memberId) {
        JSONObject member = Accounts.member(memberId);
        return member == null ? "" : member.optString("cellphone");
    }

    static void register() {
        Server.route("pay/mobile/unionpay/unionpayGetTn.do", req -> order(req, "银联"));
        Server.route("pay/mobile/alipay/alipaySignInfo.do", req -> order(req, "支付宝"));
        Server.route("SwWithdrawHistoryAPI/submitWithdrawApply.do", Wallet::withdraw);
        Server.route("DataDictionaryAPI/getDataDictionaryValuesByGroupCode.do", req ->
                req.str("groupCode").equals("bankList") ? Json.ok(banks) : Json.ok(Profile.dictionary.getOrDefault(req.str("groupCode"), new ArrayList<>())));
        Server.route("SwTransaccrecordAPI/memberTransaccrecord.do", Wallet::transfer);
        Server.route("SwPhoneRechargeAPI/memberCellphonePay.do", Wallet::phoneCharge);
        Server.route("SwIncomerecordsAPI/showMemIncomerInfo.do", req -> {
            JSONObject member = req.member();
            if (member == null) {
                return Json.fail(0, "请先登录");
            }
            JSONObject account = account(member.getInt("id"));
            return Json.ok(new JSONObject().put("yesincome", account.getString("yesincome")).put("incomerate", String.valueOf(INCOME_RATE))
                    .put("incometotal", account.getString("incometotal")).put("financeaccmoney", account.getString("financeaccmoney"))
                    .put("title", "《收益协议》"));
        });
        Server.route("SwIncomerecordsAPI/toViewIncomerAgreement.do", req -> Json.ok(new JSONObject().put("agreementContent", "agreement/income.html")));
        Server.route("SwTransaccrecordAPI/transInMemFin.do", req -> financeMove(req, 1));
        Server.route("SwTransaccrecordAPI/transOutMemFin.do", req -> financeMove(req, -1));
        Server.route("SwTransaccrecordAPI/earningRecord.do", req -> records(req, "income"));
        Server.route("SwRechargeHistoryAPI/rechargeHistory.do", req -> records(req, "recharge"));
        Server.route("SwWithdrawHistoryAPI/withdrawHistory.do", req -> records(req, "withdraw"));
        Server.route("SwTransaccrecordAPI/transAccRecord.do", req -> records(req, "expense"));
        Server.route("SwPhoneRechargeAPI/phoneChargeRecord.do", req -> records(req, "phone"));
        Server.route("SwRefundInfoAPI/refundShowInfo.do", req -> {
            JSONObject member = req.member();
            if (member == null) {
                return Json.fail(0, "请先登录");
            }
            JSONObject loan = loan(member.getInt("id"), req.num("proid"));
            return Json.ok(refundInfo(member, loan, req.num("refundtype")));
        });
        Server.route("SwRefundInfoAPI/refundSubmit.do", Wallet::refund);
        Server.route("SwRefundInfoAPI/refundInfoDetail.do", req -> {
            List<JSONObject> list = new ArrayList<>();
            for (JSONObject repayment : repayments) {
                if (repayment.getInt("userid") == req.num("userid") && repayment.getInt("proid") == req.num("proid")) {
                    list.add(repayment);
                }
            }
            return Json.ok(list);
        });
    }

    /** A recharge order: the trade number and the signed order for the payment plugins. It stays unpaid. */
    static JSONObject order(Req req, String channel) {
        JSONObject member = Accounts.member(req.num("payUserId"));
        double cash = amount(req.str("topUpMoney"));
        if (member == null) {
            return Json.fail(0, "请先登录");
        }
        if (cash <= 0) {
            return Json.fail(0, "充值金额不正确");
        }
        String tn = String.format("%d%06d", System.currentTimeMillis(), nextId);
        JSONObject order = record("tn", tn, "ordercash", money(cash), "paytype", channel, "paytime", now(), "auditstatus", "未支付")
                .put("userid", member.getInt("id"));
        recharges.add(order);
        String payInfo = "partner=\"stand-in\"&out_trade_no=\"" + tn + "\"&subject=\"钱包充值\"&total_fee=\"" + money(cash) + "\"";
        // the trade number goes under the key the app reads it from
        return Json.ok(new JSONObject().put("", tn).put("payInfo", payInfo));
    }

    static JSONObject withdraw(Req req) {
        JSONObject member = req.member();
        if (member == null) {
            return Json.fail(0, "请先登录");
        }
        JSONObject failure = checkPassword(member, req.has("withdrawpw") ? req.str("withdrawpw") : req.str(""));
        if (failure != null) {
            return failure;
        }
        double money = amount(req.str("money"));
        if (money <= 0 || req.str("accountName").isEmpty() || req.str("accountNumber").isEmpty()) {
            return Json.fail(0, "请填写完整的提现信息");
        }
        if (money > balance(member)) {
            return Json.fail(0, "可提现余额不足");
        }
        move(member, -money, money);
        withdrawals.add(record("amount", money(money), "realname", req.str("accountName"), "accountnumber", req.str("accountNumber"),
                "withdrawmode", req.str("withdrawMode"), "bankcode", req.str("bankCode"), "blbank", req.str("blbank"),
                "withdrawtime", now(), "auditstatus", "审核中").put("userid", member.getInt("id")));
        return Json.ok().put("resultMsg", "提现申请已提交");
    }

    static JSONObject transfer(Req req) {
        JSONObject payer = Accounts.member(req.num("payerid"));
        JSONObject receiver = Accounts.member(req.num("receiverid"));
        if (payer == null) {
            return Json.fail(0, "请先登录");
        }
        JSONObject failure = checkPassword(payer, req.str(""));
        if (failure != null) {
            return failure;
        }
        if (receiver == null) {
            return Json.fail(0, "收款人不存在");
        }
        if (receiver == payer) {
            return Json.fail(0, "不能给自己转账");
        }
        double money = amount(req.str("transrecordmoney"));
        if (money <= 0) {
            return Json.fail(0, "转账金额不正确");
        }
        if (money > balance(payer)) {
            return Json.fail(0, "可用余额不足");
        }
        move(payer, -money, 0);
        move(receiver, money, 0);
        transfers.add(record("transrecordmoney", money(money), "paytime", now())
                .put("payerid", payer.getInt("id")).put("receiverid", receiver.getInt("id")));
        return Json.ok().put("resultMsg", "转账成功");
    }

    static JSONObject phoneCharge(Req req) {
        JSONObject member = req.member();
        if (member == null) {
            return Json.fail(0, "请先登录");
        }
        JSONObject failure = checkPassword(member, req.str("withdrawpw"));
        if (failure != null) {
            return failure;
        }
        double money = amount(req.str("money"));
        if (!req.str("cellphone").matches("\\d{11}") || money <= 0) {
            return Json.fail(0, "请填写正确的手机号和金额");
        }
        if (money > balance(member)) {
            return Json.fail(0, "平台余额不足,请充值后再缴。");
        }
        move(member, -money, 0);
        phoneCharges.add(record("cellphone", req.str("cellphone"), "payamount", money(money), "paytime", now())
                .put("userid", member.getInt("id")).put("proid", req.num("proid")));
        return Json.ok().put("resultMsg", "充值成功");
    }

    /** A member's financing account, with the income of each whole day since the last visit added. */
    static JSONObject account(int memberId) {
        JSONObject account = finance.computeIfAbsent(memberId, id -> new JSONObject().put("financeaccmoney", "0.00")
                .put("incometotal", "0.00").put("yesincome", "0.00").put("accrued", today()));
        String day = account.getString("accrued");
        while (day.compareTo(today()) < 0) {
            double income = Math.floor(amount(account.getString("financeaccmoney")) * INCOME_RATE * 100) / 100;
            account.put("financeaccmoney", money(amount(account.getString("financeaccmoney")) + income))
                    .put("incometotal", money(amount(account.getString("incometotal")) + income)).put("yesincome", money(income));
            day = java.time.LocalDate.parse(day).plusDays(1).toString();
            account.put("accrued", day);
        }
        return account;
    }

    /** Moves money into (sign 1) or out of (sign -1) the financing account. */
    static JSONObject financeMove(Req req, int sign) {
        JSONObject member = req.member();
        if (member == null) {
            return Json.fail(0, "请先登录");
        }
        JSONObject account = account(member.getInt("id"));
        double money = amount(req.str("transrecordmoney"));
        if (money <= 0) {
            return Json.fail(0, "金额不正确");
        }
        if (sign > 0 ? money > balance(member) : money > amount(account.getString("financeaccmoney"))) {
            return Json.fail(0, sign > 0 ? "可用资金不足，请充值!" : "本息总额不足，请存入!");
        }
        move(member, -sign * money, 0);
        account.put("financeaccmoney", money(amount(account.getString("financeaccmoney")) + sign * money));
        return Json.ok().put("resultMsg", sign > 0 ? "转入成功" : "转出成功");
    }

    /** One page of a member's records of a kind in the date range, with their sum in other.summoney. */
    static JSONObject records(Req req, String kind) {
        int user = req.num("receiverid");
        String begin = req.str("paytime_begin");
        String end = req.str("paytime_end") + " 99";
        List<JSONObject> found = new ArrayList<>();
        double sum = 0;
        List<JSONObject> source = kind.equals("recharge") ? recharges : kind.equals("withdraw") ? withdrawals
                : kind.equals("phone") ? phoneCharges : transfers;
        for (int i = source.size() - 1; i >= 0; i--) {
            JSONObject item = source.get(i);
            String time = item.optString("paytime", item.optString("withdrawtime"));
            if (time.compareTo(begin) < 0 || time.compareTo(end) > 0) {
                continue;
            }
            JSONObject row;
            if (kind.equals("income") || kind.equals("expense")) {
                boolean income = kind.equals("income");
                if (item.getInt(income ? "receiverid" : "payerid") != user) {
                    continue;
                }
                int other = item.getInt(income ? "payerid" : "receiverid");
                row = Json.without(item).put(income ? "payername" : "receiverrealname", name(other))
                        .put(income ? "payercellphone" : "receivercellphone", phone(other));
                sum += amount(item.getString("transrecordmoney"));
            } else {
                if (item.getInt("userid") != user) {
                    continue;
                }
                row = Json.without(item);
                sum += amount(item.optString("ordercash", item.optString("amount", item.optString("payamount"))));
            }
            found.add(row);
        }
        int pageSize = Math.max(1, req.num("pageSize"));
        int from = Math.max(0, (Math.max(1, req.num("pageNo")) - 1) * pageSize);
        List<JSONObject> page = found.subList(Math.min(from, found.size()), Math.min(from + pageSize, found.size()));
        return Json.ok(page).put("total", found.size()).put("other", new JSONObject().put("summoney", money(sum)));
    }

    /** The member's open loan in the project (the latest not repaid in full), or null. */
    static JSONObject loan(int memberId, int proid) {
        JSONObject found = null;
        for (JSONObject loan : loans) {
            if (loan.getInt("userid") == memberId && loan.getInt("proid") == proid && loan.getInt("paidtimes") < loan.getInt("paytimes")) {
                found = loan;
            }
        }
        return found;
    }

    /** Grants a loan to a member in a project: the money goes to the wallet and is repaid in paytimes monthly instalments. */
    static JSONObject grantLoan(JSONObject member, int proid, double total, int paytimes, double stagingrate) {
        JSONObject loan = record("loanmoneytotal", money(total), "begintime", today()).put("userid", member.getInt("id"))
                .put("proid", proid).put("paytimes", Math.max(1, paytimes)).put("stagingrate", stagingrate).put("paidtimes", 0);
        loans.add(loan);
        move(member, total, 0);
        loanTotals(member);
        return loan;
    }

    /** Keeps the member record's loan totals (read by searchAccInfo) in step with the loans. */
    static void loanTotals(JSONObject member) {
        double total = 0;
        double unpaid = 0;
        for (JSONObject loan : loans) {
            if (loan.getInt("userid") == member.getInt("id")) {
                total += amount(loan.getString("loanmoneytotal"));
                unpaid += unpaid(loan);
            }
        }
        member.put("loanmoneytotal", money(total)).put("norefundmoney", money(unpaid));
    }

    /** What is left to repay of a loan. */
    static double unpaid(JSONObject loan) {
        return Math.round(amount(loan.getString("loanmoneytotal")) * (loan.getInt("paytimes") - loan.getInt("paidtimes"))
                / loan.getInt("paytimes") * 100) / 100.0;
    }

    /** What is owed now: the current instalment (refundtype 1) or all that is left (2, early settlement); 0 without a loan. */
    static double owed(JSONObject loan, int refundtype) {
        if (loan == null) {
            return 0;
        }
        double left = unpaid(loan);
        double instalment = Math.round(amount(loan.getString("loanmoneytotal")) / loan.getInt("paytimes") * 100) / 100.0;
        return refundtype == 2 || loan.getInt("paidtimes") == loan.getInt("paytimes") - 1 ? left : Math.min(instalment, left);
    }

    static JSONObject refundInfo(JSONObject member, JSONObject loan, int refundtype) {
        JSONObject info = new JSONObject().put("id", String.valueOf(member.getInt("id"))).put("withdrawmoney", member.optString("withdrawmoney"))
                .put("totalmoney", member.optString("totalmoney")).put("currentbalace", money(owed(loan, refundtype)));
        if (loan == null) {
            return info.put("loanmoneytotal", "0.00").put("norefundmoney", "0.00").put("refundtimes", "0").put("refundmark", "0")
                    .put("refundStartTime", "").put("refundEndTime", "").put("lastRefundEndTime", "");
        }
        java.time.LocalDate begin = java.time.LocalDate.parse(loan.getString("begintime"));
        int paid = loan.getInt("paidtimes");
        return info.put("loanmoneytotal", loan.getString("loanmoneytotal")).put("norefundmoney", money(unpaid(loan)))
                .put("refundtimes", String.valueOf(loan.getInt("paytimes") - paid)).put("refundmark", "0")
                .put("refundStartTime", begin.plusMonths(paid).toString()).put("refundEndTime", begin.plusMonths(paid + 1).toString())
                .put("lastRefundEndTime", paid == 0 ? "" : begin.plusMonths(paid).toString())
                .put("overdueDiffDay", "0").put("overdueinterest", "0.00");
    }

    /** Pays the current instalment (refundtype 1) or the whole rest of the loan (2) from the wallet. */
    static JSONObject refund(Req req) {
        JSONObject member = req.member();
        if (member == null) {
            return Json.fail(0, "请先登录");
        }
        JSONObject failure = checkPassword(member, req.str("withdrawpw"));
        if (failure != null) {
            return failure;
        }
        JSONObject loan = loan(member.getInt("id"), req.num("proid"));
        if (loan == null) {
            return Json.fail(0, "暂无还款账单");
        }
        int refundtype = req.num("refundtype");
        double owed = owed(loan, refundtype);
        if (owed > balance(member)) {
            return Json.fail(0, "余额不足，请充值后再还款");
        }
        move(member, -owed, 0);
        int paid = loan.getInt("paidtimes");
        loan.put("paidtimes", refundtype == 2 ? loan.getInt("paytimes") : paid + 1);
        loanTotals(member);
        repayments.add(record("amount", money(owed), "name", refundtype == 2 ? "提前结清" : "第" + (paid + 1) + "期还款", "paytime", now())
                .put("userid", member.getInt("id")).put("proid", loan.getInt("proid")).put("loanid", loan.getInt("id")));
        return Json.ok().put("resultMsg", "还款成功");
    }
}
