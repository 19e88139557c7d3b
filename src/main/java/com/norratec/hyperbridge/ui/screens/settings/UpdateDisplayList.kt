package com.norratec.hyperbridge.ui.screens.settings

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList

/**
 * Updates the display list with the sorted app information and sets the loading state.
 * Called on the Main dispatcher.
 */
fun updateDisplayList(
    displayList: SnapshotStateList<PriorityAppInfo>,
    infoList: List<PriorityAppInfo>,
    isLoaded: MutableState<Boolean>
) {
    // The same list instance is refilled, so observers see the new order without a reference
    // change.
    displayList.clear()
    displayList.addAll(infoList)
    // This is set last, so the loaded flag turns true only after the list is filled.
    isLoaded.value = true
}
