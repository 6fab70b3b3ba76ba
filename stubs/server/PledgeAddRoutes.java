// A new fixed-investment plan of one fund (AddNewPledgeActivity, then the trade password on
// SurePlayChangeTwoActivity): the plan is kept in user.json "plans" (kind "fund"), so the plan list
// of PlanRoutes shows it.
package server;

import java.math.BigDecimal;
import java.util.LinkedHashMap;
import java.util.Map;

final class PledgeAddRoutes {

    private PledgeAddRoutes() {
    }

    static void add(final FundServer s) {
        // custno, appAmt, orderType (00 weekly, 01 every two weeks, 02 monthly), dayOrder (1..5 a
        // weekday, 1..28 a day of the month), fundid, chargTp, password, isWltPayWay (1 the wallet,
        // 0 the card). Answers the plan's appno and its first debit day (yyyyMMdd).
        s.route("/appservice/pri/fund/savingPlan", new FundServer.Route() {
            public String answer(FundServer.Req r) throws Exception {
                if (!HoldingRoutes.tradePassword(s, r.param("password", ""))) {
                    return FundServer.fail(FundServer.FAIL, "交易密码错误");
                }
                Map<String, Object> card = null;
                for (Object o : FundServer.list(s.user.get("bindBanks"))) {
                    if (FundServer.map(o).get("custno").equals(r.param("custno", ""))) {
                        card = FundServer.map(o);
                    }
                }
                if (card == null) {
                    return FundServer.fail(FundServer.FAIL, "客户号不存在");
                }
                String fundId = r.param("fundid", "");
                Map<String, Object> f = null;
                for (Map<String, Object> x : s.funds) {
                    if (fundId.equals(x.get("fundId"))) {
                        f = x;
                    }
                }
                if (f == null || "100401".equals(f.get("fundTp"))) {
                    return FundServer.fail(FundServer.FAIL, "该基金不能定投");
                }
                BigDecimal amount;
                try {
                    amount = new BigDecimal(r.param("appAmt", ""));
                } catch (NumberFormatException e) {
                    return FundServer.fail(FundServer.FAIL, "定投金额有误");
                }
                BigDecimal least = FundServer.num(f.get("minBuyMoney"));
                if (amount.compareTo(least) < 0) {
                    return FundServer.fail(FundServer.FAIL, "定投金额不能小于" + FundServer.money(least) + "元");
                }
                if (!"1".equals(r.param("isWltPayWay", "0"))
                        && amount.compareTo(FundServer.num(card.get("maxLimit"))) > 0) {
                    return FundServer.fail(FundServer.FAIL, "定投金额超过银行卡单笔限额");
                }
                String type = r.param("orderType", "");
                String day = r.param("dayOrder", "");
                boolean week = "00".equals(type) || "01".equals(type);
                if (!(week || "02".equals(type)) || !day.matches("[0-9]+")
                        || Integer.parseInt(day) < 1 || Integer.parseInt(day) > (week ? 5 : 28)) {
                    return FundServer.fail(FundServer.FAIL, "定投周期或扣款日有误");
                }
                String next = PlanRoutes.nextOrderDay(week, Integer.parseInt(day));
                Map<String, Object> p = PlanRoutes.add(s, "fund", fundId, amount, type, day, card.get("bank_id"), next);
                Map<String, Object> data = new LinkedHashMap<String, Object>();
                data.put("appno", p.get("planId"));
                data.put("appAmt", p.get("amount"));
                data.put("nextOrderDay", next);
                return FundServer.ok(data);
            }
        });
    }
}
