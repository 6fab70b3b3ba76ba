// The stand-in's part for keeping and changing pledge plans ("玫瑰智能定投", user.json "plans" of
// kind "rose"), written for this project: savingPlan of such a plan (investType 2) keeps it in the
// user's plans, modifyPlan of one is checked and kept (other plans stay with the routes
// registered before),
// and the pledge terms of a fund (rose.json) that the plan list reads.
package server;

import java.math.BigDecimal;
import java.util.LinkedHashMap;
import java.util.Map;

final class RoseChangeRoutes {

    private RoseChangeRoutes() {
    }

    static void add(final FundServer s) {
        final FundServer.Route saving = s.routes.get("/appservice/pri/fund/savingPlan");
        // A new pledge plan: custno, appAmt, orderType (00 weekly, 01 every two weeks), dayOrder
        // (1..5), fundid, password, profitStop, basicIndexCode/Name, isWltPayWay. Checked against the
        // trade password, the fund's pledge terms and its least amount; kept in the user's plans.
        // Answers its appno and first debit day (the weekday after today, yyyyMMdd).
        s.route("/appservice/pri/fund/savingPlan", new FundServer.Route() {
            public String answer(FundServer.Req r) throws Exception {
                if (!"2".equals(r.param("investType"))) {
                    return saving.answer(r);
                }
                if (!HoldingRoutes.tradePassword(s, r.param("password", ""))) {
                    return FundServer.fail(FundServer.FAIL, "交易密码错误");
                }
                String fundId = r.param("fundid", "");
                Map<String, Object> terms = fund(s, fundId);
                if (!"1".equals(terms.get("canFixed"))) {
                    return FundServer.fail(FundServer.FAIL, "该基金暂不适合进行玫瑰定投");
                }
                BigDecimal amount = FundServer.num(r.param("appAmt", "0"));
                if (amount.compareTo(FundServer.num(terms.get("amountOfPeriodicsubs"))) < 0) {
                    return FundServer.fail(FundServer.FAIL, "定投金额不能低于" + terms.get("amountOfPeriodicsubs") + "元");
                }
                String refused = refusal(s, r);
                if (refused != null) {
                    return FundServer.fail(FundServer.FAIL, refused);
                }
                String type = r.param("orderType", "");
                int day = Integer.parseInt(r.param("dayOrder", ""));
                String next = PlanRoutes.nextOrderDay(true, day);
                Map<String, Object> p = PlanRoutes.add(s, "rose", fundId, amount, type, String.valueOf(day),
                        HoldingRoutes.card(s).get("bank_id"), next);
                p.put("profitStop", r.param("profitStop"));
                p.put("basicIndexCode", r.param("basicIndexCode"));
                p.put("basicIndexName", r.param("basicIndexName"));
                Map<String, Object> data = new LinkedHashMap<String, Object>();
                data.put("appno", p.get("planId"));
                data.put("nextOrderDay", next);
                return FundServer.ok(data);
            }
        });
        final FundServer.Route plain = s.routes.get("/appservice/pri/fund/modifyPlan");
        // A new amount, cycle (orderType 00 weekly, 01 every two weeks), weekday (dayOrder 1..5),
        // stop-profit point (a fraction) and payment of a running pledge plan, checked against the
        // trade password and the fund's least amount, kept in the plan: its next debit is the
        // first such weekday after today, as the plan list shows it.
        s.route("/appservice/pri/fund/modifyPlan", new FundServer.Route() {
            public String answer(FundServer.Req r) throws Exception {
                Map<String, Object> p = PlanRoutes.find(s, r.param("appno", ""));
                if (p == null || !"rose".equals(p.get("kind"))) {
                    return plain.answer(r);
                }
                if (!HoldingRoutes.tradePassword(s, r.param("password", ""))) {
                    return FundServer.fail(FundServer.FAIL, "交易密码错误");
                }
                if (!"A".equals(p.get("state"))) {
                    return FundServer.fail(FundServer.FAIL, "定投计划已暂停或终止，不能修改");
                }
                if (!String.valueOf(p.get("fundId")).equals(r.param("fundid", ""))) {
                    return FundServer.fail(FundServer.FAIL, "定投计划与基金不符");
                }
                Object min = fund(s, (String) p.get("fundId")).get("amountOfPeriodicsubs");
                if (FundServer.num(r.param("appAmt", "")).compareTo(FundServer.num(min)) < 0) {
                    return FundServer.fail(FundServer.FAIL, "定投金额不能低于" + min + "元");
                }
                String refused = refusal(s, r);
                if (refused != null) {
                    return FundServer.fail(FundServer.FAIL, refused);
                }
                String day = r.param("dayOrder", "");
                String nextDay = PlanRoutes.nextOrderDay(true, Integer.parseInt(day));
                PlanRoutes.keep(p, FundServer.num(r.param("appAmt", "")), r.param("orderType", ""), day, nextDay);
                p.put("profitStop", r.param("profitStop"));
                Map<String, Object> data = new LinkedHashMap<String, Object>();
                data.put("appno", p.get("planId"));
                data.put("nextOrderDay", nextDay);
                return FundServer.ok(data);
            }
        });
    }

    /** What a new or changed pledge plan's cycle, weekday, stop-profit point or card refuses, or null. */
    static String refusal(FundServer s, FundServer.Req r) {
        String type = r.param("orderType", "");
        if (!"00".equals(type) && !"01".equals(type) || !r.param("dayOrder", "").matches("[1-5]")) {
            return "请选择每周或每两周的扣款日";
        }
        BigDecimal stop = FundServer.num(r.param("profitStop", "0"));
        if (stop.signum() <= 0 || stop.compareTo(BigDecimal.ONE) > 0) {
            return "请选择止盈点";
        }
        if (!"1".equals(r.param("isWltPayWay", "0"))
                && !r.param("clearacct", "").equals(HoldingRoutes.card(s).get("bank_card_no"))) {
            return "银行卡不存在";
        }
        return null;
    }

    /** The pledge terms of a fund in rose.json (least amount, index), empty for another fund. */
    static Map<String, Object> fund(FundServer s, String fundId) {
        Map<String, Object> p = RoseRoutes.plan(s.data("rose.json"), fundId);
        return p == null ? new LinkedHashMap<String, Object>() : p;
    }
}
