// Routes of the investor type transfer (user transfer screens; written for this project).
package server;

import java.text.SimpleDateFormat;
import java.util.Date;

final class TransferRoutes {

    private TransferRoutes() {
    }

    static void add(final FundServer s) {
        // An application to change the investor type, a multipart upload. changeType "2" (to a
        // professional investor) must carry the asset proof ("assetscale") and the investment
        // experience ("investexp") photos; changeType "1" (back to ordinary) carries none. The
        // answer's data is the submission time the result screen shows.
        s.route("/appservice/pri/account/transferCustType", new FundServer.Route() {
            public String answer(FundServer.Req r) {
                String type = r.param("changeType", "");
                if (!"1".equals(type) && !"2".equals(type)) {
                    return FundServer.fail(FundServer.FAIL, "转化类型有误");
                }
                if ("2".equals(type) && (r.part("assetscale") == null || r.part("investexp") == null)) {
                    return FundServer.fail(FundServer.FAIL, "尚有未上传的资料");
                }
                return FundServer.ok(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
            }
        });
    }
}
