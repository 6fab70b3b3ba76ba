// Buying a fund, cancelling orders, wallet recharge: the paths of the trade screens.
package server;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class TradeRoutes {

    private TradeRoutes() {
    }

    static void add(final FundServer s) {
        final Map<String, Object> trade = s.data("trade.json");
        // One fund in FundAllMessage's fields.
        s.route("/appservice/pub/fund/queryFundInfo", new FundServer.Route() {
            public String answer(FundServer.Req r) {
                Map<String, Object> f = find(s, r.param("fundId", ""));
                if (f == null) {
                    return FundServer.fail(FundServer.FAIL, "该基金不存在");
                }
                return FundServer.ok(fundInfo(f));
            }
        });
        // The least amount one purchase of the fund takes.
        s.route("/appservice/pri/fund/getFundLimitAmt", new FundServer.Route() {
            public String answer(FundServer.Req r) {
                Map<String, Object> f = find(s, r.param("fundId", ""));
                if (f == null) {
                    return FundServer.fail(FundServer.FAIL, "基金不存在");
                }
                Map<String, Object> data = new LinkedHashMap<String, Object>();
                data.put("limitAmt", f.get("minBuyMoney"));
                return FundServer.ok(data);
            }
        });
        // The user's cards that can pay for a fund.
        s.route("/appservice/bindcard/bindBanks3", new FundServer.Route() {
            public String answer(FundServer.Req r) {
                return FundServer.ok(s.user.get("bindBanks"));
            }
        });
        // The user's wallets that can pay for a fund, with the wallet's balance.
        s.route("/appservice/pri/wallet/queryBankListByFund", new FundServer.Route() {
            public String answer(FundServer.Req r) {
                List<Object> out = new ArrayList<Object>();
                for (Object o : FundServer.list(trade.get("wallets"))) {
                    Map<String, Object> w = new LinkedHashMap<String, Object>(FundServer.map(o));
                    String balance = FundServer.money(walletBalance(s));
                    w.put("available", balance);
                    w.put("walletPayAvailable", balance);
                    w.put("marketvalue", balance);
                    w.put("realAvailable", balance);
                    out.add(w);
                }
                return FundServer.ok(out);
            }
        });
        // The purchase fee of an amount: rate in percent, the discount, the fee and what it saves.
        // The app reads these beside errCode.
        s.route("/appservice/pub/fund/getFeeRateInfo", new FundServer.Route() {
            public String answer(FundServer.Req r) {
                Map<String, Object> f = find(s, r.param("fundId", ""));
                if (f == null) {
                    return FundServer.fail(FundServer.FAIL, "基金不存在");
                }
                BigDecimal amount = FundServer.num(r.param("ammount", "0"));
                BigDecimal org = FundServer.num(f.get("orgFeeRate"));
                BigDecimal rate = FundServer.num(f.get("feeRate"));
                Map<String, Object> m = new LinkedHashMap<String, Object>();
                m.put("errCode", FundServer.OK);
                m.put("errMsg", null);
                m.put("fixamount", false);
                m.put("feeRate", FundServer.money(org.movePointRight(2)));
                m.put("discount", org.signum() == 0 ? "0" : rate.divide(org, 2, BigDecimal.ROUND_HALF_UP).toPlainString());
                m.put("lastFee", FundServer.money(amount.multiply(rate)));
                m.put("saveAmt", FundServer.money(amount.multiply(org.subtract(rate))));
                return Json.write(m);
            }
        });
        // Buying a fund with a bank card.
        s.route("/appservice/pri/fund/bankbuy", new FundServer.Route() {
            public String answer(FundServer.Req r) throws Exception {
                return buy(s, trade, r.param("custNo", ""), r.param("passWd", ""), r.param("fundId", ""),
                        r.param("subAmt", ""), null);
            }
        });
        // Buying a fund from the wallet.
        s.route("/appservice/pri/fund/walletbuy", new FundServer.Route() {
            public String answer(FundServer.Req r) throws Exception {
                return buy(s, trade, r.param("custNo", ""), r.param("passWd", ""), r.param("buyFundId", ""),
                        r.param("subQuty", ""), wallet(trade, r.param("custNo", "")));
            }
        });
        // A fast remittance into the wallet (the default wallet fund when none is sent): the
        // app shows its result page by the payFlag answered.
        s.route("/appservice/pri/wallet/fastRemittance", new FundServer.Route() {
            public String answer(FundServer.Req r) throws Exception {
                if (!HoldingRoutes.tradePassword(s, r.param("passWd", ""))) {
                    return FundServer.fail(FundServer.FAIL, "交易密码错误");
                }
                if (card(s, r.param("custNo", "")) == null) {
                    return FundServer.fail(FundServer.FAIL, "银行卡不存在");
                }
                BigDecimal amount = FundServer.num(r.param("subAmt", "0"));
                if (amount.signum() <= 0) {
                    return FundServer.fail(FundServer.FAIL, "汇款金额必须大于0");
                }
                Map<String, Object> data = tradeDates();
                data.put("payFlag", "F" + System.currentTimeMillis());
                data.put("subAmt", FundServer.money(amount));
                return FundServer.ok(data);
            }
        });
        // Redeeming shares of a fund with a fixed holding period into the bank card.
        s.route("/appservice/pri/fund/ShortFundRedeem", new FundServer.Route() {
            public String answer(FundServer.Req r) throws Exception {
                if (!HoldingRoutes.tradePassword(s, r.param("password", ""))) {
                    return FundServer.fail(FundServer.FAIL, "交易密码错误");
                }
                if (find(s, r.param("redeemFundId", "")) == null) {
                    return FundServer.fail(FundServer.FAIL, "基金不存在");
                }
                if (FundServer.num(r.param("redeemSubQuty", "0")).signum() <= 0) {
                    return FundServer.fail(FundServer.FAIL, "赎回份额必须大于0");
                }
                Map<String, Object> data = tradeDates();
                data.put("transferDate", data.get("queryIncomeDate"));
                return FundServer.ok(data);
            }
        });
    }

    /** A purchase: the trade password, the fund, the amount (minimum, card limit, wallet balance). */
    static String buy(FundServer s, Map<String, Object> trade, String custNo, String passWd, String fundId,
                      String subAmt, Map<String, Object> wallet) throws Exception {
        if (!HoldingRoutes.tradePassword(s, passWd)) {
            return FundServer.fail(FundServer.FAIL, "交易密码错误");
        }
        Map<String, Object> f = find(s, fundId);
        if (f == null) {
            return FundServer.fail(FundServer.FAIL, "基金不存在");
        }
        BigDecimal amount;
        try {
            amount = new BigDecimal(subAmt);
        } catch (NumberFormatException e) {
            return FundServer.fail(FundServer.FAIL, "购买金额不正确");
        }
        if (amount.compareTo(FundServer.num(f.get("minBuyMoney"))) < 0) {
            return FundServer.fail(FundServer.FAIL, "购买金额低于最低申购金额" + f.get("minBuyMoney") + "元");
        }
        if (wallet != null) {
            BigDecimal balance = walletBalance(s);
            if (amount.compareTo(balance) > 0) {
                return FundServer.fail(FundServer.FAIL, "钱包可用余额不足");
            }
            walletHolding(s).put("marketValue", FundServer.money(balance.subtract(amount)));
        } else {
            Map<String, Object> card = card(s, custNo);
            if (card == null) {
                return FundServer.fail(FundServer.FAIL, "银行卡不存在");
            }
            if (amount.compareTo(FundServer.num(card.get("maxLimit"))) > 0) {
                return FundServer.fail(FundServer.FAIL, "超出银行卡单笔限额");
            }
        }
        Map<String, Object> dates = tradeDates();
        Map<String, Object> t = record(s, (String) dates.get("appSheetSerialNo"), "buy", fundId, FundServer.money(amount));
        if (wallet != null) {
            t.put("wallet", "1");
        }
        return FundServer.ok(dates);
    }

    /** A new record of the user's trades (user.json records, which the records screens read), applied now. */
    static Map<String, Object> record(FundServer s, String appno, String kind, String fundId, String amount) {
        Map<String, Object> t = new LinkedHashMap<String, Object>();
        t.put("appno", appno);
        t.put("kind", kind);
        t.put("fundId", fundId);
        t.put("amount", amount);
        t.put("appdt", FundServer.today().toString());
        t.put("aptm", HoldingRoutes.format("HHmmss", new Date()));
        t.put("ackdt", "");
        t.put("retcode", "");
        FundServer.list(s.user.get("records")).add(0, t);
        return t;
    }

    /** The user's wallet in user.json's holdings: its marketValue is the balance purchases spend. */
    static Map<String, Object> walletHolding(FundServer s) {
        return FundServer.map(FundServer.map(s.user.get("holdings")).get("wallet"));
    }

    static BigDecimal walletBalance(FundServer s) {
        return FundServer.num(walletHolding(s).get("marketValue"));
    }

    /** Today (application), the next working day (confirmation), the working day after (income shown). */
    static Map<String, Object> tradeDates() {
        long now = System.currentTimeMillis();
        Map<String, Object> data = new LinkedHashMap<String, Object>();
        data.put("appSheetSerialNo", "S" + now);
        data.put("sysDate", FundServer.ymd(FundServer.today()));
        data.put("sysTime", HoldingRoutes.format("HHmmss", new Date(now)));
        data.put("ackDate", FundServer.ymd(FundServer.workDay(FundServer.today(), 1)));
        data.put("queryIncomeDate", FundServer.ymd(FundServer.workDay(FundServer.today(), 2)));
        return data;
    }

    static Map<String, Object> find(FundServer s, String fundId) {
        for (Map<String, Object> f : s.funds) {
            if (f.get("fundId").equals(fundId)) {
                return f;
            }
        }
        return null;
    }

    static Map<String, Object> card(FundServer s, String custNo) {
        for (Object o : FundServer.list(s.user.get("bindBanks"))) {
            Map<String, Object> c = FundServer.map(o);
            if (custNo.equals(c.get("custno"))) {
                return c;
            }
        }
        return null;
    }

    static Map<String, Object> wallet(Map<String, Object> trade, String custNo) {
        for (Object o : FundServer.list(trade.get("wallets"))) {
            Map<String, Object> w = FundServer.map(o);
            if (custNo.equals(w.get("custno"))) {
                return w;
            }
        }
        return null;
    }

    /** A fund in the fields of the app's FundAllMessage; money-market funds are wallet funds. */
    static Map<String, Object> fundInfo(Map<String, Object> f) {
        Map<String, Object> m = FundServer.pick(f, "fundId", "fundName", "nav", "sumOfNav", "risk", "fundSt",
                "saleState", "iplanst", "navDate", "dayrate", "m1rate", "m3rate", "m6rate", "y0rate", "y1rate",
                "y3rate", "y5rate", "sumrate", "d7rate");
        m.put("fundtp", f.get("fundTp"));
        m.put("isWalletFund", "100401".equals(f.get("fundTp")) ? "1" : "0");
        m.put("buyst", "1");
        m.put("convst", "1");
        m.put("shareClass", "A");
        m.put("pbidQuota", f.get("minBuyMoney"));
        m.put("pbookQuota", f.get("minBuyMoney"));
        m.put("pMaxbidQuota", f.get("buyLimit"));
        m.put("pMaxbookQuota", f.get("buyLimit"));
        m.put("amountOfPeriodicsubs", f.get("minBuyMoney"));
        m.put("riskName", new String[]{"", "低风险", "中低风险", "中风险", "中高风险", "高风险"}[
                Integer.parseInt(String.valueOf(f.get("risk")))]);
        return m;
    }

    static List<Object> none() {
        return new ArrayList<Object>();
    }
}
