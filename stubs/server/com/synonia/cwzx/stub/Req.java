// Replacement for the company's server, for running and testing the app here: one parsed request
// (params from the query string and a JSON, form or multipart body; uploaded files; the caller).
package com.synonia.cwzx.stub;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class Req {
    public final String path;
    public final Store store;
    public final Map<String, String> params = new LinkedHashMap<String, String>();
    public final Map<String, List<Upload>> files = new LinkedHashMap<String, List<Upload>>();
    /** Tokens the request carries (header X-ACCESS-TOKEN, params token / X-ACCESS-TOKEN). */
    final List<String> tokens = new ArrayList<String>();
    /** The logged-in caller, set before a protected handler runs. */
    public JsonObject user;
    /** The envelope's message; a handler may replace it. */
    public String message = "成功";

    Req(String path, Store store) {
        this.path = path;
        this.store = store;
    }

    /** One file part of a multipart body; {@link #path} is set once it is saved in the store. */
    public static final class Upload {
        public final String name;
        public final byte[] bytes;
        public String path;

        Upload(String name, byte[] bytes) {
            this.name = name;
            this.bytes = bytes;
        }
    }

    /** A business failure: answered as HTTP 200 with this code and message. */
    public static final class Fail extends RuntimeException {
        public final int code;

        public Fail(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    /** The param, or null when absent or blank. */
    public String str(String key) {
        String v = params.get(key);
        return v == null || v.trim().isEmpty() ? null : v.trim();
    }

    /** The first non-blank of several param names. */
    public String any(String... keys) {
        for (String k : keys) if (str(k) != null) return str(k);
        return null;
    }

    public String need(String key, String label) {
        String v = str(key);
        if (v == null) throw new Fail(500, label + "不能为空");
        return v;
    }

    public int num(String key, int def) {
        String v = str(key);
        try {
            return v == null ? def : (int) Double.parseDouble(v);
        } catch (NumberFormatException e) {
            throw new Fail(500, "参数" + key + "格式错误");
        }
    }

    public List<Upload> allFiles() {
        List<Upload> all = new ArrayList<Upload>();
        for (List<Upload> l : files.values()) all.addAll(l);
        return all;
    }
}
