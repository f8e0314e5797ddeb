// Replacement for the company's server, for running and testing the app here: the app's version
// check (UpdateVersion). The seed holds the running release; a newer row makes the app offer it.
package com.synonia.cwzx.stub;

import com.google.gson.JsonObject;

final class UpdateHandlers {
    private UpdateHandlers() {
    }

    static void register(BackendServer s) {
        s.registerOpen("2", UpdateHandlers::latestVersion);
    }

    /**
     * operate 2 (UpdateVersion, also before login): no params → the "versions" row with the highest
     * versionno, {versionno, versionname, content, apkurl (a "files/…" path)}, or null when there is none.
     */
    static Object latestVersion(Req r) {
        JsonObject latest = null;
        for (JsonObject v : r.store.table("versions")) {
            if (latest == null || v.get("versionno").getAsInt() > latest.get("versionno").getAsInt()) latest = v;
        }
        return latest == null ? null : latest.deepCopy();
    }
}
