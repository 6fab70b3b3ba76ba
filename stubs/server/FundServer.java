// A stand-in of the app's fund server, written for this project: a small JDK-only HTTP server on
// 127.0.0.1 that answers the app's paths (routed by path only, any host) with JSON
// {"errCode", "errMsg", "data"} built from the data files in stubs/server/data.
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.math.BigDecimal;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

public class FundServer {

    /** errCode of a successful answer: the app's beans document 0 as success. */
    static final String OK = "0";
    /** errCode of a refused request (wrong password, unknown user, ...). */
    static final String FAIL = "0001";

    /** The app's own versionName; served unless a test asks for a newer one. */
    static final String APP_VERSION = "1.0";
    static volatile String servedVersion;

    static final Charset UTF8 = Charset.forName("UTF-8");

    final HttpServer http;
    volatile boolean sessionExpired;
    final File dir;
    final Map<String, Route> routes = new HashMap<String, Route>();

    // The catalogue and the user, read from the data files when the server starts.
    final List<Map<String, Object>> funds;
    final List<Map<String, Object>> fofs;
    final Map<String, Object> banks;
    final Map<String, Object> user;
    final Map<String, Object> portal;

    interface Route {
        String answer(Req r) throws Exception;
    }

    /** One request: path, query and form parameters, and the JSON body's top-level fields. */
    static final class Req {
        final String path;
        final Map<String, String> params = new HashMap<String, String>();
        final Map<String, Object> json = new HashMap<String, Object>();
        /** The file parts of a multipart/form-data body, by field name. */
        final Map<String, byte[]> parts = new HashMap<String, byte[]>();

        Req(String path) {
            this.path = path;
        }

        String param(String key) {
            Object v = json.get(key);
            if (v != null) {
                return v instanceof BigDecimal ? ((BigDecimal) v).toPlainString() : v.toString();
            }
            return params.get(key);
        }

        String param(String key, String fallback) {
            String v = param(key);
            return v == null ? fallback : v;
        }

        byte[] part(String name) {
            return parts.get(name);
        }
    }

    /** Lets a test serve another version from the update check; null serves the app's own again. */
    public static void setVersion(String version) {
        servedVersion = version;
    }

    static String version() {
        if (servedVersion != null) {
            return servedVersion;
        }
        return System.getProperty("fundserver.version", APP_VERSION);
    }

    public static FundServer start(int port) throws IOException {
        FundServer s = new FundServer(port);
        s.http.start();
        return s;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public String url() {
        return "http://127.0.0.1:" + port();
    }

    /** Ends the user's session: requests that carry its clientid are answered "ClientId过期" until the next login. */
    public void expireSession() {
        sessionExpired = true;
    }

    public void stop() {
        http.stop(0);
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8123;
        FundServer s = start(port);
        System.out.println(s.url());
    }

    @SuppressWarnings("unchecked")
    private FundServer(int port) throws IOException {
        dir = new File(System.getProperty("fundserver.data", "stubs/server/data"));
        funds = (List<Map<String, Object>>) read(dir, "funds.json");
        fofs = (List<Map<String, Object>>) read(dir, "fofs.json");
        banks = (Map<String, Object>) read(dir, "banks.json");
        user = (Map<String, Object>) read(dir, "user.json");
        portal = (Map<String, Object>) read(dir, "portal.json");
        addRoutes();
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange ex) throws IOException {
                serve(ex);
            }
        });
    }

    /** The data files read so far: one copy of each while the server runs, changed by the requests. */
    final Map<String, Map<String, Object>> files = new HashMap<String, Map<String, Object>>();

    /** The contents of one data file of stubs/server/data (a JSON object), the same for every area. */
    Map<String, Object> data(String name) {
        if (!files.containsKey(name)) {
            try {
                files.put(name, map(read(dir, name)));
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        return files.get(name);
    }

    static Object read(File dir, String name) throws IOException {
        File f = new File(dir, name);
        InputStream in = new java.io.FileInputStream(f);
        try {
            return moveDates(Json.parse(new String(readAll(in), UTF8)));
        } finally {
            in.close();
        }
    }

    // ---------------------------------------------------------------- dates

    static final ZoneId CHINA = ZoneId.of("GMT+8");
    /**
     * The day the data files are written as of. Their dates within a year of it (trades, plans,
     * notices, nav days) move by the days from it to today when read, so "two days before" stays
     * two days before today; older dates (a fund's setup, a birthday) stay.
     */
    static final LocalDate DATA_DAY = LocalDate.of(2024, 5, 20);
    static final java.util.regex.Pattern DATE =
            java.util.regex.Pattern.compile("(\\d{4})(-?)(\\d{2})\\2(\\d{2})((?: \\d{2}:\\d{2}(?::\\d{2})?)?)");

    static LocalDate today() {
        return LocalDate.now(CHINA);
    }

    /** The n-th working day (Monday to Friday) after a day; n 0 is the day itself. */
    static LocalDate workDay(LocalDate from, int n) {
        LocalDate d = from;
        for (int i = 0; i < n; i++) {
            do {
                d = d.plusDays(1);
            } while (d.getDayOfWeek().getValue() > 5);
        }
        return d;
    }

    /** A day as yyyyMMdd. */
    static String ymd(LocalDate d) {
        return d.format(DateTimeFormatter.BASIC_ISO_DATE);
    }

    static Object moveDates(Object o) {
        if (o instanceof Map) {
            for (Map.Entry<String, Object> e : map(o).entrySet()) {
                e.setValue(moveDates(e.getValue()));
            }
        } else if (o instanceof List) {
            List<Object> l = list(o);
            for (int i = 0; i < l.size(); i++) {
                l.set(i, moveDates(l.get(i)));
            }
        } else if (o instanceof String) {
            return moveDate((String) o);
        }
        return o;
    }

    /** A date of the data (yyyy-MM-dd or yyyyMMdd, maybe with a time; or milliseconds) moved to today's time. */
    static String moveDate(String s) {
        long days = java.time.temporal.ChronoUnit.DAYS.between(DATA_DAY, today());
        try {
            java.util.regex.Matcher m = DATE.matcher(s);
            if (m.matches()) {
                LocalDate d = LocalDate.of(Integer.parseInt(m.group(1)), Integer.parseInt(m.group(3)), Integer.parseInt(m.group(4)));
                if (near(d)) {
                    String sep = m.group(2);
                    return d.plusDays(days).format(DateTimeFormatter.ofPattern("yyyy" + sep + "MM" + sep + "dd")) + m.group(5);
                }
            } else if (s.matches("\\d{13}") && near(Instant.ofEpochMilli(Long.parseLong(s)).atZone(CHINA).toLocalDate())) {
                return String.valueOf(Long.parseLong(s) + days * 86400000L);
            }
        } catch (java.time.DateTimeException e) {
            // not a date
        }
        return s;
    }

    static boolean near(LocalDate d) {
        return d.isAfter(DATA_DAY.minusYears(1)) && d.isBefore(DATA_DAY.plusYears(1));
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        int n;
        while ((n = in.read(buf)) != -1) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    // ---------------------------------------------------------------- HTTP plumbing

    private synchronized void serve(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            if (path.startsWith("/img/") || path.endsWith(".jpg")) {
                send(ex, 200, "image/png", png(path));
                return;
            }
            if (path.startsWith("/download/")) {
                send(ex, 200, "application/vnd.android.package-archive",
                        "stand-in download from the fund server's stand-in".getBytes(UTF8));
                return;
            }
            Route route = routes.get(path);
            if (route == null) {
                send(ex, 404, "text/plain; charset=utf-8",
                        ("no such path in the fund server's stand-in: " + path).getBytes(UTF8));
                return;
            }
            Req req = new Req(path);
            parseQuery(ex.getRequestURI().getRawQuery(), req.params);
            if (sessionExpired && !req.param("clientid", req.param("clientId", "")).isEmpty()) {
                send(ex, 200, "text/plain; charset=utf-8", "ClientId过期".getBytes(UTF8));
                return;
            }
            byte[] body = readAll(ex.getRequestBody());
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            if (type != null && type.startsWith("multipart/form-data") && type.contains("boundary=")) {
                multipart(body, type.substring(type.indexOf("boundary=") + 9).replace("\"", ""), req);
            } else if (body.length > 0) {
                String text = new String(body, UTF8).trim();
                if (text.startsWith("{")) {
                    req.json.putAll(map(Json.parse(text)));
                } else {
                    parseQuery(text, req.params);
                }
            }
            String answer = route.answer(req).replace("${server}", url());
            send(ex, 200, "application/json; charset=utf-8", answer.getBytes(UTF8));
        } catch (Exception e) {
            StringWriter w = new StringWriter();
            e.printStackTrace(new PrintWriter(w));
            send(ex, 500, "text/plain; charset=utf-8", w.toString().getBytes(UTF8));
        } finally {
            ex.close();
        }
    }

    /** Splits a multipart/form-data body: file parts into req.parts, plain fields into req.params. */
    static void multipart(byte[] body, String boundary, Req req) {
        String text = new String(body, Charset.forName("ISO-8859-1"));
        String delimiter = "--" + boundary;
        int at = text.indexOf(delimiter);
        while (at >= 0) {
            int start = at + delimiter.length();
            int next = text.indexOf("\r\n" + delimiter, start);
            if (next < 0 || text.startsWith("--", start)) {
                break;
            }
            String part = text.substring(start + 2, next);
            int headEnd = part.indexOf("\r\n\r\n");
            if (headEnd >= 0) {
                String head = part.substring(0, headEnd);
                java.util.regex.Matcher m = java.util.regex.Pattern.compile("name=\"([^\"]*)\"").matcher(head);
                if (m.find()) {
                    byte[] content = part.substring(headEnd + 4).getBytes(Charset.forName("ISO-8859-1"));
                    if (head.contains("filename=")) {
                        req.parts.put(m.group(1), content);
                    } else {
                        req.params.put(m.group(1), new String(content, UTF8));
                    }
                }
            }
            at = next + 2;
        }
    }

    static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length);
        OutputStream out = ex.getResponseBody();
        out.write(body);
        out.close();
    }

    static void parseQuery(String raw, Map<String, String> into) throws IOException {
        if (raw == null) {
            return;
        }
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(k, "UTF-8"), URLDecoder.decode(v, "UTF-8"));
        }
    }

    static String ok(Object data) {
        return envelope(OK, null, data);
    }

    static String fail(String code, String msg) {
        return envelope(code, msg, null);
    }

    static String envelope(String code, String msg, Object data) {
        Map<String, Object> m = new LinkedHashMap<String, Object>();
        m.put("errCode", code);
        m.put("errMsg", msg);
        m.put("data", data);
        return Json.write(m);
    }

    /** The answer with data's keys given both beside errCode and inside data. */
    static String beside(Map<String, Object> data) {
        Map<String, Object> m = new LinkedHashMap<String, Object>();
        m.put("errCode", OK);
        m.put("errMsg", null);
        m.putAll(data);
        m.put("data", data);
        return Json.write(m);
    }

    // ---------------------------------------------------------------- routes

    /** Adds the answer of one path (the areas' route files call this). */
    void route(String path, Route route) {
        routes.put(path, route);
    }

    void addRoutes() {
        // The update check: LoadingActivity reads version, downloadurl and desc.
        routes.put("/update/list.txt", new Route() {
            public String answer(Req r) {
                Map<String, Object> u = map(portal.get("update"));
                Map<String, Object> data = new LinkedHashMap<String, Object>();
                data.put("version", version());
                data.put("downloadurl", u.get("downloadurl"));
                data.put("desc", u.get("desc"));
                // The keys are given both inside data and beside it, so they are found whether
                // the reader looks in the answer itself or in its data.
                return beside(data);
            }
        });
        routes.put("/appservice/login", new Route() {
            public String answer(Req r) throws Exception {
                return login(r);
            }
        });
        routes.put("/appservice/logout", new Route() {
            public String answer(Req r) {
                return ok(null);
            }
        });
        // Error reports from the app: accepted, nothing kept.
        routes.put("/appservice/portal/error", new Route() {
            public String answer(Req r) {
                return ok(null);
            }
        });
        routes.put("/appservice/portal/banner", new Route() {
            public String answer(Req r) {
                Object list = map(portal.get("banners")).get(r.param("region", "head"));
                return ok(list == null ? new ArrayList<Object>() : list);
            }
        });
        routes.put("/appservice/portal/notice2", new Route() {
            public String answer(Req r) {
                Object list = map(portal.get("notices")).get(r.param("id", ""));
                return ok(list == null ? new ArrayList<Object>() : list);
            }
        });
        routes.put("/appservice/portal/choiceProduct", new Route() {
            public String answer(Req r) {
                Map<String, Object> choice = map(portal.get("choiceProduct"));
                List<Object> fofList = new ArrayList<Object>();
                for (Object id : list(choice.get("fof"))) {
                    Map<String, Object> f = fof((String) id);
                    fofList.add(pick(f, "fofId", "fofName", "riskLevel", "followType", "followAmtLimit", "pic"));
                }
                Map<String, Object> data = new LinkedHashMap<String, Object>();
                data.put("fund", choice.get("fund"));
                data.put("fof", fofList);
                return ok(data);
            }
        });
        routes.put("/appservice/pub/wallet/walletFund", new Route() {
            public String answer(Req r) {
                Map<String, Object> w = map(portal.get("wallet"));
                Map<String, Object> f = fund((String) w.get("fundId"));
                Map<String, Object> data = pick(f, "fundId", "fundName", "nav", "navDate");
                data.putAll(w);
                return ok(data);
            }
        });
        routes.put("/appservice/pub/fof/getTenAdviser", new Route() {
            public String answer(Req r) {
                Map<String, Object> data = new LinkedHashMap<String, Object>();
                data.put("list", portal.get("advisers"));
                return ok(data);
            }
        });
        routes.put("/appservice/asset/index", new Route() {
            public String answer(Req r) {
                return ok(assets());
            }
        });
        routes.put("/appservice/pri/account/getAccountSimpleInfo", new Route() {
            public String answer(Req r) {
                Map<String, Object> a = map(user.get("account"));
                Map<String, Object> data = pick(a, "degreecode", "degreename", "userinfoisok", "investortype",
                        "whetherBindCard");
                data.putAll(map(user.get("messages")));
                return ok(data);
            }
        });
        routes.put("/appservice/bindcard/isRestartBidCard", new Route() {
            public String answer(Req r) {
                Map<String, Object> data = new LinkedHashMap<String, Object>();
                data.put("isBind", "1");
                return ok(data);
            }
        });
        routes.put("/appservice/bindcard/bindBanks", new Route() {
            public String answer(Req r) {
                return ok(user.get("bindBanks"));
            }
        });
        routes.put("/appservice/pub/fund/LoadFundsFromCLWEB2", new Route() {
            public String answer(Req r) {
                return supermarket(r);
            }
        });
        routes.put("/appservice/pub/fof/querySelectionfundinfoPage", new Route() {
            public String answer(Req r) {
                return selection(r);
            }
        });
        routes.put("/appservice/concern/MyConcern", new Route() {
            public String answer(Req r) {
                return concerns(r);
            }
        });
        routes.put("/appservice/concern/cancelConcern", new Route() {
            public String answer(Req r) {
                Map<String, Object> c = map(user.get("concern"));
                list(c.get("fundIds")).removeAll(ids(r.json.get("fundIds")));
                list(c.get("fofIds")).removeAll(ids(r.json.get("fofIds")));
                return ok(null);
            }
        });
        // Banks the app offers for binding a card.
        routes.put("/appservice/bindcard/availableBanks", new Route() {
            public String answer(Req r) {
                return ok(banks.get("available"));
            }
        });
        FofTradeRoutes.add(this);
        RoseRoutes.add(this);
        WebPageRoutes.add(this);
        FundDetailRoutes.add(this);
        TradeRoutes.add(this);
        HoldingRoutes.add(this);
        PlanRoutes.add(this);
        CombinationRoutes.add(this);
        MineRoutes.add(this);
        AccountRoutes.add(this);
        MarketRoutes.add(this);
        RecordRoutes.add(this);
        FofPlanRoutes.add(this);
        FofRecordRoutes.add(this);
        TransferRoutes.add(this);
        // after TradeRoutes: it keeps the fast remittances that TradeRoutes accepts
        RemitRoutes.add(this);
        FofCancelRoutes.add(this);
        // after RecordRoutes: the wallet's cancelTrade hands fund orders on to the one before it
        WalletRoutes.add(this);
        ForgetRoutes.add(this);
        PersonalRoutes.add(this);
        PledgeAddRoutes.add(this);
        RoseChangeRoutes.add(this);
    }

    // ---------------------------------------------------------------- answers

    String login(Req r) throws Exception {
        sessionExpired = false;
        Map<String, Object> a = map(user.get("account"));
        String loginid = r.param("loginid", r.param("mobile", ""));
        String passwd = r.param("passwd", r.param("password", ""));
        if (!loginid.equals(a.get("mobile"))) {
            return fail(FAIL, "该用户不存在");
        }
        String pwd = (String) a.get("password");
        if (!passwd.equals(pwd) && !passwd.equalsIgnoreCase(md5(pwd))) {
            return fail(FAIL, "密码错误");
        }
        Map<String, Object> data = pick(a, "userId", "clientId", "tokenId", "invname", "idno", "mobile",
                "userinfoisok", "degreecode", "degreename", "idvalid", "vocCode", "addr", "whetherBindCard",
                "investortype");
        return ok(data);
    }

    /** Totals of the user's holdings, in the fields the home and mine screens read. */
    Map<String, Object> assets() {
        Map<String, Object> h = map(user.get("holdings"));
        BigDecimal fundValue = BigDecimal.ZERO, fundYes = BigDecimal.ZERO, fundFlow = BigDecimal.ZERO;
        for (Object o : list(h.get("funds"))) {
            Map<String, Object> m = map(o);
            fundValue = fundValue.add(num(m.get("marketValue")));
            fundYes = fundYes.add(num(m.get("yesterdayProfit")));
            fundFlow = fundFlow.add(num(m.get("flowProfit")));
        }
        BigDecimal fofValue = BigDecimal.ZERO, fofYes = BigDecimal.ZERO, fofFlow = BigDecimal.ZERO;
        for (Object o : list(h.get("fofs"))) {
            Map<String, Object> m = map(o);
            fofValue = fofValue.add(num(m.get("marketValue")));
            fofYes = fofYes.add(num(m.get("yesterdayProfit")));
            fofFlow = fofFlow.add(num(m.get("flowProfit")));
        }
        Map<String, Object> w = map(h.get("wallet"));
        BigDecimal walletValue = num(w.get("marketValue"));
        BigDecimal walletYes = num(w.get("yesterdayProfit"));
        BigDecimal walletFlow = num(w.get("flowProfit"));

        Map<String, Object> data = new LinkedHashMap<String, Object>();
        data.put("sumMarketValue", money(fundValue.add(fofValue).add(walletValue)));
        data.put("sumYesterdayProfit", money(fundYes.add(fofYes).add(walletYes)));
        data.put("sumFlowProfit", money(fundFlow.add(fofFlow).add(walletFlow)));
        data.put("walletSumMarketValue", money(walletValue));
        data.put("walletYesterdayProfit", money(walletYes));
        data.put("walletSumFlowProfit", money(walletFlow));
        data.put("fofSumMarketValue", money(fofValue));
        data.put("fofYesterdayProfit", money(fofYes));
        data.put("fofSumFlowProfit", money(fofFlow));
        data.put("fundSumMarketValue", money(fundValue));
        data.put("fundYesterdayProfit", money(fundYes));
        data.put("fundSumFlowProfit", money(fundFlow));
        data.put("appNotAckAmt", money(RecordRoutes.pending(this, null)));
        return data;
    }

    /** The fund supermarket: funds of one type (all when empty), sorted, one page of "limit". */
    String supermarket(Req r) {
        String type = r.param("fundType", "");
        List<Map<String, Object>> rows = new ArrayList<Map<String, Object>>();
        for (Map<String, Object> f : funds) {
            if (type.isEmpty() || type.equals(f.get("fundTp"))) {
                rows.add(f);
            }
        }
        sort(rows, r.param("orderName", ""), !"asc".equalsIgnoreCase(r.param("orderDirection", "desc")));
        List<Map<String, Object>> page = page(rows, r.param("start", "1"), r.param("limit", "20"));
        if (page.isEmpty()) {
            return ok(new ArrayList<Object>());
        }
        Map<String, Object> data = new LinkedHashMap<String, Object>();
        data.put("fundList", page);
        data.put("total", String.valueOf(rows.size()));
        return ok(data);
    }

    /** The selected funds ("精选"): funds marked selectionFund 1, in the JinXuanFund fields. */
    String selection(Req r) {
        List<Map<String, Object>> rows = new ArrayList<Map<String, Object>>();
        for (Map<String, Object> f : funds) {
            if ("1".equals(f.get("selectionFund"))) {
                rows.add(f);
            }
        }
        String[] order = r.param("ordername", "y1rate desc").trim().split("\\s+");
        sort(rows, order[0], order.length < 2 || !"asc".equalsIgnoreCase(order[1]));
        List<Map<String, Object>> page = page(rows, r.param("start", "1"), r.param("pagesize", "10"));
        if (page.isEmpty()) {
            return ok(new ArrayList<Object>());
        }
        List<Object> out = new ArrayList<Object>();
        for (Map<String, Object> f : page) {
            Map<String, Object> m = new LinkedHashMap<String, Object>();
            m.put("fundid", f.get("fundId"));
            m.put("fundname", f.get("fundName"));
            m.put("ftype", f.get("fundTp"));
            m.put("typech", f.get("fundTypeName"));
            m.put("fundTypeName", f.get("fundTypeName"));
            m.put("nav", f.get("nav"));
            m.put("navdate", day(f.get("navDate")));
            m.put("m6rate", f.get("m6rate"));
            m.put("y1rate", f.get("y1rate"));
            m.put("y3rate", f.get("y3rate"));
            m.put("y0rate", f.get("y0rate"));
            m.put("setupdate", f.get("setupDate"));
            m.put("orgfeerate", f.get("orgFeeRate"));
            m.put("feerate", f.get("feeRate"));
            m.put("buylimit", f.get("buyLimit"));
            m.put("buylimitch", f.get("buyLimit") + "元");
            m.put("minbuymoney", f.get("minBuyMoney"));
            m.put("salestate", f.get("saleState"));
            m.put("fundst", f.get("fundSt"));
            m.put("iplanst", f.get("iplanst"));
            m.put("isbuy", "1");
            m.put("selectedid", f.get("fundId"));
            out.add(m);
        }
        Map<String, Object> data = new LinkedHashMap<String, Object>();
        data.put("data", out);
        data.put("total", String.valueOf(rows.size()));
        return ok(data);
    }

    /** The user's followed funds and combinations; dayrate here is a percentage, navDate a day. */
    String concerns(Req r) {
        Map<String, Object> c = map(user.get("concern"));
        List<Map<String, Object>> fundList = new ArrayList<Map<String, Object>>();
        for (Object id : list(c.get("fundIds"))) {
            Map<String, Object> f = fund((String) id);
            Map<String, Object> m = pick(f, "fundId", "fundName", "fundTypeName", "nav");
            m.put("navDate", day(f.get("navDate")));
            m.put("sumrate", percent(f.get("sumrate")));
            m.put("dayrate", percent(f.get("dayrate")));
            fundList.add(m);
        }
        List<Map<String, Object>> fofList = new ArrayList<Map<String, Object>>();
        for (Object id : list(c.get("fofIds"))) {
            Map<String, Object> f = fof((String) id);
            Map<String, Object> m = pick(f, "fofId", "fofName", "belongOrg", "fofType", "fofTypeName",
                    "whetherSelfBuild", "investorNickname", "riskLevel", "riskLevelName",
                    "followAmtLimit", "createDate");
            m.put("runCycle", runCycle(f.get("createDate")));
            m.put("sumrate", percent(f.get("sumrate")));
            m.put("dayrate", percent(f.get("dayrate")));
            m.put("m1rate", percent(f.get("m1rate")));
            fofList.add(m);
        }
        String method = r.param("orderMethod", "");
        if (!method.isEmpty()) {
            boolean desc = "1".equals(r.param("order", "1"));
            sort("fofs".equals(r.param("orderType", "")) ? fofList : fundList, method, desc);
        }
        Map<String, Object> data = new LinkedHashMap<String, Object>();
        data.put("fundList", fundList);
        data.put("fofList", fofList);
        return ok(data);
    }

    // ---------------------------------------------------------------- helpers

    Map<String, Object> fund(String id) {
        for (Map<String, Object> f : funds) {
            if (f.get("fundId").equals(id)) {
                return f;
            }
        }
        throw new IllegalArgumentException("no fund " + id + " in funds.json");
    }

    Map<String, Object> fof(String id) {
        for (Map<String, Object> f : fofs) {
            if (f.get("fofId").equals(id)) {
                return f;
            }
        }
        throw new IllegalArgumentException("no combination " + id + " in fofs.json");
    }

    @SuppressWarnings("unchecked")
    static Map<String, Object> map(Object o) {
        return (Map<String, Object>) o;
    }

    @SuppressWarnings("unchecked")
    static List<Object> list(Object o) {
        return (List<Object>) o;
    }

    /** Ids sent as a JSON array, or as one comma separated string. */
    static List<Object> ids(Object o) {
        List<Object> out = new ArrayList<Object>();
        if (o instanceof List) {
            for (Object x : list(o)) {
                out.add(String.valueOf(x));
            }
        } else if (o != null) {
            for (String x : o.toString().split(",")) {
                out.add(x.trim());
            }
        }
        return out;
    }

    static Map<String, Object> pick(Map<String, Object> from, String... keys) {
        Map<String, Object> m = new LinkedHashMap<String, Object>();
        for (String k : keys) {
            m.put(k, from.get(k));
        }
        return m;
    }

    static BigDecimal num(Object o) {
        if (o == null || o.toString().isEmpty()) {
            return BigDecimal.ZERO;
        }
        return new BigDecimal(o.toString());
    }

    static String money(BigDecimal v) {
        return v.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
    }

    /** A fraction as a percentage with two decimals: "0.0123" gives "1.23". */
    static String percent(Object fraction) {
        if (fraction == null) {
            return null;
        }
        return money(num(fraction).movePointRight(2));
    }

    /** A millisecond time as yyyy-MM-dd (China time). */
    static String day(Object millis) {
        if (millis == null) {
            return null;
        }
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd");
        f.setTimeZone(TimeZone.getTimeZone("GMT+8"));
        return f.format(new Date(Long.parseLong(millis.toString())));
    }

    /** How long a combination created on a yyyy-MM-dd day has run: days to today (China time). */
    static String runCycle(Object createDate) {
        long created = java.time.LocalDate.parse(createDate.toString()).toEpochDay();
        return String.valueOf(today().toEpochDay() - created);
    }

    /** Sorts rows by a numeric field; rows without the field go last. */
    static void sort(List<Map<String, Object>> rows, final String field, final boolean desc) {
        if (field == null || field.isEmpty()) {
            return;
        }
        Collections.sort(rows, new Comparator<Map<String, Object>>() {
            @Override
            public int compare(Map<String, Object> a, Map<String, Object> b) {
                Object x = a.get(field), y = b.get(field);
                if (x == null || y == null) {
                    return x == null ? (y == null ? 0 : 1) : -1;
                }
                int c = num(x).compareTo(num(y));
                return desc ? -c : c;
            }
        });
    }

    /** Page "start" (counted from 1) of "size" rows. */
    static <T> List<T> page(List<T> rows, String start, String size) {
        int p = Math.max(1, Integer.parseInt(start));
        int n = Integer.parseInt(size);
        int from = (p - 1) * n;
        if (from >= rows.size()) {
            return new ArrayList<T>();
        }
        return new ArrayList<T>(rows.subList(from, Math.min(rows.size(), from + n)));
    }

    static String md5(String s) throws Exception {
        byte[] d = MessageDigest.getInstance("MD5").digest(s.getBytes(UTF8));
        StringBuilder b = new StringBuilder();
        for (byte x : d) {
            b.append(String.format("%02x", x & 0xff));
        }
        return b.toString();
    }

    // ---------------------------------------------------------------- images

    /** A small solid PNG whose colour follows the image's name. */
    static byte[] png(String name) throws IOException {
        int w = 160, h = 64;
        int rgb = (name.hashCode() & 0x7f7f7f) | 0x404040;
        byte[] raw = new byte[h * (1 + w * 3)];
        int k = 0;
        for (int y = 0; y < h; y++) {
            raw[k++] = 0; // filter: none
            for (int x = 0; x < w; x++) {
                raw[k++] = (byte) (rgb >> 16);
                raw[k++] = (byte) (rgb >> 8);
                raw[k++] = (byte) rgb;
            }
        }
        Deflater z = new Deflater();
        z.setInput(raw);
        z.finish();
        ByteArrayOutputStream idat = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        while (!z.finished()) {
            idat.write(buf, 0, z.deflate(buf));
        }
        z.end();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        ByteArrayOutputStream ihdr = new ByteArrayOutputStream();
        int32(ihdr, w);
        int32(ihdr, h);
        ihdr.write(new byte[]{8, 2, 0, 0, 0}); // 8-bit RGB
        chunk(out, "IHDR", ihdr.toByteArray());
        chunk(out, "IDAT", idat.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
        int32(out, data.length);
        byte[] t = type.getBytes(UTF8);
        out.write(t);
        out.write(data);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        int32(out, (int) crc.getValue());
    }

    static void int32(ByteArrayOutputStream out, int v) {
        out.write(v >>> 24);
        out.write(v >>> 16);
        out.write(v >>> 8);
        out.write(v);
    }
}
