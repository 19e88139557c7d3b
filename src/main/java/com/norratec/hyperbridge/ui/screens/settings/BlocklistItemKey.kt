/*
 * Adapts a per-item key function to take an index into items.
 */
package com.norratec.hyperbridge.ui.screens.settings

internal class BlocklistItemKey(
    private val key: (Any) -> Any,
    private val items: List<Any>
) : (Int) -> Any {
    override fun invoke(index: Int): Any {
        return key(items[index])
    }
}
