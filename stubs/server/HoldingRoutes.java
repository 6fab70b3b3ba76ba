// The user's single-fund holdings: the holdings list and one fund's detail, redemption to the card
// or to the wallet, conversion to another fund, and the change of the dividend method. Extra
// fields of each holding come from data/holdings.json; shares and amounts from user.json, which a
// redemption lowers.
package server;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

final class HoldingRoutes {

    private HoldingRoutes() {
    }

    static void add(final FundServer s) {
        final Map<String, Object> h = s.data("holdings.json");

        // The holdings list (no fundid) or one holding's detail (fundid given).
        s.route("/appservice/pri/fund/index2", new FundServer.Route() {
            public String answer(FundServer.Req r) {
                String fundId = r.param("fundid", "");
                List<Object> rows = new ArrayList<Object>();
                BigDecimal value = BigDecimal.ZERO, yes = BigDecimal.ZERO, flow = BigDecimal.ZERO;
                for (Object o : held(s)) {
                    Map<String, Object> m = FundServer.map(o);
                    if (!fundId.isEmpty() && !fundId.equals(m.get("fundId"))) {
                        continue;
                    }
                    value = value.add(FundServer.num(m.get("marketValue")));
                    yes = yes.add(FundServer.num(m.get("yesterdayProfit")));
                    flow = flow.add(FundServer.num(m.get("flowProfit")));
                    rows.add(holding(s, h, m));
                }
                if (!fundId.isEmpty() && rows.isEmpty()) {
                    return FundServer.fail(FundServer.FAIL, "未持有该基金");
                }
                Map<String, Object> data = new LinkedHashMap<String, Object>();
                data.put("sumMarketValue", FundServer.money(value));
                data.put("sumYesterdayProfit", FundServer.money(yes));
                data.put("sumFlowProfit", FundServer.money(flow));
                if (!fundId.isEmpty()) {
                    data.put("usableShare", FundServer.map(rows.get(0)).get("usableShare"));
                }
                data.put("fundList", rows);
                return FundServer.ok(data);
            }
        });

        FundServer.Route redeem = new FundServer.Route() {
            public String answer(FundServer.Req r) throws Exception {
                if (!tradePassword(s, r.param("passWd", ""))) {
                    return FundServer.fail(FundServer.FAIL, "交易密码错误");
                }
                Map<String, Object> fund = extra(h, r.param("fundId", ""));
                if (fund == null || !custNo(s).equals(r.param("custNo", ""))) {
                    return FundServer.fail(FundServer.FAIL, "未持有该基金");
                }
                if (r.path.endsWith("redeemToWallet") && !walletFund(h, r.param("buyFundId", ""))) {
                    return FundServer.fail(FundServer.FAIL, "该基金不能转入钱包");
                }
                Map<String, Object> held = held(s, r.param("fundId", ""));
                BigDecimal share = FundServer.num(r.param("subQuty", "0"));
                BigDecimal shares = FundServer.num(held.get("shares"));
                if (share.signum() <= 0 || share.compareTo(shares) > 0) {
                    return FundServer.fail(FundServer.FAIL, "卖出份额超过可用份额");
                }
                // the shares sold leave the holding, and their value at the fund's nav with them
                BigDecimal value = share.multiply(FundServer.num(s.fund(r.param("fundId", "")).get("nav")));
                held.put("shares", FundServer.money(shares.subtract(share)));
                held.put("marketValue", FundServer.money(FundServer.num(held.get("marketValue")).subtract(value).max(BigDecimal.ZERO)));
                Map<String, Object> data = accepted();
                TradeRoutes.record(s, (String) data.get("appNo"), "sell", r.param("fundId", ""), FundServer.money(share));
                return FundServer.ok(data);
            }
        };
        s.route("/appservice/pri/fund/redeem", redeem);
        s.route("/appservice/pri/fund/redeemToWallet", redeem);

        // A new dividend method for one holding: 0 reinvests, 1 pays cash.
        s.route("/appservice/pri/fund/changeMelonMethod2", new FundServer.Route() {
            public String answer(FundServer.Req r) throws Exception {
                if (!tradePassword(s, r.param("passWd", ""))) {
                    return FundServer.fail(FundServer.FAIL, "交易密码错误");
                }
                Map<String, Object> fund = extra(h, r.param("fundId", ""));
                if (fund == null || !custNo(s).equals(r.param("custNo", ""))) {
                    return FundServer.fail(FundServer.FAIL, "未持有该基金");
                }
                String md = r.param("melonMD", "");
                if (!"0".equals(md) && !"1".equals(md)) {
                    return FundServer.fail(FundServer.FAIL, "分红方式有误");
                }
                // takes effect once the fund company confirms it: the holding keeps its method here
                return FundServer.ok(accepted());
            }
        });

        // Funds a holding can be converted into.
        s.route("/appservice/pri/fund/queryConvertFund", new FundServer.Route() {
            public String answer(FundServer.Req r) {
                Map<String, Object> fund = extra(h, r.param("fundId", ""));
                List<Object> out = new ArrayList<Object>();
                if (fund != null) {
                    for (Object id : FundServer.list(fund.get("convert"))) {
                        Map<String, Object> f = s.fund((String) id);
                        Map<String, Object> m = FundServer.pick(f, "fundId", "fundName");
                        m.put("risklevel", f.get("risk"));
                        m.put("shareClass", "0");
                        out.add(m);
                    }
                }
                return FundServer.ok(out);
            }
        });

        // The shares of one holding by bank card.
        s.route("/appservice/pri/fund/balance", new FundServer.Route() {
            public String answer(FundServer.Req r) {
                String fundId = r.param("fundCode", "");
                List<Object> out = new ArrayList<Object>();
                for (Object o : held(s)) {
                    Map<String, Object> m = FundServer.map(o);
                    if (!fundId.equals(m.get("fundId"))) {
                        continue;
                    }
                    Map<String, Object> x = extra(h, fundId);
                    Map<String, Object> card = card(s);
                    Map<String, Object> b = new LinkedHashMap<String, Object>();
                    b.put("fundCode", fundId);
                    b.put("fundName", s.fund(fundId).get("fundName"));
                    b.put("bankName", card.get("bank_name"));
                    b.put("bankCardNo", card.get("bank_card_no"));
                    b.put("balance", m.get("shares"));
                    b.put("usableShare", m.get("shares"));
                    b.put("marketValue", m.get("marketValue"));
                    b.put("custNo", card.get("custno"));
                    b.put("redeemquota", x.get("redeemquota"));
                    b.put("keeplimit", x.get("keeplimit"));
                    b.put("chargtp", x.get("shareClass"));
                    out.add(b);
                }
                return FundServer.ok(out);
            }
        });

        s.route("/appservice/pri/fund/convertFund", new FundServer.Route() {
            public String answer(FundServer.Req r) throws Exception {
                if (!tradePassword(s, r.param("passWd", ""))) {
                    return FundServer.fail(FundServer.FAIL, "交易密码错误");
                }
                Map<String, Object> fund = extra(h, r.param("fundId", ""));
                if (fund == null || !custNo(s).equals(r.param("custNo", ""))) {
                    return FundServer.fail(FundServer.FAIL, "未持有该基金");
                }
                if (!FundServer.list(fund.get("convert")).contains(r.param("oFundId", ""))) {
                    return FundServer.fail(FundServer.FAIL, "该基金不能转换为所选基金");
                }
                BigDecimal share = FundServer.num(r.param("subQuty", "0"));
                if (share.signum() <= 0 || share.compareTo(FundServer.num(held(s, r.param("fundId", "")).get("shares"))) > 0) {
                    return FundServer.fail(FundServer.FAIL, "转出份额超过可用份额");
                }
                return FundServer.ok(accepted());
            }
        });
    }

    /** The user's fund holdings of user.json. */
    static List<Object> held(FundServer s) {
        return FundServer.list(FundServer.map(s.user.get("holdings")).get("funds"));
    }

    /** The user's holding of one fund (user.json): its shares and value. */
    static Map<String, Object> held(FundServer s, String fundId) {
        for (Object o : held(s)) {
            if (fundId.equals(FundServer.map(o).get("fundId"))) {
                return FundServer.map(o);
            }
        }
        return null;
    }

    static Map<String, Object> extra(Map<String, Object> h, String fundId) {
        Object x = FundServer.map(h.get("funds")).get(fundId);
        return x == null ? null : FundServer.map(x);
    }

    static boolean walletFund(Map<String, Object> h, String fundId) {
        for (Object o : FundServer.list(h.get("walletFunds"))) {
            if (fundId.equals(FundServer.map(o).get("fundId"))) {
                return true;
            }
        }
        return false;
    }

    /** The user's (first) bound card: the holdings were bought with it. */
    static Map<String, Object> card(FundServer s) {
        return FundServer.map(FundServer.list(s.user.get("bindBanks")).get(0));
    }

    static String custNo(FundServer s) {
        return (String) card(s).get("custno");
    }

    /** The user's trade password, sent as typed or as its MD5. */
    static boolean tradePassword(FundServer s, String sent) throws Exception {
        String pwd = (String) FundServer.map(s.user.get("account")).get("tradePassword");
        return sent.equals(pwd) || sent.equalsIgnoreCase(FundServer.md5(pwd));
    }

    /** The dates of an accepted trade: sent now, confirmed the next working day, paid the one after. */
    static Map<String, Object> accepted() {
        Date now = new Date();
        Map<String, Object> data = new LinkedHashMap<String, Object>();
        data.put("appNo", "A" + format("yyyyMMddHHmmss", now));
        data.put("sysDate", format("yyyyMMdd", now));
        data.put("sysTime", format("HHmmss", now));
        data.put("ackDate", FundServer.ymd(FundServer.workDay(FundServer.today(), 1)));
        data.put("transferDate", FundServer.ymd(FundServer.workDay(FundServer.today(), 2)));
        return data;
    }

    static String format(String pattern, Date d) {
        SimpleDateFormat f = new SimpleDateFormat(pattern);
        f.setTimeZone(TimeZone.getTimeZone("GMT+8"));
        return f.format(d);
    }

    /** One holding in the fields of HoldFund (the list) and of the detail's FundListBean. */
    static Map<String, Object> holding(FundServer s, Map<String, Object> h, Map<String, Object> m) {
        String fundId = (String) m.get("fundId");
        Map<String, Object> f = s.fund(fundId);
        Map<String, Object> x = extra(h, fundId);
        Map<String, Object> card = card(s);
        boolean money = "货币型".equals(f.get("fundTypeName"));
        Map<String, Object> o = new LinkedHashMap<String, Object>();
        o.put("fundCode", fundId);
        o.put("fundName", f.get("fundName"));
        o.put("fundNav", f.get("nav"));
        o.put("navDate", format("yyyyMMdd", new Date(Long.parseLong(f.get("navDate").toString()))));
        o.put("marketValue", m.get("marketValue"));
        o.put("flowProfit", m.get("flowProfit"));
        o.put("yestodayIncome", m.get("yesterdayProfit"));
        o.put("usableShare", m.get("shares"));
        o.put("balance", m.get("shares"));
        o.put("fundType", f.get("fundTp"));
        o.put("fundTp", f.get("fundTp"));
        o.put("fundTypeName", f.get("fundTypeName"));
        o.put("isoldfof", f.get("isoldfof"));
        o.put("balancetype", x.get("balancetype"));
        o.put("isMonenFund", money ? "1" : "0");
        o.put("isWalletFund", "0");
        o.put("incomeRate", money ? f.get("dayrate") : "0");
        o.put("dayrate", FundServer.percent(f.get("dayrate")));
        o.put("fundSumRate", x.get("fundSumRate"));
        o.put("fundSt", f.get("fundSt"));
        o.put("saleState", f.get("saleState"));
        o.put("iplanst", f.get("iplanst"));
        o.put("risklevel", x.get("risklevel"));
        o.put("risklevelName", x.get("risklevelName"));
        o.put("shareClass", x.get("shareClass"));
        o.put("melonMethod", x.get("melonMethod"));
        o.put("melonMethodName", x.get("melonMethodName"));
        o.put("underwayAmount", FundServer.money(RecordRoutes.pending(s, fundId)));
        o.put("mininterconvertvol", x.get("mininterconvertvol"));
        o.put("pbidQuota", x.get("pbidQuota"));
        o.put("amountOfPeriodicsubs", x.get("amountOfPeriodicsubs"));
        o.put("bankId", card.get("bank_id"));
        o.put("bankName", card.get("bank_name"));
        o.put("bankCardNo", card.get("bank_card_no"));
        Map<String, Object> b = new LinkedHashMap<String, Object>();
        b.put("custno", card.get("custno"));
        b.put("bankId", card.get("bank_id"));
        b.put("bankName", card.get("bank_name"));
        b.put("bankCardNo", card.get("bank_card_no"));
        b.put("melonMethod", x.get("melonMethod"));
        b.put("redeemquota", x.get("redeemquota"));
        b.put("usableShare", m.get("shares"));
        List<Object> buybank = new ArrayList<Object>();
        buybank.add(b);
        o.put("buybank", buybank);
        return o;
    }
}
