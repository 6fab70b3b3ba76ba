// The fund supermarket's paths of the fund server's stand-in: the fund list with its filters,
// the filter popup's count and companies, and the search by fund code or name.
package server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class MarketRoutes {

    private MarketRoutes() {
    }

    static void add(final FundServer s) {
        // The supermarket's list: funds filtered by type, company, trade state and label, sorted, one page.
        s.route("/appservice/pub/fund/LoadFundsFromCLWEB2", new FundServer.Route() {
            public String answer(FundServer.Req r) throws Exception {
                List<Map<String, Object>> rows = filter(s, r);
                FundServer.sort(rows, r.param("orderName", ""), !"asc".equalsIgnoreCase(r.param("orderDirection", "desc")));
                List<Map<String, Object>> page = FundServer.page(rows, r.param("start", "1"), r.param("limit", "20"));
                if (page.isEmpty()) {
                    return FundServer.ok(new ArrayList<Object>());
                }
                Map<String, Object> data = new LinkedHashMap<String, Object>();
                data.put("fundList", page);
                data.put("total", String.valueOf(rows.size()));
                return FundServer.ok(data);
            }
        });
        // The filter popup's count of funds for the current choice.
        s.route("/appservice/pub/fund/LoadFundsFromCLWEBCount2", new FundServer.Route() {
            public String answer(FundServer.Req r) throws Exception {
                Map<String, Object> data = new LinkedHashMap<String, Object>();
                data.put("totalConut", String.valueOf(filter(s, r).size()));
                return FundServer.ok(data);
            }
        });
        // The companies of the filter popup, grouped by the initials the popup shows.
        s.route("/appservice/pub/fof/getAllcompanys", new FundServer.Route() {
            public String answer(FundServer.Req r) throws Exception {
                Map<String, Object> groups = FundServer.map(s.data("market.json").get("companies"));
                Map<String, Object> data = new LinkedHashMap<String, Object>();
                for (Map.Entry<String, Object> e : groups.entrySet()) {
                    List<Object> out = new ArrayList<Object>();
                    for (Object c : FundServer.list(e.getValue())) {
                        out.add(FundServer.pick(FundServer.map(c), "companyId", "companyName", "companyJP"));
                    }
                    data.put(e.getKey(), out);
                }
                return FundServer.ok(data);
            }
        });
        // The search: a bare JSON array of the funds whose code or name holds the key, from row "start".
        s.route("/appservice/pub/fund/LoadFundInfos2", new FundServer.Route() {
            public String answer(FundServer.Req r) throws Exception {
                String key = r.param("key", "").trim();
                int start = Integer.parseInt(r.param("start", "0"));
                int limit = Integer.parseInt(r.param("limit", "20"));
                List<Object> out = new ArrayList<Object>();
                if (!key.isEmpty()) {
                    for (Map<String, Object> f : s.funds) {
                        String id = (String) f.get("fundId");
                        String name = (String) f.get("fundName");
                        if (id.contains(key) || name.toUpperCase().contains(key.toUpperCase())) {
                            Map<String, Object> m = FundServer.pick(f, "fundId", "fundName", "fundTypeName", "saleState");
                            m.put("y1rate", FundServer.percent(f.get("y1rate")));
                            out.add(m);
                        }
                    }
                }
                out = new ArrayList<Object>(out.subList(Math.min(start, out.size()), Math.min(start + limit, out.size())));
                return Json.write(out);
            }
        });
    }

    /** The catalogue's funds that pass the request's filters (fundType, fundCompany, fundSt, specialLabel). */
    static List<Map<String, Object>> filter(FundServer s, FundServer.Req r) throws Exception {
        Map<String, Object> market = s.data("market.json");
        String type = r.param("fundType", "");
        List<Object> company = companyFunds(market, r.param("fundCompany", ""));
        String state = r.param("fundSt", "");
        String label = r.param("specialLabel", "");
        List<Object> labelled = label.isEmpty() ? null : FundServer.list(FundServer.map(market.get("labels")).get(label));
        List<Map<String, Object>> rows = new ArrayList<Map<String, Object>>();
        for (Map<String, Object> f : s.funds) {
            if ((type.isEmpty() || type.equals(f.get("fundTp")))
                    && (company == null || company.contains(f.get("fundId")))
                    && (state.isEmpty() || state.equals(f.get("fundSt")))
                    && (label.isEmpty() || (labelled != null && labelled.contains(f.get("fundId"))))) {
                rows.add(f);
            }
        }
        return rows;
    }

    /** The fund ids of one company, null when no company is asked for. */
    static List<Object> companyFunds(Map<String, Object> market, String companyId) {
        if (companyId.isEmpty()) {
            return null;
        }
        for (Object group : FundServer.map(market.get("companies")).values()) {
            for (Object c : FundServer.list(group)) {
                if (companyId.equals(FundServer.map(c).get("companyId"))) {
                    return FundServer.list(FundServer.map(c).get("funds"));
                }
            }
        }
        return new ArrayList<Object>();
    }
}
