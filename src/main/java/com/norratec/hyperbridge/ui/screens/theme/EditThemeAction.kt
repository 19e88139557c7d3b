/*
 * Passes only the bound theme's id to the edit callback, as a no-argument action.
 */
package com.norratec.hyperbridge.ui.screens.theme

import com.norratec.hyperbridge.models.theme.HyperTheme

internal class EditThemeAction(
    private val onEditTheme: (String) -> Unit,
    private val theme: HyperTheme
) : () -> Unit {
    override fun invoke(): Unit = onEditTheme(theme.id)
}
