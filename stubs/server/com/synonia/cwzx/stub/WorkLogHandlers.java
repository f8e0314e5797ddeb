// Replacement for the company's server: daily work logs (工作日报). Table worklogs, one row per log: uid writes it
// to ruid; vstatus 1 saved / 2 submitted / 3 replied; isread is the receiver's; signids the attached sign-ins.
package com.synonia.cwzx.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import static com.synonia.cwzx.stub.Store.s;

final class WorkLogHandlers {
    private WorkLogHandlers() {
    }

    static void register(BackendServer s) {
        s.register("1701", WorkLogHandlers::list);
        s.register("1702", WorkLogHandlers::detail);
        s.register("1703", WorkLogHandlers::save);
        s.register("1704", WorkLogHandlers::reply);
    }

    /**
     * operate 1701 (WorkLogListRequest): qrytype 16 the caller's own logs / 17 logs sent to the caller / 18 of
     * those the unreplied / 19 the replied; time = cursor ts, rows. Newest ts first.
     */
    static Object list(Req r) {
        int type = r.num("qrytype", 16);
        String me = s(r.user, "uid");
        List<JsonObject> rows = new ArrayList<JsonObject>();
        for (JsonObject w : r.store.table("worklogs")) {
            int st = w.get("vstatus").getAsInt();
            boolean in = type == 16 ? me.equals(s(w, "uid"))
                    : me.equals(s(w, "ruid")) && st > 1 && (type == 17 || type == 18 && st == 2 || type == 19 && st == 3);
            if (in) rows.add(w);
        }
        List<JsonObject> out = new ArrayList<JsonObject>();
        for (JsonObject w : Store.page(rows, "ts", r.str("time"), r.num("rows", 10))) out.add(view(r, w));
        return Store.array(out);
    }

    /** operate 1702 (WorkLogDetailRequest): id → the log; opened by its receiver it turns read. */
    static Object detail(Req r) {
        JsonObject w = find(r, r.need("id", "日报"));
        if (s(r.user, "uid").equals(s(w, "ruid"))) w.addProperty("isread", "Y");
        return detailView(r, w);
    }

    /**
     * operate 1703 (WorkLogSaveRequest): id (empty for a new log) with the subdate it was opened with, repdate,
     * asummary, aplan, ruid, signids (comma separated), vstatus 1 save / 2 submit.
     */
    static Object save(Req r) {
        int status = r.num("vstatus", 1);
        if (status == 2) {
            r.need("asummary", "今日总结");
            r.need("ruid", "接收人");
        }
        String id = r.str("id");
        JsonObject w;
        if (id == null) {
            w = new JsonObject();
            w.addProperty("pk_work", r.store.newId("WL"));
            w.addProperty("uid", s(r.user, "uid"));
            r.store.table("worklogs").add(w);
        } else {
            w = find(r, id);
            if (!s(r.user, "uid").equals(s(w, "uid"))) throw new Req.Fail(500, "只能修改自己的日报");
            if (w.get("vstatus").getAsInt() == 3) throw new Req.Fail(500, "日报已批阅，不能修改");
            if (!String.valueOf(s(w, "subdate")).equals(r.str("subdate"))) throw new Req.Fail(500, "日报已被修改，请刷新后重试");
        }
        String ruid = r.str("ruid");
        if (ruid != null && r.store.find("users", "uid", ruid) == null) throw new Req.Fail(500, "接收人不存在");
        String now = r.store.nextTs();
        w.addProperty("repdate", r.str("repdate") != null ? r.str("repdate") : now.substring(0, 10));
        w.addProperty("asummary", r.str("asummary"));
        w.addProperty("aplan", r.str("aplan"));
        w.addProperty("ruid", ruid);
        JsonArray ids = new JsonArray();
        if (r.str("signids") != null) for (String sid : r.str("signids").split(",")) if (!sid.trim().isEmpty()) ids.add(sid.trim());
        w.add("signids", ids);
        w.addProperty("vstatus", status);
        w.addProperty("isread", "N");
        w.addProperty("subdate", now);
        w.addProperty("ts", now);
        r.message = status == 2 ? "提交成功" : "保存成功";
        return detailView(r, w);
    }

    /** operate 1704 (WorkLogReplyRequest): status 3, id, areply, updatets = the ts the receiver saw. */
    static Object reply(Req r) {
        JsonObject w = find(r, r.need("id", "日报"));
        if (!s(r.user, "uid").equals(s(w, "ruid")) || w.get("vstatus").getAsInt() != 2) throw new Req.Fail(500, "该日报不能回复");
        String text = r.need("areply", "回复内容");
        if (!String.valueOf(s(w, "ts")).equals(r.str("updatets"))) throw new Req.Fail(500, "日报已被修改，请刷新后重试");
        String now = r.store.nextTs();
        w.addProperty("vstatus", r.num("status", 3));
        w.addProperty("areply", text);
        w.addProperty("replydate", now);
        w.addProperty("ts", now);
        r.message = "回复成功";
        return detailView(r, w);
    }

    private static JsonObject find(Req r, String id) {
        JsonObject w = r.store.find("worklogs", "pk_work", id);
        if (w == null) throw new Req.Fail(500, "日报不存在");
        return w;
    }

    /** A list row: the author's name and avatar, the receiver's name. */
    private static JsonObject view(Req r, JsonObject w) {
        JsonObject o = Store.pick(w, "pk_work", "ts", "repdate", "subdate", "asummary", "aplan", "isread", "vstatus");
        JsonObject author = r.store.find("users", "uid", s(w, "uid"));
        JsonObject receiver = s(w, "ruid") == null ? null : r.store.find("users", "uid", s(w, "ruid"));
        o.addProperty("name", s(author, "uname"));
        o.addProperty("cimpath", s(author, "user_url"));
        o.addProperty("showTime", s(w, "subdate"));
        o.addProperty("rename", receiver == null ? null : s(receiver, "uname"));
        return o;
    }

    /** The detail: qutype 1 for the author, 2 for the receiver; the reply; the attached sign-ins. */
    private static JsonObject detailView(Req r, JsonObject w) {
        JsonObject o = view(r, w);
        String me = s(r.user, "uid");
        o.addProperty("qutype", me.equals(s(w, "uid")) ? 1 : me.equals(s(w, "ruid")) ? 2 : 0);
        o.addProperty("ruid", s(w, "ruid"));
        JsonObject receiver = s(w, "ruid") == null ? null : r.store.find("users", "uid", s(w, "ruid"));
        o.addProperty("rimpath", receiver == null ? null : s(receiver, "user_url"));
        o.addProperty("areply", s(w, "areply"));
        o.addProperty("showDate", s(w, "replydate"));
        o.addProperty("updatets", s(w, "ts"));
        o.addProperty("address", s(w, "address"));
        JsonArray children = new JsonArray();
        if (w.has("signids")) for (JsonElement id : w.getAsJsonArray("signids")) {
            JsonObject sign = r.store.find("signs", "id", id.getAsString());
            if (sign != null) children.add(sign);
        }
        o.add("children", children);
        return o;
    }
}
