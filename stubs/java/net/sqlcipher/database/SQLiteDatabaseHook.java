/*
 * Stand-in for SQLCipher's SQLiteDatabaseHook, which can't be had here (SQLCipher's native database
 * doesn't run on this host). The hooks run around the point where SQLCipher would apply the key.
 */
package net.sqlcipher.database;

public interface SQLiteDatabaseHook {

    void preKey(SQLiteDatabase database);

    void postKey(SQLiteDatabase database);
}
