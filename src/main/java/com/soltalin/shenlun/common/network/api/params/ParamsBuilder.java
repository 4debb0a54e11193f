package com.soltalin.shenlun.common.network.api.params;

import com.soltalin.shenlun.bean.request.BaseRequest;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Turns a request's public fields into Retrofit parameter maps. Null values are left out.
 */
public class ParamsBuilder {

    /**
     * The common fields that BaseRequest itself declares.
     */
    public static Map<String, String> toBaseQuery(BaseRequest request) {
        return collect(request, BaseRequest.class, BaseRequest.class.getSuperclass(), new LinkedHashMap<String, String>());
    }

    /**
     * The fields that the request's own class and its parents below BaseRequest declare.
     */
    public static Map<String, String> toFields(BaseRequest request) {
        return collect(request, request.getClass(), BaseRequest.class, new LinkedHashMap<String, String>());
    }

    /**
     * Both of the above in one map.
     */
    public static Map<String, String> toQuery(BaseRequest request) {
        Map<String, String> query = toBaseQuery(request);
        query.putAll(toFields(request));
        return query;
    }

    private static Map<String, String> collect(Object request, Class<?> from, Class<?> stop, Map<String, String> map) {
        for (Class<?> type = from; type != null && type != stop; type = type.getSuperclass()) {
            for (Field field : type.getDeclaredFields()) {
                if (Modifier.isStatic(field.getModifiers()) || field.isSynthetic()) {
                    continue;
                }
                try {
                    field.setAccessible(true);
                    Object value = field.get(request);
                    if (value != null) {
                        map.put(field.getName(), String.valueOf(value));
                    }
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        return map;
    }
}
