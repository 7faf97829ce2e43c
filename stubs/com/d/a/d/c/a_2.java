package com.d.a.d.c;

import com.pushtorefresh.storio.sqlite.queries.DeleteQuery;

/**
 * Stand-in: StorIO's final {@link DeleteQuery} wrapped under its short name, with its builder:
 * {@code e().a(table).a(where).a(whereArgs).a()}.
 */
public final class a_2 {
    public final DeleteQuery query;

    private a_2(DeleteQuery query) {
        this.query = query;
    }

    public static Builder e() {
        return new Builder();
    }

    public static final class Builder {
        public CompleteBuilder a(String table) {
            return new CompleteBuilder(DeleteQuery.builder().table(table));
        }
    }

    public static final class CompleteBuilder {
        private final DeleteQuery.CompleteBuilder builder;

        CompleteBuilder(DeleteQuery.CompleteBuilder builder) {
            this.builder = builder;
        }

        public CompleteBuilder a(String where) {
            builder.where(where);
            return this;
        }

        public CompleteBuilder a(Object[] whereArgs) {
            builder.whereArgs(whereArgs);
            return this;
        }

        public a_2 a() {
            return new a_2(builder.build());
        }
    }
}
