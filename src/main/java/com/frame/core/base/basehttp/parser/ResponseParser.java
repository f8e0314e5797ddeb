/*
 * Turns a response body into an ApiResponse whose data Gson deserializes into the type that a
 * request or callback subclass fixed for its data parameter. The constructor walks the class's
 * generic superclasses once to find that type. parse then reads code and message with org.json,
 * and data with Gson, from the same text.
 */
package com.frame.core.base.basehttp.parser;

import com.frame.core.base.basehttp.ApiResponse;
import com.frame.core.base.basehttp.callback.RequestCallback;
import com.frame.core.base.basehttp.request.BaseRequest;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Description: 把响应体解析成ApiResponse。data的类型K取自请求类BaseRequest<V,K>的第2个、
 * 回调类RequestCallback<T>的第1个泛型参数（经中间父类如AbsBaseAPIRequest也可）；
 * K为String时给出data的原始JSON文本
 */
public class ResponseParser<K> {

    private static Gson gson = new Gson();
    private Type dataType;

    public ResponseParser(Class<?> clazz) {
        Class<?> base = BaseRequest.class.isAssignableFrom(clazz) ? BaseRequest.class : RequestCallback.class;
        // 沿父类链把每个类型变量换成子类给出的实际类型
        Map<TypeVariable<?>, Type> actual = new HashMap<>();
        Class<?> c = clazz;
        // clazz must extend BaseRequest or RequestCallback; otherwise c climbs past Object to
        // null.
        while (c != base) {
            Type superType = c.getGenericSuperclass();
            c = c.getSuperclass();
            if (superType instanceof ParameterizedType) {
                Type[] args = ((ParameterizedType) superType).getActualTypeArguments();
                for (int i = 0; i < args.length; i++) {
                    // If an argument is itself a type variable that a lower class already fixed,
                    // the fixed type is swapped in. Example: for a class extending
                    // AbsBaseAPIRequest<SomeView, Foo>, the first step maps AbsBaseAPIRequest's D
                    // to Foo. The next step sees D as BaseRequest's second argument and records
                    // Foo for K.
                    Type arg = actual.containsKey(args[i]) ? actual.get(args[i]) : args[i];
                    // c has already moved to the superclass, so its type parameters line up with
                    // the arguments of superType.
                    actual.put(c.getTypeParameters()[i], arg);
                }
            }
        }
        TypeVariable<?>[] vars = base.getTypeParameters();
        // The data type is base's last type variable: K of BaseRequest<V, K> or T of
        // RequestCallback<T>.
        Type type = actual.get(vars[vars.length - 1]);
        // 未给出泛型参数（如原始类型的RequestCallback）时按String取data
        dataType = type == null || type instanceof TypeVariable ? String.class : type;
    }

    /**
     * 返回原始类型，调用方按自己的K接收
     */
    public ApiResponse parse(String body) {
        try {
            JSONObject jsonObject = new JSONObject(body);
            JsonElement data = JsonParser.parseString(body).getAsJsonObject().get("data");
            K result;
            // A missing data field or a JSON null gives null data, not an error.
            if (data == null || data.isJsonNull()) {
                result = null;
            } else if (dataType == String.class) {
                // Example: data 123 gives "123", a JSON string gives its content without quotes,
                // and {"a":1} gives the text {"a":1}.
                result = (K) (data.isJsonPrimitive() ? data.getAsString() : data.toString());
            } else {
                result = gson.fromJson(data, dataType);
            }
            // optInt gives 0 when code is missing, so such replies fail isSuccess.
            return new ApiResponse<>(jsonObject.optInt("code"), jsonObject.optString("message"), result, jsonObject);
        } catch (JSONException e) {
            // Only org.json failures are wrapped here; Gson errors, such as data that does not
            // match dataType, pass out unchanged.
            throw new IllegalArgumentException(e);
        }
    }
}
