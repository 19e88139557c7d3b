/*
 * Captures a set of terms and, when invoked from a coroutine, stores them as the global blocked
 * terms.
 */
package com.norratec.hyperbridge.ui.screens.settings

import com.norratec.hyperbridge.data.AppPreferences

internal class GlobalBlockedTermsSaver(
    private val preferences: AppPreferences,
    private val terms: Set<String>
) {
    suspend operator fun invoke() {
        preferences.setGlobalBlockedTerms(terms)
    }
}
