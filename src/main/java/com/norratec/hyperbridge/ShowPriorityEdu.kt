/*
 * Stores the current version as seen, then raises the notice flag only when the priority notice
 * has not been shown yet. An already raised flag is left as it is.
 */
package com.norratec.hyperbridge

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.norratec.hyperbridge.data.AppPreferences

internal suspend fun showPriorityEduOnce(
    preferences: AppPreferences,
    currentVersionCode: Int,
    isPriorityEduShown: State<Boolean>,
    showPriorityEdu: MutableState<Boolean>
) {
    preferences.setLastSeenVersion(currentVersionCode)
    if (!isPriorityEduShown.value) {
        showPriorityEdu.value = true
    }
}
