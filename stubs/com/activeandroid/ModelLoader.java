/*
 * Part of the ActiveAndroid stand-in (not served by any registry here): runs the queries of From
 * and fills model objects from their rows.
 */
package com.activeandroid;

import android.database.Cursor;

import java.lang.reflect.Field;

public final class ModelLoader {

    private ModelLoader() {
    }

    public static Cursor query(Class<? extends Model> type, String where, String[] args, String limit) {
        return Cache.database.query(Cache.getTableInfo(type).getTableName(), null, where, args, null, null, "Id", limit);
    }

    public static void delete(Class<? extends Model> type, String where, String[] args) {
        Cache.database.delete(Cache.getTableInfo(type).getTableName(), where, args);
    }

    @SuppressWarnings("unchecked")
    public static <T extends Model> T load(Class<? extends Model> type, Cursor cursor) {
        try {
            Model model = type.getDeclaredConstructor().newInstance();
            model.id = cursor.getLong(cursor.getColumnIndexOrThrow("Id"));
            for (Field field : Cache.getTableInfo(type).columns) {
                // Every column is read back as a string, so only String fields load. ActiveAndroid
                // instead converts each value to its field's type.
                field.set(model, cursor.getString(cursor.getColumnIndexOrThrow(field.getName())));
            }
            return (T) model;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
