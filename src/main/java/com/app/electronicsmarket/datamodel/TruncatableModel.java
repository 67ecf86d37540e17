/*
 * Gives model classes a way to empty their whole table with raw SQL instead of deleting row by
 * row.
 */
package com.app.electronicsmarket.datamodel;

import com.activeandroid.ActiveAndroid;
import com.activeandroid.Cache;
import com.activeandroid.Model;

public class TruncatableModel extends Model {

    public static void truncate(Class<? extends Model> modelClass) {
        // Looks up the table name in ActiveAndroid's cache, which is filled only after
        // ActiveAndroid.initialize has run.
        String tableName = Cache.getTableInfo(modelClass).getTableName();

        ActiveAndroid.execSQL(String.format("DELETE FROM %s;", tableName));

        // reset the autoincrement counter of the table
        ActiveAndroid.execSQL(String.format("DELETE FROM sqlite_sequence WHERE name='%s';", tableName));
    }

}
