package com.d.a.d.c;

import com.pushtorefresh.storio.sqlite.queries.InsertQuery;

/**
 * Stand-in: StorIO's final {@link InsertQuery} wrapped under its short name, with its builder:
 * {@code d().a(table).a()}.
 */
public final class b_2 {
    public final InsertQuery query;

    private b_2(InsertQuery query) {
        this.query = query;
    }

    public static Builder d() {
        return new Builder();
    }

    public static final class Builder {
        public CompleteBuilder a(String table) {
            return new CompleteBuilder(InsertQuery.builder().table(table));
        }
    }

    public static final class CompleteBuilder {
        private final InsertQuery.CompleteBuilder builder;

        CompleteBuilder(InsertQuery.CompleteBuilder builder) {
            this.builder = builder;
        }

        public b_2 a() {
            return new b_2(builder.build());
        }
    }
}
