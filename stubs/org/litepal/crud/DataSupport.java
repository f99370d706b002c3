package org.litepal.crud;

import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import android.util.Log;

import org.litepal.LitePalApplication;

import java.lang.reflect.Array;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Working replacement for LitePal's DataSupport, on SQLite through the Context given to
 * {@link LitePalApplication#initialize}. Each model class that extends it has a table named after
 * the class, made when first used: a row id column plus one column per field (its own and
 * inherited, not static or transient) of type String, char, boolean or a primitive number, boxed
 * or not. Fields of other types (lists, beans) are not stored. Rows come back in the order they
 * were saved. Values always reach SQL as parameters.
 */
public class DataSupport {
    private static final String DB_NAME = "litepal.db";
    private static final String ID = "baseObjId";
    private static final List<Class<?>> TYPES = Arrays.<Class<?>>asList(String.class, Integer.class, Long.class,
            Short.class, Byte.class, Float.class, Double.class, Boolean.class, Character.class);

    private static SQLiteDatabase sDb;
    private static Context sDbContext;

    /** Row id once saved or found, so that saving again updates the same row. */
    private long baseObjId;

    /** Saves this object (a new row, or its own row again); false if SQLite refused it. */
    public boolean save() {
        try {
            saveThrows();
            return true;
        } catch (RuntimeException e) {
            Log.e("DataSupport", "save failed", e);
            return false;
        }
    }

    /** Saves this object as {@link #save} does, throwing if SQLite refuses it. */
    public void saveThrows() {
        Map<String, Field> fields = fields(getClass());
        String table = table(getClass(), fields);
        StringBuilder columns = new StringBuilder(ID);
        StringBuilder marks = new StringBuilder("?");
        for (String name : fields.keySet()) {
            columns.append(",\"").append(name).append('"');
            marks.append(",?");
        }
        SQLiteStatement st = db().compileStatement(
                "INSERT OR REPLACE INTO " + table + " (" + columns + ") VALUES (" + marks + ")");
        try {
            int i = 1;
            DatabaseUtils.bindObjectToProgram(st, i++, baseObjId > 0 ? baseObjId : null);
            for (Field f : fields.values()) {
                DatabaseUtils.bindObjectToProgram(st, i++, f.get(this));
            }
            baseObjId = st.executeInsert();
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        } finally {
            st.close();
        }
        if (baseObjId < 0) {
            throw new RuntimeException("could not save " + getClass().getName());
        }
    }

    /** Saves each object of the collection, all or none. */
    public static <T extends DataSupport> void saveAll(Collection<T> collection) {
        SQLiteDatabase db = db();
        db.beginTransaction();
        try {
            for (T model : collection) {
                model.saveThrows();
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /** Deletes every row of the class's table; returns how many there were. */
    public static int deleteAll(Class<?> modelClass) {
        return db().delete(table(modelClass, fields(modelClass)), null, null);
    }

    public static <T> List<T> findAll(Class<T> modelClass) {
        return query(modelClass, null, null, null);
    }

    /** The first row saved, or null when the table is empty. */
    public static <T> T findFirst(Class<T> modelClass) {
        List<T> list = query(modelClass, null, null, "1");
        return list.isEmpty() ? null : list.get(0);
    }

    /**
     * A query on the rows that meet conditions[0], an SQL condition on the field names with a "?"
     * for each of the values that follow, e.g. where("doctorId = ?", id).
     */
    public static ClusterQuery where(String... conditions) {
        return new ClusterQuery(conditions);
    }

    /** The query that {@link #where} starts. */
    public static class ClusterQuery {
        private final String[] mConditions;

        ClusterQuery(String[] conditions) {
            mConditions = conditions;
        }

        public <T> List<T> find(Class<T> modelClass) {
            return query(modelClass, mConditions[0],
                    Arrays.copyOfRange(mConditions, 1, mConditions.length), null);
        }
    }

    private static <T> List<T> query(Class<T> modelClass, String where, String[] args, String limit) {
        Map<String, Field> fields = fields(modelClass);
        Cursor c = db().query(table(modelClass, fields), null, where, args, null, null, ID, limit);
        List<T> list = new ArrayList<T>();
        try {
            Constructor<T> constructor = modelClass.getDeclaredConstructor();
            constructor.setAccessible(true);
            while (c.moveToNext()) {
                T model = constructor.newInstance();
                for (Field f : fields.values()) {
                    int i = c.getColumnIndex(f.getName());
                    if (!c.isNull(i)) {
                        f.set(model, read(c, i, boxed(f.getType())));
                    }
                }
                ((DataSupport) model).baseObjId = c.getLong(c.getColumnIndex(ID));
                list.add(model);
            }
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        } finally {
            c.close();
        }
        return list;
    }

    private static Object read(Cursor c, int i, Class<?> type) {
        if (type == String.class) return c.getString(i);
        if (type == Integer.class) return c.getInt(i);
        if (type == Long.class) return c.getLong(i);
        if (type == Short.class) return c.getShort(i);
        if (type == Byte.class) return (byte) c.getInt(i);
        if (type == Float.class) return c.getFloat(i);
        if (type == Double.class) return c.getDouble(i);
        if (type == Boolean.class) return c.getInt(i) != 0;
        return c.getString(i).charAt(0);
    }

    /** The stored fields of a model class by name, the subclass's first. */
    private static Map<String, Field> fields(Class<?> modelClass) {
        Map<String, Field> fields = new LinkedHashMap<String, Field>();
        for (Class<?> c = modelClass; c != null && c != DataSupport.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                int mod = f.getModifiers();
                if (!Modifier.isStatic(mod) && !Modifier.isTransient(mod) && !f.isSynthetic()
                        && TYPES.contains(boxed(f.getType())) && !fields.containsKey(f.getName())) {
                    f.setAccessible(true);
                    fields.put(f.getName(), f);
                }
            }
        }
        return fields;
    }

    /** Creates the class's table if missing and returns its quoted name. */
    private static String table(Class<?> modelClass, Map<String, Field> fields) {
        String table = '"' + modelClass.getSimpleName() + '"';
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS " + table + " (" + ID + " INTEGER PRIMARY KEY AUTOINCREMENT");
        for (Field f : fields.values()) {
            Class<?> type = boxed(f.getType());
            sql.append(",\"").append(f.getName()).append("\" ").append(type == String.class || type == Character.class
                    ? "TEXT" : type == Float.class || type == Double.class ? "REAL" : "INTEGER");
        }
        db().execSQL(sql.append(')').toString());
        return table;
    }

    private static Class<?> boxed(Class<?> type) {
        // The default value of a one-element primitive array comes back boxed: int gives Integer.
        return type.isPrimitive() ? Array.get(Array.newInstance(type, 1), 0).getClass() : type;
    }

    /** The database of the Context LitePal was last initialised with, opened once per Context. */
    private static synchronized SQLiteDatabase db() {
        Context context = LitePalApplication.getContext();
        if (sDb == null || !sDb.isOpen() || sDbContext != context) {
            if (sDb != null && sDb.isOpen()) {
                sDb.close();
            }
            sDb = context.openOrCreateDatabase(DB_NAME, Context.MODE_PRIVATE, null);
            sDbContext = context;
        }
        return sDb;
    }
}
