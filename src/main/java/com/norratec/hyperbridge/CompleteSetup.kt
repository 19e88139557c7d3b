package com.norratec.hyperbridge

import androidx.compose.runtime.MutableState
import com.norratec.hyperbridge.data.AppPreferences

/**
 * Stores setup as done, records the current version and marks the priority notice seen, then opens
 * HOME.
 */
internal suspend fun completeSetup(
    preferences: AppPreferences,
    currentVersionCode: Int,
    currentScreen: MutableState<Screen>
) {
    preferences.setSetupComplete(true)
    preferences.setLastSeenVersion(currentVersionCode)
    preferences.setPriorityEduShown(true)
    currentScreen.value = Screen.HOME
}
