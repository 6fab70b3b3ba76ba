// The stand-in's paths for cancelling a combination order, written for this project: the cancel
// itself (the order's number and the user's trade password) and the per-fund rows of an order.
// Data: the combination trade records of fofRecord.json, the catalogue (fofs.json, funds.json)
// and the user (user.json). A cancelled order reads void in the records and leaves the holding.
package server;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class FofCancelRoutes {

    private FofCancelRoutes() {
    }

    static void add(final FundServer s) {
        final Map<String, Object> data = s.data("fofRecord.json");

        // Cancels an unconfirmed order (ifCancel "1") with the user's trade password; answers the
        // server's date and time of the cancel.
        s.route("/appservice/pri/fof/query/fofCancel", new FundServer.Route() {
            public String answer(FundServer.Req r) throws Exception {
                String appNo = r.param("fofAppNo", "");
                Map<String, Object> t = record(data, appNo);
                if (t == null) {
                    return FundServer.fail(FundServer.FAIL, "该订单不存在");
                }
                if (!HoldingRoutes.tradePassword(s, r.param("passWd", ""))) {
                    return FundServer.fail(FundServer.FAIL, "交易密码错误");
                }
                if (!"1".equals(t.get("ifCancel"))) {
                    return FundServer.fail(FundServer.FAIL, "该订单已不能撤单");
                }
                // void (the app's 09, a buy's 04); what it bought or sold goes back
                boolean buy = "买入".equals(t.get("tradeType"));
                t.put("fofAckSt", "09");
                t.put("fofAckSt2", buy ? "04" : "");
                t.put("fofAckStName", "申请作废");
                t.put("ifCancel", "0");
                BigDecimal amt = FundServer.num(t.get("subAmt"));
                FofTradeRoutes.hold(s, s.data("fofTrade.json"), (String) t.get("fofId"), buy ? amt.negate() : amt);
                Date now = new Date();
                Map<String, Object> out = new LinkedHashMap<String, Object>();
                out.put("appNo", appNo);
                out.put("sysDate", FofTradeRoutes.format("yyyyMMdd").format(now));
                out.put("sysTime", FofTradeRoutes.format("HHmmss").format(now));
                // The app reads the date and time beside errCode, so they are given both there
                // and in data.
                return FundServer.beside(out);
            }
        });

        // The per-fund rows of one order: the combination's funds by their ratios of the order's
        // amount (or shares, for a sale); a cancelled order's rows are void (applySt 99).
        s.route("/appservice/pri/fof/query/getFofAppDetail2", new FundServer.Route() {
            public String answer(FundServer.Req r) {
                String appNo = r.param("fofappno", "");
                Map<String, Object> t = record(data, appNo);
                List<Object> rows = new ArrayList<Object>();
                if (t == null) {
                    return FundServer.ok(rows);
                }
                boolean sale = "卖出".equals(t.get("tradeType"));
                BigDecimal amt = FundServer.num(t.get("subAmt"));
                BigDecimal quty = FundServer.num(t.get("subQuty"));
                for (Object o : FundServer.list(s.fof((String) t.get("fofId")).get("funds"))) {
                    Map<String, Object> part = FundServer.map(o);
                    BigDecimal ratio = FundServer.num(part.get("ratio"));
                    Map<String, Object> f = s.fund((String) part.get("fundId"));
                    Map<String, Object> m = new LinkedHashMap<String, Object>();
                    m.put("fundId", f.get("fundId"));
                    m.put("fundName", f.get("fundName"));
                    m.put("subAmt", sale ? "0.00" : FundServer.money(amt.multiply(ratio)));
                    m.put("subQuty", sale ? FundServer.money(quty.multiply(ratio)) : "0.00");
                    m.put("ackdt", "");
                    m.put("ackAmt", "0");
                    m.put("ackQuty", "");
                    m.put("applySt", "09".equals(t.get("fofAckSt")) ? "99" : "00");
                    m.put("apkindDisplay", sale ? "基金赎回申请" : "基金申购申请");
                    m.put("payFlag", t.get("payFlag"));
                    m.put("bpri", f.get("nav"));
                    m.put("fee", "0.00");
                    rows.add(m);
                }
                return FundServer.ok(rows);
            }
        });
    }

    static Map<String, Object> record(Map<String, Object> data, String appNo) {
        for (Object o : FundServer.list(data.get("records"))) {
            if (appNo.equals(FundServer.map(o).get("fofAppNo"))) {
                return FundServer.map(o);
            }
        }
        return null;
    }
}
