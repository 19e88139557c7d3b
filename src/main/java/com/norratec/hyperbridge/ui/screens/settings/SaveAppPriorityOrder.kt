package com.norratec.hyperbridge.ui.screens.settings

import androidx.compose.runtime.snapshots.SnapshotStateList
import com.norratec.hyperbridge.data.AppPreferences

/**
 * Saves the current sorted list of priority apps to preferences.
 */
suspend fun saveAppPriorityOrder(
    preferences: AppPreferences,
    displayList: SnapshotStateList<PriorityAppInfo>
) {
    // Map back to the list of package names before saving
    preferences.setAppPriorityOrder(displayList.map { it.packageName })
}
