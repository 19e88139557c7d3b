package com.norratec.hyperbridge.ui.screens.design

/**
 * `contentType` lambda of the widget picker's `items(list)` call: maps an index to
 * `contentType(items[index])`.
 */
class ItemContentTypeLambda(
    private val contentType: (Any) -> Any?, private val items: List<Any>,
) : (Int) -> Any? {
    /**
     * Items that return equal content types can reuse each other's compositions.
     */
    override operator fun invoke(index: Int): Any? = contentType(items[index])
}
