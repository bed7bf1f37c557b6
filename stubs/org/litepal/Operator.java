// Stand-in for org.litepal.Operator (LitePal, not served by any registry here): static queries.
package org.litepal;

import org.litepal.crud.DataHandler;

import java.util.Arrays;
import java.util.List;

/**
 * Only a few of LitePal's static Operator methods are imitated here; LitePal's Operator also
 * offers select, offset, count, findFirst, findLast, updateAll and aggregate queries.
 */
public class Operator {
    public static FluentQuery where(String... conditions) {
        return new FluentQuery().where(conditions);
    }

    public static FluentQuery order(String column) {
        return new FluentQuery().order(column);
    }

    public static FluentQuery limit(int value) {
        return new FluentQuery().limit(value);
    }

    public static <T> T find(Class<T> modelClass, long id) {
        return find(modelClass, id, false);
    }

    public static <T> T find(Class<T> modelClass, long id, boolean isEager) {
        List<T> list = DataHandler.query(modelClass, "id = ?", new String[]{String.valueOf(id)}, null, null, isEager);
        return list.isEmpty() ? null : list.get(0);
    }

    public static <T> List<T> findAll(Class<T> modelClass, long... ids) {
        return findAll(modelClass, false, ids);
    }

    public static <T> List<T> findAll(Class<T> modelClass, boolean isEager, long... ids) {
        if (ids == null || ids.length == 0) {
            return DataHandler.query(modelClass, null, null, null, null, isEager);
        }
        String[] args = new String[ids.length];
        String[] marks = new String[ids.length];
        for (int i = 0; i < ids.length; i++) {
            args[i] = String.valueOf(ids[i]);
            marks[i] = "?";
        }
        return DataHandler.query(modelClass, "id in (" + String.join(",", marks) + ")", args, null, null, isEager);
    }

    public static int delete(Class<?> modelClass, long id) {
        return DataHandler.delete(modelClass, "id = ?", new String[]{String.valueOf(id)});
    }

    /** conditions[0] is the where clause, the rest its arguments; none deletes every row. */
    public static int deleteAll(Class<?> modelClass, String... conditions) {
        if (conditions == null || conditions.length == 0) {
            return DataHandler.delete(modelClass, null, null);
        }
        return DataHandler.delete(modelClass, conditions[0], Arrays.copyOfRange(conditions, 1, conditions.length));
    }
}
