// Replacement for the company's server, for running and testing the app here: scan-to-login in the
// browser, invoice lookup by its QR code, and vouchers made from a scanned invoice or from uploaded
// invoice photos (table "vouchers", one row per voucher with its images).
package com.synonia.cwzx.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import static com.synonia.cwzx.stub.Store.s;

final class ScanHandlers {
    private ScanHandlers() {
    }

    static void register(BackendServer s) {
        s.register("11", ScanHandlers::scanLogin);
        s.register("12", ScanHandlers::confirmLogin);
        s.register("1301", ScanHandlers::invoice);
        s.register("1302", ScanHandlers::uploadPhotos);
        s.register("1303", ScanHandlers::scannedVoucher);
    }

    /** operate 11 (ScanBusiRequest): uuid (the browser's login QR), ldate. The caller claims the QR. */
    static Object scanLogin(Req r) {
        String uuid = r.need("uuid", "二维码");
        JsonObject row = r.store.find("qrlogins", "uuid", uuid);
        if (row != null && "confirmed".equals(s(row, "state"))) throw new Req.Fail(500, "二维码已使用，请刷新网页后重新扫描");
        if (row == null) r.store.table("qrlogins").add(row = new JsonObject());
        row.addProperty("uuid", uuid);
        row.addProperty("uid", s(r.user, "uid"));
        row.addProperty("state", "scanned");
        row.addProperty("ldate", r.str("ldate"));
        r.message = "扫描成功";
        return null;
    }

    /** operate 12 (BusiDataRequest): uuid. Confirms the browser login that this caller scanned. */
    static Object confirmLogin(Req r) {
        JsonObject row = r.store.find("qrlogins", "uuid", r.need("uuid", "二维码"));
        if (row == null || !"scanned".equals(s(row, "state")) || !s(r.user, "uid").equals(s(row, "uid"))) {
            throw new Req.Fail(500, "二维码已失效，请重新扫描");
        }
        row.addProperty("state", "confirmed");
        r.message = "登录成功";
        return null;
    }

    /**
     * operate 1301 (ScanCodeActivity): drcode, the invoice QR "01,fpzl,fpdm,fphm,amount,yyyyMMdd,…". The
     * invoice from table "invoices" with its items, the caller's customers among buyer and seller
     * (kpgsmap), scanmsg when there are none, pzmsg when a voucher was made from it already.
     */
    static Object invoice(Req r) {
        String drcode = r.need("drcode", "二维码");
        JsonObject inv = invoiceOf(r, drcode);
        JsonObject d = Store.pick(inv, "fpdm", "fphm", "jshj", "gfmc", "kprq", "xfmc", "fpzl", "children");
        StringBuilder names = new StringBuilder(), amounts = new StringBuilder();
        for (JsonElement e : inv.getAsJsonArray("children")) {
            names.append(names.length() > 0 ? ";" : "").append(s(e.getAsJsonObject(), "hwmc"));
            amounts.append(amounts.length() > 0 ? ";" : "").append(s(e.getAsJsonObject(), "jshj"));
        }
        d.addProperty("fpxms", names.toString());
        d.addProperty("fpjes", amounts.toString());
        d.addProperty("drcode", drcode);
        JsonArray kpgs = kpgsmap(r, inv);
        d.add("kpgsmap", kpgs);
        if (kpgs.size() == 0) d.addProperty("scanmsg", "购买方和销售方都不是您的客户");
        // 销售方是客户时记收入，否则记采购
        d.addProperty("memo", kpgs.size() > 0 && s(kpgs.get(0).getAsJsonObject(), "client_name").equals(s(inv, "xfmc")) ? "商品收入" : "购买商品");
        if (r.store.find("vouchers", "fpkey", fpkey(inv)) != null) d.addProperty("pzmsg", "该发票已生成凭证");
        r.message = "查询成功";
        return d;
    }

    /**
     * operate 1303 (ScanCodeSubmitRequest): drcode, client_id (one of the invoice's kpgsmap), client_name,
     * paymethod, memo, mny, memo1, l_date (ms). One voucher per invoice.
     */
    static Object scannedVoucher(Req r) {
        JsonObject inv = invoiceOf(r, r.need("drcode", "二维码"));
        if (r.store.find("vouchers", "fpkey", fpkey(inv)) != null) throw new Req.Fail(500, "该发票已生成凭证");
        String clientId = r.need("client_id", "开票公司");
        boolean allowed = false;
        for (JsonElement e : kpgsmap(r, inv)) allowed |= clientId.equals(s(e.getAsJsonObject(), "client_id"));
        if (!allowed) throw new Req.Fail(500, "开票公司不是该发票的购买方或销售方");
        JsonObject v = voucher(r, clientId, r.need("paymethod", "结算方式"), r.need("memo", "摘要"), r.str("mny"), r.str("memo1"));
        v.addProperty("fpkey", fpkey(inv));
        v.addProperty("drcode", r.str("drcode"));
        v.add("children", new JsonArray());
        r.message = "凭证已生成";
        return null;
    }

    /** Keeps each photo of a zip in the store and adds it to images as a voucher image not yet checked ("N"). */
    static void unzipImages(Req r, byte[] bytes, JsonArray images) throws IOException {
        try (ZipInputStream zip = new ZipInputStream(new ByteArrayInputStream(bytes))) {
            for (ZipEntry e; (e = zip.getNextEntry()) != null; ) {
                if (e.isDirectory()) continue;
                ByteArrayOutputStream b = new ByteArrayOutputStream();
                byte[] buf = new byte[8192];
                for (int n; (n = zip.read(buf)) > 0; ) b.write(buf, 0, n);
                JsonObject img = new JsonObject();
                img.addProperty("imageKey", r.store.newId("IMG"));
                img.addProperty("imagePath", r.store.saveFile(e.getName(), b.toByteArray()));
                img.addProperty("imageState", "N");
                images.add(img);
            }
        }
    }

    /**
     * operate 1302 on app/xwwy_app/upload (FpEditActivity): pk_corpk, paymethod, memo, mny, memo1 (each a
     * one-element JSON array), l_date (ms), file (a zip of the photos). Each photo is kept in the store as
     * one image of the new voucher.
     */
    static Object uploadPhotos(Req r) throws IOException {
        String corp = r.need("pk_corpk", "公司");
        List<Req.Upload> files = r.files.get("file");
        if (files == null || files.isEmpty()) throw new Req.Fail(500, "请选择要上传的发票");
        JsonArray images = new JsonArray();
        unzipImages(r, files.get(0).bytes, images);
        if (images.size() == 0) throw new Req.Fail(500, "压缩包中没有发票图片");
        JsonObject v = voucher(r, corp, first(r, "paymethod"), first(r, "memo"), first(r, "mny"), first(r, "memo1"));
        v.addProperty("zip", files.get(0).path);
        v.add("children", images);
        r.message = "上传成功";
        return null;
    }

    /** A new unprocessed voucher of a customer, dated by l_date (ms; today when absent), uploaded now by the caller. */
    private static JsonObject voucher(Req r, String corpId, String paymethod, String memo, String mny, String memo1) {
        JsonObject corp = r.store.find("customers", "pk_gs", corpId);
        if (corp == null) throw new Req.Fail(500, "未找到该公司");
        if (paymethod == null) throw new Req.Fail(500, "结算方式不能为空");
        String amount = mny == null ? "0" : mny.replace(",", "");
        try {
            Double.parseDouble(amount);
        } catch (NumberFormatException e) {
            throw new Req.Fail(500, "金额格式错误");
        }
        long date = r.str("l_date") == null ? System.currentTimeMillis() : Long.parseLong(r.str("l_date"));
        JsonObject v = new JsonObject();
        v.addProperty("imagegroupid", r.store.newId("VG"));
        v.addProperty("up_corpid", corpId);
        v.addProperty("up_cname", s(corp, "uname"));
        v.addProperty("l_uploadtime", date);
        v.addProperty("uploadtime", new SimpleDateFormat("yyyy-MM-dd").format(new Date(date)));
        v.addProperty("ts", r.store.nextTs());
        v.addProperty("paymethod", paymethod);
        v.addProperty("mny", amount);
        v.addProperty("memo", memo == null ? "其他费用" : memo);
        v.addProperty("memo1", memo1 == null ? "" : memo1);
        v.addProperty("imgState", 0);
        v.addProperty("up_ope", s(r.user, "uname"));
        v.addProperty("up_uid", s(r.user, "uid"));
        r.store.table("vouchers").add(v);
        return v;
    }

    /** The first element of a param sent as a JSON array such as ["现金"], or null. */
    private static String first(Req r, String key) {
        String v = r.str(key);
        if (v == null || !v.startsWith("[")) return v;
        JsonArray a = JsonParser.parseString(v).getAsJsonArray();
        return a.size() == 0 || a.get(0).isJsonNull() || a.get(0).getAsString().trim().isEmpty() ? null : a.get(0).getAsString().trim();
    }

    private static JsonObject invoiceOf(Req r, String drcode) {
        String[] f = drcode.split(",");
        if (f.length < 7 || !"01".equals(f[0])) throw new Req.Fail(500, "不是发票二维码");
        for (JsonObject inv : r.store.table("invoices")) {
            if (f[2].equals(s(inv, "fpdm")) && f[3].equals(s(inv, "fphm"))) return inv;
        }
        throw new Req.Fail(500, "未查询到该发票");
    }

    private static String fpkey(JsonObject inv) {
        return s(inv, "fpdm") + "-" + s(inv, "fphm");
    }

    /** The caller's customers named as the invoice's seller or buyer, as [{client_id, client_name}]. */
    private static JsonArray kpgsmap(Req r, JsonObject inv) {
        JsonArray out = new JsonArray();
        for (JsonObject c : r.store.table("customers")) {
            if (s(c, "uname").equals(s(inv, "xfmc")) || s(c, "uname").equals(s(inv, "gfmc"))) {
                JsonObject o = new JsonObject();
                o.addProperty("client_id", s(c, "pk_gs"));
                o.addProperty("client_name", s(c, "uname"));
                out.add(o);
            }
        }
        return out;
    }
}
