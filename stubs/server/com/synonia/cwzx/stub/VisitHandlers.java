// Replacement for the company's server: the visit (拜访) module. Visits are the caller's rows of table visits
// (state 1 = done at vdate, otherwise planned for vdate), joined with customers for name and phone.
package com.synonia.cwzx.stub;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static com.synonia.cwzx.stub.Store.s;

final class VisitHandlers {
    private VisitHandlers() {
    }

    private static final String[] MODES = {"", "电话", "面访", "QQ", "微信"};

    static void register(BackendServer s) {
        s.register("1801", VisitHandlers::list);
        s.register("1802", VisitHandlers::detail);
        s.register("1805", r -> history(r, r.need("corpk_id", "客户"), null, r.num("page", 1), r.num("rows", 15)));
        s.register("1806", VisitHandlers::customers);
        s.register("1807", VisitHandlers::add);
        s.register("1804", VisitHandlers::finish);
    }

    /**
     * operate 1801 (VisitMainListAPI): qrytype 0 all / 1 unfinished / 2 finished, uname (keyword on the
     * customer's name), bdate (day of vdate), page, rows. Newest vdate first; an unfinished row's vtime is
     * the customer's last done visit.
     */
    static Object list(Req r) {
        int type = r.num("qrytype", 0);
        String key = r.str("uname"), day = r.str("bdate");
        List<JsonObject> rows = new ArrayList<JsonObject>();
        for (JsonObject v : sorted(r)) {
            boolean done = "1".equals(s(v, "state"));
            if (type == 1 && done || type == 2 && !done) continue;
            if (day != null && !String.valueOf(s(v, "vdate")).startsWith(day)) continue;
            JsonObject o = view(r, v);
            if (!Store.matches(o, key, "uname")) continue;
            if (!done) {
                List<JsonObject> last = history(r, s(v, "pk_gs"), null, 1, 1);
                if (!last.isEmpty()) o.addProperty("vtime", s(last.get(0), "vtime"));
            }
            rows.add(o);
        }
        return Store.array(page(rows, r.num("page", 1), r.num("rows", 15)));
    }

    /** operate 1802 (VisitDetailLoadAPI): id → the visit with the customer and historyinfo (its other done visits). */
    static Object detail(Req r) {
        JsonObject v = r.store.find("visits", "id", r.need("id", "拜访"));
        if (v == null) throw new Req.Fail(-1, "拜访记录不存在");
        JsonObject o = view(r, v);
        JsonObject c = r.store.find("customers", "pk_gs", s(v, "pk_gs"));
        if (c != null) o.addProperty("postadd", s(c, "postadd"));
        o.add("historyinfo", Store.array(history(r, s(v, "pk_gs"), s(v, "id"), 1, 100)));
        return o;
    }

    /** operate 1806 (VisitCustomerAPI): uname keyword, page, rows → customers {corpk_id, cptype 1, uname, p1, postadd}. */
    static Object customers(Req r) {
        List<JsonObject> rows = new ArrayList<JsonObject>();
        for (JsonObject c : r.store.table("customers")) {
            if (!Store.matches(c, r.str("uname"), "uname")) continue;
            JsonObject o = Store.pick(c, "uname", "p1", "postadd", "l2");
            o.addProperty("corpk_id", s(c, "pk_gs"));
            o.addProperty("cptype", 1);
            rows.add(o);
        }
        return Store.array(page(rows, r.num("page", 1), r.num("rows", 15)));
    }

    /**
     * operate 1807 (VisitAddApi): corpk_id, cptype, ivistmode, vcont, l_date (epoch ms), vaddr, address →
     * a done visit of the caller, answered as its detail.
     */
    static Object add(Req r) {
        JsonObject c = r.store.find("customers", "pk_gs", r.need("corpk_id", "客户"));
        if (c == null) throw new Req.Fail(-1, "客户不存在");
        String vcont = r.need("vcont", "拜访内容");
        JsonObject v = new JsonObject();
        v.addProperty("id", r.store.newId("VS"));
        v.addProperty("uid", s(r.user, "uid"));
        v.addProperty("pk_gs", s(c, "pk_gs"));
        v.addProperty("state", 1);
        String ms = r.str("l_date");
        v.addProperty("vdate", ms == null ? r.store.nextTs()
                : new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date(Long.parseLong(ms))));
        v.addProperty("cptype", r.str("cptype"));
        v.addProperty("ivistmode", r.num("ivistmode", 1));
        v.addProperty("vfback", vcont);
        v.addProperty("vaddr", r.str("vaddr"));
        v.addProperty("address", r.str("address"));
        v.addProperty("l2", s(c, "l2"));
        r.store.table("visits").add(v);
        return view(r, v);
    }

    /**
     * operate 1804 (VisitEditCommitAPI): id (a planned visit of the caller), ivistmode, vcont (the feedback),
     * l_date (epoch ms), vaddr, address → the visit is done at l_date, answered as its detail.
     */
    static Object finish(Req r) {
        JsonObject v = r.store.find("visits", "id", r.need("id", "拜访"));
        if (v == null || !String.valueOf(s(v, "uid")).equals(s(r.user, "uid"))) throw new Req.Fail(-1, "拜访记录不存在");
        if ("1".equals(s(v, "state"))) throw new Req.Fail(-1, "该拜访已完成");
        v.addProperty("vfback", r.need("vcont", "拜访反馈"));
        v.addProperty("state", 1);
        String ms = r.str("l_date");
        if (ms != null) v.addProperty("vdate", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date(Long.parseLong(ms))));
        v.addProperty("ivistmode", r.num("ivistmode", 1));
        v.addProperty("vaddr", r.str("vaddr"));
        v.addProperty("address", r.str("address"));
        r.message = "提交成功";
        return view(r, v);
    }

    /** The caller's done visits of one customer (except one id), newest first, one page. */
    private static List<JsonObject> history(Req r, String corp, String except, int page, int size) {
        List<JsonObject> rows = new ArrayList<JsonObject>();
        for (JsonObject v : sorted(r))
            if ("1".equals(s(v, "state")) && String.valueOf(corp).equals(s(v, "pk_gs")) && !s(v, "id").equals(except))
                rows.add(view(r, v));
        return page(rows, page, size);
    }

    private static List<JsonObject> sorted(Req r) {
        List<JsonObject> rows = new ArrayList<JsonObject>();
        for (JsonObject v : r.store.table("visits")) if (String.valueOf(s(v, "uid")).equals(s(r.user, "uid"))) rows.add(v);
        Collections.sort(rows, (a, b) -> String.valueOf(s(b, "vdate")).compareTo(String.valueOf(s(a, "vdate"))));
        return rows;
    }

    /** A visit as the app reads it (VisitListModel / VisitRecordModel / VisitDetailModel fields). */
    private static JsonObject view(Req r, JsonObject v) {
        JsonObject o = Store.pick(v, "id", "cptype", "l2", "vfback", "vaddr", "address", "ivistmode");
        JsonObject c = r.store.find("customers", "pk_gs", s(v, "pk_gs"));
        o.addProperty("corpk_id", s(v, "pk_gs"));
        if (c != null) {
            o.addProperty("uname", s(c, "uname"));
            o.addProperty("p1", s(c, "p1"));
        }
        boolean done = "1".equals(s(v, "state"));
        o.addProperty(done ? "vtime" : "ptime", s(v, "vdate"));
        o.addProperty("vistatus", done ? 1 : 0);
        o.addProperty("visitnm", s(r.user, "uname"));
        int mode = v.has("ivistmode") ? v.get("ivistmode").getAsInt() : 0;
        if (mode > 0 && mode < MODES.length) o.addProperty("vismodenm", MODES[mode]);
        int n = 0;
        for (JsonObject h : r.store.table("visits")) if ("1".equals(s(h, "state")) && s(v, "pk_gs").equals(s(h, "pk_gs"))) n++;
        o.addProperty("followcount", n);
        return o;
    }

    private static List<JsonObject> page(List<JsonObject> rows, int page, int size) {
        int from = Math.min(rows.size(), (page - 1) * size);
        return new ArrayList<JsonObject>(rows.subList(from, Math.min(rows.size(), from + size)));
    }
}
