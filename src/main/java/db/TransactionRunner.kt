package db

import androidx.room.RoomDatabase
import java.util.concurrent.Callable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Runs database work off the main thread, in a transaction when asked. */
object TransactionRunner {
    suspend fun <R> execute(db: RoomDatabase, inTransaction: Boolean, callable: Callable<R>): R = withContext(Dispatchers.IO) {
        if (inTransaction) db.runInTransaction(callable) else callable.call()
    }
}
