/*
 * Sets the shared screen state to BACKUP; nothing here suspends.
 */
package com.norratec.hyperbridge

import androidx.compose.runtime.MutableState

internal suspend fun showBackupScreen(currentScreen: MutableState<Screen>) {
    currentScreen.value = Screen.BACKUP
}
