// The stand-in's paths for fixed-investment plans of combinations (组合定投), written for this
// project: the ways to pay, the user's plans, adding and changing a plan, and pausing, stopping or
// restarting one, each with the trade password. Data: fofPlan.json with the catalogue
// (fofs.json, combination.json's canBuy) and the user (user.json).
package server;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

final class FofPlanRoutes {

    private FofPlanRoutes() {
    }

    static void add(final FundServer s) {
        final Map<String, Object> trade = s.data("fofTrade.json");
        final Map<String, Object> data = s.data("fofPlan.json");
        final Map<String, Object> canBuy = FundServer.map(s.data("combination.json").get("canBuy"));
        final List<Object> plans = FundServer.list(data.get("plans"));
        final int[] seq = {plans.size()};

        // The least amount of one payment and the user's cards a plan may draw on.
        s.route("/appservice/pri/fof/query/getFofPayMethod", new FundServer.Route() {
            public String answer(FundServer.Req r) {
                if (FofTradeRoutes.findFof(s, r.param("fofid", "")) == null) {
                    return FundServer.fail(FundServer.FAIL, "该组合不存在");
                }
                List<Object> ways = new ArrayList<Object>();
                for (Object o : FundServer.list(s.user.get("bindBanks"))) {
                    Map<String, Object> b = FundServer.map(o);
                    Map<String, Object> m = new LinkedHashMap<String, Object>();
                    m.put("custst", "1");
                    m.put("bankno", b.get("bank_id"));
                    m.put("clearacct", b.get("bank_card_no"));
                    m.put("bankName", b.get("bank_name"));
                    m.put("custno", b.get("custno"));
                    m.put("payway", b.get("payway"));
                    m.put("minLimit", data.get("minAmt"));
                    m.put("maxLimit", b.get("maxLimit"));
                    m.put("notice", b.get("notice"));
                    ways.add(m);
                }
                Map<String, Object> out = new LinkedHashMap<String, Object>();
                out.put("minAmt", data.get("minAmt"));
                out.put("payMethod", ways);
                return FundServer.ok(out);
            }
        });

        // The user's combination plans, newest last.
        s.route("/appservice/pri/fof/query/queryFofPlanById", new FundServer.Route() {
            public String answer(FundServer.Req r) {
                List<Object> rows = new ArrayList<Object>();
                for (Object o : plans) {
                    rows.add(view(s, FundServer.map(o)));
                }
                return FundServer.ok(rows);
            }
        });

        // A new plan: the trade password, a combination open to plans, the least amount, the
        // cycle (00 weekly, 01 every two weeks, 02 monthly) and its day, a card of the user.
        s.route("/appservice/pri/fof/query/addFofPlan", new FundServer.Route() {
            public String answer(FundServer.Req r) throws Exception {
                if (!HoldingRoutes.tradePassword(s, r.param("password", ""))) {
                    return FundServer.fail(FundServer.FAIL, "交易密码错误");
                }
                String fofId = r.param("byfollow_fofid", "");
                Object flags = canBuy.get(fofId);
                if (flags == null || !Boolean.TRUE.equals(FundServer.map(flags).get("fofPlan"))) {
                    return FundServer.fail(FundServer.FAIL, "该组合暂不支持定投");
                }
                String refused = check(s, data, r);
                if (refused != null) {
                    return FundServer.fail(FundServer.FAIL, refused);
                }
                Map<String, Object> p = new LinkedHashMap<String, Object>();
                p.put("planid", String.format("ZP%04d", ++seq[0]));
                Map<String, Object> acc = FofTradeRoutes.accountOf(trade, fofId);
                p.put("customerid", acc == null ? "" : acc.get("fofId"));
                p.put("fofid", acc == null ? fofId : acc.get("fofId"));
                p.put("byfollow_fofid", fofId);
                p.put("status", "0");
                p.put("pcrdate", FofTradeRoutes.format("yyyyMMdd").format(Calendar.getInstance(TimeZone.getTimeZone("GMT+8")).getTime()));
                p.put("lastupdt", "");
                p.put("lastCapitalStatus", "");
                p.put("fromchannel", "app");
                p.put("custno", HoldingRoutes.card(s).get("custno"));
                p.put("netPoint", r.param("netpoint2", ""));
                take(p, r);
                plans.add(p);
                return FundServer.ok(view(s, p));
            }
        });

        // Changing a plan's amount, cycle, day or card.
        s.route("/appservice/pri/fof/query/modifyFofPlan", new FundServer.Route() {
            public String answer(FundServer.Req r) throws Exception {
                if (!HoldingRoutes.tradePassword(s, r.param("password", ""))) {
                    return FundServer.fail(FundServer.FAIL, "交易密码错误");
                }
                Map<String, Object> p = find(plans, r.param("planid", ""));
                if (p == null) {
                    return FundServer.fail(FundServer.FAIL, "定投计划不存在");
                }
                if (!"0".equals(p.get("status"))) {
                    return FundServer.fail(FundServer.FAIL, "该定投计划当前不能修改");
                }
                String refused = check(s, data, r);
                if (refused != null) {
                    return FundServer.fail(FundServer.FAIL, refused);
                }
                take(p, r);
                return FundServer.ok(view(s, p));
            }
        });

        // Pausing (status 1), stopping (2) or restarting (0) a plan; pcrdate is the day it took effect.
        s.route("/appservice/pri/fof/query/PCRFofPlan", new FundServer.Route() {
            public String answer(FundServer.Req r) throws Exception {
                if (!HoldingRoutes.tradePassword(s, r.param("password", ""))) {
                    return FundServer.fail(FundServer.FAIL, "交易密码错误");
                }
                Map<String, Object> p = find(plans, r.param("planid", ""));
                if (p == null) {
                    return FundServer.fail(FundServer.FAIL, "定投计划不存在");
                }
                String status = r.param("status", "");
                String now = (String) p.get("status");
                if ("2".equals(now)) {
                    return FundServer.fail(FundServer.FAIL, "该定投计划已终止");
                }
                if ("1".equals(status) && !"0".equals(now)) {
                    return FundServer.fail(FundServer.FAIL, "该定投计划已暂停");
                }
                if ("0".equals(status) && !"1".equals(now)) {
                    return FundServer.fail(FundServer.FAIL, "该定投计划未暂停");
                }
                if (!"0".equals(status) && !"1".equals(status) && !"2".equals(status)) {
                    return FundServer.fail(FundServer.FAIL, "操作类型不正确");
                }
                p.put("status", status);
                Map<String, Object> out = view(s, p);
                out.put("pcrdate", FofTradeRoutes.format("yyyy-MM-dd").format(Calendar.getInstance(TimeZone.getTimeZone("GMT+8")).getTime()));
                return FundServer.ok(out);
            }
        });
    }

    /** Why the amount, cycle, day or card of a plan request is refused, or null. */
    static String check(FundServer s, Map<String, Object> data, FundServer.Req r) {
        BigDecimal amt;
        try {
            amt = new BigDecimal(r.param("appAmt", "").trim());
        } catch (NumberFormatException e) {
            return "请输入定投金额";
        }
        if (amt.compareTo(FundServer.num(data.get("minAmt"))) < 0) {
            return "定投金额不能低于" + data.get("minAmt") + "元";
        }
        String type = r.param("orderType", "");
        int day;
        try {
            day = Integer.parseInt(r.param("dayOrder", ""));
        } catch (NumberFormatException e) {
            return "请选择扣款日";
        }
        if ("02".equals(type) ? day < 1 || day > 28 : !("00".equals(type) || "01".equals(type)) || day < 1 || day > 5) {
            return "定投周期或扣款日不正确";
        }
        Map<String, Object> card = null;
        for (Object o : FundServer.list(s.user.get("bindBanks"))) {
            if (FundServer.map(o).get("bank_card_no").equals(r.param("clearacct"))) {
                card = FundServer.map(o);
            }
        }
        if (card == null) {
            return "请选择支付银行卡";
        }
        if (amt.compareTo(FundServer.num(card.get("maxLimit"))) > 0) {
            return "超出银行卡单笔限额" + card.get("maxLimit") + "元";
        }
        return null;
    }

    /** Copies the plan's terms from the request. */
    static void take(Map<String, Object> p, FundServer.Req r) {
        p.put("appAmt", FundServer.money(new BigDecimal(r.param("appAmt").trim())));
        p.put("orderType", r.param("orderType"));
        p.put("dayOrder", r.param("dayOrder"));
        p.put("clearacct", r.param("clearacct"));
        p.put("bankno", r.param("bankno"));
    }

    static Map<String, Object> find(List<Object> plans, String planid) {
        for (Object o : plans) {
            if (planid.equals(FundServer.map(o).get("planid"))) {
                return FundServer.map(o);
            }
        }
        return null;
    }

    /** A plan as the app's ZuHeDingTouPlane reads it, with its name, bank and next payment day. */
    static Map<String, Object> view(FundServer s, Map<String, Object> p) {
        Map<String, Object> m = new LinkedHashMap<String, Object>(p);
        Map<String, Object> fof = FofTradeRoutes.findFof(s, (String) p.get("byfollow_fofid"));
        m.put("fofname", fof == null ? "" : fof.get("fofName"));
        for (Object o : FundServer.list(s.user.get("bindBanks"))) {
            Map<String, Object> b = FundServer.map(o);
            if (b.get("bank_card_no").equals(p.get("clearacct"))) {
                m.put("banknm", b.get("bank_name"));
            }
        }
        m.put("nextOrderDay", "0".equals(p.get("status")) ? nextDay((String) p.get("orderType"), (String) p.get("dayOrder")) : "--");
        return m;
    }

    /** The next payment day (China time) after today: weekday 1..5 for 00/01, day of month for 02. */
    static String nextDay(String orderType, String dayOrder) {
        int day = Integer.parseInt(dayOrder);
        Calendar c = Calendar.getInstance(TimeZone.getTimeZone("GMT+8"));
        do {
            c.add(Calendar.DATE, 1);
        } while ("02".equals(orderType) ? c.get(Calendar.DAY_OF_MONTH) != day
                : (c.get(Calendar.DAY_OF_WEEK) + 5) % 7 + 1 != day);
        return FofTradeRoutes.format("yyyy-MM-dd").format(c.getTime());
    }
}
