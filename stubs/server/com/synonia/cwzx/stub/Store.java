// Replacement for the company's server, for running and testing the app here: its in-memory store,
// seeded from stubs/data/seed.json (each top-level array is a table of JSON objects).
package com.synonia.cwzx.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class Store {
    private final Map<String, List<JsonObject>> tables = new LinkedHashMap<String, List<JsonObject>>();
    private final Map<String, String> tokens = new LinkedHashMap<String, String>(); // token -> uid
    private final Map<String, byte[]> files = new LinkedHashMap<String, byte[]>(); // saved path -> bytes
    private final SecureRandom random = new SecureRandom();
    private long lastTs;
    private int seq;

    Store(Path seed) throws IOException {
        JsonObject root = JsonParser.parseString(new String(Files.readAllBytes(seed), StandardCharsets.UTF_8)).getAsJsonObject();
        for (Map.Entry<String, JsonElement> e : root.entrySet()) {
            if (!e.getValue().isJsonArray()) continue; // "_comment"
            List<JsonObject> rows = table(e.getKey());
            for (JsonElement row : e.getValue().getAsJsonArray()) rows.add(row.getAsJsonObject());
        }
    }

    /** The rows of a table (created empty when the seed has none). Changes are seen by later calls. */
    public synchronized List<JsonObject> table(String name) {
        List<JsonObject> rows = tables.get(name);
        if (rows == null) tables.put(name, rows = new ArrayList<JsonObject>());
        return rows;
    }

    /** The first row of a table whose field equals value, or null. */
    public synchronized JsonObject find(String table, String field, String value) {
        for (JsonObject row : table(table)) if (value != null && value.equals(s(row, field))) return row;
        return null;
    }

    public static String s(JsonObject row, String field) {
        JsonElement v = row.get(field);
        return v == null || v.isJsonNull() ? null : v.isJsonPrimitive() ? v.getAsString() : v.toString();
    }

    /** A new id such as "CUS0000026", unique in this store. */
    public synchronized String newId(String prefix) {
        return prefix + String.format("%07d", 100 + ++seq);
    }

    /** Now as "yyyy-MM-dd HH:mm:ss", strictly later than any ts given before, so ts cursors never tie. */
    public synchronized String nextTs() {
        lastTs = Math.max(System.currentTimeMillis() / 1000 * 1000, lastTs + 1000);
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(lastTs));
    }

    // ---- users and tokens

    /** What the app sends for a plain password (PasswordCipher.encode: Base64 of the bytes). */
    public static String encodePassword(String plain) {
        return Base64.getEncoder().encodeToString(plain.getBytes(StandardCharsets.UTF_8));
    }

    public static String decodePassword(String sent) {
        try {
            return new String(Base64.getDecoder().decode(sent), StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    /** Issues a new token for the user; the user's earlier token stops working. */
    public synchronized String issueToken(JsonObject user) {
        String uid = s(user, "uid");
        tokens.values().remove(uid);
        byte[] b = new byte[16];
        random.nextBytes(b);
        StringBuilder t = new StringBuilder();
        for (byte x : b) t.append(String.format("%02x", x));
        tokens.put(t.toString(), uid);
        return t.toString();
    }

    public synchronized JsonObject userByToken(String token) {
        String uid = token == null ? null : tokens.get(token);
        return uid == null ? null : find("users", "uid", uid);
    }

    public synchronized JsonObject companyOf(JsonObject user) {
        return find("companies", "pk_gs", s(user, "corp_id"));
    }

    // ---- files

    /** Keeps an uploaded file and returns its relative path "files/…", served back at base + path. */
    public synchronized String saveFile(String originalName, byte[] bytes) {
        String ext = originalName != null && originalName.lastIndexOf('.') >= 0 ? originalName.substring(originalName.lastIndexOf('.')) : "";
        String path = "files/" + newId("F") + ext;
        files.put(path, bytes);
        return path;
    }

    public synchronized byte[] file(String path) {
        return files.get(path);
    }

    // ---- list helpers for handlers

    /** Copy of a row with only the given fields (those present). */
    public static JsonObject pick(JsonObject row, String... fields) {
        JsonObject o = new JsonObject();
        for (String f : fields) if (row.has(f)) o.add(f, row.get(f).deepCopy());
        return o;
    }

    /** True when keyword is null or any of the fields contains it. */
    public static boolean matches(JsonObject row, String keyword, String... fields) {
        if (keyword == null) return true;
        for (String f : fields) {
            String v = s(row, f);
            if (v != null && v.contains(keyword)) return true;
        }
        return false;
    }

    /**
     * One page of rows, newest first by tsField: those older than the cursor (all when it is null or
     * empty), at most size of them.
     */
    public static List<JsonObject> page(List<JsonObject> rows, final String tsField, String before, int size) {
        List<JsonObject> sorted = new ArrayList<JsonObject>(rows);
        Collections.sort(sorted, new Comparator<JsonObject>() {
            public int compare(JsonObject a, JsonObject b) {
                return String.valueOf(s(b, tsField)).compareTo(String.valueOf(s(a, tsField)));
            }
        });
        List<JsonObject> out = new ArrayList<JsonObject>();
        for (JsonObject row : sorted) {
            if (out.size() >= size) break;
            if (before == null || before.isEmpty() || String.valueOf(s(row, tsField)).compareTo(before) < 0) out.add(row);
        }
        return out;
    }

    public static JsonArray array(List<JsonObject> rows) {
        JsonArray a = new JsonArray();
        for (JsonObject r : rows) a.add(r);
        return a;
    }
}
