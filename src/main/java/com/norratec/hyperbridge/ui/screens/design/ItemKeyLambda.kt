package com.norratec.hyperbridge.ui.screens.design

/**
 * `key` lambda of the widget picker's `items(list)` call: maps an index to `key(items[index])`.
 */
class ItemKeyLambda(
    private val key: (Any) -> Any, private val items: List<Any>,
) : (Int) -> Any {
    /**
     * Keys must be unique across the list, because Compose lazy lists reject duplicate keys.
     */
    override operator fun invoke(index: Int): Any = key(items[index])
}
