// Routes of the mine tab's account menu, messages and bank cards (written for this project).
package server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class MineRoutes {

    private MineRoutes() {
    }

    static void add(final FundServer s) {
        final Map<String, Object> mine = s.data("mine.json");
        final Map<String, Object> account = FundServer.map(s.user.get("account"));
        // The card waiting for its SMS code between bindBanks1 and bindBanks2.
        final Map<String, Object> pending = new LinkedHashMap<String, Object>();

        // The investor type and the state of a conversion request.
        s.route("/appservice/pri/account/queryAppCustType", new FundServer.Route() {
            public String answer(FundServer.Req r) {
                return FundServer.ok(mine.get("custType"));
            }
        });
        // Messages of one type (noticeinfot, tradeinfot, sysinfot), rows start..limit counted from 1.
        s.route("/appservice/pri/account/getMessage", new FundServer.Route() {
            public String answer(FundServer.Req r) {
                Object rows = FundServer.map(mine.get("messages")).get(r.param("mesType", ""));
                List<Object> all = rows == null ? new ArrayList<Object>() : FundServer.list(rows);
                int from = Math.max(1, Integer.parseInt(r.param("start", "1")));
                int to = Math.min(all.size(), Integer.parseInt(r.param("limit", "10")));
                List<Object> page = new ArrayList<Object>();
                for (int i = from; i <= to; i++) {
                    page.add(all.get(i - 1));
                }
                return FundServer.ok(page);
            }
        });
        // Binding a card, step 1: checks the card and the owner, then "sends" the SMS code.
        s.route("/appservice/bindcard/bindBanks1", new FundServer.Route() {
            public String answer(FundServer.Req r) {
                String idno = r.param("identity_no", "");
                if (!idno.equals(account.get("idno")) || !r.param("investor_name", "").equals(account.get("invname"))) {
                    return FundServer.fail(FundServer.FAIL, "姓名或身份证号与开户信息不一致");
                }
                Map<String, Object> bank = null;
                for (Object o : FundServer.list(s.banks.get("available"))) {
                    if (FundServer.map(o).get("bank_id").equals(r.param("bank_id", ""))) {
                        bank = FundServer.map(o);
                    }
                }
                if (bank == null) {
                    return FundServer.fail(FundServer.FAIL, "暂不支持该银行");
                }
                String cardNo = r.param("bank_card_no", "");
                for (Object o : FundServer.list(s.user.get("bindBanks"))) {
                    if (cardNo.equals(FundServer.map(o).get("bank_card_no"))) {
                        return FundServer.fail(FundServer.FAIL, "该银行卡已绑定");
                    }
                }
                pending.clear();
                pending.put("bank_id", bank.get("bank_id"));
                pending.put("bank_name", bank.get("bank_name"));
                pending.put("bank_card_no", cardNo);
                pending.put("payway", bank.get("payway"));
                pending.put("maxLimit", bank.get("maxLimit"));
                pending.put("webPayStat", bank.get("webPayStat"));
                pending.put("mobile", r.param("mobile", ""));
                return FundServer.ok(null);
            }
        });
        // Binding a card, step 2: the SMS code; the card is then bound.
        s.route("/appservice/bindcard/bindBanks2", new FundServer.Route() {
            public String answer(FundServer.Req r) {
                if (pending.isEmpty()) {
                    return FundServer.fail(FundServer.FAIL, "请先获取短信验证码");
                }
                if (!mine.get("smsCode").equals(r.param("validCode", ""))) {
                    return FundServer.fail(FundServer.FAIL, "短信验证码错误");
                }
                List<Object> cards = FundServer.list(s.user.get("bindBanks"));
                Map<String, Object> card = new LinkedHashMap<String, Object>();
                card.put("custno", "C1000" + (cards.size() + 1));
                card.put("bank_id", pending.get("bank_id"));
                card.put("bank_name", pending.get("bank_name"));
                card.put("bank_card_no", pending.get("bank_card_no"));
                card.put("notice", "单笔限额5万元，单日限额20万元");
                card.put("payway", pending.get("payway"));
                card.put("maxLimit", pending.get("maxLimit"));
                card.put("webPayStat", pending.get("webPayStat"));
                cards.add(card);
                account.put("whetherBindCard", Boolean.TRUE);
                pending.clear();
                return FundServer.ok(null);
            }
        });
        // Unbinding: a card that still holds assets is refused.
        s.route("/appservice/bindcard/cancelBindBank", new FundServer.Route() {
            public String answer(FundServer.Req r) {
                String custNo = r.param("custNo", "");
                if (FundServer.list(mine.get("assetCards")).contains(custNo)) {
                    return FundServer.fail(FundServer.FAIL, "该银行卡尚有持有资产或在途交易，暂不能解绑");
                }
                List<Object> cards = FundServer.list(s.user.get("bindBanks"));
                for (int i = 0; i < cards.size(); i++) {
                    if (custNo.equals(FundServer.map(cards.get(i)).get("custno"))) {
                        cards.remove(i);
                        account.put("whetherBindCard", Boolean.valueOf(!cards.isEmpty()));
                        return FundServer.ok(null);
                    }
                }
                return FundServer.fail(FundServer.FAIL, "未找到该银行卡");
            }
        });
    }
}
