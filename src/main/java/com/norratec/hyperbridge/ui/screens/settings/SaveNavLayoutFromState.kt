/*
 * Writes the current global left/right pair as one app's navigation layout.
 */
package com.norratec.hyperbridge.ui.screens.settings

import androidx.compose.runtime.State
import com.norratec.hyperbridge.data.AppPreferences
import com.norratec.hyperbridge.models.NavContent

suspend fun saveNavLayoutFromState(
    preferences: AppPreferences,
    packageName: String,
    globalLayout: State<Pair<NavContent, NavContent>>
) {
    // Reads the State once, so the pair saved is its value at call time.
    val (left, right) = globalLayout.value
    preferences.updateAppNavLayout(packageName, left, right)
}
