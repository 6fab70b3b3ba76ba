// Paths of the combination screens (the combination market by type, themes, a combination's
// detail page, following it, whether it can be bought), from stubs/server/data/combination.json
// and the catalogue's fofs.json / funds.json.
package server;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class CombinationRoutes {

    private CombinationRoutes() {
    }

    static void add(final FundServer s) {
        final Map<String, Object> c = s.data("combination.json");
        CombinationEditRoutes.add(s, c);
        CombinationEditRoutes.addFollow(s, c);

        // The combination market: rows of one first type (and second types when given), sorted by
        // orderType, rows start..limit (limit is the end row, not a count). The app reads
        // fofOverviewList beside errCode; it is given inside data too.
        s.route("/appservice/pub/fof/getFOFMarketData", new FundServer.Route() {
            public String answer(FundServer.Req r) {
                String first = r.param("firstType", "");
                String choice = r.param("choiceSecondType", "");
                String self = r.param("selfSecondType", "");
                List<Map<String, Object>> rows = new ArrayList<Map<String, Object>>();
                for (Object o : FundServer.list(c.get("market"))) {
                    Map<String, Object> m = FundServer.map(o);
                    if (matches(first, m.get("firstType")) && matches(choice, m.get("choiceSecondType"))
                            && matches(self, m.get("selfSecondType"))) {
                        Map<String, Object> row = FundServer.pick(s.fof((String) m.get("fofId")), "fofId", "fofName");
                        row.putAll(m);
                        row.put("runCycle", FundServer.runCycle(m.get("createDate")));
                        rows.add(row);
                    }
                }
                FundServer.sort(rows, r.param("orderType", "y1rate"), !"0".equals(r.param("orderDirection", "1")));
                int start = Integer.parseInt(r.param("start", "0"));
                int end = Math.min(rows.size(), Integer.parseInt(r.param("limit", "20")));
                List<Map<String, Object>> page = start >= end ? new ArrayList<Map<String, Object>>()
                        : new ArrayList<Map<String, Object>>(rows.subList(start, end));
                Map<String, Object> data = new LinkedHashMap<String, Object>();
                data.put("fofOverviewList", page);
                data.put("total", String.valueOf(rows.size()));
                return FundServer.beside(data);
            }
        });

        // Whether a combination can be bought at once (fof) and by plan (fofPlan).
        s.route("/appservice/pub/fof/isFofCanBuy", new FundServer.Route() {
            public String answer(FundServer.Req r) {
                String id = r.param("fofid", r.param("fofId", ""));
                Object flags = FundServer.map(c.get("canBuy")).get(id);
                if (flags == null) {
                    return FundServer.fail(FundServer.FAIL, "组合不存在");
                }
                return FundServer.ok(flags);
            }
        });

        // Themes: themeClassifyResult beside errCode, one row per theme (without its fund lists).
        s.route("/appservice/pub/fof/getThemeClassifyData", new FundServer.Route() {
            public String answer(FundServer.Req r) {
                List<Object> out = new ArrayList<Object>();
                for (Object o : FundServer.list(c.get("themes"))) {
                    Map<String, Object> t = new LinkedHashMap<String, Object>(FundServer.map(o));
                    t.remove("funds");
                    t.remove("similar");
                    out.add(t);
                }
                Map<String, Object> data = new LinkedHashMap<String, Object>();
                data.put("themeClassifyResult", out);
                return FundServer.beside(data);
            }
        });

        // The funds of a theme's combination (componentFundInfoResult) and similar funds
        // (themeFundInfoResult, paged by start = page number and limit).
        s.route("/appservice/pub/fof/getFundThemeData", new FundServer.Route() {
            public String answer(FundServer.Req r) {
                String id = r.param("fofId", "");
                Map<String, Object> theme = null;
                for (Object o : FundServer.list(c.get("themes"))) {
                    if (id.equals(FundServer.map(o).get("fofId"))) {
                        theme = FundServer.map(o);
                        break;
                    }
                }
                if (theme == null) {
                    return FundServer.fail(FundServer.FAIL, "该主题不存在");
                }
                String[] order = r.param("ordersql", "y1rate desc").trim().split("\\s+");
                List<Map<String, Object>> similar = themeFunds(s, theme.get("similar"));
                FundServer.sort(similar, order[0], order.length < 2 || !"asc".equalsIgnoreCase(order[1]));
                Map<String, Object> data = new LinkedHashMap<String, Object>();
                data.put("componentFundInfoResult", themeFunds(s, theme.get("funds")));
                data.put("themeFundInfoResult", FundServer.page(similar, r.param("start", "1"), r.param("limit", "5")));
                return FundServer.beside(data);
            }
        });

        // The detail pages the app shows in a WebView: the combination's funds and ratios.
        for (Map<String, Object> f : s.fofs) {
            final String id = (String) f.get("fofId");
            s.route("/appservice/pub/fof/stratrgyDetail2/" + id, new FundServer.Route() {
                public String answer(FundServer.Req r) {
                    return detailPage(s, c, id);
                }
            });
        }
        s.route("/appservice/pub/fof/getThemeSubject", new FundServer.Route() {
            public String answer(FundServer.Req r) {
                return detailPage(s, c, r.param("fofId", ""));
            }
        });
    }

    /** An empty filter matches every row. */
    static boolean matches(String filter, Object value) {
        return filter.isEmpty() || filter.equals(value);
    }

    /** Whether the id sent is the stand-in user's. */
    static boolean isUser(FundServer s, String userId) {
        return userId.equals(FundServer.map(s.user.get("account")).get("userId"));
    }

    static List<Map<String, Object>> themeFunds(FundServer s, Object ids) {
        List<Map<String, Object>> out = new ArrayList<Map<String, Object>>();
        for (Object id : FundServer.list(ids)) {
            Map<String, Object> f = s.fund((String) id);
            Map<String, Object> m = FundServer.pick(f, "fundId", "fundName", "fundTp", "fundTypeName", "nav",
                    "sumOfNav", "risk", "fundSt", "saleState", "minBuyMoney", "dayrate", "m1rate", "m3rate",
                    "m6rate", "y0rate", "y1rate", "y3rate", "y5rate", "sumrate", "d7rate");
            m.put("typech", f.get("fundTypeName"));
            out.add(m);
        }
        return out;
    }

    /** A plain HTML page of a combination: name, risk, its funds with their ratios, its adjustments. */
    static String detailPage(FundServer s, Map<String, Object> c, String id) {
        Map<String, Object> f = s.fof(id);
        StringBuilder b = new StringBuilder("<html><head><meta charset=\"utf-8\"></head><body>");
        b.append("<h3>").append(f.get("fofName")).append("</h3><p>").append(f.get("riskLevelName"))
                .append("</p><table>");
        for (Object o : FundServer.list(f.get("funds"))) {
            Map<String, Object> p = FundServer.map(o);
            b.append("<tr><td>").append(s.fund((String) p.get("fundId")).get("fundName")).append("</td><td>")
                    .append(new BigDecimal(p.get("ratio").toString()).movePointRight(2).stripTrailingZeros().toPlainString())
                    .append("%</td></tr>");
        }
        b.append("</table><h4>调仓记录</h4><ul>");
        for (Object o : FundServer.list(c.get("adjustments"))) {
            Map<String, Object> h = FundServer.map(o);
            if (id.equals(h.get("fofId"))) {
                b.append("<li>").append(h.get("date")).append(" ").append(h.get("transferReason")).append("</li>");
            }
        }
        return b.append("</ul></body></html>").toString();
    }
}
