/*
 * Turns a request bean's own String fields into a name-to-value map by reflection, so subclasses
 * only declare String fields and get request parameters for free; the context and request method
 * are marked transient and so are never sent.
 */
package com.core.base.bean;

import android.content.Context;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.HashMap;
import java.util.Map;

public class BaseReqeustBean {
    protected transient Context context;
    private transient String requestMethod;

    public BaseReqeustBean(Context context) {
        this.context = context;
    }

    public String getRequestMethod() {
        return requestMethod;
    }

    public void setRequestMethod(String requestMethod) {
        this.requestMethod = requestMethod;
    }

    /**
     * Walks from the runtime class up to, but not including, Object, so fields declared in every
     * subclass level are collected; because a name already in the map is skipped, a subclass field
     * hides a same-named superclass field.
     */
    public Map<String, String> fieldValueToMap() {
        Map<String, String> map = new HashMap<String, String>();
        for (Class<?> c = getClass(); c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                // Only non-static, non-transient fields of exact type String are taken; an int or
                // other field type is ignored.
                if (field.getType() == String.class && (field.getModifiers() & (Modifier.STATIC | Modifier.TRANSIENT)) == 0 && !map.containsKey(field.getName())) {
                    try {
                        field.setAccessible(true);
                        Object value = field.get(this);
                        // A null field becomes an empty string, e.g. an unset field "name" is sent
                        // as name=.
                        map.put(field.getName(), value == null ? "" : (String) value);
                    } catch (IllegalAccessException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return map;
    }
}
