/*
 * Stand-in for ActiveAndroid's Model (not served by any registry here): save() writes the @Column
 * fields as a new row, or over the object's own row once it has an id.
 */
package com.activeandroid;

import android.content.ContentValues;

import java.lang.reflect.Field;

public abstract class Model {
    Long id;

    public final void save() {
        TableInfo info = Cache.getTableInfo(getClass());
        ContentValues values = new ContentValues();
        try {
            for (Field field : info.columns) {
                Object value = field.get(this);
                values.put(field.getName(), value == null ? null : value.toString());
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        if (id == null) {
            id = Cache.database.insertOrThrow(info.getTableName(), null, values);
        } else {
            Cache.database.update(info.getTableName(), values, "Id=?", new String[]{String.valueOf(id)});
        }
    }
}
