/*
 * Stores a new left navigation slot beside the unchanged right one, either in the global layout or
 * in one app's layout.
 */
package com.norratec.hyperbridge.ui.screens.settings

import com.norratec.hyperbridge.data.AppPreferences
import com.norratec.hyperbridge.models.NavContent

suspend fun applyNewLeftNavLayout(
    isGlobalMode: Boolean,
    preferences: AppPreferences,
    newLeft: NavContent,
    currentRight: NavContent,
    packageName: String
) {
    if (isGlobalMode) {
        preferences.setGlobalNavLayout(newLeft, currentRight)
    } else {
        // packageName is only read on this branch.
        preferences.updateAppNavLayout(packageName, newLeft, currentRight)
    }
}
