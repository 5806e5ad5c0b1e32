/*
 * Opens an SQLCipher database at version 11, using the key from SessionInformation, as soon as a
 * helper is constructed, and returns that single connection from both openDatabase and
 * getDatabase. onCreate makes the config, cache and customLogin tables, and onUpgrade drops and
 * recreates them, so an upgrade loses all stored rows. The cipher hook migrates older database
 * files right after keying.
 */
package app.settings;

import com.obledor.android.core.CoreApplicationClass;
import com.obledor.android.core.model.database.SessionInformation;

import app.util.Logger;

import java.util.Arrays;

import net.sqlcipher.database.SQLiteDatabase;
import net.sqlcipher.database.SQLiteDatabaseHook;
import net.sqlcipher.database.SQLiteOpenHelper;
import net.sqlcipher.database.SQLiteStatement;

/**
 * SQLCipher open helper for the "obledor_demo" database, opened with the database key held in
 * SessionInformation.
 */
public class DatabaseHelper extends SQLiteOpenHelper {
    static SQLiteDatabaseHook cipherHook = new SQLiteDatabaseHook() {
        @Override
        public void preKey(SQLiteDatabase database){}
        @Override
        public void postKey(SQLiteDatabase database) {
            database.rawExecSQL("PRAGMA cipher_migrate");
        }
    };
    /**
     * Java runs field initializers after the super constructor returns, so the name, version and
     * hook are already set when this opens the database. Constructing a helper therefore needs the
     * database key available and may run onCreate or onUpgrade.
     */
    private SQLiteDatabase database = super.getWritableDatabase(SessionInformation.getInstance().getDatabaseKey());


    private SQLiteStatement createConfigTable(SQLiteDatabase db) {

        String CREATE_CONFIG_TABLE =
                String.format("CREATE TABLE IF NOT EXISTS " +
                                "%s(%s TEXT PRIMARY KEY, %s TEXT);",
                        "config",
                        "key", "value");
        return db.compileStatement(CREATE_CONFIG_TABLE);
    }

    public SQLiteDatabase openDatabase() {
        // The current thread may already hold the database lock; it can use the database as it is
        return database;
    }

    /**
     * Each statement uses CREATE TABLE IF NOT EXISTS, so calling this on an existing database
     * leaves the present tables and rows untouched.
     */
    public void createTables(SQLiteDatabase db){
        createConfigTable(db).execute();
        createCacheTable(db).execute();
        createCustomLoginTable(db).execute();

    }

    public SQLiteDatabase getDatabase() {
        return database;
    }

    /**
     * A null factory makes SQLCipher use its default cursor factory; raising 11 makes existing
     * databases go through onUpgrade on the next open.
     */
    public DatabaseHelper() {
        super(
                CoreApplicationClass.getInstance().getApplicationContext(),
                "obledor_demo",
                null,
                11,
                cipherHook);

    }

    private SQLiteStatement createCustomLoginTable(SQLiteDatabase db) {
        String CREATE_CUSTOMLOGIN_TABLE =
                String.format("CREATE TABLE IF NOT EXISTS " +
                                "%s(%s INTEGER PRIMARY KEY, %s TEXT, %s TEXT, %s TEXT, %s BLOB );",
                        "customLogin",
                        "id", "contractNumber", "username", "loginAccessCodeType", "imageProfile");
        return db.compileStatement(CREATE_CUSTOMLOGIN_TABLE);
    }

    private SQLiteStatement createCacheTable(SQLiteDatabase db) {
        String CREATE_CACHE_TABLE =
                String.format("CREATE TABLE IF NOT EXISTS " +
                                "%s(%s TEXT PRIMARY KEY, %s BLOB, %s INTEGER);",
                        "cache",
                        "key", "object",
                        "timestamp");
        return db.compileStatement(CREATE_CACHE_TABLE);
    }

    /**
     * Closes the shared connection when the helper is garbage collected; any caller still holding
     * the SQLiteDatabase from getDatabase can no longer use it after that.
     */
    @Override
    protected void finalize() throws Throwable {
        database.close();
        super.finalize();
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        createTables(db);
    }

    /**
     * Every table is dropped before onCreate rebuilds them, so cached objects, config entries and
     * saved logins are all lost; for example, going from 10 to 11 leaves all three tables empty.
     * The change is logged at WTF level first.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

        String message = String.format("Upgrading database from version %s to %s, which will destroy all old data", oldVersion, newVersion) ;

        Logger.logWtf(DatabaseHelper.class.getName(), message);

        for(String table: Arrays.asList("cache",
                "config",
                "customLogin"))
            db.compileStatement(String.format("DROP TABLE IF EXISTS %s", table)).execute();

        onCreate(db);
    }
}
