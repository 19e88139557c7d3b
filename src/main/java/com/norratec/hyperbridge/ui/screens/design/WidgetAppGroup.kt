package com.norratec.hyperbridge.ui.screens.design

import android.appwidget.AppWidgetProviderInfo
import android.graphics.drawable.Drawable

/**
 * Represents a group of widgets that belong to the same application.
 *
 * @param packageName The package name of the application.
 * @param appName The display label of the application.
 * @param appIcon The application's icon (can be null).
 * @param widgets The list of [AppWidgetProviderInfo] associated with this app.
 * @param isExpanded Whether this group is currently expanded in the UI.
 */
data class WidgetAppGroup(
    val packageName: String,
    val appName: String,
    val appIcon: Drawable?,
    val widgets: List<AppWidgetProviderInfo>,
    val isExpanded: Boolean = false
)
