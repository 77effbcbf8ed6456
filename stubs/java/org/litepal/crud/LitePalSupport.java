/*
 * Stand-in for LitePal's org.litepal.crud.LitePalSupport (LitePal is not served): save() stores
 * the object's fields as a row of a SQLite table named after its class, in the app's database.
 */
package org.litepal.crud;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import com.prisanex.qone.App;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

/**
 * Each non-static, non-transient field up the class chain becomes a column: String is TEXT, float
 * and double are REAL, other primitives except char are INTEGER, and other types are skipped. The
 * table is created if absent, and unlike LitePal the new row id is not stored back.
 */
public class LitePalSupport {

    public boolean save() {
        List<String> columns = new ArrayList<>();
        ContentValues values = new ContentValues();
        try {
            for (Class<?> type = getClass(); type != LitePalSupport.class; type = type.getSuperclass()) {
                for (Field field : type.getDeclaredFields()) {
                    if ((field.getModifiers() & (Modifier.STATIC | Modifier.TRANSIENT)) != 0) {
                        continue;
                    }
                    field.setAccessible(true);
                    Object value = field.get(this);
                    Class<?> kind = field.getType();
                    String name = field.getName();
                    if (kind == String.class) {
                        values.put(name, (String) value);
                        columns.add('"' + name + "\" TEXT");
                    } else if (kind == double.class || kind == float.class) {
                        values.put(name, ((Number) value).doubleValue());
                        columns.add('"' + name + "\" REAL");
                    } else if (kind == boolean.class) {
                        values.put(name, (Boolean) value);
                        columns.add('"' + name + "\" INTEGER");
                    } else if (kind.isPrimitive() && kind != char.class) {
                        values.put(name, ((Number) value).longValue());
                        columns.add('"' + name + "\" INTEGER");
                    }
                }
            }
        } catch (IllegalAccessException e) {
            return false;
        }
        String table = getClass().getSimpleName();
        try (SQLiteDatabase db = App.getContext().openOrCreateDatabase("litepal.db", 0, null)) {
            db.execSQL("CREATE TABLE IF NOT EXISTS \"" + table + "\" (id INTEGER PRIMARY KEY AUTOINCREMENT"
                    + (columns.isEmpty() ? "" : ", " + String.join(", ", columns)) + ")");
            return db.insert('"' + table + '"', null, values) != -1;
        }
    }
}
