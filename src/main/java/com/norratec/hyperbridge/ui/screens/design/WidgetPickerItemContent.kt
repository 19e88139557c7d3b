package com.norratec.hyperbridge.ui.screens.design

import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.norratec.hyperbridge.data.widget.WidgetManager

/**
 * Item content for one [WidgetAppGroup] row of the widget picker list: an expandable app group
 * whose widgets are bound on click, falling back to the system bind dialog when binding fails.
 */
class WidgetPickerItemContent(
    private val items: List<WidgetAppGroup>,
    private val searchQuery: MutableState<String>,
    private val context: Context,
    private val onWidgetSelected: (Int) -> Unit,
    private val bindLauncher: ManagedActivityResultLauncher<Intent, ActivityResult>,
    private val pendingWidgetId: MutableState<Int?>,
) {
    @Composable
    operator fun LazyItemScope.invoke(index: Int) {
        // The remembered state is keyed by package and query, so a new query resets any manual
        // toggle back to the group's isExpanded.
        val appGroup = items[index]
        // Reset expansion when the search query changes
        val expandedOverride =
            remember(appGroup.packageName, searchQuery.value) { mutableStateOf(appGroup.isExpanded) }
        Box(
            modifier = Modifier.animateItem(),
            contentAlignment = Alignment.TopStart,
        ) {
            // Every widget click allocates a fresh ID, so repeated clicks each get a different ID.
            AppGroupItem(
                group = appGroup,
                isExpanded = expandedOverride.value,
                onToggle = { expandedOverride.value = !expandedOverride.value },
                onWidgetClick = { widgetInfo ->
                    // Create a new ID for this selection attempt
                    val newAppWidgetId = WidgetManager.allocateId(context)

                    val success = WidgetManager.bindWidget(
                        context,
                        newAppWidgetId,
                        widgetInfo.provider
                    )

                    if (success) {
                        // On a direct bind, pendingWidgetId is left unchanged and the ID goes
                        // straight to the callback.
                        onWidgetSelected(newAppWidgetId)
                    } else {
                        // Binding not permitted
                        // 1. Save ID for later
                        pendingWidgetId.value = newAppWidgetId

                        // 2. Launch System Dialog
                        val intent = Intent(AppWidgetManager.ACTION_APPWIDGET_BIND).apply {
                            // The bind dialog needs both the ID to bind and the provider
                            // component.
                            putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, newAppWidgetId)
                            putExtra(AppWidgetManager.EXTRA_APPWIDGET_PROVIDER, widgetInfo.provider)
                        }
                        // pendingWidgetId is set before launching, so the result handler can read
                        // the ID when the dialog returns.
                        bindLauncher.launch(intent)
                    }
                }
            )
        }
    }
}
