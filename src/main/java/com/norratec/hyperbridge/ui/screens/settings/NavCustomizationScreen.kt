package com.norratec.hyperbridge.ui.screens.settings

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.norratec.hyperbridge.R
import com.norratec.hyperbridge.ui.components.ScreenScaffold

// Placeholder until its issue lands.
@Composable
fun NavCustomizationScreen(onBack: () -> Unit, packageName: String?) = ScreenScaffold(stringResource(R.string.nav_layout_title), onBack) {}
