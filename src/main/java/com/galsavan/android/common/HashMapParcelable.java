package com.galsavan.android.common;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;

/**
 * A String map that can travel in an Intent.
 */
public class HashMapParcelable implements Parcelable {
    private final HashMap<String, String> values = new HashMap<>();

    public HashMapParcelable() {
    }

    protected HashMapParcelable(Parcel in) {
        in.readMap(values, String.class.getClassLoader());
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
