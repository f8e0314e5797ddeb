// Replacement for the company's server, for running and testing the app here: login, company info,
// staff and customer lists, uploads, password change and the demos' login-info call.
package com.synonia.cwzx.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import static com.synonia.cwzx.stub.Store.pick;
import static com.synonia.cwzx.stub.Store.s;

final class CoreHandlers {
    private CoreHandlers() {
    }

    static void register(BackendServer s) {
        s.registerOpen("1", CoreHandlers::login);
        s.register("10", CoreHandlers::loginInfos);
        s.register("13", CoreHandlers::avatar);
        s.register("101", CoreHandlers::customers);
        s.register("415", CoreHandlers::company);
        s.register("416", CoreHandlers::staff);
    }

    /**
     * operate 1 (auth/loginApp, LoginRequest): user_code, user_password (as PasswordCipher.encode
     * sends it), systype. The demos' busidata!dealData.action sends user, pwd. Code 1 on a wrong
     * account or password: SplashActivity's auto-login then opens the login screen.
     */
    static Object login(Req r) {
        String code = r.any("user_code", "user"), pwd = r.any("user_password", "pwd");
        if (code == null) throw new Req.Fail(1, "请输入账号");
        if (pwd == null) throw new Req.Fail(1, "请输入密码");
        JsonObject u = r.store.find("users", "ucode", code);
        if (u == null || !Store.encodePassword(s(u, "password")).equals(pwd)) throw new Req.Fail(1, "账号或密码错误");
        JsonObject corp = corpOf(r, u);
        JsonObject d = new JsonObject();
        d.addProperty("token", r.store.issueToken(u));
        d.addProperty("userid", s(u, "uid"));
        d.addProperty("unifiedid", s(u, "uid"));
        d.addProperty("key", s(corp, "pk_gs"));
        d.addProperty("pk_gs", s(corp, "pk_gs"));
        d.addProperty("crtcorp_id", s(corp, "pk_gs"));
        d.addProperty("user_code", s(u, "ucode"));
        d.addProperty("user_name", s(u, "uname"));
        d.addProperty("user_url", s(u, "user_url"));
        d.addProperty("user_password", pwd);
        d.addProperty("phone", s(u, "phone"));
        d.addProperty("isman", s(u, "isman"));
        d.addProperty("verify", 0);
        d.add("loginCorp", pick(corp, "pk_gs", "uname", "incode", "ushortname", "bdate"));
        r.message = "登录成功";
        return d;
    }

    /** operate 415 (CorpLoginRequest): no params; the caller's company, with the fields of _CorpBean. */
    static Object company(Req r) {
        return corpOf(r, r.user).deepCopy();
    }

    /**
     * operate 416 (UserListApi, SelectContactsActivity): name (keyword on name, account, phone),
     * time (cursor: the last row's ts), rows. Staff of the caller's company, newest ts first.
     */
    static Object staff(Req r) {
        List<JsonObject> rows = new ArrayList<JsonObject>();
        for (JsonObject u : r.store.table("users")) {
            if (String.valueOf(s(u, "corp_id")).equals(s(r.user, "corp_id"))
                    && Store.matches(u, r.str("name"), "uname", "ucode", "phone")) rows.add(u);
        }
        JsonArray out = new JsonArray();
        for (JsonObject u : Store.page(rows, "ts", r.str("time"), r.num("rows", 15))) {
            out.add(pick(u, "uid", "uname", "ucode", "phone", "deptname", "user_url", "ts"));
        }
        return out;
    }

    /**
     * operate 101 (CustomerQueryTask, CustomerListActivity): qrytype 13 all / 14 for file upload /
     * 15 for datum cards (a customer lists the types it is in), corpname (keyword on name and code;
     * cusname or name are read too), time (cursor: the last row's ts), rows.
     */
    static Object customers(Req r) {
        List<JsonObject> rows = customersOfType(r, r.any("corpname", "cusname", "name"));
        JsonArray out = new JsonArray();
        for (JsonObject c : Store.page(rows, "ts", r.str("time"), r.num("rows", 15))) {
            out.add(pick(c, "pk_gs", "uname", "incode", "p1", "gsxz", "ts"));
        }
        return out;
    }

    /** The customers in the request's qrytype (13 all when absent) whose name or code holds kw. */
    static List<JsonObject> customersOfType(Req r, String kw) {
        int type = r.num("qrytype", 13);
        List<JsonObject> rows = new ArrayList<JsonObject>();
        for (JsonObject c : r.store.table("customers")) {
            boolean inType = false;
            if (c.has("qrytypes")) for (JsonElement t : c.getAsJsonArray("qrytypes")) inType |= t.getAsInt() == type;
            if (inType && Store.matches(c, kw, "uname", "incode")) rows.add(c);
        }
        return rows;
    }

    /** app/xwwy_app/upload with an operate nobody registered: the saved files as [{name, httpath, size}]. */
    static Object savedFiles(Req r) {
        JsonArray out = new JsonArray();
        for (Req.Upload u : r.allFiles()) {
            JsonObject o = new JsonObject();
            o.addProperty("name", u.name);
            o.addProperty("httpath", u.path);
            o.addProperty("size", u.bytes.length);
            out.add(o);
        }
        return out;
    }

    /** operate 13 on app/xwwy_app/upload (UploadAvatarTask): user, phototype, file → {user_url, img_url}. */
    static Object avatar(Req r) {
        ownAccount(r);
        List<Req.Upload> f = r.files.get("file");
        if (f == null || f.isEmpty()) throw new Req.Fail(500, "请选择图片");
        r.user.addProperty("user_url", f.get(0).path);
        JsonObject d = new JsonObject();
        d.addProperty("user_url", f.get(0).path);
        d.addProperty("img_url", f.get(0).path);
        r.message = "头像上传成功";
        return d;
    }

    /** auth/updatePassword (ChangePasswordTask): user, password1 (old), password2 = password3 (new), all encoded. */
    static Object updatePassword(Req r) {
        ownAccount(r);
        String old = r.need("password1", "原密码"), p2 = r.need("password2", "新密码"), p3 = r.need("password3", "确认密码");
        if (!Store.encodePassword(s(r.user, "password")).equals(old)) throw new Req.Fail(500, "原密码错误");
        if (!p2.equals(p3)) throw new Req.Fail(500, "两次输入的新密码不一致");
        String plain = Store.decodePassword(p2);
        if (plain == null || !plain.matches("^[0-9a-zA-Z!@#$%^&*()<>?+=~]{6,16}$")) throw new Req.Fail(500, "新密码须为6-16位字母、数字或符号");
        r.user.addProperty("password", plain);
        r.message = "密码修改成功";
        return null;
    }

    /**
     * operate 10 (demo BusiDataRequest / DealDataRequest): corp_id, userid → the LoginBean list
     * ({corp, user, parent_id, version, unifiedid}) of that company's staff, narrowed to userid.
     */
    static Object loginInfos(Req r) {
        JsonObject corp = corpOf(r, r.user);
        String corpId = r.str("corp_id"), uid = r.str("userid");
        JsonArray out = new JsonArray();
        if (corpId != null && !corpId.equals(s(corp, "pk_gs"))) return out;
        for (JsonObject u : r.store.table("users")) {
            if (!String.valueOf(s(u, "corp_id")).equals(s(corp, "pk_gs")) || (uid != null && !uid.equals(s(u, "uid")))) continue;
            JsonObject c = corp.deepCopy(), user = pick(u, "uid", "ucode", "uname", "corp_id", "user_url");
            c.addProperty("primaryKey", s(corp, "pk_gs"));
            c.addProperty("parent_id", s(u, "uid"));
            user.addProperty("crtcorp_id", s(u, "corp_id"));
            user.addProperty("phonenum", s(u, "phone"));
            JsonObject b = new JsonObject();
            b.add("corp", c);
            b.add("user", user);
            b.addProperty("parent_id", s(u, "uid"));
            b.addProperty("unifiedid", s(u, "uid"));
            b.addProperty("version", 0);
            out.add(b);
        }
        return out;
    }

    private static JsonObject corpOf(Req r, JsonObject user) {
        JsonObject corp = r.store.companyOf(user);
        if (corp == null) throw new Req.Fail(500, "未找到所属公司");
        return corp;
    }

    /** A "user" param, when sent, must be the caller's own account. */
    private static void ownAccount(Req r) {
        String user = r.str("user");
        if (user != null && !user.equals(s(r.user, "ucode"))) throw new Req.Fail(500, "只能修改本人的账号信息");
    }
}
