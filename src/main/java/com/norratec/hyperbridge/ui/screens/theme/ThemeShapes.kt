package com.norratec.hyperbridge.ui.screens.theme

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Groups of shapes for "Connected" list items.
 */
fun getExpressiveShape(groupSize: Int, index: Int, style: ShapeStyle = ShapeStyle.Large): Shape {
    // Single item: fully rounded
    if (groupSize <= 1) {
        return RoundedCornerShape(style.topRadius)
    }

    val large = style.topRadius
    val small = style.bottomRadius

    // With groupSize 3, index 0 gets large top corners, index 1 all small, index 2 large bottom;
    // other indexes fall to all small.
    return when (index) {
        0 -> RoundedCornerShape(topStart = large, topEnd = large, bottomStart = small, bottomEnd = small)
        groupSize - 1 -> RoundedCornerShape(topStart = small, topEnd = small, bottomStart = large, bottomEnd = large)
        else -> RoundedCornerShape(small)
    }
}

// Corner radii of a connected group: the outer corners of its ends, and every inner corner.
enum class ShapeStyle(val topRadius: Dp, val bottomRadius: Dp) {
    Large(24.dp, 6.dp)
}
