/*
 * Stand-in for ActiveAndroid (not served by any registry here), on Android's own SQLite: opens the
 * configured database and creates a table per registered model.
 */
package com.activeandroid;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public final class ActiveAndroid {

    private ActiveAndroid() {
    }

    public static void initialize(Configuration configuration) {
        SQLiteOpenHelper helper = new SQLiteOpenHelper(configuration.context, configuration.databaseName, null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
        Cache.database = helper.getWritableDatabase();
        Cache.tables.clear();
        for (Class<? extends Model> type : configuration.modelClasses) {
            TableInfo info = new TableInfo(type);
            Cache.tables.put(type, info);
            Cache.database.execSQL(info.createSql());
        }
    }

    public static void execSQL(String sql) {
        Cache.database.execSQL(sql);
    }
}
