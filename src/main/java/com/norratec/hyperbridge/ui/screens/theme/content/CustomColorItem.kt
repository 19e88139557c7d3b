/*
 * Draws one square swatch for a list index, filled with the color parsed from that index's hex
 * string and marked with a check icon and a border; tapping it passes the raw hex string, not the
 * parsed color, to the selection callback.
 */
package com.norratec.hyperbridge.ui.screens.theme.content

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Check
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

class CustomColorItem(
    private val items: List<String>,
    private val onColorSelected: (String) -> Unit,
) {
    @Composable
    operator fun LazyItemScope.invoke(index: Int) {
        // Throws IndexOutOfBoundsException when index is outside the bounds of items.
        val hex = items[index]
        val parsedColor = hex.safeParseColor()

        Box(
            modifier = Modifier
                .size(56.dp)
                .clip(RoundedCornerShape(16.dp))
                .background(parsedColor)
                .clickable { onColorSelected(hex) }
                .border(3.dp, MaterialTheme.colorScheme.onSurface, RoundedCornerShape(16.dp)),
            contentAlignment = Alignment.Center
        ) {
            Icon(
                imageVector = Icons.Rounded.Check,
                contentDescription = null,
                tint = if (parsedColor == Color.White) Color.Black else Color.White
            )
        }
    }
}
