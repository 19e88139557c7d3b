/*
 * Reports a null content type for every row, and indexing throws for an out-of-range index.
 */
package com.norratec.hyperbridge.ui.screens.settings


class ItemsIndexedTypeFunction internal constructor(
    private val items: List<PriorityAppInfo>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        items[index]
        return null
    }
}
