package com.teltevan.avatar.common;

import com.google.gson.Gson;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * JSON text of the content of posts and comments (PostContent). Read through an anonymous
 * subclass, new JsonHelper&lt;PostContent&gt;(){}, which keeps the type to read.
 */
public abstract class JsonHelper<T> {
    private static final Gson GSON = new Gson();

    public static String toJson(Object object) {
        return GSON.toJson(object);
    }

    public T fromJson(String json) {
        Type type = ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
        return GSON.fromJson(json, type);
    }
}
