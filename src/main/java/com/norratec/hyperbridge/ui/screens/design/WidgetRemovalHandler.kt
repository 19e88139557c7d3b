/*
 * Removes a saved widget id inside the given scope, then increments refreshTrigger so that
 * anything observing the counter can reload.
 */
package com.norratec.hyperbridge.ui.screens.design

import androidx.compose.runtime.MutableState

import com.norratec.hyperbridge.data.AppPreferences

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class WidgetRemovalHandler(
    private val scope: CoroutineScope,
    private val preferences: AppPreferences,
    private val refreshTrigger: MutableState<Int>
) : (Int) -> Unit {
    override fun invoke(widgetId: Int) {
        // Returns at once, and the trigger is bumped only after removeSavedWidgetId completes.
        scope.launch {
            preferences.removeSavedWidgetId(widgetId)
            // The counter is incremented rather than set, so each completed removal produces a new
            // value, for example 4 to 5.
            refreshTrigger.value = refreshTrigger.value + 1
        }
    }
}
