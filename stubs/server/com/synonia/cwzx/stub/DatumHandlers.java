// Replacement server: datum (customer paper) hand-over. Table "datums" holds the cards (holder = the staff
// member who has them, "to" = the receiver of a hand-over not yet confirmed, "bill" = that hand-over),
// "datum_handovers" the hand-overs (transfers and face-to-face gives; ista 1 waiting, 2 received),
// "datum_qrcodes" the codes of face-to-face gives, "datum_archives" the archive types, "datum_categories"
// their categories.
package com.synonia.cwzx.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

import static com.synonia.cwzx.stub.Store.s;

final class DatumHandlers {
    private DatumHandlers() {
    }

    static void register(BackendServer s) {
        s.register("1401", DatumHandlers::list);
        s.register("1402", DatumHandlers::confirmCard);
        s.register("1403", DatumHandlers::linkmen);
        s.register("1404", DatumHandlers::transfer);
        s.register("1405", DatumHandlers::faceGive);
        s.register("1406", DatumHandlers::faceQuery);
        s.register("1407", DatumHandlers::faceReceive);
        s.register("1408", DatumHandlers::archives);
        s.register("1409", DatumHandlers::append);
        s.register("1410", DatumHandlers::details);
        s.register("1411", DatumHandlers::confirmBill);
        s.register("1412", DatumHandlers::appendBatch);
        s.register("1413", r -> Store.array(r.store.table("datum_categories")));
        s.register("804", DatumHandlers::notices);
    }

    private static String me(Req r) {
        return s(r.user, "uid");
    }

    private static String name(Req r, String uid) {
        JsonObject u = r.store.find("users", "uid", uid);
        return u == null ? "" : s(u, "uname");
    }

    /** A card as the viewer sees it: vbsta 1 handed to him, 2 handed by him and not yet confirmed, 3 in his hands. */
    private static JsonObject bean(Req r, JsonObject card) {
        JsonObject b = Store.pick(card, "pk_bid", "corpkid", "corpkna", "vfname", "ftypenm", "itype", "nums", "vbperiod",
                "veperiod", "showmemo", "ts", "sdate");
        String to = s(card, "to");
        if (to == null) {
            b.addProperty("vbsta", 3);
        } else if (to.equals(me(r))) {
            b.addProperty("vbsta", 1);
            b.addProperty("memo", name(r, s(card, "holder")) + "交出");
        } else {
            b.addProperty("vbsta", 2);
            b.addProperty("memo", "待" + name(r, to) + "确认");
        }
        return b;
    }

    /** operate 1401 (DatumListRequest): corpname (part of the customer name), qrytype 1 waiting for a confirm, 2 in hand; time, rows. */
    static Object list(Req r) {
        int type = r.num("qrytype", 2);
        String corp = r.str("corpname");
        List<JsonObject> rows = new ArrayList<JsonObject>();
        for (JsonObject card : r.store.table("datums")) {
            boolean mine = me(r).equals(s(card, "holder")), toMe = me(r).equals(s(card, "to"));
            boolean in = type == 1 ? toMe || (mine && s(card, "to") != null) : mine && s(card, "to") == null;
            if (in && Store.matches(card, corp, "corpkna")) rows.add(card);
        }
        JsonArray out = new JsonArray();
        for (JsonObject card : Store.page(rows, "ts", r.str("time"), r.num("rows", 20))) out.add(bean(r, card));
        return out;
    }

    /** The caller's cards among comma-joined ids, all in his hands and not being handed over. */
    private static List<JsonObject> own(Req r, String ids) {
        List<JsonObject> cards = new ArrayList<JsonObject>();
        for (String id : ids.split(",")) {
            JsonObject card = r.store.find("datums", "pk_bid", id.trim());
            if (card == null || !me(r).equals(s(card, "holder"))) throw new Req.Fail(500, "资料不在您手中");
            if (s(card, "to") != null) throw new Req.Fail(500, "资料" + s(card, "vfname") + "正在交接中");
            cards.add(card);
        }
        return cards;
    }

    private static JsonObject handover(Req r, String from, String to, List<JsonObject> cards, int ista) {
        JsonObject h = new JsonObject();
        h.addProperty("id", r.store.newId("DH"));
        h.addProperty("pk_message", r.store.newId("MSG"));
        h.addProperty("from", from);
        h.addProperty("to", to);
        JsonArray ids = new JsonArray();
        for (JsonObject c : cards) ids.add(s(c, "pk_bid"));
        h.add("fileids", ids);
        h.addProperty("ista", ista);
        String now = r.store.nextTs();
        h.addProperty("sdate", now);
        if (ista == 2) h.addProperty("rdate", now);
        r.store.table("datum_handovers").add(h);
        return h;
    }

    /** Cards of a hand-over reach the receiver; the hand-over is done once none is left waiting. */
    private static void receive(Req r, JsonObject card) {
        card.addProperty("holder", s(card, "to"));
        card.remove("to");
        card.addProperty("ts", r.store.nextTs());
        JsonObject h = r.store.find("datum_handovers", "id", s(card, "bill"));
        card.remove("bill");
        if (h == null) return;
        for (JsonElement id : h.getAsJsonArray("fileids")) {
            JsonObject c = r.store.find("datums", "pk_bid", id.getAsString());
            if (c != null && h.get("id").getAsString().equals(s(c, "bill"))) return;
        }
        h.addProperty("ista", 2);
        h.addProperty("rdate", r.store.nextTs());
    }

    /** operate 1402 (ConfirmReceiveRequest): id = pk_bid of a card handed to the caller. */
    static Object confirmCard(Req r) {
        JsonObject card = r.store.find("datums", "pk_bid", r.need("id", "资料"));
        if (card == null || !me(r).equals(s(card, "to"))) throw new Req.Fail(500, "该资料无需您确认");
        receive(r, card);
        r.message = "确认成功";
        return null;
    }

    /** operate 1403 (LinkmanListRequest): name (part of a name). The firm's staff but the caller, grouped by department. */
    static Object linkmen(Req r) {
        String name = r.str("name");
        JsonArray groups = new JsonArray();
        for (JsonObject u : r.store.table("users")) {
            if (me(r).equals(s(u, "uid")) || !Store.matches(u, name, "uname")) continue;
            JsonObject group = null;
            for (JsonElement g : groups) if (s(g.getAsJsonObject(), "groupname").equals(s(u, "deptname"))) group = g.getAsJsonObject();
            if (group == null) {
                group = new JsonObject();
                group.addProperty("groupname", s(u, "deptname"));
                group.add("linkmanList", new JsonArray());
                groups.add(group);
            }
            JsonObject m = new JsonObject();
            m.addProperty("id", s(u, "uid"));
            m.addProperty("username", s(u, "uname"));
            m.addProperty("pk_corp", s(u, "corp_id"));
            m.addProperty("avatar", s(u, "user_url"));
            JsonObject corp = r.store.companyOf(u);
            m.addProperty("corpname", corp == null ? "" : s(corp, "uname"));
            group.getAsJsonArray("linkmanList").add(m);
        }
        return groups;
    }

    /** operate 1404 (TransferRequest): fileids, id = receiver's uid, corpk_id = receiver's company. */
    static Object transfer(Req r) {
        List<JsonObject> cards = own(r, r.need("fileids", "资料"));
        JsonObject to = r.store.find("users", "uid", r.need("id", "接收人"));
        if (to == null || me(r).equals(s(to, "uid"))) throw new Req.Fail(500, "接收人不存在");
        JsonObject h = handover(r, me(r), s(to, "uid"), cards, 1);
        for (JsonObject c : cards) {
            c.addProperty("to", s(to, "uid"));
            c.addProperty("bill", s(h, "id"));
            c.addProperty("ts", r.store.nextTs());
        }
        r.message = "转交成功，待" + s(to, "uname") + "确认";
        return null;
    }

    /** operate 1405 (DatumFileOperateRequest): fileids. The id of a new face-to-face code for them. */
    static Object faceGive(Req r) {
        List<JsonObject> cards = own(r, r.need("fileids", "资料"));
        JsonObject qr = new JsonObject();
        qr.addProperty("qrid", r.store.newId("QR"));
        qr.addProperty("from", me(r));
        JsonArray ids = new JsonArray();
        for (JsonObject c : cards) ids.add(s(c, "pk_bid"));
        qr.add("fileids", ids);
        r.store.table("datum_qrcodes").add(qr);
        return s(qr, "qrid");
    }

    /** The open code of a give by someone else, with its cards. */
    private static JsonObject code(Req r, List<JsonObject> cards) {
        JsonObject qr = r.store.find("datum_qrcodes", "qrid", r.need("qrid", "二维码"));
        if (qr == null || qr.has("receiver")) throw new Req.Fail(500, "二维码已失效");
        if (me(r).equals(s(qr, "from"))) throw new Req.Fail(500, "不能领取自己交出的资料");
        for (JsonElement id : qr.getAsJsonArray("fileids")) {
            JsonObject c = r.store.find("datums", "pk_bid", id.getAsString());
            if (c == null || !s(qr, "from").equals(s(c, "holder")) || s(c, "to") != null) throw new Req.Fail(500, "资料已交接，二维码已失效");
            cards.add(c);
        }
        return qr;
    }

    /** operate 1406 (FaceReceiveQueryRequest): qrid. Who gives (vsuernm) and receives (vcaernm), and the cards. */
    static Object faceQuery(Req r) {
        List<JsonObject> cards = new ArrayList<JsonObject>();
        JsonObject qr = code(r, cards);
        JsonObject trans = new JsonObject();
        trans.addProperty("vsuernm", name(r, s(qr, "from")));
        trans.addProperty("vcaernm", s(r.user, "uname"));
        JsonObject d = new JsonObject();
        d.add("trans", trans);
        JsonArray files = new JsonArray();
        for (JsonObject c : cards) files.add(bean(r, c));
        d.add("files", files);
        return d;
    }

    /** operate 1407 (FaceReceiveConfirmRequest): qrid. The cards pass to the caller at once. */
    static Object faceReceive(Req r) {
        List<JsonObject> cards = new ArrayList<JsonObject>();
        JsonObject qr = code(r, cards);
        qr.addProperty("receiver", me(r));
        handover(r, s(qr, "from"), me(r), cards, 2);
        for (JsonObject c : cards) {
            c.addProperty("holder", me(r));
            c.addProperty("ts", r.store.nextTs());
        }
        r.message = "领取成功";
        return null;
    }

    /** operate 1408 (ArchivesListRequest): the archive types. */
    static Object archives(Req r) {
        JsonArray out = new JsonArray();
        for (JsonObject a : r.store.table("datum_archives")) out.add(Store.pick(a, "id", "name", "proper"));
        return out;
    }

    /** A new card in the caller's hands. */
    private static void newCard(Req r, JsonObject corp, String fileid, String nums, String begin, String end, String memo) {
        JsonObject a = r.store.find("datum_archives", "id", fileid);
        if (a == null) throw new Req.Fail(500, "请选择资料");
        int n;
        try {
            n = nums == null ? 1 : Integer.parseInt(nums);
        } catch (NumberFormatException e) {
            n = 0;
        }
        if (n <= 0) throw new Req.Fail(500, s(a, "name") + "的数量应大于0");
        if ((begin == null) != (end == null) || (begin != null && begin.compareTo(end) > 0)) throw new Req.Fail(500, s(a, "name") + "的期间有误");
        JsonObject c = new JsonObject();
        c.addProperty("pk_bid", r.store.newId("DB"));
        c.addProperty("corpkid", s(corp, "pk_gs"));
        c.addProperty("corpkna", s(corp, "uname"));
        c.addProperty("pk_file", fileid);
        c.addProperty("vfname", s(a, "name"));
        c.addProperty("itype", a.get("itype").getAsInt());
        c.addProperty("ftypenm", s(a, "ftypenm"));
        c.addProperty("nums", n);
        if (begin != null) c.addProperty("vbperiod", begin);
        if (end != null) c.addProperty("veperiod", end);
        if (memo != null) c.addProperty("showmemo", memo);
        c.addProperty("holder", me(r));
        String now = r.store.nextTs();
        c.addProperty("ts", now);
        c.addProperty("sdate", now.substring(0, 10));
        r.store.table("datums").add(c);
    }

    private static JsonObject customer(Req r) {
        JsonObject corp = r.store.find("customers", "pk_gs", r.need("corpk_id", "客户"));
        if (corp == null) throw new Req.Fail(500, "客户不存在");
        return corp;
    }

    private static String text(JsonObject o, String field) {
        String v = s(o, field);
        return v == null || v.trim().isEmpty() ? null : v.trim();
    }

    /** operate 1409 (AppendSubmitRequest): corpk_id, fileid, nums, vbperiod, veperiod, memo. */
    static Object append(Req r) {
        newCard(r, customer(r), r.str("fileid"), r.str("nums"), r.str("vbperiod"), r.str("veperiod"), r.str("memo"));
        r.message = "新增成功";
        return null;
    }

    /** operate 1412 (AppendMulSubmitRequest): corpk_id, bodys = json rows {pk_file, nums, vbperiod, veperiod, memo}. All or none. */
    static Object appendBatch(Req r) {
        JsonObject corp = customer(r);
        JsonArray bodys = JsonParser.parseString(r.need("bodys", "资料")).getAsJsonArray();
        if (bodys.size() == 0) throw new Req.Fail(500, "请选择资料");
        List<JsonObject> all = r.store.table("datums");
        int before = all.size();
        try {
            for (JsonElement e : bodys) {
                JsonObject b = e.getAsJsonObject();
                newCard(r, corp, text(b, "pk_file"), text(b, "nums"), text(b, "vbperiod"), text(b, "veperiod"), text(b, "memo"));
            }
        } catch (Req.Fail f) {
            while (all.size() > before) all.remove(all.size() - 1);
            throw f;
        }
        r.message = "新增成功";
        return null;
    }

    /** A hand-over as the caller sees it: 1 waiting for his confirm, 2 received by the other, 3 received by him. */
    private static int ista(Req r, JsonObject h) {
        if (me(r).equals(s(h, "to"))) return h.get("ista").getAsInt() == 1 ? 1 : 3;
        return 2;
    }

    private static final String[] ISTNM = {"", "待确认", "对方已接收", "已接收"};

    /** operate 804 mtype 48 (datum NoticeListRequest): rows. Hand-overs to the caller, and his own once received. */
    static Object notices(Req r) {
        if (!"48".equals(r.str("mtype"))) throw new Req.Fail(500, "不支持的通知类型");
        List<JsonObject> rows = new ArrayList<JsonObject>();
        for (JsonObject h : r.store.table("datum_handovers")) {
            if (me(r).equals(s(h, "to")) || (me(r).equals(s(h, "from")) && h.get("ista").getAsInt() == 2)) rows.add(h);
        }
        JsonArray out = new JsonArray();
        for (JsonObject h : Store.page(rows, "sdate", r.str("time"), r.num("rows", 20))) {
            int ista = ista(r, h);
            int n = h.getAsJsonArray("fileids").size();
            JsonObject o = new JsonObject();
            o.addProperty("msgtypename", "资料交接");
            o.addProperty("vsenddate", ista == 2 ? s(h, "rdate") : s(h, "sdate"));
            o.addProperty("vcontent", ista == 2 ? name(r, s(h, "to")) + "已接收您交出的" + n + "份资料"
                    : name(r, s(h, "from")) + "交给您" + n + "份资料");
            o.addProperty("ista", ista);
            o.addProperty("istnm", ISTNM[ista]);
            o.addProperty("bill", s(h, "id"));
            o.addProperty("pk_message", s(h, "pk_message"));
            if (ista == 1) o.addProperty("btnm", "确认接收");
            out.add(o);
        }
        return out;
    }

    /** The datum notices as one row of the notice types (810): the newest, and how many wait for the caller. */
    static JsonObject noticeType(Req r) {
        r.params.put("mtype", "48");
        r.params.put("rows", "1");
        JsonArray newest = (JsonArray) notices(r);
        if (newest.size() == 0) return null;
        JsonObject t = Store.pick(newest.get(0).getAsJsonObject(), "msgtypename", "vcontent", "vsenddate");
        t.addProperty("msgtype", "48");
        int waiting = 0;
        for (JsonObject h : r.store.table("datum_handovers")) if (me(r).equals(s(h, "to")) && ista(r, h) == 1) waiting++;
        t.addProperty("count", waiting);
        return t;
    }

    private static JsonObject bill(Req r) {
        JsonObject h = r.store.find("datum_handovers", "id", r.need("id", "单据"));
        if (h == null || !(me(r).equals(s(h, "to")) || me(r).equals(s(h, "from")))) throw new Req.Fail(500, "单据不存在");
        return h;
    }

    /** operate 1410 (DetailsRequest): id = hand-over, msgid = its notice. */
    static Object details(Req r) {
        JsonObject h = bill(r);
        if (!s(h, "pk_message").equals(r.need("msgid", "消息"))) throw new Req.Fail(500, "消息不存在");
        int ista = ista(r, h);
        JsonObject d = new JsonObject();
        d.addProperty("id", s(h, "id"));
        d.addProperty("ista", ista);
        d.addProperty("istnm", ISTNM[ista]);
        d.addProperty("vsuernm", name(r, s(h, "from")));
        d.addProperty("vcaernm", name(r, s(h, "to")));
        d.addProperty("dttime", s(h, "rdate"));
        d.addProperty("sdate", ista == 1 ? s(h, "sdate") : s(h, "rdate"));
        JsonArray files = new JsonArray();
        for (JsonElement id : h.getAsJsonArray("fileids")) {
            JsonObject c = r.store.find("datums", "pk_bid", id.getAsString());
            if (c != null) files.add(Store.pick(c, "vfname", "corpkna", "corpkid", "nums", "showmemo", "vbperiod", "veperiod"));
        }
        d.add("files", files);
        return d;
    }

    /** operate 1411 (NoticeConfirmRequest): id = hand-over. Every card of it still waiting passes to the caller. */
    static Object confirmBill(Req r) {
        JsonObject h = bill(r);
        if (!me(r).equals(s(h, "to")) || h.get("ista").getAsInt() != 1) throw new Req.Fail(500, "该资料已确认");
        for (JsonElement id : h.getAsJsonArray("fileids")) {
            JsonObject c = r.store.find("datums", "pk_bid", id.getAsString());
            if (c != null && s(h, "id").equals(s(c, "bill"))) receive(r, c);
        }
        r.message = "确认成功";
        return null;
    }
}
