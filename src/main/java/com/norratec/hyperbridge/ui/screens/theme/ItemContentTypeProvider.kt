/*
 * Turns an item-based content-type function into an index-based one by indexing the theme list.
 */
package com.norratec.hyperbridge.ui.screens.theme

import com.norratec.hyperbridge.models.theme.HyperTheme

internal class ItemContentTypeProvider(
    private val contentType: (Any) -> Any?,
    private val items: List<HyperTheme>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = contentType(items[index])
}
