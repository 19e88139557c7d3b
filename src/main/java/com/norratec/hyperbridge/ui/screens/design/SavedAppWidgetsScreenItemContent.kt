/*
 * Shows one saved-widget app group as a lazy list item, with its own expand state, and turns
 * deletes into preference updates. Content picks the group by index and passes expand-toggle, edit
 * and delete callbacks to SavedGroupItem. A delete removes the widget id inside the given
 * coroutine scope and then increments refreshTrigger.
 */
package com.norratec.hyperbridge.ui.screens.design

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.norratec.hyperbridge.data.AppPreferences
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class SavedAppWidgetsScreenItemContent(
    private val items: List<SavedWidgetGroup>,
    private val searchQuery: MutableState<String>,
    private val onEditWidget: (Int) -> Unit,
    private val scope: CoroutineScope,
    private val preferences: AppPreferences,
    private val refreshTrigger: MutableState<Int>
) {
    @Composable
    fun LazyItemScope.Content(index: Int) {
        // index must be inside items' bounds, or this lookup throws.
        val group = items[index]
        // Expansion state resets when the group or the search query changes
        var isExpanded by remember(group.packageName, searchQuery.value) { mutableStateOf(group.isExpanded) }

        // animateItem lets the lazy list animate this item when it moves, appears or leaves.
        Box(
            modifier = Modifier.animateItem(),
            contentAlignment = Alignment.TopStart
        ) {
            SavedGroupItem(
                group = group,
                isExpanded = isExpanded,
                onExpandToggle = { isExpanded = !isExpanded },
                onEditWidget = onEditWidget,
                onDeleteWidget = { widgetId ->
                    scope.launch {
                        preferences.removeSavedWidgetId(widgetId)
                        // Runs only after removeSavedWidgetId returns in the same coroutine, so
                        // the counter changes after the removal call.
                        refreshTrigger.value++
                    }
                }
            )
        }
    }
}
