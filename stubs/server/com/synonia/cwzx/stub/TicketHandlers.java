// Replacement server: ticket collection (table "ticket_periods", one row per customer and month with
// its head fields and the counted tickets in "bodys"; the customer's name, code and phone come from "customers").
package com.synonia.cwzx.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import static com.synonia.cwzx.stub.Store.s;

/**
 * Registers five operation codes on a BackendServer, each answered from rows held in the store.
 * 1501 and 1502 split periods by whether collstate equals RECEIVED, filter them by the uname
 * keyword, and add the customer fields. 1503 walks the six months ending at qj, and 1504 returns
 * one period's head with a deep copy of its bodys. 1505 overwrites the head totals and the bodys,
 * marks the month received today once pjzzs plus every body's bypjzs is above zero, and always
 * stamps a new ts.
 */
final class TicketHandlers {
    static final String RECEIVED = "已收";

    private TicketHandlers() {
    }

    static void register(BackendServer s) {
        s.register("1501", r -> list(r, false));
        s.register("1502", r -> list(r, true));
        s.register("1503", TicketHandlers::periods);
        s.register("1504", TicketHandlers::detail);
        s.register("1505", TicketHandlers::save);
    }

    /** A period's row joined with its customer's name, code and phone. */
    private static JsonObject row(Req r, JsonObject p) {
        JsonObject o = Store.pick(p, "corpk_id", "period", "collstate", "colldate", "postadd", "ts");
        JsonObject c = r.store.find("customers", "pk_gs", s(p, "corpk_id"));
        if (c != null) {
            o.add("uname", c.get("uname"));
            o.add("ucode", c.get("incode"));
            o.add("p1", c.get("p1"));
        }
        o.addProperty("num", p.get("pjzzs").getAsInt());
        return o;
    }

    /** operate 1501 (not received, all) / 1502 (received, ts cursor and rows): uname = customer name keyword. */
    static Object list(Req r, boolean received) {
        List<JsonObject> out = new ArrayList<JsonObject>();
        for (JsonObject p : r.store.table("ticket_periods")) {
            if (RECEIVED.equals(s(p, "collstate")) != received) continue;
            JsonObject o = row(r, p);
            if (Store.matches(o, r.str("uname"), "uname")) out.add(o);
        }
        if (received) return Store.array(Store.page(out, "ts", r.str("ts"), r.num("rows", 10)));
        Collections.sort(out, (a, b) -> s(b, "period").compareTo(s(a, "period")));
        return Store.array(out);
    }

    /** operate 1503: corpk_id, qj. The six months up to qj; prop 0 no books that month, 1 not received, 2 received. */
    static Object periods(Req r) {
        String corp = r.need("corpk_id", "客户");
        String qj = r.need("qj", "期间");
        Calendar c = Calendar.getInstance();
        try {
            c.setTime(new SimpleDateFormat("yyyy-MM").parse(qj));
        } catch (java.text.ParseException e) {
            throw new Req.Fail(500, "期间格式错误");
        }
        c.add(Calendar.MONTH, -5);
        JsonArray out = new JsonArray();
        for (int i = 0; i < 6; i++, c.add(Calendar.MONTH, 1)) {
            String month = new SimpleDateFormat("yyyy-MM").format(c.getTime());
            JsonObject p = find(r, corp, month);
            JsonObject o = new JsonObject();
            o.addProperty("corpk_id", corp);
            o.addProperty("priod", month);
            o.addProperty("spriod", month);
            o.addProperty("prop", p == null ? 0 : RECEIVED.equals(s(p, "collstate")) ? 2 : 1);
            o.addProperty("isselect", month.equals(qj) ? 1 : 0);
            out.add(o);
        }
        return out;
    }

    private static JsonObject find(Req r, String corp, String period) {
        for (JsonObject p : r.store.table("ticket_periods")) {
            if (corp.equals(s(p, "corpk_id")) && period.equals(s(p, "period"))) return p;
        }
        return null;
    }

    /** operate 1504: corpk_id, qj → {head, bodys}. */
    static Object detail(Req r) {
        JsonObject p = find(r, r.need("corpk_id", "客户"), r.need("qj", "期间"));
        if (p == null) throw new Req.Fail(500, "当前月份未建账");
        JsonObject head = Store.pick(p, "id", "period", "chname", "postadd", "l2", "pkzje", "pjzzs", "qpfs", "ycs", "yqc");
        JsonObject c = r.store.find("customers", "pk_gs", s(p, "corpk_id"));
        if (c != null) {
            head.add("uname", c.get("uname"));
            head.add("p1", c.get("p1"));
        }
        JsonObject o = new JsonObject();
        o.add("head", head);
        o.add("bodys", p.get("bodys").deepCopy());
        return o;
    }

    /** operate 1505: head and bodys as JSON, corpk_id. Counted tickets mark the month received today. */
    static Object save(Req r) {
        JsonObject head = JsonParser.parseString(r.need("head", "表头")).getAsJsonObject();
        JsonArray bodys = JsonParser.parseString(r.need("bodys", "表体")).getAsJsonArray();
        JsonObject p = find(r, r.need("corpk_id", "客户"), s(head, "period"));
        if (p == null) throw new Req.Fail(500, "当前月份未建账");
        for (String f : new String[]{"pkzje", "pjzzs", "qpfs", "ycs", "yqc"}) {
            if (head.has(f)) p.add(f, head.get(f));
        }
        p.add("bodys", bodys);
        int count = p.get("pjzzs").getAsInt();
        for (JsonElement b : bodys) count += b.getAsJsonObject().get("bypjzs").getAsInt();
        if (count > 0 && !RECEIVED.equals(s(p, "collstate"))) {
            p.addProperty("collstate", RECEIVED);
            p.addProperty("colldate", new SimpleDateFormat("yyyy-MM-dd").format(new Date()));
        }
        p.addProperty("ts", r.store.nextTs());
        r.message = "保存成功";
        return null;
    }
}
