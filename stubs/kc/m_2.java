// Stand-in for datatransport's SQLiteEventStore (shrinker name): the store's database, the id of a
// transport context and the cursor helper; b_2 is its Function type.
package kc;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

public class m_2 {
    /** The encoding events are stored in. */
    public static final cc.b_2 e = new cc.b_2();

    private final SQLiteDatabase db;

    public m_2(SQLiteDatabase db) {
        this.db = db;
    }

    /** getDb */
    public SQLiteDatabase b() {
        return db;
    }

    /** getTransportContextId: the row of the context's backend, or null when it has none. */
    public Long c(SQLiteDatabase db, fc.i_2 context) {
        return (Long) n(db.rawQuery("SELECT _id FROM transport_contexts WHERE backend_name = ?",
                new String[] {context.backendName}), c -> ((Cursor) c).moveToNext() ? ((Cursor) c).getLong(0) : null);
    }

    /** tryWithCursor: applies the function and always closes the cursor. */
    public static Object n(Cursor cursor, b_2 function) {
        try {
            return function.a(cursor);
        } finally {
            cursor.close();
        }
    }

    /** SQLiteEventStore.Function */
    public interface b_2 {
        Object a(Object value);
    }

    /** SQLiteEventStore's event Metadata: one key and value of an event. */
    public static final class c_2 {
        public final String key;
        public final String value;

        public c_2(String key, String value, Object unused) {
            this.key = key;
            this.value = value;
        }
    }
}
