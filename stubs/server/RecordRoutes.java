// The user's trade records of single funds (user.json "records" of kind buy or sell), by kind:
// queryType 0 all, 1 buys, 2 sells, 9 dividends, "EX-1,2,4,9" the others.
package server;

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
                    String q = "buy".equals(kind) ? "1" : "sell".equals(kind) ? "2" : null;
                    if (q == null || !fundId.isEmpty() && !"null".equals(fundId) && !fundId.equals(t.get("fundId"))) {
                        continue;
                    }
                    if ("0".equals(type) || type.equals(q)) {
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
    }

    /** One record in the fields of the app's DanJiJinRecordBean.TradeListBean. */
    static Map<String, Object> record(FundServer s, Map<String, Object> t) {
        Map<String, Object> f = s.fund((String) t.get("fundId"));
        Map<String, Object> card = HoldingRoutes.card(s);
        boolean buy = "buy".equals(t.get("kind"));
        String ackdt = String.valueOf(t.get("ackdt")).replace("-", "");
        Map<String, Object> o = new LinkedHashMap<String, Object>();
        o.put("appno", t.get("appno"));
        o.put("fundid", t.get("fundId"));
        o.put("fundName", f.get("fundName"));
        o.put("apkind", buy ? "022" : "024");
        o.put("apkindDisplay", buy ? "买入" : "卖出");
        o.put("subamt", buy ? t.get("amount") : null);
        o.put("subquty", buy ? null : t.get("amount"));
        o.put("apdt1", String.valueOf(t.get("appdt")).replace("-", ""));
        o.put("aptm", "093000");
        o.put("applyst", ackdt.isEmpty() ? "00" : "01");
        o.put("applystName", ackdt.isEmpty() ? "申请待受理" : "申请已受理");
        o.put("ackdt", ackdt.isEmpty() ? null : ackdt);
        o.put("retcode", t.get("retcode"));
        o.put("bankName", card.get("bank_name"));
        o.put("bankno", card.get("bank_id"));
        o.put("clearacct", card.get("bank_card_no"));
        o.put("chargtp", "A");
        o.put("paywayflag", "0");
        o.put("walletFlag", "0");
        return o;
    }
}
