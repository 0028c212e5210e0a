/* Stand-in for a library internal (SQLite event store): only the members this project calls. */
package R0;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public final class k_2 {
    public SQLiteOpenHelper a;
    public Clock b;
    public StoreConfig d;

    public SQLiteDatabase c() {
        return a.getWritableDatabase();
    }

    /** Runs fn in a transaction and returns its result. */
    public Object e(f_2 fn) {
        SQLiteDatabase db = c();
        db.beginTransaction();
        try {
            Object result = fn.a(db);
            db.setTransactionSuccessful();
            return result;
        } finally {
            db.endTransaction();
        }
    }

    /** Maps the cursor, then closes it. */
    public static Object i(Cursor cursor, I.b_2 mapper) {
        try {
            return mapper.a(cursor);
        } finally {
            cursor.close();
        }
    }
}
