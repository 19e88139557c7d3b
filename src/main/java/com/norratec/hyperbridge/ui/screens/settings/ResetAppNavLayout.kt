/*
 * Clears one app's stored left and right navigation slots by writing null to both.
 */
package com.norratec.hyperbridge.ui.screens.settings

import com.norratec.hyperbridge.data.AppPreferences

suspend fun resetAppNavLayout(
    preferences: AppPreferences,
    packageName: String
) {
    preferences.updateAppNavLayout(packageName, null, null)
}
