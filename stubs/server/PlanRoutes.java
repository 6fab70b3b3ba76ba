// The user's fixed-investment plans of single funds (user.json "plans" of kind "fund", and the pledge
// plans of kind "rose", investType 2): the list, and pausing, stopping or restarting one plan with
// the trade password; add() keeps the plans that PledgeAddRoutes, RoseChangeRoutes and the wallet make.
package server;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

final class PlanRoutes {

    private PlanRoutes() {
    }

    static void add(final FundServer s) {
        s.route("/appservice/pri/fund/queryTradePlan", new FundServer.Route() {
            public String answer(FundServer.Req r) {
                String fundId = r.param("fundId", "");
                String investType = r.param("investType", "");
                List<Map<String, Object>> rows = new ArrayList<Map<String, Object>>();
                for (Object o : FundServer.list(s.user.get("plans"))) {
                    Map<String, Object> p = FundServer.map(o);
                    if (("fund".equals(p.get("kind")) || "rose".equals(p.get("kind"))) && (fundId.isEmpty() || fundId.equals(p.get("fundId")))) {
                        Map<String, Object> row = plan(s, p);
                        if (investType.isEmpty() || investType.equals(row.get("investType"))) {
                            rows.add(row);
                        }
                    }
                }
                // a query by investType (the pledge plan screens' start=1&limit=1) counts rows from 1
                int start = Integer.parseInt(r.param("start", "0")) - (investType.isEmpty() ? 0 : 1);
                int limit = Integer.parseInt(r.param("limit", "20"));
                List<Object> page = new ArrayList<Object>();
                for (int i = Math.max(start, 0); i < rows.size() && i < start + limit; i++) {
                    page.add(rows.get(i));
                }
                Map<String, Object> data = new LinkedHashMap<String, Object>();
                data.put("total", String.valueOf(rows.size()));
                data.put("list", page);
                return FundServer.ok(data);
            }
        });
        // Pausing (state P), stopping (S) or restarting (A) the plan appno.
        s.route("/appservice/pri/fund/suspendTradePlanInfo", state(s, "P"));
        s.route("/appservice/pri/fund/cancelTradePlanInfo", state(s, "S"));
        s.route("/appservice/pri/fund/restartTradeplaninfo", state(s, "A"));
        // A new amount, cycle (orderType 00 weekly, 01 every two weeks, 02 monthly) and debit day
        // for the plan appno, kept in the plan; the next debit is the first such day after today.
        s.route("/appservice/pri/fund/modifyPlan", new FundServer.Route() {
            public String answer(FundServer.Req r) throws Exception {
                if (!HoldingRoutes.tradePassword(s, r.param("password", ""))) {
                    return FundServer.fail(FundServer.FAIL, "交易密码错误");
                }
                Map<String, Object> p = find(s, r.param("appno", ""));
                if (p == null) {
                    return FundServer.fail(FundServer.FAIL, "定投计划不存在");
                }
                Object min = s.fund((String) p.get("fundId")).get("minBuyMoney");
                if (FundServer.num(r.param("appAmt", "")).compareTo(FundServer.num(min)) < 0) {
                    return FundServer.fail(FundServer.FAIL, "定投金额不能小于" + min + "元");
                }
                String type = r.param("orderType", "02");
                String day = r.param("dayOrder", "");
                String next = String.valueOf(p.get("nextDate")).replace("-", "");
                if (day.matches("[0-9]+")) {
                    next = nextOrderDay(!"02".equals(type), Integer.parseInt(day));
                }
                keep(p, FundServer.num(r.param("appAmt", "")), type, day, next);
                Map<String, Object> data = new LinkedHashMap<String, Object>();
                data.put("appno", p.get("planId"));
                data.put("nextOrderDay", next);
                return FundServer.ok(data);
            }
        });
    }

    /** Puts the plan appno in the given state, with the trade password. */
    static FundServer.Route state(final FundServer s, final String state) {
        return new FundServer.Route() {
            public String answer(FundServer.Req r) throws Exception {
                if (!HoldingRoutes.tradePassword(s, r.param("password", ""))) {
                    return FundServer.fail(FundServer.FAIL, "交易密码错误");
                }
                Map<String, Object> p = find(s, r.param("appno", ""));
                if (p == null) {
                    return FundServer.fail(FundServer.FAIL, "定投计划不存在");
                }
                p.put("state", state);
                Map<String, Object> data = new LinkedHashMap<String, Object>();
                data.put("appno", r.param("appno"));
                return FundServer.ok(data);
            }
        };
    }

    /** A plan's new amount, cycle, day and next debit day (yyyyMMdd). */
    static void keep(Map<String, Object> p, BigDecimal amount, String orderType, String day, String next) {
        p.put("amount", FundServer.money(amount));
        p.put("cycle", "00".equals(orderType) ? "每周" : "01".equals(orderType) ? "每两周" : "每月");
        p.put("day", day);
        p.put("nextDate", next.substring(0, 4) + "-" + next.substring(4, 6) + "-" + next.substring(6));
    }

    static Map<String, Object> find(FundServer s, String appno) {
        for (Object o : FundServer.list(s.user.get("plans"))) {
            Map<String, Object> p = FundServer.map(o);
            if (appno.equals(p.get("planId"))) {
                return p;
            }
        }
        return null;
    }

    /** One plan in the fields of the app's PlayPlain. */
    static Map<String, Object> plan(FundServer s, Map<String, Object> p) {
        Map<String, Object> f = s.fund((String) p.get("fundId"));
        Map<String, Object> card = HoldingRoutes.card(s);
        String state = (String) p.get("state");
        boolean rose = "rose".equals(p.get("kind"));
        Map<String, Object> o = new LinkedHashMap<String, Object>();
        o.put("appno", p.get("planId"));
        o.put("investType", rose ? "2" : "1");
        o.put("fundid", p.get("fundId"));
        o.put("fundName", f.get("fundName"));
        o.put("chargTp", "0");
        o.put("nav", f.get("nav"));
        o.put("sumofNav", f.get("sumOfNav"));
        o.put("status", "A".equals(state) ? "0" : "P".equals(state) ? "1" : "2");
        o.put("statusName", "A".equals(state) ? "启用" : "P".equals(state) ? "暂停" : "终止");
        o.put("subamt", p.get("amount"));
        o.put("bankNo", card.get("bank_id"));
        o.put("bankName", card.get("bank_name"));
        o.put("clearacct", card.get("bank_card_no"));
        // a weekly plan's day is a weekday (1 Monday .. 5 Friday), a monthly one's a day of the month
        String day = String.valueOf(p.get("cycle")).contains("周")
                ? "星期" + "一二三四五".charAt(Integer.parseInt(String.valueOf(p.get("day"))) - 1) : p.get("day") + "号";
        o.put("displayDate", p.get("cycle") + day);
        o.put("tradeType", p.get("cycle"));
        o.put("dayOrder", day);
        o.put("amountOfPeriodicsubs", rose ? RoseChangeRoutes.fund(s, (String) p.get("fundId")).get("amountOfPeriodicsubs") : f.get("minBuyMoney"));
        o.put("basicindexcode", p.get("basicIndexCode"));
        o.put("basicindexname", p.get("basicIndexName"));
        o.put("profitstopp", p.get("profitStop"));
        o.put("planbalancetype", "0");
        String next = nextOrderDay(String.valueOf(p.get("cycle")).contains("周"), Integer.parseInt(String.valueOf(p.get("day"))));
        o.put("nextOrderDay", next.substring(0, 4) + "/" + next.substring(4, 6) + "/" + next.substring(6));
        o.put("payway", card.get("payway"));
        o.put("lastupdt", null);
        o.put("lastCapitalStatus", null);
        return o;
    }

    /** A new plan kept in user.json's plans (running), its next debit day given as yyyyMMdd. */
    static Map<String, Object> add(FundServer s, String kind, String fundId, BigDecimal amount, String orderType,
                                   String day, Object bankId, String next) {
        List<Object> plans = FundServer.list(s.user.get("plans"));
        Map<String, Object> p = new LinkedHashMap<String, Object>();
        p.put("planId", "P" + String.format("%03d", plans.size() + 1));
        p.put("kind", kind);
        p.put("fundId", fundId);
        keep(p, amount, orderType, day, next);
        p.put("bank_id", bankId);
        p.put("state", "A");
        plans.add(p);
        return p;
    }

    /** The first debit day after today (China time): the weekday (Monday 1) or the day of the month. */
    static String nextOrderDay(boolean week, int day) {
        Calendar c = Calendar.getInstance(TimeZone.getTimeZone("GMT+8"));
        c.setTime(new Date());
        for (int i = 0; i < 62; i++) {
            c.add(Calendar.DATE, 1);
            int dow = (c.get(Calendar.DAY_OF_WEEK) + 5) % 7 + 1;
            if (week ? dow == day : c.get(Calendar.DAY_OF_MONTH) == day) {
                break;
            }
        }
        return String.format("%04d%02d%02d", c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1, c.get(Calendar.DAY_OF_MONTH));
    }
}
