// Routes of the personal data screen and the ID-card upload (written for this project).
package server;

import java.util.Map;

final class PersonalRoutes {

    private PersonalRoutes() {
    }

    static void add(final FundServer s) {
        final Map<String, Object> personal = s.data("personal.json");
        final Map<String, Object> account = FundServer.map(s.user.get("account"));
        final Map<String, Object> info = FundServer.map(personal.get("info"));

        // The user's personal data: name, ID number, mobile, ID validity and address from the
        // account, the rest from the data file. A field not filled in yet is "null".
        s.route("/appservice/pri/account/getAccountInfo", new FundServer.Route() {
            public String answer(FundServer.Req r) {
                Map<String, Object> data = FundServer.pick(account, "invname", "idno", "mobile", "idvalid");
                data.put("address", account.get("addr"));
                data.putAll(info);
                return FundServer.ok(data);
            }
        });
        // Saving it: the nation, job, address and postcode are checked as a real server would.
        s.route("/appservice/pri/account/modifyAccountInfo", new FundServer.Route() {
            public String answer(FundServer.Req r) {
                if (!r.param("postCode", "").matches("[0-9]{6}")) {
                    return FundServer.fail(FundServer.FAIL, "邮政编码有误");
                }
                if (r.param("addr", "").isEmpty()) {
                    return FundServer.fail(FundServer.FAIL, "请输入详细地址");
                }
                if (!r.param("vocCode", "").matches("10[1-8]")) {
                    return FundServer.fail(FundServer.FAIL, "职业有误");
                }
                account.put("addr", r.param("addr"));
                account.put("idvalid", r.param("idValid", String.valueOf(account.get("idvalid"))));
                account.put("userinfoisok", "1");
                info.put("nation", r.param("nation", "156"));
                info.put("voccode", r.param("vocCode"));
                info.put("postCode", r.param("postCode"));
                info.put("sex", r.param("sex", "1"));
                info.put("birthday", r.param("birthday", String.valueOf(info.get("birthday"))));
                info.put("ctrlflag", r.param("ctrlflag", "1"));
                info.put("profitflag", r.param("profitflag", "1"));
                info.put("badtraflg", r.param("badtraflg", "0"));
                info.put("taxresident", r.param("taxresident", "1"));
                return FundServer.ok(null);
            }
        });
        // The ID card's review state: 0 pending, 1 passed, 2 refused, 3 not uploaded.
        s.route("/appservice/pri/account/getState4Idcard", new FundServer.Route() {
            public String answer(FundServer.Req r) {
                return FundServer.ok(personal.get("idcardState"));
            }
        });
        // The upload: both sides of the card as JPEG or PNG parts "front" and "back"; it then
        // waits for review.
        s.route("/appservice/pri/account/UploadIDcards", new FundServer.Route() {
            public String answer(FundServer.Req r) {
                if (FundServer.num(personal.get("idcardState")).intValue() == 0) {
                    return FundServer.fail(FundServer.FAIL, "证件照片审核中，请勿重复上传");
                }
                if (!image(r.part("front")) || !image(r.part("back"))) {
                    return FundServer.fail(FundServer.FAIL, "请上传身份证正反面照片");
                }
                personal.put("idcardState", 0);
                return FundServer.ok(null);
            }
        });
    }

    /** Whether the bytes are a JPEG or a PNG picture. */
    static boolean image(byte[] b) {
        return b != null && b.length > 4 && ((b[0] & 0xff) == 0xff && (b[1] & 0xff) == 0xd8
                || (b[0] & 0xff) == 0x89 && b[1] == 'P' && b[2] == 'N' && b[3] == 'G');
    }
}
