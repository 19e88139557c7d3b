package com.norratec.hyperbridge.data.db

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper

/**
 * The app's database. It holds no tables yet; its schema version is what a backup records.
 */
class AppDatabase private constructor(context: Context) :
    SQLiteOpenHelper(context, "hyperbridge.db", null, VERSION) {

    override fun onCreate(db: SQLiteDatabase) {}

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {}

    companion object {
        const val VERSION = 1

        @Volatile
        private var instance: AppDatabase? = null

        fun getDatabase(context: Context): AppDatabase =
            instance ?: synchronized(this) { instance ?: AppDatabase(context.applicationContext).also { instance = it } }
    }
}
