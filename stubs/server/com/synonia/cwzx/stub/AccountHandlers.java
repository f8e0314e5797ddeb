// Replacement server: accounting progress (table "accounts", one row per customer and period with the
// times its steps were done or reminded), account detail, step/reminder writes and activation codes sent.
package com.synonia.cwzx.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Map;

import static com.synonia.cwzx.stub.Store.s;

final class AccountHandlers {
    private AccountHandlers() {
    }

    /** The four steps 到票, 抄税, 清卡, 凭证: step k is done with code 42+k and reminded with code 38+k. */
    private static final String[] DO_DONE = {"已到票", "已抄税", "已清卡", "凭证已收到"};
    private static final String[] DO_TODO = {"未到票", "未抄税", "未清卡", "凭证未收到"};
    private static final String[] DO_BTN = {"到票", "抄税", "清卡", "收到"};
    private static final String[] REMIND_DONE = {"已提醒到票", "已提醒抄税", "已提醒清卡", "凭证已送出"};
    private static final String[] REMIND_TODO = {"提醒到票", "提醒抄税", "提醒清卡", "凭证送出"};
    private static final String[] REMIND_BTN = {"提醒", "提醒", "提醒", "送出"};

    static void register(BackendServer s) {
        s.register("1101", AccountHandlers::list);
        s.register("1102", AccountHandlers::detail);
        s.register("1103", AccountHandlers::operate);
        s.register("1106", AccountHandlers::activationCode);
    }

    /**
     * operate 1101 (SearchAccountsApi): corpname (company) or name (accountant), qrytype (company
     * nature, -1 all), year and month (the latest period when absent) → {zzjd: rows, sysdate: "yyyy-MM"}.
     */
    static Object list(Req r) {
        int period = r.str("year") != null && r.str("month") != null ? r.num("year", 0) * 100 + r.num("month", 0) : latest(r, null);
        int type = r.num("qrytype", -1);
        String corp = r.str("corpname"), name = r.str("name");
        JsonArray rows = new JsonArray();
        for (JsonObject a : r.store.table("accounts")) {
            JsonObject c = r.store.find("customers", "pk_gs", s(a, "khid"));
            JsonObject u = r.store.find("users", "uid", s(a, "pcountid"));
            if (c == null || period(a) != period || type != -1 && type != c.get("gsxz").getAsInt()) continue;
            if (!Store.matches(c, corp, "uname") || u == null && name != null || u != null && !Store.matches(u, name, "uname")) continue;
            rows.add(row(a, c, u));
        }
        JsonObject d = new JsonObject();
        d.add("zzjd", rows);
        d.addProperty("sysdate", String.format("%d-%02d", period / 100, period % 100));
        return d;
    }

    /** operate 1102 (DetailInfoRequest): id, or corpk_id with year and month (the latest period when 0). */
    static Object detail(Req r) {
        JsonObject a = account(r, false);
        JsonObject c = r.store.find("customers", "pk_gs", s(a, "khid"));
        JsonObject d = row(a, c, r.store.find("users", "uid", s(a, "pcountid")));
        JsonObject info = r.store.find("customer_infos", "pk_gs", s(c, "pk_gs"));
        d.addProperty("p1", s(c, "p1"));
        if (info != null) d.add("l2", info.get("l2"));
        if (info != null) d.add("postadd", info.get("postadd"));
        for (String f : new String[]{"zztt", "bstt", "sftt", "consta", "overmny", "balmny"}) d.add(f, a.get(f));
        JsonObject steps = a.getAsJsonObject("steps");
        JsonArray zzjd = new JsonArray();
        for (int k = 0; k < 4; k++) {
            zzjd.add(remind(42 + k, s(steps, "" + (42 + k)), DO_DONE[k], DO_TODO[k], DO_BTN[k]));
            zzjd.add(remind(38 + k, s(steps, "" + (38 + k)), REMIND_DONE[k], REMIND_TODO[k], REMIND_BTN[k]));
        }
        d.add("zzjd", zzjd);
        return d;
    }

    /** operate 1103 (AccountDetailApi): id, qrytype = the step done (42-45) or reminded (38-41). */
    static Object operate(Req r) {
        JsonObject a = account(r, true);
        int code = r.num("qrytype", 0);
        if (code == 0) throw new Req.Fail(500, "本期做账已完成");
        if (code < 38 || code > 45) throw new Req.Fail(500, "操作类型错误");
        String now = r.store.nextTs();
        a.getAsJsonObject("steps").addProperty("" + code, now);
        a.addProperty("cstate", code);
        a.addProperty("ts", now);
        r.message = code >= 42 ? "操作成功" : "提醒已发送";
        return null;
    }

    /** operate 1106 (DetailOperateRequest): id, corpk_id, phone, qrytype 8 notice, 9 SMS, 10 both. */
    static Object activationCode(Req r) {
        JsonObject a = account(r, true);
        int type = r.num("qrytype", 0);
        if (type < 8 || type > 10) throw new Req.Fail(500, "发送方式错误");
        JsonObject sent = new JsonObject();
        sent.addProperty("id", r.store.newId("JH"));
        sent.addProperty("account_id", s(a, "id"));
        sent.addProperty("corpk_id", s(a, "khid"));
        sent.addProperty("notice", type != 9);
        sent.addProperty("sms", type != 8);
        if (type != 8) sent.addProperty("phone", r.need("phone", "手机号"));
        sent.addProperty("code", String.format("%06d", Math.abs(sent.get("id").getAsString().hashCode()) % 1000000));
        sent.addProperty("uid", s(r.user, "uid"));
        sent.addProperty("date", r.store.nextTs());
        r.store.table("activation_codes").add(sent);
        r.message = "激活码已发送";
        return null;
    }

    private static JsonObject account(Req r, boolean byIdOnly) {
        String id = r.str("id");
        if (id == null && byIdOnly) throw new Req.Fail(500, "记录不能为空");
        String khid = r.str("corpk_id");
        int period = r.num("year", 0) > 0 && r.num("month", 0) > 0 ? r.num("year", 0) * 100 + r.num("month", 0) : latest(r, khid);
        for (JsonObject a : r.store.table("accounts")) {
            if (id != null ? id.equals(s(a, "id")) : khid != null && khid.equals(s(a, "khid")) && period(a) == period) return a;
        }
        throw new Req.Fail(500, "未找到该客户的做账记录");
    }

    /** The latest period in the table (of one customer when khid is given). */
    private static int latest(Req r, String khid) {
        int max = 0;
        for (JsonObject a : r.store.table("accounts")) if (khid == null || khid.equals(s(a, "khid"))) max = Math.max(max, period(a));
        return max;
    }

    private static int period(JsonObject a) {
        return a.get("qyear").getAsInt() * 100 + a.get("qmonth").getAsInt();
    }

    /** A list row: the customer, its accountant, the last step done (csname) and the reminder due next (dstate, dsname). */
    private static JsonObject row(JsonObject a, JsonObject c, JsonObject u) {
        JsonObject o = Store.pick(a, "id", "khid", "qyear", "qmonth", "pcountid", "cstate");
        o.addProperty("khmc", s(c, "uname"));
        o.addProperty("khbm", s(c, "incode"));
        o.add("gsxz", c.get("gsxz"));
        o.addProperty("pcount", u == null ? null : s(u, "uname"));
        JsonObject steps = a.getAsJsonObject("steps");
        int done = -1;
        while (done < 3 && steps.has("" + (43 + done))) done++;
        o.addProperty("csname", done < 0 ? DO_TODO[0] : DO_DONE[done]);
        o.addProperty("dstate", done == 3 ? 0 : 39 + done);
        o.addProperty("dsname", done == 3 ? "已完成" : REMIND_TODO[done + 1]);
        String last = "";
        for (Map.Entry<String, com.google.gson.JsonElement> e : steps.entrySet()) {
            if (e.getValue().getAsString().compareTo(last) > 0) last = e.getValue().getAsString();
        }
        o.addProperty("ddate", last.isEmpty() ? "" : last.substring(0, 10));
        o.addProperty("dtime", last.isEmpty() ? "" : last.substring(11, 16));
        return o;
    }

    private static JsonObject remind(int code, String date, String done, String todo, String button) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("date", date == null ? "-" : date);
        o.addProperty("csname", date == null ? todo : done);
        o.addProperty("dsname", button);
        return o;
    }
}
