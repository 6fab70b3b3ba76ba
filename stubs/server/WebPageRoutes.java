// The stand-in's paths for the app's web pages, written for this project: the PDF files the PDF
// page downloads (fund notices "/fundnotice/<finfoid>.pdf" and product summaries
// "/fundnotice/<fundId>.pdf"), all served from one plain PDF data file (fundnotice.pdf).
// Data: webpages.json lists the notices, funds.json the funds.
package server;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class WebPageRoutes {

    private WebPageRoutes() {
    }

    static void add(final FundServer s) {
        final Map<String, Object> data = s.data("webpages.json");
        final String pdf;
        try {
            InputStream in = new FileInputStream(new File(s.dir, "fundnotice.pdf"));
            try {
                // The file is plain ASCII, so it passes unchanged through the text answer.
                pdf = new String(FundServer.readAll(in), "US-ASCII");
            } finally {
                in.close();
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        FundServer.Route file = new FundServer.Route() {
            public String answer(FundServer.Req r) {
                return pdf;
            }
        };
        List<String> ids = new ArrayList<String>();
        for (Object o : FundServer.list(data.get("notices"))) {
            Map<String, Object> n = FundServer.map(o);
            if ("1".equals(n.get("type"))) {
                ids.add((String) n.get("finfoid"));
            }
        }
        for (Map<String, Object> f : s.funds) {
            ids.add((String) f.get("fundId"));
        }
        for (String id : ids) {
            s.route("/fundnotice/" + id + ".pdf", file);
        }
    }
}
