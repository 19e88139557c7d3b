/*
 * Publishes the app icons of the provider packages behind the first five saved widget ids to the
 * given state.
 */
package com.norratec.hyperbridge.ui.screens.design

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.norratec.hyperbridge.data.widget.WidgetManager

internal suspend fun loadWidgetIcons(
    savedWidgetIds: State<List<Int>>,
    context: Context,
    widgetIconsState: MutableState<List<Drawable>>
) {
    val ids = savedWidgetIds.value.take(5)
    // Ids with no provider info or a failed icon lookup are dropped, so list positions need not
    // match the ids.
    val icons = ids.mapNotNull { id ->
        val providerInfo = WidgetManager.getWidgetInfo(context, id)
        try {
            providerInfo?.provider?.packageName?.let { context.packageManager.getApplicationIcon(it) }
        } catch (_: Exception) { null }
    }
    widgetIconsState.value = icons
}
