package com.norratec.hyperbridge.ui.components

// Maps a list index to the key computed for the item at that index.
class BlocklistItemKey(
    private val key: (String) -> Any,
    private val items: List<String>,
) : (Int) -> Any {
    /**
     * Lazy list keys must be unique, so key should give distinct values for duplicate terms.
     */
    override fun invoke(index: Int): Any = key(items[index])
}
