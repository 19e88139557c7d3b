/*
 * Turns an item-based grid span function into an index-based one, passing the grid's span scope
 * through unchanged.
 */
package com.norratec.hyperbridge.ui.screens.theme

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope
import com.norratec.hyperbridge.models.theme.HyperTheme

internal class ItemSpanProvider(
    private val span: (LazyGridItemSpanScope, Any) -> GridItemSpan,
    private val items: List<HyperTheme>
) : (LazyGridItemSpanScope, Int) -> GridItemSpan {
    /**
     * An index outside the captured list throws from items[index].
     */
    override fun invoke(
        scope: LazyGridItemSpanScope,
        index: Int
    ): GridItemSpan = span(scope, items[index])
}
