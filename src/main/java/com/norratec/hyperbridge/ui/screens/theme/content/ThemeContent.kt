package com.norratec.hyperbridge.ui.screens.theme.content

import android.net.Uri
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import com.norratec.hyperbridge.models.theme.ActionConfig
import com.norratec.hyperbridge.ui.screens.theme.AppItem

// Placeholders until the theme-creator issue lands.
fun String.safeParseColor(): Color = try { Color(android.graphics.Color.parseColor(this)) } catch (_: Exception) { Color.Gray }

@Composable
fun SharedThemePreview(color: String, useAppColors: Boolean, shapeId: String, paddingPercent: Int, answerColor: String, declineColor: String, answerShapeId: String, declineShapeId: String) {}

@Composable
fun ColorsDetailContent(color: String, useAppColors: Boolean, onColorChange: (String) -> Unit, onUseAppColorsChange: (Boolean) -> Unit) {}

@Composable
fun IconsDetailContent(padding: Int, shapeId: String, onPaddingChange: (Int) -> Unit, onShapeChange: (String) -> Unit, onAssetStaged: (String, Uri) -> Unit) {}

@Composable
fun CallStyleSheetContent(
    answerColor: String, declineColor: String, answerShapeId: String, declineShapeId: String,
    onAnswerColorChange: (String) -> Unit, onDeclineColorChange: (String) -> Unit, onAnswerShapeChange: (String) -> Unit,
    onDeclineShapeChange: (String) -> Unit, onAnswerUriChange: (Uri) -> Unit, onDeclineUriChange: (Uri) -> Unit
) {}

@Composable
fun ActionsDetailContent(actions: Map<String, ActionConfig>, onUpdate: (String, ActionConfig) -> Unit, onRemove: (String) -> Unit) {}

@Composable
fun ActionConfigSheet(key: String?, initialConfig: ActionConfig?, onDismiss: () -> Unit, onSave: (String, ActionConfig) -> Unit) {}

@Composable
fun AppSelectionCard(app: AppItem, onClick: () -> Unit) {}
