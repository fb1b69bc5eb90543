/*
 * Room implementation of the database for the biodata table, schema version 1. createOpenHelper
 * builds a RoomOpenHelper whose delegate creates or drops the table and, on each open, keeps the
 * database and starts the invalidation tracker. The helper comes from the config's factory under
 * the config's name. paymentStore hands out one lazily made PaymentStoreImpl.
 */
package com.app.tgtg.gateway.local

import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.RoomOpenHelper
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import database.PaymentStoreImpl

/** The implementation Room's builder looks up by name: schema version 1, one table. */
@Suppress("ClassName")
class LocalDatabase_Impl : LocalDatabase() {
    /**
     * Made once on first request and then shared by every caller.
     */
    private val store by lazy { PaymentStoreImpl(this) }

    override fun paymentStore(): PaymentStore = store

    override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
        // "biodata-v1" is passed as the identity hash that RoomOpenHelper records and checks on
        // open.
        val callback = RoomOpenHelper(config, object : RoomOpenHelper.Delegate(1) {
            // id is a non-null primary key and secret may be null. IF NOT EXISTS leaves an
            // existing table as it is.
            override fun createAllTables(db: SupportSQLiteDatabase) =
                db.execSQL("CREATE TABLE IF NOT EXISTS `biodata` (`id` TEXT NOT NULL, `secret` TEXT, PRIMARY KEY(`id`))")

            override fun dropAllTables(db: SupportSQLiteDatabase) = db.execSQL("DROP TABLE IF EXISTS `biodata`")

            override fun onCreate(db: SupportSQLiteDatabase) {}

            // The database is stored before the tracker starts, because the tracker works on it.
            override fun onOpen(db: SupportSQLiteDatabase) {
                mDatabase = db
                internalInitInvalidationTracker(db)
            }
        }, "biodata-v1")
        return config.sqliteOpenHelperFactory.create(
            SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(callback).build()
        )
    }

    /**
     * Only the biodata table is tracked for changes.
     */
    override fun createInvalidationTracker() = InvalidationTracker(this, "biodata")

    /**
     * Deletes every row but keeps the table and its schema.
     */
    override fun clearAllTables() = openHelper.writableDatabase.execSQL("DELETE FROM `biodata`")
}
