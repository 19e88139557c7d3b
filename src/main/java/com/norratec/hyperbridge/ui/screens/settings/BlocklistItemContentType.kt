/*
 * Adapts a per-item content-type function to take an index into items; an index outside the list
 * throws.
 */
package com.norratec.hyperbridge.ui.screens.settings

internal class BlocklistItemContentType(
    private val contentType: (item: Any?) -> Any?,
    private val items: List<Any>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        return contentType(items[index])
    }
}
