// Stand-in for org.litepal.FluentQuery (LitePal, not served by any registry here): chained where/order/limit queries.
package org.litepal;

import org.litepal.crud.DataHandler;

import java.util.Arrays;
import java.util.List;

/**
 * Unlike LitePal's class, this stub has no select, offset or aggregate query methods.
 */
public class FluentQuery {
    String[] mConditions;
    String mOrderBy;
    String mLimit;

    FluentQuery() {
    }

    /** conditions[0] is the where clause, the rest its arguments. */
    public FluentQuery where(String... conditions) {
        mConditions = conditions;
        return this;
    }

    public FluentQuery order(String column) {
        mOrderBy = column;
        return this;
    }

    public FluentQuery limit(int value) {
        mLimit = String.valueOf(value);
        return this;
    }

    public <T> List<T> find(Class<T> modelClass) {
        return find(modelClass, false);
    }

    public <T> List<T> find(Class<T> modelClass, boolean isEager) {
        String where = mConditions == null || mConditions.length == 0 ? null : mConditions[0];
        String[] args = where == null ? null : Arrays.copyOfRange(mConditions, 1, mConditions.length);
        return DataHandler.query(modelClass, where, args, mOrderBy, mLimit, isEager);
    }

    public <T> T findFirst(Class<T> modelClass) {
        return findFirst(modelClass, false);
    }

    public <T> T findFirst(Class<T> modelClass, boolean isEager) {
        String limit = mLimit;
        mLimit = "1";
        List<T> list = find(modelClass, isEager);
        mLimit = limit;
        return list.isEmpty() ? null : list.get(0);
    }
}
