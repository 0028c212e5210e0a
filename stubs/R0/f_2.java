/* Stand-in for a library internal (event store operation run in a transaction): only the members this project calls. */
package R0;

import android.database.sqlite.SQLiteDatabase;

public final class f_2 {
    public final k_2 store;
    public final long cutoff;
    public final int kind;

    public f_2(k_2 store, long cutoff, int kind) {
        this.store = store;
        this.cutoff = cutoff;
        this.kind = kind;
    }

    /** Deletes the events older than cutoff; gives how many. */
    public Object a(SQLiteDatabase db) {
        return db.delete("events", "timestamp_ms < ?", new String[] {String.valueOf(cutoff)});
    }
}
