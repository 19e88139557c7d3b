/*
 * Keeps every setting in one Preferences DataStore, shared by all instances through a synchronized
 * map in the companion object. The setup flag, the notice flag and the last seen version use typed
 * keys; everything else is a string key, with sets and lists encoded as JSON arrays by
 * serializeSet and read back by deserializeSet. Per-app and per-widget values use keys built from
 * the package name or widget id. Reads are Flows mapped from the store's data, and each
 * read-modify-write of a stored set happens inside one edit, so concurrent updates are not lost.
 */
package com.norratec.hyperbridge.data

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import com.norratec.hyperbridge.models.NavContent
import com.norratec.hyperbridge.models.WidgetConfig
import java.io.File
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

/**
 * The app's settings, kept in one DataStore file. Sets and lists are stored as JSON string arrays.
 */
class AppPreferences(context: Context) {
    private val dataStore = storeFor(context)

    /**
     * A missing key reads as null; each caller picks its own default.
     */
    private fun string(key: String): Flow<String?> = dataStore.data.map { it[stringPreferencesKey(key)] }

    private suspend fun putString(key: String, value: String?) {
        // A null value deletes the key, so later reads fall back to their defaults.
        dataStore.edit { if (value == null) it.remove(stringPreferencesKey(key)) else it[stringPreferencesKey(key)] = value }
    }

    // SETUP AND NOTICES
    fun isSetupComplete(): Flow<Boolean> = dataStore.data.map { it[SETUP_COMPLETE] ?: false }
    suspend fun setSetupComplete(done: Boolean) { dataStore.edit { it[SETUP_COMPLETE] = done } }
    /**
     * Reads 0 until a version has been stored.
     */
    fun getLastSeenVersion(): Flow<Int> = dataStore.data.map { it[LAST_SEEN_VERSION] ?: 0 }
    suspend fun setLastSeenVersion(version: Int) { dataStore.edit { it[LAST_SEEN_VERSION] = version } }
    fun isPriorityEduShown(): Flow<Boolean> = dataStore.data.map { it[PRIORITY_EDU_SHOWN] ?: false }
    suspend fun setPriorityEduShown(shown: Boolean) { dataStore.edit { it[PRIORITY_EDU_SHOWN] = shown } }

    // APPS
    val enabledPackagesFlow: Flow<Set<String>> = string(ENABLED_PACKAGES).map { deserializeSet(it ?: "") }

    suspend fun setAppEnabled(packageName: String, enabled: Boolean) {
        // Reading and writing inside one edit means two toggles made at once each see the other's
        // result.
        dataStore.edit { prefs ->
            val current = deserializeSet(prefs[stringPreferencesKey(ENABLED_PACKAGES)] ?: "")
            // Enabling a package already enabled, or disabling one that is absent, leaves the set
            // as it was.
            prefs[stringPreferencesKey(ENABLED_PACKAGES)] = serializeSet(if (enabled) current + packageName else current - packageName)
        }
    }

    // The NotificationType names that the app's bridge carries; all of them until the user changes it.
    fun appConfigFlow(packageName: String): Flow<Set<String>> = AppConfigFlow(string("app_types_$packageName"), this)
    suspend fun setAppConfig(packageName: String, types: Set<String>) = putString("app_types_$packageName", serializeSet(types))

    // NAV LAYOUT
    val globalNavLayoutFlow: Flow<Pair<NavContent, NavContent>> = combine(string(NAV_GLOBAL_L2), string(NAV_GLOBAL_L3), ::resolveGlobalNavLayout)

    // The app's own override; null sides have none.
    fun appNavLayoutFlow(packageName: String): Flow<Pair<NavContent?, NavContent?>> =
        combine(string("nav_l2_$packageName"), string("nav_l3_$packageName"), ::resolveAppNavLayout)

    // What the app shows: its override where it has one, else the global layout.
    fun effectiveNavLayoutFlow(packageName: String): Flow<Pair<NavContent?, NavContent?>> =
        combine(string("nav_l2_$packageName"), string("nav_l3_$packageName"), globalNavLayoutFlow, ::resolveEffectiveNavLayout)

    suspend fun setGlobalNavLayout(left: NavContent, right: NavContent) {
        dataStore.edit {
            // Enum names are stored, not ordinals.
            it[stringPreferencesKey(NAV_GLOBAL_L2)] = left.name
            it[stringPreferencesKey(NAV_GLOBAL_L3)] = right.name
        }
    }

    // Null on both sides removes the app's override.
    suspend fun updateAppNavLayout(packageName: String, left: NavContent?, right: NavContent?) {
        // Each side is written in its own edit; null on just one side clears only that side's
        // override.
        putString("nav_l2_$packageName", left?.name)
        putString("nav_l3_$packageName", right?.name)
    }

    // BLOCKLIST
    val globalBlockedTermsFlow: Flow<Set<String>> = string(GLOBAL_BLOCKED_TERMS).map { deserializeSet(it ?: "") }
    /**
     * A missing key becomes the empty string, which deserializeSet reads as an empty set.
     */
    fun appBlockedTermsFlow(packageName: String): Flow<Set<String>> = AppBlockedTermsFlow(string("app_blocked_$packageName").map { it ?: "" }, this)
    suspend fun setAppBlockedTerms(packageName: String, terms: Set<String>) = putString("app_blocked_$packageName", serializeSet(terms))
    suspend fun setGlobalBlockedTerms(terms: Set<String>) = putString(GLOBAL_BLOCKED_TERMS, serializeSet(terms))

    // PRIORITY
    val appPriorityOrderFlow: Flow<List<String>> = string(APP_PRIORITY_ORDER).map { deserializeSet(it ?: "").toList() }
    suspend fun setAppPriorityOrder(order: List<String>) = putString(APP_PRIORITY_ORDER, serializeSet(order))

    // WIDGETS
    val savedWidgetIdsFlow: Flow<List<Int>> = string(SAVED_WIDGET_IDS).map { ids -> deserializeSet(ids ?: "").map { it.toInt() } }

    suspend fun removeSavedWidgetId(widgetId: Int) {
        dataStore.edit { prefs ->
            val ids = deserializeSet(prefs[stringPreferencesKey(SAVED_WIDGET_IDS)] ?: "") - widgetId.toString()
            prefs[stringPreferencesKey(SAVED_WIDGET_IDS)] = serializeSet(ids)
        }
    }

    // Stores the widget's six settings and adds it to the saved widgets.
    suspend fun saveWidgetConfig(widgetId: Int, config: WidgetConfig) {
        dataStore.edit { prefs ->
            val values = listOf(config.isShowShade, config.timeout, config.size.name, config.renderMode.name, config.autoUpdateEnabled, config.autoUpdateIntervalSeconds)
            widgetKeys(widgetId).zip(values).forEach { (key, value) -> prefs[stringPreferencesKey(key)] = value.toString() }
            // Set semantics keep a widget that is saved again listed only once.
            val ids = deserializeSet(prefs[stringPreferencesKey(SAVED_WIDGET_IDS)] ?: "") + widgetId.toString()
            prefs[stringPreferencesKey(SAVED_WIDGET_IDS)] = serializeSet(ids)
        }
    }

    fun widgetConfigFlow(widgetId: Int): Flow<WidgetConfig> = WidgetConfigFlow(widgetKeys(widgetId).map { string(it) }.toTypedArray(), this)

    // Key order matches WidgetConfigFlow: shade, timeout, size, render mode, auto-update, interval.
    private fun widgetKeys(widgetId: Int) = listOf("shade", "timeout", "size", "render", "auto_update", "interval").map { "widget_${widgetId}_$it" }

    // THEME
    val activeThemeIdFlow: Flow<String?> = string(ACTIVE_THEME_ID)
    suspend fun setActiveThemeId(id: String?) = putString(ACTIVE_THEME_ID, id)

    // BACKUP
    suspend fun exportValues(): Map<String, Any> = dataStore.data.first().asMap().mapKeys { it.key.name }

    // Replaces the stored values of the keys that belong to the restored parts; a full restore clears everything first.
    suspend fun importValues(values: Map<String, Any>, fullRestore: Boolean, belongs: (String) -> Boolean) {
        dataStore.edit { prefs ->
            if (fullRestore) prefs.clearPreferences() else prefs.asMap().keys.filter { belongs(it.name) }.forEach { prefs.remove(it) }
            // Incoming keys that belongs rejects are skipped, even in a full restore, which leaves
            // them unset.
            values.filterKeys(belongs).forEach { (key, value) ->
                when (value) {
                    is Boolean -> prefs[booleanPreferencesKey(key)] = value
                    is Int -> prefs[intPreferencesKey(key)] = value
                    else -> prefs[stringPreferencesKey(key)] = value.toString()
                }
            }
        }
    }

    // STORED FORMATS
    fun serializeSet(values: Collection<String>): String = Json.encodeToString(values.toList())

    fun deserializeSet(value: String): Set<String> =
        if (value.isBlank()) emptySet() else Json.decodeFromString<List<String>>(value).toSet()

    /**
     * Only exactly true or false parse; True or 1, for example, give the default.
     */
    fun toBoolean(value: String?, default: Boolean): Boolean = value?.toBooleanStrictOrNull() ?: default

    /**
     * Non-numeric or out-of-range text gives the default.
     */
    fun toInt(value: String?, default: Int): Int = value?.toIntOrNull() ?: default

    companion object {
        private val SETUP_COMPLETE = booleanPreferencesKey("setup_complete")
        private val LAST_SEEN_VERSION = intPreferencesKey("last_seen_version")
        private val PRIORITY_EDU_SHOWN = booleanPreferencesKey("priority_edu_shown")
        private const val ENABLED_PACKAGES = "enabled_packages"
        private const val NAV_GLOBAL_L2 = "nav_global_l2"
        private const val NAV_GLOBAL_L3 = "nav_global_l3"
        private const val GLOBAL_BLOCKED_TERMS = "global_blocked_terms"
        private const val APP_PRIORITY_ORDER = "app_priority_order"
        private const val SAVED_WIDGET_IDS = "saved_widget_ids"
        private const val ACTIVE_THEME_ID = "active_theme_id"

        // One DataStore per file: DataStore refuses two live instances on the same file.
        private val stores = HashMap<File, DataStore<Preferences>>()

        /**
         * The lock makes lookup and creation one step, so instances created at the same moment
         * share a single store for the file.
         */
        private fun storeFor(context: Context): DataStore<Preferences> = synchronized(stores) {
            val file = File(context.filesDir, "datastore/settings.preferences_pb")
            stores.getOrPut(file) { PreferenceDataStoreFactory.create { file } }
        }
    }
}
