// Replacement server: report management, worked out from the store ("workloads": vouchers and entries an accountant
// booked for a customer in a month; "charge_contracts" with the receipts in "charges"; receipts collected for others).
package com.synonia.cwzx.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static com.synonia.cwzx.stub.Store.pick;
import static com.synonia.cwzx.stub.Store.s;

final class ReportHandlers {
    private ReportHandlers() {
    }

    static void register(BackendServer s) {
        s.register("602", ReportHandlers::contracts);
        s.register("604", ReportHandlers::staff);
        s.register("605", ReportHandlers::proxies);
        s.register("607", ReportHandlers::staffDetail);
        s.register("608", ReportHandlers::proxyDetail);
    }

    // ---- staff workload

    /**
     * operate 604 (EmployeeWorkRequest): year, month (the current month when absent) → {sysdate "yyyy-MM", data: one
     * row per accountant of the caller's company who booked that month: uid, uname, impath, khnum customers, pznum
     * vouchers, flnum entries, qyear, qmonth}.
     */
    static Object staff(Req r) {
        String period = period(r, false);
        JsonArray rows = new JsonArray();
        for (JsonObject u : r.store.table("users")) {
            if (!s(r.user, "corp_id").equals(s(u, "corp_id"))) continue;
            Set<String> corps = new HashSet<String>();
            int pz = 0, fl = 0;
            for (JsonObject w : r.store.table("workloads")) {
                if (!s(u, "uid").equals(s(w, "uid")) || !period.equals(s(w, "period"))) continue;
                corps.add(s(w, "pk_gs"));
                pz += w.get("pznum").getAsInt();
                fl += w.get("flnum").getAsInt();
            }
            if (corps.isEmpty()) continue;
            JsonObject o = pick(u, "uid", "uname");
            o.addProperty("impath", s(u, "user_url"));
            o.addProperty("khnum", corps.size());
            o.addProperty("pznum", pz);
            o.addProperty("flnum", fl);
            o.addProperty("qyear", period.substring(0, 4));
            o.addProperty("qmonth", String.valueOf(Integer.parseInt(period.substring(5))));
            rows.add(o);
        }
        JsonObject d = new JsonObject();
        d.addProperty("sysdate", period);
        d.add("data", rows);
        return d;
    }

    /** operate 607 (EmployeeDetailRequest): year, month, kjid (the accountant) → [{khcorpname, pznum, flnum}] per customer. */
    static Object staffDetail(Req r) {
        String period = period(r, true), uid = r.need("kjid", "员工");
        Map<String, int[]> byCorp = new LinkedHashMap<String, int[]>();
        for (JsonObject w : r.store.table("workloads")) {
            if (!uid.equals(s(w, "uid")) || !period.equals(s(w, "period"))) continue;
            int[] n = byCorp.get(s(w, "pk_gs"));
            if (n == null) byCorp.put(s(w, "pk_gs"), n = new int[2]);
            n[0] += w.get("pznum").getAsInt();
            n[1] += w.get("flnum").getAsInt();
        }
        JsonArray out = new JsonArray();
        for (Map.Entry<String, int[]> e : byCorp.entrySet()) {
            JsonObject o = new JsonObject();
            o.addProperty("khcorpname", s(r.store.find("customers", "pk_gs", e.getKey()), "uname"));
            o.addProperty("pznum", e.getValue()[0]);
            o.addProperty("flnum", e.getValue()[1]);
            out.add(o);
        }
        return out;
    }

    /** "yyyy-MM" from year and month; without them the current month, or an error when they are needed. */
    private static String period(Req r, boolean needed) {
        Calendar c = Calendar.getInstance();
        if (needed && (r.str("year") == null || r.str("month") == null)) throw new Req.Fail(500, "查询日期有误！");
        int year = r.num("year", c.get(Calendar.YEAR)), month = r.num("month", c.get(Calendar.MONTH) + 1);
        if (year < 1 || month < 1 || month > 12) throw new Req.Fail(500, "查询日期有误！");
        return String.format("%d-%02d", year, month);
    }

    // ---- contracts

    /**
     * operate 602 (ContractDataRequest): contractid → that contract; else year (contracts running that year), cusname
     * (keyword on the customer's name and code), time (cursor: the last row's time), rows → {sysdate, data: contracts
     * newest signed first, with what was received against each (ystlmny, sfyhmny and hyhtlm2 the discounts), still owed
     * (qktotalmny) and not yet due (unduerece)}.
     */
    static Object contracts(Req r) {
        String id = r.str("contractid"), year = r.str("year");
        if (year != null) year = String.valueOf(r.num("year", 0));
        List<JsonObject> rows = new ArrayList<JsonObject>();
        for (JsonObject c : r.store.table("charge_contracts")) {
            JsonObject cus = r.store.find("customers", "pk_gs", s(c, "corpkid"));
            if (id != null) {
                if (id.equals(s(c, "contractid"))) rows.add(c);
                continue;
            }
            if (cus == null || !Store.matches(cus, r.str("cusname"), "uname", "incode")) continue;
            if (year != null && !running(c, year)) continue;
            rows.add(c);
        }
        if (id != null && rows.isEmpty()) throw new Req.Fail(500, "合同不存在");
        JsonArray out = new JsonArray();
        for (JsonObject c : Store.page(rows, "ts", r.str("time"), r.num("rows", 10))) out.add(contract(r, c));
        JsonObject d = new JsonObject();
        d.addProperty("sysdate", today());
        d.add("data", out);
        return d;
    }

    private static JsonObject contract(Req r, JsonObject c) {
        JsonObject o = pick(c, "contractid", "corpkid", "vccode", "nmny", "chgcycle", "signdate");
        JsonObject cus = r.store.find("customers", "pk_gs", s(c, "corpkid"));
        o.addProperty("corpkna", s(cus, "uname"));
        o.addProperty("corpkco", s(cus, "incode"));
        o.addProperty("stypename", s(c, "istypename"));
        o.addProperty("ts", s(c, "signdate"));
        o.addProperty("time", s(c, "ts"));
        o.addProperty("zddate", s(c, "signdate"));
        List<String> months = months(c);
        String start = months.get(0) + "-01", end = s(c, "ddate"), today = today();
        o.addProperty("qsrq", start);
        o.addProperty("edate", end);
        o.addProperty("busisname", today.compareTo(start) < 0 ? "未开始" : today.compareTo(end) > 0 ? "已到期" : "服务中");
        BigDecimal total = new BigDecimal(s(c, "nmny")), got = BigDecimal.ZERO, off = BigDecimal.ZERO, undue = BigDecimal.ZERO;
        for (JsonObject ch : r.store.table("charges")) {
            if (!s(c, "contractid").equals(s(ch, "contractid"))) continue;
            got = got.add(new BigDecimal(s(ch, "nm1")));
            off = off.add(new BigDecimal(s(ch, "ntd1")));
        }
        BigDecimal each = total.divide(new BigDecimal(months.size()), 2, BigDecimal.ROUND_HALF_UP);
        for (String m : months) if (m.compareTo(today.substring(0, 7)) > 0) undue = undue.add(each);
        o.addProperty("ystlmny", got.setScale(2).toPlainString());
        o.addProperty("sfyhmny", off.setScale(2).toPlainString());
        o.addProperty("hyhtlm2", off.setScale(2).toPlainString());
        o.addProperty("qktotalmny", total.subtract(got).subtract(off).setScale(2).toPlainString());
        o.addProperty("unduerece", undue.setScale(2).toPlainString());
        return o;
    }

    /** The vremth months "yyyy-MM" of a contract's term, ending with its ddate's month. */
    private static List<String> months(JsonObject c) {
        int n = Math.max(1, Integer.parseInt(s(c, "vremth")));
        String[] end = s(c, "ddate").split("-");
        Calendar cal = Calendar.getInstance();
        List<String> out = new ArrayList<String>();
        for (int i = n - 1; i >= 0; i--) {
            cal.clear();
            cal.set(Integer.parseInt(end[0]), Integer.parseInt(end[1]) - 1, 1);
            cal.add(Calendar.MONTH, -i);
            out.add(String.format("%d-%02d", cal.get(Calendar.YEAR), cal.get(Calendar.MONTH) + 1));
        }
        return out;
    }

    private static boolean running(JsonObject c, String year) {
        for (String m : months(c)) if (m.startsWith(year + "-")) return true;
        return false;
    }

    private static String today() {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    }

    // ---- collections paid on behalf (receipts of charge type 3)

    /**
     * operate 605 (ProxyPayRequest): qrytype "1", cusname (keyword on the customer's name and code), page (from 1),
     * rows → one row per customer with receipts collected for others, latest first: corpb (the customer), corpbname,
     * corpbco, feename (its fee types), tamount (the sum).
     */
    static Object proxies(Req r) {
        Map<String, List<JsonObject>> byCorp = collected(r, null);
        List<JsonObject> rows = new ArrayList<JsonObject>();
        for (Map.Entry<String, List<JsonObject>> e : byCorp.entrySet()) {
            JsonObject cus = r.store.find("customers", "pk_gs", e.getKey());
            if (cus != null && Store.matches(cus, r.str("cusname"), "uname", "incode")) rows.add(proxy(r, cus, e.getValue()));
        }
        int size = r.num("rows", 10), page = r.num("page", 1);
        JsonArray out = new JsonArray();
        for (int i = Math.max(0, (page - 1) * size); i < rows.size() && i < page * size; i++) out.add(rows.get(i));
        return out;
    }

    /** operate 608 (ProxyDetailRequest): corpk_id → that customer's row of 605 with data: [{feename, tamount}] per fee type. */
    static Object proxyDetail(Req r) {
        String corp = r.need("corpk_id", "客户");
        List<JsonObject> receipts = collected(r, corp).get(corp);
        JsonObject cus = r.store.find("customers", "pk_gs", corp);
        if (cus == null || receipts == null) throw new Req.Fail(500, "没有代收代缴记录");
        JsonObject o = proxy(r, cus, receipts);
        Map<String, BigDecimal> byFee = new LinkedHashMap<String, BigDecimal>();
        for (JsonObject c : receipts) {
            String fee = feeName(r, c);
            byFee.put(fee, (byFee.containsKey(fee) ? byFee.get(fee) : BigDecimal.ZERO).add(new BigDecimal(s(c, "nm1"))));
        }
        JsonArray data = new JsonArray();
        for (Map.Entry<String, BigDecimal> e : byFee.entrySet()) {
            JsonObject x = new JsonObject();
            x.addProperty("feename", e.getKey());
            x.addProperty("tamount", e.getValue().setScale(2).toPlainString());
            data.add(x);
        }
        o.add("data", data);
        return o;
    }

    /** Receipts collected for others (ctype 3), newest first, by customer (only corp's when given). */
    private static Map<String, List<JsonObject>> collected(Req r, String corp) {
        Map<String, List<JsonObject>> out = new LinkedHashMap<String, List<JsonObject>>();
        for (JsonObject c : Store.page(r.store.table("charges"), "ts", null, Integer.MAX_VALUE)) {
            if (c.get("ctype").getAsInt() != 3 || corp != null && !corp.equals(s(c, "coid1"))) continue;
            if (!out.containsKey(s(c, "coid1"))) out.put(s(c, "coid1"), new ArrayList<JsonObject>());
            out.get(s(c, "coid1")).add(c);
        }
        return out;
    }

    private static JsonObject proxy(Req r, JsonObject cus, List<JsonObject> receipts) {
        Set<String> fees = new java.util.LinkedHashSet<String>();
        BigDecimal sum = BigDecimal.ZERO;
        for (JsonObject c : receipts) {
            fees.add(feeName(r, c));
            sum = sum.add(new BigDecimal(s(c, "nm1")));
        }
        JsonObject o = new JsonObject();
        o.addProperty("corpb", s(cus, "pk_gs"));
        o.addProperty("corpbname", s(cus, "uname"));
        o.addProperty("corpbco", s(cus, "incode"));
        o.addProperty("impath", "");
        o.addProperty("feename", String.join("、", fees));
        o.addProperty("tamount", sum.setScale(2).toPlainString());
        return o;
    }

    private static String feeName(Req r, JsonObject receipt) {
        JsonObject fee = r.store.find("legwork_feetypes", "feetypeid", s(receipt, "feetypeid"));
        return fee == null ? "其他" : s(fee, "name");
    }
}
