// Routes of opening an account, passwords, the risk test and personal data (written for this project).
package server;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.TimeZone;

final class AccountRoutes {

    private AccountRoutes() {
    }

    static void add(final FundServer s) {
        final Map<String, Object> acc;
        try {
            acc = FundServer.map(s.data("account.json"));
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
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
