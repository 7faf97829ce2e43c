package com.d.a.d.b.b;

import android.database.Cursor;

import com.d.a.d.c_2;
import com.pushtorefresh.storio.sqlite.StorIOSQLite;
import com.pushtorefresh.storio.sqlite.operations.get.DefaultGetResolver;
import com.pushtorefresh.storio.sqlite.queries.Query;
import com.pushtorefresh.storio.sqlite.queries.RawQuery;

/**
 * Stand-in: StorIO's {@link DefaultGetResolver} under its short name. StorIO 1.x maps a cursor
 * without the StorIOSQLite, so the one that ran the query is kept and handed to {@code b}.
 */
public abstract class a_2 extends DefaultGetResolver<Object> {
    private c_2 storIOSQLite;

    public abstract Object b(c_2 storIOSQLite, Cursor cursor);

    @Override
    public Cursor performGet(StorIOSQLite storIOSQLite, RawQuery query) {
        this.storIOSQLite = new c_2(storIOSQLite);
        return super.performGet(storIOSQLite, query);
    }

    @Override
    public Cursor performGet(StorIOSQLite storIOSQLite, Query query) {
        this.storIOSQLite = new c_2(storIOSQLite);
        return super.performGet(storIOSQLite, query);
    }

    @Override
    public Object mapFromCursor(Cursor cursor) {
        return b(storIOSQLite, cursor);
    }
}
