package com.norratec.hyperbridge.ui.screens.design

import android.appwidget.AppWidgetProviderInfo
import androidx.compose.runtime.Composable
import com.norratec.hyperbridge.models.theme.HyperTheme

// Placeholders until the design and widgets issues land.
@Composable
fun DesignScreenContent(
    heroItems: List<HeroItem>?, preInstalledThemes: List<HyperTheme>, widgetOptions: Map<String, Int>, activeThemeId: Int,
    savedDesigns: List<Int>, onOpenGuide: () -> Unit, onOpenThemeStore: () -> Unit, onApplyTheme: (String) -> Unit,
    onCreateCustom: () -> Unit, onEditDesign: () -> Unit
) {}

@Composable
fun AppGroupItem(group: WidgetAppGroup, isExpanded: Boolean, onToggle: () -> Unit, onWidgetClick: (AppWidgetProviderInfo) -> Unit) {}

@Composable
fun SavedGroupItem(group: SavedWidgetGroup, isExpanded: Boolean, onExpandToggle: () -> Unit, onEditWidget: (Int) -> Unit, onDeleteWidget: (Int) -> Unit) {}
