// Routes of the fund detail screen and the favourites (followed funds and combinations), written
// for the fund server's stand-in.
package server;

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
