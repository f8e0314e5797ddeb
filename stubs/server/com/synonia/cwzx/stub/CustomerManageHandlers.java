// Replacement server: customer management (the "customers" table, with each customer's registration
// details in "customer_infos"): the list, a customer's detail and saving a new customer.
package com.synonia.cwzx.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.List;

import static com.synonia.cwzx.stub.Store.s;

final class CustomerManageHandlers {
    private CustomerManageHandlers() {
    }

    /** The registration fields kept in customer_infos. */
    private static final String[] INFO = {"ccrecode", "bodycode", "d9", "dcldate", "saleaddr", "buscope", "regans", "approdate"};

    static void register(BackendServer s) {
        s.register("107", CustomerManageHandlers::save);
        s.register("108", CustomerManageHandlers::detail);
        s.register("109", CustomerManageHandlers::list);
    }

    /** operate 109 (CustomerListRequest): qrytype, ucode = keyword on name or code, time = cursor ts, rows. */
    static Object list(Req r) {
        List<JsonObject> rows = CoreHandlers.customersOfType(r, r.str("ucode"));
        JsonArray out = new JsonArray();
        for (JsonObject c : Store.page(rows, "ts", r.str("time"), r.num("rows", 15))) {
            out.add(Store.pick(c, "pk_gs", "uname", "incode", "p1", "ts"));
        }
        return out;
    }

    /** operate 108 (CustomerDetailRequest): id = pk_gs → the customer with its registration details. */
    static Object detail(Req r) {
        JsonObject c = r.store.find("customers", "pk_gs", r.need("id", "客户"));
        if (c == null) throw new Req.Fail(500, "客户不存在");
        JsonObject d = Store.pick(c, "pk_gs", "incode", "uname", "p1");
        JsonObject info = r.store.find("customer_infos", "pk_gs", s(c, "pk_gs"));
        if (info != null) for (String f : INFO) if (info.has(f)) d.add(f, info.get(f));
        return d;
    }

    /** operate 107 (CustomerManageSaveApi): head = the customer as JSON; a new code when incode is blank. */
    static Object save(Req r) {
        JsonObject head;
        try {
            head = JsonParser.parseString(r.need("head", "客户信息")).getAsJsonObject();
        } catch (RuntimeException e) {
            throw new Req.Fail(500, "客户信息格式错误");
        }
        String name = s(head, "uname") == null ? "" : s(head, "uname").trim();
        if (name.isEmpty()) throw new Req.Fail(500, "企业名称不能为空");
        if (r.store.find("customers", "uname", name) != null) throw new Req.Fail(500, "该客户已存在");
        String code = s(head, "incode") == null ? "" : s(head, "incode").trim();
        if (code.isEmpty()) {
            // the next code not in use: one typed by hand may hold the one after the table size
            int n = r.store.table("customers").size();
            do {
                code = String.format("KH%04d", ++n);
            } while (r.store.find("customers", "incode", code) != null);
        }
        if (r.store.find("customers", "incode", code) != null) throw new Req.Fail(500, "客户编码已存在");
        JsonObject c = new JsonObject();
        c.addProperty("pk_gs", r.store.newId("CUS"));
        c.addProperty("uname", name);
        c.addProperty("incode", code);
        c.addProperty("p1", s(head, "p1"));
        JsonArray types = new JsonArray();
        types.add(13);
        c.add("qrytypes", types);
        c.addProperty("creator", s(r.user, "uid"));
        c.addProperty("ts", r.store.nextTs());
        JsonObject info = new JsonObject();
        info.addProperty("pk_gs", s(c, "pk_gs"));
        for (String f : INFO) info.addProperty(f, s(head, f));
        r.store.table("customers").add(c);
        r.store.table("customer_infos").add(info);
        r.message = "保存成功";
        JsonObject d = Store.pick(c, "pk_gs", "incode", "uname", "p1");
        for (String f : INFO) d.add(f, info.get(f));
        return d;
    }
}
