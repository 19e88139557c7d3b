/*
 * Saves the app's preference values to a JSON backup file opened through a content URI, and
 * restores them from one. Export turns each value into a JSON primitive, keeping booleans and ints
 * typed and storing anything else as its string form, and adds the time, device, app version and
 * database version. Reading rejects unreadable text and any database version above
 * AppDatabase.VERSION. Restoring turns primitives back into String, Boolean or Int and lets
 * BackupPart.of filter each key against the chosen parts. The three BackupManager calls return a
 * Result instead of throwing.
 */
package com.norratec.hyperbridge.util

import android.content.Context
import android.net.Uri
import android.os.Build
import com.norratec.hyperbridge.R
import com.norratec.hyperbridge.data.AppPreferences
import com.norratec.hyperbridge.data.db.AppDatabase
import com.norratec.hyperbridge.data.model.HyperBridgeBackup
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.int

// The parts of a backup that can be restored on their own, each a group of preference keys.
enum class BackupPart(val labelRes: Int) {
    GENERAL(R.string.global_settings), APPS(R.string.apps_title), BLOCKLIST(R.string.blocked_terms),
    WIDGETS(R.string.saved_widgets_title), THEME(R.string.design);

    companion object {
        /**
         * The checks run top to bottom, so app_blocked_x lands in BLOCKLIST before the broader
         * app_ test can send it to APPS. A key that matches nothing, such as foo, falls to
         * GENERAL.
         */
        fun of(key: String): BackupPart = when {
            key == "global_blocked_terms" || key.startsWith("app_blocked_") -> BLOCKLIST
            key == "saved_widget_ids" || key.startsWith("widget_") -> WIDGETS
            key == "active_theme_id" -> THEME
            key == "enabled_packages" || key.startsWith("app_") || key.startsWith("nav_l") -> APPS
            else -> GENERAL
        }
    }
}

data class BackupSelection(val parts: Set<BackupPart>)

// Writes the app's settings to a backup file, reads one back and restores the chosen parts.
class BackupManager(private val context: Context, private val preferences: AppPreferences, private val database: AppDatabase) {
    private val json = Json { prettyPrint = true }

    suspend fun exportBackup(uri: Uri): Result<Unit> = runCatching {
        val values = preferences.exportValues().mapValues { (_, value) ->
            when (value) { is Boolean -> JsonPrimitive(value); is Int -> JsonPrimitive(value); else -> JsonPrimitive(value.toString()) }
        }
        val versionName = context.packageManager.getPackageInfo(context.packageName, 0).versionName.orEmpty()
        val backup = HyperBridgeBackup(System.currentTimeMillis(), "${Build.MANUFACTURER} ${Build.MODEL}", versionName, database.readableDatabase.version, values)
        withContext(Dispatchers.IO) {
            context.contentResolver.openOutputStream(uri)!!.use { it.write(json.encodeToString(HyperBridgeBackup.serializer(), backup).toByteArray()) }
        }
    }

    // Fails on a file that is not a backup, and on a backup of a newer database than this app's.
    suspend fun readBackup(uri: Uri): Result<HyperBridgeBackup> = runCatching {
        val text = withContext(Dispatchers.IO) { context.contentResolver.openInputStream(uri)!!.use { it.readBytes().decodeToString() } }
        json.decodeFromString(HyperBridgeBackup.serializer(), text)
    }.recoverCatching { throw IllegalArgumentException(context.getString(R.string.invalid_backup_file)) }.mapCatching {
        require(it.databaseVersion <= AppDatabase.VERSION) { context.getString(R.string.db_version_mismatch) }
        it
    }

    suspend fun restoreBackup(backup: HyperBridgeBackup, selection: BackupSelection): Result<Unit> = runCatching {
        // A non-string primitive is tried as a Boolean first, then as an Int. Anything else, such
        // as a JSON null, throws here, before importValues runs, so nothing is written.
        val values = backup.preferences.mapValues { (_, value) -> if (value.isString) value.content else value.booleanOrNull ?: value.int }
        // fullRestore is true only when every part is selected, and the lambda decides for each
        // key whether it is restored.
        preferences.importValues(values, fullRestore = selection.parts.containsAll(BackupPart.entries)) { BackupPart.of(it) in selection.parts }
    }
}
