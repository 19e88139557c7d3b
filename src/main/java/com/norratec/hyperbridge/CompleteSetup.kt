package com.norratec.hyperbridge

import androidx.compose.runtime.MutableState
import com.norratec.hyperbridge.data.AppPreferences

/**
 * Records the current version before storing setup as done, so the changelog does not open right
 * after setup; marks the priority notice seen, then opens HOME.
 */
internal suspend fun completeSetup(
    preferences: AppPreferences,
    currentVersionCode: Int,
    currentScreen: MutableState<Screen>
) {
    preferences.setLastSeenVersion(currentVersionCode)
    preferences.setSetupComplete(true)
    preferences.setPriorityEduShown(true)
    currentScreen.value = Screen.HOME
}
