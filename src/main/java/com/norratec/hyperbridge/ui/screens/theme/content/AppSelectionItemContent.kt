/*
 * Renders one app entry of a lazy list by index, showing it as a card whose click hands that same
 * app to onAppSelected.
 */
package com.norratec.hyperbridge.ui.screens.theme.content

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.norratec.hyperbridge.ui.screens.theme.AppItem

class AppSelectionItemContent(private val items: List<AppItem>, private val onAppSelected: (AppItem) -> Unit) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        // The index must lie within items; an out-of-range index throws instead of rendering
        // nothing.
        val item = items[index]
        AppSelectionCard(
            app = item,
            onClick = { onAppSelected(item) }
        )
    }
}
