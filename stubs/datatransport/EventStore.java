/* Stand-in for a library internal (SQLite event store): only the members this project calls. */
package datatransport;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public final class EventStore {
    public SQLiteOpenHelper openHelper;
    public Clock clock;
    public StoreConfig config;

    public SQLiteDatabase getDb() {
        return openHelper.getWritableDatabase();
    }

    /** Runs operation in a transaction and returns its result. */
    public Object inTransaction(CleanUpOperation operation) {
        SQLiteDatabase db = getDb();
        db.beginTransaction();
        try {
            Object result = operation.apply(db);
            db.setTransactionSuccessful();
            return result;
        } finally {
            db.endTransaction();
        }
    }

    /** Maps the cursor, then closes it. */
    public static Object tryWithCursor(Cursor cursor, DroppedEventsMapper mapper) {
        try {
            return mapper.apply(cursor);
        } finally {
            cursor.close();
        }
    }
}
