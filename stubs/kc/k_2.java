// Shrinker name of datatransport's Cursor::moveToNext function object.
package kc;

import android.database.Cursor;

public final class k_2 implements m_2.b_2 {
    public static final k_2 c = new k_2();

    @Override
    public Object a(Object cursor) {
        return ((Cursor) cursor).moveToNext();
    }
}
