/*
 * Stand-in for ActiveAndroid's TableInfo (not served by any registry here): a model's table name
 * and its @Column fields, inherited ones included.
 */
package com.activeandroid;

import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class TableInfo {
    private final String tableName;
    final List<Field> columns = new ArrayList<>();

    TableInfo(Class<? extends Model> type) {
        tableName = type.getAnnotation(Table.class).name();
        for (Class<?> c = type; c != Model.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if (field.isAnnotationPresent(Column.class)) {
                    field.setAccessible(true);
                    columns.add(field);
                }
            }
        }
    }

    public String getTableName() {
        return tableName;
    }

    String createSql() {
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(tableName)
                .append(" (Id INTEGER PRIMARY KEY AUTOINCREMENT");
        for (Field field : columns) {
            // Every column is declared TEXT, whereas ActiveAndroid picks each column's SQLite type
            // from the field's Java type.
            sql.append(", ").append(field.getName()).append(" TEXT");
        }
        return sql.append(")").toString();
    }
}
