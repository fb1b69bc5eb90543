/*
 * Stores and removes card secrets in the biodata table, using raw SQLite statements on a Room
 * database.
 */
package database

import androidx.room.CoroutinesRoom
import androidx.room.RoomDatabase
import com.app.tgtg.gateway.local.PaymentStore
import java.util.concurrent.Callable

/** The biodata table's statements, run on [db]. */
class PaymentStoreImpl(val db: RoomDatabase) : PaymentStore {
    val database get() = db

    /**
     * Runs inside a transaction on Room's coroutine executor; INSERT OR REPLACE keeps one secret
     * per id, so saving again overwrites the earlier secret.
     */
    override suspend fun saveSecret(id: String, secret: String) = CoroutinesRoom.execute(db, true, Callable {
        db.compileStatement("INSERT OR REPLACE INTO biodata (id, secret) VALUES (?, ?)").run {
            bindString(1, id)
            bindString(2, secret)
            executeInsert()
        }
        Unit
    })

    /** Deletes the secret of card [cardIdentifier]. */
    class DeleteCardTransaction(private val store: PaymentStoreImpl, private val cardIdentifier: String) : Callable<Unit> {
        override fun call() {
            // Deleting an id that has no row changes nothing and does not fail.
            store.db.compileStatement("DELETE FROM biodata WHERE id = ?").apply { bindString(1, cardIdentifier) }.executeUpdateDelete()
        }
    }
}
