/* Stand-in for a library internal (cursor mapper of dropped-event rows): only the members this project calls. */
package I;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class b_2 {
    public final R0.k_2 store;
    public final HashMap dropped;
    public final K.a_2 builder;

    public b_2(R0.k_2 store, HashMap dropped, K.a_2 builder) {
        this.store = store;
        this.dropped = dropped;
        this.builder = builder;
    }

    /** Rows (log source, reason, count) grouped by log source, built into metrics. */
    public Object a(Cursor cursor) {
        while (cursor.moveToNext()) {
            String source = cursor.getString(0);
            List counts = (List) dropped.get(source);
            if (counts == null) {
                counts = new ArrayList();
                dropped.put(source, counts);
            }
            counts.add(new long[] {cursor.getInt(1), cursor.getLong(2)});
        }
        return builder.a(dropped);
    }
}
