package com.norratec.hyperbridge.ui.screens.theme.content

/**
 * Key function that ignores its argument and always returns null.
 */
object AppSelectionItemDefaultKey: (Any?) -> Any? {
    override fun invoke(item: Any?): Any? = null
}
