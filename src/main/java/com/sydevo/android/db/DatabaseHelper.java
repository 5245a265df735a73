/*
 * Creates and names the app's SQLite file "fusion.db" at schema version 1, holding one table,
 * transmission, with one row per download and its progress. The columns status, downloaded_bytes
 * and last_modified_at default to 0. onUpgrade does nothing, so raising the version leaves
 * existing tables unchanged.
 */
package com.sydevo.android.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DatabaseHelper extends SQLiteOpenHelper {

    public DatabaseHelper(Context context) {
        // Uses the default cursor factory by passing null.
        this(context, "fusion.db", null, 1);
    }

    public DatabaseHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);

    }

    @Override
    public void onCreate(SQLiteDatabase db) {

        // IF NOT EXISTS keeps this from failing when the table is already present; every NOT NULL
        // column must be given a value on insert.
        db.execSQL("CREATE TABLE IF NOT EXISTS transmission" + " (_id INTEGER PRIMARY KEY NOT NULL,"
                + " url TEXT NOT NULL," + " upgrade_type INTEGER," + " size INTEGER NOT NULL,"
                + " hash TEXT NOT NULL," + " head TEXT NOT NULL," + " tail TEXT NOT NULL,"
                + " version_code INTEGER," + " version_name TEXT," + " path TEXT NOT NULL,"
                + " name TEXT NOT NULL," + " status INTEGER DEFAULT 0,"
                + " downloaded_bytes INTEGER DEFAULT 0," + " last_modified_at INTEGER DEFAULT 0"
                + " )");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
