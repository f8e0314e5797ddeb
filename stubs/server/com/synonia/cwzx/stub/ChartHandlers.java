// Replacement server: the management cockpit's figures, worked out from the store (table "workloads": vouchers and
// entries an accountant booked for a customer in a month; "charge_contracts" and the receipts in "charges").
package com.synonia.cwzx.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.Calendar;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import static com.synonia.cwzx.stub.Store.s;

final class ChartHandlers {
    /** Months each chart shows, ending at the chosen month. */
    private static final int MONTHS = 6;

    private ChartHandlers() {
    }

    static void register(BackendServer s) {
        s.register("702", ChartHandlers::contracts);
        s.register("703", ChartHandlers::collections);
        s.register("704", ChartHandlers::staff);
    }

    /**
     * operate 704 (EmployeeAPI): year, month (the current month when absent) → {sysdate "yyyy-MM", data: three int
     * series over the 6 months up to it: customers booked, vouchers, entries} for the caller's company's accountants.
     */
    static Object staff(Req r) {
        String[] months = months(r);
        JsonArray customers = new JsonArray(), vouchers = new JsonArray(), entries = new JsonArray();
        for (String m : months) {
            Set<String> corps = new HashSet<String>();
            int pz = 0, fl = 0;
            for (JsonObject w : r.store.table("workloads")) {
                JsonObject u = r.store.find("users", "uid", s(w, "uid"));
                if (u == null || !s(r.user, "corp_id").equals(s(u, "corp_id")) || !m.equals(s(w, "period"))) continue;
                corps.add(s(w, "pk_gs"));
                pz += w.get("pznum").getAsInt();
                fl += w.get("flnum").getAsInt();
            }
            customers.add(corps.size());
            vouchers.add(pz);
            entries.add(fl);
        }
        JsonArray data = new JsonArray();
        data.add(customers);
        data.add(vouchers);
        data.add(entries);
        JsonObject d = new JsonObject();
        d.addProperty("sysdate", months[MONTHS - 1]);
        d.add("data", data);
        return d;
    }

    /**
     * operate 703 (CollectMoneyAPI): year, month (the current month when absent) → {sysdate, overduemny owed up to
     * that month, data: [arrears of each of the 6 months (due − received, below 0 when more came in), collection rate
     * in % (received / due)]} as "0.00" strings. Due: each contract's amount spread evenly over its vremth months
     * ending with its ddate; received: the receipts charged against a contract, by sfdate1.
     */
    static Object collections(Req r) {
        String[] months = months(r);
        Map<String, BigDecimal> due = due(r), got = received(r);
        JsonArray arrears = new JsonArray(), rate = new JsonArray();
        for (String m : months) {
            BigDecimal d = get(due, m), g = get(got, m);
            arrears.add(d.subtract(g).setScale(2).toPlainString());
            rate.add(d.signum() == 0 ? "0.00" : g.multiply(new BigDecimal(100)).divide(d, 2, BigDecimal.ROUND_HALF_UP).toPlainString());
        }
        String end = months[MONTHS - 1];
        BigDecimal owed = BigDecimal.ZERO;
        for (Map.Entry<String, BigDecimal> e : due.entrySet()) if (e.getKey().compareTo(end) <= 0) owed = owed.add(e.getValue());
        for (Map.Entry<String, BigDecimal> e : got.entrySet()) if (e.getKey().compareTo(end) <= 0) owed = owed.subtract(e.getValue());
        JsonArray data = new JsonArray();
        data.add(arrears);
        data.add(rate);
        JsonObject d = new JsonObject();
        d.addProperty("sysdate", end);
        d.addProperty("overduemny", owed.setScale(2));
        d.add("data", data);
        return d;
    }

    /**
     * operate 702 (ContractAPI): year (the current year when absent) → {sysdate "yyyy", data: {ze the amount of the
     * contracts running that year, ys due that year, hk received against contracts that year, qk = ys − hk}}.
     */
    static Object contracts(Req r) {
        String year = String.valueOf(r.num("year", Calendar.getInstance().get(Calendar.YEAR)));
        BigDecimal ze = BigDecimal.ZERO, ys = BigDecimal.ZERO, hk = BigDecimal.ZERO;
        for (JsonObject c : r.store.table("charge_contracts")) {
            boolean running = false;
            for (Map.Entry<String, BigDecimal> e : due(c).entrySet()) {
                if (!e.getKey().startsWith(year)) continue;
                running = true;
                ys = ys.add(e.getValue());
            }
            if (running) ze = ze.add(new BigDecimal(s(c, "nmny")));
        }
        for (Map.Entry<String, BigDecimal> e : received(r).entrySet()) if (e.getKey().startsWith(year)) hk = hk.add(e.getValue());
        JsonObject o = new JsonObject();
        o.addProperty("ze", ze.setScale(2));
        o.addProperty("ys", ys.setScale(2));
        o.addProperty("hk", hk.setScale(2));
        o.addProperty("qk", ys.subtract(hk).setScale(2));
        JsonObject d = new JsonObject();
        d.addProperty("sysdate", year);
        d.add("data", o);
        return d;
    }

    /** The 6 months "yyyy-MM" up to year/month, oldest first. */
    private static String[] months(Req r) {
        Calendar c = Calendar.getInstance();
        int year = r.num("year", c.get(Calendar.YEAR)), month = r.num("month", c.get(Calendar.MONTH) + 1);
        if (month < 1 || month > 12) throw new Req.Fail(500, "查询日期有误！");
        String[] months = new String[MONTHS];
        for (int i = 0; i < MONTHS; i++) {
            c.clear();
            c.set(year, month - 1, 1);
            c.add(Calendar.MONTH, i - MONTHS + 1);
            months[i] = String.format("%d-%02d", c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1);
        }
        return months;
    }

    /** What one contract falls due each month: nmny / vremth over the vremth months ending with ddate's month. */
    private static Map<String, BigDecimal> due(JsonObject contract) {
        Map<String, BigDecimal> out = new LinkedHashMap<String, BigDecimal>();
        int n = Integer.parseInt(s(contract, "vremth"));
        if (n <= 0) return out;
        BigDecimal each = new BigDecimal(s(contract, "nmny")).divide(new BigDecimal(n), 2, BigDecimal.ROUND_HALF_UP);
        String[] end = s(contract, "ddate").split("-");
        Calendar c = Calendar.getInstance();
        for (int i = n - 1; i >= 0; i--) {
            c.clear();
            c.set(Integer.parseInt(end[0]), Integer.parseInt(end[1]) - 1, 1);
            c.add(Calendar.MONTH, -i);
            out.put(String.format("%d-%02d", c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1), each);
        }
        return out;
    }

    /** All contracts' dues by month. */
    private static Map<String, BigDecimal> due(Req r) {
        Map<String, BigDecimal> out = new LinkedHashMap<String, BigDecimal>();
        for (JsonObject c : r.store.table("charge_contracts")) {
            for (Map.Entry<String, BigDecimal> e : due(c).entrySet()) out.put(e.getKey(), get(out, e.getKey()).add(e.getValue()));
        }
        return out;
    }

    /** The receipts charged against a contract, by the month of sfdate1. */
    private static Map<String, BigDecimal> received(Req r) {
        Map<String, BigDecimal> out = new LinkedHashMap<String, BigDecimal>();
        for (JsonObject c : r.store.table("charges")) {
            if (r.store.find("charge_contracts", "contractid", s(c, "contractid")) == null) continue;
            String m = s(c, "sfdate1").substring(0, 7);
            out.put(m, get(out, m).add(new BigDecimal(s(c, "nm1"))));
        }
        return out;
    }

    private static BigDecimal get(Map<String, BigDecimal> m, String key) {
        return m.containsKey(key) ? m.get(key) : BigDecimal.ZERO;
    }
}
