// Routes of opening an account, passwords, the risk test and personal data (written for this project).
package server;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

final class AccountRoutes {

    private AccountRoutes() {
    }

    static void add(final FundServer s) {
        final Map<String, Object> acc = s.data("account.json");
        final Map<String, Object> account = FundServer.map(s.user.get("account"));

        // The risk test's answers: one code 1..4 per scored question, joined by '#'. The level
        // follows the sum of the codes.
        s.route("/appservice/bindcard/risk_level2", new FundServer.Route() {
            public String answer(FundServer.Req r) {
                String answer = r.param("riskAnswer", "");
                String[] codes = answer.isEmpty() ? new String[0] : answer.split("#");
                int n = FundServer.num(acc.get("riskAnswers")).intValue();
                if (codes.length != n) {
                    return FundServer.fail(FundServer.FAIL, "风险测评答案不完整");
                }
                int sum = 0;
                for (String c : codes) {
                    int v;
                    try {
                        v = Integer.parseInt(c.trim());
                    } catch (NumberFormatException e) {
                        v = 0;
                    }
                    if (v < 1 || v > 4) {
                        return FundServer.fail(FundServer.FAIL, "风险测评答案有误");
                    }
                    sum += v;
                }
                Map<String, Object> level = null;
                for (Object o : FundServer.list(acc.get("riskLevels"))) {
                    if (level == null && sum <= FundServer.num(FundServer.map(o).get("upTo")).intValue()) {
                        level = FundServer.map(o);
                    }
                }
                account.put("degreecode", level.get("riskCode"));
                account.put("degreename", level.get("riskName"));
                acc.put("riskPoints", String.valueOf(sum));
                acc.put("riskDate", today());
                return FundServer.ok(null);
            }
        });
        // The user's risk level, as the result page reads it.
        s.route("/appservice/bindcard/get_risk_level", new FundServer.Route() {
            public String answer(FundServer.Req r) {
                Map<String, Object> data = new LinkedHashMap<String, Object>();
                data.put("riskCode", account.get("degreecode"));
                data.put("riskName", account.get("degreename"));
                data.put("points", acc.get("riskPoints"));
                data.put("apdt", acc.get("riskDate"));
                return FundServer.ok(data);
            }
        });
        // Changing the login or the trade password: the old one must be right (plain or MD5, as sent).
        s.route("/appservice/changepwd/change_login_password", new FundServer.Route() {
            public String answer(FundServer.Req r) throws Exception {
                return change(account, "password", r);
            }
        });
        s.route("/appservice/changepwd/change_trade_password", new FundServer.Route() {
            public String answer(FundServer.Req r) throws Exception {
                return change(account, "tradePassword", r);
            }
        });
        // Opening an account: the photo code (served as an image at open.jpg; its text is the
        // data file's photoCode) lets an SMS code go to a new mobile; the SMS code is checked
        // before the second step and again when the account is created.
        final Map<String, String> sent = new LinkedHashMap<String, String>();
        s.route("/appservice/account/sendSms", new FundServer.Route() {
            public String answer(FundServer.Req r) {
                String mobile = r.param("mobileNo", "");
                if (!acc.get("photoCode").equals(r.param("code", ""))) {
                    return FundServer.fail(FundServer.FAIL, "图片验证码错误");
                }
                if (!mobile.matches("1[0-9]{10}")) {
                    return FundServer.fail(FundServer.FAIL, "手机号格式有误");
                }
                if (mobile.equals(account.get("mobile"))) {
                    return FundServer.fail(FundServer.FAIL, "该手机号已注册，请直接登录");
                }
                sent.put(mobile, (String) acc.get("smsCode"));
                return FundServer.ok(null);
            }
        });
        s.route("/appservice/account/validateSms", new FundServer.Route() {
            public String answer(FundServer.Req r) {
                String code = sent.get(r.param("mobileNo", ""));
                if (code == null || !code.equals(r.param("code", ""))) {
                    return FundServer.fail("0002", "短信验证码错误");
                }
                return FundServer.ok(null);
            }
        });
        s.route("/appservice/account/create", new FundServer.Route() {
            public String answer(FundServer.Req r) {
                String mobile = r.param("mobile", "");
                String code = sent.get(mobile);
                if (code == null || !code.equals(r.param("code", ""))) {
                    return FundServer.fail("0002", "短信验证码错误");
                }
                String id = r.param("identityNo", "");
                if (!id.matches("[0-9]{17}[0-9Xx]|[0-9]{15}")) {
                    return FundServer.fail(FundServer.FAIL, "身份证号码有误");
                }
                if (id.equalsIgnoreCase((String) account.get("idno"))) {
                    return FundServer.fail(FundServer.FAIL, "该身份证号已开户");
                }
                sent.remove(mobile);
                // the new account, in the fields the login answers; its one password logs in too
                List<Object> opened = FundServer.list(acc.get("opened"));
                String userId = String.valueOf(10002 + opened.size());
                Map<String, Object> a = new LinkedHashMap<String, Object>();
                a.put("userId", userId);
                a.put("clientId", "C" + userId);
                a.put("tokenId", "T" + userId);
                a.put("invname", r.param("investorName", ""));
                a.put("idno", id);
                a.put("mobile", mobile);
                a.put("userinfoisok", "0");
                a.put("whetherBindCard", false);
                a.put("investortype", "0");
                a.put("tradePassword", r.param("tradePwd", ""));
                opened.add(a);
                return FundServer.ok(null);
            }
        });
        // The login of an account opened here, by its mobile or identity number; others go to
        // the user's login.
        final FundServer.Route login = s.routes.get("/appservice/login");
        s.route("/appservice/login", new FundServer.Route() {
            public String answer(FundServer.Req r) throws Exception {
                String loginid = r.param("loginid", r.param("mobile", ""));
                for (Object o : FundServer.list(acc.get("opened"))) {
                    Map<String, Object> a = FundServer.map(o);
                    if (loginid.equals(a.get("mobile")) || loginid.equalsIgnoreCase((String) a.get("idno"))) {
                        if (!same(r.param("passwd", r.param("password", "")), a.get("tradePassword"))) {
                            return FundServer.fail(FundServer.FAIL, "密码错误");
                        }
                        s.sessionExpired = false;
                        Map<String, Object> data = new LinkedHashMap<String, Object>(a);
                        data.remove("tradePassword");
                        return FundServer.ok(data);
                    }
                }
                return login.answer(r);
            }
        });
    }

    static boolean same(String sent, Object pwd) throws Exception {
        return pwd != null && (sent.equals(pwd) || sent.equalsIgnoreCase(FundServer.md5(pwd.toString())));
    }

    static String change(Map<String, Object> account, String key, FundServer.Req r) throws Exception {
        if (!same(r.param("oldPwd", ""), account.get(key))) {
            return FundServer.fail(FundServer.FAIL, "原密码错误");
        }
        String pwd = r.param("newPwd", "");
        if (pwd.isEmpty()) {
            return FundServer.fail(FundServer.FAIL, "新密码不能为空");
        }
        account.put(key, pwd);
        return FundServer.ok(null);
    }

    static String today() {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd");
        f.setTimeZone(TimeZone.getTimeZone("GMT+8"));
        return f.format(new Date());
    }
}
