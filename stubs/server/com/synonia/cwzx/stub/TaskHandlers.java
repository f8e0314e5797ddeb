// Replacement server: task handling (任务办理). Tables "task_busis" (a customer's business item), "task_steps"
// (its workflow steps: btmx_status 0 waiting, 1 done, 2 current, 3 sent back; dealman the handler's uid),
// "task_docs" (documents the customer provides) and "task_files" (application documents).
package com.synonia.cwzx.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import static com.synonia.cwzx.stub.Store.s;

final class TaskHandlers {
    private TaskHandlers() {
    }

    static void register(BackendServer s) {
        s.register("401", TaskHandlers::list);
        s.register("403", TaskHandlers::detail);
        s.register("404", r -> rowsOf(r, "task_docs"));
        s.register("410", r -> rowsOf(r, "task_files"));
        s.register("409", TaskHandlers::forward);
        s.register("412", TaskHandlers::sendBack);
        s.register("413", TaskHandlers::finish);
        s.register("414", TaskHandlers::save);
    }

    /**
     * operate 401: qrytype 5 the caller's current steps (to do), 6 the steps the caller has done; cusname
     * (customer name, optional), time = cursor ts, rows.
     */
    static Object list(Req r) {
        int status = "6".equals(r.str("qrytype")) ? 1 : 2;
        List<JsonObject> rows = new ArrayList<JsonObject>();
        for (JsonObject st : r.store.table("task_steps")) {
            if (st.get("btmx_status").getAsInt() != status || !s(r.user, "uid").equals(s(st, "dealman"))) continue;
            JsonObject b = busi(r, s(st, "pk_busi"));
            JsonObject corp = r.store.find("customers", "pk_gs", s(b, "corpk_id"));
            if (!Store.matches(corp, r.str("cusname"), "uname")) continue;
            JsonObject row = Store.pick(b, "pk_busi", "btypemax", "btypemaxname", "btypemin", "busisname", "workflowid", "ddate");
            row.addProperty("corpname", s(corp, "uname"));
            row.addProperty("corpkname", s(corp, "uname"));
            row.addProperty("proce", s(st, "pb_id"));
            JsonObject now = current(r, s(b, "pk_busi"));
            row.addProperty("contentname", now == null ? "" : s(now, "btmx_task"));
            row.addProperty("ts", s(st, "ts"));
            row.addProperty("dealtime", s(st, "ts"));
            rows.add(row);
        }
        return Store.array(Store.page(rows, "ts", r.str("time"), r.num("rows", 10)));
    }

    /**
     * operate 403: pk_busi, pk_proce (the caller's step). bstate 5 while that step is the caller's current
     * one, else 6; busis with the customer; process = all steps in order.
     */
    static Object detail(Req r) {
        JsonObject b = busi(r, r.need("pk_busi", "pk_busi"));
        JsonObject corp = r.store.find("customers", "pk_gs", s(b, "corpk_id"));
        JsonObject mine = r.store.find("task_steps", "pb_id", r.str("pk_proce"));
        boolean todo = mine != null && mine.get("btmx_status").getAsInt() == 2 && s(r.user, "uid").equals(s(mine, "dealman"));
        JsonObject now = current(r, s(b, "pk_busi"));
        List<JsonObject> steps = steps(r, s(b, "pk_busi"));
        JsonObject busis = Store.pick(b, "costmny", "mngtent", "vcont", "issendmsg");
        busis.addProperty("corpkname", s(corp, "uname"));
        busis.addProperty("vcontinfo", s(corp, "p1"));
        busis.addProperty("contentid", now == null ? "" : s(now, "btmx_id"));
        busis.addProperty("contentname", now == null ? "" : s(now, "btmx_task"));
        // 1 while a step after the current one is left to forward to, 0 at the last step
        busis.addProperty("islast", now != null && steps.indexOf(now) < steps.size() - 1 ? 1 : 0);
        JsonArray process = new JsonArray();
        for (JsonObject st : steps) {
            JsonObject p = Store.pick(st, "pb_id", "btmx_id", "btmx_task", "btmx_status", "dealman", "dealdate");
            JsonObject u = r.store.find("users", "uid", s(st, "dealman"));
            p.addProperty("dealname", u == null ? "" : s(u, "uname"));
            process.add(p);
        }
        JsonObject o = new JsonObject();
        o.addProperty("bstate", todo ? "5" : "6");
        o.add("busis", busis);
        o.add("process", process);
        return o;
    }

    /** operate 404 / 410: pk_busi → the business item's customer documents / application documents. */
    static Object rowsOf(Req r, String table) {
        String pk = busi(r, r.need("pk_busi", "pk_busi")).get("pk_busi").getAsString();
        List<JsonObject> rows = new ArrayList<JsonObject>();
        for (JsonObject d : r.store.table(table)) if (pk.equals(s(d, "pk_busi"))) rows.add(d);
        return Store.array(rows);
    }

    /**
     * operate 409 (busidata!dealData.action): pk_busi, pk_proce (the caller's current step), id (pb_id of
     * the step to forward to, waiting or sent back), kjid (its handler), issendmsg. The caller's step is done.
     */
    static Object forward(Req r) {
        JsonObject mine = myCurrent(r);
        JsonObject next = r.store.find("task_steps", "pb_id", r.need("id", "转单步骤"));
        if (next == null || !s(next, "pk_busi").equals(s(mine, "pk_busi"))) throw new Req.Fail(500, "转单步骤不存在");
        int st = next.get("btmx_status").getAsInt();
        if (st != 0 && st != 3) throw new Req.Fail(500, "该步骤不能转单");
        JsonObject man = r.store.find("users", "uid", r.need("kjid", "处理人"));
        if (man == null) throw new Req.Fail(500, "处理人不存在");
        done(r, mine);
        next.addProperty("btmx_status", 2);
        next.addProperty("dealman", s(man, "uid"));
        next.addProperty("dealdate", "");
        next.addProperty("issendmsg", r.str("issendmsg"));
        next.addProperty("ts", r.store.nextTs());
        r.message = "转单成功";
        return null;
    }

    /** operate 412: pk_busi, pk_proce. The caller's step is sent back (3); the step done before it is current again. */
    static Object sendBack(Req r) {
        JsonObject mine = myCurrent(r);
        List<JsonObject> steps = steps(r, s(mine, "pk_busi"));
        JsonObject prev = null;
        for (JsonObject st : steps.subList(0, steps.indexOf(mine))) if (st.get("btmx_status").getAsInt() == 1) prev = st;
        if (prev == null) throw new Req.Fail(500, "第一步不能退回");
        mine.addProperty("btmx_status", 3);
        mine.addProperty("ts", r.store.nextTs());
        prev.addProperty("btmx_status", 2);
        prev.addProperty("dealdate", "");
        prev.addProperty("ts", r.store.nextTs());
        r.message = "退回成功";
        return null;
    }

    /** operate 413 (busidata!dealData.action): pk_busi, pk_proce, mngtent (opinion). The business item is finished. */
    static Object finish(Req r) {
        JsonObject mine = myCurrent(r);
        JsonObject b = busi(r, s(mine, "pk_busi"));
        b.addProperty("mngtent", r.need("mngtent", "办理意见"));
        b.addProperty("finished", "Y");
        done(r, mine);
        r.message = "办结成功";
        return null;
    }

    /**
     * operate 414 on app/xwwy_app/upload: pk_busi, pk_proce, mngtent, costmny (may carry thousands commas),
     * datas = {body:[{pk_custk, provide, borrow}], deldocvos:[{pk_custc}], adddocvos:[{vfname, vdocname}]},
     * file = a zip holding each added document under its vdocname.
     */
    static Object save(Req r) throws IOException {
        JsonObject mine = myCurrent(r);
        JsonObject b = busi(r, s(mine, "pk_busi"));
        String money = r.need("costmny", "金额").replace(",", "");
        if (!money.matches("-?\\d+(\\.\\d{1,2})?")) throw new Req.Fail(500, "请输入正确的金额");
        Map<String, byte[]> zipped = new HashMap<String, byte[]>();
        List<Req.Upload> zips = r.files.get("file");
        if (zips != null && !zips.isEmpty()) {
            ZipInputStream in = new ZipInputStream(new ByteArrayInputStream(zips.get(0).bytes));
            for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                byte[] buf = new byte[8192];
                for (int n; (n = in.read(buf)) > 0; ) bytes.write(buf, 0, n);
                zipped.put(e.getName(), bytes.toByteArray());
            }
        }
        JsonObject datas = r.str("datas") == null ? new JsonObject() : JsonParser.parseString(r.str("datas")).getAsJsonObject();
        for (JsonElement e : arr(datas, "body")) {
            JsonObject d = r.store.find("task_docs", "pk_custk", s(e.getAsJsonObject(), "pk_custk"));
            if (d == null || !s(d, "pk_busi").equals(s(b, "pk_busi"))) throw new Req.Fail(500, "资料不存在");
            d.addProperty("provide", s(e.getAsJsonObject(), "provide"));
            d.addProperty("borrow", s(e.getAsJsonObject(), "borrow"));
        }
        for (JsonElement e : arr(datas, "deldocvos")) {
            String pk = s(e.getAsJsonObject(), "pk_custc");
            for (Iterator<JsonObject> it = r.store.table("task_files").iterator(); it.hasNext(); ) {
                JsonObject f = it.next();
                if (pk != null && pk.equals(s(f, "pk_custc"))) {
                    if ("1".equals(s(f, "iscandel"))) throw new Req.Fail(500, "该资料不能删除");
                    it.remove();
                }
            }
        }
        for (JsonElement e : arr(datas, "adddocvos")) {
            String doc = s(e.getAsJsonObject(), "vdocname");
            if (doc == null || !zipped.containsKey(doc)) throw new Req.Fail(500, "缺少资料文件：" + s(e.getAsJsonObject(), "vfname"));
            JsonObject f = new JsonObject();
            f.addProperty("pk_custc", r.store.newId("TF"));
            f.addProperty("pk_busi", s(b, "pk_busi"));
            f.addProperty("vfname", s(e.getAsJsonObject(), "vfname"));
            f.addProperty("fpath", r.store.saveFile(doc, zipped.get(doc)));
            f.addProperty("iscandel", 0);
            r.store.table("task_files").add(f);
        }
        b.addProperty("costmny", money);
        b.addProperty("mngtent", r.str("mngtent"));
        r.message = "保存成功";
        return null;
    }

    private static JsonArray arr(JsonObject o, String key) {
        return o.has(key) && o.get(key).isJsonArray() ? o.getAsJsonArray(key) : new JsonArray();
    }

    private static JsonObject busi(Req r, String pk) {
        JsonObject b = r.store.find("task_busis", "pk_busi", pk);
        if (b == null) throw new Req.Fail(500, "业务不存在");
        return b;
    }

    /** The steps of a business item in their order. */
    private static List<JsonObject> steps(Req r, String pk) {
        List<JsonObject> rows = new ArrayList<JsonObject>();
        for (JsonObject st : r.store.table("task_steps")) if (pk.equals(s(st, "pk_busi"))) rows.add(st);
        Collections.sort(rows, (a, c) -> a.get("ord").getAsInt() - c.get("ord").getAsInt());
        return rows;
    }

    private static JsonObject current(Req r, String pk) {
        for (JsonObject st : steps(r, pk)) if (st.get("btmx_status").getAsInt() == 2) return st;
        return null;
    }

    /** The step pk_proce of pk_busi, which must be the caller's current step. */
    private static JsonObject myCurrent(Req r) {
        JsonObject st = r.store.find("task_steps", "pb_id", r.need("pk_proce", "pk_proce"));
        if (st == null || !s(st, "pk_busi").equals(r.str("pk_busi"))) throw new Req.Fail(500, "任务不存在");
        if (st.get("btmx_status").getAsInt() != 2 || !s(r.user, "uid").equals(s(st, "dealman"))) {
            throw new Req.Fail(500, "该任务已处理");
        }
        return st;
    }

    private static void done(Req r, JsonObject st) {
        String ts = r.store.nextTs();
        st.addProperty("btmx_status", 1);
        st.addProperty("dealdate", ts);
        st.addProperty("ts", ts);
    }
}
