// Routes of the fund detail screen and the favourites (followed funds and combinations), written
// for the fund server's stand-in.
package server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class FundDetailRoutes {

    private FundDetailRoutes() {
    }

    static void add(final FundServer s) {
        // Whether the user follows a fund or combination (sent as fofId): data true or false.
        s.route("/appservice/concern/whetherConcern", new FundServer.Route() {
            public String answer(FundServer.Req r) {
                String id = r.param("fofId", "");
                Map<String, Object> c = FundServer.map(s.user.get("concern"));
                return FundServer.ok(FundServer.list(c.get("fundIds")).contains(id) || FundServer.list(c.get("fofIds")).contains(id));
            }
        });
        // Follow (isConcern 1) or unfollow (0) a fund (ftype 2) or combination (ftype 1). The app
        // reads "result" ("success" or a refusal) and "message" beside data, under errCode 0.
        s.route("/appservice/pub/fof/concern", new FundServer.Route() {
            public String answer(FundServer.Req r) {
                Map<String, Object> a = FundServer.map(s.user.get("account"));
                if (!r.param("userId", "").equals(a.get("userId"))) {
                    return concernAnswer(false, "用户未登录或不存在");
                }
                String id = r.param("fofId", "");
                boolean fund = "2".equals(r.param("ftype", ""));
                if (find(fund ? s.funds : s.fofs, fund ? "fundId" : "fofId", id) == null) {
                    return concernAnswer(false, fund ? "该基金不存在" : "该组合不存在");
                }
                List<Object> ids = FundServer.list(FundServer.map(s.user.get("concern")).get(fund ? "fundIds" : "fofIds"));
                String isConcern = r.param("isConcern", "");
                if ("1".equals(isConcern)) {
                    if (!ids.contains(id)) {
                        ids.add(id);
                    }
                } else if ("0".equals(isConcern)) {
                    ids.remove(id);
                } else {
                    return concernAnswer(false, "参数错误");
                }
                return concernAnswer(true, "1".equals(isConcern) ? "添加自选成功" : "取消自选成功");
            }
        });
        // The net-value history of the fund detail's 净值 link (see navs).
        s.route("/appservice/pub/fund/getPNavsByConditionPage", new FundServer.Route() {
            public String answer(FundServer.Req r) {
                Map<String, Object> f = find(s.funds, "fundId", r.param("fundId", ""));
                if (f == null) {
                    return FundServer.fail(FundServer.FAIL, "该基金不存在");
                }
                return FundServer.ok(navs(f, Integer.parseInt(r.param("start", "0")), Integer.parseInt(r.param("limit", "20"))));
            }
        });
        // Puts one followed fund or combination first.
        s.route("/appservice/concern/doTop", new FundServer.Route() {
            public String answer(FundServer.Req r) {
                String id = r.param("topId", "");
                Map<String, Object> c = FundServer.map(s.user.get("concern"));
                for (String key : new String[]{"fundIds", "fofIds"}) {
                    List<Object> ids = FundServer.list(c.get(key));
                    if (ids.remove(id)) {
                        ids.add(0, id);
                        return FundServer.ok(null);
                    }
                }
                return FundServer.fail(FundServer.FAIL, "该自选不存在");
            }
        });
    }

    /**
     * A fund's net values, newest first: one row a work day from its setup day to its last net
     * value (navDate). The cumulative net value grows by the same rate each day from 1.0000 to the
     * fund's, the unit net value stays below it by what the fund has paid out; the last row is the
     * fund's own. A money fund's rows give its income per 10000 shares (nav) and seven-day yield
     * in percent (sumofnav). Page "start" (from 0) of "limit" rows.
     */
    static List<Object> navs(Map<String, Object> f, int start, int limit) {
        java.time.LocalDate day = java.time.LocalDate.parse(FundServer.day(f.get("navDate")));
        java.time.LocalDate setup = java.time.LocalDate.parse((String) f.get("setupDate"));
        List<java.time.LocalDate> days = new ArrayList<java.time.LocalDate>();
        for (; !day.isBefore(setup); day = day.minusDays(1)) {
            if (day.getDayOfWeek().getValue() <= 5) {
                days.add(day);
            }
        }
        boolean money = "100401".equals(f.get("fundTp"));
        double sum = FundServer.num(f.get("sumOfNav")).doubleValue();
        double paid = sum - FundServer.num(f.get("nav")).doubleValue();
        int n = days.size();
        List<Object> rows = new ArrayList<Object>();
        for (int i = start * limit; i < n && i < (start + 1) * limit; i++) {
            double k = n - 1 - i;
            double cum = Math.pow(sum, k / Math.max(1, n - 1));
            double before = Math.pow(sum, Math.max(0, k - 1) / Math.max(1, n - 1));
            Map<String, Object> m = new LinkedHashMap<String, Object>();
            m.put("fundid", f.get("fundId"));
            m.put("fundname", f.get("fundName"));
            m.put("nav", money ? f.get("dayrate") : four(cum - paid));
            m.put("sumofnav", money ? f.get("d7rate") : four(cum));
            m.put("dayrate", i == 0 ? f.get("dayrate") : four(money ? 0 : (cum - paid) / (before - paid) - 1));
            m.put("publishdate", days.get(i).toString());
            rows.add(m);
        }
        return rows;
    }

    static String four(double v) {
        return String.format(java.util.Locale.ROOT, "%.4f", v);
    }

    static String concernAnswer(boolean success, String message) {
        Map<String, Object> m = new LinkedHashMap<String, Object>();
        m.put("errCode", FundServer.OK);
        m.put("errMsg", null);
        m.put("result", success ? "success" : "fail");
        m.put("message", message);
        m.put("data", null);
        return Json.write(m);
    }

    static Map<String, Object> find(List<Map<String, Object>> rows, String key, String id) {
        for (Map<String, Object> row : rows) {
            if (id.equals(row.get(key))) {
                return row;
            }
        }
        return null;
    }
}
