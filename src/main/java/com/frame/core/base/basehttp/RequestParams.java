/*
 * Collects request parameters in one map. Each typed put stores through put, and hasFile tells
 * whether any value is a file, the condition named for sending a multipart form.
 */
package com.frame.core.base.basehttp;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Description: 请求参数。值为String、File或List<File>；含文件时以multipart表单发送
 */
public class RequestParams {

    /**
     * Keys are unique, so putting a key again replaces its value; HashMap keeps no order for the
     * fields.
     */
    private Map<String, Object> params = new HashMap<>();

    public RequestParams put(String key, Object value) {
        params.put(key, value);
        return this;
    }

    public RequestParams putParam(String key, String value) {
        return put(key, value);
    }

    // 表单只接受String值，数字也按String存
    public RequestParams putInt(String key, int value) {
        return put(key, String.valueOf(value));
    }

    public RequestParams putFile(String key, File file) {
        return put(key, file);
    }

    public RequestParams putFiles(String key, List<File> files) {
        return put(key, files);
    }

    /**
     * The raw Map is copied in without checking value types.
     */
    public RequestParams putAll(Map map) {
        params.putAll(map);
        return this;
    }

    public Map<String, Object> getParams() {
        return params;
    }

    /**
     * 有File值，或首个元素为File的List值时为true
     */
    public boolean hasFile() {
        for (Object value : params.values()) {
            // Only the first element of a List is checked. An empty list, or a list whose first
            // item is a String, does not count as a file.
            if (value instanceof File || value instanceof List && !((List) value).isEmpty() && ((List) value).get(0) instanceof File) {
                return true;
            }
        }
        return false;
    }

    @Override
    public String toString() {
        return params.toString();
    }
}
