// The wallet's paths of the fund server's stand-in: the wallet account and its funds, recharge,
// normal and fast withdrawal, scheduled recharges and the wallet's records. The wallet's balance,
// plans and records are user.json's (in memory) and change with each request.
package server;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class WalletRoutes {

    private WalletRoutes() {
    }

    static void add(final FundServer s) {
        final Map<String, Object> w = s.data("wallet.json");
        final Wallet wallet = new Wallet(s, w);

        // The wallet's holdings: totals and one row per wallet fund.
        s.route("/appservice/pri/wallet/queryWalletAccount", new FundServer.Route() {
            public String answer(FundServer.Req r) {
                return FundServer.ok(wallet.account());
            }
        });
        // The wallet funds one can recharge.
        s.route("/appservice/pri/wallet/queryWalletFundList2", new FundServer.Route() {
            public String answer(FundServer.Req r) {
                Map<String, Object> data = new LinkedHashMap<String, Object>();
                data.put("isrecommend", "0");
                data.put("list", w.get("funds"));
                return FundServer.ok(data);
            }
        });
        // The cards one can withdraw to, for normal (next day) and fast (2 hours) withdrawal.
        s.route("/appservice/pri/wallet/queryWalletBankList2", new FundServer.Route() {
            public String answer(FundServer.Req r) {
                return FundServer.ok(wallet.bankLists(r.param("fundId", "")));
            }
        });
        // The fast withdrawal limits of each wallet fund; the app reads "list" beside data.
        s.route("/appservice/pub/wallet/getFastRedeemLimit", new FundServer.Route() {
            public String answer(FundServer.Req r) {
                Map<String, Object> data = new LinkedHashMap<String, Object>();
                data.put("list", w.get("fastRedeemLimit"));
                return FundServer.beside(data);
            }
        });
        s.route("/appservice/pri/wallet/withdraw", new FundServer.Route() {
            public String answer(FundServer.Req r) throws Exception {
                return wallet.withdraw(r, false);
            }
        });
        s.route("/appservice/pri/wallet/fastwithdraw", new FundServer.Route() {
            public String answer(FundServer.Req r) throws Exception {
                return wallet.withdraw(r, true);
            }
        });
        s.route("/appservice/pri/wallet/charge", new FundServer.Route() {
            public String answer(FundServer.Req r) throws Exception {
                return wallet.charge(r);
            }
        });
        // Scheduled recharges of the wallet: the plans, adding one, pausing, restarting, ending.
        s.route("/appservice/pri/wallet/queryWalletPlan", new FundServer.Route() {
            public String answer(FundServer.Req r) {
                Map<String, Object> data = new LinkedHashMap<String, Object>();
                data.put("tradePlanInfoList", wallet.plans());
                return FundServer.ok(data);
            }
        });
        s.route("/appservice/pri/wallet/walletAddPlan", new FundServer.Route() {
            public String answer(FundServer.Req r) throws Exception {
                return wallet.addPlan(r);
            }
        });
        s.route("/appservice/pri/wallet/suspendTradePlanInfo", new FundServer.Route() {
            public String answer(FundServer.Req r) throws Exception {
                return wallet.planState(r, "P");
            }
        });
        s.route("/appservice/pri/wallet/restartTradeplaninfo", new FundServer.Route() {
            public String answer(FundServer.Req r) throws Exception {
                return wallet.planState(r, "A");
            }
        });
        s.route("/appservice/pri/wallet/cancelTradePlanInfo", new FundServer.Route() {
            public String answer(FundServer.Req r) throws Exception {
                return wallet.planState(r, "C");
            }
        });
        // The wallet's records: queryType 0 all, 1 in (recharges), 8 out (withdrawals), 9 other.
        s.route("/appservice/pri/wallet/queryWalletApp", new FundServer.Route() {
            public String answer(FundServer.Req r) {
                String type = r.param("queryType", "0");
                List<Object> rows = new ArrayList<Object>();
                for (Map<String, Object> t : wallet.trades()) {
                    String kind = (String) t.get("apkind");
                    if ("0".equals(type) || ("1".equals(type) && "T801".equals(kind))
                            || ("8".equals(type) && "T802".equals(kind))
                            || ("9".equals(type) && !"T801".equals(kind) && !"T802".equals(kind))) {
                        rows.add(t);
                    }
                }
                int start = Integer.parseInt(r.param("start", "0"));
                int limit = Integer.parseInt(r.param("limit", "20"));
                Map<String, Object> data = new LinkedHashMap<String, Object>();
                data.put("list", start >= rows.size() ? new ArrayList<Object>()
                        : new ArrayList<Object>(rows.subList(start, Math.min(rows.size(), start + limit))));
                data.put("total", String.valueOf(rows.size()));
                return FundServer.ok(data);
            }
        });
        // Changing a plan: amount, period and day of the plan named by appno.
        s.route("/appservice/pri/wallet/walletModifyPlan", new FundServer.Route() {
            public String answer(FundServer.Req r) throws Exception {
                return wallet.modifyPlan(r);
            }
        });
        // Cancelling a wallet order not yet confirmed (the record detail's "撤单"); the fund orders'
        // cancel of another area, if one was routed before, answers every other application number.
        final FundServer.Route fundCancel = s.routes.get("/appservice/pri/fund/cancelTrade");
        s.route("/appservice/pri/fund/cancelTrade", new FundServer.Route() {
            public String answer(FundServer.Req r) throws Exception {
                Map<String, Object> t = wallet.trade(r.param("oldAppNo", ""));
                if (t == null && fundCancel != null) {
                    return fundCancel.answer(r);
                }
                return wallet.cancel(r, t);
            }
        });
        // The least amount of a plan of a fund; the app reads limitAmt beside data.
        s.route("/appservice/pub/fund/getPlanLimitAmt", new FundServer.Route() {
            public String answer(FundServer.Req r) {
                Object limit = FundServer.map(w.get("plan")).get("limitAmt");
                Map<String, Object> data = new LinkedHashMap<String, Object>();
                data.put("limitAmt", limit);
                return FundServer.beside(data);
            }
        });
        // The first order day of a plan (yyyyMMdd), from its kind and day.
        s.route("/appservice/pub/fund/queryNextOrderDay", new FundServer.Route() {
            public String answer(FundServer.Req r) {
                return FundServer.ok(wallet.nextOrderDay(r.param("orderType", "02"), r.param("dayOrder", "")));
            }
        });
    }

    /** The user's wallet: balance in user.json's holdings.wallet, fund data from wallet.json. */
    static final class Wallet {
        final FundServer s;
        final Map<String, Object> w;
        final Map<String, Object> hold;
        final Map<String, Object> account;
        final Map<String, Object> card;
        int appNo = 1;

        Wallet(FundServer s, Map<String, Object> w) {
            this.s = s;
            this.w = w;
            this.hold = FundServer.map(FundServer.map(s.user.get("holdings")).get("wallet"));
            this.account = FundServer.map(s.user.get("account"));
            this.card = FundServer.map(FundServer.list(s.user.get("bindBanks")).get(0));
        }

        /** The wallet's records (user.json's records of kind walletIn, walletOut), newest first, in WallteTrade's fields. */
        List<Map<String, Object>> trades() {
            List<Map<String, Object>> out = new ArrayList<Map<String, Object>>();
            for (Object o : FundServer.list(s.user.get("records"))) {
                Map<String, Object> rec = FundServer.map(o);
                boolean in = "walletIn".equals(rec.get("kind"));
                if (!in && !"walletOut".equals(rec.get("kind"))) {
                    continue;
                }
                String payway = rec.containsKey("payway") ? (String) rec.get("payway") : in ? "0" : "2";
                String state = Boolean.TRUE.equals(rec.get("cancelled")) ? "99" : String.valueOf(rec.get("ackdt")).isEmpty() ? "00" : "03";
                Map<String, Object> t = trade((String) rec.get("appno"), in ? "T801" : "T802", in ? "充值" : "1".equals(payway) ? "快速取现" : "普通取现",
                        FundServer.num(rec.get("amount")), ((String) rec.get("appdt")).replace("-", ""), state, payway);
                if (rec.containsKey("aptm")) {
                    t.put("aptm", rec.get("aptm"));
                }
                out.add(t);
            }
            return out;
        }

        Map<String, Object> trade(String no, String kind, String name, BigDecimal amount, String day, String state,
                String payway) {
            Map<String, Object> f = fund((String) hold.get("fundId"));
            Map<String, Object> t = new LinkedHashMap<String, Object>();
            t.put("appNo", no);
            t.put("apdt", day);
            t.put("aptm", dates().get("sysTime"));
            t.put("apkind", kind);
            t.put("apkindDisplay", name);
            t.put("applyst", state);
            t.put("applystName", "03".equals(state) ? "确认成功" : "99".equals(state) ? "已撤单" : "申请未确认");
            t.put("subamt", FundServer.money(amount));
            t.put("fundid", f.get("fundId"));
            t.put("fundName", f.get("fundName"));
            t.put("bankNo", card.get("bank_id"));
            t.put("bankName", card.get("bank_name"));
            t.put("clearacct", card.get("bank_card_no"));
            t.put("custNo", card.get("custno"));
            t.put("paywayFlag", payway);
            t.put("transferFlag", "T801".equals(kind) ? "2" : "1");
            // an order not yet confirmed may be cancelled, but a fast withdrawal is paid out at once
            t.put("cancelflag", "00".equals(state) && !"1".equals(payway) ? "1" : "0");
            t.put("summary", "");
            // confirmed the working day after the application, paid (or the income shown) the one after
            java.time.LocalDate on = java.time.LocalDate.parse(day, java.time.format.DateTimeFormatter.BASIC_ISO_DATE);
            t.put("ackDt", FundServer.ymd(FundServer.workDay(on, 1)));
            t.put("incomeDate", FundServer.ymd(FundServer.workDay(on, 2)));
            t.put("transferDate", "1".equals(payway) ? day : FundServer.ymd(FundServer.workDay(on, 2)));
            if ("T802".equals(kind)) {
                // a withdrawal's detail: the card it goes to, with the wallet fund it comes from
                Map<String, Object> d = new LinkedHashMap<String, Object>();
                d.put("bankno", card.get("bank_id"));
                d.put("bankName", card.get("bank_name"));
                d.put("clearacct", card.get("bank_card_no"));
                d.put("fundName", f.get("fundName"));
                d.put("fundId", f.get("fundId"));
                List<Object> detail = new ArrayList<Object>();
                detail.add(d);
                t.put("detailList", detail);
            }
            return t;
        }

        /** Now: today and the time, the next working day (confirmation), the one after (paid, income shown). */
        Map<String, Object> dates() {
            java.time.LocalDate today = FundServer.today();
            Map<String, Object> d = new LinkedHashMap<String, Object>();
            d.put("sysDate", FundServer.ymd(today));
            d.put("sysTime", HoldingRoutes.format("HHmmss", new java.util.Date()));
            d.put("ackDate", FundServer.ymd(FundServer.workDay(today, 1)));
            d.put("transferDate", FundServer.ymd(FundServer.workDay(today, 2)));
            d.put("arriveDate", FundServer.ymd(FundServer.workDay(today, 2)));
            return d;
        }

        BigDecimal balance() {
            return FundServer.num(hold.get("marketValue"));
        }

        Map<String, Object> fund(String id) {
            for (Object o : FundServer.list(w.get("funds"))) {
                Map<String, Object> f = FundServer.map(o);
                if (f.get("fundId").equals(id)) {
                    return f;
                }
            }
            return null;
        }

        Map<String, Object> account() {
            String fundId = (String) hold.get("fundId");
            Map<String, Object> f = fund(fundId);
            Map<String, Object> row = new LinkedHashMap<String, Object>();
            row.put("fundid", fundId);
            row.put("fundnm", f.get("fundName"));
            row.put("navDate", f.get("navdate"));
            row.put("incomeRate", f.get("incomeRate"));
            row.put("weekincomerate", f.get("weekincomerate"));
            row.put("flowprofit", FundServer.money(FundServer.num(hold.get("flowProfit"))));
            row.put("yesterdayProfit", FundServer.money(FundServer.num(hold.get("yesterdayProfit"))));
            row.put("undistributemonetaryincome", f.get("undistributemonetaryincome"));
            row.put("marketvalue", FundServer.money(balance()));
            row.put("sumbalance", FundServer.money(balance()));
            row.put("available", FundServer.money(balance()));
            List<Object> rows = new ArrayList<Object>();
            if (balance().signum() > 0) {
                rows.add(row);
            }
            Map<String, Object> data = new LinkedHashMap<String, Object>();
            data.put("sumMarketValue", FundServer.money(balance()));
            data.put("sumFlowProfit", row.get("flowprofit"));
            data.put("sumYesterdayProfit", row.get("yesterdayProfit"));
            data.put("maxWeekincomeRate", f.get("weekincomerate"));
            data.put("sumWalletPay", FundServer.money(balance()));
            data.put("list", rows);
            return data;
        }

        /** The most a fast withdrawal may take: the balance, at most the per-fund fast limit. */
        BigDecimal fastAvailable() {
            BigDecimal limit = FundServer.num(FundServer.map(w.get("fastLimit")).get("perFund"));
            return balance().min(limit);
        }

        Map<String, Object> bankRow(BigDecimal realAvailable) {
            Map<String, Object> b = new LinkedHashMap<String, Object>();
            b.put("bankNo", card.get("bank_id"));
            b.put("bankName", card.get("bank_name"));
            b.put("clearacct", card.get("bank_card_no"));
            b.put("custno", card.get("custno"));
            b.put("maxLimit", card.get("maxLimit"));
            b.put("notice", card.get("notice"));
            b.put("marketvalue", FundServer.money(balance()));
            b.put("available", FundServer.money(balance()));
            b.put("realAvailable", FundServer.money(realAvailable));
            b.put("walletPayAvailable", FundServer.money(balance()));
            Map<String, Object> f = fund((String) hold.get("fundId"));
            Map<String, Object> fr = new LinkedHashMap<String, Object>();
            fr.put("fundId", f.get("fundId"));
            fr.put("fundName", f.get("fundName"));
            fr.put("sumMarketvalue", FundServer.money(balance()));
            fr.put("sumAvailable", FundServer.money(balance()));
            fr.put("realAvailable", FundServer.money(realAvailable));
            fr.put("sumWalletPayAvailable", FundServer.money(balance()));
            fr.put("walletBankList", new ArrayList<Object>());
            List<Object> funds = new ArrayList<Object>();
            funds.add(fr);
            b.put("walletFundList", funds);
            return b;
        }

        Map<String, Object> group(BigDecimal realAvailable, String arriveDate) {
            Map<String, Object> g = new LinkedHashMap<String, Object>();
            g.put("sumAvailable", FundServer.money(balance()));
            g.put("sumRealAvailable", FundServer.money(realAvailable));
            g.put("sumMarketvalue", FundServer.money(balance()));
            g.put("walletPayAvailable", FundServer.money(balance()));
            g.put("arriveDate", arriveDate);
            List<Object> banks = new ArrayList<Object>();
            if (balance().signum() > 0) {
                banks.add(bankRow(realAvailable));
            }
            g.put("walletBankList", banks);
            return g;
        }

        Map<String, Object> bankLists(String fundId) {
            Map<String, Object> data = new LinkedHashMap<String, Object>();
            data.put("normal", group(balance(), (String) dates().get("arriveDate")));
            Map<String, Object> fast = group(fastAvailable(), "预计2小时内到账");
            fast.put("isOpenT0", "1");
            data.put("fast", fast);
            return data;
        }

        String nextAppNo() {
            return "W" + dates().get("sysDate") + String.format("%03d", appNo++);
        }

        String withdraw(FundServer.Req r, boolean fast) throws Exception {
            if (!HoldingRoutes.tradePassword(s, r.param("passWd", ""))) {
                return FundServer.fail(FundServer.FAIL, "交易密码错误");
            }
            BigDecimal debit = FundServer.num(r.param("debit", ""));
            if (debit.signum() <= 0) {
                return FundServer.fail(FundServer.FAIL, "请输入取现金额");
            }
            BigDecimal most = fast ? fastAvailable() : balance();
            if (debit.compareTo(most) > 0) {
                return FundServer.fail(FundServer.FAIL, "取现金额超过可取金额" + FundServer.money(most) + "元");
            }
            hold.put("marketValue", FundServer.money(balance().subtract(debit)));
            String appNo = nextAppNo();
            TradeRoutes.record(s, appNo, "walletOut", (String) hold.get("fundId"), FundServer.money(debit)).put("payway", fast ? "1" : "2");
            String no = (String) card.get("bank_card_no");
            Map<String, Object> bankinfo = new LinkedHashMap<String, Object>();
            Map<String, Object> bi = new LinkedHashMap<String, Object>();
            bi.put("bankno", card.get("bank_id"));
            bi.put("bankname", card.get("bank_name"));
            bi.put("sumbankmoney", FundServer.money(debit));
            // each card's entry is sent as JSON text: the app reads the values as strings
            bankinfo.put(no, Json.write(bi));
            Map<String, Object> f = fund((String) hold.get("fundId"));
            Map<String, Object> trade = new LinkedHashMap<String, Object>();
            trade.put("fundid", f.get("fundId"));
            trade.put("fundName", f.get("fundName"));
            trade.put("subquty", FundServer.money(debit));
            List<Object> trades = new ArrayList<Object>();
            trades.add(trade);
            Map<String, Object> bankTrade = new LinkedHashMap<String, Object>();
            bankTrade.put(no, trades);
            Map<String, Object> hkmx = new LinkedHashMap<String, Object>();
            hkmx.put("bankinfo", bankinfo);
            hkmx.put("bank_trade", bankTrade);
            Map<String, Object> data = new LinkedHashMap<String, Object>();
            data.put("appNo", appNo);
            data.put("ackDate", dates().get("ackDate"));
            data.put("transferDate", fast ? dates().get("sysDate") : dates().get("transferDate"));
            data.put("sysDate", dates().get("sysDate"));
            data.put("sysTime", dates().get("sysTime"));
            data.put("debit", FundServer.money(debit));
            data.put("hkmx", hkmx);
            return FundServer.ok(data);
        }

        String charge(FundServer.Req r) throws Exception {
            if (!HoldingRoutes.tradePassword(s, r.param("passWd", ""))) {
                return FundServer.fail(FundServer.FAIL, "交易密码错误");
            }
            BigDecimal amount = FundServer.num(r.param("subAmt", ""));
            if (amount.compareTo(BigDecimal.ONE) < 0) {
                return FundServer.fail(FundServer.FAIL, "充值金额不能小于1元");
            }
            BigDecimal limit = FundServer.num(card.get("maxLimit"));
            if (amount.compareTo(limit) > 0) {
                return FundServer.fail(FundServer.FAIL, "超过银行卡单笔限额" + FundServer.money(limit) + "元");
            }
            String appNo = nextAppNo();
            // the recharge is in the wallet's balance at once: purchases from the wallet may spend it
            hold.put("marketValue", FundServer.money(balance().add(amount)));
            TradeRoutes.record(s, appNo, "walletIn", (String) hold.get("fundId"), FundServer.money(amount));
            Map<String, Object> data = new LinkedHashMap<String, Object>();
            data.put("appNo", appNo);
            data.put("appSheetSerialNo", appNo);
            data.put("payFlag", "1");
            data.put("subAmt", FundServer.money(amount));
            data.put("fundId", r.param("fundId", (String) hold.get("fundId")));
            data.put("ackDate", dates().get("ackDate"));
            data.put("queryIncomeDate", dates().get("transferDate"));
            data.put("sysDate", dates().get("sysDate"));
            data.put("sysTime", dates().get("sysTime"));
            return FundServer.ok(data);
        }
        /** The wallet's plans of user.json, in PlayPlain's fields; status 0 on, 1 paused, 2 ended. */
        List<Object> plans() {
            List<Object> out = new ArrayList<Object>();
            for (Object o : FundServer.list(s.user.get("plans"))) {
                Map<String, Object> p = FundServer.map(o);
                if (!"wallet".equals(p.get("kind"))) {
                    continue;
                }
                Map<String, Object> f = fund((String) p.get("fundId"));
                Map<String, Object> m = new LinkedHashMap<String, Object>();
                m.put("appno", p.get("planId"));
                m.put("fundid", p.get("fundId"));
                m.put("fundName", f.get("fundName"));
                m.put("sumofNav", f.get("weekincomerate"));
                m.put("subamt", p.get("amount"));
                String state = (String) p.get("state");
                m.put("status", "A".equals(state) ? "0" : "P".equals(state) ? "1" : "2");
                m.put("statusName", "A".equals(state) ? "启用" : "P".equals(state) ? "暂停" : "终止");
                m.put("bankNo", card.get("bank_id"));
                m.put("bankName", card.get("bank_name"));
                m.put("clearacct", card.get("bank_card_no"));
                String cycle = (String) p.get("cycle");
                String day = (String) p.get("day");
                m.put("displayDate", cycle.contains("周") ? cycle + "周" + "一二三四五".charAt(Integer.parseInt(day) - 1) : cycle + day + "号");
                m.put("dayOrder", day);
                // the period's code (PlayPlain turns it into 每周 / 每两周 / 每月)
                m.put("tradeType", "每周".equals(cycle) ? "00" : "每两周".equals(cycle) ? "01" : "02");
                String next = next(p);
                m.put("nextOrderDay", next.substring(0, 4) + "-" + next.substring(4, 6) + "-" + next.substring(6));
                out.add(m);
            }
            return out;
        }

        /** A plan's next debit (yyyyMMdd): its next day from today. */
        String next(Map<String, Object> p) {
            String cycle = (String) p.get("cycle");
            return nextOrderDay("每周".equals(cycle) ? "00" : "每两周".equals(cycle) ? "01" : "02", (String) p.get("day"));
        }

        /** The next order day after the server's day: the given weekday, or day of the month. */
        String nextOrderDay(String orderType, String dayOrder) {
            java.util.Calendar c = java.util.Calendar.getInstance();
            String today = (String) dates().get("sysDate");
            c.clear();
            c.set(Integer.parseInt(today.substring(0, 4)), Integer.parseInt(today.substring(4, 6)) - 1,
                    Integer.parseInt(today.substring(6)));
            int day = dayOrder.matches("[0-9]+") ? Integer.parseInt(dayOrder) : 1;
            for (int i = 0; i < 62; i++) {
                c.add(java.util.Calendar.DATE, 1);
                boolean week = "00".equals(orderType) || "01".equals(orderType);
                int dow = (c.get(java.util.Calendar.DAY_OF_WEEK) + 5) % 7 + 1; // Monday 1 .. Sunday 7
                if (week ? dow == day : c.get(java.util.Calendar.DAY_OF_MONTH) == day) {
                    break;
                }
            }
            return new java.text.SimpleDateFormat("yyyyMMdd").format(c.getTime());
        }

        String addPlan(FundServer.Req r) throws Exception {
            if (!HoldingRoutes.tradePassword(s, r.param("password", ""))) {
                return FundServer.fail(FundServer.FAIL, "交易密码错误");
            }
            BigDecimal amount = FundServer.num(r.param("appAmt", ""));
            BigDecimal least = FundServer.num(FundServer.map(w.get("plan")).get("limitAmt"));
            if (amount.compareTo(least) < 0) {
                return FundServer.fail(FundServer.FAIL, "预约充值金额不能小于" + least.toPlainString() + "元");
            }
            String fundId = r.param("fundid", (String) hold.get("fundId"));
            if (fund(fundId) == null) {
                return FundServer.fail(FundServer.FAIL, "该基金不能预约充值");
            }
            String orderType = r.param("orderType", "02");
            String day = r.param("dayOrder", "1");
            String next = nextOrderDay(orderType, day);
            Map<String, Object> p = PlanRoutes.add(s, "wallet", fundId, amount, orderType, day, card.get("bank_id"), next);
            Map<String, Object> data = new LinkedHashMap<String, Object>();
            data.put("appno", p.get("planId"));
            data.put("appAmt", p.get("amount"));
            data.put("nextOrderDay", next);
            return FundServer.ok(data);
        }

        /** One of the wallet's records by its application number, or null. */
        Map<String, Object> trade(String appNo) {
            for (Map<String, Object> t : trades()) {
                if (t.get("appNo").equals(appNo)) {
                    return t;
                }
            }
            return null;
        }

        /** Cancels a wallet order not yet confirmed; a withdrawal's amount goes back to the wallet. */
        String cancel(FundServer.Req r, Map<String, Object> t) throws Exception {
            if (!HoldingRoutes.tradePassword(s, r.param("passWd", ""))) {
                return FundServer.fail(FundServer.FAIL, "交易密码错误");
            }
            if (t == null) {
                return FundServer.fail(FundServer.FAIL, "交易申请不存在");
            }
            if (!"1".equals(t.get("cancelflag"))) {
                return FundServer.fail(FundServer.FAIL, "该笔交易已不能撤单");
            }
            if ("T802".equals(t.get("apkind"))) {
                hold.put("marketValue", FundServer.money(balance().add(FundServer.num(t.get("subamt")))));
            } else if ("T801".equals(t.get("apkind"))) {
                hold.put("marketValue", FundServer.money(balance().subtract(FundServer.num(t.get("subamt")))));
            }
            for (Object o : FundServer.list(s.user.get("records"))) {
                if (t.get("appNo").equals(FundServer.map(o).get("appno"))) {
                    FundServer.map(o).put("cancelled", Boolean.TRUE);
                }
            }
            Map<String, Object> data = new LinkedHashMap<String, Object>();
            data.put("appNo", t.get("appNo"));
            data.put("sysDate", dates().get("sysDate"));
            data.put("sysTime", dates().get("sysTime"));
            return FundServer.ok(data);
        }

        /** Changes the amount, period and day of one of the wallet's plans, named by appno. */
        String modifyPlan(FundServer.Req r) throws Exception {
            if (!HoldingRoutes.tradePassword(s, r.param("password", ""))) {
                return FundServer.fail(FundServer.FAIL, "交易密码错误");
            }
            BigDecimal amount = FundServer.num(r.param("appAmt", ""));
            BigDecimal least = FundServer.num(FundServer.map(w.get("plan")).get("limitAmt"));
            if (amount.compareTo(least) < 0) {
                return FundServer.fail(FundServer.FAIL, "预约充值金额不能小于" + least.toPlainString() + "元");
            }
            for (Object o : FundServer.list(s.user.get("plans"))) {
                Map<String, Object> p = FundServer.map(o);
                if (p.get("planId").equals(r.param("appno", "")) && "wallet".equals(p.get("kind"))) {
                    if (!"A".equals(p.get("state"))) {
                        return FundServer.fail(FundServer.FAIL, "该计划不在启用状态,不能修改");
                    }
                    String orderType = r.param("orderType", "02");
                    String day = r.param("dayOrder", "1");
                    String next = nextOrderDay(orderType, day);
                    PlanRoutes.keep(p, amount, orderType, day, next);
                    Map<String, Object> data = new LinkedHashMap<String, Object>();
                    data.put("appno", p.get("planId"));
                    data.put("appAmt", p.get("amount"));
                    data.put("nextOrderDay", next);
                    return FundServer.ok(data);
                }
            }
            return FundServer.fail(FundServer.FAIL, "没有该预约充值计划");
        }

        /** Pauses (P), restarts (A) or ends (C) one of the wallet's plans, named by appno. */
        String planState(FundServer.Req r, String state) throws Exception {
            if (!HoldingRoutes.tradePassword(s, r.param("password", ""))) {
                return FundServer.fail(FundServer.FAIL, "交易密码错误");
            }
            for (Object o : FundServer.list(s.user.get("plans"))) {
                Map<String, Object> p = FundServer.map(o);
                if (p.get("planId").equals(r.param("appno", ""))) {
                    if ("C".equals(p.get("state"))) {
                        return FundServer.fail(FundServer.FAIL, "该计划已终止");
                    }
                    p.put("state", state);
                    Map<String, Object> data = new LinkedHashMap<String, Object>();
                    data.put("appno", p.get("planId"));
                    data.put("nextOrderDay", next(p));
                    return FundServer.ok(data);
                }
            }
            return FundServer.fail(FundServer.FAIL, "没有该预约充值计划");
        }
    }
}
