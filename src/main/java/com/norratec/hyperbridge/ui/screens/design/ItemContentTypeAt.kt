/*
 * Turns an item content-type function into an index-based one by reading items[index].
 */
package com.norratec.hyperbridge.ui.screens.design

class ItemContentTypeAt(
    private val contentType: (Any) -> Any?,
    private val items: List<Any>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = contentType(items[index])
}
