/*
 * Closeable executor whose per-connection SQL is unsupported by default: execPerConnectionSQL
 * throws UnsupportedOperationException, and the support check returns false.
 */
package app.database.api;

import android.annotation.SuppressLint;

import java.io.Closeable;

public interface SqlExecutor extends Closeable {

    default void execPerConnectionSQL(String sql, @SuppressLint("ArrayReturn") Object[] bindArgs) {
        throw new UnsupportedOperationException();
    }


    default boolean isExecPerConnectionSQLSupported() {
        return false;
    }
}
