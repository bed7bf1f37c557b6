// Stand-in for LitePal's org.litepal.crud data handlers (LitePal, not served by any registry here): maps model fields to SQLite rows by reflection.
package org.litepal.crud;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import org.litepal.annotation.Column;
import org.litepal.tablemanager.Connector;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * Tables are named after the class, columns after the fields, both lower case; the row id is the
 * column id, read into the model's own id field. A field holding another mapped model, or a list
 * of them, is an association kept as a foreign key column named after the other table plus _id:
 * in this table when the other class holds a list of this one, otherwise in the other table.
 */
public final class DataHandler {
    private static final List<Class<?>> MAPPED = new ArrayList<>();
    private static final Map<Class<?>, Model> MODELS = new HashMap<>();

    private DataHandler() {
    }

    private static final class Model {
        String table;
        Field idField;
        final List<Field> columns = new ArrayList<>();
        final List<Association> associations = new ArrayList<>();
    }

    private static final class Association {
        Field field;
        Class<?> other;
        boolean many;
        /** The foreign key (other table + "_id") is in this class's table. */
        boolean keyHere;
    }

    /** Sets the mapped classes from litepal.xml; a class that does not exist is skipped. */
    public static synchronized void setModels(List<String> classNames) {
        MAPPED.clear();
        MODELS.clear();
        for (String name : classNames) {
            try {
                Class<?> type = Class.forName(name);
                if (LitePalSupport.class.isAssignableFrom(type)) {
                    MAPPED.add(type);
                }
            } catch (ClassNotFoundException e) {
                Log.w("LitePal", "skipping missing model " + name);
            }
        }
    }

    /** Creates the missing tables and adds the columns that the models gained since. */
    public static synchronized void createTables(SQLiteDatabase db) {
        Map<String, Map<String, String>> tables = new LinkedHashMap<>();
        for (Class<?> type : MAPPED) {
            Model model = model(type);
            Map<String, String> columns = table(tables, model.table);
            for (Field field : model.columns) {
                columns.put(columnName(field), sqlType(field.getType()));
            }
            for (Association association : model.associations) {
                if (association.keyHere) {
                    columns.put(tableName(association.other) + "_id", "integer");
                } else {
                    table(tables, tableName(association.other)).put(model.table + "_id", "integer");
                }
            }
        }
        for (Map.Entry<String, Map<String, String>> table : tables.entrySet()) {
            Set<String> existing = new HashSet<>();
            try (Cursor cursor = db.rawQuery("PRAGMA table_info(" + table.getKey() + ")", null)) {
                while (cursor.moveToNext()) {
                    existing.add(cursor.getString(cursor.getColumnIndexOrThrow("name")).toLowerCase(Locale.ROOT));
                }
            }
            if (existing.isEmpty()) {
                StringBuilder sql = new StringBuilder("create table " + table.getKey() + " (id integer primary key autoincrement");
                for (Map.Entry<String, String> column : table.getValue().entrySet()) {
                    sql.append(", ").append(column.getKey()).append(' ').append(column.getValue());
                }
                db.execSQL(sql.append(')').toString());
            } else {
                for (Map.Entry<String, String> column : table.getValue().entrySet()) {
                    if (!existing.contains(column.getKey())) {
                        db.execSQL("alter table " + table.getKey() + " add column " + column.getKey() + ' ' + column.getValue());
                    }
                }
            }
        }
    }

    private static Map<String, String> table(Map<String, Map<String, String>> tables, String name) {
        Map<String, String> columns = tables.get(name);
        if (columns == null) {
            columns = new LinkedHashMap<>();
            tables.put(name, columns);
        }
        return columns;
    }

    static void save(LitePalSupport object) throws ReflectiveOperationException {
        SQLiteDatabase db = Connector.getDatabase();
        synchronized (LitePalSupport.class) {
            Model model = model(object.getClass());
            ContentValues values = values(model, object, null);
            if (object.isSaved()) {
                if (values.size() > 0) {
                    db.update(model.table, values, "id = ?", new String[]{String.valueOf(object.baseObjId)});
                }
            } else {
                object.baseObjId = db.insertOrThrow(model.table, "id", values);
                if (model.idField != null) {
                    model.idField.set(object, convertId(object.baseObjId, model.idField.getType()));
                }
            }
            for (Association association : model.associations) {
                if (association.keyHere) {
                    continue;
                }
                ContentValues key = new ContentValues();
                key.put(model.table + "_id", object.baseObjId);
                Object value = association.field.get(object);
                Collection<?> others = association.many ? (Collection<?>) value : null;
                if (!association.many && value != null) {
                    others = Collections.singletonList(value);
                }
                if (others == null) {
                    continue;
                }
                for (Object other : others) {
                    if (other instanceof LitePalSupport && ((LitePalSupport) other).isSaved()) {
                        db.update(tableName(association.other), key, "id = ?",
                                new String[]{String.valueOf(((LitePalSupport) other).baseObjId)});
                    }
                }
            }
        }
    }

    static int update(LitePalSupport object, long id) {
        SQLiteDatabase db = Connector.getDatabase();
        synchronized (LitePalSupport.class) {
            try {
                Model model = model(object.getClass());
                ContentValues values = values(model, object, instantiate(object.getClass()));
                if (values.size() == 0) {
                    return 0;
                }
                return db.update(model.table, values, "id = ?", new String[]{String.valueOf(id)});
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    static int delete(LitePalSupport object) {
        if (!object.isSaved()) {
            return 0;
        }
        int rows = delete(object.getClass(), "id = ?", new String[]{String.valueOf(object.baseObjId)});
        object.baseObjId = 0;
        return rows;
    }

    public static int delete(Class<?> modelClass, String where, String[] args) {
        SQLiteDatabase db = Connector.getDatabase();
        synchronized (LitePalSupport.class) {
            // Only the matching rows of this one table are removed here, unlike LitePal, which
            // also deletes the rows in associated tables whose foreign key points at a deleted
            // row.
            return db.delete(model(modelClass).table, where, args);
        }
    }

    /** Reads the rows that match; eager also loads each row's associated models (one level). */
    public static <T> List<T> query(Class<T> modelClass, String where, String[] args, String orderBy, String limit, boolean isEager) {
        SQLiteDatabase db = Connector.getDatabase();
        List<T> result = new ArrayList<>();
        synchronized (LitePalSupport.class) {
            Model model = model(modelClass);
            try (Cursor cursor = db.query(model.table, null, where, args, null, null, orderBy, limit)) {
                while (cursor.moveToNext()) {
                    T object = instantiate(modelClass);
                    long id = cursor.getLong(cursor.getColumnIndexOrThrow("id"));
                    ((LitePalSupport) object).baseObjId = id;
                    if (model.idField != null) {
                        model.idField.set(object, convertId(id, model.idField.getType()));
                    }
                    for (Field field : model.columns) {
                        int index = cursor.getColumnIndex(columnName(field));
                        if (index >= 0 && !cursor.isNull(index)) {
                            field.set(object, read(cursor, index, field.getType()));
                        }
                    }
                    if (isEager) {
                        loadAssociations(model, object, id, cursor);
                    }
                    result.add(object);
                }
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
        return result;
    }

    private static void loadAssociations(Model model, Object object, long id, Cursor cursor) throws IllegalAccessException {
        String[] byOwner = {String.valueOf(id)};
        for (Association association : model.associations) {
            Object value = null;
            if (association.keyHere) {
                int index = cursor.getColumnIndex(tableName(association.other) + "_id");
                if (index >= 0 && !cursor.isNull(index)) {
                    List<?> found = query(association.other, "id = ?", new String[]{cursor.getString(index)}, null, null, false);
                    value = found.isEmpty() ? null : found.get(0);
                }
            } else if (association.many) {
                List<?> found = query(association.other, model.table + "_id = ?", byOwner, null, null, false);
                value = Set.class.isAssignableFrom(association.field.getType()) ? new HashSet<>(found) : found;
            } else {
                List<?> found = query(association.other, model.table + "_id = ?", byOwner, null, "1", false);
                value = found.isEmpty() ? null : found.get(0);
            }
            association.field.set(object, value);
        }
    }

    /** The columns to write: non-null values, and with a template only those that differ from it. */
    private static ContentValues values(Model model, Object object, Object template) throws IllegalAccessException {
        ContentValues values = new ContentValues();
        for (Field field : model.columns) {
            Object value = field.get(object);
            if (value == null || (template != null && value.toString().equals(String.valueOf(field.get(template))))) {
                continue;
            }
            String column = columnName(field);
            if (value instanceof Boolean) {
                values.put(column, (Boolean) value ? 1 : 0);
            } else if (value instanceof Date) {
                values.put(column, ((Date) value).getTime());
            } else if (value instanceof Float || value instanceof Double) {
                values.put(column, ((Number) value).doubleValue());
            } else if (value instanceof Number) {
                values.put(column, ((Number) value).longValue());
            } else {
                values.put(column, value.toString());
            }
        }
        for (Association association : model.associations) {
            Object other = association.keyHere ? association.field.get(object) : null;
            if (other instanceof LitePalSupport && ((LitePalSupport) other).isSaved()) {
                values.put(tableName(association.other) + "_id", ((LitePalSupport) other).baseObjId);
            }
        }
        return values;
    }

    private static Object read(Cursor cursor, int index, Class<?> type) {
        if (type == int.class || type == Integer.class) {
            return cursor.getInt(index);
        } else if (type == long.class || type == Long.class) {
            return cursor.getLong(index);
        } else if (type == short.class || type == Short.class) {
            return cursor.getShort(index);
        } else if (type == boolean.class || type == Boolean.class) {
            return cursor.getInt(index) != 0;
        } else if (type == float.class || type == Float.class) {
            return cursor.getFloat(index);
        } else if (type == double.class || type == Double.class) {
            return cursor.getDouble(index);
        } else if (type == Date.class) {
            return new Date(cursor.getLong(index));
        }
        return cursor.getString(index);
    }

    private static String sqlType(Class<?> type) {
        if (type == int.class || type == Integer.class || type == long.class || type == Long.class
                || type == short.class || type == Short.class || type == boolean.class
                || type == Boolean.class || type == Date.class) {
            return "integer";
        } else if (type == float.class || type == Float.class || type == double.class || type == Double.class) {
            return "real";
        } else if (type == String.class) {
            return "text";
        }
        // Fields of type char, byte or byte[] get no column here and fall through to the
        // association check, unlike LitePal, which stores them as columns, byte[] as a blob.
        return null;
    }

    private static Object convertId(long id, Class<?> type) {
        return type == int.class || type == Integer.class ? (Object) (int) id : (Object) id;
    }

    private static String tableName(Class<?> type) {
        return type.getSimpleName().toLowerCase(Locale.ROOT);
    }

    private static String columnName(Field field) {
        return field.getName().toLowerCase(Locale.ROOT);
    }

    /** Builds an object through its shortest constructor, given default arguments. */
    @SuppressWarnings("unchecked")
    static <T> T instantiate(Class<T> type) throws ReflectiveOperationException {
        Constructor<?> best = null;
        for (Constructor<?> constructor : type.getDeclaredConstructors()) {
            if (best == null || constructor.getParameterCount() < best.getParameterCount()) {
                best = constructor;
            }
        }
        Class<?>[] parameterTypes = best.getParameterTypes();
        Object[] args = new Object[parameterTypes.length];
        for (int i = 0; i < args.length; i++) {
            Class<?> p = parameterTypes[i];
            if (p == boolean.class) {
                args[i] = false;
            } else if (p == char.class) {
                args[i] = ' ';
            } else if (p.isPrimitive()) {
                args[i] = convertNumber(p);
            } else if (p == String.class) {
                args[i] = "";
            }
        }
        best.setAccessible(true);
        return (T) best.newInstance(args);
    }

    private static Object convertNumber(Class<?> p) {
        if (p == int.class) {
            return 0;
        } else if (p == long.class) {
            return 0L;
        } else if (p == short.class) {
            return (short) 0;
        } else if (p == byte.class) {
            return (byte) 0;
        } else if (p == float.class) {
            return 0f;
        }
        return 0d;
    }

    private static synchronized Model model(Class<?> type) {
        Model model = MODELS.get(type);
        if (model != null) {
            return model;
        }
        model = new Model();
        model.table = tableName(type);
        for (Field field : fields(type)) {
            Class<?> fieldType = field.getType();
            String name = field.getName();
            if ((name.equalsIgnoreCase("id") || name.equalsIgnoreCase("_id"))
                    && (fieldType == long.class || fieldType == Long.class || fieldType == int.class || fieldType == Integer.class)) {
                model.idField = field;
            } else if (sqlType(fieldType) != null) {
                model.columns.add(field);
            } else {
                Association association = association(type, field);
                if (association != null) {
                    model.associations.add(association);
                }
            }
        }
        MODELS.put(type, model);
        return model;
    }

    private static Association association(Class<?> owner, Field field) {
        Association association = new Association();
        association.field = field;
        association.many = Collection.class.isAssignableFrom(field.getType());
        association.other = association.many ? elementType(field) : field.getType();
        // A collection of plain values such as List<String> is dropped here because its element
        // type is not a mapped model, unlike LitePal, which keeps such generic collections in a
        // table of their own.
        if (!MAPPED.contains(association.other)) {
            return null;
        }
        for (Field reverse : fields(association.other)) {
            boolean reverseMany = Collection.class.isAssignableFrom(reverse.getType());
            Class<?> reverseType = reverseMany ? elementType(reverse) : reverse.getType();
            if (reverseType != owner) {
                continue;
            }
            if (association.many && reverseMany) {
                // Many-to-many fields get no mapping at all in this stub, unlike LitePal, which
                // keeps them in an intermediate join table.
                return null; // many to many: not supported
            }
            association.keyHere = !association.many && reverseMany;
        }
        return association;
    }

    private static Class<?> elementType(Field field) {
        Type generic = field.getGenericType();
        if (generic instanceof ParameterizedType) {
            Type[] args = ((ParameterizedType) generic).getActualTypeArguments();
            if (args.length == 1 && args[0] instanceof Class) {
                return (Class<?>) args[0];
            }
        }
        return Object.class;
    }

    /** The stored fields of a model class and its superclasses below LitePalSupport. */
    private static List<Field> fields(Class<?> type) {
        List<Field> fields = new ArrayList<>();
        for (Class<?> c = type; c != null && c != LitePalSupport.class && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                int modifiers = field.getModifiers();
                // Only ignore is honoured here; LitePal's Column annotation also has nullable,
                // unique, defaultValue and index, which this stub neither declares nor applies.
                Column column = field.getAnnotation(Column.class);
                if (Modifier.isStatic(modifiers) || Modifier.isTransient(modifiers) || field.isSynthetic()
                        || (column != null && column.ignore())) {
                    continue;
                }
                field.setAccessible(true);
                fields.add(field);
            }
        }
        return fields;
    }
}
