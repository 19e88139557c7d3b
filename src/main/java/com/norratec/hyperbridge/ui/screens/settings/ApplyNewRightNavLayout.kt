/*
 * Stores a new right navigation slot beside the unchanged left one, either in the global layout or
 * in one app's layout.
 */
package com.norratec.hyperbridge.ui.screens.settings

import com.norratec.hyperbridge.data.AppPreferences
import com.norratec.hyperbridge.models.NavContent

suspend fun applyNewRightNavLayout(
    isGlobalMode: Boolean,
    preferences: AppPreferences,
    currentLeft: NavContent,
    newRight: NavContent,
    packageName: String
) {
    // Both branches pass left before right.
    if (isGlobalMode) {
        preferences.setGlobalNavLayout(currentLeft, newRight)
    } else {
        preferences.updateAppNavLayout(packageName, currentLeft, newRight)
    }
}
