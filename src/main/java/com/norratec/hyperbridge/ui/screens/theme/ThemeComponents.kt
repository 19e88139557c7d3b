package com.norratec.hyperbridge.ui.screens.theme

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.vector.ImageVector

// Placeholders until the theme issues land.
enum class AppEditorRoute { MENU, COLORS, ICONS, CALLS, ACTIONS }

data class AppItem(val label: String, val packageName: String)

@Composable
fun DetailScreenShell(preview: @Composable () -> Unit, content: @Composable () -> Unit) {}

@Composable
fun CreatorOptionCard(title: String, subtitle: String, icon: ImageVector, shape: Shape, onClick: () -> Unit, trailing: (@Composable () -> Unit)? = null) {}
