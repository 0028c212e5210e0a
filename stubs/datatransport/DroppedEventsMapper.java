/* Stand-in for a library internal (cursor mapper of dropped-event rows): only the members this project calls. */
package datatransport;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class DroppedEventsMapper {
    public final EventStore store;
    public final HashMap dropped;
    public final ClientMetricsBuilder builder;

    public DroppedEventsMapper(EventStore store, HashMap dropped, ClientMetricsBuilder builder) {
        this.store = store;
        this.dropped = dropped;
        this.builder = builder;
    }

    /** Rows (log source, reason, count) grouped by log source, built into metrics. */
    public Object apply(Cursor cursor) {
        while (cursor.moveToNext()) {
            String source = cursor.getString(0);
            List counts = (List) dropped.get(source);
            if (counts == null) {
                counts = new ArrayList();
                dropped.put(source, counts);
            }
            counts.add(new long[] {cursor.getInt(1), cursor.getLong(2)});
        }
        return builder.build(dropped);
    }
}
