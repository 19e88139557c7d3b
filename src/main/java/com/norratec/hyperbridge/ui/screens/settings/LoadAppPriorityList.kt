package com.norratec.hyperbridge.ui.screens.settings

import android.content.pm.PackageManager
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshots.SnapshotStateList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Loads and sorts the list of enabled apps based on the currently saved priority order.
 * Apps with a saved order are prioritized, followed by all other enabled apps.
 */
suspend fun loadAppPriorityList(
    savedOrder: State<List<String>>,
    enabledPackages: State<Set<String>>,
    packageManager: PackageManager,
    displayList: SnapshotStateList<PriorityAppInfo>,
    isLoaded: MutableState<Boolean>
) {
    // The values are read once, so later changes do not affect this pass. For example, saved [a,
    // b, c] and enabled {c, a, d} give [a, c] then [d], which is a, c, d. New apps follow the
    // Set's iteration order.
    val orderedList = savedOrder.value
    val enabled = enabledPackages.value

    // 1. Get only packages that are in the saved order AND are still enabled by the user.
    val orderedAndEnabled = orderedList.filter { enabled.contains(it) }

    // 2. Get all enabled packages that weren't in the saved order (new apps or packages never explicitly sorted).
    val newApps = enabled.filter { !orderedList.contains(it) }

    // 3. Combine and map to PriorityAppInfo, fetching labels.
    val sortedPackages = (orderedAndEnabled + newApps).map { packageName ->
        try {
            // An uninstalled package throws here and keeps its package name as the label.
            val appInfo = packageManager.getApplicationInfo(packageName, 0)
            PriorityAppInfo(
                name = packageManager.getApplicationLabel(appInfo).toString(),
                packageName = packageName
            )
        } catch (e: Exception) {
            // Fallback if app is missing or label cannot be fetched
            PriorityAppInfo(packageName, packageName)
        }
    }

    // 4. Update the Compose state on the main thread.
    withContext(Dispatchers.Main) {
        // The PackageManager lookups above run on the caller's dispatcher, and only the state
        // write moves to Main.
        updateDisplayList(displayList, sortedPackages, isLoaded)
    }
}
