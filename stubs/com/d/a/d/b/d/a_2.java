package com.d.a.d.b.d;

import android.content.ContentValues;

import com.pushtorefresh.storio.sqlite.operations.put.DefaultPutResolver;
import com.pushtorefresh.storio.sqlite.queries.InsertQuery;
import com.pushtorefresh.storio.sqlite.queries.UpdateQuery;

/**
 * Stand-in: StorIO's {@link DefaultPutResolver} under its short name: {@code a} gives the content
 * values, {@code b} the update query, {@code c} the insert query.
 */
public abstract class a_2 extends DefaultPutResolver<Object> {
    public abstract ContentValues a(Object object);

    public abstract com.d.a.d.c.e_2 b(Object object);

    public abstract com.d.a.d.c.b_2 c(Object object);

    @Override
    protected ContentValues mapToContentValues(Object object) {
        return a(object);
    }

    @Override
    protected UpdateQuery mapToUpdateQuery(Object object) {
        return b(object).query;
    }

    @Override
    protected InsertQuery mapToInsertQuery(Object object) {
        return c(object).query;
    }
}
