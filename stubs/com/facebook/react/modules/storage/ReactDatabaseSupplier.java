// Stand-in for React Native's com.facebook.react.modules.storage.ReactDatabaseSupplier (AsyncStorage's database),
// with the app's own addition setMaximumSize, which sets the size cap the database gets when opened.
package com.facebook.react.modules.storage;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class ReactDatabaseSupplier extends SQLiteOpenHelper {
    private static ReactDatabaseSupplier sReactDatabaseSupplierInstance;

    private long mMaximumDatabaseSize = 6L * 1024L * 1024L;
    private SQLiteDatabase mDb;

    private ReactDatabaseSupplier(Context context) {
        super(context, "RKStorage", null, 1);
    }

    public static synchronized ReactDatabaseSupplier getInstance(Context context) {
        if (sReactDatabaseSupplierInstance == null) {
            sReactDatabaseSupplierInstance = new ReactDatabaseSupplier(context.getApplicationContext());
        }
        return sReactDatabaseSupplierInstance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE catalystLocalStorage (key TEXT PRIMARY KEY, value TEXT NOT NULL)");
    }

    /**
     * Does nothing, where RN's supplier deletes and recreates the database when the versions
     * differ.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /** The open database, with the size cap applied. */
    public synchronized SQLiteDatabase get() {
        if (mDb == null) {
            mDb = getWritableDatabase();
            mDb.setMaximumSize(mMaximumDatabaseSize);
        }
        return mDb;
    }

    public synchronized void setMaximumSize(long size) {
        mMaximumDatabaseSize = size;
        if (mDb != null) {
            mDb.setMaximumSize(size);
        }
    }
}
