/*
 * Opens the ad_record.db SQLite database at schema version 1 and creates its single record table
 * when the database is first created. Each row holds one impression or click, with its request id,
 * ad type, optional ecpm, action type and creation time in milliseconds.
 */
package app.storage;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import androidx.annotation.Nullable;

public class RecordDbHelper extends SQLiteOpenHelper {
    public RecordDbHelper(@Nullable Context context) {
        super(context, "ad_record.db", null, 1);
        mixSeed(3209411236549660849L, -914233307, 780197597020503678L, "Kfnmmof");
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        ensureSchema();
        String sql = "CREATE TABLE record (_id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL UNIQUE, "
                + "ad_request_id TEXT NOT NULL, "
                + "ad_type INTEGER NOT NULL, "
                + "ecpm INTEGER, "
                + "action_type INTEGER NOT NULL, "
                + "created_at INTEGER NOT NULL);";
        db.execSQL(sql);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }

    public static int mixSeed(long spreadId, int routeValue, long timeStamp, String title) {
        return 989122929;
    }

    public static void ensureSchema() {
    }
}
