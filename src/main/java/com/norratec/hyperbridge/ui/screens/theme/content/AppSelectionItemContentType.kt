/*
 * Turns a list index into the content type of the app at that index, via contentType.
 */
package com.norratec.hyperbridge.ui.screens.theme.content

import com.norratec.hyperbridge.ui.screens.theme.AppItem

class AppSelectionItemContentType(private val contentType: (AppItem) -> Any?, private val items: List<AppItem>): (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        return contentType(items[index])
    }
}
