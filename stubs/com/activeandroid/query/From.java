/*
 * Stand-in for ActiveAndroid's From (not served by any registry here): a SELECT or DELETE on one
 * model's table with an optional WHERE clause whose values are bound as parameters.
 */
package com.activeandroid.query;

import android.database.Cursor;

import com.activeandroid.Model;
import com.activeandroid.ModelLoader;

import java.util.ArrayList;
import java.util.List;

public final class From {
    private final Class<? extends Model> table;
    private final boolean delete;
    private String where;
    private String[] arguments = new String[0];

    From(Class<? extends Model> table, boolean delete) {
        this.table = table;
        this.delete = delete;
    }

    public From where(String clause, Object... args) {
        where = clause;
        arguments = new String[args.length];
        for (int i = 0; i < args.length; i++) {
            arguments[i] = args[i] == null ? null : args[i].toString();
        }
        return this;
    }

    /**
     * Every matching row in table order; for a Delete, removes them and returns null.
     */
    public <T extends Model> List<T> execute() {
        if (delete) {
            ModelLoader.delete(table, where, arguments);
            return null;
        }
        return query(null);
    }

    /**
     * The first matching row, or null.
     */
    public <T extends Model> T executeSingle() {
        List<T> rows = query("1");
        return rows.isEmpty() ? null : rows.get(0);
    }

    private <T extends Model> List<T> query(String limit) {
        List<T> rows = new ArrayList<>();
        try (Cursor cursor = ModelLoader.query(table, where, arguments, limit)) {
            while (cursor.moveToNext()) {
                rows.add(ModelLoader.<T>load(table, cursor));
            }
        }
        return rows;
    }
}
