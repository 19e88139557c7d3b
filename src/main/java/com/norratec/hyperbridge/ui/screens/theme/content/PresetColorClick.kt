/*
 * Click handler that passes the stored hex to the selection callback, then false to
 * onUseAppColorsChanged.
 */
package com.norratec.hyperbridge.ui.screens.theme.content

internal class PresetColorClick(
    private val onColorSelected: (String) -> Unit,
    private val hex: String,
    private val onUseAppColorsChanged: (Boolean) -> Unit,
) : () -> Unit {
    override fun invoke() {
        onColorSelected(hex)
        onUseAppColorsChanged(false)
    }
}
