/*
 * Key function that ignores its item and always returns null.
 */
package com.norratec.hyperbridge.ui.screens.theme

internal object DefaultItemKey : (Any?) -> Nothing? {
    override fun invoke(item: Any?): Nothing? = null
}
