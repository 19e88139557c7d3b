/*
 * Groups an icon, title, subtitle and click action that together describe one settings entry.
 */
package com.norratec.hyperbridge.ui.screens.settings

import androidx.compose.ui.graphics.vector.ImageVector

data class SettingsItemData(
    val icon: ImageVector,
    val title: String,
    val subtitle: String,
    val onClick: () -> Unit
)
