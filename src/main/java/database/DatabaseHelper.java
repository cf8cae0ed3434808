/*
 * Copies the notes database from the app's assets into the app's database folder on first use,
 * then opens it read-only and hands out its rows as a cursor. Calls must come in order:
 * createDataBase, openDataBase, getAllRows, close; calling getAllRows or close before openDataBase
 * dereferences a null database field. The copy is made once, and an existing file is never
 * replaced.
 */
package database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Helper of the notes database shipped in assets: table notes(note TEXT, answer TEXT).
 */
public class DatabaseHelper {

    private static final String DB_NAME = "notes.db";

    private final Context context;
    private SQLiteDatabase database;

    public DatabaseHelper(Context context) {
        this.context = context;
    }

    /** Copies the bundled database to the app's database path when it isn't there yet. */
    public void createDataBase() {
        File file = context.getDatabasePath(DB_NAME);
        if (file.exists()) {
            return;
        }
        // The databases folder may not exist yet on a fresh install, and FileOutputStream does not
        // create parent folders.
        file.getParentFile().mkdirs();
        try (InputStream in = context.getAssets().open(DB_NAME);
             OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            int length;
            // read gives -1 at the end of the stream, which ends the loop; each pass writes only
            // the bytes just read, at most 8192.
            while ((length = in.read(buffer)) > 0) {
                out.write(buffer, 0, length);
            }
        } catch (IOException e) {
            // A half-written file would pass the exists check next time, so it is removed and the
            // next call copies again from the start.
            file.delete();
            throw new RuntimeException("Could not copy " + DB_NAME, e);
        }
    }

    public void openDataBase() {
        // Opened read-only, so writes through this handle fail; the database field stays null
        // until this runs.
        database = SQLiteDatabase.openDatabase(context.getDatabasePath(DB_NAME).getPath(), null,
                SQLiteDatabase.OPEN_READONLY);
    }

    /** Every row in order: column 0 the note, column 1 its answer. */
    public Cursor getAllRows() {
        // Rows come back by rowid, so the first row of the table comes first.
        return database.rawQuery("SELECT note, answer FROM notes ORDER BY rowid", null);
    }

    public void close() {
        database.close();
    }
}
