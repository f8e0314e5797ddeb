// Replacement for the company's server, for running and testing the app here: the legwork (任务) module's
// to-do items (表 legwork_todos), tasks with their steps (legwork_tasks, legwork_steps) and cost types.
package com.synonia.cwzx.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import static com.synonia.cwzx.stub.Store.pick;
import static com.synonia.cwzx.stub.Store.s;

final class LegworkHandlers {
    private LegworkHandlers() {
    }

    static void register(BackendServer s) {
        s.register("418", LegworkHandlers::stepDetail);
        s.register("419", r -> stamped(r, "costs"));
        s.register("420", r -> stamped(r, "prodfiles"));
        s.register("421", r -> Store.array(r.store.table("legwork_feetypes")));
        s.register("422", LegworkHandlers::uploadProdFiles);
        s.register("423", LegworkHandlers::deleteProdFile);
        s.register("424", LegworkHandlers::commitStep);
        s.register("425", LegworkHandlers::taskDetail);
        s.register("426", LegworkHandlers::saveCosts);
        s.register("427", r -> todoView(r, todo(r, r.need("id", "id"))));
        s.register("428", LegworkHandlers::saveTodo);
        s.register("429", LegworkHandlers::finishTodo);
        s.register("430", LegworkHandlers::deleteTodo);
        s.register("431", LegworkHandlers::list);
        s.register("432", LegworkHandlers::handOver);
    }

    /**
     * operate 431 (LegworkStepListApi): qrytype 1 pending / 3 finished to-do items of the caller (made by or
     * followed by), 2 pending / 4 finished task steps dealt by the caller, 5 both pending kinds; vname
     * (keyword on the row's name), time (cursor: the last row's pstime), rows. Newest pstime first.
     */
    static Object list(Req r) {
        int type = r.num("qrytype", 1);
        String me = s(r.user, "uid");
        List<JsonObject> rows = new ArrayList<JsonObject>();
        if (type == 1 || type == 3 || type == 5) {
            for (JsonObject t : r.store.table("legwork_todos")) {
                if (!me.equals(s(t, "uid")) && !me.equals(s(t, "contentid"))) continue;
                if (t.get("istatus").getAsInt() != (type == 3 ? 1 : 0)) continue;
                rows.add(row(t, s(t, "id"), null, s(t, "taskname"), s(t, "corpkname"), s(t, "edate"), 2, type != 3));
            }
        }
        if (type == 2 || type == 4 || type == 5) {
            for (JsonObject b : r.store.table("legwork_steps")) {
                if (!me.equals(s(b, "dealuid")) || b.get("bstatus").getAsInt() != (type == 4 ? 2 : 5)) continue;
                JsonObject t = task(r, s(b, "task_id"));
                rows.add(row(b, s(b, "task_id"), s(b, "task_id_b"), s(t, "vtypename") + "-" + s(b, "vstepname"),
                        s(t, "uname"), type == 4 ? s(b, "endtime") : s(b, "showtime"), b.get("itype").getAsInt(), type != 4));
            }
        }
        List<JsonObject> hits = new ArrayList<JsonObject>();
        for (JsonObject row : rows) if (Store.matches(row, r.str("vname"), "taskname")) hits.add(row);
        return Store.array(Store.page(hits, "pstime", r.str("time"), r.num("rows", 15)));
    }

    /** A list row; dastatus 1 marks a pending one whose time has passed. */
    private static JsonObject row(JsonObject src, String taskId, String taskIdB, String name, String uname, String time, int itype, boolean pending) {
        JsonObject o = new JsonObject();
        o.addProperty("task_id", taskId);
        o.addProperty("task_id_b", taskIdB);
        o.addProperty("taskname", name);
        o.addProperty("uname", uname);
        o.addProperty("showtime", time);
        o.addProperty("pstime", s(src, "ts"));
        o.addProperty("itype", itype);
        o.addProperty("dastatus", pending && time != null && time.compareTo(now()) < 0 ? 1 : 0);
        return o;
    }

    // ---- to-do items

    /** operate 428 (LegworkTodoSaveApi): taskname, edate, corpk_id (customer, optional), contentid (follower uid, optional). */
    static Object saveTodo(Req r) {
        String name = r.need("taskname", "待办事项");
        JsonObject t = new JsonObject();
        t.addProperty("id", r.store.newId("TODO"));
        t.addProperty("uid", s(r.user, "uid"));
        t.addProperty("taskname", name);
        t.addProperty("edate", r.need("edate", "完成时间"));
        JsonObject corp = r.str("corpk_id") == null ? null : r.store.find("customers", "pk_gs", r.str("corpk_id"));
        if (r.str("corpk_id") != null && corp == null) throw new Req.Fail(500, "客户不存在");
        t.addProperty("corpk_id", r.str("corpk_id"));
        t.addProperty("corpkname", corp == null ? null : s(corp, "uname"));
        JsonObject follower = r.str("contentid") == null ? r.user : r.store.find("users", "uid", r.str("contentid"));
        if (follower == null) throw new Req.Fail(500, "跟进人不存在");
        t.addProperty("contentid", s(follower, "uid"));
        t.addProperty("username", s(follower, "uname"));
        t.addProperty("istatus", 0);
        t.addProperty("ts", r.store.nextTs());
        r.store.table("legwork_todos").add(t);
        r.message = "保存成功";
        return s(t, "id");
    }

    /** operate 429 (FinishTodoApi): id, updatets (as last read; a changed item is refused). */
    static Object finishTodo(Req r) {
        JsonObject t = current(r, todo(r, r.need("id", "id")));
        if (t.get("istatus").getAsInt() == 1) throw new Req.Fail(500, "该事项已完成");
        t.addProperty("istatus", 1);
        t.addProperty("ts", r.store.nextTs());
        r.message = "已完成";
        return null;
    }

    /** operate 430 (LegworkTodoDeleteApi): id, updatets. */
    static Object deleteTodo(Req r) {
        r.store.table("legwork_todos").remove(current(r, todo(r, r.need("id", "id"))));
        r.message = "删除成功";
        return null;
    }

    private static JsonObject todo(Req r, String id) {
        JsonObject t = r.store.find("legwork_todos", "id", id);
        if (t == null) throw new Req.Fail(500, "待办事项不存在");
        return t;
    }

    private static JsonObject current(Req r, JsonObject t) {
        if (!s(t, "ts").equals(r.str("updatets"))) throw new Req.Fail(500, "数据已变更，请刷新后重试");
        return t;
    }

    /** operate 427 (LegworkTodoDetailApi): id → {id, taskname, corpkname, username, edate, istatus, updatets}. */
    private static Object todoView(Req r, JsonObject t) {
        JsonObject o = pick(t, "id", "taskname", "corpkname", "username", "edate", "istatus");
        o.addProperty("updatets", s(t, "ts"));
        return o;
    }

    // ---- tasks and their steps; tstp is the task's ts, btstp the step's ts, sent back with each change

    /** operate 425 (LegworkTaskDetailApi): pk_busi → the task with its steps (children). */
    static Object taskDetail(Req r) {
        JsonObject t = task(r, r.need("pk_busi", "pk_busi"));
        JsonObject o = pick(t, "uname", "ucode", "l2", "p1", "vtypename", "vcode", "plandate", "thandnm", "describe");
        JsonArray children = new JsonArray();
        for (JsonObject b : steps(r, s(t, "task_id"))) children.add(pick(b, "task_id_b", "vstepname", "vdealname", "bstatus"));
        o.add("children", children);
        return o;
    }

    /** operate 418 (StepDetailInfoApi): contentid (step id) → the step with its task's customer fields. */
    static Object stepDetail(Req r) {
        JsonObject b = step(r, r.need("contentid", "contentid")), t = task(r, s(b, "task_id"));
        JsonObject o = pick(t, "uname", "ucode", "l2", "p1", "vtypename");
        for (String f : new String[]{"vstepname", "vdealname", "showtime", "endtime", "instion", "needfiles", "costs", "prodfiles"}) {
            if (b.has(f)) o.add(f, b.get(f).deepCopy());
        }
        o.addProperty("dastatus", b.get("bstatus").getAsInt());
        o.addProperty("tstp", s(t, "ts"));
        o.addProperty("btstp", s(b, "ts"));
        return o;
    }

    /** operate 419 / 420 (ProcessCostApi, ProdImgFilesGetApi): contentid → {tstp, btstp, costs or prodfiles}. */
    private static Object stamped(Req r, String field) {
        JsonObject b = step(r, r.need("contentid", "contentid"));
        return stamps(r, b, field);
    }

    private static JsonObject stamps(Req r, JsonObject b, String field) {
        JsonObject o = new JsonObject();
        o.addProperty("tstp", s(task(r, s(b, "task_id")), "ts"));
        o.addProperty("btstp", s(b, "ts"));
        if (field != null) o.add(field, b.get(field).deepCopy());
        return o;
    }

    /**
     * operate 424 (LegworkCommitApi): contentid, mngtent (result), time = tstp, ts = btstp. The step is done;
     * the task's next step becomes pending.
     */
    static Object commitStep(Req r) {
        JsonObject b = pendingStep(r, r.need("contentid", "contentid"), r.str("time"), r.str("ts"));
        b.addProperty("bstatus", 2);
        b.addProperty("instion", r.need("mngtent", "办理结果"));
        b.addProperty("endtime", now());
        touch(r, b);
        for (JsonObject next : steps(r, s(b, "task_id"))) {
            if (next.get("ord").getAsInt() > b.get("ord").getAsInt() && next.get("bstatus").getAsInt() == 1) {
                next.addProperty("bstatus", 5);
                next.addProperty("ts", r.store.nextTs());
                break;
            }
        }
        r.message = "办理成功";
        return null;
    }

    /** operate 426 (ProcessCostActivity): contentid, time, ts, costs (JSON array of {vcostname, nmoney, pk_feetype, vcostcode}). */
    static Object saveCosts(Req r) {
        JsonObject b = pendingStep(r, r.need("contentid", "contentid"), r.str("time"), r.str("ts"));
        JsonArray costs = JsonParser.parseString(r.need("costs", "费用")).getAsJsonArray();
        for (JsonElement c : costs) {
            String money = c.getAsJsonObject().has("nmoney") ? s(c.getAsJsonObject(), "nmoney") : null;
            if (money == null || !money.matches("\\d+(\\.\\d{1,2})?")) throw new Req.Fail(500, "请输入正确的费用金额");
        }
        b.add("costs", costs);
        touch(r, b);
        r.message = "保存成功";
        return stamps(r, b, "costs");
    }

    /** operate 422 on app/xwwy_app/upload (ProdImgFilesUploadApi): pk_content, timestamp, ts, file (a zip of images). */
    static Object uploadProdFiles(Req r) throws IOException {
        JsonObject b = pendingStep(r, r.need("pk_content", "pk_content"), r.str("timestamp"), r.str("ts"));
        List<Req.Upload> zips = r.files.get("file");
        if (zips == null || zips.isEmpty()) throw new Req.Fail(500, "请选择资料");
        ZipInputStream in = new ZipInputStream(new ByteArrayInputStream(zips.get(0).bytes));
        for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
            if (e.isDirectory()) continue;
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) bytes.write(buf, 0, n);
            JsonObject f = new JsonObject();
            f.addProperty("task_id_b3", r.store.newId("DOC"));
            f.addProperty("name", e.getName());
            f.addProperty("path", r.store.saveFile(e.getName(), bytes.toByteArray()));
            b.getAsJsonArray("prodfiles").add(f);
        }
        touch(r, b);
        r.message = "上传成功";
        return stamps(r, b, "prodfiles");
    }

    /** operate 423 (ProdImgFilesDeleteApi): doc_id, time, ts → the new {tstp, btstp}. */
    static Object deleteProdFile(Req r) {
        String doc = r.need("doc_id", "doc_id");
        for (JsonObject b : r.store.table("legwork_steps")) {
            JsonArray files = b.getAsJsonArray("prodfiles");
            for (int i = 0; i < files.size(); i++) {
                if (!doc.equals(s(files.get(i).getAsJsonObject(), "task_id_b3"))) continue;
                pendingStep(r, s(b, "task_id_b"), r.str("time"), r.str("ts"));
                files.remove(i);
                touch(r, b);
                r.message = "删除成功";
                return stamps(r, b, null);
            }
        }
        throw new Req.Fail(500, "资料不存在");
    }

    /**
     * operate 432 (PendingTaskApi): fluser (the staff member taking over), qrytype 2, bodys (JSON array of the
     * list rows handed over). Each of the caller's pending steps goes to fluser, marked itype 1 (转交).
     */
    static Object handOver(Req r) {
        JsonObject to = r.store.find("users", "uid", r.need("fluser", "转交人"));
        if (to == null || !s(to, "corp_id").equals(s(r.user, "corp_id"))) throw new Req.Fail(500, "转交人不存在");
        if (s(to, "uid").equals(s(r.user, "uid"))) throw new Req.Fail(500, "不能转交给自己");
        JsonArray rows = JsonParser.parseString(r.need("bodys", "任务")).getAsJsonArray();
        if (rows.size() == 0) throw new Req.Fail(500, "请选择要转交的任务");
        List<JsonObject> moved = new ArrayList<JsonObject>();
        for (JsonElement e : rows) {
            JsonObject b = step(r, s(e.getAsJsonObject(), "task_id_b"));
            if (!s(b, "dealuid").equals(s(r.user, "uid")) || b.get("bstatus").getAsInt() != 5) throw new Req.Fail(500, "任务已不在您的待办中，请刷新");
            moved.add(b);
        }
        for (JsonObject b : moved) {
            b.addProperty("dealuid", s(to, "uid"));
            b.addProperty("vdealname", s(to, "uname"));
            b.addProperty("itype", 1);
            b.addProperty("ts", r.store.nextTs());
        }
        r.message = "已转交给" + s(to, "uname");
        return null;
    }

    private static JsonObject task(Req r, String id) {
        JsonObject t = r.store.find("legwork_tasks", "task_id", id);
        if (t == null) throw new Req.Fail(500, "任务不存在");
        return t;
    }

    private static JsonObject step(Req r, String id) {
        JsonObject b = r.store.find("legwork_steps", "task_id_b", id);
        if (b == null) throw new Req.Fail(500, "任务步骤不存在");
        return b;
    }

    private static List<JsonObject> steps(Req r, String taskId) {
        List<JsonObject> out = new ArrayList<JsonObject>();
        for (JsonObject b : r.store.table("legwork_steps")) if (taskId.equals(s(b, "task_id"))) out.add(b);
        out.sort((a, c) -> a.get("ord").getAsInt() - c.get("ord").getAsInt());
        return out;
    }

    /** The caller's pending step, whose task and step stamps are still the ones sent. */
    private static JsonObject pendingStep(Req r, String id, String tstp, String btstp) {
        JsonObject b = step(r, id);
        if (!s(b, "dealuid").equals(s(r.user, "uid")) || b.get("bstatus").getAsInt() != 5) throw new Req.Fail(500, "该步骤不在您的待办中");
        if (!s(task(r, s(b, "task_id")), "ts").equals(tstp) || !s(b, "ts").equals(btstp)) throw new Req.Fail(500, "数据已变更，请刷新后重试");
        return b;
    }

    private static void touch(Req r, JsonObject b) {
        b.addProperty("ts", r.store.nextTs());
        task(r, s(b, "task_id")).addProperty("ts", r.store.nextTs());
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
    }
}
