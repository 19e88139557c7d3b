/*
 * Binds a theme to the view model's export-and-share call, giving a no-argument callback.
 */
package com.norratec.hyperbridge.ui.screens.theme

import com.norratec.hyperbridge.models.theme.HyperTheme

internal class ExportThemeAction(
    private val viewModel: ThemeViewModel,
    private val theme: HyperTheme
) : () -> Unit {
    override fun invoke(): Unit = viewModel.exportAndShareTheme(theme)
}
