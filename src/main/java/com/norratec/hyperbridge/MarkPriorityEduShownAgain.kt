/*
 * Sets the stored priority-notice flag to true; repeated calls change nothing.
 */
package com.norratec.hyperbridge

import com.norratec.hyperbridge.data.AppPreferences

internal suspend fun markPriorityEduShownAgain(preferences: AppPreferences) {
    preferences.setPriorityEduShown(true)
}
