// The stand-in's paths for pledge plans ("玫瑰智能定投", rose smart fixed investment), written for
// this project: the funds that take such a plan, the plan calculator, the user's risk level and a
// new plan. Data: rose.json with the catalogue (funds.json) and the user (user.json).
package server;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

final class RoseRoutes {

    private RoseRoutes() {
    }

    static void add(final FundServer s) {
        final Map<String, Object> data = s.data("rose.json");
        final int[] seq = {0};

        // The funds a pledge plan can be made for, in the RosePledgeFund fields.
        s.route("/appservice/pub/fund/getSmartInvestList", new FundServer.Route() {
            public String answer(FundServer.Req r) {
                List<Object> rows = new ArrayList<Object>();
                for (Object o : FundServer.list(data.get("funds"))) {
                    Map<String, Object> p = FundServer.map(o);
                    Map<String, Object> f = s.fund((String) p.get("fundId"));
                    Map<String, Object> m = FundServer.pick(f, "fundId", "fundName", "nav");
                    m.put("navDate", FundServer.day(f.get("navDate")));
                    m.put("risklevel", f.get("risk"));
                    m.putAll(FundServer.pick(p, "amountOfPeriodicsubs", "indexFundId", "indexFundName", "chargTp", "canFixed"));
                    rows.add(m);
                }
                return FundServer.ok(rows);
            }
        });

        // The plan calculator: investMoney on weekday investDay every week (investRate 1) or every
        // two weeks (2) from beginDate to endDate (yyyyMMdd); each payment grows with the index's
        // yearly rate until endDate. Answers the totals CalculatorResultActivity shows.
        s.route("/appservice/pub/fund/fixInvestsCalc", new FundServer.Route() {
            public String answer(FundServer.Req r) {
                Map<String, Object> p = plan(data, r.param("fundId", ""));
                if (p == null) {
                    return FundServer.fail(FundServer.FAIL, "该基金不支持玫瑰智能定投");
                }
                BigDecimal money;
                try {
                    money = new BigDecimal(r.param("investMoney", "").trim());
                } catch (NumberFormatException e) {
                    return FundServer.fail(FundServer.FAIL, "请输入定投金额");
                }
                if (money.compareTo(FundServer.num(p.get("amountOfPeriodicsubs"))) < 0) {
                    return FundServer.fail(FundServer.FAIL, "定投金额不能低于" + p.get("amountOfPeriodicsubs") + "元");
                }
                Calendar begin = date(r.param("beginDate", ""));
                Calendar end = date(r.param("endDate", ""));
                if (begin == null || end == null) {
                    return FundServer.fail(FundServer.FAIL, "请选择定投开始和结束日期");
                }
                if (!begin.before(end)) {
                    return FundServer.fail(FundServer.FAIL, "结束日期须晚于开始日期");
                }
                int step = "2".equals(r.param("investRate")) ? 14 : 7;
                int weekday = Integer.parseInt(r.param("investDay", "1")); // 1 Monday .. 5 Friday
                Calendar day = (Calendar) begin.clone();
                while ((day.get(Calendar.DAY_OF_WEEK) + 5) % 7 + 1 != weekday) {
                    day.add(Calendar.DATE, 1);
                }
                BigDecimal yearRate = FundServer.num(p.get("indexYearRate"));
                BigDecimal invested = BigDecimal.ZERO, value = BigDecimal.ZERO;
                int count = 0;
                while (!day.after(end)) {
                    long days = (end.getTimeInMillis() - day.getTimeInMillis()) / 86400000L;
                    BigDecimal growth = yearRate.multiply(BigDecimal.valueOf(days)).divide(BigDecimal.valueOf(365), 10, RoundingMode.HALF_UP);
                    invested = invested.add(money);
                    value = value.add(money.multiply(BigDecimal.ONE.add(growth)));
                    count++;
                    day.add(Calendar.DATE, step);
                }
                Map<String, Object> out = new LinkedHashMap<String, Object>();
                out.put("totalInvestValue", FundServer.money(invested));
                out.put("totalMarketValue", FundServer.money(value));
                out.put("totalRate", count == 0 ? "0" : value.subtract(invested).divide(invested, 4, RoundingMode.HALF_UP).toPlainString());
                out.put("totalInvestCount", String.valueOf(count));
                out.put("uuid", "calc" + (++seq[0]));
                return FundServer.ok(out);
            }
        });

        // The amount actually invested per period (the stand-in charges no front fee).
        s.route("/appservice/pub/fund/modification", new FundServer.Route() {
            public String answer(FundServer.Req r) {
                return FundServer.ok(FundServer.money(FundServer.num(r.param("amount", "0"))));
            }
        });

        // A new pledge plan: checked against the trade password, the fund and its minimum.
        s.route("/appservice/pri/fund/savingPlan", new FundServer.Route() {
            public String answer(FundServer.Req r) throws Exception {
                if (!HoldingRoutes.tradePassword(s, r.param("password", ""))) {
                    return FundServer.fail(FundServer.FAIL, "交易密码错误");
                }
                Map<String, Object> p = plan(data, r.param("fundid", ""));
                if (p == null || !"1".equals(p.get("canFixed"))) {
                    return FundServer.fail(FundServer.FAIL, "该基金暂不适合进行玫瑰定投");
                }
                BigDecimal amt = FundServer.num(r.param("appAmt", "0"));
                if (amt.compareTo(FundServer.num(p.get("amountOfPeriodicsubs"))) < 0) {
                    return FundServer.fail(FundServer.FAIL, "定投金额不能低于" + p.get("amountOfPeriodicsubs") + "元");
                }
                String order = r.param("dayOrder", "1");
                int weekday = order.isEmpty() ? 1 : Integer.parseInt(order.substring(0, 1));
                Calendar next = Calendar.getInstance(TimeZone.getTimeZone("GMT+8"));
                do {
                    next.add(Calendar.DATE, 1);
                } while ((next.get(Calendar.DAY_OF_WEEK) + 5) % 7 + 1 != weekday);
                Map<String, Object> out = new LinkedHashMap<String, Object>();
                out.put("nextOrderDay", FofTradeRoutes.format("yyyyMMdd").format(next.getTime()));
                out.put("appno", "RP" + FofTradeRoutes.format("yyyyMMdd").format(next.getTime()) + String.format("%04d", ++seq[0]));
                return FundServer.ok(out);
            }
        });
    }

    static Map<String, Object> plan(Map<String, Object> data, String fundId) {
        for (Object o : FundServer.list(data.get("funds"))) {
            if (fundId.equals(FundServer.map(o).get("fundId"))) {
                return FundServer.map(o);
            }
        }
        return null;
    }

    /** yyyyMMdd as a day (China time), or null. */
    static Calendar date(String yyyyMMdd) {
        if (yyyyMMdd == null || !yyyyMMdd.matches("\\d{8}")) {
            return null;
        }
        try {
            SimpleDateFormat f = FofTradeRoutes.format("yyyyMMdd");
            f.setLenient(false);
            Calendar c = Calendar.getInstance(TimeZone.getTimeZone("GMT+8"));
            c.setTime(f.parse(yyyyMMdd));
            return c;
        } catch (ParseException e) {
            return null;
        }
    }
}
