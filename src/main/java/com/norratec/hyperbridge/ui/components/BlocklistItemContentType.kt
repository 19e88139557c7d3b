package com.norratec.hyperbridge.ui.components

// Maps a list index to the content type computed for the item at that index.
class BlocklistItemContentType(
    private val contentType: (String) -> Any?,
    private val items: List<String>,
) : (Int) -> Any? {
    /**
     * A null content type is allowed here, unlike the non-null key.
     */
    override fun invoke(index: Int): Any? = contentType(items[index])
}
