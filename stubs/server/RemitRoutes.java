// The fast remittance's page (极速汇款, after FastChargeActivity), written for this project: each
// remittance that fastRemittance accepts is kept by its payFlag, and the page shows it: the
// amount, the card to pay from, the account to remit to (wallet.json remitAccount) and the
// note that tells the remittance apart.
package server;

import java.util.HashMap;
import java.util.Map;

final class RemitRoutes {

    private RemitRoutes() {
    }

    static void add(final FundServer s) {
        final Map<String, Object> to = FundServer.map(s.data("wallet.json").get("remitAccount"));
        final Map<String, Map<String, Object>> remittances = new HashMap<String, Map<String, Object>>();
        final FundServer.Route remit = s.routes.get("/appservice/pri/wallet/fastRemittance");
        s.route("/appservice/pri/wallet/fastRemittance", new FundServer.Route() {
            public String answer(FundServer.Req r) throws Exception {
                String answer = remit.answer(r);
                Map<String, Object> m = FundServer.map(Json.parse(answer));
                if (FundServer.OK.equals(m.get("errCode"))) {
                    Map<String, Object> data = FundServer.map(m.get("data"));
                    data.put("custNo", r.param("custNo", ""));
                    remittances.put((String) data.get("payFlag"), data);
                }
                return answer;
            }
        });
        s.route("/appservice/pub/wallet/fastRemittancePage", new FundServer.Route() {
            public String answer(FundServer.Req r) {
                Map<String, Object> remittance = remittances.get(r.param("payFlag", ""));
                StringBuilder b = new StringBuilder("<html><head><meta charset=\"utf-8\"></head><body><h3>极速汇款</h3>");
                if (remittance == null || !remittance.get("custNo").equals(r.param("custNo", ""))) {
                    return b.append("<p>汇款不存在</p></body></html>").toString();
                }
                Map<String, Object> card = TradeRoutes.card(s, (String) remittance.get("custNo"));
                String no = (String) card.get("bank_card_no");
                b.append("<p>汇款金额：").append(remittance.get("subAmt")).append("元</p>");
                b.append("<p>付款银行卡：").append(card.get("bank_name")).append("(").append(no.substring(no.length() - 4)).append(")</p>");
                b.append("<p>收款户名：").append(to.get("name")).append("</p>");
                b.append("<p>收款账号：").append(to.get("account")).append("</p>");
                b.append("<p>开户银行：").append(to.get("bank")).append("</p>");
                b.append("<p>汇款附言：").append(remittance.get("payFlag")).append("</p>");
                return b.append("</body></html>").toString();
            }
        });
    }
}
