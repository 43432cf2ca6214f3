// Part of the stand-in for ActiveAndroid (not served by any registry here): reads the @Table and
// @Column annotations of a Model class and creates its table when first used.
package com.activeandroid;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class TableInfo {
    static final String ID_COLUMN = "Id";
    // Built once per Model class; clear() forgets them when the database is disposed.
    private static final Map<Class<?>, TableInfo> CACHE = new HashMap<>();

    final String tableName;
    final List<Field> fields = new ArrayList<>();

    private TableInfo(Class<? extends Model> type) {
        tableName = type.getAnnotation(Table.class).name();
        for (Class<?> c = type; c != null && c != Model.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if (field.isAnnotationPresent(Column.class)) {
                    field.setAccessible(true);
                    fields.add(field);
                }
            }
        }
    }

    static synchronized TableInfo get(Class<? extends Model> type) {
        TableInfo info = CACHE.get(type);
        if (info == null) {
            info = new TableInfo(type);
            // This stub creates a model's table the first time the model is used, while
            // ActiveAndroid creates its tables when the database helper creates the database.
            info.createTable(ActiveAndroid.getDatabase());
            CACHE.put(type, info);
        }
        return info;
    }

    static synchronized void clear() {
        CACHE.clear();
    }

    private void createTable(SQLiteDatabase db) {
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(tableName)
                .append(" (").append(ID_COLUMN).append(" INTEGER PRIMARY KEY AUTOINCREMENT");
        for (Field field : fields) {
            sql.append(", ").append(columnName(field)).append(' ').append(sqlType(field.getType()));
        }
        db.execSQL(sql.append(')').toString());
        for (Field field : fields) {
            if (field.getAnnotation(Column.class).index()) {
                String column = columnName(field);
                db.execSQL("CREATE INDEX IF NOT EXISTS index_" + tableName + "_" + column
                        + " ON " + tableName + " (" + column + ")");
            }
        }
    }

    /**
     * Reads the first row of the model's table that matches the where clause (null for all rows),
     * with the arguments bound as parameters; null when no row matches.
     */
    public static <T extends Model> T querySingle(Class<T> type, String where, Object[] args) {
        TableInfo info = get(type);
        String[] selectionArgs = null;
        if (args != null) {
            selectionArgs = new String[args.length];
            for (int i = 0; i < args.length; i++) {
                Object arg = args[i];
                selectionArgs[i] = arg instanceof Boolean ? ((Boolean) arg ? "1" : "0") : String.valueOf(arg);
            }
        }
        Cursor cursor = ActiveAndroid.getDatabase().query(info.tableName, null, where, selectionArgs,
                null, null, null, "1");
        try {
            if (!cursor.moveToFirst()) {
                return null;
            }
            T model = type.newInstance();
            info.fill(model, cursor);
            return model;
        } catch (InstantiationException | IllegalAccessException e) {
            throw new RuntimeException(e);
        } finally {
            cursor.close();
        }
    }

    static String columnName(Field field) {
        return field.getAnnotation(Column.class).name();
    }

    /**
     * Every type other than String and floating point becomes INTEGER in this stub, while
     * ActiveAndroid also applies registered TypeSerializers and maps byte arrays to BLOB.
     */
    private static String sqlType(Class<?> type) {
        if (type == String.class) {
            return "TEXT";
        } else if (type == float.class || type == Float.class || type == double.class || type == Double.class) {
            return "REAL";
        }
        return "INTEGER";
    }

    ContentValues toValues(Model model) throws IllegalAccessException {
        ContentValues values = new ContentValues();
        for (Field field : fields) {
            String column = columnName(field);
            Object value = field.get(model);
            if (value == null) {
                values.putNull(column);
            } else if (value instanceof Boolean) {
                values.put(column, (Boolean) value ? 1 : 0);
            } else if (value instanceof Float || value instanceof Double) {
                values.put(column, ((Number) value).doubleValue());
            } else if (value instanceof Number) {
                values.put(column, ((Number) value).longValue());
            } else {
                values.put(column, value.toString());
            }
        }
        return values;
    }

    /**
     * This stub leaves any field type it does not list unset, while ActiveAndroid also loads
     * fields such as enums and references to other models.
     */
    void fill(Model model, Cursor cursor) throws IllegalAccessException {
        model.id = cursor.getLong(cursor.getColumnIndexOrThrow(ID_COLUMN));
        for (Field field : fields) {
            int index = cursor.getColumnIndexOrThrow(columnName(field));
            Class<?> type = field.getType();
            if (cursor.isNull(index) && !type.isPrimitive()) {
                field.set(model, null);
            } else if (type == String.class) {
                field.set(model, cursor.getString(index));
            } else if (type == int.class || type == Integer.class) {
                field.set(model, cursor.getInt(index));
            } else if (type == long.class || type == Long.class) {
                field.set(model, cursor.getLong(index));
            } else if (type == boolean.class || type == Boolean.class) {
                field.set(model, cursor.getInt(index) != 0);
            } else if (type == float.class || type == Float.class) {
                field.set(model, cursor.getFloat(index));
            } else if (type == double.class || type == Double.class) {
                field.set(model, cursor.getDouble(index));
            }
        }
    }
}
