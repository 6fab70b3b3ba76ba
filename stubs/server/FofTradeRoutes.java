// The stand-in's paths for buying and selling combinations (FOF) and the user's combination
// holdings, written for this project. Data: fofTrade.json (the user's combination accounts, the
// buy and sell limits, the wallet's funds) with the catalogue (fofs.json) and the user (user.json).
package server;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

final class FofTradeRoutes {

    private FofTradeRoutes() {
    }

    static void add(final FundServer s) {
        final Map<String, Object> data = s.data("fofTrade.json");

        // The user's combinations with their totals (TradingCombination).
        s.route("/appservice/pri/fof/query/myFOF", new FundServer.Route() {
            public String answer(FundServer.Req r) {
                BigDecimal value = BigDecimal.ZERO, flow = BigDecimal.ZERO, yes = BigDecimal.ZERO;
                BigDecimal valueSelf = BigDecimal.ZERO, flowSelf = BigDecimal.ZERO;
                List<Object> rows = new ArrayList<Object>();
                for (Object o : FundServer.list(data.get("accounts"))) {
                    Map<String, Object> a = FundServer.map(o);
                    Map<String, Object> fof = s.fof((String) a.get("byfollowFofid"));
                    Map<String, Object> h = holding(s, (String) a.get("byfollowFofid"));
                    Map<String, Object> m = new LinkedHashMap<String, Object>(a);
                    m.put("fofName", fof.get("fofName"));
                    m.put("riskLevel", fof.get("riskLevel"));
                    m.put("sumMarketValue", FundServer.money(FundServer.num(h.get("marketValue"))));
                    m.put("sumFlowProfit", FundServer.money(FundServer.num(h.get("flowProfit"))));
                    m.put("yesterdayProfit", FundServer.money(FundServer.num(h.get("yesterdayProfit"))));
                    rows.add(m);
                    value = value.add(FundServer.num(h.get("marketValue")));
                    flow = flow.add(FundServer.num(h.get("flowProfit")));
                    yes = yes.add(FundServer.num(h.get("yesterdayProfit")));
                    if ("Y".equals(fof.get("whetherSelfBuild"))) {
                        valueSelf = valueSelf.add(FundServer.num(h.get("marketValue")));
                        flowSelf = flowSelf.add(FundServer.num(h.get("flowProfit")));
                    }
                }
                Map<String, Object> out = new LinkedHashMap<String, Object>();
                out.put("sumMarketValue", FundServer.money(value));
                out.put("sumFlowProfit", FundServer.money(flow));
                out.put("yesterdayProfit", FundServer.money(yes));
                out.put("sumMarketValueFollow", FundServer.money(value.subtract(valueSelf)));
                out.put("sumFlowProfitFollow", FundServer.money(flow.subtract(flowSelf)));
                out.put("sumMarketValueSelf", FundServer.money(valueSelf));
                out.put("sumFlowProfitSelf", FundServer.money(flowSelf));
                out.put("fofAcountList", rows);
                return FundServer.ok(out);
            }
        });

        // Whether the combination offers the automatic follow-adjust agreement.
        s.route("/appservice/pri/fof/selectAutoFofs", new FundServer.Route() {
            public String answer(FundServer.Req r) {
                List<Object> auto = FundServer.list(data.get("autoFollowFofs"));
                Map<String, Object> out = new LinkedHashMap<String, Object>();
                out.put("issupport", auto.contains(r.param("fofid", "")) ? "1" : "0");
                out.put("fofs", auto);
                return FundServer.ok(out);
            }
        });

        // What buying a combination needs: the minimum, the risk match, the cards and the wallet.
        s.route("/appservice/pri/fof/queryBuyFof", new FundServer.Route() {
            public String answer(FundServer.Req r) {
                String byfollow = r.param("byfollowFofId", "");
                Map<String, Object> fof = findFof(s, byfollow);
                if (fof == null) {
                    return FundServer.fail(FundServer.FAIL, "该组合不存在");
                }
                Map<String, Object> account = FundServer.map(s.user.get("account"));
                Map<String, Object> out = new LinkedHashMap<String, Object>();
                out.put("limitMinAmt", FundServer.map(data.get("buy")).get("limitMinAmt"));
                out.put("fofName", fof.get("fofName"));
                Map<String, Object> acc = accountOf(data, byfollow);
                out.put("fofId", acc == null ? "" : acc.get("fofId"));
                out.put("isauto", acc == null ? "N" : acc.get("isauto"));
                Map<String, Object> risk = new LinkedHashMap<String, Object>();
                risk.put("fofRiskLevel", fof.get("riskLevelName"));
                risk.put("degreecode", account.get("degreecode"));
                risk.put("isMatch", riskMatches(account, fof));
                out.put("risk", risk);
                Map<String, Object> card = HoldingRoutes.card(s);
                Map<String, Object> wallet = new LinkedHashMap<String, Object>();
                wallet.put("walletPayAvailable", walletBalance(s));
                wallet.put("clearacct", card.get("bank_card_no"));
                wallet.put("bankNo", card.get("bank_id"));
                wallet.put("bankName", card.get("bank_name"));
                wallet.put("custno", card.get("custno"));
                wallet.put("displayClearacct", masked(card));
                out.put("wallet", wallet);
                List<Object> banks = new ArrayList<Object>();
                for (Object o : FundServer.list(s.user.get("bindBanks"))) {
                    Map<String, Object> b = FundServer.map(o);
                    Map<String, Object> m = new LinkedHashMap<String, Object>();
                    m.put("bankno", b.get("bank_id"));
                    m.put("clearacct", b.get("bank_card_no"));
                    m.put("maxLimit", b.get("maxLimit"));
                    m.put("bankName", b.get("bank_name"));
                    m.put("custno", b.get("custno"));
                    m.put("notice", b.get("notice"));
                    m.put("displayClearacct", masked(b));
                    banks.add(m);
                }
                out.put("bankList", banks);
                Map<String, Object> w = new LinkedHashMap<String, Object>();
                w.put("bankno", card.get("bank_id"));
                w.put("clearacct", card.get("bank_card_no"));
                // for a wallet the limit of one payment is its balance
                w.put("maxLimit", walletBalance(s));
                w.put("bankName", card.get("bank_name"));
                w.put("custno", card.get("custno"));
                w.put("notice", "可用余额" + walletBalance(s) + "元");
                w.put("displayClearacct", masked(card));
                List<Object> walletList = new ArrayList<Object>();
                walletList.add(w);
                out.put("walletList", walletList);
                return FundServer.ok(out);
            }
        });

        // What selling a combination needs: the amounts that may be sold and where the money goes.
        s.route("/appservice/pri/fof/querySellFof", new FundServer.Route() {
            public String answer(FundServer.Req r) {
                Map<String, Object> acc = account(data, r.param("fofId", ""));
                if (acc == null) {
                    return FundServer.fail(FundServer.FAIL, "您未持有该组合");
                }
                BigDecimal usable = FundServer.num(holding(s, (String) acc.get("byfollowFofid")).get("marketValue"));
                Map<String, Object> sell = FundServer.map(data.get("sell"));
                Map<String, Object> out = new LinkedHashMap<String, Object>();
                out.put("limitMinAmt", sell.get("limitMinAmt"));
                out.put("limitMaxAmt", FundServer.money(usable.subtract(FundServer.num(sell.get("keepMinAmt"))).max(BigDecimal.ZERO)));
                out.put("usableAmount", FundServer.money(usable));
                Map<String, Object> card = HoldingRoutes.card(s);
                Map<String, Object> w = new LinkedHashMap<String, Object>();
                w.put("displayClearacct", masked(card));
                w.put("bankno", card.get("bank_id"));
                w.put("bankName", card.get("bank_name"));
                w.put("custno", card.get("custno"));
                w.put("clearacct", card.get("bank_card_no"));
                w.put("maxLimit", card.get("maxLimit"));
                out.put("wallet", w);
                List<Object> walletList = new ArrayList<Object>();
                walletList.add(w);
                out.put("walletList", walletList);
                List<Object> banks = new ArrayList<Object>();
                for (Object o : FundServer.list(s.user.get("bindBanks"))) {
                    Map<String, Object> b = FundServer.map(o);
                    Map<String, Object> m = new LinkedHashMap<String, Object>();
                    m.put("bankName", b.get("bank_name"));
                    m.put("bankno", b.get("bank_id"));
                    m.put("clearacct", b.get("bank_card_no"));
                    m.put("displayClearacct", masked(b));
                    m.put("custno", b.get("custno"));
                    m.put("notice", b.get("notice"));
                    banks.add(m);
                }
                out.put("bankList", banks);
                return FundServer.ok(out);
            }
        });

        // Buying (payType fofBuy, a positive subAmt) or selling (payType underWeight, a negative
        // subAmt) a combination: checked against the trade password and the limits above.
        s.route("/appservice/pri/fof/purchaseFOF", new FundServer.Route() {
            public String answer(FundServer.Req r) throws Exception {
                if (!HoldingRoutes.tradePassword(s, r.param("tradePwd", ""))) {
                    return FundServer.fail(FundServer.FAIL, "交易密码错误");
                }
                BigDecimal amt;
                try {
                    amt = new BigDecimal(r.param("subAmt", "").trim());
                } catch (NumberFormatException e) {
                    return FundServer.fail(FundServer.FAIL, "金额格式不正确");
                }
                String kind;
                String fofId;
                if ("underWeight".equals(r.param("payType"))) {
                    kind = "sell";
                    Map<String, Object> acc = account(data, r.param("fofId", ""));
                    if (acc == null) {
                        return FundServer.fail(FundServer.FAIL, "您未持有该组合");
                    }
                    fofId = (String) acc.get("byfollowFofid");
                    amt = amt.abs();
                    BigDecimal usable = FundServer.num(holding(s, fofId).get("marketValue"));
                    Map<String, Object> sell = FundServer.map(data.get("sell"));
                    if (amt.signum() <= 0) {
                        return FundServer.fail(FundServer.FAIL, "请输入卖出金额");
                    }
                    if (amt.compareTo(usable) > 0) {
                        return FundServer.fail(FundServer.FAIL, "卖出金额超过持有金额" + FundServer.money(usable) + "元");
                    }
                    if (amt.compareTo(usable) < 0) {
                        if (amt.compareTo(FundServer.num(sell.get("limitMinAmt"))) < 0) {
                            return FundServer.fail(FundServer.FAIL, "卖出金额不能低于" + sell.get("limitMinAmt") + "元");
                        }
                        if (usable.subtract(amt).compareTo(FundServer.num(sell.get("keepMinAmt"))) < 0) {
                            return FundServer.fail(FundServer.FAIL, "部分卖出后持有金额不能低于" + sell.get("keepMinAmt") + "元");
                        }
                    }
                } else {
                    kind = "buy";
                    fofId = r.param("byfollowFofId", r.param("byfollowFofid", ""));
                    if (findFof(s, fofId) == null) {
                        return FundServer.fail(FundServer.FAIL, "该组合不存在");
                    }
                    String min = (String) FundServer.map(data.get("buy")).get("limitMinAmt");
                    if (amt.compareTo(FundServer.num(min)) < 0) {
                        return FundServer.fail(FundServer.FAIL, "买入金额不能低于起购金额" + min + "元");
                    }
                    if ("1".equals(r.param("payMethod"))) {
                        if (amt.compareTo(FundServer.num(walletBalance(s))) > 0) {
                            return FundServer.fail(FundServer.FAIL, "钱包余额不足");
                        }
                    } else if (amt.compareTo(FundServer.num(HoldingRoutes.card(s).get("maxLimit"))) > 0) {
                        return FundServer.fail(FundServer.FAIL, "超出银行卡单笔限额" + HoldingRoutes.card(s).get("maxLimit") + "元");
                    }
                }
                Calendar now = Calendar.getInstance(TimeZone.getTimeZone("GMT+8"));
                SimpleDateFormat d = format("yyyyMMdd");
                SimpleDateFormat t = format("HHmmss");
                Map<String, Object> out = new LinkedHashMap<String, Object>();
                out.put("payFlag", "1");
                out.put("applyDate", d.format(now.getTime()));
                out.put("applyTime", t.format(now.getTime()));
                out.put("ackDate", FundServer.ymd(FundServer.workDay(FundServer.today(), 1)));
                List<Object> records = FundServer.list(s.data("fofRecord.json").get("records"));
                out.put("FOFApplyNo", "FA" + d.format(now.getTime()) + String.format("%04d", records.size() + 1));
                out.put("subAmt", FundServer.money(amt));
                hold(s, data, fofId, "buy".equals(kind) ? amt : amt.negate());
                if ("buy".equals(kind) && "1".equals(r.param("payMethod"))) {
                    TradeRoutes.walletHolding(s).put("marketValue", FundServer.money(TradeRoutes.walletBalance(s).subtract(amt)));
                }
                // the order in the user's combination records (fofRecord.json), newest first
                Map<String, Object> card = HoldingRoutes.card(s);
                Map<String, Object> rec = new LinkedHashMap<String, Object>();
                rec.put("fofAppNo", out.get("FOFApplyNo"));
                rec.put("tradeType", "buy".equals(kind) ? "买入" : "卖出");
                rec.put("tradeType2", "buy".equals(kind) ? "201" : "202");
                rec.put("createType", "buy".equals(kind) ? "1" : "2");
                rec.put("fofId", fofId);
                rec.put("fofAckSt", "00");
                rec.put("fofAckSt2", "00");
                rec.put("fofAckStName", "申请未确认");
                rec.put("workDate", out.get("applyDate"));
                rec.put("systm", out.get("applyTime"));
                rec.put("ackDate", out.get("ackDate"));
                rec.put("subAmt", out.get("subAmt"));
                rec.put("subQuty", "0.00");
                rec.put("bankName", card.get("bank_name"));
                rec.put("clearacct", card.get("bank_card_no"));
                rec.put("payway", "1".equals(r.param("payMethod")) ? "示例钱包" : card.get("bank_name"));
                rec.put("ifCancel", "1");
                rec.put("foffee", "0.00");
                rec.put("payFlag", "1");
                rec.put("paySt", "1");
                rec.put("summary", "");
                records.add(0, rec);
                return FundServer.ok(out);
            }
        });
    }

    static SimpleDateFormat format(String pattern) {
        SimpleDateFormat f = new SimpleDateFormat(pattern);
        f.setTimeZone(TimeZone.getTimeZone("GMT+8"));
        return f;
    }

    /** The catalogue combination, or null. */
    static Map<String, Object> findFof(FundServer s, String id) {
        for (Map<String, Object> f : s.fofs) {
            if (f.get("fofId").equals(id)) {
                return f;
            }
        }
        return null;
    }

    /** The user's combination account of that id, or null. */
    static Map<String, Object> account(Map<String, Object> data, String fofId) {
        for (Object o : FundServer.list(data.get("accounts"))) {
            if (fofId.equals(FundServer.map(o).get("fofId"))) {
                return FundServer.map(o);
            }
        }
        return null;
    }

    /** The user's combination account following that catalogue combination, or null. */
    static Map<String, Object> accountOf(Map<String, Object> data, String byfollowFofid) {
        for (Object o : FundServer.list(data.get("accounts"))) {
            if (byfollowFofid.equals(FundServer.map(o).get("byfollowFofid"))) {
                return FundServer.map(o);
            }
        }
        return null;
    }

    /**
     * Adds an amount bought (or, negative, sold) to the user's holding of a combination (user.json)
     * and opens the user's account of it (fofTrade.json) on a first purchase; a holding sold out
     * goes with its account.
     */
    static void hold(FundServer s, Map<String, Object> data, String fofId, BigDecimal amt) {
        List<Object> held = FundServer.list(FundServer.map(s.user.get("holdings")).get("fofs"));
        Map<String, Object> h = holding(s, fofId);
        if (!held.contains(h)) {
            h.put("fofId", fofId);
            h.put("marketValue", "0.00");
            h.put("yesterdayProfit", "0.00");
            h.put("flowProfit", "0.00");
            held.add(h);
        }
        BigDecimal value = FundServer.num(h.get("marketValue")).add(amt);
        h.put("marketValue", FundServer.money(value));
        List<Object> accounts = FundServer.list(data.get("accounts"));
        Map<String, Object> acc = accountOf(data, fofId);
        if (value.signum() <= 0) {
            held.remove(h);
            accounts.remove(acc);
        } else if (acc == null) {
            acc = new LinkedHashMap<String, Object>();
            acc.put("fofId", "UF" + String.format("%04d", accounts.size() + 1));
            acc.put("byfollowFofid", fofId);
            // being bought (组合申购中) until the working day it is confirmed
            acc.put("fofStat", "0");
            acc.put("transferStat", "7");
            acc.put("deviation", "0.00");
            acc.put("isauto", "N");
            acc.put("confirmDate", FundServer.workDay(FundServer.today(), 1).toString());
            acc.put("transferDate", "");
            acc.put("whetherNotCanUnderWeight", false);
            acc.put("whetherCanPurchase", true);
            acc.put("custno", HoldingRoutes.card(s).get("custno"));
            accounts.add(acc);
        }
    }

    /** The user's holding of a catalogue combination (user.json), empty when none. */
    static Map<String, Object> holding(FundServer s, String fofId) {
        for (Object o : FundServer.list(FundServer.map(s.user.get("holdings")).get("fofs"))) {
            if (fofId.equals(FundServer.map(o).get("fofId"))) {
                return FundServer.map(o);
            }
        }
        return new LinkedHashMap<String, Object>();
    }

    static String masked(Map<String, Object> card) {
        String no = (String) card.get("bank_card_no");
        return "**** **** **** " + no.substring(no.length() - 4);
    }

    static String walletBalance(FundServer s) {
        Map<String, Object> w = FundServer.map(FundServer.map(s.user.get("holdings")).get("wallet"));
        return FundServer.money(FundServer.num(w.get("marketValue")));
    }

    /** The user's risk grade (last digit of degreecode) covers the combination's risk level. */
    static boolean riskMatches(Map<String, Object> account, Map<String, Object> fof) {
        String code = String.valueOf(account.get("degreecode"));
        int user = code.charAt(code.length() - 1) - '0';
        return FundServer.num(fof.get("riskLevel")).intValue() <= user;
    }
}
