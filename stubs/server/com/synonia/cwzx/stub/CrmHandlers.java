// Replacement for the company's server, for running and testing the app here: potential customers
// (list, detail, add, modify, follow-up) and charge management (receipts, contracts to charge against).
package com.synonia.cwzx.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import static com.synonia.cwzx.stub.Store.pick;
import static com.synonia.cwzx.stub.Store.s;

final class CrmHandlers {
    private CrmHandlers() {
    }

    static void register(BackendServer s) {
        s.register("201", CrmHandlers::potentialCustomers);
        s.register("203", CrmHandlers::follow);
        s.register("204", CrmHandlers::savePotentialCustomer);
        s.register("305", CrmHandlers::charges);
        s.register("306", CrmHandlers::addCharge);
        s.register("307", CrmHandlers::contracts);
    }

    // ---- potential customers ("potential_customers": the caller's company's, newest timestamp first)

    /**
     * operate 201: pkcustno → [that customer with its follow-ups flws]; else the list, cusname
     * (keyword on name and mobile), time (cursor: the last row's timestamp), rows.
     */
    static Object potentialCustomers(Req r) {
        String no = r.str("pkcustno");
        if (no != null) {
            JsonArray one = new JsonArray();
            one.add(detail(r, potential(r, no)));
            return one;
        }
        List<JsonObject> rows = new ArrayList<JsonObject>();
        for (JsonObject c : r.store.table("potential_customers")) {
            if (sameCorp(r, c) && Store.matches(c, r.str("cusname"), "cusname", "cusmobile")) rows.add(c);
        }
        JsonArray out = new JsonArray();
        for (JsonObject c : Store.page(rows, "timestamp", r.str("time"), r.num("rows", 10))) {
            out.add(pick(c, "pkcustno", "cusname", "cusmobile", "followdate", "flwstatus", "timestamp"));
        }
        return out;
    }

    /**
     * operate 204: cusname, cusmobile, cusemail, cusrequire, followdate and fluser (add) or pkcustno
     * (modify, sent to busidata!dealData.action). Only a customer still waiting for follow-up can change.
     */
    static Object savePotentialCustomer(Req r) {
        String no = r.str("pkcustno");
        JsonObject c = no == null ? new JsonObject() : potential(r, no);
        if (no != null && c.get("flwstatus").getAsInt() != 0) throw new Req.Fail(500, "该客户已结束跟进，不能修改");
        c.addProperty("cusname", r.need("cusname", "客户姓名"));
        c.addProperty("cusmobile", mobile(r));
        c.addProperty("cusemail", r.str("cusemail") == null ? "" : r.str("cusemail"));
        c.addProperty("cusrequire", r.need("cusrequire", "客户需求"));
        c.addProperty("followdate", r.need("followdate", "下次跟进时间"));
        c.addProperty("fmodfer", s(r.user, "uid"));
        c.addProperty("timestamp", r.store.nextTs());
        if (no == null) {
            c.addProperty("fluser", staff(r, r.need("fluser", "跟进人")));
            c.addProperty("pkcustno", r.store.newId("PC"));
            c.addProperty("corp_id", s(r.user, "corp_id"));
            c.addProperty("creator", s(r.user, "uid"));
            c.addProperty("cdate", today());
            c.addProperty("flwstatus", 0);
            c.add("flws", new JsonArray());
            r.store.table("potential_customers").add(c);
        }
        r.message = no == null ? "新增成功" : "修改成功";
        return null;
    }

    /**
     * operate 203: pkcustno, followfeed, followdate, fluser, flwstatus (0 go on following, 1 turn into a
     * customer with qrytype 11/12 as its company nature, 2 end). A follow-up is kept in flws; turning
     * into a customer adds it to the customer list.
     */
    static Object follow(Req r) {
        JsonObject c = potential(r, r.need("pkcustno", "客户"));
        if (c.get("flwstatus").getAsInt() != 0) throw new Req.Fail(500, "该客户已结束跟进");
        String feed = r.need("followfeed", "跟进反馈");
        int status = r.num("flwstatus", 0);
        if (status < 0 || status > 2) throw new Req.Fail(500, "跟进状态错误");
        String nature = r.str("qrytype");
        if (status == 1 && !"11".equals(nature) && !"12".equals(nature)) throw new Req.Fail(500, "请选择公司性质");
        c.addProperty("fluser", staff(r, r.need("fluser", "跟进人")));
        c.addProperty("followdate", r.need("followdate", "下次跟进时间"));
        c.addProperty("flwstatus", status);
        c.addProperty("fmodfer", s(r.user, "uid"));
        c.addProperty("timestamp", r.store.nextTs());
        JsonObject f = new JsonObject();
        f.addProperty("followfeed", feed);
        f.addProperty("user", s(r.user, "uid"));
        f.addProperty("rfdate", today());
        c.getAsJsonArray("flws").add(f);
        if (status == 1) {
            JsonObject cus = new JsonObject();
            int n = r.store.table("customers").size() + 1;
            cus.addProperty("pk_gs", r.store.newId("CUS"));
            cus.addProperty("uname", s(c, "cusname"));
            cus.addProperty("incode", String.format("KH%04d", n));
            cus.addProperty("p1", s(c, "cusmobile"));
            cus.addProperty("gsxz", Integer.parseInt(nature));
            JsonArray types = new JsonArray();
            types.add(13);
            cus.add("qrytypes", types);
            cus.addProperty("ts", r.store.nextTs());
            r.store.table("customers").add(cus);
        }
        r.message = status == 1 ? "已转为正式客户" : status == 2 ? "已结束跟进" : "跟进成功";
        return null;
    }

    private static JsonObject potential(Req r, String no) {
        JsonObject c = r.store.find("potential_customers", "pkcustno", no);
        if (c == null || !sameCorp(r, c)) throw new Req.Fail(500, "客户不存在");
        return c;
    }

    private static JsonObject detail(Req r, JsonObject c) {
        JsonObject o = pick(c, "pkcustno", "cusname", "cusmobile", "cusemail", "cusrequire", "cdate", "followdate", "flwstatus", "fluser", "timestamp");
        o.addProperty("primaryKey", s(c, "pkcustno"));
        o.addProperty("flusername", userName(r, s(c, "fluser")));
        o.addProperty("username", userName(r, s(c, "creator")));
        o.addProperty("fmodfername", userName(r, s(c, "fmodfer")));
        JsonArray flws = new JsonArray();
        for (JsonElement e : c.getAsJsonArray("flws")) {
            JsonObject f = e.getAsJsonObject(), x = pick(f, "followfeed", "rfdate");
            x.addProperty("username", userName(r, s(f, "user")));
            flws.add(x);
        }
        o.addProperty("followcount", flws.size());
        o.add("flws", flws);
        return o;
    }

    private static boolean sameCorp(Req r, JsonObject row) {
        return String.valueOf(s(row, "corp_id")).equals(s(r.user, "corp_id"));
    }

    private static String mobile(Req r) {
        String m = r.need("cusmobile", "手机号");
        if (!m.matches("1\\d{10}")) throw new Req.Fail(500, "手机号格式不正确");
        return m;
    }

    /** A staff member of the caller's company, by uid. */
    private static String staff(Req r, String uid) {
        JsonObject u = r.store.find("users", "uid", uid);
        if (u == null || !sameCorp(r, u)) throw new Req.Fail(500, "跟进人不存在");
        return uid;
    }

    private static String userName(Req r, String uid) {
        JsonObject u = r.store.find("users", "uid", uid);
        return u == null ? "" : s(u, "uname");
    }

    private static String today() {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    }

    // ---- charges ("charges": receipts, newest ts first; "charge_contracts": contracts per customer)

    /**
     * operate 305 (ChargeListRequest): charge_id → [that receipt]; else the list, cusname (keyword on
     * customer name and code), time (cursor: the last row's ts), rows. btype is always "0" (receipts).
     */
    static Object charges(Req r) {
        String id = r.str("charge_id");
        List<JsonObject> rows = new ArrayList<JsonObject>();
        for (JsonObject c : r.store.table("charges")) {
            JsonObject cus = r.store.find("customers", "pk_gs", s(c, "coid1"));
            if (id != null ? id.equals(s(c, "chargeid1")) : cus != null && Store.matches(cus, r.str("cusname"), "uname", "incode")) rows.add(c);
        }
        if (id != null && rows.isEmpty()) throw new Req.Fail(500, "收款记录不存在");
        JsonArray out = new JsonArray();
        for (JsonObject c : Store.page(rows, "ts", r.str("time"), r.num("rows", 15))) out.add(charge(r, c));
        return out;
    }

    /**
     * operate 306 (ChargeAddRequest): head = JSON {corpkid, sfdate1, ctype 1 contract / 2 direct /
     * 3 collected for others / 4 in advance, contractid (type 1) or feetypeid, istypename, hbcm2 the
     * amount received, hyhm2 the discount, istype 1 bank / 2 cash / 3 Alipay / 4 WeChat, vbc1, vn2, …}
     * → the new receipt.
     */
    static Object addCharge(Req r) {
        JsonObject h;
        try {
            h = JsonParser.parseString(r.need("head", "收款信息")).getAsJsonObject();
        } catch (RuntimeException e) {
            throw new Req.Fail(500, "收款信息格式错误");
        }
        JsonObject cus = r.store.find("customers", "pk_gs", s(h, "corpkid"));
        if (cus == null) throw new Req.Fail(500, "请选择客户");
        int ctype = num(h, "ctype", "收费类型");
        if (ctype < 1 || ctype > 4) throw new Req.Fail(500, "收费类型错误");
        JsonObject contract = r.store.find("charge_contracts", "contractid", s(h, "contractid"));
        if (ctype == 1 && (contract == null || !s(cus, "pk_gs").equals(s(contract, "corpkid")))) throw new Req.Fail(500, "请选择合同");
        if (ctype != 1 && s(h, "feetypeid") == null) throw new Req.Fail(500, "请选择费用类型");
        BigDecimal amount = money(s(h, "hbcm2"), "收款金额");
        if (amount.signum() <= 0) throw new Req.Fail(500, "收款金额必须大于0");
        int istype = num(h, "istype", "收费方式");
        if (istype < 1 || istype > 4) throw new Req.Fail(500, "收费方式错误");
        JsonObject c = new JsonObject();
        c.addProperty("chargeid1", r.store.newId("SK"));
        c.addProperty("coid1", s(cus, "pk_gs"));
        c.addProperty("ctype", ctype);
        c.addProperty("istype", istype);
        c.addProperty("sfdate1", s(h, "sfdate1") == null ? today() : s(h, "sfdate1"));
        c.addProperty("nm1", amount.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString());
        c.addProperty("ntd1", money(s(h, "hyhm2"), "优惠金额").setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString());
        c.addProperty("vbc1", s(h, "vbc1") == null ? "" : s(h, "vbc1"));
        c.addProperty("vn1", s(h, "vn2") == null ? "" : s(h, "vn2"));
        c.addProperty("contractid", ctype == 1 ? s(contract, "contractid") : null);
        c.addProperty("feetypeid", ctype == 1 ? s(contract, "feetypeid") : s(h, "feetypeid"));
        c.addProperty("uid", s(r.user, "uid"));
        c.addProperty("ts", r.store.nextTs());
        r.store.table("charges").add(c);
        r.message = "收款成功";
        return charge(r, c);
    }

    /** operate 307 (ChargeContractRequest): corpk_id → that customer's contracts, as ChargeContractModel. */
    static Object contracts(Req r) {
        String corp = r.need("corpk_id", "客户");
        JsonArray out = new JsonArray();
        for (JsonObject c : r.store.table("charge_contracts")) if (corp.equals(s(c, "corpkid"))) out.add(c.deepCopy());
        return out;
    }

    /** A receipt as ChargeData: names from the customer and staff tables, the amount under its type's field. */
    private static JsonObject charge(Req r, JsonObject c) {
        JsonObject o = pick(c, "chargeid1", "coid1", "istype", "sfdate1", "nm1", "ntd1", "vbc1", "vn1", "ts");
        JsonObject cus = r.store.find("customers", "pk_gs", s(c, "coid1"));
        o.addProperty("corpname", s(cus, "uname"));
        o.addProperty("corpcode", s(cus, "incode"));
        o.addProperty("uname", userName(r, s(c, "uid")));
        o.addProperty("primaryKey", s(c, "chargeid1"));
        int ctype = c.get("ctype").getAsInt();
        String[] fields = {"nhtmny", "ncmny", "ndsmny", "nyumny"};
        for (int i = 0; i < 4; i++) o.addProperty(fields[i], ctype == i + 1 ? s(c, "nm1") : "0.00");
        o.addProperty("nym1", "0.00");
        return o;
    }

    private static int num(JsonObject h, String field, String label) {
        try {
            return Integer.parseInt(String.valueOf(s(h, field)));
        } catch (NumberFormatException e) {
            throw new Req.Fail(500, "请选择" + label);
        }
    }

    private static BigDecimal money(String v, String label) {
        try {
            return v == null || v.trim().isEmpty() ? BigDecimal.ZERO : new BigDecimal(v.trim());
        } catch (NumberFormatException e) {
            throw new Req.Fail(500, label + "格式错误");
        }
    }
}
