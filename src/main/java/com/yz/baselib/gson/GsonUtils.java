/*
 * Converts objects to and from JSON with Gson, creating a new Gson instance on each call. It can
 * read a JSON array into a List of a class known only at runtime by describing List<cls> as a
 * reflective type.
 */
package com.yz.baselib.gson;

import com.google.gson.Gson;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.List;

/**
 * gson操作工具类
 */
@SuppressWarnings({"unchecked"})
public class GsonUtils {


    /**
     * 获取json字符串
     */
    public static <T> String jsonToString(T t) {
        return new Gson().toJson(t);
    }

    /**
     * 获取泛型实体对象
     */
    public static <T> T stringToJson(String json, Class<T> cls) {
        return new Gson().fromJson(json, cls);
    }

    /**
     * 获取泛型集合数据
     */
    public static <T> List<T> stringToListJson(String json, Class<T> cls) {
        // Without this, Gson would fill the list with generic maps. With cls = User,
        // "[{...},{...}]" becomes a List<User> of two elements.
        Type type = new GsonParameterizedType(cls);
        return new Gson().fromJson(json, type);
    }


    // Stands for List<clazz>: one type argument and raw type List.
    private static class GsonParameterizedType implements ParameterizedType {
        private Class clazz;

        GsonParameterizedType(Class clazz) {
            this.clazz = clazz;
        }

        @Override
        public Type[] getActualTypeArguments() {
            return new Type[]{clazz};
        }

        @Override
        public Type getRawType() {
            return List.class;
        }

        @Override
        public Type getOwnerType() {
            // Null because List is a top-level type.
            return null;
        }
    }
}
