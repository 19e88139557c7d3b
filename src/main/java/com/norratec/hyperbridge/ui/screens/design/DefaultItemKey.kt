/*
 * Key function that ignores its item and always returns null.
 */
package com.norratec.hyperbridge.ui.screens.design

object DefaultItemKey : (Any) -> Any? {
    override fun invoke(item: Any): Any? = null
}
