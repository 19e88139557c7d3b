package com.norratec.hyperbridge.ui.screens.design

import android.appwidget.AppWidgetProviderInfo
import androidx.compose.runtime.Composable

// Placeholders until the widgets issue lands.
@Composable
fun AppGroupItem(group: WidgetAppGroup, isExpanded: Boolean, onToggle: () -> Unit, onWidgetClick: (AppWidgetProviderInfo) -> Unit) {}

@Composable
fun SavedGroupItem(group: SavedWidgetGroup, isExpanded: Boolean, onExpandToggle: () -> Unit, onEditWidget: (Int) -> Unit, onDeleteWidget: (Int) -> Unit) {}
