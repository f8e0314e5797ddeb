// Replacement server: financial vouchers (财务处理) — list, detail, audit (pass/return) and re-upload of a
// returned voucher, over table "vouchers" (the rows that ScanHandlers makes from uploaded or scanned invoices).
package com.synonia.cwzx.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import static com.synonia.cwzx.stub.Store.s;

final class FinancialHandlers {
    private FinancialHandlers() {
    }

    /** imgState values: 未处理, 暂存中, 已退回, 已制证. */
    static final int UNHANDLED = 0, TEMPORARY = 101, RETURNED = 80, DONE = 100;

    static void register(BackendServer s) {
        s.register("1201", FinancialHandlers::list);
        s.register("1203", FinancialHandlers::detail);
        s.register("1204", FinancialHandlers::reUpload);
        s.register("1205", FinancialHandlers::sendBack);
        s.register("1206", FinancialHandlers::pass);
    }

    /**
     * operate 1201 (FinancialListRequest): l_date = cursor (the last row's l_uploadtime_ser; "0" or absent for
     * the newest), rows, img_state ("" all), uname (part of the company name). Newest upload first.
     */
    static Object list(Req r) {
        long before = r.str("l_date") == null ? 0 : Long.parseLong(r.str("l_date"));
        String state = r.str("img_state"), name = r.str("uname");
        List<JsonObject> rows = new ArrayList<JsonObject>();
        for (JsonObject v : r.store.table("vouchers")) {
            if (state != null && !state.equals(s(v, "imgState"))) continue;
            if (!Store.matches(v, name, "up_cname")) continue;
            if (before > 0 && serverTime(v) >= before) continue;
            rows.add(v);
        }
        Collections.sort(rows, new Comparator<JsonObject>() {
            public int compare(JsonObject a, JsonObject b) {
                return Long.compare(serverTime(b), serverTime(a));
            }
        });
        JsonArray out = new JsonArray();
        for (JsonObject v : rows.subList(0, Math.min(rows.size(), r.num("rows", 20)))) {
            JsonObject o = Store.pick(v, "imagegroupid", "up_corpid", "up_cname", "uploadtime", "imgState", "up_ope", "paymethod", "mny", "memo");
            o.addProperty("l_uploadtime_ser", serverTime(v));
            JsonArray images = v.getAsJsonArray("children");
            if (images != null && images.size() > 0) o.addProperty("reviewpath", s(images.get(0).getAsJsonObject(), "imagePath"));
            o.addProperty("approvemsg", stateText(v));
            o.addProperty("ope_power", power(r, v));
            out.add(o);
        }
        return out;
    }

    /** operate 1203 (FinancialDetailLoadApi): groupkey, corpk_id. The voucher with its images. */
    static Object detail(Req r) {
        JsonObject v = voucher(r);
        JsonObject d = Store.pick(v, "up_cname", "uploadtime", "l_uploadtime", "paymethod", "mny", "memo", "memo1", "backReason");
        JsonArray children = new JsonArray();
        if (v.has("children")) {
            for (JsonElement e : v.getAsJsonArray("children")) children.add(Store.pick(e.getAsJsonObject(), "imageKey", "imagePath", "imageState"));
        }
        d.add("children", children);
        r.message = "查询成功";
        return d;
    }

    /** operate 1205 (FinancialDetailMessageApi, 退回): groupkey, corpk_id, libs (image keys marked wrong), message. */
    static Object sendBack(Req r) {
        JsonObject v = unaudited(r);
        String message = r.need("message", "审批说明");
        List<String> wrong = keys(r.str("libs"));
        for (JsonElement e : v.getAsJsonArray("children")) {
            JsonObject img = e.getAsJsonObject();
            if (wrong.contains(s(img, "imageKey"))) img.addProperty("imageState", "Y");
        }
        v.addProperty("imgState", RETURNED);
        v.addProperty("backReason", message);
        v.addProperty("approver", s(r.user, "uid"));
        r.message = "退回成功";
        return null;
    }

    /** operate 1206 (FinancialDetailSaveApi, 通过): groupkey, corpk_id, l_date (ms), paymethod, mny, memo, memo1. */
    static Object pass(Req r) {
        JsonObject v = unaudited(r);
        edit(r, v);
        v.addProperty("imgState", DONE);
        v.addProperty("approver", s(r.user, "uid"));
        r.message = "审核通过";
        return null;
    }

    /**
     * operate 1204 on app/xwwy_app/upload (FinancialDetailUploadApi): the fields of 1206, delimagekeys (server
     * images removed), file (a zip of the new photos, optional). Only the uploader re-uploads a returned
     * voucher; it goes back to 未处理 with the new photos added.
     */
    static Object reUpload(Req r) throws IOException {
        JsonObject v = voucher(r);
        if (Integer.parseInt(s(v, "imgState")) != RETURNED) throw new Req.Fail(500, "该票据未被退回，不能重新上传");
        if (!s(r.user, "uid").equals(s(v, "up_uid"))) throw new Req.Fail(500, "只有上传人可以重新上传");
        edit(r, v);
        List<String> deleted = keys(r.str("delimagekeys"));
        JsonArray images = v.getAsJsonArray("children");
        for (Iterator<JsonElement> it = images.iterator(); it.hasNext(); ) {
            if (deleted.contains(s(it.next().getAsJsonObject(), "imageKey"))) it.remove();
        }
        List<Req.Upload> files = r.files.get("file");
        if (files != null && !files.isEmpty()) ScanHandlers.unzipImages(r, files.get(0).bytes, images);
        if (images.size() == 0) throw new Req.Fail(500, "请至少保留一张票据图片");
        v.addProperty("imgState", UNHANDLED);
        v.remove("backReason");
        v.addProperty("ts", r.store.nextTs());
        r.message = "上传成功";
        return null;
    }

    private static JsonObject voucher(Req r) {
        String group = r.need("groupkey", "票据");
        for (JsonObject v : r.store.table("vouchers")) {
            if (group.equals(s(v, "imagegroupid")) && (r.str("corpk_id") == null || r.str("corpk_id").equals(s(v, "up_corpid")))) return v;
        }
        throw new Req.Fail(500, "未找到该票据");
    }

    /** A voucher still waiting for audit (未处理 or 暂存中). */
    private static JsonObject unaudited(Req r) {
        JsonObject v = voucher(r);
        int state = Integer.parseInt(s(v, "imgState"));
        if (state != UNHANDLED && state != TEMPORARY) throw new Req.Fail(500, "该票据已处理");
        return v;
    }

    /** Takes the edited fields: l_date (ms), paymethod, mny, memo, memo1. */
    private static void edit(Req r, JsonObject v) {
        String amount = r.need("mny", "金额").replace(",", "");
        try {
            Double.parseDouble(amount);
        } catch (NumberFormatException e) {
            throw new Req.Fail(500, "金额格式错误");
        }
        if (r.str("l_date") != null && !"0".equals(r.str("l_date"))) {
            long date;
            try {
                date = Long.parseLong(r.str("l_date"));
            } catch (NumberFormatException e) {
                throw new Req.Fail(500, "日期格式错误");
            }
            v.addProperty("l_uploadtime", date);
            v.addProperty("uploadtime", new SimpleDateFormat("yyyy-MM-dd").format(new Date(date)));
        }
        v.addProperty("paymethod", r.need("paymethod", "结算方式"));
        v.addProperty("mny", amount);
        v.addProperty("memo", r.need("memo", "摘要"));
        v.addProperty("memo1", r.str("memo1") == null ? "" : r.str("memo1"));
    }

    /** 1 audit a voucher waiting for it; 2 re-upload one's own returned voucher; 0 read only. */
    private static int power(Req r, JsonObject v) {
        int state = Integer.parseInt(s(v, "imgState"));
        if (state == UNHANDLED || state == TEMPORARY) return 1;
        if (state == RETURNED && s(r.user, "uid").equals(s(v, "up_uid"))) return 2;
        return 0;
    }

    private static String stateText(JsonObject v) {
        switch (Integer.parseInt(s(v, "imgState"))) {
            case TEMPORARY:
                return "暂存中";
            case RETURNED:
                return "已退回";
            case DONE:
                return "已制证";
            default:
                return "未处理";
        }
    }

    /** When the server took the upload (its ts), in ms: the list's order and cursor. */
    private static long serverTime(JsonObject v) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(s(v, "ts")).getTime();
        } catch (ParseException e) {
            throw new IllegalStateException(e);
        }
    }

    private static List<String> keys(String joined) {
        return joined == null ? Collections.<String>emptyList() : Arrays.asList(joined.split(","));
    }
}
