package com.norratec.hyperbridge.ui.screens.design

import android.graphics.drawable.Drawable

/**
 * Represents a group of saved widgets grouped by app package.
 *
 * @param packageName The package name of the app.
 * @param appName The display name of the app.
 * @param appIcon The app icon drawable (can be null).
 * @param widgetIds List of AppWidgetIds associated with this app group.
 * @param isExpanded Whether the group is expanded in the UI.
 */
data class SavedWidgetGroup(
    val packageName: String,
    val appName: String,
    val appIcon: Drawable?,
    val widgetIds: List<Int>,
    val isExpanded: Boolean = false
)
