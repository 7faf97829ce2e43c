package com.d.a.d.b.b;

import android.database.Cursor;

import com.pushtorefresh.storio.sqlite.StorIOSQLite;
import com.pushtorefresh.storio.sqlite.operations.get.DefaultGetResolver;
import com.pushtorefresh.storio.sqlite.queries.Query;
import com.pushtorefresh.storio.sqlite.queries.RawQuery;

/**
 * Stand-in: a {@link DefaultGetResolver} that maps a cursor together with the StorIOSQLite that
 * ran the query, the shape the project's get resolvers are written in; the served StorIO 1.x maps
 * a cursor alone, so the one that ran the query is kept and handed to {@code b}.
 */
public abstract class a_2 extends DefaultGetResolver {
    private StorIOSQLite storIOSQLite;

    public abstract Object b(StorIOSQLite storIOSQLite, Cursor cursor);

    @Override
    public Cursor performGet(StorIOSQLite storIOSQLite, RawQuery query) {
        this.storIOSQLite = storIOSQLite;
        return super.performGet(storIOSQLite, query);
    }

    @Override
    public Cursor performGet(StorIOSQLite storIOSQLite, Query query) {
        this.storIOSQLite = storIOSQLite;
        return super.performGet(storIOSQLite, query);
    }

    @Override
    public Object mapFromCursor(Cursor cursor) {
        return b(storIOSQLite, cursor);
    }
}
