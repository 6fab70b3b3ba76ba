// A new fixed-investment plan of one fund (AddNewPledgeActivity, then the trade password on
// SurePlayChangeTwoActivity): the plan is kept in user.json "plans" (kind "fund"), so the plan list
// of PlanRoutes shows it.
package server;

import java.math.BigDecimal;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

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
                String next = nextOrderDay(week, Integer.parseInt(day));
                List<Object> plans = FundServer.list(s.user.get("plans"));
                Map<String, Object> p = new LinkedHashMap<String, Object>();
                p.put("planId", "P" + String.format("%03d", plans.size() + 1));
                p.put("kind", "fund");
                p.put("fundId", fundId);
                p.put("amount", FundServer.money(amount));
                p.put("cycle", "00".equals(type) ? "每周" : "01".equals(type) ? "每两周" : "每月");
                p.put("day", day);
                p.put("bank_id", card.get("bank_id"));
                p.put("state", "A");
                p.put("nextDate", next.substring(0, 4) + "-" + next.substring(4, 6) + "-" + next.substring(6));
                plans.add(p);
                Map<String, Object> data = new LinkedHashMap<String, Object>();
                data.put("appno", p.get("planId"));
                data.put("appAmt", p.get("amount"));
                data.put("nextOrderDay", next);
                return FundServer.ok(data);
            }
        });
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
