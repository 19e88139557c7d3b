/*
 * Stores true for the priority-notice flag, so the notice counts as seen.
 */
package com.norratec.hyperbridge

import com.norratec.hyperbridge.data.AppPreferences

internal suspend fun markPriorityEduShown(preferences: AppPreferences) {
    preferences.setPriorityEduShown(true)
}
