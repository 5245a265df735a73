/*
 * Shares one writable SQLiteDatabase among all callers by counting opens. Each openDatabase must
 * be paired with exactly one closeDatabase. The first open asks the helper for the database and
 * the last close closes it. A later open then reopens it, because the count starts again at 1.
 */
package com.sydevo.android.db;

import android.app.Application;
import android.database.sqlite.SQLiteDatabase;

import com.galsavan.android.common.annotation.KeepIt;
import com.galsavan.android.fusion.FusionSDK;

import java.util.concurrent.atomic.AtomicInteger;

public class DatabaseManager {

    /**
     * The holder class is initialized, and the manager built, only on the first getInstance call;
     * JVM class initialization runs that once even across threads.
     */
    private static class InstanceHolder {
        private static final DatabaseManager instance = new DatabaseManager();
    }

    /**
     * Static, but assigned only in the private constructor, which runs once for the single
     * instance.
     */
    private static DatabaseHelper dbHelper;

    // the shared database is opened by the first user and closed by the last one
    private AtomicInteger openCount = new AtomicInteger(0);
    private SQLiteDatabase database;
    
    @KeepIt
    private DatabaseManager() {
        Application application = FusionSDK.getInstance().getApplication();
        dbHelper = new DatabaseHelper(application);
    }

    @KeepIt
    public static DatabaseManager getInstance() {
        return InstanceHolder.instance;
    }

    @KeepIt
    public synchronized void closeDatabase() {
        // Example: A opens (1) and gets the database, B opens (2) and reuses it, A closes (1) and
        // it stays open, B closes (0) and it is closed.
        if (openCount.decrementAndGet() == 0 && database != null) {
            database.close();
        }
    }

    @KeepIt
    public synchronized SQLiteDatabase openDatabase() {
        // Only the call that takes the count from 0 to 1 fetches the database; later callers get
        // the same reference.
        if (openCount.incrementAndGet() == 1) {
            database = dbHelper.getWritableDatabase();
        }
        
        return database;
    }
}
