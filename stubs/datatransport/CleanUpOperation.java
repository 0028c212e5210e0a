/* Stand-in for a library internal (event store operation run in a transaction): only the members this project calls. */
package datatransport;

import android.database.sqlite.SQLiteDatabase;

public final class CleanUpOperation {
    public final EventStore store;
    public final long cutoff;
    public final int kind;

    public CleanUpOperation(EventStore store, long cutoff, int kind) {
        this.store = store;
        this.cutoff = cutoff;
        this.kind = kind;
    }

    /** Deletes the events older than cutoff; gives how many. */
    public Object apply(SQLiteDatabase db) {
        return db.delete("events", "timestamp_ms < ?", new String[] {String.valueOf(cutoff)});
    }
}
