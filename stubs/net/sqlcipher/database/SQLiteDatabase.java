// Stand-in for SQLCipher for Android (net.sqlcipher.database.SQLiteDatabase, AAR 3.5.9), whose native library
// can't load on the host JVM under Robolectric. Only the members the code calls, delegating to
// android.database.sqlite (Robolectric's SQLite). The passphrase is NOT applied: the databases are plain SQLite
// files (the diagnosis databases use the empty key). The two SQLCipher additions to SQL that the code uses are
// done here: the KEY clause of ATTACH is dropped, and SELECT sqlcipher_export('db') copies every table and index
// of main into the attached database db.
package net.sqlcipher.database;

import android.content.Context;
import android.database.Cursor;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SQLiteDatabase {

    public static final int OPEN_READWRITE = android.database.sqlite.SQLiteDatabase.OPEN_READWRITE;

    /** Cursor factory of the library; the code passes null. */
    public interface CursorFactory {
    }

    private static final Pattern ATTACH_KEY = Pattern.compile("(?is)^(\\s*ATTACH\\b.*?)\\s+KEY\\s+'(?:[^']|'')*'(.*)$");
    private static final Pattern EXPORT = Pattern.compile("(?is)^\\s*SELECT\\s+sqlcipher_export\\s*\\(\\s*'([^']+)'\\s*\\)\\s*;?\\s*$");
    private static final Pattern CREATE = Pattern.compile("(?is)^\\s*CREATE\\s+(TABLE|INDEX|UNIQUE\\s+INDEX)\\s+(IF\\s+NOT\\s+EXISTS\\s+)?");

    private final android.database.sqlite.SQLiteDatabase db;

    private SQLiteDatabase(android.database.sqlite.SQLiteDatabase db) {
        this.db = db;
    }

    /** The native library: nothing to load here. */
    public static synchronized void loadLibs(Context context) {
    }

    /**
     * Because CREATE_IF_NECESSARY is always added, a missing main file is created here, whereas
     * SQLCipher opening with OPEN_READWRITE alone fails on it.
     */
    public static SQLiteDatabase openDatabase(String path, String password, CursorFactory factory, int flags) {
        // the connection may create files: ATTACH of a new export target (copyDataBase) needs it
        return new SQLiteDatabase(android.database.sqlite.SQLiteDatabase.openDatabase(path, null,
                flags | android.database.sqlite.SQLiteDatabase.CREATE_IF_NECESSARY));
    }

    public static SQLiteDatabase openOrCreateDatabase(File file, String password, CursorFactory factory) {
        return new SQLiteDatabase(android.database.sqlite.SQLiteDatabase.openOrCreateDatabase(file, null));
    }

    public void execSQL(String sql) {
        run(sql);
    }

    public void rawExecSQL(String sql) {
        run(sql);
    }

    public Cursor rawQuery(String sql, String[] selectionArgs) {
        return db.rawQuery(sql, selectionArgs);
    }

    public void beginTransaction() {
        db.beginTransaction();
    }

    public void setTransactionSuccessful() {
        db.setTransactionSuccessful();
    }

    public void endTransaction() {
        db.endTransaction();
    }

    public void close() {
        db.close();
    }

    private void run(String sql) {
        Matcher export = EXPORT.matcher(sql);
        if (export.matches()) {
            export(export.group(1));
            return;
        }
        Matcher attach = ATTACH_KEY.matcher(sql);
        db.execSQL(attach.matches() ? attach.group(1) + attach.group(2) : sql);
    }

    /** sqlcipher_export: the schema and rows of main into the attached database (tables first). */
    private void export(String target) {
        List<String[]> items = new ArrayList<>();
        Cursor c = db.rawQuery("SELECT type, name, sql FROM main.sqlite_master WHERE sql IS NOT NULL"
                + " AND name NOT LIKE 'sqlite_%' ORDER BY type = 'table' DESC", null);
        try {
            while (c.moveToNext()) {
                items.add(new String[]{c.getString(0), c.getString(1), c.getString(2)});
            }
        } finally {
            c.close();
        }
        String schema = "\"" + target.replace("\"", "\"\"") + "\"";
        for (String[] item : items) {
            Matcher create = CREATE.matcher(item[2]);
            if (!create.find()) {
                continue; // views and triggers are not copied
            }
            db.execSQL(create.replaceFirst("CREATE " + create.group(1) + " " + (create.group(2) == null ? "" : create.group(2))
                    + Matcher.quoteReplacement(schema) + "."));
            if ("table".equals(item[0])) {
                String table = "\"" + item[1].replace("\"", "\"\"") + "\"";
                db.execSQL("INSERT INTO " + schema + "." + table + " SELECT * FROM main." + table);
            }
        }
    }
}
