package com.norratec.hyperbridge.ui.screens.design

/**
 * Default `contentType` lambda of `items(...)`.
 * Always returns `null` (no distinct content type).
 */
object DefaultItemContentType : (Any) -> Any? {
    /**
     * A null return puts every item into a single shared content type.
     */
    override operator fun invoke(item: Any): Any? = null
}
