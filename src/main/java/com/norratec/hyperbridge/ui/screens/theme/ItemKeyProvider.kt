/*
 * Turns an item-based key function into an index-based one over the theme list.
 */
package com.norratec.hyperbridge.ui.screens.theme

import com.norratec.hyperbridge.models.theme.HyperTheme

internal class ItemKeyProvider(
    private val key: (Any) -> Any,
    private val items: List<HyperTheme>
) : (Int) -> Any {
    override fun invoke(index: Int): Any = key(items[index])
}
