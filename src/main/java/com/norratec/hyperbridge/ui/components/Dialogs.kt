package com.norratec.hyperbridge.ui.components

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.norratec.hyperbridge.R

// Tells once how the priority order decides which app's island is shown.
@Composable
fun PriorityEducationDialog(onDismiss: () -> Unit, onAccept: () -> Unit) {
    AlertDialog(
        onDismissRequest = onDismiss,
        title = { Text(stringResource(R.string.priority_edu_title)) },
        text = { Text(stringResource(R.string.priority_edu_desc)) },
        confirmButton = { Button(onClick = onAccept) { Text(stringResource(R.string.configure_now)) } },
        dismissButton = { TextButton(onClick = onDismiss) { Text(stringResource(R.string.keep_default)) } }
    )
}
