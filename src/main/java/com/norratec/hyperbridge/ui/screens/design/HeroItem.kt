/*
 * Holds the text, color and click action for one hero entry.
 */
package com.norratec.hyperbridge.ui.screens.design

import androidx.compose.ui.graphics.Color

data class HeroItem(
    val title: String,
    val subtitle: String,
    val color: Color,
    val onClick: () -> Unit
)
