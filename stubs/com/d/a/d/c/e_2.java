package com.d.a.d.c;

import com.pushtorefresh.storio.sqlite.queries.UpdateQuery;

/**
 * Stand-in: StorIO's final {@link UpdateQuery} wrapped under its short name, with its builder:
 * {@code e().a(table).a(where).a(whereArgs).a()}.
 */
public final class e_2 {
    public final UpdateQuery query;

    private e_2(UpdateQuery query) {
        this.query = query;
    }

    public static Builder e() {
        return new Builder();
    }

    public static final class Builder {
        public CompleteBuilder a(String table) {
            return new CompleteBuilder(UpdateQuery.builder().table(table));
        }
    }

    public static final class CompleteBuilder {
        private final UpdateQuery.CompleteBuilder builder;

        CompleteBuilder(UpdateQuery.CompleteBuilder builder) {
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

        public e_2 a() {
            return new e_2(builder.build());
        }
    }
}
