/*
 * Holds one parsed server reply: status code, message, the typed data and the whole JSON body for
 * fields the typed data does not cover. ResponseParser builds it.
 */
package com.frame.core.base.basehttp;

import org.json.JSONObject;

/**
 * Description: 服务器返回的统一结构 {"code":200,"message":"...","data":...}
 */
public class ApiResponse<T> {

    private int code;
    private String message;
    private T data;
    private JSONObject jsonObject;

    public ApiResponse() {
    }

    public ApiResponse(int code, String message, T data, JSONObject jsonObject) {
        this.code = code;
        this.message = message;
        this.data = data;
        this.jsonObject = jsonObject;
    }

    public boolean isSuccess() {
        // Any other code counts as failure, including 0, which ResponseParser's optInt gives when
        // the reply has no code.
        return code == 200;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }

    /**
     * 整个响应体
     */
    public JSONObject getJsonObject() {
        return jsonObject;
    }
}
