/*
 * Parcelable wrapper around a string-to-string map, with chained append calls for int and boolean
 * values.
 */
package com.galsavan.android.common;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;

public class HashMapParcelable implements Parcelable {
    private final HashMap<String, String> values = new HashMap<>();

    public HashMapParcelable() {
    }

    protected HashMapParcelable(Parcel in) {
        // Reads back the map written by writeToParcel into the same final field.
        in.readMap(values, String.class.getClassLoader());
    }

    public HashMapParcelable append(String key, String value) {
        // A repeated key overwrites the earlier value; the builder returns itself so calls can be
        // chained.
        values.put(key, value);
        return this;
    }

    public HashMapParcelable append(String key, int value) {
        // Ints are stored as their decimal text, e.g. 42 becomes "42".
        return append(key, String.valueOf(value));
    }

    // 标志存为"1"或"0"，与读取方的解析一致
    public HashMapParcelable append(String key, boolean value) {
        return append(key, value ? "1" : "0");
    }

    public String get(String key) {
        // Returns null for a key that was never appended.
        return values.get(key);
    }

    public HashMap<String, String> toHashMap() {
        // Returns a new map so callers cannot change the wrapped values.
        return new HashMap<>(values);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeMap(values);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<HashMapParcelable> CREATOR = new Creator<HashMapParcelable>() {
        @Override
        public HashMapParcelable createFromParcel(Parcel in) {
            return new HashMapParcelable(in);
        }

        @Override
        public HashMapParcelable[] newArray(int size) {
            return new HashMapParcelable[size];
        }
    };
}
