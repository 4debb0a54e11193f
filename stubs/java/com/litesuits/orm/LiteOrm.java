// Stand-in for LiteOrm (com.litesuits.orm): a small working replacement, not the real library.
package com.litesuits.orm;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.litesuits.orm.db.annotation.Table;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Keeps entities in SQLite: one table per class (named by @Table), one column per public
 * non-static String or int field, plus an "_id" row id.
 * Objects from insert and query are remembered by identity, so update and delete find their row.
 */
public class LiteOrm {
    private static final String ID = "_id";
    private static LiteOrm instance;

    private final Context context;
    private final SQLiteOpenHelper helper;
    private final Set<Class<?>> tables = new HashSet<>();
    private final Map<Object, Long> rowIds = new IdentityHashMap<>();

    private LiteOrm(Context context, String dbName) {
        this.context = context;
        helper = new SQLiteOpenHelper(context, dbName, null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
    }

    /**
     * Returns the process-wide instance, opening the database file dbName on first call
     * (a new one for another context, e.g. a fresh Application in each Robolectric test).
     */
    public static synchronized LiteOrm newSingleInstance(Context context, String dbName) {
        if (instance == null || instance.context != context) {
            instance = new LiteOrm(context, dbName);
        }
        return instance;
    }

    /** All rows of cls's table in insertion order. */
    public synchronized <T> ArrayList<T> query(Class<T> cls) {
        ArrayList<T> list = new ArrayList<>();
        Cursor c = table(cls).query(name(cls), null, null, null, null, null, ID);
        try {
            while (c.moveToNext()) {
                T obj = cls.newInstance();
                for (Field f : fields(cls)) {
                    int i = c.getColumnIndex(f.getName());
                    if (i < 0 || c.isNull(i)) {
                        continue;
                    } else if (f.getType() == String.class) {
                        f.set(obj, c.getString(i));
                    } else {
                        f.setInt(obj, c.getInt(i));
                    }
                }
                rowIds.put(obj, c.getLong(c.getColumnIndex(ID)));
                list.add(obj);
            }
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        } finally {
            c.close();
        }
        return list;
    }

    /** Adds obj as a new row; returns its row id (-1 on failure). */
    public synchronized long insert(Object obj) {
        long id = table(obj.getClass()).insert(name(obj.getClass()), null, values(obj));
        if (id != -1) {
            rowIds.put(obj, id);
        }
        return id;
    }

    /** Writes obj back to the row it came from; returns the rows changed (0 if unknown). */
    public synchronized int update(Object obj) {
        Long id = rowIds.get(obj);
        if (id == null) {
            return 0;
        }
        return table(obj.getClass()).update(name(obj.getClass()), values(obj), ID + "=?",
                new String[]{String.valueOf(id)});
    }

    /** Deletes the row obj came from; returns the rows deleted (0 if unknown). */
    public synchronized int delete(Object obj) {
        Long id = rowIds.remove(obj);
        if (id == null) {
            return 0;
        }
        return table(obj.getClass()).delete(name(obj.getClass()), ID + "=?",
                new String[]{String.valueOf(id)});
    }

    private static String name(Class<?> cls) {
        Table t = cls.getAnnotation(Table.class);
        return t != null ? t.value() : cls.getSimpleName();
    }

    private static List<Field> fields(Class<?> cls) {
        List<Field> list = new ArrayList<>();
        for (Field f : cls.getFields()) {
            if (!Modifier.isStatic(f.getModifiers()) && !f.isSynthetic() && sqlType(f.getType()) != null) {
                list.add(f);
            }
        }
        return list;
    }

    private static String sqlType(Class<?> t) {
        return t == String.class ? "TEXT" : t == int.class ? "INTEGER" : null;
    }

    /** The writable database, with cls's table created on first use. */
    private SQLiteDatabase table(Class<?> cls) {
        SQLiteDatabase db = helper.getWritableDatabase();
        if (tables.add(cls)) {
            StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS \"").append(name(cls))
                    .append("\" (" + ID + " INTEGER PRIMARY KEY AUTOINCREMENT");
            for (Field f : fields(cls)) {
                sql.append(", \"").append(f.getName()).append("\" ").append(sqlType(f.getType()));
            }
            db.execSQL(sql.append(")").toString());
        }
        return db;
    }

    private static ContentValues values(Object obj) {
        ContentValues cv = new ContentValues();
        try {
            for (Field f : fields(obj.getClass())) {
                Object v = f.get(obj);
                if (v == null) {
                    cv.putNull(f.getName());
                } else if (v instanceof String) {
                    cv.put(f.getName(), (String) v);
                } else {
                    cv.put(f.getName(), (Integer) v);
                }
            }
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
        return cv;
    }
}
