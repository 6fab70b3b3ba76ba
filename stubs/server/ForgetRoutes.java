// Routes of the forgotten login and trade passwords (written for this project).
package server;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

final class ForgetRoutes {

    private ForgetRoutes() {
    }

    static void add(final FundServer s) {
        final Map<String, Object> acc = s.data("account.json");
        final Map<String, Object> account = FundServer.map(s.user.get("account"));
        // Mobiles an SMS code went to, with the code; tokens that let a new trade password in.
        final Map<String, String> sent = new LinkedHashMap<String, String>();
        final Map<String, String> tokens = new LinkedHashMap<String, String>();

        // Forgotten login password. The photo code (served as an image at forget_pwd/validate.jpg;
        // its text is the data file's photoCode) and the user's ID number and mobile let an SMS
        // code go out; the SMS code is checked before and again with the new password.
        s.route("/appservice/account/forget_pwd/step1", new FundServer.Route() {
            public String answer(FundServer.Req r) {
                if (r.param("uuid", "").isEmpty() || !acc.get("photoCode").equals(r.param("validateCode", ""))) {
                    return FundServer.fail(FundServer.FAIL, "图形验证码错误，请重新输入");
                }
                String refused = owner(account, r.param("idno", ""), r.param("phone", ""));
                if (refused != null) {
                    return FundServer.fail("0002", refused);
                }
                sent.put(r.param("phone", ""), (String) acc.get("smsCode"));
                return FundServer.ok(null);
            }
        });
        s.route("/appservice/account/forget_pwd/validate", new FundServer.Route() {
            public String answer(FundServer.Req r) {
                String refused = owner(account, r.param("idno", ""), r.param("phone", ""));
                if (refused != null) {
                    return FundServer.fail(FundServer.FAIL, refused);
                }
                if (!acc.get("photoCode").equals(r.param("validateCode", ""))) {
                    return FundServer.fail(FundServer.FAIL, "图形验证码错误，请重新输入");
                }
                String code = sent.get(r.param("phone", ""));
                if (code == null || !code.equals(r.param("smsCode", ""))) {
                    return FundServer.fail(FundServer.FAIL, "短信验证码错误");
                }
                return FundServer.ok(null);
            }
        });
        s.route("/appservice/account/forget_pwd/step2", new FundServer.Route() {
            public String answer(FundServer.Req r) {
                String refused = owner(account, r.param("idno", ""), r.param("phone", ""));
                String code = sent.get(r.param("phone", ""));
                if (refused != null || code == null || !code.equals(r.param("smsCode", ""))) {
                    return FundServer.fail(FundServer.FAIL, "短信验证码错误");
                }
                String pwd = r.param("newPwd", "");
                if (!pwd.matches("(?=.*[0-9])(?=.*[A-Za-z])[0-9A-Za-z]{6,20}")) {
                    return FundServer.fail(FundServer.FAIL, "密码必须是6-20位英文字母、数字组合");
                }
                sent.remove(r.param("phone", ""));
                account.put("password", pwd);
                return FundServer.ok(null);
            }
        });

        // Forgotten trade password: name, ID number and mobile must be the user's; the SMS code
        // checked gives a token (the answer's data) that the new password is sent with.
        s.route("/appservice/pri/account/sendSmsForForgetTrade2", new FundServer.Route() {
            public String answer(FundServer.Req r) {
                if (!r.param("invname", "").equals(account.get("invname"))) {
                    return FundServer.fail(FundServer.FAIL, "姓名与开户信息不一致");
                }
                String refused = owner(account, r.param("idno", ""), r.param("mobileNo", ""));
                if (refused != null) {
                    return FundServer.fail(FundServer.FAIL, refused);
                }
                sent.put(r.param("mobileNo", ""), (String) acc.get("smsCode"));
                return FundServer.ok(null);
            }
        });
        s.route("/appservice/pri/account/CheckValidCode2", new FundServer.Route() {
            public String answer(FundServer.Req r) {
                String mobile = r.param("mobileNo", "");
                String code = sent.get(mobile);
                if (!r.param("invname", "").equals(account.get("invname"))
                        || owner(account, r.param("idno", ""), mobile) != null
                        || code == null || !code.equals(r.param("validCode", ""))) {
                    return FundServer.fail(FundServer.FAIL, "短信验证码错误");
                }
                sent.remove(mobile);
                String token = UUID.randomUUID().toString();
                tokens.put(token, mobile);
                return FundServer.ok(token);
            }
        });
        s.route("/appservice/pri/account/saveTradePwd", new FundServer.Route() {
            public String answer(FundServer.Req r) {
                String token = r.param("uuid", "");
                if (!tokens.containsKey(token)) {
                    return FundServer.fail(FundServer.FAIL, "验证已失效，请重新获取验证码");
                }
                String pwd = r.param("password", "");
                if (!pwd.matches("(?=.*[0-9])(?=.*[A-Za-z])[0-9A-Za-z]{6,20}")) {
                    return FundServer.fail(FundServer.FAIL, "密码必须是6-20位英文字母、数字组合");
                }
                tokens.remove(token);
                account.put("tradePassword", pwd);
                return FundServer.ok(null);
            }
        });
    }

    /** Null when the ID number and mobile are the user's, else the refusal's message. */
    static String owner(Map<String, Object> account, String idno, String mobile) {
        if (!idno.equalsIgnoreCase((String) account.get("idno"))) {
            return "身份证号与开户信息不一致";
        }
        if (!mobile.equals(account.get("mobile"))) {
            return "手机号与开户时预留的不一致";
        }
        return null;
    }
}
