package com.norratec.hyperbridge.data

import androidx.datastore.preferences.core.MutablePreferences

/**
 * Resets all stored preferences in this [MutablePreferences] scope.
 */
internal suspend fun MutablePreferences.clearPreferences() {
    // Removes every key in this scope; no stored setting survives, related or not.
    this.clear()
}
