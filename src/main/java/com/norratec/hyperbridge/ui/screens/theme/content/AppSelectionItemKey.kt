/*
 * Turns a list index into a non-null key computed from the app at that index.
 */
package com.norratec.hyperbridge.ui.screens.theme.content

import com.norratec.hyperbridge.ui.screens.theme.AppItem

class AppSelectionItemKey(private val key: (AppItem) -> Any, private val items: List<AppItem>): (Int) -> Any {
    override fun invoke(index: Int): Any {
        return key(items[index])
    }
}
