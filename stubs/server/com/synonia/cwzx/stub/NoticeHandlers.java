// Replacement for the company's server: the notice list of one type and a notice's detail, over the caller's
// rows of table notices (isread "是" = read; reading them marks them read, so the unread counts of 810 drop).
package com.synonia.cwzx.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import static com.synonia.cwzx.stub.Store.pick;
import static com.synonia.cwzx.stub.Store.s;

final class NoticeHandlers {
    private NoticeHandlers() {
    }

    static void register(BackendServer s) {
        s.register("812", NoticeHandlers::list);
        s.register("813", NoticeHandlers::detail);
    }

    /**
     * operate 812 (NoticeMsgListActivity, NoticeListRequest): mtype, time (epoch ms or the last row's
     * vsenddate), rows → the caller's notices of the type sent before time, newest first. Listed ones become read.
     */
    static Object list(Req r) {
        String type = r.need("mtype", "通知类型"), time = r.str("time");
        if (time != null && time.matches("\\d+")) time = fmt().format(new Date(Long.parseLong(time)));
        List<JsonObject> rows = new ArrayList<JsonObject>();
        for (JsonObject n : r.store.table("notices")) {
            if (String.valueOf(s(n, "uid")).equals(s(r.user, "uid")) && type.equals(s(n, "msgtype"))) rows.add(n);
        }
        JsonArray out = new JsonArray();
        for (JsonObject n : Store.page(rows, "vsenddate", time, r.num("rows", 10))) {
            out.add(view(n));
            n.addProperty("isread", "是");
        }
        return out;
    }

    /** operate 813 (NoticeDetailRequest): mtype, msgid (the notice's id) → the notice, now read. */
    static Object detail(Req r) {
        JsonObject n = r.store.find("notices", "id", r.need("msgid", "通知"));
        if (n == null || !String.valueOf(s(n, "uid")).equals(s(r.user, "uid"))) throw new Req.Fail(-1, "通知不存在");
        JsonObject o = view(n);
        n.addProperty("isread", "是");
        return o;
    }

    private static JsonObject view(JsonObject n) {
        JsonObject o = pick(n, "msgtype", "msgtypename", "vtitle", "vcontent", "vsenddate", "isread", "bill", "corpk_id",
                "pk_product", "pk_busitype", "pk_proce", "workflowid", "bstate");
        o.addProperty("pk_message", s(n, "id"));
        try {
            o.addProperty("vsendts", fmt().parse(s(n, "vsenddate")).getTime());
        } catch (ParseException e) {
            o.addProperty("vsendts", 0);
        }
        return o;
    }

    private static SimpleDateFormat fmt() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    }
}
