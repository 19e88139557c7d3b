/*
 * Ignores its argument and returns null for every item passed in.
 */
package com.norratec.hyperbridge.ui.screens.theme.content

object ColorsPresetsTabNullKey : (Any?) -> Nothing? {
    override fun invoke(item: Any?): Nothing? {
        return null
    }
}
