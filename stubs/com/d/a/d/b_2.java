package com.d.a.d;

import com.pushtorefresh.storio.sqlite.SQLiteTypeMapping;
import com.pushtorefresh.storio.sqlite.operations.delete.DeleteResolver;
import com.pushtorefresh.storio.sqlite.operations.get.GetResolver;
import com.pushtorefresh.storio.sqlite.operations.put.PutResolver;

/**
 * Stand-in: StorIO's {@link SQLiteTypeMapping} under its short name.
 */
public class b_2<T> extends SQLiteTypeMapping<T> {
    @SuppressWarnings("unchecked")
    protected b_2(PutResolver put, GetResolver get, DeleteResolver<T> delete) {
        super(put, get, delete);
    }
}
