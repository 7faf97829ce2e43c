package com.d.a.d.b.a;

import com.pushtorefresh.storio.sqlite.operations.delete.DefaultDeleteResolver;
import com.pushtorefresh.storio.sqlite.queries.DeleteQuery;

/**
 * Stand-in: StorIO's {@link DefaultDeleteResolver} under its short name; {@code a} builds the query.
 */
public abstract class a_2<T> extends DefaultDeleteResolver<T> {
    public abstract com.d.a.d.c.a_2 a(T object);

    @Override
    protected DeleteQuery mapToDeleteQuery(T object) {
        return a(object).query;
    }
}
