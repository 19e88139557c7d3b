/*
 * Content-type lambda that returns null for every item, whatever its value.
 */
package com.norratec.hyperbridge.ui.screens.settings

internal val BlocklistDefaultContentType: (Any?) -> Any? = {
    null
}
