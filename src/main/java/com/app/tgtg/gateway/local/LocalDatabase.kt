package com.app.tgtg.gateway.local

import android.content.Context
import androidx.room.Room
import androidx.room.RoomDatabase

/** The app's own database: the biodata table keeps each biometric card's encrypted secret by card identifier. */
abstract class LocalDatabase : RoomDatabase() {
    abstract fun paymentStore(): PaymentStore

    companion object {
        @Volatile
        private var instance: LocalDatabase? = null

        fun getDatabase(context: Context): LocalDatabase = instance ?: synchronized(this) {
            instance ?: Room.databaseBuilder(context.applicationContext, LocalDatabase::class.java, "local_database")
                .build().also { instance = it }
        }
    }
}

/** Reads and writes the biodata table. */
interface PaymentStore {
    suspend fun saveSecret(id: String, secret: String)
}
