// The stand-in's paths for the user's combination records, written for this project: one held
// combination's detail and follow-adjust setting, the combination trade records by kind, and the
// changes of one held combination's funds. Data: fofRecord.json with fofTrade.json (the user's
// combination accounts), the catalogue (fofs.json, funds.json) and the user (user.json).
package server;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class FofRecordRoutes {

    private FofRecordRoutes() {
    }

    static void add(final FundServer s) {
        final Map<String, Object> data = s.data("fofRecord.json");
        final Map<String, Object> trade = s.data("fofTrade.json");

        // One held combination (the user's account fofId): totals, funds, and what may be done.
        s.route("/appservice/pri/fof/query/getMyFoFDetail", new FundServer.Route() {
            public String answer(FundServer.Req r) {
                Map<String, Object> acc = FofTradeRoutes.account(trade, r.param("fofId", ""));
                if (acc == null) {
                    return FundServer.fail(FundServer.FAIL, "您未持有该组合");
                }
                String byfollow = (String) acc.get("byfollowFofid");
                Map<String, Object> fof = FofTradeRoutes.findFof(s, byfollow);
                Map<String, Object> h = FofTradeRoutes.holding(s, byfollow);
                BigDecimal value = FundServer.num(h.get("marketValue"));
                BigDecimal profit = FundServer.num(h.get("flowProfit"));
                BigDecimal yes = FundServer.num(h.get("yesterdayProfit"));
                Map<String, Object> out = new LinkedHashMap<String, Object>(FundServer.map(data.get("account")));
                out.put("byfollowFofid", byfollow);
                out.put("fofName", fof.get("fofName"));
                out.put("sumMarketValue", FundServer.money(value));
                out.put("sumFlowProfit", FundServer.money(profit));
                out.put("yesterdayProfit", FundServer.money(yes));
                List<Object> funds = new ArrayList<Object>();
                for (Object o : FundServer.list(fof.get("funds"))) {
                    Map<String, Object> part = FundServer.map(o);
                    BigDecimal ratio = FundServer.num(part.get("ratio"));
                    Map<String, Object> f = s.fund((String) part.get("fundId"));
                    BigDecimal mv = value.multiply(ratio).setScale(2, RoundingMode.HALF_UP);
                    Map<String, Object> m = new LinkedHashMap<String, Object>();
                    m.put("fundCode", f.get("fundId"));
                    m.put("fundName", f.get("fundName"));
                    m.put("fundType", f.get("fundTp"));
                    m.put("fundTypeName", f.get("fundTypeName"));
                    m.put("fundNav", f.get("nav"));
                    m.put("ratio", part.get("ratio"));
                    m.put("marketValue", FundServer.money(mv));
                    m.put("balance", FundServer.money(mv.divide(FundServer.num(f.get("nav")), 2, RoundingMode.HALF_UP)));
                    m.put("flowProfit", FundServer.money(profit.multiply(ratio)));
                    m.put("yestodayIncome", FundServer.money(yes.multiply(ratio)));
                    funds.add(m);
                }
                out.put("fundBalanceList", funds);
                return FundServer.ok(out);
            }
        });

        // Whether automatic follow-adjust is on for the combination the user follows.
        s.route("/appservice/pri/fof/selectFofAutoAdj", new FundServer.Route() {
            public String answer(FundServer.Req r) {
                Map<String, Object> acc = FofTradeRoutes.accountOf(trade, r.param("fofid", ""));
                if (acc == null) {
                    return FundServer.fail(FundServer.FAIL, "您未持有该组合");
                }
                Map<String, Object> out = new LinkedHashMap<String, Object>();
                out.put("fofid", acc.get("byfollowFofid"));
                out.put("customerid", acc.get("fofId"));
                out.put("isauto", "Y".equals(acc.get("isauto")) ? "1" : "0");
                return FundServer.ok(out);
            }
        });

        // The user's combination trade records, newest first: queryType empty for all, 1 buying,
        // 2 selling, 3 follow-adjusting; start and limit page them.
        s.route("/appservice/pri/fof/query/traderecord", new FundServer.Route() {
            public String answer(FundServer.Req r) {
                String type = r.param("queryType", "");
                String kind = "1".equals(type) ? "买入" : "2".equals(type) ? "卖出" : "3".equals(type) ? "跟调" : null;
                String fof = r.param("fundId", "");
                List<Object> rows = new ArrayList<Object>();
                for (Object o : FundServer.list(data.get("records"))) {
                    Map<String, Object> t = FundServer.map(o);
                    if ((kind == null || kind.equals(t.get("tradeType"))) && (fof.isEmpty() || "null".equals(fof) || fof.equals(t.get("fofId")))) {
                        Map<String, Object> m = new LinkedHashMap<String, Object>(t);
                        m.put("fofName", FofTradeRoutes.findFof(s, (String) t.get("fofId")).get("fofName"));
                        rows.add(m);
                    }
                }
                Map<String, Object> out = new LinkedHashMap<String, Object>();
                out.put("total", String.valueOf(rows.size()));
                int start = Math.min(Integer.parseInt(r.param("start", "0")), rows.size());
                int end = Math.min(start + Integer.parseInt(r.param("limit", "10")), rows.size());
                out.put("list", new ArrayList<Object>(rows.subList(start, end)));
                return FundServer.ok(out);
            }
        });

        // The changes of one held combination's funds (buying, selling, adjusting), rows start
        // up to the end row limit.
        s.route("/appservice/pri/fof/query/queryTradeByFofId", new FundServer.Route() {
            public String answer(FundServer.Req r) {
                String fofId = r.param("fofId", "");
                if (FofTradeRoutes.account(trade, fofId) == null) {
                    return FundServer.fail(FundServer.FAIL, "您未持有该组合");
                }
                List<Object> rows = new ArrayList<Object>();
                for (Object o : FundServer.list(data.get("changes"))) {
                    if (fofId.equals(FundServer.map(o).get("fofId"))) {
                        rows.add(o);
                    }
                }
                int start = Integer.parseInt(r.param("start", "0"));
                int end = Integer.parseInt(r.param("limit", "10"));
                return FundServer.ok(new ArrayList<Object>(rows.subList(Math.min(start, rows.size()), Math.min(end, rows.size()))));
            }
        });
    }
}
