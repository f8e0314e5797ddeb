// Replacement server: sign-in with location and photos (table "signs", one row per sign-in with its images).
package com.synonia.cwzx.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import static com.synonia.cwzx.stub.Store.s;

final class SignHandlers {
    private SignHandlers() {
    }

    static void register(BackendServer s) {
        s.register("1901", SignHandlers::signIn);
        s.register("1902", SignHandlers::records);
    }

    /** operate 1901 (SignInRequest, upload): qdwz, memo, files already saved into the store. */
    static Object signIn(Req r) {
        JsonObject row = new JsonObject();
        row.addProperty("id", r.store.table("signs").size() + 1);
        row.addProperty("uid", s(r.user, "uid"));
        row.addProperty("qdwz", r.need("qdwz", "签到位置"));
        row.addProperty("memo", r.str("memo"));
        String now = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
        row.addProperty("qdsj", now);
        row.addProperty("dateTime", now);
        JsonArray bodys = new JsonArray();
        for (Req.Upload u : r.allFiles()) bodys.add(u.path);
        row.add("bodys", bodys);
        r.store.table("signs").add(row);
        r.message = "签到成功";
        return null;
    }

    /** operate 1902 (SignListRequest): date (yyyy-MM-dd, optional), time = cursor qdsj, rows. The caller's records. */
    static Object records(Req r) {
        List<JsonObject> mine = new ArrayList<JsonObject>();
        String date = r.str("date");
        for (JsonObject row : r.store.table("signs")) {
            if (s(r.user, "uid").equals(s(row, "uid")) && (date == null || date.isEmpty() || s(row, "qdsj").startsWith(date))) mine.add(row);
        }
        return Store.array(Store.page(mine, "qdsj", r.str("time"), r.num("rows", 10)));
    }
}
