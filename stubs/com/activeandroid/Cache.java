/*
 * Stand-in for ActiveAndroid's Cache (not served by any registry here): the open database and the
 * table of each registered model.
 */
package com.activeandroid;

import android.database.sqlite.SQLiteDatabase;

import java.util.HashMap;
import java.util.Map;

public final class Cache {
    static SQLiteDatabase database;
    static final Map<Class<?>, TableInfo> tables = new HashMap<>();

    private Cache() {
    }

    public static TableInfo getTableInfo(Class<? extends Model> type) {
        TableInfo info = tables.get(type);
        if (info == null) {
            throw new IllegalArgumentException(type.getName() + " is not a registered model");
        }
        return info;
    }
}
