/*
 * Renders the theme at one grid index as a ThemeCard. It reads that theme's icon from the shared
 * icon map and compares its id with the active id. Each card action is a small object bound to the
 * theme.
 */
package com.norratec.hyperbridge.ui.screens.theme

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.ImageBitmap
import com.norratec.hyperbridge.models.theme.HyperTheme

@Composable
internal fun ThemeGridItem(
    scope: LazyGridItemScope,
    index: Int,
    items: List<HyperTheme>,
    viewModel: ThemeViewModel,
    onEditTheme: (String) -> Unit,
    themeIcons: MutableState<Map<String, ImageBitmap>>,
    activeId: State<String?>
) {
    val theme = items[index]
    // Null when no icon was decoded for this id, so the card gets no bitmap.
    val bitmap = themeIcons.value[theme.id]
    val isActive = activeId.value == theme.id

    // Action callbacks, remembered per their inputs
    val onApply = remember(viewModel, theme) { ApplyThemeAction(viewModel, theme) }
    val onDelete = remember(viewModel, theme) { DeleteThemeAction(viewModel, theme) }
    val onExport = remember(viewModel, theme) { ExportThemeAction(viewModel, theme) }
    val onEdit = remember(onEditTheme, theme) { EditThemeAction(onEditTheme, theme) }

    ThemeCard(
        theme = theme,
        iconBitmap = bitmap,
        isActiveTheme = isActive,
        onApply = onApply,
        onDelete = onDelete,
        onExport = onExport,
        onEdit = onEdit
    )
}
