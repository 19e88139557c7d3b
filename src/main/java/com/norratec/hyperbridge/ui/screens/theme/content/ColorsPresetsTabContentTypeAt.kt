/*
 * Looks up the item at an index and returns its computed content type.
 */
package com.norratec.hyperbridge.ui.screens.theme.content

class ColorsPresetsTabContentTypeAt(
    private val contentType: (Any?) -> Any?,
    private val items: List<Any?>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = contentType(items[index])
}
