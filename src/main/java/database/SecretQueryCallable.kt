package database

import androidx.room.RoomSQLiteQuery
import java.util.concurrent.Callable

/** Runs [query] (one secret by id) and gives the secret found, or null. */
class SecretQueryCallable(private val store: PaymentStoreImpl, private val query: RoomSQLiteQuery) : Callable<String?> {
    override fun call(): String? = try {
        store.db.query(query).use { if (it.moveToFirst()) it.getString(0) else null }
    } finally {
        query.release()
    }
}
