// Replacement for the company's server, for running and testing the app here: the main tabs' counts
// (home statistics and overview, the function badges, the customer-service info), the notice types
// and the contacts.
package com.synonia.cwzx.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static com.synonia.cwzx.stub.Store.pick;
import static com.synonia.cwzx.stub.Store.s;

final class IndexHandlers {
    private IndexHandlers() {
    }

    static void register(BackendServer s) {
        s.register("8", IndexHandlers::banners);
        s.register("803", IndexHandlers::contacts);
        s.register("810", IndexHandlers::noticeTypes);
        s.register("1601", IndexHandlers::stats);
        s.register("1602", IndexHandlers::overview);
        s.register("1603", IndexHandlers::serviceInfo);
        s.register("1604", IndexHandlers::functionNums);
    }

    /** operate 8 (BannerDataCallback): no params → the caller's company's shown banners {doc_name, fpath, vurllink, ts}, newest first. */
    static Object banners(Req r) {
        List<JsonObject> rows = new ArrayList<JsonObject>();
        for (JsonObject b : r.store.table("banners")) {
            if (String.valueOf(s(b, "corp_id")).equals(s(r.user, "corp_id")) && "1".equals(s(b, "status"))) rows.add(b);
        }
        JsonArray out = new JsonArray();
        for (JsonObject b : Store.page(rows, "ts", null, rows.size())) out.add(pick(b, "doc_id", "doc_name", "fpath", "vurllink", "ts"));
        return out;
    }

    /**
     * operate 1601 (IndexStatsTask): no params → continfo (as 1602) and the caller's day: taskinfo {unnum: open
     * legwork items, finum: items finished today}, visitinfo {unvnum: open visits, visnum: visits done today},
     * msgnum: unread notices and datum hand-overs waiting for the caller. Legwork items are the caller's to-dos (legwork_todos, istatus 1 = done, ts
     * when) and task steps (legwork_steps: bstatus 5 = to do, 2 = done at endtime).
     */
    static Object stats(Req r) {
        JsonObject task = new JsonObject(), visit = new JsonObject(), d = new JsonObject();
        task.addProperty("unnum", legwork(r, 0, null));
        task.addProperty("finum", legwork(r, 1, today()));
        visit.addProperty("unvnum", open(mine(r, "visits")));
        visit.addProperty("visnum", doneToday(mine(r, "visits"), "vdate"));
        d.add("taskinfo", task);
        d.add("visitinfo", visit);
        JsonObject datum = DatumHandlers.noticeType(r);
        d.addProperty("msgnum", unread(r, null) + (datum == null ? 0 : datum.get("count").getAsInt()));
        d.add("continfo", overview(r));
        return d;
    }

    /**
     * operate 1602 (IndexOverviewTask): no params → contnum charge contracts, corpnum customers, nmny
     * receivable = the contracts' amounts, ysmny received = the receipts charged against them, wsmny the rest.
     */
    static JsonObject overview(Req r) {
        BigDecimal due = BigDecimal.ZERO, got = BigDecimal.ZERO;
        for (JsonObject c : r.store.table("charge_contracts")) due = due.add(new BigDecimal(s(c, "nmny")));
        for (JsonObject c : r.store.table("charges")) {
            if (r.store.find("charge_contracts", "contractid", s(c, "contractid")) != null) got = got.add(new BigDecimal(s(c, "nm1")));
        }
        JsonObject d = new JsonObject();
        d.addProperty("contnum", r.store.table("charge_contracts").size());
        d.addProperty("corpnum", r.store.table("customers").size());
        d.addProperty("nmny", due.setScale(2).toPlainString());
        d.addProperty("ysmny", got.setScale(2).toPlainString());
        d.addProperty("wsmny", due.subtract(got).setScale(2).toPlainString());
        return d;
    }

    /** operate 1603 (IndexCountTask): no params → the caller's company's service info {isfactory, chtype, iversion}. */
    static Object serviceInfo(Req r) {
        JsonObject info = r.store.find("service_info", "pk_gs", s(r.user, "corp_id"));
        if (info == null) throw new Req.Fail(500, "未找到客服信息");
        return pick(info, "isfactory", "chtype", "iversion");
    }

    /** operate 1604 (IndexRefreshTask): no params → [{type, num}] open items per function (1 legwork as in 1601, 6 visits). */
    static Object functionNums(Req r) {
        JsonArray out = new JsonArray();
        out.add(num(1, legwork(r, 0, null)));
        out.add(num(6, open(mine(r, "visits"))));
        return out;
    }

    /**
     * operate 810 (NoticeTypeApi): no params → per msgtype of the caller's notices {msgtype,
     * msgtypename, count: unread, vcontent and vsenddate of the newest}.
     */
    static Object noticeTypes(Req r) {
        Map<String, JsonObject> types = new LinkedHashMap<String, JsonObject>();
        for (JsonObject n : mine(r, "notices")) {
            String type = s(n, "msgtype");
            JsonObject t = types.get(type);
            if (t == null) {
                types.put(type, t = pick(n, "msgtype", "msgtypename"));
                t.addProperty("count", unread(r, type));
            }
            if (!t.has("vsenddate") || s(t, "vsenddate").compareTo(s(n, "vsenddate")) < 0) {
                t.addProperty("vcontent", s(n, "vcontent"));
                t.addProperty("vsenddate", s(n, "vsenddate"));
            }
        }
        JsonObject datum = DatumHandlers.noticeType(r);
        if (datum != null) types.put("48", datum);
        JsonArray out = new JsonArray();
        for (JsonObject t : types.values()) out.add(t);
        return out;
    }

    /**
     * operate 803 (ContactsPeopleCallback): no params → [{friend: [{groupname: department, list: [{id,
     * username, avatar, corpnm}]}]}], the caller's colleagues (not the caller) by department.
     */
    static Object contacts(Req r) {
        Map<String, JsonArray> groups = new LinkedHashMap<String, JsonArray>();
        String corpName = s(r.store.companyOf(r.user), "uname");
        for (JsonObject u : r.store.table("users")) {
            if (!String.valueOf(s(u, "corp_id")).equals(s(r.user, "corp_id")) || s(u, "uid").equals(s(r.user, "uid"))) continue;
            JsonArray list = groups.get(s(u, "deptname"));
            if (list == null) groups.put(s(u, "deptname"), list = new JsonArray());
            JsonObject c = new JsonObject();
            c.addProperty("id", s(u, "uid"));
            c.addProperty("username", s(u, "uname"));
            c.addProperty("avatar", s(u, "user_url"));
            c.addProperty("corpnm", corpName);
            list.add(c);
        }
        JsonArray friend = new JsonArray(), out = new JsonArray();
        for (Map.Entry<String, JsonArray> g : groups.entrySet()) {
            JsonObject group = new JsonObject();
            group.addProperty("groupname", g.getKey());
            group.add("list", g.getValue());
            friend.add(group);
        }
        JsonObject model = new JsonObject();
        model.add("friend", friend);
        out.add(model);
        return out;
    }

    private static List<JsonObject> mine(Req r, String table) {
        List<JsonObject> rows = new ArrayList<JsonObject>();
        for (JsonObject row : r.store.table(table)) if (String.valueOf(s(row, "uid")).equals(s(r.user, "uid"))) rows.add(row);
        return rows;
    }

    private static int open(List<JsonObject> rows) {
        int n = 0;
        for (JsonObject row : rows) if (!"1".equals(s(row, "state"))) n++;
        return n;
    }

    private static String today() {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    }

    private static int doneToday(List<JsonObject> rows, String dateField) {
        int n = 0;
        for (JsonObject row : rows) if ("1".equals(s(row, "state")) && String.valueOf(s(row, dateField)).startsWith(today())) n++;
        return n;
    }

    /** The caller's open (done 0) or done (1, on day when given) to-dos and task steps. */
    private static int legwork(Req r, int done, String day) {
        String me = s(r.user, "uid");
        int n = 0;
        for (JsonObject t : r.store.table("legwork_todos")) {
            if ((me.equals(s(t, "uid")) || me.equals(s(t, "contentid"))) && String.valueOf(done).equals(s(t, "istatus"))
                    && (day == null || String.valueOf(s(t, "ts")).startsWith(day))) n++;
        }
        for (JsonObject b : r.store.table("legwork_steps")) {
            if (me.equals(s(b, "dealuid")) && (done == 1 ? "2" : "5").equals(s(b, "bstatus"))
                    && (day == null || String.valueOf(s(b, "endtime")).startsWith(day))) n++;
        }
        return n;
    }

    private static int unread(Req r, String type) {
        int n = 0;
        for (JsonObject m : mine(r, "notices")) if (!"是".equals(s(m, "isread")) && (type == null || type.equals(s(m, "msgtype")))) n++;
        return n;
    }

    private static JsonObject num(int type, int num) {
        JsonObject o = new JsonObject();
        o.addProperty("type", type);
        o.addProperty("num", num);
        return o;
    }
}
