package com.norratec.hyperbridge.ui.screens.design

import android.appwidget.AppWidgetProviderInfo
import android.content.Context
import android.graphics.drawable.Drawable
import androidx.compose.runtime.MutableState

/**
 * Loads a widget preview [Drawable] for a single [AppWidgetProviderInfo] and sets it on [preview]'s
 * `.value`. Priority: previewImage → app icon. Exceptions result in `null`.
 */
internal fun loadWidgetChildItemPreview(
    info: AppWidgetProviderInfo,
    ctx: Context,
    preview: MutableState<Drawable?>,
) {
    // A failed load leaves the preview null instead of throwing into the caller's composition.
    preview.value = try {
        // Density 0 asks for the default density; providers without a preview image fall back to
        // their icon.
        info.loadPreviewImage(ctx, 0) ?: info.loadIcon(ctx, 0)
    } catch (_: Exception) {
        null
    }
}
