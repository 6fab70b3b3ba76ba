// Paths of creating and adjusting a combination: the name check, the fund chooser's search, the
// past returns of a proposed mix, creating it (it joins the catalogue as the user's self-built
// combination and shows in the market's self-built type "4"), its funds and adjusting them.
package server;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class CombinationEditRoutes {

    private CombinationEditRoutes() {
    }

    static final BigDecimal HUNDRED = new BigDecimal(100);

    /** c: the combination data CombinationRoutes read (combination.json), shared with its paths. */
    static void add(final FundServer s, final Map<String, Object> c) {

        // true when the user already has a combination of that name.
        s.route("/appservice/pri/fof/fofNameIsRepeat", new FundServer.Route() {
            public String answer(FundServer.Req r) {
                if (!CombinationRoutes.isUser(s, r.param("userid", ""))) {
                    return FundServer.fail(FundServer.FAIL, "请先登录");
                }
                return FundServer.ok(byName(s, r.param("fofName", "").trim()) != null);
            }
        });

        // The fund chooser's search: a plain JSON array of the funds whose code or name holds the
        // key (rows start..start+limit); money funds can't be put in a combination.
        s.route("/appservice/pub/fof/getFofFund", new FundServer.Route() {
            public String answer(FundServer.Req r) {
                String key = r.param("key", "").trim();
                List<Object> out = new ArrayList<Object>();
                for (Map<String, Object> f : s.funds) {
                    if (!key.isEmpty() && (((String) f.get("fundId")).contains(key) || ((String) f.get("fundName")).contains(key))) {
                        Map<String, Object> m = FundServer.pick(f, "fundId", "fundName", "fundTp");
                        m.put("wetherCanAdd", !"100401".equals(f.get("fundTp")) && "1".equals(f.get("saleState")));
                        out.add(m);
                    }
                }
                int start = Integer.parseInt(r.param("start", "0"));
                int end = Math.min(out.size(), start + Integer.parseInt(r.param("limit", "10")));
                return Json.write(start >= end ? new ArrayList<Object>() : out.subList(start, end));
            }
        });

        // Past returns of a proposed mix (ratios in percent, summing to 100): each period's rate
        // is the ratio-weighted rate of its funds; the market index is the index fund's.
        s.route("/appservice/pub/fof/getFofHisRate", new FundServer.Route() {
            public String answer(FundServer.Req r) {
                String refused = checkMix(s, r.json.get("fofFundList"));
                if (refused != null) {
                    return FundServer.fail(FundServer.FAIL, refused);
                }
                Map<String, Object> n = new LinkedHashMap<String, Object>();
                for (String period : new String[]{"m1rate", "m6rate", "y1rate"}) {
                    BigDecimal sum = BigDecimal.ZERO;
                    for (Object o : FundServer.list(r.json.get("fofFundList"))) {
                        Map<String, Object> p = FundServer.map(o);
                        BigDecimal ratio = FundServer.num(p.get("fofRatio")).divide(HUNDRED);
                        sum = sum.add(ratio.multiply(FundServer.num(s.fund((String) p.get("fundId")).get(period))));
                    }
                    n.put(period, sum.setScale(4, RoundingMode.HALF_UP).toPlainString());
                }
                Map<String, Object> index = FundServer.pick(s.fund((String) c.get("marketIndexFund")), "m1rate", "m6rate", "y1rate");
                Map<String, Object> data = new LinkedHashMap<String, Object>();
                data.put("nRate", n);
                data.put("marketIndexRate", index);
                return FundServer.beside(data);
            }
        });

        // Creates the user's combination from its name, goal, policy and mix.
        s.route("/appservice/pri/fof/createFOFStratrgy", new FundServer.Route() {
            public String answer(FundServer.Req r) {
                if (!CombinationRoutes.isUser(s, r.param("userid", ""))) {
                    return FundServer.fail(FundServer.FAIL, "请先登录");
                }
                String name = r.param("fofName", "").trim();
                if (name.isEmpty()) {
                    return FundServer.fail(FundServer.FAIL, "请输入组合名称");
                }
                if (byName(s, name) != null) {
                    return FundServer.fail(FundServer.FAIL, "你创建的组合名称和已有的名字重复");
                }
                if (r.param("fofGoal", "").trim().isEmpty()) {
                    return FundServer.fail(FundServer.FAIL, "请输入您的目标");
                }
                String refused = checkMix(s, r.json.get("fofFundList"));
                if (refused != null) {
                    return FundServer.fail(FundServer.FAIL, refused);
                }
                Map<String, Object> account = FundServer.map(s.user.get("account"));
                String id = String.format("F%04d", 100 + s.fofs.size());
                Map<String, Object> fof = new LinkedHashMap<String, Object>();
                fof.put("fofId", id);
                fof.put("fofName", name);
                fof.put("belongOrg", "个人");
                fof.put("fofType", "3");
                fof.put("fofTypeName", "自建组合");
                fof.put("whetherSelfBuild", "Y");
                fof.put("investorNickname", account.get("invname"));
                fof.put("riskLevel", riskOf(s, r.json.get("fofFundList")));
                fof.put("riskLevelName", RISK_NAMES[Integer.parseInt((String) fof.get("riskLevel"))]);
                fof.put("followType", "0");
                fof.put("followAmtLimit", "100000.00");
                fof.put("createDate", FundServer.day(System.currentTimeMillis()));
                fof.put("fofGoal", r.param("fofGoal", ""));
                fof.put("fofPolicy", r.param("fofPolicy", ""));
                fof.put("funds", mix(r.json.get("fofFundList")));
                s.fofs.add(fof);
                s.route("/appservice/pub/fof/stratrgyDetail2/" + id, new FundServer.Route() {
                    public String answer(FundServer.Req q) {
                        return CombinationRoutes.detailPage(s, c, id);
                    }
                });
                Map<String, Object> market = new LinkedHashMap<String, Object>();
                market.put("fofId", id);
                market.put("firstType", "4");
                market.put("choiceSecondType", "");
                market.put("selfSecondType", "A");
                market.put("createDate", fof.get("createDate"));
                market.put("riskLevel", fof.get("riskLevel"));
                FundServer.list(c.get("market")).add(market);
                FundServer.map(c.get("canBuy")).put(id, FundServer.map(Json.parse("{\"fof\": true, \"fofPlan\": true}")));
                return FundServer.ok(FundServer.pick(fof, "fofId", "fofName", "riskLevel"));
            }
        });

        // Saves a combination's goal and policy.
        s.route("/appservice/pri/fof/save_perfectGroupInfo", new FundServer.Route() {
            public String answer(FundServer.Req r) {
                Map<String, Object> fof = own(s, r);
                if (fof == null) {
                    return FundServer.fail(FundServer.FAIL, "只能修改自己创建的组合");
                }
                if (r.param("fofGoal", "").trim().isEmpty()) {
                    return FundServer.fail(FundServer.FAIL, "请输入您的目标");
                }
                fof.put("fofGoal", r.param("fofGoal", ""));
                fof.put("fofPolicy", r.param("fofPolicy", ""));
                return FundServer.ok(null);
            }
        });

        // A combination's funds, ratios as fractions; only its creator may adjust it.
        s.route("/appservice/pub/fof/queryFOFFundList", new FundServer.Route() {
            public String answer(FundServer.Req r) {
                Map<String, Object> fof = s.fof(r.param("fofId", ""));
                List<Object> rows = new ArrayList<Object>();
                for (Object o : FundServer.list(fof.get("funds"))) {
                    Map<String, Object> p = FundServer.map(o);
                    Map<String, Object> f = s.fund((String) p.get("fundId"));
                    Map<String, Object> m = FundServer.pick(f, "fundId", "fundName");
                    m.put("fundType", f.get("fundTp"));
                    m.put("ratio", p.get("ratio"));
                    rows.add(m);
                }
                Map<String, Object> data = new LinkedHashMap<String, Object>();
                data.put("whetherAdjust", "Y".equals(fof.get("whetherSelfBuild")));
                data.put("fofFundList", rows);
                return FundServer.ok(data);
            }
        });

        // Adjusts the user's own combination to the mix sent, with its reason.
        s.route("/appservice/pri/fof/adjustFOFStratrgy", new FundServer.Route() {
            public String answer(FundServer.Req r) {
                Map<String, Object> fof = own(s, r);
                if (fof == null) {
                    return FundServer.fail(FundServer.FAIL, "只能调整自己创建的组合");
                }
                if (r.param("transferReason", "").trim().isEmpty()) {
                    return FundServer.fail(FundServer.FAIL, "请输入调仓理由");
                }
                String refused = checkMix(s, r.json.get("fofFundList"));
                if (refused != null) {
                    return FundServer.fail(FundServer.FAIL, refused);
                }
                List<Object> history = FundServer.list(c.get("adjustments"));
                Map<String, Object> h = new LinkedHashMap<String, Object>();
                h.put("fofId", fof.get("fofId"));
                h.put("before", fof.get("funds"));
                h.put("after", mix(r.json.get("fofFundList")));
                h.put("transferReason", r.param("transferReason", ""));
                h.put("date", FundServer.day(System.currentTimeMillis()));
                history.add(h);
                fof.put("funds", h.get("after"));
                fof.put("riskLevel", riskOf(s, r.json.get("fofFundList")));
                return FundServer.ok(null);
            }
        });
    }

    /** The user's holding of a followed combination that drifted from it, or null. */
    static Map<String, Object> followed(FundServer s, Map<String, Object> c, String fofId, FundServer.Req r) {
        if (!CombinationRoutes.isUser(s, r.param("userid", ""))) {
            return null;
        }
        Object h = FundServer.map(c.get("followHoldings")).get(fofId);
        return h == null ? null : FundServer.map(h);
    }

    /** The combination the request's fofId names: the user's combination account (UF...) stands for the one it follows. */
    static String fofId(Map<String, Object> trade, FundServer.Req r) {
        Map<String, Object> acc = FofTradeRoutes.account(trade, r.param("fofId", ""));
        return acc == null ? r.param("fofId", "") : (String) acc.get("byfollowFofid");
    }

    /** The market value the user holds of a combination (user.json holdings). */
    static BigDecimal heldValue(FundServer s, String fofId) {
        for (Object o : FundServer.list(FundServer.map(s.user.get("holdings")).get("fofs"))) {
            if (fofId.equals(FundServer.map(o).get("fofId"))) {
                return FundServer.num(FundServer.map(o).get("marketValue"));
            }
        }
        return BigDecimal.ZERO;
    }

    static BigDecimal ratioIn(List<Object> mix, String fundId) {
        for (Object o : mix) {
            if (fundId.equals(FundServer.map(o).get("fundId"))) {
                return FundServer.num(FundServer.map(o).get("ratio"));
            }
        }
        return BigDecimal.ZERO;
    }

    /** The funds of the holding and of the combination, in holding order then new ones. */
    static List<String> fundsOf(List<Object> before, List<Object> after) {
        List<String> ids = new ArrayList<String>();
        for (Object o : before) {
            ids.add((String) FundServer.map(o).get("fundId"));
        }
        for (Object o : after) {
            String id = (String) FundServer.map(o).get("fundId");
            if (!ids.contains(id)) {
                ids.add(id);
            }
        }
        return ids;
    }

    static final String[] RISK_NAMES = {"", "低风险", "较低风险", "中等风险", "较高风险", "高风险"};

    /** Following a combination's adjustment: its reason and mix, the trades, doing it. */
    static void addFollow(final FundServer s, final Map<String, Object> c) {
        final Map<String, Object> trade = s.data("fofTrade.json");
        // The held mix (before) and the combination's mix (after), ratios as fractions.
        s.route("/appservice/pri/fof/PrepareFollowAdjust", new FundServer.Route() {
            public String answer(FundServer.Req r) {
                String fofId = fofId(trade, r);
                Map<String, Object> h = followed(s, c, fofId, r);
                if (h == null) {
                    return FundServer.fail(FundServer.FAIL, "该组合当前无需跟调");
                }
                List<Object> before = FundServer.list(h.get("funds"));
                List<Object> after = FundServer.list(s.fof(fofId).get("funds"));
                List<Object> rows = new ArrayList<Object>();
                for (String id : fundsOf(before, after)) {
                    Map<String, Object> f = s.fund(id);
                    Map<String, Object> m = FundServer.pick(f, "fundId", "fundName", "fundTp", "fundTypeName");
                    BigDecimal b = ratioIn(before, id), a = ratioIn(after, id);
                    m.put("beforeTransferRatio", b.toPlainString());
                    m.put("afterTransferRatio", a.toPlainString());
                    m.put("transferRatio", a.subtract(b).toPlainString());
                    rows.add(m);
                }
                Map<String, Object> data = new LinkedHashMap<String, Object>();
                data.put("transferReason", h.get("transferReason"));
                data.put("fofFundList", rows);
                return FundServer.ok(data);
            }
        });

        s.route("/appservice/pri/fof/updateFofAutoAdj", new FundServer.Route() {
            public String answer(FundServer.Req r) {
                Map<String, Object> auto = FundServer.map(c.get("autoAdjust"));
                String id = r.param("fofid", "");
                String isauto = r.param("isauto", "");
                if (!CombinationRoutes.isUser(s, r.param("userid", "")) || !auto.containsKey(id)) {
                    return FundServer.fail(FundServer.FAIL, "您未持有该组合");
                }
                if (!"1".equals(isauto) && !"0".equals(isauto)) {
                    return FundServer.fail(FundServer.FAIL, "参数错误");
                }
                auto.put(id, isauto);
                return FundServer.ok(isauto);
            }
        });

        // Whether the user's holding of a combination can follow its adjustment.
        s.route("/appservice/pri/fof/whetherCanFollowAdjustResult", new FundServer.Route() {
            public String answer(FundServer.Req r) {
                if (!CombinationRoutes.isUser(s, r.param("userid", ""))) {
                    return FundServer.fail(FundServer.FAIL, "请先登录");
                }
                String fofId = fofId(trade, r);
                Map<String, Object> data = new LinkedHashMap<String, Object>();
                boolean can = followed(s, c, fofId, r) != null;
                data.put("whetherCanFollowAdjust", can);
                if (!can) {
                    // the refusal as AdjustCombinationFailActivity reads it; failType 0: none of
                    // its amount checks (1 to 4), the message says why
                    BigDecimal held = heldValue(s, fofId);
                    data.put("failType", "0");
                    data.put("failMsg", "该组合当前无需跟调");
                    data.put("failFundName", s.fof(fofId).get("fofName"));
                    data.put("failFundId", fofId);
                    data.put("beforeChangeAmt", FundServer.money(held));
                    data.put("afterChangeAmt", FundServer.money(held));
                }
                return FundServer.ok(data);
            }
        });

        // The trades a follow makes on the next work day: buy what the combination holds more
        // of, redeem what it holds less of, by the value held.
        s.route("/appservice/pri/fof/query/getFofTradePlan", new FundServer.Route() {
            public String answer(FundServer.Req r) {
                String fofId = fofId(trade, r);
                Map<String, Object> h = followed(s, c, fofId, r);
                if (h == null || !"followAdjust".equals(r.param("payType", ""))) {
                    return FundServer.fail(FundServer.FAIL, "该组合当前无需跟调");
                }
                BigDecimal value = heldValue(s, fofId);
                List<Object> before = FundServer.list(h.get("funds"));
                List<Object> after = FundServer.list(s.fof(fofId).get("funds"));
                List<Object> apps = new ArrayList<Object>();
                for (String id : fundsOf(before, after)) {
                    BigDecimal diff = ratioIn(after, id).subtract(ratioIn(before, id));
                    if (diff.signum() == 0) {
                        continue;
                    }
                    Map<String, Object> m = FundServer.pick(s.fund(id), "fundId", "fundName");
                    m.put("subAmt", FundServer.money(diff.abs().multiply(value)));
                    m.put("operationType", diff.signum() > 0 ? "21" : "11");
                    m.put("operationTypeName", diff.signum() > 0 ? "发起申购" : "发起赎回");
                    apps.add(m);
                }
                Map<String, Object> plan = new LinkedHashMap<String, Object>();
                plan.put("date", FundServer.day(System.currentTimeMillis() + 86400000L).replace("-", ""));
                plan.put("appList", apps);
                List<Object> plans = new ArrayList<Object>();
                plans.add(plan);
                Map<String, Object> data = new LinkedHashMap<String, Object>();
                data.put("planList", plans);
                return FundServer.ok(data);
            }
        });

        // purchaseFOF with payType followAdjust follows the adjustment (the trade password is
        // checked); other purchases go to the route that was there before.
        final FundServer.Route purchase = s.routes.get("/appservice/pri/fof/purchaseFOF");
        s.route("/appservice/pri/fof/purchaseFOF", new FundServer.Route() {
            public String answer(FundServer.Req r) throws Exception {
                if (!"followAdjust".equals(r.param("payType", ""))) {
                    return purchase == null ? FundServer.fail(FundServer.FAIL, "暂不支持该交易") : purchase.answer(r);
                }
                String fofId = fofId(trade, r);
                Map<String, Object> h = followed(s, c, fofId, r);
                if (h == null) {
                    return FundServer.fail(FundServer.FAIL, "该组合当前无需跟调");
                }
                if (!HoldingRoutes.tradePassword(s, r.param("tradePwd", ""))) {
                    return FundServer.fail(FundServer.FAIL, "交易密码错误");
                }
                FundServer.map(c.get("followHoldings")).remove(fofId);
                long now = System.currentTimeMillis();
                Map<String, Object> data = new LinkedHashMap<String, Object>();
                data.put("applyDate", FundServer.day(now).replace("-", ""));
                data.put("applyTime", new java.text.SimpleDateFormat("HHmmss").format(new java.util.Date(now)));
                data.put("ackDate", FundServer.day(now + 2 * 86400000L).replace("-", ""));
                data.put("FOFApplyNo", "FA" + now);
                return FundServer.ok(data);
            }
        });
    }

    /** The user's own (self-built) combination named by fofId, with the user's session. */
    static Map<String, Object> own(FundServer s, FundServer.Req r) {
        if (!CombinationRoutes.isUser(s, r.param("userid", ""))) {
            return null;
        }
        for (Map<String, Object> f : s.fofs) {
            if (f.get("fofId").equals(r.param("fofId", "")) && "Y".equals(f.get("whetherSelfBuild"))) {
                return f;
            }
        }
        return null;
    }

    static Map<String, Object> byName(FundServer s, String name) {
        for (Map<String, Object> f : s.fofs) {
            if (name.equals(f.get("fofName"))) {
                return f;
            }
        }
        return null;
    }

    /** Why a mix is refused, or null: known funds, each at least 4%, summing to 100%. */
    static String checkMix(FundServer s, Object list) {
        if (!(list instanceof List) || FundServer.list(list).isEmpty()) {
            return "请添加基金";
        }
        BigDecimal sum = BigDecimal.ZERO;
        for (Object o : FundServer.list(list)) {
            Map<String, Object> p = FundServer.map(o);
            try {
                s.fund(String.valueOf(p.get("fundId")));
            } catch (IllegalArgumentException e) {
                return "基金" + p.get("fundId") + "不存在";
            }
            BigDecimal ratio = FundServer.num(p.get("fofRatio"));
            if (ratio.compareTo(new BigDecimal(4)) < 0) {
                return "单只基金最低不能少于4%";
            }
            sum = sum.add(ratio);
        }
        if (sum.compareTo(HUNDRED) != 0) {
            return "组合比例之和须为100%";
        }
        return null;
    }

    /** The mix as the catalogue keeps it: fundId and ratio as a fraction. */
    static List<Object> mix(Object list) {
        List<Object> out = new ArrayList<Object>();
        for (Object o : FundServer.list(list)) {
            Map<String, Object> p = FundServer.map(o);
            Map<String, Object> m = new LinkedHashMap<String, Object>();
            m.put("fundId", p.get("fundId"));
            m.put("ratio", FundServer.num(p.get("fofRatio")).divide(HUNDRED).setScale(4, RoundingMode.HALF_UP).toPlainString());
            out.add(m);
        }
        return out;
    }

    /** The highest risk of the funds in a mix. */
    static String riskOf(FundServer s, Object list) {
        int risk = 1;
        for (Object o : FundServer.list(list)) {
            risk = Math.max(risk, Integer.parseInt((String) s.fund((String) FundServer.map(o).get("fundId")).get("risk")));
        }
        return String.valueOf(risk);
    }
}
