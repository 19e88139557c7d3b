/*
 * Adapts an (index, item) key function to an index-only lookup by reading the item at that index.
 */
package com.norratec.hyperbridge.ui.screens.settings


class ItemsIndexedKeyFunction internal constructor(
    private val key: (Int, PriorityAppInfo) -> Any,
    private val items: List<PriorityAppInfo>
) : (Int) -> Any {
    override fun invoke(index: Int): Any {
        return key(index, items[index])
    }
}
