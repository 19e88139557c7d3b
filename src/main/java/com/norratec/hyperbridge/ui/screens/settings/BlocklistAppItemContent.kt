/*
 * Renders one row of a lazy blocklist by taking the app at the given index and passing it to
 * AppBlockItem, with a click handler that writes that app into the shared selected-app state.
 */
package com.norratec.hyperbridge.ui.screens.settings

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import com.norratec.hyperbridge.ui.AppInfo
import com.norratec.hyperbridge.ui.AppListViewModel

internal class BlocklistAppItemContent(
    private val items: List<AppInfo>,
    private val viewModel: AppListViewModel,
    private val selectedAppState: MutableState<AppInfo?>
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        // The index must lie within items, or this lookup throws.
        val app = items[index]
        // Selecting the app opens its options
        val onOptionsClick: () -> Unit = remember(app) { { selectedAppState.value = app } }
        AppBlockItem(
            app = app,
            viewModel = viewModel,
            onOptionsClick = onOptionsClick
        )
    }
}
