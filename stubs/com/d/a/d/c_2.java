package com.d.a.d;

import com.pushtorefresh.storio.sqlite.StorIOSQLite;

/**
 * Stand-in: StorIO's {@link StorIOSQLite} under its short name, as handed to a get resolver.
 */
public final class c_2 {
    public final StorIOSQLite storIOSQLite;

    public c_2(StorIOSQLite storIOSQLite) {
        this.storIOSQLite = storIOSQLite;
    }
}
