// The user's trade records of single funds (user.json "records" of kind buy, sell, dividend or
// melon, a change of the dividend method), by kind: queryType 0 all, 1 buys, 2 sells, 9 dividends,
// "EX-1,2,4,9" the others; and the cancelling of a trade not yet confirmed.
package server;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class RecordRoutes {

    private RecordRoutes() {
    }

    static void add(final FundServer s) {
        s.route("/appservice/pri/fund/trade_record", new FundServer.Route() {
            public String answer(FundServer.Req r) {
                String fundId = r.param("fundId", "");
                String type = r.param("queryType", "0");
                List<Object> rows = new ArrayList<Object>();
                for (Object o : FundServer.list(s.user.get("records"))) {
                    Map<String, Object> t = FundServer.map(o);
                    String kind = (String) t.get("kind");
                    String q = "buy".equals(kind) ? "1" : "sell".equals(kind) ? "2" : "dividend".equals(kind) ? "9"
                            : "melon".equals(kind) ? "3" : null;
                    if (q == null || !fundId.isEmpty() && !"null".equals(fundId) && !fundId.equals(t.get("fundId"))) {
                        continue;
                    }
                    boolean other = type.startsWith("EX-") && !java.util.Arrays.asList(type.substring(3).split(",")).contains(q);
                    if ("0".equals(type) || type.equals(q) || other) {
                        rows.add(record(s, t));
                    }
                }
                int start = Integer.parseInt(r.param("start", "0"));
                int limit = Integer.parseInt(r.param("limit", "10"));
                List<Object> page = new ArrayList<Object>();
                for (int i = start; i < rows.size() && i < start + limit; i++) {
                    page.add(rows.get(i));
                }
                Map<String, Object> data = new LinkedHashMap<String, Object>();
                data.put("total", String.valueOf(rows.size()));
                data.put("tradeList", page);
                return FundServer.ok(data);
            }
        });
        s.route("/appservice/pri/fund/cancelTrade", new FundServer.Route() {
            public String answer(FundServer.Req r) throws Exception {
                if (!HoldingRoutes.tradePassword(s, r.param("passWd", ""))) {
                    return FundServer.fail(FundServer.FAIL, "交易密码错误");
                }
                Map<String, Object> t = null;
                for (Object o : FundServer.list(s.user.get("records"))) {
                    if (FundServer.map(o).get("appno").equals(r.param("oldAppNo"))) {
                        t = FundServer.map(o);
                    }
                }
                if (t == null) {
                    return FundServer.fail(FundServer.FAIL, "交易不存在");
                }
                if (!String.valueOf(t.get("ackdt")).isEmpty() || Boolean.TRUE.equals(t.get("cancelled"))) {
                    return FundServer.fail(FundServer.FAIL, "该交易已确认或已撤单，不能撤单");
                }
                t.put("cancelled", Boolean.TRUE);
                Map<String, Object> held = HoldingRoutes.held(s, (String) t.get("fundId"));
                if ("sell".equals(t.get("kind")) && held != null) {
                    // the shares of a cancelled redemption come back to the holding
                    BigDecimal share = FundServer.num(t.get("amount"));
                    held.put("shares", FundServer.money(FundServer.num(held.get("shares")).add(share)));
                    held.put("marketValue", FundServer.money(FundServer.num(held.get("marketValue"))
                            .add(share.multiply(FundServer.num(s.fund((String) t.get("fundId")).get("nav"))))));
                }
                Map<String, Object> data = new LinkedHashMap<String, Object>();
                data.put("appNo", "C" + t.get("appno"));
                data.put("sysDate", FundServer.ymd(FundServer.today()));
                data.put("sysTime", HoldingRoutes.format("HHmmss", new java.util.Date()));
                return FundServer.ok(data);
            }
        });
    }

    /** The money of the purchases not yet confirmed nor cancelled (of one fund, or all when null). */
    static BigDecimal pending(FundServer s, String fundId) {
        BigDecimal sum = BigDecimal.ZERO;
        for (Object o : FundServer.list(s.user.get("records"))) {
            Map<String, Object> t = FundServer.map(o);
            if ("buy".equals(t.get("kind")) && String.valueOf(t.get("ackdt")).isEmpty() && !Boolean.TRUE.equals(t.get("cancelled"))
                    && (fundId == null || fundId.equals(t.get("fundId")))) {
                sum = sum.add(FundServer.num(t.get("amount")));
            }
        }
        return sum;
    }

    /** One record in the fields of the app's DanJiJinRecordBean.TradeListBean. */
    static Map<String, Object> record(FundServer s, Map<String, Object> t) {
        Map<String, Object> f = s.fund((String) t.get("fundId"));
        Map<String, Object> card = HoldingRoutes.card(s);
        String kind = (String) t.get("kind");
        boolean buy = "buy".equals(kind);
        String ackdt = String.valueOf(t.get("ackdt")).replace("-", "");
        String apdt = String.valueOf(t.get("appdt")).replace("-", "");
        boolean cancelled = Boolean.TRUE.equals(t.get("cancelled"));
        Map<String, Object> o = new LinkedHashMap<String, Object>();
        o.put("appno", t.get("appno"));
        o.put("fundid", t.get("fundId"));
        o.put("fundName", f.get("fundName"));
        o.put("apkind", buy ? "022" : "sell".equals(kind) ? "024" : "dividend".equals(kind) ? "143" : "029");
        o.put("apkindDisplay", buy ? "买入" : "sell".equals(kind) ? "卖出" : "dividend".equals(kind) ? "红利发放" : "分红设置");
        o.put("subamt", buy ? t.get("amount") : null);
        o.put("subquty", "sell".equals(kind) ? t.get("amount") : null);
        o.put("apdt1", apdt);
        o.put("aptm", t.containsKey("aptm") ? t.get("aptm") : "093000");
        o.put("applyst", cancelled ? "99" : ackdt.isEmpty() ? "00" : "01");
        o.put("applystName", cancelled ? "已撤单" : ackdt.isEmpty() ? "申请待受理" : "申请已受理");
        o.put("ackdt", ackdt.isEmpty() ? null : ackdt);
        o.put("retcode", t.get("retcode"));
        o.put("bankName", card.get("bank_name"));
        o.put("bankno", card.get("bank_id"));
        o.put("clearacct", card.get("bank_card_no"));
        o.put("chargtp", "A");
        o.put("paywayflag", "0");
        o.put("walletFlag", "1".equals(t.get("wallet")) ? "1" : "0");
        // The steps of the detail screen: applied, confirmed by the fund company (expected the
        // working day after the application), then the income or the money back (one after that).
        String expected = day(apdt, 1);
        o.put("applyState", "1");
        o.put("ackdtState", ackdt.isEmpty() ? "0" : "1");
        o.put("expectedAckDate", expected);
        o.put("incomeState", ackdt.isEmpty() ? "0" : "1");
        o.put("queryIncomeDate", day(ackdt.isEmpty() ? expected : ackdt, 1));
        o.put("transferState", ackdt.isEmpty() ? "0" : "1");
        o.put("transferDate", day(ackdt.isEmpty() ? expected : ackdt, 1));
        o.put("fee", t.containsKey("fee") ? FundServer.num(t.get("fee")) : BigDecimal.ZERO);
        o.put("melonmd", t.get("melonmd"));
        o.put("ackamt", "dividend".equals(kind) ? t.get("amount") : null);
        o.put("sysdt1", ackdt.isEmpty() ? apdt : ackdt);
        o.put("systm1", "150000");
        o.put("whetherCancel", ackdt.isEmpty() && !cancelled);
        o.put("whetherCancel2", cancelled ? "1" : "0");
        return o;
    }

    /** The n-th working day after a yyyyMMdd day, as yyyyMMdd. */
    static String day(String yyyyMMdd, int n) {
        return FundServer.ymd(FundServer.workDay(LocalDate.parse(yyyyMMdd, DateTimeFormatter.BASIC_ISO_DATE), n));
    }
}
