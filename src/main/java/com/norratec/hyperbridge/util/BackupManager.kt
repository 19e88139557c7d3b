package com.norratec.hyperbridge.util

import android.content.Context
import com.norratec.hyperbridge.data.AppPreferences
import com.norratec.hyperbridge.data.db.AppDatabase
import com.norratec.hyperbridge.data.model.HyperBridgeBackup

// Placeholder until the backup issue lands.
class BackupSelection

class BackupManager(private val context: Context, private val preferences: AppPreferences, private val database: AppDatabase) {
    suspend fun restoreBackup(backup: HyperBridgeBackup, selection: BackupSelection): Result<Unit> = Result.success(Unit)
}
